/*
 * Shows a guide dialog as its own activity, sized against the screen width, which closes when its
 * acknowledge text is tapped; startActivity launches it in a new task from the given context or
 * from the application context.
 */
package com.norbelia.wallpaper.activity.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication

class GuideAutoDialogActivity: Activity() {
    companion object{
        private var TAG = "GuideAutoDialogActivity"

        @JvmStatic
        fun startActivity(context: Context? = MainApplication.mAppContext){
            Log.i(TAG, "MainApplication.mAppContext ${MainApplication.mAppContext} context = ${context}" )
            // A null context, including a null application context when the default is used, makes
            // the call do nothing.
            if(null != context){
                val intent = Intent(context, GuideAutoDialogActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_auto_dialog)
        try{
            // Width leaves 136dp of total margin, so a 1080px screen at density 3 gives 1080 - 408
            // = 672px; height is a fixed 512dp.
            val NeedWidth = DensityUtil.getWidth() - DensityUtil.dip2px(136F)
            val needHeight = DensityUtil.dip2px(512F)
            val layoutparams = window?.attributes
            layoutparams?.apply {
                layoutparams.width = NeedWidth
                layoutparams.height = needHeight
            }

            layoutparams?.let{ layoutparam ->
                window?.let{
                    it.attributes = layoutparam
                }
            }
            val tvKnow : TextView? = findViewById(R.id.iKnow)
            tvKnow?.setOnClickListener {
                this.finish()
            }
        }catch (e: Exception){
            // Any exception is only printed, and the rest of the setup is skipped, such as the
            // acknowledge listener.
            e.printStackTrace()
        }
    }
}
