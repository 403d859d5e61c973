/*
 * getView builds each row in code once and stores its views in a ViewHolder tag. The row holds an
 * icon, a title and subtitle column, two small detail lines, and an action button. Recycled rows
 * are refilled from the AppRecord at that position. All sizes derive from the screen width given
 * to the constructor. Layout params and button backgrounds are created once there and shared by
 * every row. Icon loading runs in two steps. loadImageInto checks a 20-entry cache keyed by the
 * hex digest of the URL. On a miss it queues an ImageLoadTask on the caller's TaskQueue, which
 * downloads on a worker and posts the result to the MessageCallback. The posted result sets the
 * icon only if the ImageView still carries that URL, and then fills the cache. Button clicks go
 * through a one-second lock before reaching the supplied click listener.
 */
package com.lj.jmad.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lj.jmad.cache.DatabaseManager;
import com.lj.jmad.m.AppRecord;
import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.ui.DSWV;
import com.eltaren.xfview.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * List adapter showing one row per record. Row icons are loaded on worker
 * threads and kept in a small bitmap cache.
 */
public class ItemAdapter extends BaseAdapter {

    /**
     * Backing list; read on every getCount and getView call.
     */
    private List<AppRecord> items;

    /**
     * Supplied by the caller and only fed tasks here; starting and shutting it down is left to its
     * owner.
     */
    private TaskQueue threadPool;

    private Context context;

    /**
     * Holds at most 20 bitmaps, keyed by digestHex of the icon URL rather than the URL itself.
     */
    private BitmapLruCache imageCache = new BitmapLruCache(20);

    /**
     * Derived in the constructor. A 1080-pixel-wide screen gives a button of 221 by 88.
     */
    private int buttonWidth, buttonHeight;

	private int screenWidth;

	/**
	 * Side of the square icon, 13.8% of the screen width, which is 149 for a width of 1080; it is
	 * also the height of the title and info columns.
	 */
	private int iconSize;

	/**
	 * For width 1080, horizontalPadding is 38 and verticalPadding is 20. Both are truncated by the
	 * int casts.
	 */
	private int horizontalPadding, verticalPadding;

	/**
	 * These LayoutParams objects are shared by all rows. Changing one after construction affects
	 * every row that uses it.
	 */
	LinearLayout.LayoutParams iconParams;

	LinearLayout.LayoutParams titleContainerParams;

	LinearLayout.LayoutParams titleParams;

	LinearLayout.LayoutParams subtitleParams;

	LinearLayout.LayoutParams infoContainerParams;

	LinearLayout.LayoutParams detailParams;

	LinearLayout.LayoutParams buttonParams;

	LinearLayout.LayoutParams rowParams;

	private View.OnClickListener clickListener;

    /**
     * Target for the delayed button re-enable and for loaded icons, so both run on this Handler's
     * thread.
     */
    private MessageCallback handler;

	/**
	 * Swapped by the action button's touch listener; one instance of each is shared across all
	 * rows.
	 */
	private BitmapDrawable normalBackground, pressedBackground;

	/**
	 * Text colour of the button at rest; DISABLED_COLOR replaces it only while a touch is down.
	 */
	private static final int ACCENT_COLOR =
            Color.argb(255, 62, 142, 241);

    private static final int DISABLED_COLOR =
            Color.argb(255, 127, 127, 127);

    public ItemAdapter(Context context, List<AppRecord> items, final int screenWidth,
            View.OnClickListener clickListener, MessageCallback handler,
            TaskQueue threadPool) {
        this.context = context;
        this.items = items;
        this.screenWidth = screenWidth;
        this.clickListener = clickListener;
        this.handler = handler;
        this.threadPool = threadPool;
        this.buttonWidth = (int) (screenWidth * 0.205);
        this.buttonHeight = (int) (screenWidth * 0.205 * 0.40);
        this.iconSize = (int) (screenWidth * 0.138);
        this.horizontalPadding = (int) (screenWidth * 0.0361);
        this.verticalPadding = (int) (screenWidth * 0.0361 * 0.538);

        // loadAssetBitmap returns null if the asset cannot be opened, and the drawable is then
        // built from that null bitmap.
        normalBackground = new BitmapDrawable(
                loadAssetBitmap(ImageAsset.BUTTON_NORMAL));
        pressedBackground = new BitmapDrawable(
                loadAssetBitmap(ImageAsset.BUTTON_PRESSED));

        iconParams = new LinearLayout.LayoutParams(
            iconSize, iconSize);
        // Right margin of 2.2% of the width separates the icon from the title column.
        iconParams.setMargins(0, 0, (int) (screenWidth * 0.022), 0);

        titleContainerParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, iconSize);
        // Weight 1 lets the title column take whatever width the icon and the fixed 40% info
        // column leave.
        titleContainerParams.weight = 1;

        // Fixed at 40% of the screen width, as tall as the icon, and offset from the title column
        // by horizontalPadding.
        infoContainerParams = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.4), iconSize);
        infoContainerParams.setMargins(horizontalPadding, 0, 0, 0);
        infoContainerParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        detailParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        detailParams.gravity = Gravity.RIGHT;

        buttonParams = new LinearLayout.LayoutParams(
                buttonWidth, buttonHeight);
        // Half the horizontal padding separates the button from the detail lines.
        buttonParams.setMargins(horizontalPadding / 2, 0, 0, 0);

        subtitleParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        titleParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        rowParams = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, 0, 0, 0);
        rowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    @Override
    public int getCount() {
        try {
            return items.size();
        } catch (ListItemException e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return getRecord(position);
        } catch (ListItemException e) {
            return null;
        }
    }

    /**
     * Position must lie within 0 to getCount() - 1; List.get throws IndexOutOfBoundsException
     * otherwise, and that exception is not caught here.
     */
    public AppRecord getRecord(int position) {
        try {
            return items.get(position);
        } catch (ListItemException e) {
            return null;
        }
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            AppRecord app = getRecord(position);

            // A convertView is reused only if its tag is a ViewHolder; any other view is ignored
            // and a fresh row is built.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();

                // Row tree: a horizontal container holding the icon, a vertical title column, and
                // a right-aligned box. The box holds a vertical pair of detail lines followed by
                // the action button.
                LinearLayout container = new LinearLayout(context);
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER_VERTICAL);
                container.setPadding(horizontalPadding, verticalPadding,
                        horizontalPadding, verticalPadding);

                // Row icon
                holder.icon = new ImageView(context);
                container.addView(holder.icon, iconParams);

                LinearLayout title = new LinearLayout(context);
                title.setOrientation(LinearLayout.VERTICAL);
                title.setGravity(Gravity.CENTER_VERTICAL);
                container.addView(title, titleContainerParams);

                // Title line
                holder.titleView = new TextView(context);
                holder.titleView.setTextColor(Color.BLACK);
                holder.titleView.setGravity(Gravity.BOTTOM);
                holder.titleView.setTextSize(15);
                holder.titleView.setTypeface(DSWV.getTypeface());
                holder.titleView.setSingleLine();
                title.addView(holder.titleView, titleParams);

                // Subtitle line
                holder.subtitleView = new TextView(context);
                holder.subtitleView.setTextColor(ColorStateList.valueOf
                        (-4737097));
                holder.subtitleView.setGravity(Gravity.BOTTOM);
                holder.subtitleView.setTextSize(12);
                holder.subtitleView.setSingleLine();
                holder.subtitleView.setTypeface(DSWV.getTypeface());
                title.addView(holder.subtitleView, subtitleParams);

                LinearLayout containerView = new LinearLayout(context);

                containerView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                containerView.setPadding(0, 0, 0, 0);
                container.addView(containerView, infoContainerParams);

                LinearLayout infoView = new LinearLayout(context);
                infoView.setOrientation(LinearLayout.VERTICAL);
                infoView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                containerView.addView(infoView, rowParams);

                // First detail line
                holder.infoView = new TextView(context);
                holder.infoView.setTextSize(10);
                holder.infoView.setTextColor(ColorStateList
                        .valueOf(-8289919));
                holder.infoView.setGravity(Gravity.CENTER_VERTICAL
                        | Gravity.LEFT);
                holder.infoView.setMaxEms(7);
                holder.infoView.setTypeface(DSWV.getTypeface());
                holder.infoView.setSingleLine();
                infoView.addView(holder.infoView, detailParams);

                // Second detail line
                holder.extraView = new TextView(context);
                holder.extraView.setTextSize(10);
                holder.extraView.setTextColor(ColorStateList.valueOf
                        (-8289919));
                holder.extraView.setGravity(Gravity.CENTER_VERTICAL |
                        Gravity.LEFT);
                holder.extraView.setTypeface(DSWV.getTypeface());
                holder.extraView.setSingleLine();
                holder.extraView.setMaxEms(7);
                infoView.addView(holder.extraView, detailParams);

                holder.actionButton = new TextView(context);
                holder.actionButton.setText(DatabaseManager.replace
                        ("\u5116\u8d63\u5bd0\u889d", 7 + 7 + 60 + 60));
                holder.actionButton.setTextSize(13);
                holder.actionButton.setBackgroundDrawable(
                        normalBackground);
                holder.actionButton.setGravity(Gravity.CENTER);
                holder.actionButton.setEnabled(true);
                // A click while the button is disabled is dropped. Otherwise the button is
                // disabled, a re-enable is posted 1000 ms later, and only then is the shared
                // clickListener called with this button.
                holder.actionButton
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View view) {
                                // Ignore further clicks for one second
                                if (view.isEnabled()) {
                                    view.setEnabled(false);
                                    // Re-enabling runs through handler's queue after 1000 ms, so
                                    // it lands on that handler's thread.
                                    handler.postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    try {
                                                        view.setEnabled(true);
                                                    } catch (AnimationException e){ }
                                                }
                                            }, 1000);
                                    clickListener.onClick(view);
                                }
                            }
                        });

                holder.actionButton.setTextColor(ACCENT_COLOR);
                holder.actionButton.setTypeface(DSWV.getTypeface());
                containerView.addView(holder.actionButton,
                        buttonParams);

                // Swap background and text colour while the button is pressed
                final TextView actionButton = holder.actionButton;
                // Returns false, so the touch is not consumed and the click listener above still
                // fires. ACTION_CANCEL restores the resting look just as ACTION_UP does.
                actionButton.setOnTouchListener(
                        new View.OnTouchListener() {

                            public boolean onTouch(View view, MotionEvent event){
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        actionButton
                                                .setBackgroundDrawable(pressedBackground);

                                        actionButton
                                                .setTextColor(DISABLED_COLOR);
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        actionButton
                                                .setBackgroundDrawable(normalBackground);

                                        actionButton
                                                .setTextColor(ACCENT_COLOR);
                                        break;

                                    case MotionEvent.ACTION_CANCEL:
                                        actionButton
                                                .setBackgroundDrawable(normalBackground);

                                        actionButton
                                                .setTextColor(ACCENT_COLOR);
                                        break;

                                    default:
                                }

                                return false;
                            }
                        });

                // Storing the holder as the tag is what lets the reuse check above pick this row
                // up again.
                container.setTag(holder);
                convertView = container;
            }

            // Clears the old icon first, so a recycled row shows nothing while its new icon loads
            // instead of the previous record's picture.
            holder.icon.setImageBitmap(null);

            // The button carries its record, so clickListener can find the clicked AppRecord
            // through view.getTag().
            holder.actionButton.setTag(app);

            // The limit passed to DSWV.subStringM is 19 for the title and 24 for the subtitle when
            // screenWidth is at least 1080, else 16 and 20.
            holder.titleView.setText(DSWV.subStringM
                    (app.getTitle(), (screenWidth >= 1080 ? 19 : 16)));
            holder.subtitleView.setText(DSWV.subStringM
                    (app.getSubtitle(), (screenWidth >= 1080 ? 24 : 20)));
            // Both detail lines join a decoded fixed text with the record's value: a prefix for
            // the info line, a suffix for the extra line.
            holder.infoView.setText(NetworkClient.toString(35 + 35 + 20 + 20,
                        "\u597b\u5c5a") + app.getInfo());
            holder.extraView.setText(app.getExtra() +
                    DatabaseManager.replace("\u4e5f\u4eed\u5bdf\u8890", 431/128));

            this.loadImageInto(holder.icon, app.getIconUrl());

            return convertView;
        } catch (ListItemException e) {
            return null;
        }
    }

    /**
     * Drops every cached icon; rows fetch again on their next getView.
     */
    public void clearImageCache() {
        try {
            imageCache.clear();
        } catch (ListItemException e) {
        }
    }

    /**
     * Sets the tag before any lookup, so the task's tag check compares against the URL this row
     * now wants.
     */
    private final void loadImageInto(ImageView target, String imgUrl) {
        try {
            // The row's current URL, so that a late load for a recycled row's old URL is dropped.
            target.setTag(imgUrl);
            String cacheKey = digestHex(imgUrl);
            Bitmap item = imageCache.get(cacheKey);

            if (null != item) {
                target.setImageBitmap(item);
            } else {
                threadPool.execute(new ImageLoadTask(target, imgUrl,
                         cacheKey));
            }
        } catch (ListItemException e) {
        }
    }

    /**
     * The asset path is a decoded prefix followed by the enum constant's toString(). On
     * IOException the result stays null.
     */
    private final Bitmap loadAssetBitmap(ImageAsset file) {
        Bitmap bitmap = null;

        try {
            InputStream inputStream = context.getAssets().open(
                        DatabaseManager.replace("uwp{4",
                        32 + 32 + 53 + 53) + file);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    // Hex string of the 16-byte digest of the given value
    private static String digestHex(String val) {
        // Stays empty when the digest algorithm is unavailable, so all URLs would then share the
        // cache key "".
        String result = "";

        try {
            final char hexChars[] = {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };

            MessageDigest md;
            // The algorithm name is decoded at call time; the loop below reads exactly 16 digest
            // bytes and writes 32 hex characters.
            md = MessageDigest.getInstance(NetworkClient.toString(54 - -17, "\u0018\nr"));
            md.update(val.getBytes());

            byte[] digest = md.digest();
            char[] hex = new char[32];
            int pos = 0;
            for (int counter = 0; counter < 16; counter++) {
                byte value = digest[counter];
                // The byte is sign-extended to int before the shift, and the & 0x0F mask removes
                // that extension. Byte 0xA7 (-89) becomes 0xFFFFFFA7, shifts to 0x0FFFFFFA and
                // masks to 0xA, so the two chars are 'a' then '7'.
                hex[pos++] = hexChars[value >>> 4 & 0x0F];
                hex[pos++] = hexChars[value & 0x0F];
            }
            result = new String(hex);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    // Keeps at most maxSize bitmaps, dropping the oldest key first
    private class BitmapLruCache extends HashMap<String, Bitmap> {

        private static final long serialVersionUID = 1L;

        private int maxSize;

        private Map<String, Bitmap> cache;

        /**
         * Keys in the order they were first added; it must hold exactly the keys of cache for
         * evictions to remove the right entry.
         */
        private ConcurrentLinkedQueue<String> keyOrder;

        public BitmapLruCache(int maxSize) {
            this.maxSize = maxSize;
            this.cache = new HashMap<String, Bitmap>();
            keyOrder = new ConcurrentLinkedQueue<String>();
        }

        public void addBitmap(String key, Bitmap value) {
            // A key already held is only replaced; queuing it twice would spoil later evictions.
            if (this.cache.put(key, value) != null)
                return;
            // After a new key is put, the size can be maxSize + 1. The new key is not queued yet,
            // so poll removes the oldest one. With maxSize 20, the 21st distinct key evicts the
            // first.
            if (cache.size() > maxSize)
                this.cache.remove(keyOrder.poll());

            keyOrder.add(key);
        }

        public Bitmap get(String key) {
            try {
                return this.cache.get(key);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void clear() {
            // Empties both the map and the key order together, so the two stay in step.
            if (this.cache != null) {
                this.cache.clear();
                this.keyOrder.clear();
            }
        }
    }

    /**
     * Loads on a TaskQueue worker; setting the view and caching are posted to handler's thread.
     */
    private class ImageLoadTask implements Runnable {

        /**
         * Views are recycled, so by the time the load finishes this ImageView may belong to
         * another row; the tag check below detects that.
         */
        private ImageView imageView;

        private String url;

        private String cacheKey;

        public ImageLoadTask(ImageView imageView, String url, String cacheKey) {
            this.imageView = imageView;
            this.url = url;
            this.cacheKey = cacheKey;
        }

        /**
         * Written on the worker thread and read by the runnable posted to handler.
         */
        private Bitmap bitmap;

        @Override
        public void run() {
            // Runs on a TaskQueue worker. A null result posts nothing, so the icon stays blank,
            // nothing is cached, and a later getView tries again.
            bitmap = BitmapUtils.loadBitmap(context, url, 0);
            if (null != bitmap) {
                // Posting moves both the view update and the cache write onto the handler's
                // thread.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Sets the picture only if the view still wants this URL, but caches
                            // it either way for later rows.
                            if (url.equals(imageView.getTag()))
                                imageView.setImageBitmap(bitmap);
                            imageCache.addBitmap(cacheKey, bitmap);
                        } catch (ImageLoadException e) {
                        }
                    }
                 });
            }
        }
    }
}
