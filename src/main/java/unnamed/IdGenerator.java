/*
 * Builds a 22-character identifier from a random UUID's 16 bytes plus one extra byte.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    public static final byte versionFlag = Byte.parseByte("01110000", 2);
    public static final byte versionMask = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] data = buffer.array();

        // The first byte's high nibble is forced to 7; the original byte is kept at the end.
        data[16] = data[0];
        data[0] = (byte) ((data[0] & versionMask) | versionFlag);

        // Flag 11 is URL-safe, no padding and no wrap; 17 bytes give 23 characters, and keeping 22
        // keeps 132 bits, ending with the high nibble of the byte saved at index 16.
        String base64 = new String(Base64.encode(data, 11), Charset.defaultCharset());
        return base64.substring(0, 22);
    }
}
