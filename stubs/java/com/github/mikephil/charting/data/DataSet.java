package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's DataSet: the entries of one data set and its label, shared by the
 * line and pie data sets.
 */
public abstract class DataSet {
    private final List<Entry> yVals;
    private final String label;

    public DataSet(List<Entry> yVals, String label) {
        // Null is kept, unlike MPAndroidChart's empty list.
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }
}
