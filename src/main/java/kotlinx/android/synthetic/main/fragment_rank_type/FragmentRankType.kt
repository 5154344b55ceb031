package kotlinx.android.synthetic.main.fragment_rank_type

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R

// The views of R.layout.fragment_rank_type that HotRankFragment reaches by id.

val Fragment.tabLayout: TabLayout? get() = view?.findViewById(R.id.tabLayout)

val Fragment.viewPager: ViewPager? get() = view?.findViewById(R.id.viewPager)
