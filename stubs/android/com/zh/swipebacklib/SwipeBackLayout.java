// Stand-in for the swipe-back library (com.zh.swipebacklib), which no registry here serves.
package com.zh.swipebacklib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Moves its content with a swipe in the allowed direction; let go past a third of its size, it
 * tells mUnlockListener and finishes its activity, otherwise the content goes back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Direction modes: the edge the swipe starts from. */
    public static final int FROM_LEFT = 1;
    public static final int FROM_RIGHT = 2;
    public static final int FROM_TOP = 4;
    public static final int FROM_BOTTOM = 8;

    public UnlockListener mUnlockListener;

    private int mDirectionMode = FROM_LEFT;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDirectionMode(int directionMode) {
        mDirectionMode = directionMode;
    }

    private boolean horizontal() {
        return mDirectionMode == FROM_LEFT || mDirectionMode == FROM_RIGHT;
    }

    /** How far the content has gone the allowed way, 0 when it went the other way. */
    private float offset(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (mDirectionMode) {
            case FROM_RIGHT:
                return Math.max(0, -dx);
            case FROM_TOP:
                return Math.max(0, dy);
            case FROM_BOTTOM:
                return Math.max(0, -dy);
            default:
                return Math.max(0, dx);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float across = horizontal() ? Math.abs(ev.getY() - mDownY) : Math.abs(ev.getX() - mDownX);
            mDragging = offset(ev) > mTouchSlop && offset(ev) > across;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    float offset = offset(ev);
                    boolean back = mDirectionMode == FROM_RIGHT || mDirectionMode == FROM_BOTTOM;
                    if (horizontal()) {
                        content.setTranslationX(back ? -offset : offset);
                    } else {
                        content.setTranslationY(back ? -offset : offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                float size = horizontal() ? getWidth() : getHeight();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset(ev) > size / 3) {
                    if (mUnlockListener != null) {
                        mUnlockListener.finishActivity();
                    }
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                } else if (content != null) {
                    content.setTranslationX(0);
                    content.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
