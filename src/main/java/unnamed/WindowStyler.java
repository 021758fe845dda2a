package unnamed;

import android.view.View;
import android.view.Window;

/** Applies the status and navigation bar styles to a window (RequestTask kind 0). */
public interface WindowStyler {
    void apply(BarStyle statusBar, BarStyle navigationBar, Window window, View root, boolean statusBarDark,
               Boolean navigationBarDark);
}
