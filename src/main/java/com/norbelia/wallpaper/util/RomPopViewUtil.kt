/*
 * Declared empty: it has no members, state or behaviour.
 */
package com.norbelia.wallpaper.util

object RomPopViewUtil
