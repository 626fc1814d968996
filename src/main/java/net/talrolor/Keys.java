/*
 * String keys for the splash ad and for a message extra.
 */
package net.talrolor;

public final class Keys {
    public static final String AD_UNIT = "splash_native";
    public static final String AD_READY = "splash_ad_ready";
    public static final String EXTRA_MESSAGE = "extra_message";
}
