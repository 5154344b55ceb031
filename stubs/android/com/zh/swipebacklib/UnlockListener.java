// Stand-in for the swipe-back library (com.zh.swipebacklib), which no registry here serves.
package com.zh.swipebacklib;

/**
 * Told when a swipe has gone far enough; the activity is finished right after.
 */
public interface UnlockListener {
    void finishActivity();
}
