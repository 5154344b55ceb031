// Stand-in for AndroidAutoSize's adapt listener (me.jessyan.autosize), which no registry here serves.
package me.jessyan.autosize;

import android.app.Activity;

/**
 * Told before and after AutoSize changes the density of an activity.
 */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
