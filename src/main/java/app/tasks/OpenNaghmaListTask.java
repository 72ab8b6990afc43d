package app.tasks;

import android.content.Intent;

import com.ixvovio.naghmay.activity.HomeActivity;
import com.ixvovio.naghmay.activity.NaghmaListActivity;

import kotlin.jvm.functions.Function0;

/**
 * Opens NaghmaListActivity from the HomeActivity that encloses the stored click listener.
 * invoke() always returns null.
 */
public final class OpenNaghmaListTask implements Function0<Object> {
    public final HomeActivity.NaghmaListClickListener listener;

    public OpenNaghmaListTask(HomeActivity.NaghmaListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // activity is the HomeActivity that encloses the click listener
        listener.activity.startActivity(new Intent(listener.activity, NaghmaListActivity.class));
        return null;
    }
}
