/*
 * Launches underworld after a host reset and draws its decor view into a PNG at target/screen.png.
 * NATIVE graphics mode makes the drawing produce real pixels. The decor view must already have a
 * nonzero size, since createBitmap throws on a width or height of 0. The relative path depends on
 * the working directory, and a missing target folder makes FileOutputStream throw. The quality
 * value is ignored for lossless PNG output.
 */
package com.ObneNor.red.lovely.hd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app on its Robolectric host as a phone would and saves what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Host.reset();
        underworld activity = Host.launch();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
