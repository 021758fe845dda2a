package unnamed;

import java.util.HashSet;

/** The pairs PairSetHeader adds to its prefix; guarded by the set itself. */
public final class PairRegistry {
    public final HashSet<HeaderPair> entries = new HashSet<>();
}
