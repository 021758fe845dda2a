package unnamed;

/** Receives the value an EventOptions binds. */
public interface ValueBinder {
    void bind(String value, Object extra, boolean flag);
}
