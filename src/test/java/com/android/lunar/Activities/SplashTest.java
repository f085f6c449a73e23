/*
 * Launches Splash through the package's launcher intent and checks the version text and the
 * full-screen flag. It then checks the timed hand-off: nothing has started at 1600 ms, but by 1700
 * ms WebActivity has started and Splash is finishing. The started WebActivity must then load the
 * home page.
 */
package com.android.lunar.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.lunar.Control.ControlCenter;
import com.android.lunar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void launcherShowsVersionFullScreenThenOpensTheWebPage() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertEquals("Version 3.5", ((TextView) splash.findViewById(R.id.txtview_splash_version)).getText().toString());
        // The flag is masked out of the window attributes, and a nonzero result means full screen
        // was set.
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Advancing the main looper 1600 ms and then another 100 ms places the splash delay
        // between 1600 and 1700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // The home page is expected, so the hand-off intent may carry no url extra and no last
        // page may be stored.
        assertEquals(ControlCenter.HOME_PAGE, shadowOf(web.webView).getLastLoadedUrl());
    }
}
