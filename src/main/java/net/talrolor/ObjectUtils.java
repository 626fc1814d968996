/*
 * Null-tolerant equality and varargs hashing. equalsSafe is true when both arguments are the same
 * reference, including both null, or when the first equals the second.
 */
package net.talrolor;

public final class ObjectUtils {

    public static int hashAll(final Object... values) {
        return ArrayHash.hashOf(values);
    }

    public static boolean equalsSafe(Object obj1, Object obj2) {
        return (obj1 == obj2) || ((obj1 != null) && obj1.equals(obj2));
    }

    public static boolean equalsSafe(String obj1, String obj2) {
        return (obj1 == obj2) || ((obj1 != null) && obj1.equals(obj2));
    }

}
