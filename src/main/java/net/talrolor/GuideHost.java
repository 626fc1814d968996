/*
 * Declares a host type with no methods, acting only as a marker.
 */
package net.talrolor;

public interface GuideHost {
}
