/*
 * Getters on an item's root view that search that view and its children by id on every read, so
 * one item's getter finds only that item's views.
 */
package kotlinx.android.synthetic.main.item_pic_list.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.widget.OblongImageView

// The views of R.layout.item_pic_list that HotRankTypeView reaches by id on itself.

val View.label: ImageView get() = findViewById(R.id.label)

/**
 * Typed non-null: the item layout is expected to hold each of these ids.
 */
val View.picPreview: OblongImageView get() = findViewById(R.id.picPreview)

val View.starLayout: LinearLayout get() = findViewById(R.id.starLayout)

val View.desc: TextView get() = findViewById(R.id.desc)

val View.starNum: TextView get() = findViewById(R.id.starNum)
