package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the multi-image-selector library's MultiImageSelector: hands the choice on to the
 * system's image picker (ACTION_GET_CONTENT for image/*), started for result with the caller's
 * request code. The chosen files come back as an ArrayList<String> of paths under EXTRA_RESULT
 * ("select_result"), the extra the app reads in onActivityResult.
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";
    /** How many images may be chosen, handed to the picker with the request. */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";

    private boolean mMulti;
    private int mCount = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // The real library opens its own selector screen; here the system picker handles it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMulti && mCount > 1);
        intent.putExtra(EXTRA_SELECT_COUNT, mCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
