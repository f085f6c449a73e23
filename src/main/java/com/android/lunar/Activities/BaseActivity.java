/*
 * Base activity that ScannerActivity and ListMainActivity extend. onCreate caches the application
 * context and opens a private preferences file named after the package. It also offers a network
 * check and a helper that broadcasts a bare action. Subclasses assign the shared back-press
 * callback field and then register it with the dispatcher.
 */
package com.android.lunar.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public Context mContext;
    SharedPreferences preferences;

    OnBackPressedCallback onBackPressedCallback;
    BroadcastReceiver connectionStatusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which is reported as offline; a network that is still
        // connecting already counts as connected.
        if (info != null) {
            return info.isConnectedOrConnecting();
        }
        return false;
    }


    public void sendBroadCast(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

}
