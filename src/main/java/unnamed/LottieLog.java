/*
 * Static entry points that route error, info, warning and debug messages to one shared
 * DefaultLottieLogger, created when the class loads.
 */
package unnamed;

public class LottieLog {

  private static com.airbnb.lottie.uea5 logger = new DefaultLottieLogger();

  public static void logError(String message, Throwable exception) {
    logger.త(message, exception);
  }

  public static void logInfo(String message) {
    logger.ᙌ(message);
  }

  public static void logWarning(String message, Throwable exception) {
    logger.ᑍ(message, exception);
  }

  public static void logDebug(String message) {
    logger.ሙ(message);
  }
}
