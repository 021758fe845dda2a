package unnamed;

/** An emoji whose metadata is a flatbuffer table. */
public interface EmojiMetadata {
    MetadataTable getMetadata();
}
