package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Stand-in for MPAndroidChart's PieChart. The app sets up its look (hole, rotation, slice text) but
 * never gives it data, so those settings change nothing drawn and it shows the "no data" text.
 */
public class PieChart extends Chart {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setHoleColorTransparent(boolean enabled) {
    }

    @Override
    protected boolean hasData() {
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
    }
}
