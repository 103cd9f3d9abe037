/*
 * Starts the app as the launcher does: it resolves the MAIN/LAUNCHER activity of the package and
 * builds it with that intent. It then follows up to three screens. For each one it waits for the
 * screen to start another, prints the screen's class name and visible text, and builds the next
 * screen from the intent that was started. The walk ends early when a screen starts nothing within
 * its wait.
 */
package com.meltelio.weiyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the manifest's launcher activity as Android does, with the
 * stand-in server, and prints what the screen shows as it goes from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends ScreenSupport {
    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is used. Its class name is set on the intent, so the built activity sees
        // an explicit launch intent.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        for (int step = 0; step < 3 && activity != null; step++) {
            // Each screen gets at most 100 rounds of about 30 ms each to start the next one.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                waitFor(() -> true);
                Thread.sleep(30);
            }
            System.out.println("screen: " + activity.getClass().getName() + "\n" + screenText(activity));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // When nothing was started, activity becomes null and the outer loop stops.
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
