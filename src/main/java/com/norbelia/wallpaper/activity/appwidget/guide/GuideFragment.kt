/*
 * Shows a step-by-step guide as a full-width dialog anchored to the bottom of the screen.
 * GuidePagerAdaper fills the view pager, and a page listener keeps one of four step frames visible
 * to match the current page. Two buttons dismiss the dialog, but only the close button first saves
 * a true flag under GUIDE_DIALOG_KEY through SpUtil. Window styling is split: onCreateView clears
 * the background, and onStart sets the size and gravity.
 */
package com.norbelia.wallpaper.activity.appwidget.guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.R

class GuideFragment : DialogFragment() {

    private var rootView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No-frame style with the PickerDialog theme; setting it cancelable lets the back key
        // dismiss the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PickerDialog)
        isCancelable = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout visible instead of the
        // dialog's default backdrop.
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        rootView = inflater.inflate(R.layout.dialog_widget_guide, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager>(R.id.vp_guide)?.adapter = GuidePagerAdaper()
        view.findViewById<ViewPager>(R.id.vp_guide)?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions 0 to 3 each leave exactly one step frame visible; any other position
            // leaves the frames as they were.
            override fun onPageSelected(position: Int) {
                when(position){
                    0 -> {
                        requireView().findViewById<FrameLayout>(R.id.step1).visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.step2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step3).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step4).visibility = View.GONE
                    }
                    1 -> {
                        requireView().findViewById<FrameLayout>(R.id.step1).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step2).visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.step3).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step4).visibility = View.GONE
                    }
                    2 -> {
                        requireView().findViewById<FrameLayout>(R.id.step1).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step3).visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.step4).visibility = View.GONE
                    }
                    3 -> {
                        requireView().findViewById<FrameLayout>(R.id.step1).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step2).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step3).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.step4).visibility = View.VISIBLE
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // ViewPager does not report the initial page through onPageSelected, so the first step
        // frame is shown here directly.
        requireView().findViewById<FrameLayout>(R.id.step1).visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.tv_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // The flag is saved before dismissing, and only on this path; the tv_known button
                // below dismisses without saving it.
                SpUtil.getInstace().save("GUIDE_DIALOG_KEY", true)
                this@GuideFragment.dismiss()
            }
        })
        view.findViewById<TextView>(R.id.tv_known)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                this@GuideFragment.dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Size and gravity are applied in onStart, after the dialog's window exists, so the dialog
        // spans the screen width, wraps its content height and sits at the bottom.
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }


}
