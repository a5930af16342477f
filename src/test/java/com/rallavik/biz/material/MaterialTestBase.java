package com.rallavik.biz.material;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallavik.biz.AppTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shared steps of the material and verification tests. */
abstract class MaterialTestBase extends AppTestBase {

    static JSONObject shop() {
        return backend.store.find("shops", "shop_id", "1");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks the view and returns what it started, if anything (idling re-arms the debounced clicks). */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Answers the picker that the activity started with one picture file. */
    static void pickPicture(Activity a, Intent picker) throws IOException {
        File f = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Only the first four bytes follow the PNG signature; the rest is filler, so the file
            // passes a header check but is not a whole image.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // The picker replies with a list of file paths under "select_result"; one path means one
        // picture.
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(f.getPath())));
        // The reply has to match the intent the form started, so pass the intent returned by
        // click; with null nothing can be matched.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** The views of a type in the latest dialog, in layout order. */
    static <T extends View> List<T> inDialog(Class<T> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<T> out = new ArrayList<>();
        collect(d.getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // The root itself counts, and the depth-first walk visits parents before children, which
        // gives the layout order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
