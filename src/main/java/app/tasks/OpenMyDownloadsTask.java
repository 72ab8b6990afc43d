package app.tasks;

import com.ixvovio.naghmay.activity.MyDownloadsActivity;

public final class OpenMyDownloadsTask implements k8.a_2 {
    public final MyDownloadsActivity activity;

    public OpenMyDownloadsTask(MyDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b() {
        // Delegates to the static handler on MyDownloadsActivity. b() always returns null.
        MyDownloadsActivity.handleCallback(activity);
        return null;
    }
}
