/*
 * Text watcher that re-runs ViewBindingAdapter.updateHint for its input layout after every edit,
 * passing the stored error text and the edited field; the two earlier callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.util.ViewBindingAdapter;

public final class ValidationTextWatcher implements TextWatcher {
    public final EditText editText;
    public final TextInputLayout layout;
    public final String errorText;

    public ValidationTextWatcher(EditText editText, TextInputLayout layout, String errorText) {
        this.editText = editText;
        this.layout = layout;
        this.errorText = errorText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the Editable has changed, so updateHint sees the field's new content.
        ViewBindingAdapter.updateHint(layout, errorText, editText);
    }
}
