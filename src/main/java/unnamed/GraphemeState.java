/*
 * Tracks a walk through MetadataNode objects that starts at a fixed root, keeping a cursor, a
 * state byte and the previous code point.
 */
package unnamed;

public final class GraphemeState {
    public final MetadataNode rootNode;
    public MetadataNode currentNode;
    public int cursor;
    public byte state;
    public MetadataNode pendingNode;
    public int previousCodePoint;

    public GraphemeState(MetadataNode rootNode) {
        this.state = 1;
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    /**
     * Returns to the root, state 1 and cursor 0, but keeps pendingNode and previousCodePoint.
     */
    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.cursor = 0;
    }

    public final boolean isVariationSequence() {
        MetadataTable metadata = this.currentNode.data.getMetadata();
        int offset = metadata.fieldOffset(6);
        // A zero offset means field 6 is absent, so only the previous code point can make this
        // true.
        if (offset != 0 && metadata.buffer.get(offset + metadata.position) != 0) {
            return true;
        }

        // 65039 is U+FE0F, the emoji presentation selector
        return this.previousCodePoint == 65039;
    }
}
