/*
 * Pairs a string value with an integer code and an expiry timestamp set one day after
 * construction.
 */
package unnamed;

/**
 * 记录value和code
 */
public class ValueRecord {

    public ValueRecord(String value, int code) {
        this.value = value;
        this.code = code;
        // 24*60*60*1000 = 86,400,000 ms is computed in int without overflow, then added to the
        // current epoch milliseconds.
        this.expired = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
    }

    public String value;

    public int code;

    /**
     * 过期时间戳
     */
    public long expired;

    @Override
    public String toString() {
        return "ValueData{" + "value='" + value + '\'' + ", code=" + code + ", expired=" + expired + '}';
    }
}
