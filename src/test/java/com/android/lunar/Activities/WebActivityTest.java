/*
 * Tests how WebActivity chooses its URL, the offline toast, the menu routing and sendBroadCast.
 * Each builds the activity with an optional url extra and reads the last URL the WebView shadow
 * loaded. The static ControlCenter switch is set back to true after use because it persists
 * between tests in the same process.
 */
package com.android.lunar.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;

import com.android.lunar.Control.ControlCenter;
import com.android.lunar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A null url still adds the key with a null value, which getStringExtra reads back as null.
     */
    private WebActivity start(String url) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private String loaded(WebActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void loadsExtraOrHomeAndReopensLastPageWhileSwitchedOn() {
        ControlCenter.LOAD_LAST_WEBPAGE = true;
        WebActivity first = start(null);
        assertEquals(ControlCenter.HOME_PAGE, loaded(first));
        // With Robolectric's default network no offline toast is expected.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("https://a.test/", loaded(start("https://a.test/")));

        // Calling the client's onPageFinished directly simulates a finished load and stores the
        // URL under LAST_PAGE.
        shadowOf(first.webView).getWebViewClient().onPageFinished(first.webView, "https://last.test/");
        assertEquals("https://last.test/", loaded(start("https://a.test/")));
        ControlCenter.LOAD_LAST_WEBPAGE = false;
        // With the switch off, the extra wins even though a last page is stored.
        assertEquals("https://a.test/", loaded(start("https://a.test/")));
        ControlCenter.LOAD_LAST_WEBPAGE = true;
    }

    @Test
    public void tellsTheUserWhenThereIsNoNetwork() {
        // A null active network makes the activity's connectivity check report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(null);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensScannerListAndFiles() {
        WebActivity activity = start(null);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        int[] items = {R.id.menu_scan, R.id.menu_list, R.id.menu_files};
        Class<?>[] screens = {ScannerActivity.class, ListMainActivity.class, FilesActivity.class};
        for (int i = 0; i < items.length; i++) {
            // getNextStartedActivity pops the queue, so each pass sees only the intent from its
            // own menu item.
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sendBroadCastReachesOnlyReceiversOfItsAction() {
        List<String> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        app.registerReceiver(receiver, new IntentFilter("PING"), Context.RECEIVER_NOT_EXPORTED);
        app.registerReceiver(receiver, new IntentFilter("OTHER"), Context.RECEIVER_NOT_EXPORTED);
        // The broadcast must carry the given action and reach only the receiver registered for
        // PING.
        start(null).sendBroadCast(app, "PING");
        // Broadcasts are delivered on the main looper, so it is idled before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("PING"), received);
    }
}
