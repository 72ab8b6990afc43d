package y7;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixvovio.naghmay.R;

import o2.q_2;

/**
 * Asks the list server (the list_url setting) for the naghma list; answers on the main thread.
 */
public final class StartupLoader {
    public static void load(Activity activity, q_2.b_2 onLoaded, q_2.a_2 onFailed) {
        Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.GET,
                activity.getString(R.string.list_url), null, onLoaded::a, error -> onFailed.a()));
    }
}
