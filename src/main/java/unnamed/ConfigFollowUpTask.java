package unnamed;

/** Work that follows a loaded config, off the main thread. */
public class ConfigFollowUpTask extends Thread {

    public ConfigFollowUpTask(Runnable work) {
        super(work);
    }
}
