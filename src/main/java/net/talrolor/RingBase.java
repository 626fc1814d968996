/*
 * Abstract base whose subclasses supply getStrokeSweep. The constructor takes a SpinnerConfig and
 * stores nothing.
 */
package net.talrolor;

abstract class RingBase {
	RingBase(SpinnerConfig config) {
	}

	protected abstract float getStrokeSweep();
}
