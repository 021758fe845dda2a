package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** Keyboard actions: 0 phone field and 1 code field of the sign-in screen, 2 the user search. */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final BaseActivity activity;
    public final byte kind;

    public SearchEditorListener(BaseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
            case 1:
                // AUTH-ISSUE-5
                return false;
            default:
                // ADMIN-ISSUE-11: kind 2
                return false;
        }
    }
}
