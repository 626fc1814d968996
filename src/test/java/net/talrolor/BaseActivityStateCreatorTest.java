/*
 * Checks that BaseActivity.State keeps its fields when it is written to a Parcel and read back
 * through its creator. The test fills a spread of fields, including the stack header and one
 * pushed entry, then writes, rewinds and reads the same parcel before comparing the two objects.
 */
package net.talrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.fie.mag.activity.BaseActivity;
import files.model.entry.FileEntry;
import roots.model.info.RootInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityStateCreatorTest {

    @Test
    public void stateSurvivesParcel() {
        BaseActivity.State state = new BaseActivity.State();
        state.firstValue = 4;
        state.mimeTypes = new String[]{"image/*", "text/plain"};
        state.thirdValue = 2;
        state.eleventhFlag = true;
        state.stack.header = new RootInfo();
        state.stack.header.id = "primary";
        FileEntry doc = new FileEntry();
        doc.displayName = "DCIM";
        state.stack.push(doc);
        state.text = "note";
        state.map.put("k", 1);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        // Rewinding to position 0 is needed before reading, or readParcelable would start at the
        // end of the data just written.
        parcel.setDataPosition(0);
        BaseActivity.State read = parcel.readParcelable(BaseActivity.State.class.getClassLoader());
        parcel.recycle();

        assertEquals(4, read.firstValue);
        assertArrayEquals(state.mimeTypes, read.mimeTypes);
        assertEquals(2, read.thirdValue);
        // firstFlag was never set, so reading it back as false shows the flags are not crossed
        // with eleventhFlag.
        assertTrue(read.eleventhFlag && !read.firstFlag);
        // The expected key holds both the header id and the pushed entry's name, so the header and
        // the stack entries both survive.
        assertEquals("primary#null#DCIM#", read.stack.toKeyString());
        assertEquals("note", read.text);
        assertEquals(1, read.map.get("k"));
    }
}
