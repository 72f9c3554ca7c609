/*
 * Loads avatar images into ImageViews with Glide, using a remote URL only when it matches Google
 * user-content or Facebook graph/CDN addresses and showing a local drawable otherwise. Every
 * displayImage-style method follows the same path: return false at once on a null context or view,
 * run checkSafeImageUrl, then build one Glide request for either the fallback drawable or the URL.
 * The boolean returned tells the caller whether the remote URL was used.
 */
package com.belritia.messenger18.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belritia.messenger18.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

public class GoogleBanCompliance {

    private static final String GOOGLE_REGEX = "^https://lh[0-9].googleusercontent.com/.*$";

    private static final String PREFIX_FACEBOOK = "https://graph.facebook.com";
    private static final String PREFIX_FACEBOOK_SMALL = "https://scontent.xx.fbcdn.net";

    public static boolean isImageFromGoogle(String photoUrl) {
        return !TextUtils.isEmpty(photoUrl) && photoUrl.matches(GOOGLE_REGEX);
    }

    public static boolean isImageFromFacebook(String photoUrl) {
        return !TextUtils.isEmpty(photoUrl) && (photoUrl.startsWith(PREFIX_FACEBOOK_SMALL) || photoUrl.startsWith(PREFIX_FACEBOOK));
    }

    public static boolean checkSafeImageUrl(String photoUrl) {
        // Null or empty input returns false here without reaching either host check.
        return !TextUtils.isEmpty(photoUrl) && (isImageFromFacebook(photoUrl) || isImageFromGoogle(photoUrl));
    }

    /**
     * Rejected or empty URLs show avatar_blank; accepted URLs show nophoto while the download is
     * in progress.
     */
    public static boolean displayImage(Context context, ImageView imageView, String inputUrl) {

        // Nothing is loaded into the view in this case, so whatever it showed before stays.
        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(R.drawable.avatar_blank)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .placeholder(R.drawable.nophoto)
                    .into(imageView);
        }

        return success;
    }

    /**
     * The given placeholder is shown only when the URL is rejected; an accepted URL still shows
     * nophoto while loading.
     */
    public static boolean displayImage(Context context, ImageView imageView, String inputUrl, int placeholder) {

        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(placeholder)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .placeholder(R.drawable.nophoto)
                    .into(imageView);
        }

        return success;
    }

    /**
     * The transformation is applied on both branches, so the fallback drawable and the downloaded
     * image are shaped the same way.
     */
    public static boolean displayImage(Context context, ImageView imageView, String inputUrl, int placeholder, Transformation<Bitmap> transformation) {

        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(placeholder)
                    .bitmapTransform(transformation)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .bitmapTransform(transformation)
                    .placeholder(R.drawable.nophoto)
                    .into(imageView);
        }

        return success;
    }

    /**
     * All transformations in the array are passed together to bitmapTransform on both branches.
     */
    public static boolean displayImage(Context context, ImageView imageView, String inputUrl, int placeholder, Transformation<Bitmap>[] transformation) {

        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(placeholder)
                    .bitmapTransform(transformation)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .bitmapTransform(transformation)
                    .placeholder(R.drawable.nophoto)
                    .into(imageView);
        }

        return success;
    }

    public static boolean displayImage(Context context, ImageView imageView, String inputUrl, Transformation<Bitmap> transformation) {

        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(R.drawable.avatar_blank)
                    .bitmapTransform(transformation)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .bitmapTransform(transformation)
                    .placeholder(R.drawable.nophoto)
                    .into(imageView);
        }

        return success;
    }

    /**
     * Unlike the overload taking an int placeholder, here the given placeholder is used only while
     * an accepted URL loads, and rejected URLs still show avatar_blank.
     */
    public static boolean displayImagewithPlaceholder(Context context, ImageView imageView, String inputUrl, @DrawableRes int placeholder, Transformation<Bitmap> transformation) {

        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(R.drawable.avatar_blank)
                    .bitmapTransform(transformation)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .bitmapTransform(transformation)
                    .placeholder(placeholder)
                    .into(imageView);
        }

        return success;
    }

    /**
     * The size override is applied only to the remote image; the avatar_blank fallback keeps its
     * own size.
     */
    public static boolean displayImage(Context context, ImageView imageView, String inputUrl, int overrideSizeX, int overrideSizeY, Transformation<Bitmap> transformation) {

        if (context == null || imageView == null)
            return false;

        boolean success = checkSafeImageUrl(inputUrl);

        if (!success) {
            Glide.with(context)
                    .load(R.drawable.avatar_blank)
                    .bitmapTransform(transformation)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(inputUrl)
                    .override(overrideSizeX, overrideSizeY)
                    .bitmapTransform(transformation)
                    .placeholder(R.drawable.nophoto)
                    .into(imageView);
        }

        return success;
    }
}
