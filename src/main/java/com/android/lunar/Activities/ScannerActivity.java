/*
 * Starts the ZXing barcode and QR scanner as soon as the screen opens and again on each button
 * tap. It turns a scanned text into a search URL that WebActivity opens. The dark-theme preference
 * is read before setContentView so the theme applies to the inflated layout. Results come back
 * through onActivityResult, which lowers ControlCenter.LOAD_LAST_WEBPAGE, starts WebActivity and
 * then finishes this screen.
 */
package com.android.lunar.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.android.lunar.Control.ControlCenter;
import com.android.lunar.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ScannerActivity extends BaseActivity {
    Button scanBtn;
    /**
     * Shadows BaseActivity's field of the same name; this one is filled from PreferenceManager's
     * default preferences.
     */
    SharedPreferences preferences;
    boolean UseFlashLight=false;
    String urlPrefix="https://google.com/search?q=";
    String urlsuffix="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences= PreferenceManager.getDefaultSharedPreferences(this);
        if(preferences.getBoolean("darktheme",false))
            setTheme(R.style.DarkThemeSettings);

            setContentView(R.layout.activity_scanner);
        scanBtn = findViewById(R.id.btnScan);
        scanBtn.setOnClickListener(view -> startScan()
        );
        startScan();
        onBackPressedCallback= new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ScannerActivity.this.finishAffinity();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    private void startScan() {
        IntentIntegrator intentIntegrator=new IntentIntegrator(this);
        intentIntegrator.setPrompt("Scan barcode or QR Code");
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setTorchEnabled(UseFlashLight);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult intentResult=IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
        if(intentResult!=null)
        {
            // Null contents means the scanner returned without a code, for example after the user
            // backed out of it.
            if(intentResult.getContents()==null)
            {
                Toast.makeText(getBaseContext(),"Scanning cancelled",Toast.LENGTH_SHORT).show();
            }
            else
            {

                Toast.makeText(this,intentResult.getContents()+" "+intentResult.getFormatName(),Toast.LENGTH_SHORT).show();

                    // The shared static flag is always left false whenever a scan result opens
                    // WebActivity.
                    if(ControlCenter.LOAD_LAST_WEBPAGE)
                    {
                        ControlCenter.LOAD_LAST_WEBPAGE=false;
                    }
                    Intent intent = new Intent(this, WebActivity.class);
                    // scanned text goes into the query string, so it is encoded
                    intent.putExtra("url", urlPrefix+Uri.encode(intentResult.getContents())+urlsuffix);
                    startActivity(intent);
                    finish();
                    Log.d("Scan result get content",intentResult.getContents());
                    Log.d("Scan result formatname",intentResult.getFormatName());
            }
        }
        else
        {
            // parseActivityResult returns null for request codes other than the scanner's, so
            // unrelated results end up here.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
