/*
 * Rebuilds NetworkConnection objects from a parcel. The raw Creator methods forward to typed
 * helpers, which create an empty connection and let ConnectionParcelHelper fill its fields.
 */
package net.talrolor;

import android.os.Parcel;
import android.os.Parcelable;

import network.model.connection.NetworkConnection;

/**
 * Parcelable creator that rebuilds NetworkConnection objects.
 */
public final class NetworkConnectionCreator implements Parcelable.Creator{

    /**
     * Fills a freshly constructed connection from the parcel.
     */
    public NetworkConnection readConnection(Parcel parcel) {
        NetworkConnection nc = new NetworkConnection();
        // A Parcel is read in sequence, so readInto must read the fields in the same order they
        // were written.
        ConnectionParcelHelper.readInto(parcel,nc);
        return nc;
    }

    public NetworkConnection[] newConnectionArray(int size) {
        // Elements start out null; the caller fills them.
        return new NetworkConnection[size];
    }

	@Override
	public Object createFromParcel(Parcel parcel) {
        return readConnection(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed NetworkConnection array, so callers can cast the result to
        // NetworkConnection[].
        return newConnectionArray(size);
    }

}
