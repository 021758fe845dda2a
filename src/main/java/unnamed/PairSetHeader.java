/*
 * Builds a space-separated key/value string from two parts: a prefix fixed at construction from a
 * given set, plus the registry's pairs, which are read again on each describe call.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PairSetHeader {
    public final PairRegistry store;
    public final String prefix;

    /**
     * The set is joined at once, so later changes to it do not affect the prefix.
     */
    public PairSetHeader(Set<HeaderPair> set, PairRegistry registry) {
        String joined = PairSetHeader.joinEntries(set);
        this.prefix = joined;
        this.store = registry;
    }

    public static String joinEntries(Set<HeaderPair> entries) {
        StringBuilder sb = new StringBuilder();
        Iterator<HeaderPair> iterator = entries.iterator();
        while (iterator.hasNext()) {
            HeaderPair entry = iterator.next();
            // Each pair becomes key/value, and pairs are joined by single spaces in the set's
            // iteration order, so pairs (a,1) and (b,2) give a/1 b/2.
            sb.append(entry.key).append('/').append(entry.value);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        String prefix = this.prefix;
        PairRegistry store = this.store;
        Set<HeaderPair> pairs;
        synchronized ((HashSet) store.entries) {
            pairs = Collections.unmodifiableSet((HashSet) store.entries);
        }
        // When the registry has no pairs, only the prefix is returned, with no trailing space.
        if (pairs.isEmpty()) {
            return prefix;
        }
        StringBuilder sb = new StringBuilder(prefix).append(' ');
        Set<HeaderPair> currentPairs;
        synchronized ((HashSet) store.entries) {
            currentPairs = Collections.unmodifiableSet((HashSet) store.entries);
        }
        return sb.append(joinEntries(currentPairs)).toString();
    }
}
