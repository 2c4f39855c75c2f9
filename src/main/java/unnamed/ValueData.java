/*
 * Pairs a string value with an integer code and an expiry timestamp, all held in public mutable
 * fields.
 */
package unnamed;

class ValueData {

    /**
     * The expiry is the current epoch milliseconds plus 24*60*60*1000 = 86,400,000, a product that
     * fits in int before it is widened to long.
     */
    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 默认有效期为1天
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
