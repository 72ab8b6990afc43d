package app.tasks;

import android.content.Intent;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.PlayActivity;

public final class OpenHomeFromPlayTask implements k8.a_2 {
    public final PlayActivity activity;

    public OpenHomeFromPlayTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b() {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing removes PlayActivity from the back stack, so Back from HomeActivity does not
        // return to it.
        activity.finish();
        return null;
    }
}
