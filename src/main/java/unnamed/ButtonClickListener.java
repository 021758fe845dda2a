/*
 * One listener class serves both sign-in method buttons, and the selector byte fixed at
 * construction picks which method AuthActivity switches to.
 */
package unnamed;

import android.view.View;

import org.pritetec.aceminsk.activities.auth.AuthActivity;

/** The sign-in method buttons: 0 code by phone, 1 Telegram. */
public final class ButtonClickListener implements View.OnClickListener {
    public final AuthActivity activity;
    public final byte kind;

    public ButtonClickListener(AuthActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.switchAuthMethod(AuthMethod.PHONE);
                break;
            // Any selector other than 0 switches to Telegram, not only 1.
            default:
                activity.switchAuthMethod(AuthMethod.TELEGRAM);
                break;
        }
    }
}
