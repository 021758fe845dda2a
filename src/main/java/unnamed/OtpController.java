package unnamed;

import android.view.View;

import java.util.Map;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.auth.AuthActivity;

/**
 * The submit button of the sign-in screen: by phone it requests the code for the typed phone,
 * then verifies the entered code; by Telegram it starts the Telegram login.
 */
public final class OtpController implements View.OnClickListener {
    public final AuthActivity activity;

    public OtpController(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AuthMethodHandler method = activity.currentMethod;
        if (method.getType() == AuthMethod.TELEGRAM) {
            ((TelegramMethodHandler) method).start();
            return;
        }
        ActivityAuthBinding binding = (ActivityAuthBinding) activity.binding;
        UserRepository users = AppContainer.from(activity).userRepository;
        if (activity.authStatus == 2) {
            String code = binding.otpTextView.getText().toString().trim();
            if (code.isEmpty()) {
                activity.showMessage(R.string.auth_code_empty);
                return;
            }
            String phone = ((PhoneMethodHandler) method).phone;
            users.verifyCode(Map.of("phone", phone, "code", code)).enqueue(new AuthCallback(activity, null, (byte) 1));
            return;
        }
        String phone = activity.sessionManager.formatNumber(binding.contactEntry.getText().toString());
        if (CacheEditor.digitsOnly(phone).isEmpty()) {
            activity.showMessage(R.string.auth_phone_empty);
            return;
        }
        users.requestCode(Map.of("phone", phone)).enqueue(new AuthCallback(activity, phone, (byte) 0));
    }

    /** Shows the code step for the phone the code was sent to; a fresh step starts with an empty field. */
    public void setCodeInput(boolean fresh) {
        ActivityAuthBinding binding = (ActivityAuthBinding) activity.binding;
        activity.authStatus = 2;
        String phone = ((PhoneMethodHandler) activity.currentMethod).phone;
        binding.tvCodeHint.setText(activity.getString(R.string.auth_code_sent, phone));
        binding.contactInput.setVisibility(View.GONE);
        binding.otpInput.setVisibility(View.VISIBLE);
        binding.btnSubmit.setText(R.string.auth_sign_in);
        if (fresh) {
            binding.otpTextView.setText("");
            binding.otpTextView.requestFocus();
        }
    }

    /** Back to the first step of the current method; the typed phone stays. */
    public void reset() {
        activity.authStatus = 1;
        ActivityAuthBinding binding = (ActivityAuthBinding) activity.binding;
        binding.otpTextView.setText("");
        activity.currentMethod.bind(binding);
    }
}
