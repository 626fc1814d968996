/*
 * The constructor is package-private, so code outside this package gets instances through
 * AppLoggerFactory.
 */
package net.talrolor;

/**
 * A named logger; it only holds its tag.
 */
public class AppLogger {
    final String tag;

    AppLogger(String tag) {
        this.tag = tag;
    }
}
