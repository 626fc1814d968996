/*
 * Holds two float fields, read and written directly within the package, with no behaviour.
 */
package net.talrolor;

class SpinnerConfig {
	float startSweep;
	float sweepExtra;
}
