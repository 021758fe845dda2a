package unnamed;

/** A node of the emoji metadata tree; data is the emoji it ends. */
public final class MetadataNode {
    public EmojiMetadata data;
}
