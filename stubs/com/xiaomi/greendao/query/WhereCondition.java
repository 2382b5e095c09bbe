/*
 * Stand-in for the where condition type that WhereBuilder joins (not part of this project).
 */
package com.xiaomi.greendao.query;

import java.util.List;

public interface WhereCondition {
    void appendTo(StringBuilder builder, String tablePrefix);

    void appendValuesTo(List<Object> values);
}
