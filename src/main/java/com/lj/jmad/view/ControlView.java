/*
 * Shows a full-size ListView whose rows come from an ItemAdapter over a list of AppRecords that
 * this view owns. Row taps and clicks on a row's buttons go to the MessageCallback as messages,
 * and the activity handles them. The adapter holds the same list instance, so refresh must change
 * that list in place and then notify the adapter.
 */
package com.lj.jmad.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lj.jmad.cache.CacheStore;
import com.lj.jmad.m.AppRecord;
import com.lj.jmad.ui.DSWV;

import java.util.ArrayList;
import java.util.List;

/**
 * The list page: one row for each record that CacheStore holds. A row tap sends MSG_SHOW_ITEM
 * with its record, a row's button MSG_ACTION with the button's tag.
 */
public final class ControlView extends LinearLayout {

    /**
     * Shared with the adapter by reference, and never replaced: it is only cleared and refilled.
     */
    private final List<AppRecord> records = new ArrayList<AppRecord>();

    private final ItemAdapter adapter;

    public ControlView(DSWV activity, final MessageCallback messageCallback) {
        // Built on the application context rather than the activity, so getContext() in this view
        // returns the application.
        super(activity.getApplicationContext());
        ListView listView = new ListView(getContext());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payload is the clicked view's tag, so whatever ItemAdapter sets as a
                // button's tag reaches the callback unchanged.
                messageCallback.sendMessage(
                        messageCallback.obtainMessage(MessageCallback.MSG_ACTION, view.getTag()));
            }
        };
        // The list is still empty here, so no rows show until refresh runs.
        adapter = new ItemAdapter(getContext(), records,
                getResources().getDisplayMetrics().widthPixels, clickListener, messageCallback,
                new TaskQueue(2));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is looked up by position when the tap happens, so it reflects the
                // latest refresh.
                messageCallback.sendMessage(messageCallback.obtainMessage(MessageCallback.MSG_SHOW_ITEM,
                        adapter.getRecord(position)));
            }
        });
        addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Reloads the records from CacheStore.
     */
    public void refresh() {
        // Clearing before addAll keeps records from appearing twice, and notifyDataSetChanged must
        // follow so the ListView redraws.
        records.clear();
        records.addAll(CacheStore.getRecords(getContext()));
        adapter.notifyDataSetChanged();
    }
}
