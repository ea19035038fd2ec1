package com.tm.giperTm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tm.giperTm.activities.WelcomeActivity;
import com.tm.giperTm.v2.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (not a test; see README): the stand-in server, then WelcomeActivity as the launcher
 * opens it, and each activity the app starts in turn until MainActivity. Each screen's texts are
 * printed and its picture written to target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        File dir = new File(System.getProperty("basedir", "."), "target/start");
        dir.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        for (int screen = 1; intent != null; screen++) {
            Activity activity = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            settle();
            View decor = activity.getWindow().getDecorView();
            String name = screen + "-" + activity.getClass().getSimpleName();
            System.out.println(name + ": " + texts(decor));
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // Fresco fades a fetched image in from its first drawing on, by the looper's clock: no
            // frames are drawn here, so one drawing starts the fades, and the picture follows them.
            decor.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = activity instanceof MainActivity ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Lets the screen fetch and show what it asks the server for: three seconds of looper time. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
