/*
 * Singleton wrapper over the private update_sp preferences file, with int and long reads and
 * writes.
 */
package com.norbelia.wallpaper.update

import android.content.Context
import android.content.SharedPreferences
import com.common.baselib.BaseApplication

/**
 * The update prompt's own store (how often and when it was shown), apart from SpUtil's.
 */
class UpdateSp private constructor() {

    /**
     * Looked up again on every call instead of held in a field.
     */
    private fun sp(): SharedPreferences =
        BaseApplication.getAppContext().getSharedPreferences("update_sp", Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int = sp().getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = sp().getLong(key, defValue)

    /**
     * apply writes to disk in the background, but a following read in the same process already
     * sees the value.
     */
    fun save(key: String, value: Int) = sp().edit().putInt(key, value).apply()

    fun save(key: String, value: Long) = sp().edit().putLong(key, value).apply()

    companion object {
        private val instance = UpdateSp()

        @JvmStatic
        fun getInstace(): UpdateSp = instance
    }
}
