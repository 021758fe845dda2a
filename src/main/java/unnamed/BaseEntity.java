/*
 * Static helpers that read a typed Serializable from an intent's extras and turn a content-type
 * string into an OkHttp media type.
 */
package unnamed;

import android.content.Intent;

import androidx.core.content.IntentCompat;

import java.io.Serializable;

import okhttp3.MediaType;

public abstract class BaseEntity {
    /** The intent's Serializable extra of that class, or null. */
    public static Serializable parseExtra(Intent intent, String key, Class<? extends Serializable> type) {
        return IntentCompat.getSerializableExtra(intent, key, type);
    }

    /**
     * Null when the string is not a well-formed media type.
     */
    public static MediaType parseType(String type) {
        return MediaType.parse(type);
    }
}
