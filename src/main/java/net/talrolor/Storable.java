/*
 * A contract for objects that can return to an empty state and save or restore themselves through
 * Java data streams, with reads in the order of the writes.
 */
package net.talrolor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that can be cleared and written to or read from a binary stream.
 */
public interface Storable {
    void reset();

    void readFrom(DataInputStream in) throws IOException;

    void writeTo(DataOutputStream out) throws IOException;
}
