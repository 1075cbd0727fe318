/*
 * Starts the app the way the launcher would and follows it from screen to screen. For each
 * activity it lets the looper run until the screen starts another activity or stops changing,
 * prints the screen's visible texts and saves a PNG of it. When a screen starts nothing but shows
 * a visible "Agree" text, the run taps it and waits again. The run ends at the first screen that
 * starts no other activity.
 */
package com.zenrevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's default includes leave it out): starts the app as its host would (launcher intent, then each activity it starts),
 * prints what each screen shows and saves target/&lt;n&gt;-&lt;Activity&gt;.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Activity> previous = null;
        // The loop ends when intent is null, that is, when a screen started nothing even after any
        // "Agree" tap. n numbers the screens in the printed output and in the PNG file names.
        for (int n = 1; intent != null; n++) {
            // The class comes from the intent's component, so every started intent must be
            // explicit.
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            // Pauses the old screen before the new one is set up, then stops it afterwards. This
            // matches Android's order when one activity starts another. The old screen is
            // destroyed only if it called finish.
            if (previous != null) previous.pause();
            ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (previous != null) {
                previous.stop();
                if (previous.get().isFinishing()) previous.destroy();
            }
            previous = controller;
            Activity activity = controller.get();
            intent = settle(activity);
            show(n, activity);
            // The "Agree" text is searched for only when the screen started nothing on its own.
            View agree = intent == null ? find(activity.getWindow().getDecorView(), "Agree") : null;
            if (agree != null) {
                System.out.println("-> click \"Agree\"");
                agree.performClick();
                // If the tap starts no activity either, intent stays null and the run ends after
                // this screen.
                intent = settle(activity);
            }
        }
    }

    /** Lets the main looper run in step with real time until the app starts an activity or the screen's texts stay the same for 2 s (at most 10 s). */
    static Intent settle(Activity activity) throws InterruptedException {
        List<String> last = null;
        int same = 0;
        for (int i = 0; i < 100 && same < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            List<String> texts = new ArrayList<>();
            texts(activity.getWindow().getDecorView(), texts);
            // The count starts again whenever the texts differ from the previous snapshot. The
            // first snapshot never matches, because last starts as null.
            same = texts.equals(last) ? same + 1 : 0;
            last = texts;
            Thread.sleep(100);
        }
        return null;
    }

    static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== " + n + " " + activity.getClass().getSimpleName() + " | title: " + activity.getTitle());
        for (String text : texts) System.out.println("   " + text);
        // The bitmap takes the decor view's laid-out size, so the window must be laid out with a
        // non-zero size. The file goes into target/, which must already exist or FileOutputStream
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/" + n + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   [" + file + "]");
    }

    /**
     * Depth first, in child order. Any view that is not VISIBLE is skipped together with its whole
     * subtree, and empty texts are left out.
     */
    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Returns the first visible TextView, in depth-first order, whose text is exactly equal to the
     * given text. Returns null if there is none.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
