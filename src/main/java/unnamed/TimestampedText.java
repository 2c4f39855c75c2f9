/*
 * Pairs a string with the wall-clock time in milliseconds at which create was called.
 */
package unnamed;

/**
 * 带时间戳的文字
 */

public class TimestampedText {

    public String text; // 文字
    public long timestamp; // 文字产生时间

    public static TimestampedText create(String text){
        TimestampedText timestampedText = new TimestampedText();
        timestampedText.text = text;
        // Uses wall-clock time, so the value can jump if the device clock changes.
        timestampedText.timestamp = System.currentTimeMillis();
        return timestampedText;
    }

}
