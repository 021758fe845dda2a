package unnamed;

/** The platform below API 34. */
public final class LegacyPlatformImpl extends PlatformImpl {
}
