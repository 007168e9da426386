/*
 * Wraps one shared Volley image loader that is built on first use and kept for the process. Each
 * load call hands the view to it: a NetworkImageView binds its URL directly, while any other
 * ImageView gets a listener that swaps in the placeholder, the fetched bitmap or the error
 * picture.
 */
package com.talsaro.yoututieapp.util;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.PictureResConfig;

/**
 * Shows pictures from their URLs through Volley, with one request queue and a memory cache.
 */
public final class ImageLoader {

    /**
     * Created lazily by loader(); null until the first load.
     */
    private static com.android.volley.toolbox.ImageLoader loader;

    private ImageLoader() {
    }

    /**
     * Synchronized so two threads on first use cannot each build a queue and cache.
     */
    private static synchronized com.android.volley.toolbox.ImageLoader loader() {
        if (loader == null) {
            RequestQueue queue = Volley.newRequestQueue(App.getInstance());
            // The cache counts entries, not bytes, because sizeOf is not overridden: it keeps the
            // 32 most recently used bitmaps.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
            loader = new com.android.volley.toolbox.ImageLoader(queue, new com.android.volley.toolbox.ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return loader;
    }

    public static void load(ImageView view, String url) {
        load(view, url, new PictureResConfig());
    }

    /** Shows the config's first picture while loading and its second when loading fails. */
    public static void load(ImageView view, String url, PictureResConfig config) {
        if (view instanceof NetworkImageView) {
            NetworkImageView networkView = (NetworkImageView) view;
            networkView.setDefaultImageResId(config.getDefaultImageRes());
            networkView.setErrorImageResId(config.getErrorImageRes());
            networkView.setImageUrl(url, loader());
        } else if (StringUtils.isEmpty(url)) {
            view.setImageResource(config.getDefaultImageRes());
        } else {
            loader().get(url, com.android.volley.toolbox.ImageLoader.getImageListener(view,
                    config.getDefaultImageRes(), config.getErrorImageRes()));
        }
    }
}
