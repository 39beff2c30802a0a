/*
 * Drives MainActivity through Robolectric's full setup as a single test and reports the first
 * screen in two ways: the text of its visible views on standard output, then one picture of the
 * activity with any showing dialog drawn on top. A dialog has its own window outside the
 * activity's view tree, so it is printed and drawn separately from the decor view. The NATIVE
 * graphics mode lets the Canvas calls below do real rendering.
 */
package com.daltalor.android;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host builds CaptionApp from the manifest and launches
 * MainActivity; this prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the main looper so messages posted during setup have run before the views and the
        // latest dialog are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen");
        View root = activity.getWindow().getDecorView();
        print(root);
        // getLatestDialog gives null when no dialog was ever shown, and a dialog that was shown
        // and then dismissed fails isShowing, so either way only the screen is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        try {
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw, which lands in the catch below.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                Canvas canvas = new Canvas(bitmap);
                // Centres the dialog over the screen image, e.g. a 1080x1920 screen and a 900x600
                // dialog shift by (1080-900)/2 = 90 and (1920-600)/2 = 660.
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== wrote target/screen.png");
        } catch (Throwable e) {
            System.out.println("== no PNG: " + e);
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden text
        // never prints.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
