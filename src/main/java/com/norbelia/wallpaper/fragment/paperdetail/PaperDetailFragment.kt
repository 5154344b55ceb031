/*
 * Shows wallpapers as a vertical pager, loading them page by page through the view model. For
 * video items, one shared player is moved into whichever page has settled. initPages builds the
 * adapter and layout manager; the layout manager's callbacks choose the video to play and request
 * neighbouring pages at the list edges. onDataResponse merges each answer into the adapter
 * according to mScrollDirection and scrolls to initIndex. The first request goes out with mPageNo
 * -1, and its answer sets mPageNo and mTotalPage; later answers are prepended or appended.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.PaperDetailListBean
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.VideoListBinding
import com.norbelia.wallpaper.widget.OnViewPagerListener
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Built with a type and an args JSON string; the type alone decides whether a video player is set
 * up.
 */
class PaperDetailFragment():MvvmFragment<VideoListBinding, PaperDetailVM>() {
    // type and args live in the arguments, which the system hands back to the fragment it
    // recreates with the no-argument constructor.
    constructor(type:Int, args:String) : this() {
        arguments = Bundle().apply { putInt("type", type); putString("args", args) }
    }
    /**
     * Read from the arguments on every access; requireArguments needs the Bundle set by the
     * two-argument constructor.
     */
    private val type: Int get() = requireArguments().getInt("type")
    private val args: String get() = requireArguments().getString("args")!!

    private val TAG: String = "VideoListFragment"
    private var adapter: PaperDetailAdapter? = null
    private var paperDetailLayoutManager : PaperDetailLayoutManager? = null
    /**
     * Adapter index that onDataResponse scrolls to and onInitComplete plays; -1 until the first
     * answer arrives.
     */
    private var initIndex = -1
    /**
     * -1 means no answer yet, which onDataResponse uses to spot the first one; afterwards it holds
     * the page of the settled item or the page being requested.
     */
    private var mPageNo = -1
    /**
     * Last page number from the first answer; preloadNextPage never requests beyond it.
     */
    private var mTotalPage = -1
    /**
     * Cover image that is hidden once the player reaches playing or buffered.
     */
    private var ivCurCover: ImageView? = null
    /** 加载方向 初始值: -1, 上一页:0; 下一页:1 */
    private var mScrollDirection = -1
    /** True from a page request until its answer or failure; no other page is asked for meanwhile. */
    private var mLoading = false
    private var videoView: VideoView? = null
    /**
     * Preview URL last handed to the player, used to skip restarting the same item.
     */
    private var mPlayingUrl: String? = null
    private var playerStateListener: BaseVideoView.OnStateChangeListener? = null

    override fun initPages() {
        super.initPages()

        if (type == Consts.VIDEO){
            val context = this.context
            if (context != null) {
                // Inflated without a parent so playCurVideo can insert it into any page's
                // container.
                videoView = LayoutInflater.from(context).inflate(R.layout.view_video_player, null) as VideoView?
                if (playerStateListener == null) {
                    playerStateListener = object : BaseVideoView.OnStateChangeListener {
                        override fun onPlayerStateChanged(playerState: Int) {
                            Log.i(TAG, "onPlayerStateChanged $playerState")
                        }
                        override fun onPlayStateChanged(playState: Int) {
                            Log.e(TAG, "onPlayStateChanged $playState")
                            when (playState) {
                                // Preparing and buffering show and animate the loading view. Playing
                                // and buffered hide it and the cover.
                                BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_BUFFERING -> {
                                    requireView().findViewById<ImageView>(R.id.loadingView)?.visibility = View.VISIBLE
                                    (requireView().findViewById<ImageView>(R.id.loadingView)?.drawable as? AnimationDrawable)?.start()
                                }
                                BaseVideoView.STATE_PLAYING, BaseVideoView.STATE_BUFFERED ->{
                                    ivCurCover?.visibility = View.GONE
                                    requireView().findViewById<ImageView>(R.id.loadingView)?.visibility = View.GONE
                                    (requireView().findViewById<ImageView>(R.id.loadingView)?.drawable as? AnimationDrawable)?.stop()
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                // The listener is built only once per fragment instance, so a repeated initPages
                // reuses the same object for the new player.
                videoView?.addOnStateChangeListener(playerStateListener!!)
            }
        }
        // The adapter receives the fragment's own loading view.
        adapter = PaperDetailAdapter(requireView().findViewById<ImageView?>(R.id.loadingView))

        paperDetailLayoutManager = PaperDetailLayoutManager(activity)
        paperDetailLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                Log.e(TAG, "onInitComplete ...."+initIndex)
                //自动播放初始位置的视频
                playCurVideo(initIndex)
            }

            /**
             * 离开的页面重新显示封面
             *
             */
            override fun onPageRelease(isNext: Boolean, position: Int, view: View) {
                Log.e(TAG, "释放位置:$position 下一页:$isNext ivCurCover == ${ivCurCover.toString()}")

                //ivCurCover可能为null，因为走到这一步时有可能还未设置
                if(view is PaperDetailView){
                    view.rootView.findViewById<ImageView>(R.id.ivCover)?.run {
                        visibility = View.VISIBLE
                    }
                    // From here ivCurCover points at the released page's cover until playCurVideo
                    // sets it to the settled page.
                    ivCurCover= view.rootView.findViewById<ImageView>(R.id.ivCover)
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean,view: View) {
                Log.e(TAG, "onPageSelected .."+position+".."+isBottom)
                // Takes the page number stamped on the item in onDataResponse; the cast expects
                // every adapter item to be a ListBean.
                mPageNo = (adapter?.getData()?.get(position) as PaperListBean.ListBean).pageno

                //滑动到第一个或最后一个时，加载上一页或下一页
                // While a page request is under way its direction stays, so its answer is placed.
                if (!mLoading) {
                    // Example: settling on index 0 of page 3 asks for page 2, settling on the last
                    // item asks for the following page, and index 0 of page 1 asks for nothing.
                    if ((position == 0 && mPageNo > 1) || isBottom) {
                        preloadNextPage(position)
                    } else {
                        // Settling anywhere else clears the direction, so a late answer in this
                        // state is neither prepended nor appended.
                        mScrollDirection = -1
                    }
                }
                playCurVideo(position)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = paperDetailLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // mPageNo is still -1 here, so the request carries args unchanged, without a pageno
        // override.
        viewModel.model.getNextWallPaper(mPageNo, args)
    }


    /**
    position == 0 加载上一页, 否则加载下一页
     */
    private fun preloadNextPage(position: Int) {
        // Example: mPageNo 3 at index 0 becomes 2 and its items will be prepended.
        if (position == 0) {
            mPageNo--
            mScrollDirection = 0
        } else {
            mPageNo++
            mScrollDirection = 1
            // No request is sent once the incremented number passes mTotalPage.
            if (mPageNo > mTotalPage) {
                // Example: mPageNo 4 with mTotalPage 4 becomes 5 and returns without a request;
                // mLoading stays false, and the next onPageSelected rereads mPageNo from the item.
                return
            }
        }
        // Set before the request so repeated settles on an edge don't send duplicates.
        mLoading = true
        viewModel.model.getNextWallPaper(mPageNo, args)
    }

    private fun playCurVideo(position: Int) {
        if(type != Consts.VIDEO){
            return
        }
        val item = adapter?.getData()?.get(position)
        if (item is PaperListBean.ListBean) {
            //当前条目已在播放时不重复播放
            if (item.url_preview != null && item.url_preview == mPlayingUrl && videoView?.isPlaying() == true) {
                return
            }

            // If the page's view isn't laid out yet, nothing plays; onInitComplete or the next
            // settle tries again.
            val curView = paperDetailLayoutManager?.findViewByPosition(position) ?: return
            // A view can have only one parent, so the player is released and removed from its old
            // page before being added to the new one.
            detachVideoParent()
            val container = curView.findViewById<ConstraintLayout>(R.id.container)
            // Index 0 places the player under the cover image; the cover is hidden once the player
            // is playing or buffered.
            container?.addView(videoView, 0)
            ivCurCover = curView.findViewById(R.id.ivCover)
            mPlayingUrl = item.url_preview
            videoView?.setUrl(item.url_preview)
            videoView?.setLooping(true)
            videoView?.start()
        }
    }
    /**
     * 释放视频播放器并将其从当前parent中移除
     */
    private fun detachVideoParent() {
        val old = videoView?.parent
        if (old is ViewGroup) {
            videoView?.release()
            old.removeView(videoView)
        }
    }


    /**
     * Restarts the shared player on the item's URL wherever it currently sits, without moving it
     * between pages.
     */
    private fun autoPlayVideo(position: Int,ivCover: ImageView?=null) {
        val item = adapter?.getData()?.get(position)
        if (item is PaperListBean.ListBean){
            videoView?.setUrl(item.url_preview)
            videoView?.setLooping(true)
            videoView?.start()

        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the shared player when the fragment returns to the foreground.
        videoView?.start()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onDestroy() {
        // Releases the player before the base class tears the fragment down.
        videoView?.release()
        super.onDestroy()
    }

    override fun showNetError() {
        super.showNetError()
        // A failed page request lets the next settle on an edge ask again.
        mLoading = false
    }
    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
        // Other result types pass through the base handling only.
        if(data is PaperDetailListBean){
            mLoading = false
            // Each item carries its page number and the fragment's type, so onPageSelected can
            // tell which page is on screen.
            data.wallpaper?.list?.forEach {
                it.pageno = data.wallpaper?.pageno?:-1
                it.type = type
            }
            // If the list is missing or isn't an ArrayList, an empty list is used.
            val wallPaperList= data.wallpaper?.list as? ArrayList<BaseModelBean> ?: ArrayList<BaseModelBean>()
            if(mPageNo == -1){
                mPageNo = data.wallpaper?.pageno?:-1
                mTotalPage = data.wallpaper?.total_page?:-1
                // The server position counts from 1, so 5 becomes index 4. A missing position
                // gives 0, the page's first item.
                initIndex = (data.wallpaper?.position ?: 1) -1
                // Example: position 1 on page 3 gives index 0, so page 2 is requested; landing on
                // the last index requests the next page instead.
                if ((initIndex == 0 && mPageNo > 1) ) {
                    preloadNextPage(initIndex)
                } else if(initIndex == wallPaperList.lastIndex) {
                    preloadNextPage(initIndex)
                }
                adapter?.setData(wallPaperList)
            }else{
                // Previous page: after prepending 10 items, the item formerly at index 0 is at 10,
                // so the view stays on it.
                if(mScrollDirection == 0){
                    adapter?.getData()?.addAll(0,wallPaperList)
                    initIndex = wallPaperList.size
                }else if(mScrollDirection == 1){
                    // Next page: the old last index, e.g. 19 of 20 items, is taken before
                    // appending so the view stays put.
                    initIndex = (adapter?.getData()?.lastIndex?:0)
                    adapter?.getData()?.addAll(wallPaperList)
                }
            }
            adapter?.notifyDataSetChanged()
            // Scrolling keeps the same item on screen after the indices shift.
            requireView().findViewById<RecyclerView>(R.id.recyclerview)?.scrollToPosition(initIndex)
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_video
    }

}
