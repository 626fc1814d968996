/*
 * Rebuilds a FileList from a Parcel by filling a new empty list through
 * ConnectionParcelHelper.readInto.
 */
package net.talrolor;

import android.os.Parcel;
import android.os.Parcelable;

import cpon.FileList;

public final class FileListCreator implements Parcelable.Creator<FileList> {
    @Override
    public FileList createFromParcel(Parcel in) {
        FileList list = new FileList();
        ConnectionParcelHelper.readInto(in, list);
        return list;
    }

    @Override
    public FileList[] newArray(int size) {
        // Only allocates; every slot starts null.
        return new FileList[size];
    }
}
