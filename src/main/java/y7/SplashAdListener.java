package y7;

import com.ixvovio.naghmay.activity.SplashActivity;

import app.tasks.OpenHomeFromSplashTask;

import o2.q_2;

import q7.AdManager;

/**
 * The list server answered: the interstitial, then Home.
 */
public final class SplashAdListener implements q_2.b_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        AdManager.INSTANCE.showInterstitial(activity, new OpenHomeFromSplashTask(activity));
    }
}
