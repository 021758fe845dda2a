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
    public final void onResult(Object result) {
        SharedPreferences.Editor edit = ViewBindings.getPreferences(context).edit();
        edit.putBoolean("proxy_retention", enabled);
        edit.apply();
    }
}
