package unnamed;

/** The platform from API 34 on. */
public final class CurrentPlatformImpl extends PlatformImpl {
}
