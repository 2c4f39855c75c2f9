package unnamed;

/** One of the AES keys that the server names by position in a response ("poiuhjkl"). */
public class CipherKey {
    private final String key;

    public CipherKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
