/*
 * Runs as a single JUnit method under Robolectric. server() starts the shared stub before the
 * method runs. start() optionally stores a registered member, then launches the app and waits. It
 * then walks the decor view, printing the visible texts, and renders the view to a PNG.
 */
package net.qualavex.android.yue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the host's part only. Starts the API replacement, launches the manifest's
 * launcher activity with the manifest's Application, lets Splash's 2 s pass, prints the texts of
 * the screen that shows and writes it to target/screen.png. With -Dstart.loggedIn=true a member
 * is first registered on the replacement and stored as the app stores a login, so Home shows.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads the system property, so any value other than "true" skips the
        // login.
        if (Boolean.getBoolean("start.loggedIn")) {
            TestServer.logIn(2, "小张");
        }
        Activity screen = TestServer.launch();
        // Waits a further 1.5 s of wall time, during which each await pass idles the main looper
        // so answers from the stub reach the screen.
        long settle = System.currentTimeMillis() + 1500;
        TestServer.await(() -> System.currentTimeMillis() > settle);

        System.out.println("== screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips a view and its whole subtree when it is not shown or has no visible area, so
        // hidden pages and off-screen rows are left out; texts print in depth-first order.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
