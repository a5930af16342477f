package com.rallavik.biz.utils;

import com.zj.btsdk.BluetoothService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lays out a receipt for a 58 mm ESC/POS Bluetooth printer (32 half-width columns, GBK text) and
 * sends it through the BluetoothService. Each print() sends what was added since the last one.
 */
public class BtPrintUtil {
    /**
     * 32 single-byte columns per line; each table column gets its share of these.
     */
    private static final int LINE_WIDTH = 32;
    /**
     * Width is counted in GBK bytes, so a Chinese character takes two columns and ASCII takes one.
     */
    private static final Charset GBK = Charset.forName("GBK");
    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] LEFT = {0x1B, 0x61, 0};
    private static final byte[] CENTER = {0x1B, 0x61, 1};
    private static final byte[] BOLD_ON = {0x1B, 0x45, 1};
    private static final byte[] BOLD_OFF = {0x1B, 0x45, 0};
    private static final byte[] DOUBLE_SIZE = {0x1D, 0x21, 0x11};
    private static final byte[] NORMAL_SIZE = {0x1D, 0x21, 0};

    private BluetoothService mService;
    /**
     * Holds everything added since the last print(); print() empties it.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public BtPrintUtil(BluetoothService service) {
        mService = service;
    }

    /** Feeds n blank lines. */
    public void addSeparate(int n) {
        for (int i = 0; i < n; i++) {
            add("\n");
        }
    }

    /** The platform's name, centred. */
    public void addName(String name) {
        // Alignment switches back to left afterwards, so later lines are not centred.
        add(CENTER);
        add(name + "\n");
        add(LEFT);
    }

    /** The shop's title in double size, centred or not. */
    public void addTitle(String title, boolean center) {
        add(center ? CENTER : LEFT);
        add(DOUBLE_SIZE);
        add(title + "\n");
        // Size and alignment are reset right after, so only the title line is large.
        add(NORMAL_SIZE);
        add(LEFT);
    }

    /** A dashed line of n double-width dashes, i.e. the receipt's full width at n = 16. */
    public void addCustomSplitLine(int n) {
        StringBuilder sb = new StringBuilder();
        // Uses n * 2 single-byte dashes, so n = 16 gives 32, the full line.
        for (int i = 0; i < n * 2; i++) {
            sb.append('-');
        }
        add(sb.toString() + "\n");
    }

    public void addLineText(String text) {
        add(text + "\n");
    }

    public void addBoldContent(String text, boolean center) {
        add(center ? CENTER : LEFT);
        add(BOLD_ON);
        add(text + "\n");
        add(BOLD_OFF);
        add(LEFT);
    }

    /**
     * Prints the header row, then every row; the columns share the line by their widths, a cell's
     * lines ("\n" in its text, or wrapped at the column width) stack within the row.
     */
    public void addTableData(PrintTableData table) {
        // The headers must not be empty and their widths must add up to more than 0, or the
        // division below throws.
        List<PrintTableData.HeaderLable> headers = table.getHeaders();
        int total = 0;
        for (PrintTableData.HeaderLable h : headers) {
            total += h.width;
        }
        int[] widths = new int[headers.size()];
        for (int i = 0; i < widths.length; i++) {
            // Integer shares can leave columns unused: widths 2, 1, 1 give 16, 8, 8, and widths 1,
            // 1, 1 give 10, 10, 10, which is 30 of 32.
            widths[i] = headers.get(i).width * LINE_WIDTH / total;
        }
        List<String> names = new ArrayList<>();
        for (PrintTableData.HeaderLable h : headers) {
            names.add(h.name);
        }
        addRow(names, widths);
        for (Map<String, String> row : table.getDataList()) {
            List<String> cells = new ArrayList<>();
            for (PrintTableData.HeaderLable h : headers) {
                // A row without a value for a column prints an empty cell.
                String cell = row.get(h.key);
                cells.add(cell == null ? "" : cell);
            }
            addRow(cells, widths);
        }
    }

    /**
     * Sends the receipt to the printer and starts a new one. With no connected printer nothing is
     * sent and the user is told so.
     */
    public void print() {
        // The buffer is emptied before the connection check, so a receipt that can't be sent is
        // discarded, not kept for the next print.
        byte[] receipt = buffer.toByteArray();
        buffer.reset();
        if (mService == null || mService.getState() != BluetoothService.STATE_CONNECTED) {
            MyToast.getInstance().showToast("打印机未连接，请先连接打印机");
            return;
        }
        // The printer is reset before each receipt so that an earlier size or bold setting does
        // not carry over.
        mService.write(INIT);
        mService.write(receipt);
    }

    private void addRow(List<String> cells, int[] widths) {
        List<List<String>> columns = new ArrayList<>();
        int height = 0;
        for (int i = 0; i < cells.size(); i++) {
            List<String> lines = new ArrayList<>();
            // The -1 limit keeps trailing empty parts, so "a\n" takes two lines.
            for (String part : cells.get(i).split("\n", -1)) {
                wrap(part, widths[i], lines);
            }
            columns.add(lines);
            // A row is as tall as its tallest cell.
            height = Math.max(height, lines.size());
        }
        for (int l = 0; l < height; l++) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < columns.size(); i++) {
                // A column that runs out of lines is filled with blanks so the columns to its
                // right stay aligned.
                String text = l < columns.get(i).size() ? columns.get(i).get(l) : "";
                sb.append(text);
                // Pads each cell to its column width in printed columns, not characters.
                for (int w = width(text); w < widths[i]; w++) {
                    sb.append(' ');
                }
            }
            // Trailing spaces are dropped so short rows send fewer bytes.
            add(sb.toString().replaceAll("\\s+$", "") + "\n");
        }
    }

    /** Splits text into pieces no wider than width columns (a Chinese character takes two). */
    private static void wrap(String text, int width, List<String> out) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Breaks before the character that would overflow, so a piece never exceeds width.
            if (width(sb.toString() + c) > width) {
                out.add(sb.toString());
                sb.setLength(0);
            }
            sb.append(c);
        }
        // An empty text still gives one empty piece, so an empty cell takes one line.
        out.add(sb.toString());
    }

    private static int width(String text) {
        return text.getBytes(GBK).length;
    }

    private void add(String text) {
        add(text.getBytes(GBK));
    }

    private void add(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
    }
}
