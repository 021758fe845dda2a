/*
 * An InputStream over one element of a QueueFile. It starts 4 bytes past the element's position,
 * tracks a position kept inside the file by wrap, and counts down the element's remaining length.
 * A read that runs past the file's end is split into two reads, and the second one resumes at
 * offset 16.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/** Reads data from an element. */
public final class QueueFileInputStream extends InputStream {
  public final QueueFile queueFile;
  public int position;
  public int remaining;

  public QueueFileInputStream(QueueFile queueFile, QueueFileElement element) {
    super();
    this.queueFile = queueFile;
    // Skips the 4 bytes before the element data. wrap folds the result back into the file if it
    // passes the end.
    this.position = queueFile.wrap(element.position + 4);
    this.remaining = element.length;
  }

  @Override
  public final int read(byte[] buffer, int offset, int count) throws IOException {
    if (buffer == null) {
      Preconditions.throwParameterIsNull("buffer");
      return 0;
    }
    // OR-ing offset and count is negative if either is negative, so one test covers both.
    if ((offset | count) < 0 || count > buffer.length - offset) {
      throw new ArrayIndexOutOfBoundsException();
    }

    if (remaining <= 0) {
      return -1;
    }
    // Never reads past the element, even if the caller's buffer is larger.
    if (count > remaining) {
      count = remaining;
    }

    int start = queueFile.wrap(position);
    int fileLength = queueFile.fileLength;
    RandomAccessFile file = queueFile.file;
    // Example: fileLength 4096, start 4090, count 10. firstPart is 6 bytes from 4090, and the
    // other 4 come from offset 16.
    if (start + count <= fileLength) {
      file.seek(start);
      file.readFully(buffer, offset, count);
    } else {
      // the data wraps around the end of the file
      int firstPart = fileLength - start;
      file.seek(start);
      file.readFully(buffer, offset, firstPart);
      file.seek(16L);
      file.readFully(buffer, offset + firstPart, count - firstPart);
    }
    // The new position is wrapped again so the next read starts inside the file.
    position = queueFile.wrap(position + count);
    remaining -= count;
    return count;
  }

  @Override
  public final int read() throws IOException {
    RandomAccessFile file = queueFile.file;
    // Only remaining == 0 ends the stream here, while the bulk read also treats negative values as
    // the end.
    if (remaining == 0) {
      return -1;
    }
    file.seek(position);
    int result = file.read();
    position = queueFile.wrap(position + 1);
    remaining--;
    return result;
  }
}
