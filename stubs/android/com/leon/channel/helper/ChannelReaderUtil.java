// Stand-in for the channel reader (com.leon.channel.helper), which no registry here serves.
package com.leon.channel.helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel written into the installed APK as its zip comment.
 */
public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    /**
     * Returns null when the APK can't be read or holds no channel.
     */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
