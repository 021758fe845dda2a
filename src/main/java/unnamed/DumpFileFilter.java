/*
 * Filename filter whose test is chosen by the kind byte given at construction: name prefixes for
 * kinds 0, 1, 3 and 4, an exact match against two trigger names for kind 2, and heap-dump
 * extensions for any other value.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class DumpFileFilter implements FilenameFilter {
    public final byte kind;

    public DumpFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (kind) {
            case 0:
                return name.startsWith("aqs.");
            case 1:
                return name.startsWith(".ae");
            case 2:
                {
                    // Kind 2 rebuilds the two-name list on each call and accepts only a name equal
                    // to one of them.
                    Object[] triggerNames = {"trigger-heap-dump-generated", "trigger-heap-dump-collection-enabled"};
                    ArrayList<Object> list = new ArrayList<>(2);
                    for (int i = 0; i < 2; i++) {
                        Object triggerName = triggerNames[i];
                        Objects.requireNonNull(triggerName);
                        list.add(triggerName);
                    }
                    return Collections.unmodifiableList(list).contains(name);
                }
            case 3:
                return name.startsWith("event");
            case 4:
                // Names ending in an underscore are rejected, so event1 passes but event_ does
                // not.
                return name.startsWith("event") && !name.endsWith("_");
            default:
                // Extensions are compared after lowercasing, so dump.HPROF also matches.
                return name.toLowerCase().endsWith(".hprof")
                        || name.toLowerCase().endsWith(".perfetto-java-heap-dump");
        }
    }
}
