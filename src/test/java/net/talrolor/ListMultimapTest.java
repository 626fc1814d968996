/*
 * Checks that ListMultimap keeps each key's values in insertion order, duplicates included. It
 * returns an empty list for unknown keys and refuses addAll with null. Two maps are equal, with
 * equal hashes, when their key lists match. It also checks that ObjectUtils.hashAll matches
 * Arrays.hashCode, that ArrayHash.hashOf(null) is 0 and that equalsSafe handles null.
 */
package net.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ListMultimapTest {

    @Test
    public void keepsEachKeysValuesInOrderWithDuplicates() {
        ListMultimap<String, Integer> map = new ListMultimap<String, Integer>();
        map.add("a", 1);
        map.add("a", 1);
        assertTrue(map.addAll("b", Arrays.asList(2, 3)));
        assertEquals(Arrays.asList(1, 1), map.get("a"));
        assertEquals(Arrays.asList(2, 3), map.get("b"));
        // values() spans all keys: two for a plus two for b.
        assertEquals(4, map.values().size());
        assertEquals(Collections.emptyList(), map.get("missing"));
        // addAll with a null collection returns false and adds nothing for c.
        assertFalse(map.addAll("c", null));
    }

    @Test
    public void equalWhenTheKeyListsAreEqual() {
        ListMultimap<String, Integer> a = new ListMultimap<String, Integer>();
        ListMultimap<String, Integer> b = new ListMultimap<String, Integer>();
        a.add("k", 1);
        b.add("k", 1);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.add("k", 2);
        // A second value in one map's list for k is enough to break equality.
        assertFalse(a.equals(b));
    }

    @Test
    public void hashesAndNullSafeEquality() {
        Object[] values = {"x", null, 3};
        assertEquals(Arrays.hashCode(values), ObjectUtils.hashAll(values));
        assertEquals(0, ArrayHash.hashOf(null));
        assertTrue(ObjectUtils.equalsSafe((Object) null, null));
        assertFalse(ObjectUtils.equalsSafe(null, "x"));
        assertTrue(ObjectUtils.equalsSafe("x", "x"));
    }
}
