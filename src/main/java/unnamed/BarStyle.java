package unnamed;

import android.content.res.Resources;

/** A system bar's style as RequestTask's kind 0 reads it: it resolves itself from resources. */
public final class BarStyle {
    public ResourceHandler resourceHandler;

    public interface ResourceHandler {
        boolean handle(Resources resources);
    }
}
