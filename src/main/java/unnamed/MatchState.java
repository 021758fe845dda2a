package unnamed;

/** A TextMatcher's state between calls. */
public interface MatchState {
}
