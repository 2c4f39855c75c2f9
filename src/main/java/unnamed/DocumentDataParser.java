/*
 * Turns one text-document JSON object into a DocumentData: the loop runs a switch over
 * FIELD_NAMES, each recognised key overwrites one local, and the locals, including untouched
 * defaults, go to the DocumentData constructor at the end. Only the box position and box size are
 * multiplied by scale; font size, line height, baseline shift and stroke width are passed on as
 * read.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.DocumentData.Justification;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();
  /**
   * Case numbers in parse line up with the positions of these keys, so case 0 handles "t" and case
   * 12 handles "sz"; adding or reordering a key means renumbering the switch too.
   */
  private static final JsonReader.u1219 FIELD_NAMES =
      JsonReader.u1219.ሙ("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

  private DocumentDataParser() {}

  @Override
  public DocumentData parse(JsonReader reader, float scale) throws IOException {
    // Any key missing from the JSON keeps these defaults: null text, font and boxes, zero sizes
    // and colours, CENTER justification, and stroke drawn over fill.
    String text = null;
    String fontName = null;
    float fontSize = 0f;
    Justification justification = Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;
    boolean strokeOverFill = true;
    PointF boxPosition = null;
    PointF boxSize = null;

    reader.Ⴝ();
    while (reader.ዾ()) {
      switch (reader.ᛥ(FIELD_NAMES)) {
        case 0:
          text = reader.ᇑ();
          break;
        case 1:
          fontName = reader.ᇑ();
          break;
        case 2:
          fontSize = (float) reader.ᗙ();
          break;
        case 3:
          int justificationInt = reader.ན();
          justification = Justification.CENTER;
          // Values from 0 up to CENTER's ordinal pick the enum constant at that position; a
          // negative or larger value keeps CENTER instead of going out of range in values().
          if (justificationInt <= justification.ordinal() && justificationInt >= 0) {
            justification = Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.ན();
          break;
        case 5:
          lineHeight = (float) reader.ᗙ();
          break;
        case 6:
          baselineShift = (float) reader.ᗙ();
          break;
        case 7:
          fillColor = ParserUtils.parseColor(reader);
          break;
        case 8:
          strokeColor = ParserUtils.parseColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.ᗙ();
          break;
        case 10:
          strokeOverFill = reader.Ꮁ();
          break;
        case 11:
          reader.ࡑ();
          // Both values are scaled as read, so with scale 2 the values 10 and 20 give a box
          // position of (20, 40); case 12 does the same for width and height.
          float x = (float) reader.ᗙ() * scale;
          float y = (float) reader.ᗙ() * scale;
          reader.ಱ();
          boxPosition = new PointF(x, y);
          break;
        case 12:
          reader.ࡑ();
          float width = (float) reader.ᗙ() * scale;
          float height = (float) reader.ᗙ() * scale;
          reader.ಱ();
          boxSize = new PointF(width, height);
          break;
        default:
          reader.ਸ਼();
          reader.ਖ਼();
      }
    }

    reader.ݔ();

    return new DocumentData(
        text,
        fontName,
        fontSize,
        justification,
        tracking,
        lineHeight,
        baselineShift,
        fillColor,
        strokeColor,
        strokeWidth,
        strokeOverFill,
        boxPosition,
        boxSize);
  }
}
