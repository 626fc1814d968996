/*
 * Value object for a storage root, with predicates that classify it by id, authority, flag bits or
 * which optional fields are set. It travels two ways: writeTo and readFrom stream the same
 * thirteen fields in the same order, and the Parcelable path hands both directions to
 * ConnectionParcelHelper. Identity is only authority plus id, so equals and hashCode ignore title,
 * sizes and flags. reset defines the empty state, and the constructor starts from it.
 */
package roots.model.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.talrolor.ConnectionParcelHelper;
import net.talrolor.ObjectUtils;
import net.talrolor.Storable;

import static net.talrolor.ConnectionParcelHelper.readString;
import static net.talrolor.ConnectionParcelHelper.writeString;

/**
 * One root of a documents provider, plus the app's own path, host and colour.
 */
public class RootInfo implements Parcelable, Storable {
    /**
     * isSystem and isStorage compare authority against these; a root from any other provider
     * matches neither.
     */
    public static final String AUTHORITY_STORAGE = "com.deedy.file.manager.externalstorage.documents";
    public static final String AUTHORITY_ROOTED = "com.deedy.file.manager.rootedstorage.documents";
    public static final String AUTHORITY_USB = "com.deedy.file.manager.usbstorage.documents";
    /** The app's own root flags, above the platform's DocumentsContract.Root bits. */
    public static final int FLAG_NEW = 1 << 28;
    /**
     * The bits are set and tested by mask, so several can be on at once. For example, flags =
     * FLAG_NEW | FLAG_MARKED makes both isNew and isMarked true.
     */
    public static final int FLAG_MARKED = 1 << 29;
    public static final int FLAG_SHORTCUT = 1 << 30;

    /**
     * Unparcelling builds an empty root and lets ConnectionParcelHelper.readInto fill it, which
     * must read in the order ConnectionParcelHelper.write wrote.
     */
    public static final Creator<RootInfo> CREATOR = new Creator<RootInfo>() {
        @Override
        public RootInfo createFromParcel(Parcel in) {
            RootInfo root = new RootInfo();
            ConnectionParcelHelper.readInto(in, root);
            return root;
        }

        @Override
        public RootInfo[] newArray(int size) {
            return new RootInfo[size];
        }
    };

    public String authority;
    public String id;
    /**
     * Platform root flags combined by OR with the FLAG_ bits above.
     */
    public int flags;
    /**
     * A drawable resource id; 0 means none, and getIcon returns null for it.
     */
    public int icon;
    public String title;
    public String summary;
    public String documentId;
    /**
     * Both sizes are -1 after reset, which keeps "not set" apart from a real 0.
     */
    public long freeSpace;
    public long totalSpace;
    public String path;
    /**
     * Non-null marks a root as remote for isCloud, just as a non-null path marks a folder for
     * isFolder.
     */
    public String host;
    /** A colour resource id; 0 when the root has none. */
    public int color;
    /** Set when the sizes cannot be read. */
    public String error;

    public RootInfo() {
        // Every field starts from the reset values, so the sizes begin at -1 rather than Java's
        // default 0.
        reset();
    }

    public boolean hasSummary() {
        return !TextUtils.isEmpty(summary);
    }

    public int getIconRes() {
        return icon;
    }

    public Drawable getIcon(Context context) {
        // 0 is checked first because Context.getDrawable throws for an id that names no resource.
        return icon == 0 ? null : context.getDrawable(icon);
    }

    public boolean isImage() {
        // Category roots are recognised by fixed id strings. The comparison is case-sensitive, and
        // a null id matches none.
        return "images".equals(id);
    }

    public boolean isVideo() {
        return "videos".equals(id);
    }

    public boolean isAudio() {
        return "audio".equals(id);
    }

    public boolean isDocument() {
        return "documents".equals(id);
    }

    public boolean isApk() {
        return "apk".equals(id);
    }

    public boolean isArchive() {
        return "archives".equals(id);
    }

    public boolean isHidden() {
        return "hidden".equals(id);
    }

    public boolean isNew() {
        return (flags & FLAG_NEW) != 0;
    }

    public boolean isMarked() {
        return (flags & FLAG_MARKED) != 0;
    }

    /**
     * These predicates are static and dereference the root, so a null root throws
     * NullPointerException.
     */
    public static boolean isSystem(RootInfo root) {
        return AUTHORITY_ROOTED.equals(root.authority);
    }

    /** A remote root: only network roots carry a host. */
    public static boolean isCloud(RootInfo root) {
        return root.host != null;
    }

    public static boolean isDownload(RootInfo root) {
        return "download".equals(root.id);
    }

    public static boolean isShortcut(RootInfo root) {
        return (root.flags & FLAG_SHORTCUT) != 0;
    }

    public static boolean isRecent(RootInfo root) {
        return "recent".equals(root.id);
    }

    public static boolean isStorage(RootInfo root) {
        // USB roots count as storage too, next to external storage.
        return AUTHORITY_STORAGE.equals(root.authority) || AUTHORITY_USB.equals(root.authority);
    }

    public static boolean isFolder(RootInfo root) {
        return root.path != null;
    }

    @Override
    public void reset() {
        authority = null;
        id = null;
        flags = 0;
        icon = 0;
        title = null;
        summary = null;
        documentId = null;
        freeSpace = -1;
        totalSpace = -1;
        path = null;
        host = null;
        color = 0;
        error = null;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // The field order must mirror writeTo exactly; a stream written in any other order or with
        // other fields misaligns every later value.
        authority = readString(in);
        id = readString(in);
        // Primitives carry no null marker and are read at their fixed width.
        flags = in.readInt();
        icon = in.readInt();
        title = readString(in);
        summary = readString(in);
        documentId = readString(in);
        freeSpace = in.readLong();
        totalSpace = in.readLong();
        path = readString(in);
        host = readString(in);
        color = in.readInt();
        error = readString(in);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // Strings go through the same helper pair that readFrom uses to read them back.
        writeString(out, authority);
        writeString(out, id);
        out.writeInt(flags);
        out.writeInt(icon);
        writeString(out, title);
        writeString(out, summary);
        writeString(out, documentId);
        out.writeLong(freeSpace);
        out.writeLong(totalSpace);
        writeString(out, path);
        writeString(out, host);
        out.writeInt(color);
        writeString(out, error);
    }

    /** Two roots are equal when they name the same root of the same provider. */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof RootInfo)) {
            return false;
        }
        RootInfo root = (RootInfo) o;
        // Two roots with the same authority and id are equal even when their titles or sizes
        // differ, which agrees with hashCode hashing the same two fields.
        return ObjectUtils.equalsSafe(authority, root.authority) && ObjectUtils.equalsSafe(id, root.id);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(authority, id);
    }

    @Override
    public String toString() {
        // Only identity and title are printed; sizes, path and flags are left out.
        return "Root{authority=" + authority + ", id=" + id + ", title=" + title + "}";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here flags is the parcel write-flags parameter, which shadows the field of the same
        // name, and it is not passed on; the helper writes the whole root.
        ConnectionParcelHelper.write(dest, this);
    }
}
