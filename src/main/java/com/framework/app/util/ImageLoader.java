/*
 * Each call with a non-empty link starts a new thread. That thread opens the link through
 * NetworkManager and decodes the stream to a bitmap. It then posts the bitmap to the main looper,
 * because views may only be touched there. There is no cache and no cancelling, so two loads into
 * one view finish in any order and the last one sets the image.
 */
package com.framework.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.net.util.NetworkManager;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image on a thread of its own and sets it on the view as a bitmap.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = NetworkManager.getInstance().openConnection(new URL(url), true).getInputStream();
                    // decodeStream gives null for data it cannot decode, and that null is still
                    // posted, which clears the view's image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Bad links and connection or read errors end here; the view keeps whatever it
                    // showed.
                    Log.w("ImageLoader", url + ": " + e);
                }
            }
        }.start();
    }
}
