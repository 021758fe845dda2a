/*
 * Picks the platform implementation once, at class load: the legacy one below API level 34, and
 * the current one otherwise, including when the SDK level is unknown.
 */
package unnamed;

public abstract class PlatformProvider {
    public static final PlatformImpl impl;


    static {
        Integer sdkInt = DeviceInfo.sdkInt;

        impl = (sdkInt != null && sdkInt.intValue() < 34)
                ? new LegacyPlatformImpl()
                : new CurrentPlatformImpl();
    }

    public PlatformProvider() {
    }

    public PlatformProvider(int i) {
    }
}
