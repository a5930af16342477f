package com.rallavik.biz.utils;

import java.util.List;
import java.util.Map;

/**
 * A table for the receipt: the column headers (label, key into each row, relative width) and the
 * rows, each a map from column key to cell text.
 */
public class PrintTableData {
    private List<HeaderLable> headers;
    private List<Map<String, String>> dataList;

    public List<HeaderLable> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeaderLable> headers) {
        this.headers = headers;
    }

    public List<Map<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    /**
     * width is relative: 2, 1, 1 gives the first column half the line.
     */
    public static class HeaderLable {
        public String name;
        /**
         * Looks up the cell in each row; a missing key prints empty.
         */
        public String key;
        public int width;

        public HeaderLable(String name, String key, int width) {
            this.name = name;
            this.key = key;
            this.width = width;
        }
    }
}
