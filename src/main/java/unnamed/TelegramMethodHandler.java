package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.network.dto.AuthResponse;
import org.pritetec.aceminsk.network.dto.TelegramLoginStart;

/**
 * Sign-in by Telegram: the server's login start gives a nonce and the bot's link; the link opens,
 * and the server is asked with the nonce every two seconds until the bot has confirmed it (the
 * token arrives) or the login expires.
 */
public final class TelegramMethodHandler extends AuthMethodHandler implements Runnable {
    public static final long POLL_INTERVAL_MS = 2000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The login being waited for, null when none. */
    public String nonce;
    /** SystemClock.elapsedRealtime() at which the login expires. */
    public long deadline;

    public TelegramMethodHandler(AuthActivity activity) {
        super(activity);
    }

    @Override
    public AuthMethod getType() {
        return AuthMethod.TELEGRAM;
    }

    @Override
    public void bind(ActivityAuthBinding binding) {
        binding.contactInput.setVisibility(View.GONE);
        binding.otpInput.setVisibility(View.GONE);
        binding.tvTelegramHint.setVisibility(View.VISIBLE);
        binding.btnSubmit.setText(R.string.auth_telegram_open);
    }

    /** Starts a new login; a login already waited for is dropped. */
    public void start() {
        stop();
        AppContainer.from(activity).userRepository.startTelegramLogin()
                .enqueue(new AuthCallback(activity, null, (byte) 2));
    }

    public void onStarted(TelegramLoginStart login) {
        // A login started before the user left this method or the screen is not followed.
        if (activity.currentMethod != this || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        nonce = login.nonce();
        deadline = SystemClock.elapsedRealtime() + login.expiresInSeconds() * 1000;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(login.botUrl())));
        schedule();
    }

    /** One poll. */
    @Override
    public void run() {
        if (nonce == null) {
            return;
        }
        if (SystemClock.elapsedRealtime() >= deadline) {
            stop();
            activity.showMessage(R.string.auth_telegram_expired);
            return;
        }
        AppContainer.from(activity).userRepository.checkTelegramLogin(nonce)
                .enqueue(new AuthCallback(activity, nonce, (byte) 3));
    }

    /** The answer to a poll for the given nonce: no body until the bot has confirmed the login. */
    public void onChecked(String polledNonce, AuthResponse response) {
        // An answer for a login that was dropped meanwhile is ignored.
        if (nonce == null || !nonce.equals(polledNonce)) {
            return;
        }
        if (response == null) {
            schedule();
            return;
        }
        stop();
        activity.onAuthSuccess(response.accessToken());
    }

    /** The next poll; one at a time, however many answers arrive. */
    public void schedule() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, POLL_INTERVAL_MS);
    }

    public void stop() {
        nonce = null;
        handler.removeCallbacks(this);
    }

    @Override
    public void onDetach() {
        stop();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putString("state_telegram_nonce", nonce);
        outState.putLong("state_telegram_deadline", deadline);
    }

    /** A login waited for before the recreation is asked about again at once. */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        nonce = savedInstanceState.getString("state_telegram_nonce");
        deadline = savedInstanceState.getLong("state_telegram_deadline");
        if (nonce != null) {
            handler.post(this);
        }
    }
}
