package app.tasks;

import com.ixvovio.naghmay.activity.MyDownloadsActivity;

import kotlin.jvm.functions.Function0;

public final class OpenMyDownloadsTask implements Function0<Object> {
    public final MyDownloadsActivity activity;

    public OpenMyDownloadsTask(MyDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Delegates to the static handler on MyDownloadsActivity. invoke() always returns null.
        MyDownloadsActivity.handleCallback(activity);
        return null;
    }
}
