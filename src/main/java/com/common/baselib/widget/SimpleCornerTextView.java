package com.common.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view used for labels and small buttons; its corners, colours and text come from the
 * layout's own attributes.
 */
public class SimpleCornerTextView extends AppCompatTextView {

    public SimpleCornerTextView(Context context) {
        super(context);
    }

    public SimpleCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleCornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
