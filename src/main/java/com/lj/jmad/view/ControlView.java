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
 * The list page: one row for each record that CacheStore holds. A row tap sends message 2 with
 * its record, a row's button message 3 with the button's tag.
 */
public final class ControlView extends LinearLayout {

    private final List<AppRecord> records = new ArrayList<AppRecord>();

    private final ItemAdapter adapter;

    public ControlView(DSWV activity, final MessageCallback messageCallback) {
        super(activity.getApplicationContext());
        ListView listView = new ListView(getContext());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messageCallback.sendMessage(messageCallback.obtainMessage(3, view.getTag()));
            }
        };
        adapter = new ItemAdapter(getContext(), records,
                getResources().getDisplayMetrics().widthPixels, clickListener, messageCallback,
                new TaskQueue(2));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                messageCallback.sendMessage(messageCallback.obtainMessage(2,
                        adapter.getRecord(position)));
            }
        });
        addView(listView, new LinearLayout.LayoutParams(-1, -1));
    }

    /**
     * Reloads the records from CacheStore.
     */
    public void refresh() {
        records.clear();
        records.addAll(CacheStore.getRecords(getContext()));
        adapter.notifyDataSetChanged();
    }
}
