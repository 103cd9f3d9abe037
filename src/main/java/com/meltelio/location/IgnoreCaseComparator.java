/*
 * Orders strings case-insensitively through compareToIgnoreCase; compare casts both arguments to
 * String, so other types throw ClassCastException.
 */
package com.meltelio.location;

import java.util.Comparator;

/**
 * 忽略大小写的字符串比较器
 */
public class IgnoreCaseComparator implements Comparator {

    @Override
    public int compare(Object l, Object r) {
        return compareIgnoreCase((String) l, (String) r);
    }

    public int compareIgnoreCase(String left, String right) {
        return left.compareToIgnoreCase(right);
    }
}
