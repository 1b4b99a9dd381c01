/*
 * Lets PictureSelector load every image through Glide. One engine instance is shared, from
 * createGlideEngine. The plain and grid loaders hand Glide the ImageView directly. The preview
 * loader instead decodes to a Bitmap in a custom target, so it can check the picture's size before
 * choosing the view. It also reports the loading state to the picker's callback.
 */
package com.xy.ytt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loader, done with Glide. Long pictures in the preview go to the
 * subsampling view, the others into the plain ImageView.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Lazily created and shared; the private constructor means createGlideEngine is the only way
     * to obtain it.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Synchronized so that concurrent first calls still produce a single instance.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap is needed because the width and height must be known before choosing between
        // the two views.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The callback may be null, so every call to it is guarded. The loading indicator
                // is shown here and hidden on both success and failure.
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.onHideLoading();
                // A picture more than three times as high as wide counts as a long picture.
                boolean isLong = longImageView != null && resource.getHeight() > resource.getWidth() * 3;
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? ImageView.VISIBLE : ImageView.GONE);
                }
                // Exactly one of the two views is left visible, so a view reused from an earlier
                // picture does not keep showing that picture.
                imageView.setVisibility(isLong ? ImageView.GONE : ImageView.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // cachedBitmap hands the already decoded bitmap to the subsampling view for
                    // zoomable display.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) callback.onHideLoading();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180 by 180 and cropped to fill, so small thumbnails do not
        // hold full-size bitmaps.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells get a fixed 200 by 200 center crop.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
