/*
 * A small fluent front for Glide. with() makes a new loader for each request; load, placeHolder,
 * asCircle and asGif only record settings. into() turns those settings into RequestOptions and
 * starts the Glide request for the ImageView, and nothing reaches Glide before it.
 */
package com.dravator.xinhuasdk.imageloader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a URL into an ImageView through Glide:
 * ImageLoader.with(context).load(url)[.placeHolder(res)][.asCircle()][.asGif()].into(view).
 */
public class ImageLoader {

    private Context context;
    private String url;
    private int placeHolder;
    private boolean circle;
    private boolean gif;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeHolder(int resId) {
        this.placeHolder = resId;
        return this;
    }

    public ImageLoader asCircle() {
        this.circle = true;
        return this;
    }

    public ImageLoader asGif() {
        this.gif = true;
        return this;
    }

    public void into(ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // 0 means no placeholder was set, since the int field starts at 0.
        if (placeHolder != 0) {
            options = options.placeholder(placeHolder);
        }
        if (circle) {
            // circleCrop crops the image into a circle after it is decoded.
            options = options.circleCrop();
        }
        RequestManager manager = Glide.with(context);
        // asGif has to be chosen on the RequestManager before load, so the two branches repeat the
        // rest of the chain.
        if (gif) {
            manager.asGif().load(url).apply(options).into(imageView);
        } else {
            manager.load(url).apply(options).into(imageView);
        }
    }
}
