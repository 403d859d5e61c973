package com.eltaren.xfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lj.jmad.download.NetworkClient;
import com.lj.jmad.util.FileUtil;
import com.lj.jmad.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    /**
     * A filled circle of the given diameter on a clear square.
     */
    public static Bitmap createCircleIcon(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.DKGRAY);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    /**
     * The first ImageView in the tree, depth first, or null when there is none.
     */
    public static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Null when the asset can't be opened.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The image that the url names, from the cache folder, where it is downloaded first when it is
     * missing; null for an empty url or when it can't be had.
     */
    public static Bitmap loadBitmap(Context context, String url, int mode) {
        if (Utils.isEmpty(url)) {
            return null;
        }
        String name = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(FileUtil.getCacheDir(), name);
        if (!FileUtil.ensureFile(FileUtil.getCacheDir(), name)) {
            byte[] body = NetworkClient.get(url);
            if (body == null) {
                return null;
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}
