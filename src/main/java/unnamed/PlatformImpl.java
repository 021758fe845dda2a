package unnamed;

/** The platform PlatformProvider picks by API level. */
public abstract class PlatformImpl {
}
