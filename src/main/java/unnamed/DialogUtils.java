package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

public final class DialogUtils {
    private DialogUtils() {
    }

    public static ColorStateList tintList(Context context, int colorRes) {
        return ColorStateList.valueOf(context.getColor(colorRes));
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
