/*
 * Reads the "ef" array of a JSON object into an effect group. Each array item is an object parsed
 * by parseItem, and the last item yielding a group wins. Keys other than "ef", and items that
 * don't match, are skipped, and null is returned when nothing matches.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser2 {

  private static final JsonReader.u1219 efNames = JsonReader.u1219.ሙ("ef");

  @Nullable static com.airbnb.lottie.model.content.u1219 parse(JsonReader reader, com.airbnb.lottie.ua36 composition) throws IOException {
    com.airbnb.lottie.model.content.u1219 group = null;
    while (reader.ዾ()) {
      // Index 0 is "ef". Any other key's name and value are skipped.
      switch (reader.ᛥ(efNames)) {
        case 0:
          reader.ࡑ();
          while (reader.ዾ()) {
            com.airbnb.lottie.model.content.u1219 newGroup = parseItem(reader, composition);
            if (newGroup != null) {
              // A later matching item replaces an earlier one, and non-matching items leave the
              // current group as it is.
              group = newGroup;
            }
          }
          reader.ಱ();
          break;
        default:
          reader.ਸ਼();
          reader.ਖ਼();
      }
    }
    return group;
  }

  private static final JsonReader.u1219 typeValueNames = JsonReader.u1219.ሙ("ty", "v");

  @Nullable private static com.airbnb.lottie.model.content.u1219 parseItem(JsonReader reader, com.airbnb.lottie.ua36 composition)
      throws IOException {
    boolean match = false;
    com.airbnb.lottie.model.content.u1219 group = null;

    reader.Ⴝ();
    while (reader.ዾ()) {
      switch (reader.ᛥ(typeValueNames)) {
        case 0:
          // only a type of 0 lets the following value be parsed
          if (reader.ན() == 0) {
            match = true;
          } else {
            match = false;
          }
          break;
        case 1:
          // Because match is set only while reading "ty", a "v" that comes before "ty" in the same
          // object is skipped.
          if (match) {
            // The group wraps what EffectValueParser reads from the "v" value.
            group = new com.airbnb.lottie.model.content.u1219(EffectValueParser.parse(reader, composition));
          } else {
            reader.ਖ਼();
          }
          break;
        default:
          reader.ਸ਼();
          reader.ਖ਼();
      }
    }
    reader.ݔ();
    return group;
  }
}
