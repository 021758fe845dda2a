package unnamed;

import android.os.Build;

/** The device's API level. */
public final class DeviceInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
