package unnamed;

import java.io.RandomAccessFile;

/** A file used as a ring buffer after its 16-byte header. */
public final class QueueFile {
    public RandomAccessFile file;
    public int fileLength;

    /** A position past the file's end wraps to the same distance past the header. */
    public int wrap(int position) {
        return position < fileLength ? position : 16 + position - fileLength;
    }
}
