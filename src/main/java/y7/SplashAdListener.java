/*
 * Handles a successful list response without reading its body. It shows the interstitial with
 * OpenHomeFromSplashTask as the task to run, so the splash reaches Home by way of the ad.
 */
package y7;

import com.android.volley.Response;
import com.ixvovio.naghmay.activity.SplashActivity;

import app.tasks.OpenHomeFromSplashTask;

import org.json.JSONObject;

import q7.AdManager;

/**
 * The list server answered: the interstitial, then Home.
 */
public final class SplashAdListener implements Response.Listener<JSONObject> {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AdManager.INSTANCE.showInterstitial(activity, new OpenHomeFromSplashTask(activity));
    }
}
