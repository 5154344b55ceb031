// Stand-in for the wheel view library (com.wx.wheelview), which no registry here serves.
package com.wx.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * A wheel of wheelSize rows with the selected item in the middle one. Dragging up or down by a
 * row's height moves the selection by one; with loop on it wraps around the ends.
 */
public class WheelView<T> extends LinearLayout {

    /**
     * Only Common exists here; the library also has Holo and None skins.
     */
    public enum Skin {
        Common
    }

    /**
     * The selected row: text size in sp and text colour (0: the adapter's), and the corner radius
     * of its band in dp.
     */
    public static class WheelViewStyle {
        /**
         * The style has only these three fields, and they affect only the selected row; the
         * library's style also sets the other rows' text size, colour and alpha, the background
         * and more.
         */
        public int selectedTextSize;
        public int selectedTextColor;
        public int radius;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T data);
    }

    private final WheelViewStyle mStyle = new WheelViewStyle();
    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };
    private Skin mSkin;
    private BaseWheelAdapter<T> mAdapter;
    private OnWheelItemSelectedListener<T> mListener;
    private boolean mLoop;
    private int mWheelSize = 3;
    private int mSelection;
    private float mLastY;
    private float mDragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mBandPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return mStyle;
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        refresh();
    }

    public void setWheelData(List<T> list) {
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        refresh();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        refresh();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    public void setSelection(int selection) {
        mSelection = selection;
        refresh();
        T item = getSelectionItem();
        if (mListener != null && item != null) {
            mListener.onItemSelected(mSelection, item);
        }
    }

    public T getSelectionItem() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        return count == 0 ? null : mAdapter.getItem(mSelection);
    }

    /** Keeps the selection inside the data and lays out the rows around it. */
    private void refresh() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count == 0) {
            mSelection = 0;
            return;
        }
        mSelection = mLoop ? Math.floorMod(mSelection, count) : Math.max(0, Math.min(mSelection, count - 1));
        int half = mWheelSize / 2;
        for (int i = -half; i <= half; i++) {
            int position = mSelection + i;
            if (mLoop) {
                position = Math.floorMod(position, count);
            }
            View row = position >= 0 && position < count ? mAdapter.getView(position, null, this) : new View(getContext());
            if (i == 0) {
                styleSelected(row);
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private void styleSelected(View row) {
        TextView text = row instanceof TextView ? (TextView) row : null;
        if (text == null && row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount() && text == null; i++) {
                View child = ((ViewGroup) row).getChildAt(i);
                text = child instanceof TextView ? (TextView) child : null;
            }
        }
        if (text == null) {
            return;
        }
        text.setGravity(Gravity.CENTER);
        if (mStyle.selectedTextSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mStyle.selectedTextSize);
        }
        if (mStyle.selectedTextColor != 0) {
            text.setTextColor(mStyle.selectedTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSkin == Skin.Common && mWheelSize > 0) {
            float rowHeight = (float) getHeight() / mWheelSize;
            float top = rowHeight * (mWheelSize / 2);
            float radius = mStyle.radius * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(0, top, getWidth(), top + rowHeight, radius, radius, mBandPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * The selection jumps a whole row each time the drag passes a row's height, with no scrolling,
     * fling or snapping, unlike the library's wheel, which scrolls its rows smoothly.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragged += mLastY - ev.getY();
                mLastY = ev.getY();
                float rowHeight = mWheelSize > 0 ? (float) getHeight() / mWheelSize : 0;
                if (rowHeight > 0 && Math.abs(mDragged) >= rowHeight) {
                    int rows = (int) (mDragged / rowHeight);
                    mDragged -= rows * rowHeight;
                    setSelection(mSelection + rows);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
