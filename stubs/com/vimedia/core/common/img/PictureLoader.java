/*
 * Stand-in for the host ad framework's picture loader (not part of this project): decodes the
 * local image at a file URL.
 */
package com.vimedia.core.common.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class PictureLoader {
    public interface PictureBitmapListener {
        void onLoadSuccess(String url, Bitmap bitmap);

        void onLoadFail(String url, String error);
    }

    private static final PictureLoader instance = new PictureLoader();

    public static PictureLoader getInstance() {
        return instance;
    }

    public void getPictureBitmap(Context context, String url, PictureBitmapListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(Uri.parse(url).getPath());
        if (bitmap != null) {
            listener.onLoadSuccess(url, bitmap);
        } else {
            listener.onLoadFail(url, "cannot decode " + url);
        }
    }
}
