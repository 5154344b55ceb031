/*
 * Adds download progress reporting to OkHttp by wrapping each response body so that reading it
 * reports bytes to one ProgressListener.
 */
package com.norbelia.wallpaper.downloader

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ProgressInterceptor(private val mDownLoadProgress: ProgressListener) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)

        // Responses without a body pass through unchanged; any other response is rebuilt with its
        // body wrapped in ProgressResponseBody.
        return if (originalResponse.body() != null) {
            originalResponse.newBuilder().body(ProgressResponseBody(originalResponse.body()!!, mDownLoadProgress)).build()
        } else originalResponse
    }
}
