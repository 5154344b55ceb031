/*
 * Static data binding adapters that layout XML attributes resolve to. Image attributes load a URL
 * through Glide into the ImageView with a chosen scale, crop or corner rounding. Visibility
 * attributes map a boolean to a visibility constant, and layout_width or layout_height overwrite
 * the view's layout params. Every URL adapter returns without touching the view when the URL is
 * null or empty, so the view keeps whatever it showed before.
 */
package com.common.baselib.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DataBindingHelper {

    /**
     * Corner radii in pixels, converted once when the class loads from 2.5, 10 and 15 dp through
     * DensityUtil.dip2px.
     */
    public static final int commentPicsCorner = DensityUtil.dip2px(2.5f);
    public static final int pics10Corner = DensityUtil.dip2px(10f);
    public static final int pics15Corner = DensityUtil.dip2px(15f);


    @BindingAdapter({"loadFitCenterImg"})
    public static void loadFitCenterImg(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 多张图片以逗号分隔，只加载第一张
        String[] split = url.split(",");
        // Example: "a.jpg,b.jpg" loads only "a.jpg"; a URL with no comma is used whole.
        String firstUrl = split[0];
        Glide.with(imageView).load(firstUrl).fitCenter().into(imageView);
    }

    @BindingAdapter({"loadCenterCropImg"})
    public static void loadCenterCropImg(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    @BindingAdapter({"loadImg"})
    public static void loadImg(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }

    @BindingAdapter({"loadImage"})
    public static void loadImage(ImageView imageView, int imgId) {
        imageView.setImageResource(imgId);
    }

    @BindingAdapter({"showView"})
    public static void showView(View view, boolean isShow) {
        // GONE also removes the view from layout, while INVISIBLE in showInvisibleView hides it
        // but keeps its space.
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"showInvisibleView"})
    public static void showInvisibleView(View view, boolean isShow) {
        view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter({"loadFeedImage"})
    public static void loadFeedImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the image is first cropped to the view's
        // bounds and the corners are rounded on the cropped result.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(commentPicsCorner)).into(imageView);
    }


    /**
     * With requireAll false, either attribute alone selects this adapter; when the placeholder
     * attribute is absent, null is passed for it.
     */
    @BindingAdapter(value = {"loadCommentListAvatar", "loadCommentPlaceHolder"}, requireAll = false)
    public static void loadCommentListAvatar(ImageView imageView, String url, Drawable placeholder) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView).load(url).placeholder(placeholder).transform(new CircleCrop()).into(imageView);
    }

    @BindingAdapter(value = {"loadCommentImage", "errorId"})
    public static void loadCommentImage(ImageView imageView, String url, Drawable errorId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The errorId drawable is used only as the placeholder shown while loading; no separate
        // error image is set.
        Glide.with(imageView).load(url).placeholder(errorId).transform(new RoundedCorners(pics10Corner)).into(imageView);
    }

    /**
     * Both attributes are required here, so a layout that sets loadImg together with errorId gets
     * this adapter instead of the one-argument loadImg.
     */
    @BindingAdapter(value = {"loadImg", "errorId"})
    public static void loadImg(ImageView imageView, String url, Drawable errorId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView).load(url).placeholder(errorId).transform(new FitCenter()).into(imageView);
    }

    @BindingAdapter({"android:layout_width" })
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The float is truncated toward zero, so 48.9 becomes 48 pixels; the same holds for the
        // height below.
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter({"android:layout_height"})
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

}
