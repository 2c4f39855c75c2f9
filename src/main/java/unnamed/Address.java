package unnamed;

/**
 * Raw address bytes, encodable as Base64.
 */
public class Address {

    public final byte[] bytes;


    /**
     * Keeps the given array itself, not a copy.
     */
    public Address(byte[] address) {

        this.bytes = address;
    }


    public final String toBase64() {

        return ByteUtils.encodeBase64(this.bytes);
    }
}
