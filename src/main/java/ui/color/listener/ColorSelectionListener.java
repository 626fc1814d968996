/*
 * Single-method callback, so implementers can be lambdas or method references.
 */
package ui.color.listener;

/**
 * Receives the colour chosen in ColorPickerDialog when OK is pressed.
 */
public interface ColorSelectionListener {
    void onColorSelected(int color);
}
