/*
 * Shows a guide dialog as its own activity, sized against the screen width, that plays a guide GIF
 * with rounded corners and closes when its close image is tapped; startActivity launches it in a
 * new task from the given context or from the application context.
 */
package com.norbelia.wallpaper.activity.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.common.baselib.util.DataBindingHelper
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication

class GuideDialogActivity: Activity() {

    companion object{
        private var TAG = "GuideDialogActivity"

        @JvmStatic
        fun startActivity(context: Context? = MainApplication.mAppContext){
            Log.i(TAG, "MainApplication.mAppContext ${MainApplication.mAppContext} context = ${context}" )
            // With a null context nothing is launched; NEW_TASK is needed because the default
            // context is the application context, not an Activity.
            if(null != context){
                val intent = Intent(context, GuideDialogActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_dialog)
        try{
            //宽度
            val NeedWidth = DensityUtil.getWidth() - DensityUtil.dip2px(127F)
            // Width leaves 127dp of total margin, so a 720px screen at density 2 gives 720 - 254 =
            // 466px; height is a fixed 243dp.
            val needHeight = DensityUtil.dip2px(243F)
            val layoutparams = window?.attributes
            layoutparams?.apply {
                layoutparams.width = NeedWidth
                layoutparams.height = needHeight
            }

            layoutparams?.let{ layoutparam ->
                window?.let{
                    // Writing the attributes back to the window is what applies the new width and
                    // height.
                    it.attributes = layoutparam
                }
            }


            val gifGuide : ImageView? = findViewById(R.id.gifGuide)
            gifGuide?.let {
                // Glide is bound to this activity, so the load follows the activity's lifecycle;
                // asGif keeps the image animated and RoundedCorners clips it to the shared corner
                // radius.
                Glide.with(this).asGif().load(R.drawable.gif_guide_open_overlay).transform(
                    RoundedCorners(DataBindingHelper.pics15Corner)
                ).into(gifGuide)
            }

            val closeGuide : ImageView? = findViewById(R.id.closeGuide)
            closeGuide?.setOnClickListener {
                this.finish()
            }
        }catch (e: Exception){
            // Any exception is only printed, and the steps after it are skipped, so the GIF or the
            // close listener may be missing.
            e.printStackTrace()
        }
    }
}
