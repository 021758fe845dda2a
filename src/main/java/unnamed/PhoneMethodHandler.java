package unnamed;

import android.os.Bundle;
import android.view.View;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.auth.AuthActivity;

/** Sign-in by a code sent to the phone; OtpController runs its two steps. */
public final class PhoneMethodHandler extends AuthMethodHandler {
    /** The formatted phone the code was sent to, shown and verified in the code step. */
    public String phone;

    public PhoneMethodHandler(AuthActivity activity) {
        super(activity);
    }

    @Override
    public AuthMethod getType() {
        return AuthMethod.PHONE;
    }

    @Override
    public void bind(ActivityAuthBinding binding) {
        binding.contactInput.setVisibility(View.VISIBLE);
        binding.otpInput.setVisibility(View.GONE);
        binding.tvTelegramHint.setVisibility(View.GONE);
        binding.btnSubmit.setText(R.string.auth_get_code);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putString("state_auth_phone", phone);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        phone = savedInstanceState.getString("state_auth_phone");
    }
}
