/*
 * Stand-in for LoadSir's com.kingja.loadsir.core.Transport: lets a screen adjust a state's view
 * each time that state is shown.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
