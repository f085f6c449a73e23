/*
 * Shows a URL in a WebView and offers a menu that opens the scanner, list and files screens. Every
 * finished page URL is written to the inherited preferences under LAST_PAGE, and onCreate reads
 * that value back when choosing what to load. While ControlCenter.LOAD_LAST_WEBPAGE is on, the
 * stored URL wins over the intent's url extra.
 */
package com.android.lunar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.lunar.Control.ControlCenter;
import com.android.lunar.R;

/**
 * The main screen: a page inside the app, and the menu to the other screens.
 */
public class WebActivity extends BaseActivity {
    static final String LAST_PAGE = "last_page";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load overwrites the stored URL, so the next onCreate sees only the
                // most recent page.
                preferences.edit().putString(LAST_PAGE, url).apply();
            }
        });
        // The toast is only a warning; the page is still loaded below whatever the connectivity.
        if (!isNetworkConnected(this)) {
            Toast.makeText(this, "No network connection", Toast.LENGTH_LONG).show();
        }
        String url = getIntent().getStringExtra("url");
        String lastPage = preferences.getString(LAST_PAGE, null);
        if (ControlCenter.LOAD_LAST_WEBPAGE && lastPage != null) {
            url = lastPage;
        } else if (url == null) {
            url = ControlCenter.HOME_PAGE;
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_scan) {
            startActivity(new Intent(this, ScannerActivity.class));
        } else if (id == R.id.menu_list) {
            startActivity(new Intent(this, ListMainActivity.class));
        } else if (id == R.id.menu_files) {
            startActivity(new Intent(this, FilesActivity.class));
        } else {
            // Unknown ids go to the superclass, and its answer is passed on; the three handled ids
            // return true to mark the selection consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
