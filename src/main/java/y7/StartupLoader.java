/*
 * Sends one GET to the address in the list_url string resource and hands the parsed JSON object to
 * onLoaded or the error to onFailed.
 */
package y7;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixvovio.naghmay.R;

import org.json.JSONObject;

/**
 * Asks the list server (the list_url setting) for the naghma list; answers on the main thread.
 */
public final class StartupLoader {
    public static void load(Activity activity, Response.Listener<JSONObject> onLoaded,
            Response.ErrorListener onFailed) {
        // A new Volley queue is made on every call, and the null request body makes this a plain
        // GET.
        Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.GET,
                activity.getString(R.string.list_url), null, onLoaded, onFailed));
    }
}
