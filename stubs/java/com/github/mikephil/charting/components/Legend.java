package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: the shape (form) and sizes in dp with which the chart
 * names its data sets under the chart.
 */
public class Legend {

    public enum LegendForm {SQUARE, CIRCLE, LINE}

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float textSize = 10f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setTextSize(float size) {
        // Unclamped, unlike MPAndroidChart's 6 to 24.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
