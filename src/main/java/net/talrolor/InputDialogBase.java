/*
 * Inflates the PIN layout and wires one shared InputActionListener to its OK button, Cancel button
 * and text field. Submit and done both clear the field here. A subclass overriding onSubmit gets
 * the entry as its argument, read before any clearing. showMessage writes a string resource into
 * the message line.
 */
package net.talrolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.deedy.file.manager.R;

/**
 * The PIN entry view: OK or the keyboard's done action submits the entry, Cancel is done.
 */
public class InputDialogBase {
    private final View view;
    private final EditText input;
    private final TextView message;

    public InputDialogBase(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // attachToRoot is false, so the caller adds the returned view to its container itself.
        view = inflater.inflate(R.layout.dialog_pin_input, container, false);
        input = (EditText) view.findViewById(R.id.pin_input);
        message = (TextView) view.findViewById(R.id.pin_message);
        InputActionListener listener = new InputActionListener(this);
        input.setOnEditorActionListener(listener);
        view.findViewById(R.id.pin_ok).setOnClickListener(listener);
        view.findViewById(R.id.pin_cancel).setOnClickListener(listener);
    }

    public View getView() {
        return view;
    }

    /** Clears the entry; subclasses act on it. */
    public void onSubmit(String input) {
        this.input.setText("");
    }

    public void onDone() {
        this.input.setText("");
    }

    public void showMessage(int resId) {
        message.setText(resId);
    }

    /**
     * Static accessor that lets the listener read the private field; the text is taken at the
     * moment of the call.
     */
    static String getInput(InputDialogBase base) {
        return base.input.getText().toString();
    }
}
