/*
 * Lazily created singleton that shows short toasts through the application context, so it works
 * without an Activity; a nonzero background replaces the toast view's background.
 */
package com.rallavik.biz.utils;

import android.widget.Toast;

import com.rallavik.biz.activity.MyApplicaton;

/**
 * Shows short messages over the current screen.
 */
public class MyToast {

    private static MyToast instance;

    /**
     * synchronized so two threads arriving first at the same time still create only one instance.
     */
    public static synchronized MyToast getInstance() {
        if (instance == null) {
            instance = new MyToast();
        }
        return instance;
    }

    public void showToast(String text) {
        showToast(text, 0);
    }

    public void showToast(int textId, int background) {
        showToast(MyApplicaton.getAppContext().getString(textId), background);
    }

    /**
     * @param background a SuperToast.Background colour telling the kind of message
     */
    public void showToast(String text, int background) {
        Toast toast = Toast.makeText(MyApplicaton.getAppContext(), text, Toast.LENGTH_SHORT);
        // 0 keeps the system look; getView can return null for text toasts on newer Android, so
        // the background is then left as is.
        if (background != 0 && toast.getView() != null) {
            toast.getView().setBackgroundResource(background);
        }
        toast.show();
    }
}
