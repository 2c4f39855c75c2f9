/*
 * Runnable base that carries an optional name, null when built without one.
 */
package unnamed;

public abstract class DelayTask implements Runnable {
    private String mName;

    public DelayTask(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public DelayTask() {
    }
}
