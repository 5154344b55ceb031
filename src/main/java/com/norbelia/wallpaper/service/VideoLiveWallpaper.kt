package com.norbelia.wallpaper.service

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.util.WallpaperUtil

/**
 * Live wallpaper that loops the video saved under Sp VIDEO_PATH, muted while Sp IS_MUTE is set.
 * A video set while it runs is picked up the next time the wallpaper shows.
 */
class VideoLiveWallpaper : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var mediaPlayer: MediaPlayer? = null
        private var playingPath: String? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            play(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (!visible) {
                mediaPlayer?.takeIf { it.isPlaying }?.pause()
            } else if (playingPath != SpUtil.getInstace().getString(Consts.VIDEO_PATH, "")) {
                play(surfaceHolder)
            } else {
                mediaPlayer?.start()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            release()
        }

        private fun play(holder: SurfaceHolder) {
            release()
            val path = SpUtil.getInstace().getString(Consts.VIDEO_PATH, "")
            playingPath = path
            if (path.isNullOrEmpty()) return
            val volume = if (SpUtil.getInstace().getBoolean(Consts.IS_MUTE, true)) 0f else 1f
            try {
                mediaPlayer = MediaPlayer().apply {
                    setSurface(holder.surface)
                    setDataSource(path)
                    isLooping = true
                    setVolume(volume, volume)
                    setOnPreparedListener { it.start() }
                    prepareAsync()
                }
            } catch (e: Exception) {
                Log.e("VideoLiveWallpaper", "cannot play $path", e)
            }
        }

        private fun release() {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    companion object {
        /**
         * Opens the system's live wallpaper screen on this wallpaper. The result comes back to the
         * activity under WallpaperUtil.WALL_PAPER_REQUEST, like the other wallpaper screens'. The
         * screen asked for (code) is kept by the caller in Consts.WALLPAPER_SET_TYPE; the system
         * screen decides where a live wallpaper goes.
         */
        @JvmStatic
        fun setToWallPaper(activity: Activity, code: Int) {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, VideoLiveWallpaper::class.java)
            )
            Log.i("VideoLiveWallpaper", "setToWallPaper code $code")
            activity.startActivityForResult(intent, WallpaperUtil.WALL_PAPER_REQUEST)
        }
    }
}
