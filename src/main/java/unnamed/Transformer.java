package unnamed;

import java.util.List;

/** Transforms a list under a key. */
public interface Transformer {
    Object transform(Object key, List list);
}
