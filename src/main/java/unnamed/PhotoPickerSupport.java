package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** Whether the system photo picker exists below API 33: the SDK extension version of Android R. */
public final class PhotoPickerSupport {
    private PhotoPickerSupport() {
    }

    /** Call on API 30 or later only. */
    public static int extensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
