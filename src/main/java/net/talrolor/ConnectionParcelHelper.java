/*
 * encode runs the Storable's own writeTo into a memory buffer, and write puts the bytes in a
 * Parcel as one array. readInto takes that array back, and readStack rebuilds the object in place.
 * The Parcel sees only opaque bytes, so writeTo and readFrom alone set the layout and must read
 * fields in the order they were written. writeString and readString are the paired helpers for
 * nullable strings within that layout.
 */
package net.talrolor;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Encodes a Storable to bytes and back, and carries it in a Parcel as one byte array.
 */
public final class ConnectionParcelHelper {
    private ConnectionParcelHelper() {
    }

    public static byte[] encode(Storable d) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            d.writeTo(new DataOutputStream(bytes));
        } catch (IOException e) {
            // The byte buffer itself does not fail, so an IOException here comes from writeTo. It
            // is rethrown unchecked, so callers of encode need not handle it.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Resets d and fills it from data. On failure d is reset again before the exception is
     * rethrown.
     */
    public static void readStack(byte[] data, Storable d) throws IOException {
        if (data == null) {
            throw new IOException("No data");
        }
        try {
            // Resetting first means any field the data does not set keeps its reset value, not a
            // leftover from an earlier read.
            d.reset();
            d.readFrom(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (IOException | RuntimeException e) {
            d.reset();
            throw e;
        }
    }

    /** Writes a flag and then the string, so null survives. */
    public static void writeString(DataOutputStream out, String value) throws IOException {
        // Example: null writes only a false byte, while "ab" writes true, then writeUTF's two-byte
        // length 2, then the two bytes. writeUTF throws UTFDataFormatException when a string's
        // encoded form exceeds 65535 bytes.
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    public static String readString(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    public static void write(Parcel parcel, Storable d) {
        parcel.writeByteArray(encode(d));
    }

    public static void readInto(Parcel parcel, Storable d) {
        try {
            readStack(parcel.createByteArray(), d);
        } catch (IOException e) {
            // Wrapped as the unchecked BadParcelableException, so Parcelable code that cannot
            // throw IOException can still report a bad array.
            throw new BadParcelableException(e);
        }
    }
}
