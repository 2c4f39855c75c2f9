/*
 * Reads one Lottie polystar shape from a JsonReader. While reader.ዾ() is true, selectName matches
 * the next name against NAMES and the matching case parses the value into a local; unmatched names
 * fall to the default branch. The collected values then go to the PolystarShape constructor. A key
 * that never appears leaves its value null, hidden false, and reversed at the value derived from
 * parameter d.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class PolystarShapeParser {

    /**
     * selectName returns indexes into this list, which the switch cases 0 to 10 rely on; a new key
     * must be appended and given a matching case.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    static PolystarShape parseStar(  JsonReader reader, LottieComposition composition, int d) throws IOException {

        String name = null;
        PolystarShape.Type type = null;
        CoverInfo points = null;
        KeyframeSource<PointF, PointF> position = null;
        CoverInfo rotation = null;
        CoverInfo innerRadius = null;
        CoverInfo outerRadius = null;
        CoverInfo innerRoundedness = null;
        CoverInfo outerRoundedness = null;
        boolean hidden = false;
        // reversed is true exactly when the direction value is 3, both for this default and for a
        // "d" key read later, which overrides it.
        boolean reversed = d == 3;

        while (reader.ዾ()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.ᇑ();
                    break;
                case 1:
                    // The "sy" value is mapped through Type.forValue; an unknown value yields
                    // whatever forValue returns for it.
                    type = PolystarShape.Type.forValue(reader.ན());
                    break;
                case 2:
                    points = AnimatableValueParser.parseAnimatable(reader, composition, false);
                    break;
                case 3:
                    // Position ("p") is parsed as point keyframes, unlike the other animated
                    // values.
                    position = PointKeyframeParser.parse(reader, composition);
                    break;
                case 4:
                    rotation = AnimatableValueParser.parseAnimatable(reader, composition, false);
                    break;
                case 5:
                    // Both radii ("or", "ir") use parseAnimatableFloat; points, rotation and both
                    // roundedness values use parseAnimatable with false.
                    outerRadius = AnimatableValueParser.parseAnimatableFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = AnimatableValueParser.parseAnimatable(reader, composition, false);
                    break;
                case 7:
                    innerRadius = AnimatableValueParser.parseAnimatableFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = AnimatableValueParser.parseAnimatable(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.Ꮁ();
                    break;
                case 10:
                    reversed = reader.ན() == 3;
                    break;
                default:
                    reader.ਸ਼();
                    reader.ਖ਼();
            }
        }

        // The constructor takes inner radius before outer radius, and inner roundedness before
        // outer, unlike the key order in NAMES.
        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden, reversed);
    }
}
