package com.garrilix.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.garrilix.server.CallShowServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program: launches the manifest's launcher activity in Robolectric, follows the screens it
 * opens, prints the last screen's view tree with its texts and writes target/screen.png where
 * Robolectric's native graphics load (x86_64).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // The app's server replacement answers the app's requests on this machine.
        CallShowServer server = CallShowServer.start(new File(CallShowServer.DEFAULT_CATALOGUE));
        // -DtoolSwitch=0 or 1 makes the server's config pick the show or the tool flow.
        if (Integer.getInteger("toolSwitch", -1) >= 0) {
            server.config().addProperty("toolSwitch", Integer.getInteger("toolSwitch"));
        }
        // Native graphics (the PNG) only where their library is built for this machine: x86_64, not Arm Linux.
        boolean x86 = "amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch"));
        System.setProperty("robolectric.graphicsMode", x86 ? "NATIVE" : "LEGACY");
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Robolectric's media player plays no real media: every source is a 3 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(intent, 0);
        Activity activity = null;
        String name = ri.activityInfo.name;
        // Follows the screens that each one opens, as the system would, up to a few hops.
        for (int hop = 0; hop < 6 && name != null; hop++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Next screen " + name + " is not in the build");
                break;
            }
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Started " + name);
            intent = null;
            // Network answers come back on other threads: let real and looper time pass together.
            for (int i = 0; i < 120 && intent == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (Boolean.getBoolean("agree")) agree(activity);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            name = intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "  ");
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null) {
                    System.out.println("Dialog " + f.getClass().getName());
                    dump(f.getView(), "  ");
                }
            }
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No screenshot: Robolectric's native graphics do not load on " + System.getProperty("os.arch"));
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** With -Dagree=true the user taps "agree" on the first-run agreement prompt. */
    private static void agree(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return;
        Fragment f = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("UserAgreementDialog");
        if (f != null && f.getView() != null && f.isResumed()) {
            System.out.println("Tapped agree");
            f.requireView().findViewById(com.norrelix.home.R.id.btn_agree).performClick();
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
