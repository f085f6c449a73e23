/*
 * Inflates activity_splash without a parent and keeps its root view for getRoot; the private
 * constructor leaves inflate as the only way to get an instance.
 */
package com.android.lunar.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.android.lunar.R;

/**
 * Stands in for the binding class that Gradle generates from res/layout/activity_splash.xml.
 */
public class ActivitySplashBinding {
    private final View root;

    private ActivitySplashBinding(View root) {
        this.root = root;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout params on the XML root are not applied at inflation time.
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public View getRoot() {
        return root;
    }
}
