package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SpringView's DefaultHeader: the line of text that SpringView shows above its list
 * while it refreshes.
 */
public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // Fixed text, unlike the library's header, whose text changes as you drag.
        setText("正在刷新…");
    }
}
