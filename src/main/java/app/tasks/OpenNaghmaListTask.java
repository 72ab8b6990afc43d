package app.tasks;

import android.content.Intent;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.NaghmaListActivity;

/**
 * Opens NaghmaListActivity from the HomeActivity that encloses the stored click listener. b()
 * always returns null.
 */
public final class OpenNaghmaListTask implements k8.a_2 {
    public final HomeActivity.NaghmaListClickListener listener;

    public OpenNaghmaListTask(HomeActivity.NaghmaListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object b() {
        // this$0 is the HomeActivity that encloses the click listener
        listener.this$0.startActivity(new Intent(listener.this$0, NaghmaListActivity.class));
        return null;
    }
}
