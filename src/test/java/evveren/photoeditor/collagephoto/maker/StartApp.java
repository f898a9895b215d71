/*
 * Walks the app from its launcher activity to MainActivity, following each started intent to the
 * next screen and saving a PNG of every screen. The servers are started by HomeHosts with store
 * version "1.0". Each pass builds the activity from the intent, idles the looper and saves a
 * picture of the screen. It then polls for the next started activity up to 200 times, 50 ms apart,
 * which is about 10 seconds of both wall time and looper time. The walk ends when MainActivity is
 * reached or no intent appears in time.
 */
package evveren.photoeditor.collagephoto.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (`mvn -q test -Dtest=StartApp`; the test run skips it): the launcher activity with
 * the host stand-ins, run until MainActivity shows; a PNG of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The store version matches, so the home screen shows no update dialog in its picture.
        HomeHosts hosts = new HomeHosts(HomeHosts.CONFIG, "1.0");
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The screen number prefixes each file name, for example 1-SplashActivity.png, so the
        // files sort in visiting order.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String name = activity.getClass().getSimpleName();
            System.out.println("Reached " + name + ", screen " + save(activity, screen + "-" + name));
            // Cleared so the outer loop ends unless polling finds a new start.
            intent = null;
            // There is no polling on MainActivity, so it is always the last screen saved.
            for (int i = 0; i < 200 && intent == null && !name.equals("MainActivity"); i++) {
                // The real sleep gives the server threads time to answer, and idleFor advances the
                // looper clock by the same 50 ms so delayed posts also run.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        hosts.close();
    }

    /**
     * Draws the decor view at its current size, so it needs a laid-out view: a zero width or
     * height makes createBitmap throw.
     */
    static File save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // <build dir>/screens: target/screens unless a build dir is given
        File dir = new File(new File(StartApp.class.getResource("/robolectric.properties").toURI())
                .getParentFile().getParentFile(), "screens");
        // mkdirs is harmless when the folder already exists, so repeated runs overwrite files of
        // the same name.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
