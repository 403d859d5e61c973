package com.lj.jmad.view;

import android.graphics.Bitmap;

/**
 * Holds a bitmap together with a title, subtitle, url and link.
 */
public class ImageEntry {

    /**
     * Any field may be null; nothing here checks values.
     */
    private Bitmap bitmap;

    private String title;

    private String subtitle;

    private String url;

    private String link;

    /**
     * @param bmp The bitmap that is to be held here
     * @param title The title for the bitmap
     * @param subtitle The subtitle of the bitmap
     * @param url The url of the bitmap
     * @param link The link of the bitmap
     */
    public ImageEntry(Bitmap bmp, String title, String subtitle, String url,
            String link) {

        // Keeps the caller's Bitmap reference, not a copy.
        this.bitmap = bmp;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.link = link;
    }

    /**
     * Sets the bitmap held here.
     *
     * @param entryBitmap the bitmap to set
     */
    public void setBitmap(Bitmap entryBitmap) {
        try {
            // Plain assignment; null is accepted and replaces any earlier bitmap.
            bitmap = entryBitmap;
        } catch (EntryException e) {
        }
    }

    /**
     * Gets the bitmap in this class.
     *
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Gets the title set for this bitmap.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title for this bitmap.
     *
     * @param title the title to set
     */
    public void setTitle(String title) {
        try {
            this.title = title;
        } catch (EntryException e) {
        }
    }

    /**
     * Gets the subtitle of this bitmap.
     *
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Sets the subtitle for this bitmap.
     *
     * @param subtitle the subtitle to set
     */
    public void setSubtitle(String subtitle) {
        try {
            this.subtitle = subtitle;
        } catch (EntryException e) {
        }
    }

    /**
     * Gets the url of this bitmap.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the url of this bitmap.
     *
     * @param url the url to set
     */
    public void setUrl(String url) {
        try {
            this.url = url;
        } catch (EntryException eee) {
        }
    }

    /**
     * Gets the link of this bitmap.
     *
     * @return the link
     */
    public String getLink() {
        return link;
    }

    /**
     * Sets the link of this bitmap.
     *
     * @param link The link to set
     */
    public void setLink(String link) {
        try {
            this.link = link;
        } catch (EntryException e) {
        }
    }
}
