/*
 * Supplies a stroke sweep equal to the owner's startSweep plus sweepExtra.
 */
package net.talrolor;

class StrokeSweepHelper extends RingBase {
	final SpinnerConfig owner;
	
	StrokeSweepHelper(SpinnerConfig owner) {
		super(owner);
		this.owner = owner;
	}
	
	@Override
	protected float getStrokeSweep() {
		return owner.startSweep + owner.sweepExtra;
	}
}
