/*
 * Handles a failed list request by invoking OpenHomeFromSplashTask directly, without any
 * interstitial. A server that is down or unreachable still moves the splash on to Home.
 */
package y7;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvovio.naghmay.activity.SplashActivity;

import app.tasks.OpenHomeFromSplashTask;

/**
 * The list server could not be reached: Home all the same.
 */
public final class SplashDoneCallback implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashDoneCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new OpenHomeFromSplashTask(activity).invoke();
    }
}
