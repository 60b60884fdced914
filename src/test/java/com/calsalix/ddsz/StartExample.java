/*
 * Screens are captured in launch order: the consent dialog right after setup, the splash once the
 * looper has run about 600 ms, and the home screen built from the intent the splash started.
 */
package com.calsalix.ddsz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ddjs.ddsz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.AppServer;
import server.FileServer;

/**
 * The start example (not a test): does the host's part. It starts the stand-in servers, creates
 * the application, launches the launcher activity, agrees to the terms and writes a screenshot of
 * each screen it reaches to target/screens/. Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {
    /**
     * Draws v at its current laid-out size into an ARGB_8888 bitmap and writes it as a PNG,
     * replacing any file with that name; a view with zero width or height makes createBitmap
     * throw.
     */
    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer().use();
        FileServer files = new FileServer();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        shot(consent.getWindow().getDecorView(), "1-consent");
        consent.findViewById(R.id.tv_yes).performClick();
        // Each round sleeps 30 ms of real time and advances the looper 100 ms, for at most 100
        // rounds. It stops early once the splash finishes, and round 5 takes the splash shot.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i == 5) {
                shot(splash.getWindow().getDecorView(), "2-splash");
            }
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(main.getWindow().getDecorView(), "3-home");
        server.stop();
        files.stop();
    }
}
