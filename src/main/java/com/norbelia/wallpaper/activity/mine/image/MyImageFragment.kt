package com.norbelia.wallpaper.activity.mine.image

/**
 * Bundle keys for the paper type, view type and PC flag.
 */
private const val ARG_PAPER_TYPE = "paperType"
private const val ARG_VIEW_TYPE = "viewType"
private const val ARG_PC_CHECK = "pcCheck"
