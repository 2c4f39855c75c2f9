/*
 * Mutable pair of key and value strings, both null until set; setEnabled accepts a flag but stores
 * nothing.
 */
package unnamed;

public class KeyValueHolder {
    private String key;
    private String value;



    public void setKey(String name) {
        this.key = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public void setEnabled(boolean enabled) {
    }
}
