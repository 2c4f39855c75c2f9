/*
 * Splits an int into four big-endian bytes, with the highest byte first.
 */
package unnamed;

public class ByteUtils2 {

    public static byte[] intToBytes(int value) {
        byte[] b = new byte[4];
        // The byte cast keeps only the low eight bits, so negative remainders still give the right
        // byte.
        b[3] = (byte) (value % (1 << 8));
        value = value >> 8;
        b[2] = (byte) (value % (1 << 8));
        value = value >> 8;
        b[1] = (byte) (value % (1 << 8));
        value = value >> 8;
        b[0] = (byte) (value % (1 << 8));
        return b;
    }
}
