/*
 * Round-trips a FileList, a root header plus a list of file entries, through its stream methods,
 * through ConnectionParcelHelper encoding and through an Android Parcel. stack() builds a fixed
 * two-entry sample under root "3". assertSameStack compares the header, the derived content URI of
 * the second entry and a byte-for-byte re-encoding. Other tests cover the version check, clearing
 * on truncated data, the key string, and swapping the header for a matching live root.
 */
package cpon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import files.model.entry.FileEntry;
import net.talrolor.ConnectionParcelHelper;
import net.talrolor.Constants;
import roots.model.info.RootInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileListTest {

    static RootInfo root(String id, String title) {
        RootInfo r = new RootInfo();
        r.authority = RootInfo.AUTHORITY_STORAGE;
        r.id = id;
        r.title = title;
        r.path = "/storage";
        return r;
    }

    static FileList stack() {
        FileList list = new FileList();
        list.header = root("3", "a");
        for (String name : new String[]{"x", "y"}) {
            FileEntry doc = new FileEntry();
            doc.authority = RootInfo.AUTHORITY_STORAGE;
            doc.documentId = "primary:" + name;
            doc.displayName = name;
            doc.size = 7;
            list.add(doc);
        }
        return list;
    }

    static void assertSameStack(FileList expected, FileList actual) {
        assertEquals(expected.header, actual.header);
        assertEquals("/storage", actual.header.path);
        assertEquals(2, actual.size());
        assertEquals("y", actual.get(1).displayName);
        // derivedUri is rebuilt on read from the authority and document id, with the colon in
        // "primary:y" percent-encoded as %3A.
        assertEquals("content://" + RootInfo.AUTHORITY_STORAGE + "/document/primary%3Ay",
                actual.get(1).derivedUri.toString());
        // Byte equality of the two encodings covers every written field, not only those asserted
        // above.
        assertArrayEquals(ConnectionParcelHelper.encode(expected), ConnectionParcelHelper.encode(actual));
    }

    @Test
    public void writeToThenReadFromGivesTheSameStack() throws IOException {
        FileList list = stack();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        list.writeTo(new DataOutputStream(bytes));
        FileList read = new FileList();
        read.readFrom(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertSameStack(list, read);
    }

    @Test
    public void legacyAndUnknownVersionsAreRefused() throws IOException {
        for (int version : new int[]{1, 7}) {
            try {
                // DataInputStream reads the four bytes as a big-endian int, so {0,0,0,1} is
                // version 1 and {0,0,0,7} is version 7.
                new FileList().readFrom(new DataInputStream(new ByteArrayInputStream(new byte[]{0, 0, 0, (byte) version})));
                fail();
            } catch (ProtocolException e) {
                // Version 1 has its own message; any other refused version gets the generic
                // message with the number appended.
                assertEquals(version == 1 ? Constants.MSG_LEGACY_VERSION : Constants.MSG_UNKNOWN_VERSION + 7,
                        e.getMessage());
            }
        }
    }

    @Test
    public void badStackDataLeavesTheStackEmpty() {
        FileList list = stack();
        byte[] data = ConnectionParcelHelper.encode(list);
        try {
            // Cutting the last 3 bytes makes the read run out mid-stack. The list, which held a
            // full stack before the call, must come out empty with a null header rather than half
            // filled.
            ConnectionParcelHelper.readStack(Arrays.copyOf(data, data.length - 3), list);
            fail();
        } catch (IOException expected) {
            assertTrue(list.isEmpty());
            assertNull(list.header);
        }
    }

    @Test
    public void keyStringListsRootThenDocuments() {
        FileList list = stack();
        // The key is the root id, then its title, then each display name, each followed by '#'.
        // With no header, the root part is "[null]" and no title is written.
        assertEquals("3#a#x#y#", list.toKeyString());
        list.header = null;
        assertEquals("[null]#x#y#", list.toKeyString());
    }

    @Test
    public void survivesParcel() {
        FileList list = stack();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(list, 0);
        parcel.setDataPosition(0);
        // FileList's own class loader is passed so that its Parcelable creator can be found on
        // read.
        FileList read = parcel.readParcelable(FileList.class.getClassLoader());
        parcel.recycle();
        assertSameStack(list, read);
    }

    @Test
    public void updateRootsTakesTheEqualRootOrRefuses() throws FileNotFoundException {
        FileList list = stack();
        RootInfo live = root("3", "Internal");
        // Root "4" is skipped and the header becomes the live root with id "3", even though its
        // title differs, so the match ignores the title.
        list.updateRoots(Arrays.asList(root("4", "b"), live));
        assertSame(live, list.header);
        try {
            list.updateRoots(Arrays.asList(root("4", "b")));
            fail();
        } catch (FileNotFoundException e) {
            // With no matching root the call throws, and the message ends with the current header,
            // which is now the live root.
            assertEquals(Constants.MSG_HEADER_NOT_FOUND + live, e.getMessage());
        }
    }
}
