package com.norbelia.wallpaper.appwidget

import android.os.PersistableBundle

/**
 * Job extras for the widget job services, built by core-ktx's persistableBundleOf.
 */
fun persistableBundleOf(vararg pairs: Pair<String, Any?>): PersistableBundle =
    androidx.core.os.persistableBundleOf(*pairs)
