package unnamed;

import android.content.Context;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Push state of the app: the refresh MainActivity offers while it is resumed (PushService runs it
 * when a message arrives) and the device token. As a Callback it takes the token registration's
 * answer, which needs nothing: a failed registration is made again at the next start.
 */
public final class PushRegistry implements Callback {
    public static SettingsAction foregroundListener;

    /** Keeps the token and, with a signed-in user, registers it with the server. */
    public static void saveToken(Context context, String token) {
        context.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putString("token", token).apply();
        AppContainer container = AppContainer.from(context);
        if (container.session.getToken() == null) return;
        container.userRepository.registerPushToken(Map.of("token", token)).enqueue(new PushRegistry());
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
