package unnamed;

import java.util.HashMap;

/** The encoder of each registered type. */
public final class EncoderConfig {
    public final HashMap<Class<?>, Object> encoders = new HashMap<>();

    public void register(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
    }
}
