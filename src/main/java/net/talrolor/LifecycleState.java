/*
 * Lifecycle stages in declared order, from DESTROYED up to RESUMED.
 */
package net.talrolor;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
