/*
 * Shows the splash layout and starts StartupLoader with a splash ad listener and a done callback,
 * while preloading an interstitial.
 */
package com.ixvovio.naghmay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ixvovio.naghmay.R;

import q7.AdManager;

import v5.AdHelper;

import y7.SplashAdListener;
import y7.SplashDoneCallback;
import y7.StartupLoader;

public class SplashActivity extends Activity {

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StartupLoader.load(this, new SplashAdListener(this), new SplashDoneCallback(this));
        AdManager.INSTANCE.preloadInterstitial(this);
        // After 8000 ms a native ad is requested through AdHelper, whatever StartupLoader's
        // progress is by then.
        new Handler().postDelayed( () -> AdHelper.loadNativeAd(this), 8000);
    }
}
