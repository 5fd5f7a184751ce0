/*
 * Null-tolerant checks: a null collection counts as empty, and a null list has no valid index.
 */
package com.lab.utils;

import java.util.Collection;
import java.util.List;

/**
 * 集合工具类
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isValidIndex(int index, List<?> list) {
        return list != null && index >= 0 && index < list.size();
    }
}
