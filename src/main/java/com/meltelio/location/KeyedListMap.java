/*
 * Groups items under keys computed by a KeyExtractor. A key list holds each distinct key once, in
 * the order it was first added, and a HashMap holds each key's items. Group indexes are positions
 * in that key list, so sortKeys reorders the groups without touching their contents. set, subList
 * and toArray act only on the key list.
 */
package com.meltelio.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 基于分组的列表
 *
 * @param <K> The type of key.
 * @param <V> The type of the lists.
 */
public class KeyedListMap<K, V> {
    private List<K> keys;
    private HashMap<K, List<V>> groups;
    private KeyExtractor<K, V> extractor;

    public KeyedListMap(KeyExtractor<K, V> extractor) {
        keys = new ArrayList<K>();
        groups = new HashMap<K, List<V>>();
        this.extractor = extractor;
    }

    /**
     * 将控制权转给外部的key取值者
     */
    public K keyOf(V item) {
        return extractor.extractKey(item);
    }

    public void sortKeys(Comparator<K> comparator) {
        Collections.sort(keys, comparator);
    }

    /**
     * Get the key at the index.
     */
    public K getKey(int index) {
        return keys.get(index);
    }

    public List<V> getGroup(int index) {
        // The index goes through the key list to the map, so an index at or past size() throws
        // IndexOutOfBoundsException.
        return groups.get(getKey(index));
    }

    public V getItem(int groupIndex, int itemIndex) {
        return getGroup(groupIndex).get(itemIndex);
    }

    public int size() {
        return keys.size();
    }

    // Not supported yet.
    public boolean contains(Object object) {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public Object get(int location) {
        return null;
    }

    /**
     * Empties the map through its key-set iterator and then the key list, so the two stay in step.
     */
    public void clear() {
        Iterator<K> it = groups.keySet().iterator();

        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        keys.clear();
    }

    public boolean remove(Object object) {
        return false;
    }

    public boolean addAll(Collection collection) {
        return false;
    }

    public boolean removeAll(Collection collection) {
        return false;
    }

    public Object set(int location, Object object) {
        return keys.set(location, (K) object);
    }

    public List subList(int start, int end) {
        return keys.subList(start, end);
    }

    public Object[] toArray() {
        return keys.toArray();
    }

    public Object[] toArray(Object[] array) {
        return keys.toArray(array);
    }

    /**
     * A new key gets a fresh one-item list and is appended to keys, while a known key adds to its
     * group. With PinyinKeyExtractor, adding "北京", "上海", "保定" gives keys [B, S] and group B = [北京,
     * 保定].
     */
    public boolean add(Object object) {
        K key = keyOf((V) object);

        if (!groups.containsKey(key)) {
            List<V> list = new ArrayList<V>();
            list.add((V) object);
            keys.add(key);
            groups.put(key, list);
        } else {
            groups.get(key).add((V) object);
        }
        return false;
    }

    public int indexOf(K key) {
        // Linear search that returns −1 for a key never added.
        return keys.indexOf(key);
    }
}
