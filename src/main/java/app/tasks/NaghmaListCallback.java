/*
 * Turns a JSON response into NaghmaEntry objects for the list screen. Each element of the
 * "anthoms" array keeps only its name, url and size. The list is stored in NaghmaStore.entries and
 * then passed to setupAdapter. A JSONException, including one from a missing key, ends the parse:
 * nothing is stored and the noData view is shown instead.
 */
package app.tasks;

import android.view.View;

import com.android.volley.Response;
import com.ixvovio.naghmay.activity.NaghmaListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import w7.NaghmaEntry;
import x7.NaghmaStore;

public final class NaghmaListCallback implements Response.Listener<JSONObject> {
    public final NaghmaListActivity activity;

    public NaghmaListCallback(NaghmaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            ArrayList<NaghmaEntry> entries = new ArrayList<>();
            // A missing or non-array "anthoms" key throws JSONException here, before any entry is
            // built.
            JSONArray jsonArray = response.getJSONArray("anthoms");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Fields that are not kept are still read, so a missing key aborts the parse
                obj.getInt("anthom_id");
                String name = obj.getString("anthom_name");
                obj.getString("anthom_name_eng");
                obj.getString("anthom_artist");
                obj.getString("anthom_thumb");
                String url = obj.getString("anthom_url");
                String size = obj.getString("anthom_size");
                NaghmaEntry entry = new NaghmaEntry();
                entry.name = name;
                entry.url = url;
                entry.size = size;
                entries.add(entry);
            }

            // This runs only after every element has parsed, so a failure partway leaves the store
            // as it was.
            NaghmaStore.entries = entries;
            activity.setupAdapter(entries);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.binding.noData.setVisibility(View.VISIBLE);
        }
    }
}
