/*
 * Builds in code a vertical panel of a title, a list of the given strings and a cancel line,
 * placed at the bottom of the window at full width. A tap on a list row goes to the listener set
 * by setOnOperItemClickL, if one is set, while the cancel line only dismisses.
 */
package com.rallavik.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavik.biz.R;
import com.rallavik.biz.interfaces.OnOperItemClickL;

/**
 * A sheet of choices rising from the bottom of the screen, with a cancel line under them.
 */
public class ActionSheetDialog extends Dialog {

    private final TextView title;
    private final ListView list;
    /**
     * Read at tap time, so it may be set any time before a row is tapped; while it is null, taps
     * do nothing.
     */
    private OnOperItemClickL onOperItemClickL;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, R.style.DialogTheme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        title = new TextView(context);
        title.setText(R.string.请选择);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows do not close the sheet; the listener gets the row's index in items and must
                // call dismiss itself if the sheet should close.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.取消);
        cancel.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the cancel line's height varies with screen density.
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        // Set after setContentView so the sheet sits at the bottom edge, spans the full width and
        // grows only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns this so it can be chained on the constructor; GONE also removes the title's space.
     */
    public ActionSheetDialog isTitleShow(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }
}
