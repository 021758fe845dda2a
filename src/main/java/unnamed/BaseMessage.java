package unnamed;

/** Base of the network messages; the argument is unused. */
public abstract class BaseMessage {
    public BaseMessage(int unused) {
    }
}
