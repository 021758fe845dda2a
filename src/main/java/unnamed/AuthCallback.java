package unnamed;

import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.network.dto.AuthResponse;
import org.pritetec.aceminsk.network.dto.TelegramLoginStart;

import retrofit2.Call;

/**
 * Sign-in answers: 0 the code was sent to the phone in extra, 1 the code was accepted, 2 a Telegram
 * login started, 3 a Telegram poll for the nonce in extra. Errors show the server's message.
 */
public final class AuthCallback extends ApiCallback {
    public final AuthActivity activity;
    public final String extra;
    public final byte kind;

    public AuthCallback(AuthActivity activity, String extra, byte kind) {
        super(activity);
        this.activity = activity;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        switch (kind) {
            case 0:
                // The code step opens only if the user is still signing in by phone.
                ((PhoneMethodHandler) activity.methodHandlers.get(AuthMethod.PHONE)).phone = extra;
                if (activity.currentMethod.getType() == AuthMethod.PHONE) {
                    activity.authHandler.setCodeInput(true);
                }
                break;
            case 1:
                activity.onAuthSuccess(((AuthResponse) result).accessToken());
                break;
            case 2:
                ((TelegramMethodHandler) activity.methodHandlers.get(AuthMethod.TELEGRAM))
                        .onStarted((TelegramLoginStart) result);
                break;
            default:
                ((TelegramMethodHandler) activity.methodHandlers.get(AuthMethod.TELEGRAM))
                        .onChecked(extra, (AuthResponse) result);
                break;
        }
    }
}
