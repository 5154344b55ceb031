/*
 * Downloads a URL into a file. redirect optionally swaps the host for the configured base URL, and
 * download enqueues the request. The callback streams the body into a .part file, reports whole
 * percentages, then renames the file to its target name. A bad URL, a network error, a non-success
 * status or a failed rename all go to onDownloadFailed, and the .part file is deleted on I/O
 * errors.
 */
package com.norbelia.wallpaper.util;

import com.common.network.base.NetworkApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to File(saveDir, fileName) on OkHttp's worker thread, reporting the percentage.
 * The file appears under its name only once it is complete.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Created lazily under the class lock, so all callers share one client.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * The URL with its scheme, host and port replaced by the base URL setting of the network
     * clients (NetworkApi.BASE_URL_PROPERTY) when that is set; unchanged otherwise.
     */
    public static String redirect(String url) {
        String base = System.getProperty(NetworkApi.BASE_URL_PROPERTY);
        HttpUrl baseUrl = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (baseUrl == null || httpUrl == null) {
            return url;
        }
        // The path and query are kept; only the scheme, host and port come from the base, whose
        // port is the scheme's default when it names none.
        return httpUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port())
                .build().toString();
    }

    public void download(final String url, final String saveDir, final String fileName,
                         final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder throws IllegalArgumentException on a URL it cannot parse, and the
            // listener hears of it on the calling thread.
            request = new Request.Builder().url(redirect(url)).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveDir, fileName);
                File part = new File(file.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    // A status outside 2xx counts as a failure even when a body is present.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(part)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // An unknown length (-1) or a zero length skips progress; otherwise
                            // 4096 of 8192 bytes reports 50.
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                    // The rename happens only after the streams close, so a half-written download
                    // never appears under the final name.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot save " + file);
                    }
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // Removes the partial file, which may not exist if the failure came before any
                    // writing.
                    part.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
