/*
 * Holds the sign-in screen's views, passed in already found, for the phone and Telegram methods.
 * AuthMethod reads btnMethodCode and btnMethodTelegram to know which button selects each method,
 * and AuthActivity's handlers switch between the groups held here.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The views of activity_auth, looked up by AuthActivity.inflateBinding. */
public final class ActivityAuthBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final MaterialButton btnChangeNumber;
    /**
     * Selects the PHONE method, as AuthMethod.PHONE's button function returns it.
     */
    public final MaterialButton btnMethodCode;
    /**
     * Selects the TELEGRAM method, as AuthMethod.TELEGRAM's button function returns it.
     */
    public final MaterialButton btnMethodTelegram;
    public final MaterialButton btnSubmit;
    public final EditText contactEntry;
    public final LinearLayout contactInput;
    public final NestedScrollView content;
    public final LinearLayout otpInput;
    public final EditText otpTextView;
    public final TextView tvCodeHint;
    public final TextView tvTelegramHint;

    /**
     * Only stores the references: there is no lookup and no null check, so the caller has to pass
     * views that belong to activity_auth.
     */
    public ActivityAuthBinding(NestedScrollView rootView, MaterialButton btnChangeNumber, MaterialButton btnMethodCode,
            MaterialButton btnMethodTelegram, MaterialButton btnSubmit, EditText contactEntry,
            LinearLayout contactInput, NestedScrollView content, LinearLayout otpInput, EditText otpTextView,
            TextView tvCodeHint, TextView tvTelegramHint) {
        this.rootView = rootView;
        this.btnChangeNumber = btnChangeNumber;
        this.btnMethodCode = btnMethodCode;
        this.btnMethodTelegram = btnMethodTelegram;
        this.btnSubmit = btnSubmit;
        this.contactEntry = contactEntry;
        this.contactInput = contactInput;
        this.content = content;
        this.otpInput = otpInput;
        this.otpTextView = otpTextView;
        this.tvCodeHint = tvCodeHint;
        this.tvTelegramHint = tvTelegramHint;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
