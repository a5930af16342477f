package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for MPAndroidChart's PieChart: draws its PieData with Canvas arcs, one slice for each
 * entry in the share of the sum of all entries, from the rotation angle clockwise, in the data
 * set's colours; the slice's value (or its percentage) and name on it, a hole and a translucent
 * circle in the middle when given, and a legend naming the slices under the pie. It takes no
 * touches and draws at once instead of animating.
 */
public class PieChart extends Chart {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawSliceText = true;
    private boolean usePercentValues;
    private float rotationAngle = 270f;
    private boolean holeColorTransparent;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleColorTransparent(boolean enabled) {
        holeColorTransparent = enabled;
    }

    private float sum() {
        float sum = 0;
        for (Entry e : data.getDataSet().getYVals()) {
            sum += e.getVal();
        }
        return sum;
    }

    @Override
    protected boolean hasData() {
        return data != null && data.getDataSet() != null && sum() > 0;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float pad = 8 * density;
        float textSize = 10 * density;
        float legendTop = getHeight() - pad - textSize;
        float radius = Math.max(0, Math.min(getWidth() - 2 * pad, legendTop - 2 * pad) / 2);
        float cx = getWidth() / 2f, cy = pad + radius;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = sum();
        float angle = rotationAngle;
        float legendX = pad;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        for (Entry e : data.getDataSet().getYVals()) {
            // In this stub the colour is picked by the entry's x index, but the library picks it
            // by the entry's position in the data set, so the two differ when x indexes are not 0,
            // 1, 2 in order.
            int color = data.getDataSet().getColor(e.getXIndex());
            String name = e.getXIndex() < data.getXVals().size() ? data.getXVals().get(e.getXIndex()) : "";
            float sweep = e.getVal() / sum * 360f;
            paint.setColor(color);
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float tx = cx + (float) Math.cos(mid) * radius * 0.7f;
                float ty = cy + (float) Math.sin(mid) * radius * 0.7f;
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                float value = usePercentValues ? e.getVal() / sum * 100f : e.getVal();
                canvas.drawText(String.format("%.1f", value) + (usePercentValues ? " %" : ""), tx, ty, textPaint);
                if (drawSliceText) {
                    canvas.drawText(name, tx, ty + textSize, textPaint);
                }
            }
            angle += sweep;
            // the legend
            paint.setColor(color);
            canvas.drawRect(legendX, legendTop, legendX + textSize, legendTop + textSize, paint);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(name, legendX + textSize + 4 * density, legendTop + textSize, textPaint);
            legendX += textSize + 12 * density + textPaint.measureText(name);
        }
        if (transparentCircleRadius > holeRadius) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        if (holeRadius > 0 && !holeColorTransparent) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
    }
}
