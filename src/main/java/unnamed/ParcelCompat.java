/*
 * Static wrappers that read typed values from a Bundle or an Intent through the androidx compat
 * helpers, which use the type-checked lookup on newer API levels.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;

import java.io.Serializable;

public final class ParcelCompat {
    private ParcelCompat() {
    }

    public static Serializable getSerializable(Bundle bundle, String key, Class<? extends Serializable> type) {
        return BundleCompat.getSerializable(bundle, key, type);
    }

    /** The "uri" extra. */
    public static Uri getUri(Intent intent) {
        return IntentCompat.getParcelableExtra(intent, "uri", Uri.class);
    }
}
