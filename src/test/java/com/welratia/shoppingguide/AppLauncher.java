/*
 * Starts IndexActivity under Robolectric against the stub server that AppTestBase runs, waits
 * until the screen has loaded, prints its visible texts and saves a PNG of it.
 */
package com.welratia.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app767538.R;

import com.welratia.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The README's start command (not a test: surefire runs it only by name): IndexActivity against
 * the stubs/ server, printing the texts the screen shows and writing target/index-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        IndexActivity activity = startApp();
        View screen = activity.getWindow().getDecorView();
        ImageView logo = (ImageView) activity.findViewById(R.id.image_title_today_logo);
        // Loaded means the title logo has a drawable and some visible text starts with ¥, which is
        // when prices have arrived; waitFor fails the run if this never happens.
        waitFor(() -> logo.getDrawable() != null && texts(screen).stream().anyMatch(text -> text.startsWith("¥")));
        // One more second of main-looper time lets pending layout and image work settle before the
        // capture.
        idle(Duration.ofSeconds(1));
        System.out.println("IndexActivity shows: " + texts(screen));
        // The bitmap matches the decor view, which is about 720 by 1280 px under the configured
        // 360x640 dp xhdpi screen, drawn in native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A path relative to the working directory, so its target folder must already exist there.
        try (OutputStream png = new FileOutputStream("target/index-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/index-screen.png");
    }
}
