package unnamed;

/** Where a BaseRequest comes from. */
public interface RequestSource {
}
