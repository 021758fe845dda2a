/*
 * Fixed-size, read-only window over a BaseList, from offset up to, but not including, an end
 * index. Reads are bounds-checked against the window and then shifted by offset into the source.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends BaseList implements RandomAccess {
    public final BaseList source;
    public final int offset;
    public final int size;

    public SubListView(BaseList source, int offset, int toExclusive) {
        super(0);
        this.source = source;
        this.offset = offset;
        // The range is validated against the source size before the window size is taken from it.
        Checks.checkRange(offset, toExclusive, source.getSize());
        this.size = toExclusive - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int n = this.size;
        boolean inRange = false;
        if (index >= 0 && index < n) {
            inRange = true;
        }

        if (!inRange) {
            throw new IndexOutOfBoundsException(
                    TextUtil.formatPair(index, n, "index: ", ", size: "));
        } else {
            // Example: offset 3, index 2 reads source index 5.
            return this.source.get(this.offset + index);
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Checks.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;

        // Nested windows point straight at the original source with the combined offset. Example:
        // offset 3 and subList(1, 4) gives source range 4 to 7.
        return new SubListView(source, fromIndex + offset, offset + toIndex);
    }
}
