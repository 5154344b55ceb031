package com.norbelia.wallpaper.screenmonitor

class ScreenStatusListener
