/*
 * Two-valued visible or invisible state.
 */
package net.talrolor;

public enum VisibilityState {
	Visible,
	Invisible
}
