/*
 * Starts the app from a launcher intent, follows each screen it opens to the last one, and prints
 * that screen's title and texts, plus those of any dialog left showing.
 */
package com.xy.ytt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.xy.ytt.ui.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app in its host, Robolectric, against the stand-in server,
 * launches StartActivity as the launcher does and prints the screen it reaches.
 * Run with: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        waitFor(() -> true);
        Intent next;
        // Each started activity is built from its own intent in turn, until a screen starts no
        // other.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            waitFor(() -> true);
        }
        System.out.println("=== " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\" (server " + server.baseUrl() + ")");
        System.out.println(texts(screen.getWindow().getDecorView()));
        // Only the most recent dialog is checked, and it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog over it");
            System.out.println(texts(dialog.getWindow().getDecorView()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class comes from the intent's component name, so only explicit intents can be
            // followed.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
