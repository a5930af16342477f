package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkHttpFinal's RequestParams: the text and file parts of a multipart request, in the
 * order they were added (a text part added again under the same name replaces the old value).
 */
public class RequestParams {
    final Map<String, String> textParts = new LinkedHashMap<>();
    final List<Map.Entry<String, File>> fileParts = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        textParts.put(key, value == null ? "" : value);
    }

    public void addFormDataPart(String key, File file) {
        if (file != null && file.exists()) {
            fileParts.add(new java.util.AbstractMap.SimpleEntry<>(key, file));
        }
    }
}
