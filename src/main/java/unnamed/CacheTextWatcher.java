package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats the phone field as it is typed through the CacheEditor formatter, then runs the given
 * action (the sign-in screen's puts the cursor at the end). The field's own change while
 * formatting is not formatted again.
 */
public final class CacheTextWatcher implements TextWatcher {
    public final CacheEditor formatter;
    public final Runnable action;
    public final EditText field;
    public boolean formatting;

    public CacheTextWatcher(CacheEditor formatter, Runnable action, EditText field) {
        this.formatter = formatter;
        this.action = action;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = formatter.formatNumber(text);
        if (!formatted.equals(text)) {
            formatting = true;
            field.setText(formatted);
            formatting = false;
        }
        action.run();
    }
}
