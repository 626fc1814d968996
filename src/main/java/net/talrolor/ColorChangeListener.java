/*
 * Callback that receives the newly chosen colour as an Android colour int.
 */
package net.talrolor;

public interface ColorChangeListener {
	public void onColorChanged(int color);
}
