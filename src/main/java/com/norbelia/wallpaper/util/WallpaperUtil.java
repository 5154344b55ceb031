/*
 * Sets an image file or bitmap as the wallpaper. setWallPaper turns the path into a Uri, then, by
 * RomUtils checks, opens a vendor wallpaper activity, opens the platform crop-and-set intent or
 * calls WallpaperManager.setBitmap directly. Any exception on the chosen route falls back to the
 * direct call. The direct calls scale and center-crop the image to the desired wallpaper size
 * through centerCrop, retry with the uncropped image if that fails, and report the outcome by
 * toast. Direct setting needs API level N or higher; below that only a toast is shown.
 */
package com.norbelia.wallpaper.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.common.baselib.util.DensityUtil;
import com.common.baselib.util.ToastUtil;
import com.norbelia.wallpaper.application.MainApplication;

import java.io.File;
import java.io.IOException;

public class WallpaperUtil {
    private static final String TAG = "WallpaperUtil";

    /**
     * Request code used when a wallpaper activity is started from an Activity, so that Activity's
     * onActivityResult receives the result under 68.
     */
    public static final int WALL_PAPER_REQUEST = 68;

    /**
     * Opens the named gallery wallpaper activity on the image Uri; path is not read. The
     * read-grant flag lets that app open a FileProvider content Uri.
     */
    private static void setHuawei(Context context,String path, Uri uri) {
            ComponentName componentName = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(componentName);
            // From an Activity the result comes back under WALL_PAPER_REQUEST; any other Context
            // gets a plain start and no result.
            if (context instanceof Activity){
                ((Activity) context).startActivityForResult(intent, WALL_PAPER_REQUEST);
            }else{
                context.startActivity(intent);
            }
    }

    /**
     * Same launch pattern as setHuawei, with a custom action and a theme-manager component.
     */
    private static void setXiaomi(Context context,String path, Uri uri) {
            ComponentName componentName = new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity");
            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(componentName);
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, WALL_PAPER_REQUEST);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Passes the raw file path as the "path" extra instead of a data Uri. It is public and
     * declares Exception, so its callers handle launch failures themselves.
     */
    public static void setXiaomiLive(Context context,String path, Uri uri) throws Exception {
            ComponentName componentName = new ComponentName("com.android.thememanager",
                    "com.android.thememanager.detail.video.view.activity.VideoDetailActivity");
            Intent intent = new Intent("miui.intent.action.START_VIDEO_DETAIL");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("path", path);
            intent.setComponent(componentName);
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, WALL_PAPER_REQUEST);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Same launch pattern as setHuawei, aimed at another gallery package's wallpaper activity.
     */
    private static void setVivo(Context context,String path, Uri uri) {
            ComponentName componentName = new ComponentName("com.vivo.gallery",
                    "com.android.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(componentName);
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, WALL_PAPER_REQUEST);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Same launch pattern as setHuawei, with another gallery component.
     */
    private static void setOppo(Context context,String path, Uri uri) {
            ComponentName componentName = new ComponentName("com.coloros.gallery3d",
                    "com.oppo.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(componentName);
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, WALL_PAPER_REQUEST);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * Lets the system's crop-and-set wallpaper activity handle the file's Uri. It is started with
     * startActivity only, so no result arrives under WALL_PAPER_REQUEST.
     */
    private static void setOthers(Context context,String path) {
        Intent intentWallPaper = WallpaperManager.getInstance(context.getApplicationContext())
                .getCropAndSetWallpaperIntent(getUriWithPath(context,path));
        context.startActivity(intentWallPaper);
    }

    /**
     * flag is passed unchanged to setBitmap as its which argument, which selects the system
     * wallpaper, the lock-screen wallpaper or both.
     */
    private static void setWallpaperDefault(Context context,String path,int flag){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Bitmap resizedBitmap = BitmapFactory.decodeFile(path);
                // A file that does not decode ends as a failure, not as a null bitmap handed on.
                if (resizedBitmap == null) {
                    throw new IOException("cannot decode " + path);
                }
                // result stays 0 unless a setBitmap call returns an id, and 0 shows no toast at
                // all.
                int result = 0;
                try {
                    int wallpaperWidth = DensityUtil.getRealWidth(context);
                    int wallpaperHeight = DensityUtil.getRealHeight(context);
                    WallpaperManager wm = WallpaperManager.getInstance(context.getApplicationContext());
                    // Suggesting the real screen size first means the desired minimum size read
                    // next becomes the crop target.
                    wm.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight);
                    DisplayMetrics dm = new DisplayMetrics();
                    dm.widthPixels = wm.getDesiredMinimumWidth();
                    dm.heightPixels = wm.getDesiredMinimumHeight();
                    result = wm.setBitmap(WallpaperUtil.centerCrop(resizedBitmap, dm), null, true, flag);
                } catch (Exception e1) {
                    // If cropping or setting fails, the decoded image is set uncropped. An
                    // IOException from this retry reaches the outer catch and the failure toast.
                    e1.printStackTrace();
                    result = WallpaperManager.getInstance(context.getApplicationContext()).setBitmap(resizedBitmap, null, true, flag);
                }
                if (result > 0) {
                    ToastUtil.show("壁纸设置成功");
                }
            } else {
                ToastUtil.show("系统版本太低，暂不支持");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("壁纸设置失败");
        }
    }

    public static Uri getUriWithPath(Context context,String path){
        Uri imageUri;
        // From API N this is a FileProvider content Uri whose authority is the package name plus
        // ".fileprovider". getUriForFile throws IllegalArgumentException if the file lies outside
        // that provider's configured paths. Below N it is a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context.getApplicationContext(),
                    context.getPackageName()+".fileprovider",
                    new File(path));
        } else {
            imageUri = Uri.fromFile(new File(path));
        }
        return imageUri;
    }

    public static void setWallPaper(Context context,String path,int flag){
        try {
            Uri imageUri = getUriWithPath(context,path);
            // The first matching RomUtils check picks the route, and the checks are tried in this
            // order.
            if (RomUtils.isHuawei()) {
                setHuawei(context,path, imageUri);
            } else if (RomUtils.isOppo()) {
                setOppo(context,path, imageUri);
            } else if (RomUtils.isVivo()) {
                // In this branch, one listed model string or any API level above R sets the
                // wallpaper directly; other devices get the vendor gallery.
                if ("V2055A".equalsIgnoreCase(Build.MODEL) || Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                    setWallpaperDefault(context,path,flag);
                }else{
                    setVivo(context,path,  imageUri);
                }
            } else if (RomUtils.isXiaomi()) {
                setXiaomi(context,path,  imageUri);
            } else {
                setOthers(context,path);
            }
        }catch (Exception e){
            // Any exception on the chosen route, such as ActivityNotFoundException when the named
            // component is absent, falls back to setting the wallpaper directly.
            e.printStackTrace();
            setWallpaperDefault(context,path,flag);
        }
    }

    /**
     * Suggests the activity display's size as the wallpaper size. It returns the desired minimum
     * size the manager then reports, as a DisplayMetrics in the form centerCrop takes.
     */
    public static DisplayMetrics setWallpaperManagerFitScreen(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
        DisplayMetrics metric2 = new DisplayMetrics();
        metric2.widthPixels = wallpaperManager.getDesiredMinimumWidth();
        metric2.heightPixels =wallpaperManager.getDesiredMinimumHeight();
        return metric2;
    }

    /**
     * 按比例缩放图片，并裁剪中间部分
     *
     * @return 新的bitmap
     */
    public static Bitmap centerCrop(Bitmap bmp, DisplayMetrics metrics) {
        /* 缩放原图 */
        Bitmap scaledBitmap = scaleBitmapToContainScreen(bmp, metrics);
        // Scaling first makes the image cover the target in both dimensions, so cropCenter can cut
        // a target-sized window from the middle.
        return cropCenter(scaledBitmap, metrics);
    }

    /**
     * 按屏幕比例对图片进行缩放，放大后可包含在屏幕中
     */
    private static Bitmap scaleBitmapToContainScreen(Bitmap bmp, DisplayMetrics metrics) {
        int desiredHeight = metrics.heightPixels;
        int desiredWidth = metrics.widthPixels;
        int dstWidth = 0;
        int dstHeight = 0;
        double ratio = (double) bmp.getHeight() / bmp.getWidth();
        // Example with a 1080x2340 target (ratio about 2.17): a 1000x500 image (ratio 0.5) is the
        // wider one and becomes 4680x2340, while a 1000x3000 image (ratio 3) becomes 1080x3240.
        if (ratio < (double) desiredHeight / desiredWidth) {
            //图片偏矮
            dstWidth = (int) (desiredHeight / ratio);
            dstHeight = desiredHeight;
        } else {
            //图片偏高或刚好符合
            dstWidth = desiredWidth;
            dstHeight = (int) (desiredWidth * ratio);
        }
        return Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true);
    }

    /**
     * 居屏幕中心裁剪图片
     */
    private static Bitmap cropCenter(Bitmap bmp, DisplayMetrics metrics) {
        int orignalWidth = bmp.getWidth();
        int orignalHeight = bmp.getHeight();
        int desiredHeight = metrics.heightPixels;
        int desiredWidth = metrics.widthPixels;
        Bitmap croppedBitmap = null;
        // Continuing the examples, 4680x2340 is cut from x=1800 and 1080x3240 from y=450, each to
        // 1080x2340.
        if (orignalWidth > desiredWidth) {
            //偏胖，左右裁剪
            croppedBitmap = Bitmap.createBitmap(bmp, (orignalWidth - desiredWidth) / 2, 0, desiredWidth, desiredHeight);
        } else {
            //偏高或正好相等，上下裁剪
            croppedBitmap = Bitmap.createBitmap(bmp, 0, (orignalHeight - desiredHeight) / 2, desiredWidth, desiredHeight);
        }
        return croppedBitmap;
    }


    /**
     * position 1 设置横向
     * 其他值按屏幕居中裁剪
     */
    public static void setHorizontalWallpaper(final Bitmap bitmap,int position) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Bitmap resizedBitmap ;
                int result = 0;
                try {
                    // Takes its Context from MainApplication.mAppContext, which is why no Context
                    // parameter is needed.
                    int wallpaperWidth = DensityUtil.getRealWidth(MainApplication.mAppContext);
                    int wallpaperHeight = DensityUtil.getRealHeight(MainApplication.mAppContext);
                    WallpaperManager wm = WallpaperManager.getInstance(MainApplication.mAppContext.getApplicationContext());
                    // Position 1 widens the target to 1.5 times the real screen width and scales
                    // to that width, keeping the aspect ratio. For example, width 1080 gives 1620,
                    // and a 1000x2000 bitmap becomes 1620x3240.
                    if (1 == position){
                        wallpaperWidth = (int) (wallpaperWidth * 1.5);
                        float fltHeight = (float) wallpaperWidth / bitmap.getWidth() * bitmap.getHeight();
                        wallpaperHeight = (int) fltHeight;
                        resizedBitmap = Bitmap.createScaledBitmap(bitmap, wallpaperWidth, wallpaperHeight, true);
                    }else{
                        // Suggest first, so the crop target is this screen's size.
                        wm.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight);
                        DisplayMetrics dm = new DisplayMetrics();
                        dm.widthPixels = wm.getDesiredMinimumWidth();
                        dm.heightPixels = wm.getDesiredMinimumHeight();
                        resizedBitmap = WallpaperUtil.centerCrop(bitmap, dm);
                    }
                    // For position 1 this suggests the scaled size; otherwise it repeats the
                    // screen size.
                    wm.suggestDesiredDimensions(wallpaperWidth, wallpaperHeight);
                    // position is also passed to setBitmap as the which flags.
                    result = wm.setBitmap(resizedBitmap, null, true, position);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // The fallback sets the original bitmap unscaled, and its IOException reaches
                    // the failure toast.
                    result = WallpaperManager.getInstance(MainApplication.mAppContext.getApplicationContext()).setBitmap(bitmap, null, true, position);
                }
                if (result > 0) {
                    ToastUtil.show("壁纸设置成功");
                }
            } else {
                ToastUtil.show("系统版本太低，暂不支持");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("壁纸设置失败");
        }
    }
}
