/*
 * Clears the named system property, ignores any Throwable, and returns "".
 */
package unnamed;

public final class SystemProps {
  public static String clearSystemProperty(String key) {
      try {
          System.clearProperty(key);
      } catch (Throwable ill) {
      }
      return "";
  }
}
