/*
 * Gives the key an item is grouped under; KeyedListMap calls it on add.
 */
package com.meltelio.location;

public interface KeyExtractor<K, V> {
    public K extractKey(V item);
}
