/*
 * Serves fixed colour tables without reading resources. primaryColors takes the PRIMARY column of
 * each row in order, so its result lines up index by index with the rows and with ACCENTS.
 * shadesOf maps a primary back to its whole row. All results are copies, so callers may change
 * them freely.
 */
package net.talrolor;

import android.content.Context;

/**
 * The Material palette: for each family its shades 50 to 900 (the primary is the 500) and its
 * A200 accent.
 */
public final class ColorPalette {
    /**
     * Ten families of ten shades each. Row i here and entry i of ACCENTS belong to the same
     * family, so both arrays must keep the same length and order.
     */
    private static final int[][] SHADES = {
        {0xFFFFEBEE, 0xFFFFCDD2, 0xFFEF9A9A, 0xFFE57373, 0xFFEF5350, 0xFFF44336, 0xFFE53935, 0xFFD32F2F, 0xFFC62828, 0xFFB71C1C},
        {0xFFFCE4EC, 0xFFF8BBD0, 0xFFF48FB1, 0xFFF06292, 0xFFEC407A, 0xFFE91E63, 0xFFD81B60, 0xFFC2185B, 0xFFAD1457, 0xFF880E4F},
        {0xFFF3E5F5, 0xFFE1BEE7, 0xFFCE93D8, 0xFFBA68C8, 0xFFAB47BC, 0xFF9C27B0, 0xFF8E24AA, 0xFF7B1FA2, 0xFF6A1B9A, 0xFF4A148C},
        {0xFFE8EAF6, 0xFFC5CAE9, 0xFF9FA8DA, 0xFF7986CB, 0xFF5C6BC0, 0xFF3F51B5, 0xFF3949AB, 0xFF303F9F, 0xFF283593, 0xFF1A237E},
        {0xFFE3F2FD, 0xFFBBDEFB, 0xFF90CAF9, 0xFF64B5F6, 0xFF42A5F5, 0xFF2196F3, 0xFF1E88E5, 0xFF1976D2, 0xFF1565C0, 0xFF0D47A1},
        {0xFFE0F7FA, 0xFFB2EBF2, 0xFF80DEEA, 0xFF4DD0E1, 0xFF26C6DA, 0xFF00BCD4, 0xFF00ACC1, 0xFF0097A7, 0xFF00838F, 0xFF006064},
        {0xFFE0F2F1, 0xFFB2DFDB, 0xFF80CBC4, 0xFF4DB6AC, 0xFF26A69A, 0xFF009688, 0xFF00897B, 0xFF00796B, 0xFF00695C, 0xFF004D40},
        {0xFFE8F5E9, 0xFFC8E6C9, 0xFFA5D6A7, 0xFF81C784, 0xFF66BB6A, 0xFF4CAF50, 0xFF43A047, 0xFF388E3C, 0xFF2E7D32, 0xFF1B5E20},
        {0xFFFFF8E1, 0xFFFFECB3, 0xFFFFE082, 0xFFFFD54F, 0xFFFFCA28, 0xFFFFC107, 0xFFFFB300, 0xFFFFA000, 0xFFFF8F00, 0xFFFF6F00},
        {0xFFFFF3E0, 0xFFFFE0B2, 0xFFFFCC80, 0xFFFFB74D, 0xFFFFA726, 0xFFFF9800, 0xFFFB8C00, 0xFFF57C00, 0xFFEF6C00, 0xFFE65100},
    };
    private static final int[] ACCENTS = {
        0xFFFF5252, 0xFFFF4081, 0xFFE040FB, 0xFF536DFE, 0xFF448AFF, 0xFF18FFFF, 0xFF64FFDA, 0xFF69F0AE, 0xFFFFD740, 0xFFFFAB40,
    };
    /**
     * Column of each row that counts as the family's primary. primaryColors and shadesOf both rely
     * on it, so changing it changes which colour identifies a family.
     */
    private static final int PRIMARY = 5;

    private ColorPalette() {
    }

    public static int[] primaryColors(Context context) {
        int[] primaries = new int[SHADES.length];
        for (int i = 0; i < SHADES.length; i++) {
            primaries[i] = SHADES[i][PRIMARY];
        }
        return primaries;
    }

    /** The shades of the family whose primary this is; a colour of no family is its own shade. */
    public static int[] shadesOf(Context context, int primary) {
        // Example: the value primaryColors returned at index 3 matches row 3 at PRIMARY, and a
        // copy of all ten of that row's shades comes back. A colour that equals some other shade,
        // but no row's primary, falls through to the one-element result. If two rows shared a
        // primary, the first would win.
        for (int[] family : SHADES) {
            if (family[PRIMARY] == primary) {
                return family.clone();
            }
        }
        return new int[] {primary};
    }

    public static int[] accentColors(Context context) {
        // A copy, so changes the caller makes cannot reach the static table.
        return ACCENTS.clone();
    }
}
