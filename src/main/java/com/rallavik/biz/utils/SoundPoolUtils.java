/*
 * Holds one process-wide SoundPool behind a lazily created singleton. Each play request loads the
 * raw resource again and starts playback once the pool reports that loading is complete.
 */
package com.rallavik.biz.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.rallavik.biz.R;
import com.rallavik.biz.activity.MyApplicaton;

public class SoundPoolUtils {

    private static SoundPoolUtils soundPoolUtil;
    private static SoundPool pool;

    private SoundPoolUtils() {
        // maxStreams is 1, so starting a sound while another plays makes SoundPool stop one of
        // them.
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);

    }

    public static SoundPoolUtils getInstance() {

        // The check is repeated inside the lock, so two threads calling at once create only one
        // instance.
        if (soundPoolUtil == null) {
            synchronized ( SoundPoolUtils.class ) {
                if (soundPoolUtil == null) {

                    soundPoolUtil = new SoundPoolUtils();
                }
            }
        }
        return soundPoolUtil;
    }

    public void play4NewOrder() {
        play(R.raw.neworder);
    }

    public void play4NewMsg() {
        play(R.raw.newmsg);
    }

    public void play4Remind() {
        play(R.raw.remind);

    }

    public void play(int rawId) {
        Utils.syso("paly! ");
        // load is asynchronous. Playing before it completes would fail, hence the listener below.
        final int sourceid = pool.load(MyApplicaton.getInstance(), rawId, 0);
        // The pool holds one listener, so each call replaces the previous one.
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            int streamId = 0;

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Both channels at full volume, priority 0, no loop and normal rate.
                streamId = soundPool.play(sourceid, 1, 1, 0, 0, 1);
                Utils.syso("paly! count : " + streamId);
            }
        });

    }
}
