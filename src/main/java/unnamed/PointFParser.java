/*
 * Reads a point from JSON, multiplying both coordinates by scale. Arrays and objects are handed to
 * ParserUtils.parsePoint, a bare number starts an inline x, y pair, and any other token throws
 * IllegalArgumentException naming that token.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {}

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.យ();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return ParserUtils.parsePoint(reader, scale);
    }
    if (token == JsonReader.Token.BEGIN_OBJECT) {
      return ParserUtils.parsePoint(reader, scale);
    }
    if (token == JsonReader.Token.NUMBER) {
      // The first two numbers become x and y, so 3 and 4 with scale 2 give (6, 8); the loop below
      // then consumes any further entries.
      PointF point =
          new PointF((float) reader.ᗙ() * scale, (float) reader.ᗙ() * scale);
      while (reader.ዾ()) {
        reader.ਖ਼();
      }
      return point;
    }
    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }
}
