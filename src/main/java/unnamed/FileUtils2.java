/*
 * Reads a text file inside a directory as UTF-8 and returns its lines joined with no separator, or
 * null when the file does not exist.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils2 {
    public static String readFileLines(String filePath, String fileName) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        try {
            File permDir = new File(filePath, fileName);
            if (!permDir.exists()) {
                return null;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(permDir), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a file holding
                // "a\nb" returns "ab".
                sb.append(line);
            }

        } catch (IOException e) {
        } finally {
            // An IOException is swallowed, so the result may hold only the lines read before it;
            // the reader is closed either way.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }
        }

        return sb.toString();
    }
}
