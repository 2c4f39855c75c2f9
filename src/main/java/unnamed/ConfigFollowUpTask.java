package unnamed;

/**
 * Runs after a config has arrived, off the main thread: records when the app last got its
 * config, then runs the optional follow-up.
 */
public class ConfigFollowUpTask extends Thread {
    private final Runnable followUp;

    public ConfigFollowUpTask(Runnable followUp) {
        this.followUp = followUp;
    }

    @Override
    public void run() {
        SpHelper.INSTANCE.putLong("KEY_CONFIG_TIME", System.currentTimeMillis());
        if (followUp != null) followUp.run();
    }
}
