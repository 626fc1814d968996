/*
 * Public class with no members or behaviour.
 */
package net.talrolor;

public class Placeholder {
}
