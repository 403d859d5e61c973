package com.lj.jmad.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lj.jmad.m.AppRecord;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last record list that OpenService fetched, and how often each record was opened.
 */
public final class CacheStore {

    private static final String FILE = "jmad_cache";
    private static final String LIST = "list";
    private static final String COUNT_PREFIX = "count.";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the text when it is a JSON array of records; returns whether it was kept.
     */
    public static boolean saveList(Context context, String json) {
        try {
            new JSONArray(json);
        } catch (JSONException e) {
            return false;
        }
        return prefs(context).edit().putString(LIST, json).commit();
    }

    public static List<AppRecord> getRecords(Context context) {
        List<AppRecord> records = new ArrayList<AppRecord>();
        try {
            JSONArray array = new JSONArray(prefs(context).getString(LIST, "[]"));
            for (int i = 0; i < array.length(); i++) {
                records.add(new AppRecord(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
        }
        return records;
    }

    /**
     * The record's position in the list, or -1 when it is absent.
     */
    public static int findIndex(Context context, String id) {
        List<AppRecord> records = getRecords(context);
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The record with the id, or null when it is absent.
     */
    public static AppRecord findItem(Context context, String id) {
        for (AppRecord record : getRecords(context)) {
            if (record.getId().equals(id)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Counts one open of the record and returns its count.
     */
    public static int countOf(Context context, String id) {
        int count = prefs(context).getInt(COUNT_PREFIX + id, 0) + 1;
        prefs(context).edit().putInt(COUNT_PREFIX + id, count).commit();
        return count;
    }
}
