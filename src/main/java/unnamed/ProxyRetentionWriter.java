/*
 * Result listener that, whatever result arrives, stores the enabled flag given at construction
 * under proxy_retention in the app's preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionWriter implements ResultListener {
    public final Context context;
    public final boolean enabled;

    public ProxyRetentionWriter(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void onResult(ResultData result) {
        // the app's default preferences file
        SharedPreferences.Editor edit = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        edit.putBoolean("proxy_retention", enabled);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call does not block.
        edit.apply();
    }
}
