/*
 * Contract for testing text between two indices against state obtained from createState.
 */
package unnamed;

public interface TextMatcher {
    Object createState();
    boolean matches(CharSequence text, int fromIndex, int toIndex, MatchState state);
}
