package com.norbelia.wallpaper.beans.ret

/**
 * A duration choice: its label and its value in milliseconds. Two beans are equal when their
 * values are.
 */
class DurationBean() {
    var key: String? = null
    var value: Int = 0

    constructor(key: String, value: Int) : this() {
        this.key = key
        this.value = value
    }

    override fun equals(other: Any?): Boolean = other is DurationBean && other.value == value

    override fun hashCode(): Int = value
}
