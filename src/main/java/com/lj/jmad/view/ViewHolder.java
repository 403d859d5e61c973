package com.lj.jmad.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row.
 */
public class ViewHolder {

    /**
     * Filled once when ItemAdapter builds a row, then reused when that row is recycled.
     */
    public TextView titleView;

    public TextView subtitleView;

    public TextView infoView;

    public TextView extraView;

    public TextView actionButton;

    public ImageView icon;
}
