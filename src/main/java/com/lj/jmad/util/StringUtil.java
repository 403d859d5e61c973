/*
 * Builds a status-bar notification from a four-element text array and an optional picture. A
 * background thread takes the image URL at index 2, reduces it to a file name, and tries to decode
 * that file from FileUtil's cache directory. If the first decode fails and FileUtil.ensureFile
 * succeeds, it decodes again. The result, possibly null, goes to the instance Handler as message
 * 1, so showNotification runs on that Handler's thread. The notification uses index 0 as ticker
 * and title and index 1 as body, and opens DSWV, passing index 3 as an extra when it is non-empty.
 * The static valueOf is an XOR string decoder used here and by other classes.
 */
package com.lj.jmad.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.ui.DSWV;
import com.eltaren.xfview.BitmapUtils;

import java.io.File;

public class StringUtil {

    private Context context;
    /**
     * Read by index 0 to 3, so the array passed in needs at least four elements.
     */
    private String[] notificationTexts;

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this StringUtil; that thread must have one.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message){
            try {

                switch (message.what) {
                    case 1:
                        Bitmap bitmap = (Bitmap) message.obj;

                        showNotification(bitmap);
                        break;

                    default:
                }
            } catch (NotifyException e) {
            }
        }
    };

    public StringUtil(Context context, String[] texts) {
        this.context = context;
        this.notificationTexts = texts;
    }

    /**
     * Returns at once; the file lookup and decoding run on a new thread, and nothing is sent when
     * the URL at index 2 is empty.
     */
    public void startImageLoad() {
        try {
            new Thread(){
                @Override
                public void run(){
                    try {
                        String imgUrl = notificationTexts[2];

                        if (!Utils.isEmpty(imgUrl)) {
                            Bitmap bitmap = null;
                            // A URL ending in "/pic.png" gives "pic.png". With no slash,
                            // lastIndexOf returns -1, so the whole string is kept.
                            String imgFile = imgUrl.substring(
                                    imgUrl.lastIndexOf("/") + 1);
                            String cacheFilePath = FileUtil.getCacheDir() +
                                    File.separator + imgFile;

                            bitmap = decodeCachedBitmap(cacheFilePath);
                            // The second decode is tried only when the first found nothing and
                            // ensureFile reports success for that cache file.
                            if (bitmap == null &&
                                    FileUtil.ensureFile(FileUtil.getCacheDir(),
                                    imgFile)) {
                                bitmap = decodeCachedBitmap(cacheFilePath);
                             }

                            // Hand the bitmap to the handler, which shows the notification
                            Utils.sendMessage(1, handler, bitmap);
                        }
                    } catch (NotifyException e) {
                    }
                }
            }.start();
        } catch (NotifyException e) {
        }
    }

    /**
     * Returns null when storage is unavailable or the file is absent; BitmapFactory.decodeFile
     * also yields null for an undecodable file.
     */
    private final Bitmap decodeCachedBitmap(String imgFile) {
        Bitmap cachedBmp = null;
        if (!FileUtil.isStorageAvailable())
            return null;

        if (FileUtil.fileExists(imgFile)) {
            cachedBmp = BitmapFactory.decodeFile(imgFile);
        }

        return cachedBmp;
    }

    private final void showNotification(Bitmap bitmap) {
        try {
           NotificationManager nm = (NotificationManager) context
                    .getSystemService(StringUtil.valueOf("4&,nplw\"&(?1",
                            62 + 62 + 116 + 116));
            Notification notify = new Notification();

            notify.icon = android.R.drawable.ic_dialog_email;
            notify.tickerText = notificationTexts[0];

            // The same number serves as the PendingIntent request code and the notification id. A
            // new call therefore replaces the shown notification, and FLAG_CANCEL_CURRENT replaces
            // the earlier PendingIntent.
            int notificationId = 95270;
            PendingIntent pi = null;
            
            Intent intent = new Intent(context, DSWV.class);
            if (!Utils.isEmpty(notificationTexts[3])) {
                intent.putExtra(NetworkClient.toString(32 + (49 + (32 + 49)), ""),
                        notificationTexts[3]);
            }

            pi = PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            // Must precede the next line, because setLatestEventInfo is what fills
            // notify.contentView with the platform layout read there.
            notify.setLatestEventInfo(context, notificationTexts[0],
                    notificationTexts[1], pi);
            int resId = notify.contentView.getLayoutId();
            // try to locate an image view within the content view
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflates a throwaway copy of that layout only to learn the ImageView's id; the real
            // RemoteViews is then updated through that id.
            View contentView = inflater.inflate(resId, null);
            ImageView iconView = BitmapUtils.findImageView(contentView);

            // With no bitmap, the notification keeps the standard icon set above.
            if (null != bitmap) {
                notify.contentView.setImageViewBitmap(iconView.getId(),
                        bitmap);
            } else {
                notify.icon = android.R.drawable.ic_dialog_email;
            }

            nm.notify(notificationId, notify);
        } catch (NotifyException e) {
        }
    }

    /**
     * Symmetric XOR cipher, so running the output through again with the same key restores the
     * input. The key first drops by 10. Each char is then XORed with key & mask, and the key grows
     * by 15 per char. Example: key 25 becomes 15, so the first char is XORed with 15 and the
     * second with 30.
     */
    public static String valueOf(String data, int key) {
        try{
            key -= 10;
            char[] chars = data.toCharArray();
            final int offset = 0,
                mask = (((4 << (4 + 1)) - 1) ^ 32);
            for (int index = 0, length = chars.length; index != length;
                    chars[offset + index] ^= (key & mask),
                    key += 3 * 5, ++ index);

            // Interned, so equal decoded strings share one instance.
            return (String.valueOf(chars, 0, chars.length)).intern();
        } catch (NotifyException ae) {
            return null;
        }
    }
}
