package unnamed;

import java.nio.ByteBuffer;

/** A flatbuffer table: its buffer and its position in it. */
public final class MetadataTable {
    public ByteBuffer buffer;
    public int position;

    /**
     * The offset of the field at vtableOffset from the table's position, or 0 when the table does
     * not hold that field.
     */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
