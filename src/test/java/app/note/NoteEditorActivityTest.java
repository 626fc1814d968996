/*
 * Robolectric tests that drive NoteEditorActivity through an ACTION_EDIT intent for plain text and
 * then check the file on disk. Each test starts with notes.txt holding "hello\n" in the app's
 * files directory. AsyncTasks run inline, so loading and saving finish inside the call, and idle
 * moves the paused main looper 100 ms ahead to deliver posted work. Save visibility is read from
 * the action bar menu and polled by waitForSave. The tests cover file, USB and rooted-storage
 * Uris, the font preference, save, revert, edits kept across stop and restart, the back prompt,
 * and read errors.
 */
package app.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.deedy.file.manager.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import net.talrolor.Constants;
import net.talrolor.GroupTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NoteEditorActivityTest {
    private File file;

    @Before
    public void setUp() throws Exception {
        // Runnable::run as the executor runs each AsyncTask's background work on the calling
        // thread, so it has finished when the call returns; posted results still need idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each test gets a fresh application, so the file is written with known content before
        // every test.
        file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        write(file, "hello\n");
    }

    private static void write(File f, String text) throws Exception {
        // mkdirs is needed for usb/stick.txt, because a fresh files directory has no usb folder.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static NoteEditorActivity open(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "text/plain");
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the views and the menu exist before a test touches them.
        NoteEditorActivity a = Robolectric.buildActivity(NoteEditorActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        // Runs the tasks due within the next 100 ms of the paused looper's clock; it does not wait
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static EditText editor(NoteEditorActivity a) {
        return (EditText) a.findViewById(R.id.input);
    }

    /** The modified check runs on a java.util.Timer thread 250 ms on, so real time has to pass. */
    private static void waitForSave(NoteEditorActivity a) throws Exception {
        // Up to 100 rounds of 50 ms, about 5 s; it then gives up without failing, so callers that
        // depend on it assert saveShown themselves.
        for (int i = 0; i < 100 && !saveShown(a); i++) {
            Thread.sleep(50);
            // Draining the looper each round lets any main-thread work queued since the last check
            // run.
            idle();
        }
    }

    private static void typeAndWait(NoteEditorActivity a, String text) throws Exception {
        editor(a).setText(text);
        waitForSave(a);
    }

    private static boolean saveShown(NoteEditorActivity a) {
        // The toolbar is found by the appcompat action_bar id, so the activity must use the
        // support action bar.
        Toolbar bar = (Toolbar) a.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return bar.getMenu().findItem(R.id.menu_save).isVisible();
    }

    private static void click(int itemId, NoteEditorActivity a) {
        // clickMenuItem hands the item to the activity's options-item handling, as a real tap
        // would.
        shadowOf(a).clickMenuItem(itemId);
        idle();
    }

    @Test
    public void opensAFileUriWithItsNameAndTextInTheChosenFont() {
        // The font is stored before the activity is built, so it is in place when the editor
        // opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(Constants.FONT_PREFERENCE_KEY, "monospace").apply();
        NoteEditorActivity a = open(Uri.fromFile(file));
        // The title is the file's name, not its path.
        assertEquals("notes.txt", a.getSupportActionBar().getTitle().toString());
        assertEquals("hello\n", editor(a).getText().toString());
        assertTrue(editor(a).isShown());
        // assertSame requires the shared Typeface.MONOSPACE instance, not just an equal font.
        assertSame(Typeface.MONOSPACE, editor(a).getTypeface());
    }

    @Test
    public void typingShowsSaveAfter250msAndSaveWritesTheFileAndHidesIt() throws Exception {
        NoteEditorActivity a = open(Uri.fromFile(file));
        editor(a).setText("changed");
        // Checked before any waiting, so a save item shown right after typing fails here.
        assertFalse(saveShown(a));
        waitForSave(a);
        assertTrue(saveShown(a));

        click(R.id.menu_save, a);
        // The saved text replaces the whole file, including the old trailing newline.
        assertEquals("changed", read(file));
        assertFalse(saveShown(a));
        // Saving from the menu keeps the editor open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void revertRestoresTheLoadedText() {
        NoteEditorActivity a = open(Uri.fromFile(file));
        editor(a).setText("changed");
        // Revert is clicked without waiting, while the save item may still be hidden.
        click(R.id.menu_revert, a);
        assertEquals("hello\n", editor(a).getText().toString());
        // The editor must stay editable after a revert.
        assertTrue(editor(a).isEnabled());
    }

    @Test
    public void editsStayWhenTheUserComesBackToTheEditor() {
        Intent intent = new Intent(Intent.ACTION_EDIT).setDataAndType(Uri.fromFile(file), "text/plain");
        ActivityController<NoteEditorActivity> c = Robolectric.buildActivity(NoteEditorActivity.class, intent).setup();
        editor(c.get()).setText("changed");
        // The edit must survive a full pause, stop, restart and resume cycle on the same instance,
        // including whatever the activity does on start and resume.
        c.pause().stop().restart().start().resume();
        idle();
        assertEquals("changed", editor(c.get()).getText().toString());
    }

    private static AlertDialog backWithChanges(NoteEditorActivity a) throws Exception {
        typeAndWait(a, "changed");
        a.onBackPressed();
        idle();
        // Back with unsaved text must not finish; it opens a dialog, taken as the latest dialog
        // shown.
        assertFalse(a.isFinishing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backWithChangesAsksAndSaveWritesAndFinishes() throws Exception {
        NoteEditorActivity a = open(Uri.fromFile(file));
        // The positive button saves, and the activity then finishes.
        backWithChanges(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("changed", read(file));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backWithChangesAndNoFinishesWithoutWriting() throws Exception {
        NoteEditorActivity a = open(Uri.fromFile(file));
        backWithChanges(a).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button leaves the file exactly as setUp wrote it.
        assertEquals("hello\n", read(file));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backWithoutChangesFinishes() {
        NoteEditorActivity a = open(Uri.fromFile(file));
        a.onBackPressed();
        // With no changes, finishing happens inside onBackPressed, before the looper runs.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aUriThatCannotBeReadShowsTheError() {
        // Reading the missing file fails, and the error shows up as Snackbar text.
        NoteEditorActivity a = open(Uri.fromFile(new File(file.getParentFile(), "missing.txt")));
        TextView message = (TextView) a.findViewById(android.support.design.R.id.snackbar_text);
        // The Snackbar's text view is found by the design library's snackbar_text id.
        assertEquals(GroupTypes.MSG_READ_FAILED, message.getText().toString());
    }

    @Test
    public void aUsbDocumentOpensThroughItsProviderAndSavesToTheDrive() throws Exception {
        // The file sits in the usb folder that UsbStorageProvider serves, so document id stick.txt
        // resolves to it.
        File usb = new File(RuntimeEnvironment.getApplication().getFilesDir(), "usb/stick.txt");
        write(usb, "on the drive\n");
        NoteEditorActivity a = open(DocumentsContract.buildDocumentUri(
                "com.deedy.file.manager.usbstorage.documents", "stick.txt"));
        // The title is the document's name, as it is for a file Uri.
        assertEquals("stick.txt", a.getSupportActionBar().getTitle().toString());
        assertEquals("on the drive\n", editor(a).getText().toString());

        typeAndWait(a, "new");
        click(R.id.menu_save, a);
        // The new text reaches the file inside the provider's usb folder.
        assertEquals("new", read(usb));
        assertFalse(saveShown(a));
    }

    @Test
    public void aRootedStorageDocumentIsWrittenAsTheFileItNames() throws Exception {
        // Here the document id is an absolute path, and saving writes straight to that path, so
        // notes.txt itself changes.
        NoteEditorActivity a = open(DocumentsContract.buildDocumentUri(
                "com.deedy.file.manager.rootedstorage.documents", file.getAbsolutePath()));
        typeAndWait(a, "as root");
        click(R.id.menu_save, a);
        assertEquals("as root", read(file));
    }
}
