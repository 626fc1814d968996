/*
 * Hashes an array in order by folding each element's hash into a running value, result = 31 *
 * result + h, starting from 1. A null array gives 0, and a null element adds 0.
 */
package net.talrolor;

public class ArrayHash {

    public static int hashOf(final Object[] objects) {
        if (objects == null) {
            return 0;
        }
        int result = 1;
        for (final Object element : objects) {
            final int elementHashCode = element == null ? 0 : element.hashCode();
            result = 31 * result + elementHashCode;
        }
        return result;
    }

}
