package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback: a 2xx answer goes to onSuccess with its body; an error answer or a network
 * failure goes to onFailure with the HTTP code (0 without an answer) and the server's message.
 */
public abstract class BaseCallback implements Callback {
    public final CallbackOwner owner;

    public BaseCallback(CallbackOwner owner) {
        this.owner = owner;
    }

    public abstract void onSuccess(Call call, Object result);

    public void onFailure(int code, String message) {
        owner.showError(code, message);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            onSuccess(call, response.body());
            return;
        }
        String message = null;
        try {
            JsonObject error = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            if (error.has("message")) message = error.get("message").getAsString();
        } catch (Exception ignored) {
            // an error body that is not the server's JSON carries no message
        }
        onFailure(response.code(), message);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        onFailure(0, null);
    }
}
