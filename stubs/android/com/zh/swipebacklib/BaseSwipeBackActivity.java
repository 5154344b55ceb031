// Stand-in for the swipe-back library (com.zh.swipebacklib), which no registry here serves.
package com.zh.swipebacklib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * An activity whose content sits in a SwipeBackLayout, so a swipe finishes it.
 */
public class BaseSwipeBackActivity extends Activity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, mSwipeBackLayout, false));
    }

    @Override
    public void setContentView(View view) {
        mSwipeBackLayout.removeAllViews();
        mSwipeBackLayout.addView(view);
        super.setContentView(mSwipeBackLayout);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
