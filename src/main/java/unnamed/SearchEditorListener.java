package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import org.pritetec.aceminsk.activities.auth.AuthActivity;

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
                // the keyboard action submits (a hardware Enter once, on its release)
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    ((AuthActivity) activity).authHandler.onClick(view);
                }
                return true;
            default:
                // kind 2, the user search
                ((BaseListActivity) activity).loadItems();
                return true;
        }
    }
}
