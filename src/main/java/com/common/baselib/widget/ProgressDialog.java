/*
 * Inflates base_progress_dialog once and reuses that view; show(title) fills or hides the title
 * before showing.
 */
package com.common.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.baselib.R;

/**
 * A small modal spinner with an optional title, shown while a request runs.
 */
public class ProgressDialog extends Dialog {
    private final View view;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        view = LayoutInflater.from(context).inflate(R.layout.base_progress_dialog, null);
        setContentView(view);
        // The back key and outside taps don't close it; only dismiss() does.
        setCancelable(false);
    }

    public View getView() {
        return view;
    }

    public void show(String title) {
        TextView titleView = view.findViewById(R.id.progress_title);
        titleView.setText(title);
        // An empty or null title hides the title row, so the spinner stands alone.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        show();
    }

    @Override
    public void dismiss() {
        // Dismissing when not shown does nothing, so callers may dismiss without checking.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
