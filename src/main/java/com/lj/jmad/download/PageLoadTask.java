/*
 * Off the main thread, GETs the saved host plus /related/ plus the record id and reads the body as
 * a JSON array of strings; back on the main thread, the callback gets onSuccess with the ids or
 * onError.
 */
package com.lj.jmad.download;

import android.os.AsyncTask;

import com.lj.jmad.ui.DSWV;
import com.lj.jmad.util.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ids of the records related to one record from the ad server.
 */
public class PageLoadTask extends AsyncTask<Void, Void, List<String>> {

    public interface LoadCallback {
        void onSuccess(List<String> ids);

        void onError();
    }

    private final DSWV activity;
    private final String id;
    private final LoadCallback callback;

    public PageLoadTask(DSWV activity, String id, LoadCallback callback) {
        this.activity = activity;
        this.id = id;
        this.callback = callback;
    }

    /**
     * Null when the request or the parse fails.
     */
    @Override
    protected List<String> doInBackground(Void... params) {
        // The activity serves only as the Context for reading the host.
        byte[] body = NetworkClient.get(PrefsStore.loadHost(activity) + "/related/" + id);
        if (body == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(new String(body, StandardCharsets.UTF_8));
            List<String> ids = new ArrayList<String>();
            for (int i = 0; i < array.length(); i++) {
                // getString turns numbers into text, so [7] gives "7"; an array [] gives an empty
                // list and onSuccess, while a non-array body or a failed request gives null and
                // onError.
                ids.add(array.getString(i));
            }
            return ids;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> ids) {
        if (ids == null) {
            callback.onError();
        } else {
            callback.onSuccess(ids);
        }
    }
}
