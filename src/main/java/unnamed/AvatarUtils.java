package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import okhttp3.Request;
import okhttp3.Response;

import org.pritetec.aceminsk.R;

/**
 * Shows a user's initials on a round view and, when the user has an avatar, loads the picture
 * off the main thread and puts it in place of the initials.
 */
public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static void bind(TextView view, String initials, Long userId, Long avatarVersion) {
        AppContainer container = AppContainer.from(view.getContext());
        String url = userId == null || avatarVersion == null ? null
                : container.baseUrl + "users/" + userId + "/avatar?v=" + avatarVersion;
        boolean pictureShown = view.getBackground() instanceof RoundedBitmapDrawable;
        // The same picture, still in place, is not loaded again.
        if (pictureShown && url != null && url.equals(view.getTag())) return;
        // A picture of another user, or of an older version, goes.
        if (pictureShown) view.setBackgroundResource(R.drawable.bg_avatar);
        view.setText(initials);
        view.setTag(url);
        if (url == null) return;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (Response response = container.httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    byte[] bytes = response.body().bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception ignored) {
                // the initials stay
            }
            Bitmap loaded = bitmap;
            view.post(() -> {
                // A view rebound to another user meanwhile keeps its own picture.
                if (loaded == null || !url.equals(view.getTag())) return;
                RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(view.getResources(), loaded);
                round.setCircular(true);
                view.setBackground(round);
                view.setText("");
            });
        }).start();
    }

    public static void applyAvatar(TextView view, String initials, Long userId, Long avatarVersion) {
        bind(view, initials, userId, avatarVersion);
    }
}
