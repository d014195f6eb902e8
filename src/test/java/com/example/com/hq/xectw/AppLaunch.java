package com.example.com.hq.xectw;

import static com.example.com.hq.xectw.AppTestSupport.launch;
import static com.example.com.hq.xectw.AppTestSupport.settle;
import static com.example.com.hq.xectw.AppTestSupport.texts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, against the stand-in server (in this process unless
 * -Dxectw.server points at one): two launches, as a user opening the app twice (the first shows the
 * guide, the second the home page). Each screen's texts are printed and its picture saved as
 * target/launch-N.png. Not part of the test run: mvn test -Dtest=AppLaunch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @Test
    public void launchTwice() throws Exception {
        for (int n = 1; n <= 2; n++) {
            Activity screen = launch();
            settle();
            // The real sleep lets network answers from other threads arrive. The second settle
            // then runs the looper so those answers reach the screen before it is read.
            Thread.sleep(500);
            settle();
            View decor = screen.getWindow().getDecorView();
            System.out.println("== launch " + n + ": " + screen.getClass().getSimpleName());
            System.out.println(String.join(" | ", texts(decor)));
            // The bitmap takes the laid-out decor's size, so the window must be drawn after
            // settling. At xhdpi's 2x density, 360dp is 720 pixels wide.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory. FileOutputStream throws if target/
            // does not exist there.
            File png = new File("target/launch-" + n + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getPath());
        }
    }
}
