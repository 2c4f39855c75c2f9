/*
 * Loads a text file into a JSONArray, one string element per line, with readJsonArray choosing
 * which file. A sessionLog path is tried first when str matches, and otherwise the path is built
 * from str and two ints from com.apm.insight.u958.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;

public class JsonFileUtils {
    private static SessionLog sessionLog;

    public static JSONArray readJsonArray(String str) {
        // Only when sessionLog is set and str matches this value is its path used; if that read
        // throws, the Throwable is passed on with the tag "NPTH_CATCH" and the code falls through
        // to the indexed path below.
        if (sessionLog != null && com.apm.insight.u958.ᔋ().equals(str)) {
            try {
                return readJsonFile(sessionLog.getPath());
            } catch (Throwable e) {
                com.apm.insight.ucb1.ሙ().ᙌ("NPTH_CATCH", e);
            }
        }
        int fileIndex = com.apm.insight.u958.क़().Ꮊ();
        int fileCount = com.apm.insight.u958.क़().ᔋ();
        // Any Throwable from building the path or reading the file makes the result null.
        try {
            return readJsonFile(com.apm.insight.l.u10bd.ሙ(str, fileIndex, fileCount).getAbsolutePath());
        } catch (Throwable e) {
            com.apm.insight.ucb1.ሙ().ᙌ("NPTH_CATCH", e);
            return null;
        }
    }

    /**
     * Returns null for a null or empty path or on an IOException, and an empty array for an empty
     * file. Other Throwables are rethrown, and reader is passed to com.apm.insight.l.u754.ሙ on
     * every exit.
     */
    public static JSONArray readJsonFile(String str) {
        BufferedReader reader = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray array = new JSONArray();
                reader = new BufferedReader(new FileReader(str));
                File file = new File(str);
                // only the last 512000 characters of a large file are read
                if (file.length() > 512000) {
                    // After this skip the reader can land mid-line, so the first element may be
                    // the tail of a line.
                    reader.skip(file.length() - 512000);
                }
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        array.put(line);
                    } else {
                        com.apm.insight.l.u754.ሙ(reader);
                        return array;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                com.apm.insight.l.u754.ሙ(reader);
            } catch (Throwable e) {
                com.apm.insight.l.u754.ሙ(reader);
                throw e;
            }
        }
        return null;
    }
}
