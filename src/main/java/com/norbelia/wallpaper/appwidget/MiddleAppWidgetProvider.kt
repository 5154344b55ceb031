/*
 * Middle widget size, inheriting all broadcast handling and job scheduling from
 * BaseWidgetProvider.
 */
package com.norbelia.wallpaper.appwidget

class MiddleAppWidgetProvider : BaseWidgetProvider()
