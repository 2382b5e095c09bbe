/*
 * Stand-in for the dao base type that WhereBuilder names (not part of this project).
 */
package com.xiaomi.greendao;

public abstract class AbstractDao<T, K> {
}
