package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: while it runs the button is disabled and shows the seconds
 * left; at the end (or on cancel) it shows its first text again and is enabled.
 */
public class CountdownTimer {
    private final TextView view;
    private final int seconds;
    private final CharSequence text;
    private CountDownTimer timer;

    public CountdownTimer(TextView view, int seconds) {
        this.view = view;
        this.seconds = seconds;
        this.text = view.getText();
    }

    public void start() {
        cancel();
        view.setEnabled(false);
        view.setText(seconds + "s");
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public boolean isRunning() {
        return timer != null;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            reset();
        }
    }

    private void reset() {
        timer = null;
        view.setEnabled(true);
        view.setText(text);
    }
}
