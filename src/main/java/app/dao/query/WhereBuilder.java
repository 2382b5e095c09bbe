/*
 * Holds greenDAO where conditions and writes them into a SQL string joined by AND, while
 * collecting each condition's bound values into a separate list in the same order.
 */
package app.dao.query;

import com.xiaomi.greendao.AbstractDao;
import com.xiaomi.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Collects where conditions and appends them joined with AND.
 *
 * @param <T> entity type of the dao
 */
public class WhereBuilder<T> {
    public final List<WhereCondition> conditions;
    public WhereBuilder(AbstractDao<T, ?> dao, String tablePrefix) {
        conditions = new ArrayList<WhereCondition>();
    }

    public final void appendWhere(StringBuilder builder, String tablePrefix, List<Object> whereValues) {
        for (ListIterator<WhereCondition> iter = conditions.listIterator(); iter.hasNext();) {
            // hasPrevious is false only before the first next(), so conditions a, b and c give "a
            // AND b AND c" with no leading AND, and an empty list writes nothing.
            if(iter.hasPrevious()){
                builder.append(" AND ");
            }
            final WhereCondition condition = iter.next();
            condition.appendTo(builder, tablePrefix);
            // Values go in right after their condition's text, so the order in whereValues matches
            // the order of the placeholders written to builder.
            condition.appendValuesTo(whereValues);
        }
    }

    public final boolean isEmpty() {
        return conditions.isEmpty();
    }
}
