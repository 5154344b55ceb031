package com.norbelia.wallpaper.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture to the OSS bucket with a plain HTTP PUT of the file; the object's URL comes
 * back on OkHttp's worker thread, or null when the upload fails.
 */
public class MyOSSUtils {

    private static final String TAG = "MyOSSUtils";
    public static final String OSS_ENDPOINT = "https://wallpaper-oss.example/";

    private static final MyOSSUtils INSTANCE = new MyOSSUtils();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static MyOSSUtils getInstance() {
        return INSTANCE;
    }

    public void upImage(String name, String path, final OssUpCallback callback) {
        final File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            callback.onUploadReult(null);
            return;
        }
        // A random part keeps apart pictures of one name that start in the same millisecond.
        final String url = DownloadUtil.redirect(OSS_ENDPOINT) + "feedback/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "_"
                + (name == null || name.isEmpty() ? file.getName() : name);
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("image/*"), file)).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed " + url, e);
                callback.onUploadReult(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    callback.inProgress(file.length(), file.length());
                    callback.onUploadReult(url);
                } else {
                    Log.e(TAG, "upload failed " + url + " HTTP " + response.code());
                    callback.onUploadReult(null);
                }
            }
        });
    }

    public interface OssUpCallback {
        void inProgress(long currentSize, long totalSize);

        void onUploadReult(String imgUrl);
    }
}
