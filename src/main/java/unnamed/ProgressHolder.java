/*
 * Wraps a single replaceable Progress object; Progress keeps min, max and current as independent
 * ints with no checks, so nothing keeps current between min and max.
 */
package unnamed;

public class ProgressHolder {

    /**
     * Null until setProgress runs, so getProgress returns null before then.
     */
    private Progress progress;

    public void setProgress(Progress p) {
        this.progress = p;
    }

    public Progress getProgress() {
        return progress;
    }

    public static class Progress {
        private int min;
        private int max;
        private int current;

        public int getCurrent() {
            return current;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getMax() {
            return max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMin() {
            return min;
        }
    }
}
