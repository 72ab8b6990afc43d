package y7;

import com.ixvovio.naghmay.activity.SplashActivity;

import app.tasks.OpenHomeFromSplashTask;

import o2.q_2;

/**
 * The list server could not be reached: Home all the same.
 */
public final class SplashDoneCallback implements q_2.a_2 {
    public final SplashActivity activity;

    public SplashDoneCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        new OpenHomeFromSplashTask(activity).invoke();
    }
}
