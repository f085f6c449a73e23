/*
 * Splash screen that shows the build's version name and can hide the status and navigation bars.
 * After 1.7 seconds it opens WebActivity and finishes itself, so back does not return here.
 */
package com.android.lunar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.lunar.BuildConfig;
import com.android.lunar.Control.ControlCenter;
import com.android.lunar.R;
import com.android.lunar.databinding.ActivitySplashBinding;

public class Splash extends AppCompatActivity {

    TextView version;
    ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySplashBinding.inflate(getLayoutInflater());
        // The full-screen setup is wrapped in try, so a failure there only logs a trace and the
        // splash still shows.
        if (ControlCenter.ACTIVATE_FULL_SCREEN_IN_SPLASH) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
            setContentView(binding.getRoot());

        this.version = this.findViewById(R.id.txtview_splash_version);

        version.setText(String.format("Version %s", BuildConfig.VERSION_NAME));
        version.setVisibility(View.VISIBLE);

        int SPLASH_TIME_OUT = 1700;
        // A Handler built without a Looper binds to the calling thread, the main thread here, so
        // the redirect runs on the UI thread.
        new Handler().postDelayed(() -> {

            Intent openWebActivity = new Intent(Splash.this, WebActivity.class);
            startActivity(openWebActivity);
            finish();

        }, SPLASH_TIME_OUT);
    }
}
