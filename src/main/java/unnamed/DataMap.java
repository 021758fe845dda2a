package unnamed;

import java.util.HashMap;

/** A push message's data payload: its string values by key. */
public final class DataMap extends HashMap<String, String> {
    public DataMap(int capacity) {
        super(capacity);
    }
}
