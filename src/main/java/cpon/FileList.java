/*
 * Holds a linked list of file entries with an optional root header. It can be written to and read
 * from data streams in a versioned binary format, passed through a Parcel via a helper and
 * CREATOR, and turned into a text key. readFrom and writeTo are exact mirrors: a version int, a
 * header-present flag, the header, a count, then the entries.
 */
package cpon;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Collection;
import java.util.LinkedList;

import files.model.entry.FileEntry;

import roots.model.info.RootInfo;

import net.talrolor.Constants;
import net.talrolor.FileListCreator;
import net.talrolor.Storable;
import net.talrolor.ConnectionParcelHelper;

public class FileList extends LinkedList<FileEntry> implements Parcelable, Storable
{
    /**
     * Rebuilds lists from a Parcel; writeToParcel hands the write side to ConnectionParcelHelper.
     */
    public static final Creator<FileList> CREATOR = new FileListCreator();
    public RootInfo header;

    /**
     * Empties the list and drops the header, so the object can be filled again by readFrom.
     */
    @Override
    public void reset()
    {
        clear();
        header = null;
    }

    /**
     * Applies each entry to the resolver in list order; the first entry that throws stops the
     * rest.
     */
    public void updateDocuments(ContentResolver resolver) throws FileNotFoundException {
        for(FileEntry fe : this) fe.applyToResolver(resolver);
    }

    /**
     * Appends to the current contents without clearing them, so call reset first to get only the
     * stream's data.
     */
    @Override
    public void readFrom(DataInputStream r) throws IOException {
        int ver = r.readInt();
        switch(ver) {
            // Version 1 is refused outright and any version other than 2 also throws, naming the
            // version that was read.
            case 1: throw new ProtocolException(Constants.MSG_LEGACY_VERSION);
            case 2: {
                // header
                if (r.readBoolean()) {
                    header = new RootInfo();
                    header.readFrom(r);
                }
                // contents
                int size = r.readInt();
                // A count of zero or less reads no entries.
                while (size-- > 0) {
                    FileEntry fe = new FileEntry();
                    fe.readFrom(r);
                    this.add(fe);
                }
                break;
            }
            default:
                throw new ProtocolException(Constants.MSG_UNKNOWN_VERSION + ver);
        }
    }

    /**
     * Always writes version 2, for example header present with two entries: 2, true, header, 2,
     * entry, entry.
     */
    @Override
    public void writeTo(DataOutputStream w) throws IOException {
        w.writeInt(2);
        // header
        if (header != null) {
            w.writeBoolean(true);
            header.writeTo(w);
        } else {
            w.writeBoolean(false);
        }
        // contents
        int size = this.size();
        w.writeInt(size);
        for (int index = 0; index < size; index++) {
            get(index).writeTo(w);
        }
    }

    /**
     * Replaces the header with the equal object from the given collection, which keeps the same
     * identity but takes that object's current data.
     */
    public void updateRoots(Collection<RootInfo> headers) throws FileNotFoundException
    {
        for(RootInfo root : headers)
        {
            if (root.equals(header))
            {
                header = root;
                return;
            }
        }
        // Also thrown when the collection is empty; a null header is named in the message as null.
        throw new FileNotFoundException(Constants.MSG_HEADER_NOT_FOUND + header);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every part is followed by '#'. For example, header id 3 and title "a" with entries "x" and
     * "y" give "3#a#x#y#". Without a header the key starts with "[null]#".
     */
    public String toKeyString()
    {
        StringBuilder sB = new StringBuilder();
        if(header!=null)
        {
            sB.append(header.id).append('#');
            sB.append(header.title).append('#');
        }else{
            sB.append("[null]").append('#');
        }
        for(FileEntry item:this)
            sB.append(item.displayName).append('#');
        return sB.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ConnectionParcelHelper.write(parcel, this);
    }
}
