package net.talrolor;

/**
 * Debug markers left in the code paths; they do nothing.
 */
public final class Probe {
    private Probe() {
    }

    public static void hit() {
    }

    public static void skip() {
    }

    public static void notice() {
    }
}
