/*
 * Edits plain text loaded from the intent's data URI and writes it back through background tasks;
 * onStart starts a ReadTextTask only the first time. savedText holds the last loaded or saved
 * text: confirmClose compares it with the editor to decide whether to ask before closing, and
 * revert restores it. Each text change reschedules a delayed menu refresh, and the save item's
 * visibility follows the modified flag. Static accessors at the bottom let the task, timer and
 * listener classes reach the private state and the busy and progress helpers.
 */
package app.note;

import android.content.ContentResolver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.deedy.file.manager.R;

import java.util.Timer;

import net.talrolor.ColorDialogFragment;
import net.talrolor.ColorResolver;
import net.talrolor.Constants;
import net.talrolor.DialogBuilder;
import net.talrolor.DismissAcceptListener;
import net.talrolor.DismissFinishListener;
import net.talrolor.InvalidateMenuTimerTask;
import net.talrolor.NameUtils;
import net.talrolor.NotePresenter;
import net.talrolor.ReadTextTask;
import net.talrolor.SessionObserver;
import net.talrolor.SnackbarClickListener;
import net.talrolor.ThemedActivity;
import net.talrolor.WriteTextTask;

/**
 * A simple writer and reader activity.
 *
 * Text is loaded from the data URI of the intent and can be written back to it.
 */
public class NoteEditorActivity extends ThemedActivity implements SessionObserver, TextWatcher {
    public static final String ERROR_MESSAGE = Constants.ERROR_MESSAGE;

    private EditText editor;
    private NotePresenter presenter;

    /**
     * Stays null until a value is stored through setSavedText. While it is null, onStart may still
     * start a load and confirmClose finishes without asking.
     */
    private String savedText;
    /**
     * Decides whether the save item is visible each time the options menu is built. It is written
     * only through setModified.
     */
    private boolean modified;
    /**
     * Debounce timer for menu refreshes, replaced on every text change.
     */
    private Timer menuRefreshTimer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        presenter = new NotePresenter(this);

        // do any other necessary initialization
        super.onCreate(savedInstanceState);
        // set the editor view
        setContentView(R.layout.activity_note);

        // Find the EditText component
        editor = (EditText) findViewById(R.id.input);
        // set listener to get all the changes
        editor.addTextChangedListener(this);
        // the font chosen in the preferences
        String font = PreferenceManager.getDefaultSharedPreferences(this).getString(Constants.FONT_PREFERENCE_KEY, null);
        // Any other stored font value, including a missing one (null), falls back to the default
        // typeface.
        editor.setTypeface("serif".equals(font) ? Typeface.SERIF : "monospace".equals(font) ? Typeface.MONOSPACE : Typeface.DEFAULT);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resolveTitle();
    }

    @Override public void onBackPressed() {
        confirmClose();
    }

    @Override protected void onStart() {
        super.onStart();

        // load text from intent data URI, once: a return to the editor keeps the user's edits
        if(getIntent().getData() != null && savedText == null) {
            loadFromIntent();
        } else {
            // Makes the editor visible when no load is started, since showProgress(true) hides it
            // with GONE.
            editor.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showMessage(String message) {
        showSnackbar(message);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // cancel any pending tasks
        if(menuRefreshTimer != null) {
            // Cancelling the old timer and purging its queue drops the pending refresh, so only
            // the last change within 250 ms leads to a run.
            menuRefreshTimer.cancel();
            menuRefreshTimer.purge();
            menuRefreshTimer = null;
        }

        menuRefreshTimer = new Timer();
        // Each new Timer starts its own background thread. The task receives the activity and is
        // scheduled 250 ms after the latest change.
        menuRefreshTimer.schedule(new InvalidateMenuTimerTask(this), 250);
    }

    @Override public void afterTextChanged(Editable s) {

    }

    private void loadFromIntent() {
        new ReadTextTask(this, getIntent().getData())
                .execute();
    }

    private void confirmClose() {
        // Asks only when a text was loaded and the editor now differs from it. With savedText
        // null, for example when no URI was given, the activity finishes at once.
        if(savedText != null && !savedText.equals(editor.getText().toString())) {
            // show confirmation dialog
            final DialogBuilder dialog = new DialogBuilder(this);

            dialog.setTitle(R.string.unsaved_changes)
                    .setMessage(R.string.unsaved_changes_desc)
                    .setCancelable(false)
                    .setPositiveButton(R.string.save, new DismissAcceptListener(this))
                    .setNegativeButton(R.string.no, new DismissFinishListener(this));
            ColorDialogFragment.styleButtons(dialog);
        } else {
            finish();
        }
    }

    private void showProgress(boolean show) {
        // Hides the editor entirely while progress shows, unlike setBusy, which keeps it on screen
        // but disabled.
        editor.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void saveNote(boolean flush) {
        // Without a data URI there is nowhere to write, so saving does nothing. The flush value
        // goes to WriteTextTask as given; the menu save passes false.
        if(getIntent().getData() != null)
            new WriteTextTask(this, getIntent().getData(), flush).execute();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // if text hasn't changed don't show save
        getMenuInflater().inflate(R.menu.note_options, menu);

        // The save item shows only while modified is true. This check runs again whenever the menu
        // is rebuilt.
        menu.findItem(R.id.menu_save).setVisible(modified);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through the same unsaved-changes check as the back key.
                confirmClose();
                break;
            case R.id.menu_save:
                saveNote(false);
                break;
            case R.id.menu_revert:
                // Busy state surrounds the reset so the editor is disabled while a possibly large
                // text is set. An OutOfMemoryError becomes a snackbar message, and the busy state
                // is still cleared afterwards.
                setBusy(true);
                try {
                    editor.setText(savedText);
                } catch(OutOfMemoryError e) {
                    showMessage(Constants.OUT_OF_MEMORY_MESSAGE);
                }
                setBusy(false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void resolveTitle() {
        Uri data = getIntent().getData();
        if(data != null) {
            String name = "";
            final String sch = data.getScheme();
            // Any scheme that starts with the content scheme name counts as content. Emptiness is
            // checked first, so a null scheme never reaches startsWith.
            if(!TextUtils.isEmpty(sch) && sch.startsWith(ContentResolver.SCHEME_CONTENT)) {
                String ssp = data.getSchemeSpecificPart();
                // the name follows the first ':' after the start
                int index = ssp.indexOf(':', 1);
                // For a scheme-specific part such as //x/doc:notes.txt, the first colon found at
                // index 1 or later splits off notes.txt. Starting the search at 1 skips a colon at
                // position 0.
                if(index != -1)
                    name = ssp.substring(index + 1);

                // When there is no colon, or nothing follows it, the last path segment is used
                // instead.
                if(TextUtils.isEmpty(name))
                    name = data.getLastPathSegment();
            } else if(sch != null && sch.startsWith(ContentResolver.SCHEME_FILE)) {
                // File URIs also use the last path segment; any other scheme leaves name as the
                // empty string before formatting.
                name = data.getLastPathSegment();
            }

            getSupportActionBar().setTitle(NameUtils.formatName(name));
            // Clears any subtitle so only the formatted name shows.
            getSupportActionBar().setSubtitle("");
        }
    }

    private void setBusy(boolean state) {
        editor.setEnabled(!state);
        findViewById(R.id.progress).setVisibility(state? View.VISIBLE : View.GONE);
    }

    public void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.ok, new SnackbarClickListener(this, snackbar))
                .setActionTextColor(ColorResolver.getColor(this, R.color.button_text_color_yellow))
                .show();
    }

    /**
     * Returns the text it stored, so a caller can use the value in the same expression.
     */
    public static String setSavedText(NoteEditorActivity activity, String text) {
        activity.savedText = text;
        return text;
    }

    public static String getSavedText(NoteEditorActivity activity) {
        return activity.savedText;
    }

    public static void triggerBusy(NoteEditorActivity activity, boolean busy) {
        activity.setBusy(busy);
    }

    public static void triggerSave(NoteEditorActivity activity, boolean flush) {
        activity.saveNote(flush);
    }

    public static NotePresenter getPresenter(NoteEditorActivity activity) {
        return activity.presenter;
    }

    public static EditText getEditor(NoteEditorActivity activity) {
        return activity.editor;
    }

    public static void triggerProgress(NoteEditorActivity activity, boolean show) {
        activity.showProgress(show);
    }

    /**
     * Returns the value it stored. The save item changes only when the menu is next rebuilt.
     */
    public static boolean setModified(NoteEditorActivity activity, boolean modified) {
        activity.modified = modified;
        return modified;
    }
}
