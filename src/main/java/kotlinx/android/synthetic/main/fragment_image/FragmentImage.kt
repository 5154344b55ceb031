/*
 * Getters read through the fragment's view, so they give null while it has none: before
 * onCreateView returns and after onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_image

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.wallpaper.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// The views of R.layout.fragment_image that HotRankTypeFragment reaches by id.

val Fragment.refresh_layout: SmartRefreshLayout? get() = view?.findViewById(R.id.refresh_layout)

val Fragment.image_list_view: RecyclerView? get() = view?.findViewById(R.id.image_list_view)
