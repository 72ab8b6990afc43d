/*
 * Function0 callback that starts HomeActivity from the stored SplashActivity and then finishes the
 * splash so Back does not return to it. invoke always returns null.
 */
package app.tasks;

import android.content.Intent;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class OpenHomeFromSplashTask implements Function0<Object> {
    public final SplashActivity activity;

    public OpenHomeFromSplashTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
        return null;
    }
}
