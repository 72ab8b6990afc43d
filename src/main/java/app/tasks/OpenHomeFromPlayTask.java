/*
 * Function0 callback that starts HomeActivity from the stored PlayActivity and then finishes that
 * PlayActivity so it leaves the back stack. invoke always returns null.
 */
package app.tasks;

import android.content.Intent;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.PlayActivity;

import kotlin.jvm.functions.Function0;

public final class OpenHomeFromPlayTask implements Function0<Object> {
    public final PlayActivity activity;

    public OpenHomeFromPlayTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
        return null;
    }
}
