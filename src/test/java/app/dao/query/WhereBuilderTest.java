/*
 * Checks WhereBuilder.appendWhere: conditions are written after whatever the buffer already holds,
 * joined by " AND ", and their values go to the list in condition order. An empty builder writes
 * and adds nothing.
 */
package app.dao.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.greendao.query.WhereCondition;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilderTest {

    /** A column equal to a value, as a dao would hand in. */
    static WhereCondition equal(String column, Object value) {
        // Each call yields a new condition that writes prefix.column=? and adds its one value, so
        // placeholders and bound values match one for one.
        return new WhereCondition() {
            @Override
            public void appendTo(StringBuilder builder, String tablePrefix) {
                builder.append(tablePrefix).append('.').append(column).append("=?");
            }

            @Override
            public void appendValuesTo(List<Object> values) {
                values.add(value);
            }
        };
    }

    @Test
    public void conditionsAreJoinedWithAndAndTheirValuesKeepTheirOrder() {
        WhereBuilder<Object> where = new WhereBuilder<>(null, "T");
        where.conditions.add(equal("A", 1));
        where.conditions.add(equal("B", "b"));
        where.conditions.add(equal("C", 3));
        // The buffer starts with "WHERE " to show that appendWhere appends rather than replaces
        // and adds no keyword of its own.
        StringBuilder sql = new StringBuilder("WHERE ");
        List<Object> values = new ArrayList<>();

        where.appendWhere(sql, "T", values);

        assertEquals("WHERE T.A=? AND T.B=? AND T.C=?", sql.toString());
        assertEquals(Arrays.<Object>asList(1, "b", 3), values);
    }

    @Test
    public void anEmptyBuilderAppendsNothing() {
        WhereBuilder<Object> where = new WhereBuilder<>(null, "T");
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();

        where.appendWhere(sql, "T", values);

        assertTrue(where.isEmpty());
        // With zero conditions, neither a keyword nor a separator is written.
        assertEquals("", sql.toString());
        assertTrue(values.isEmpty());
    }
}
