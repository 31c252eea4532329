/*
 * Walks the app from its launcher activity through each screen it opens by itself, under
 * Robolectric with native graphics, and saves one picture per screen. A single Intent variable
 * carries the walk: each screen is built from the activity the previous one started. The walk ends
 * when a screen starts nothing or after MAX_SCREENS screens. KeyServer.start runs before the first
 * screen is built.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import keyserver.KeyServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (README "Start"; run by `mvn -Pstart test`, not
 * part of the test suite): the key server stand-in runs (the SQL Server stand-in loads on the first
 * connection), the manifest's launcher activity starts as Android starts it, and each screen it
 * reaches on its own is drawn into target/screens/NN-<activity>.png. No input is given, so nothing
 * passes the licence gate.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Bounds the walk so a chain of screens that keeps opening new ones still ends. With 10,
     * pictures are numbered 01 to 10.
     */
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        KeyServer.start();
        File screens = new File("target/screens");
        screens.mkdirs();
        // With no launcher intent this is null, and the loop never runs, so no pictures are saved.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            // Each intent must name its component explicitly, and that class must be an Activity,
            // or asSubclass throws.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // %02d zero-pads the number so files sort in visiting order, e.g. 03-X.png for a third
            // screen of class X.
            File picture = new File(screens, String.format("%02d-%s.png", n, screen.getSimpleName()));
            // Cleared so the wait below sees only activities started by this screen.
            intent = null;
            // the screen works on its own (its replies come on other threads) until it opens the next one
            for (int i = 0; i < 200 && intent == null && !activity.isFinishing(); i++) {
                // Each pass sleeps 50 ms of real time for work on other threads and advances the
                // main looper 100 ms. Its 200 passes cap the wait at about 10 real and 20 looper
                // seconds.
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                // After 21 passes (about a second) the screen is drawn once, so a screen that
                // stays is pictured after its first replies.
                if (i == 20) {
                    draw(activity, picture);
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // a screen that moved on early (or stayed) is drawn as it was left
            if (intent == null || !picture.exists()) {
                draw(activity, picture);
            }
            // One more look after drawing, since the loop also ends on the pass limit or when the
            // screen finishes. If it is still null, the walk stops.
            if (intent == null) {
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Start: screen " + n + " " + screen.getName());
        }
    }

    private static void draw(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so an unlaid window is saved as a 1x1 picture rather
        // than failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument. try-with-resources closes the stream even when
            // compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
