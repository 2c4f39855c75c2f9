/*
 * Trims a string and turns quotes and line breaks into spaces.
 */
package app.device.collect;

public class StringSanitizer {

    static {
        String s = (String) Bridge.call(16777217, 0, 0L, "", new byte[]{});
    }

    public static String sanitize(String name) {
        // Null or empty input gives ""; trimming runs first, so a newline at either end is dropped
        // rather than turned into a space.
        if (name == null || name.length() <= 0) {
            return "";
        }
        name = name.trim();
        name = name.replace('\'', ' ');
        name = name.replace('\"', ' ');
        name = name.replace('\r', ' ');
        name = name.replace('\n', ' ');

        return name;
    }
}
