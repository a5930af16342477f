package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SpringView's DefaultFooter: the line of text that SpringView shows below its list
 * while it loads more.
 */
public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // Fixed text, unlike the library's footer, whose text changes as you drag.
        setText("正在加载…");
    }
}
