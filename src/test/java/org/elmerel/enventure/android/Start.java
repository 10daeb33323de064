package org.elmerel.enventure.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start here: launches the manifest's launcher activity under Robolectric, the app's
 * host, and prints the screen that shows and its visible text. Run with
 * {@code mvn -q test -Dtest=Start}; it is not part of the test suite.
 */
public class Start extends EnventureTestCase {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity screen = launch(launcher);
        System.out.println("Showing: " + screen.getClass().getName());
        System.out.println(visibleText(screen.getWindow().getDecorView()));
    }
}
