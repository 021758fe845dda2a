package unnamed;

/** A value a suspended call waits for. */
public interface PendingValue {
}
