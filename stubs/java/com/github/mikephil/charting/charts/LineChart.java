package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart: draws its LineData with Canvas lines: the grid
 * background, the y range (from the lowest value, or 0 when the view is moved to y 0, to the
 * highest) with value labels, x labels and grid lines, each data set as a line (curved when
 * cubic) with optional circles and values, and a legend naming the data sets. It takes no touches
 * (no zoom or pan) and draws at once instead of animating.
 */
public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private Float anchorY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Zooming is a touch gesture, which this chart does not take. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Scaling is a touch gesture, which this chart does not take. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** The y range always spans all values here. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** The whole y range is always visible here. */
    public void setVisibleYRangeMaximum(float maxYRange, YAxis.AxisDependency axis) {
    }

    /** Makes the y range reach down (or up) to yValue. */
    public void moveViewToY(float yValue, YAxis.AxisDependency axis) {
        // In this stub the y range is widened to take in yValue, but the library scrolls the view
        // to centre that value.
        anchorY = yValue;
        invalidate();
    }

    /**
     * In this stub the chart redraws at once and the duration is ignored, but the library animates
     * the lines in from left to right.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected boolean hasData() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (anchorY != null) {
            min = Math.min(min, anchorY);
            max = Math.max(max, anchorY);
        }
        if (max == min) {
            max = min + 1;
        }
        float pad = 8 * density;
        float textSize = axisLeft.getTextSize() * density;
        float xTextSize = xAxis.getTextSize() * density;
        float legendSize = legend.getTextSize() * density;
        boolean labelsOutside = axisLeft.isDrawLabelsEnabled()
                && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        textPaint.setTextSize(textSize);
        float left = pad + (labelsOutside ? textPaint.measureText(format(max)) + pad : 0);
        float right = getWidth() - pad;
        // In this stub TOP_INSIDE and BOTTOM_INSIDE labels are drawn outside the grid, with room
        // kept for them, but the library draws them inside.
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP
                && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float top = pad + (xTop ? xTextSize + pad : 0);
        float bottom = getHeight() - pad - legendSize - pad - (xBottom ? xTextSize + pad : 0);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // y labels and horizontal grid lines
        int count = axisLeft.getLabelCount();
        textPaint.setTextAlign(labelsOutside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // In this stub labels split the exact data range into equal steps, so min 0, max 10
            // and count 6 give 0, 2, 4, 6, 8, 10, but the library rounds the step to a readable
            // interval.
            float value = min + (max - min) * i / (count - 1);
            float y = bottom - (bottom - top) * i / (count - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(format(value), labelsOutside ? left - pad / 2 : left + pad / 2, y, textPaint);
            }
        }
        // x labels and vertical grid lines
        List<String> xVals = data.getXVals();
        int n = Math.max(1, xVals.size() - 1);
        float step = (right - left) / n;
        textPaint.setTextSize(xTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i++) {
            float x = left + i * step;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            // In this stub every (space + 1)th label is drawn, with the space counted in labels,
            // so the default 4 gives indexes 0, 5 and 10, but the library counts characters of
            // label width and adjusts the gap.
            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()
                    && i % (xAxis.getSpaceBetweenLabels() + 1) == 0 && xVals.get(i) != null) {
                if (xBottom) {
                    canvas.drawText(xVals.get(i), x, bottom + pad + xTextSize, textPaint);
                }
                if (xTop) {
                    canvas.drawText(xVals.get(i), x, top - pad, textPaint);
                }
            }
        }
        // axis lines
        paint.setColor(Color.GRAY);
        // In this stub the left axis's enabled flag is never checked, but the library draws
        // nothing of a disabled axis.
        if (axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        // In this stub only the right axis line is drawn, but by default the library also draws
        // the right axis labels and grid.
        if (axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, xBottom ? bottom : top, right, xBottom ? bottom : top, paint);
        }
        // the lines
        float legendX = pad;
        float legendY = getHeight() - pad;
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            float prevX = 0, prevY = 0;
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                float x = left + entries.get(i).getXIndex() * step;
                float y = bottom - (entries.get(i).getVal() - min) / (max - min) * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    float mid = (prevX + x) / 2;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(set.getValueTextSize() * density);
            for (Entry e : entries) {
                float x = left + e.getXIndex() * step;
                float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    canvas.drawText(format(e.getVal()), x, y - pad, textPaint);
                    textPaint.setColor(Color.DKGRAY);
                }
            }
            legendX = drawLegendEntry(canvas, set, legendX, legendY);
        }
        textPaint.setTextSize(10 * density);
    }

    private float drawLegendEntry(Canvas canvas, LineDataSet set, float x, float baseline) {
        if (set.getLabel() == null || set.getLabel().isEmpty()) {
            return x;
        }
        float form = legend.getFormSize() * density;
        float cy = baseline - legend.getTextSize() * density / 3;
        paint.setColor(set.getColor());
        switch (legend.getForm()) {
            case LINE:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.getLineWidth() * density);
                canvas.drawLine(x, cy, x + form, cy, paint);
                break;
            case CIRCLE:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2, cy, form / 2, paint);
                break;
            default:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, paint);
        }
        textPaint.setTextSize(legend.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(set.getLabel(), x + form + 4 * density, baseline, textPaint);
        return x + form + 12 * density + textPaint.measureText(set.getLabel());
    }

    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }
}
