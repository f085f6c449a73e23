/*
 * Drives ScannerActivity through zxing's IntentIntegrator round trip: each test reads the scan
 * request that the activity started, then feeds back a result intent with receiveResult. A
 * successful scan must toast the text and format, start WebActivity with a search URL and finish.
 * A cancelled scan must start nothing and let the button scan again. A dark theme preference must
 * give a non-light theme.
 */
package com.android.lunar.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import com.android.lunar.Control.ControlCenter;
import com.android.lunar.R;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera is a device: each test hands back the result intent that zxing's CaptureActivity
 * would give for the scan that ScannerActivity started.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    /**
     * The scanned text hello world appears after the search prefix with its space encoded as %20.
     */
    private final String searchUrl = "https://google.com/search?q=hello%20world";

    /**
     * Returns the pending scan intent and clears the started-activity queue, so a later
     * getNextStartedActivity sees only what follows the result.
     */
    private Intent nextScan(ScannerActivity scanner) {
        var scan = shadowOf(scanner).getNextStartedActivityForResult();
        // The request code shows the start came from IntentIntegrator, whose result parsing only
        // accepts this code.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        shadowOf(scanner).clearNextStartedActivities();
        return scan.intent;
    }

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private ScannerActivity start() {
        return Robolectric.buildActivity(ScannerActivity.class).setup().get();
    }

    @Test
    public void scanResultOpensItsSearchPage() {
        ControlCenter.LOAD_LAST_WEBPAGE = true;
        // A stored last page with the switch on, and still the page must load the scanned search
        // URL, as asserted below.
        preferences.edit().putString(WebActivity.LAST_PAGE, "https://last.test/").commit();
        ScannerActivity scanner = start();
        Intent scan = nextScan(scanner);
        assertEquals("Scan barcode or QR Code", scan.getStringExtra("PROMPT_MESSAGE"));
        // The default of true makes this fail unless the activity set the extra to false
        // explicitly.
        assertFalse(scan.getBooleanExtra("TORCH_ENABLED", true));

        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "hello world").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals("hello world QR_CODE", ShadowToast.getTextOfLatestToast());
        Intent web = shadowOf(scanner).getNextStartedActivity();
        assertEquals(searchUrl, web.getStringExtra("url"));
        assertTrue(scanner.isFinishing());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(searchUrl, shadowOf(page.webView).getLastLoadedUrl());
        // The static switch outlives this test, so it is set back to its default.
        ControlCenter.LOAD_LAST_WEBPAGE = true;
    }

    @Test
    public void cancelledScanOpensNothingAndTheButtonScansAgain() {
        ScannerActivity scanner = start();
        // A cancelled capture returns no data intent, hence null.
        shadowOf(scanner).receiveResult(nextScan(scanner), Activity.RESULT_CANCELED, null);
        assertEquals("Scanning cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        scanner.findViewById(R.id.btnScan).performClick();
        // Clicking btnScan must start a fresh scan with the same request code.
        nextScan(scanner);
    }

    @Test
    public void darkThemePreferenceAndBackLeavesTheApp() {
        preferences.edit().putBoolean("darktheme", true).commit();
        ScannerActivity scanner = start();
        TypedValue light = new TypedValue();
        scanner.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        // isLightTheme resolves to 0 for a dark theme, which shows the darktheme preference was
        // applied.
        assertEquals(0, light.data);

        scanner.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(scanner.isFinishing());
    }
}
