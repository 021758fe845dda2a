package unnamed;

/** An element of a QueueFile: its position and data length. */
public final class QueueFileElement {
    public final int position;
    public final int length;

    public QueueFileElement(int position, int length) {
        this.position = position;
        this.length = length;
    }
}
