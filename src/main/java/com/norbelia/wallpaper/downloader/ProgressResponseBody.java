/*
 * Wraps an OkHttp response body so that reading it reports progress. The content type and length
 * come straight from the wrapped body. The first call to source builds a buffered forwarding
 * source that counts bytes and calls the listener after each read, and later calls reuse it, so
 * the count keeps running.
 */
package com.norbelia.wallpaper.downloader;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports the bytes read so far, and the whole length, as it is read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // -1 marks the end and is not counted. Two reads of 400 and 600 bytes of a
                    // 1000-byte body report (1000, 400), then (1000, 1000). An unknown length
                    // passes -1 as the total.
                    long bytesRead = super.read(sink, byteCount);
                    if (bytesRead != -1) {
                        totalBytesRead += bytesRead;
                        progressListener.onProgress(contentLength(), totalBytesRead);
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
