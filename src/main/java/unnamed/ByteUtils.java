/*
 * Static byte helpers. The random two-byte and four-byte generators draw from one shared
 * SecureRandom, which is created lazily. concat joins arrays, and the number converters write
 * values low byte first. Base64 output has no padding and no line breaks.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

public class ByteUtils {
    public static volatile SecureRandom secureRandom;
    private static final char HEX_CHARS[] = "0123456789ABCDEF".toCharArray();

    /**
     * This uses double-checked locking. The volatile field lets the unlocked first read return an
     * instance that is already built. The second null check, inside the lock, stops two racing
     * threads from each creating one.
     */
    public static SecureRandom getSecureRandom() {
        if (secureRandom != null)
            return secureRandom;

        synchronized (ByteUtils.class) {
            if (secureRandom == null)
                secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    /**
     * The first pass sums the part lengths. The first part is then copied into a buffer of that
     * total size, and each later part is appended at offset m. For {1,2} and {3}, the total is 3,
     * copyOf gives {1,2,0}, and 3 is written at index 2. With no arguments, it returns null.
     */
    public static byte[] concat(byte[]... bs) {
        int i = 0;
        int j = bs.length;
        for (int k = 0; k < j; k++) {
            byte[] array = bs[k];
            i += array.length;
        }
        byte[] result = null;
        int m = 0;
        int n = (bs).length;
        for (int index = 0; index < n; index++) {
            byte[] part = bs[index];
            if (result == null) {
                result = Arrays.copyOf(part, i);
                m = part.length;
            } else {
                System.arraycopy(part, 0, result, m, part.length);
                m += part.length;
            }
        }
        return result;
    }


    public final static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static byte[] randomTwoBytes() {
        byte[] result = new byte[2];
        ByteUtils.getSecureRandom().nextBytes(result);
        return result;
    }

    public static byte[] randomFourBytes() {
        byte[] result = new byte[4];
        ByteUtils.getSecureRandom().nextBytes(result);
        return result;
    }

    /**
     * Bytes are written little-endian. For example, 0x0102L gives buffer[0]=0x02, buffer[1]=0x01
     * and zeros after that.
     */
    public static byte[] longToBytes(long x) {
        byte[] buffer = new byte[8];
        buffer[0] = (byte) x;
        buffer[1] = (byte) (x >> 8);
        buffer[2] = (byte) (x >> 16);
        buffer[3] = (byte) (x >> 24);
        buffer[4] = (byte) (x >> 32);
        buffer[5] = (byte) (x >> 40);
        buffer[6] = (byte) (x >> 48);
        buffer[7] = (byte) (x >> 56);
        return buffer;
    }

    public static byte[] shortToBytes(short s) {
        byte[] buffer = new byte[2];
        buffer[0] = (byte) s;
        // The right shift sign-extends, but the cast keeps only the low 8 bits. So -1 gives {0xFF,
        // 0xFF}.
        buffer[1] = (byte) (s >> 8);
        return buffer;

    }

    /**
     * Only the low 8 bits of each char are kept. So 'A' (0x41) and U+0141 both become 0x41.
     */
    public static byte[] charsToBytes(char c1, char c2) {
        byte[] buffer = new byte[2];
        buffer[0] = (byte) (c1 & 0xFF);
        buffer[1] = (byte) (c2 & 0xFF);
        return buffer;
    }

    public static byte[] byteToArray(byte b) {
        byte[] buffer = new byte[1];
        buffer[0] = b;
        return buffer;
    }
}
