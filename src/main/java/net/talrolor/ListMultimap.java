/*
 * Maps each key to a LinkedList of values, creating the list on the first add and never removing
 * it. get returns the stored list itself, or an immutable empty list for an unknown key. values()
 * copies all the lists into one new list, in the backing map's iteration order. Equality and
 * hashing both go to the backing map.
 */
package net.talrolor;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ListMultimap<K, V> {

    private final CompactMap<K, List<V>> lists = new CompactMap<K, List<V>>();

    public V add(final K key, final V value) {
        List<V> list = this.lists.get(key);
        if (list == null) {
            list = new LinkedList<V>();
            this.lists.put(key, list);
        }
        list.add(value);
        return value;
    }

    public List<V> values() {
        List<V> result = new LinkedList<V>();
        for (List<V> list : lists.values()) {
            result.addAll(list);
        }
        return result;
    }

    public List<V> get(final K key) {
        final List<V> result = this.lists.get(key);
        return result != null ? result : Collections.<V> emptyList();
    }

    public boolean addAll(final K key, final Iterable<? extends V> sourceIterable) {
        if (sourceIterable == null) {
            // A null source returns false. An empty source returns true without creating a list
            // for the key.
            return false;
        }
        for (final V v : sourceIterable) {
            this.add(key, v);
        }
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }

        final ListMultimap other = (ListMultimap) o;

        return ObjectUtils.equalsSafe(this.lists, other.lists);
    }

    @Override
    public int hashCode() {
        return this.lists.hashCode();
    }
}
