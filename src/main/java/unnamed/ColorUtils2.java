/*
 * Blends two ARGB colours channel by channel for a given progress fraction.
 */
package unnamed;

/**
 * 颜色工具类
 */
public class ColorUtils2 {
    /**
     * 颜色的过渡
     *
     * @param fraction   过渡进度 [0,1]
     * @param startColor 过渡开始的颜色
     * @param endColor   过渡结束的颜色
     */
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        // Each channel moves from start toward end by fraction times the gap, truncated by the int
        // cast. For example, alpha 0x00 to 0xFF at 0.5 gives 0 + (int) 127.5 = 127 (0x7F). The
        // four channels are then shifted back into place and ORed together.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }
}
