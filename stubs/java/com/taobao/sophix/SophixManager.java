package com.taobao.sophix;

import android.os.Process;

/**
 * Stand-in for the Sophix hot-fix SDK's SophixManager: no patches; killProcessSafely ends the app's
 * process as the SDK does after its activities are finished.
 */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
