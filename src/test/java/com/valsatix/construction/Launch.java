/*
 * Renders the menu screen in a Robolectric test with native graphics, prints the text of each
 * visible TextView in its view tree, and writes the drawn decor view as a PNG under target, after
 * the contractor feed is served.
 */
package com.valsatix.construction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app at its launcher screen, MenuActivity, prints the texts it shows and writes
 * the screen to target/screen.png. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Screens.serve();
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        View screen = menu.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid-out size, and native graphics mode lets draw
        // paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so text inside a hidden container is
        // not printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Recursion goes depth first in child order, so the printed lines follow the layout's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
