package app.tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Its onErrorResponse does nothing when invoked.
 */
public final class EmptyCallback implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {

    }
}
