/*
 * Handles push broadcasts from the JPush library and splits them by action. When a notification is
 * opened, it starts OrderManageActivity in a new task, passing status 1 for a "Remind" payload and
 * 0 for others. Every other action goes to receivingNotification, which parses the JSON extras,
 * posts an OrderRefreshEvent on the default EventBus and then plays a sound chosen by the
 * payload's "sound" value. The chosen sound is kept in the soundVoice field between those two
 * steps.
 */
package com.rallavik.biz.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.rallavik.biz.activity.OrderManageActivity;
import com.rallavik.biz.utils.SoundPoolUtils;
import com.rallavik.biz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends BroadcastReceiver {
    private NotificationManager nm;

    /**
     * Written during parsing and read when picking the sound. It keeps its value between calls on
     * the same instance, and starts as the empty string, which plays nothing.
     */
    private String soundVoice = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent i = new Intent(context, OrderManageActivity.class);
            try {
                // If the extras lack EXTRA_EXTRA or hold bad JSON, the catch below swallows the
                // exception. In that case no "status" extra is put, but the activity still starts.
                JSONObject json_bundle = new JSONObject(intent.getExtras().getString(JPushInterface.EXTRA_EXTRA));
                String type = json_bundle.optString("type");
                if (TextUtils.equals(type,"Remind")){
                    i.putExtra("status",1);
                }else {
                    i.putExtra("status",0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // A receiver's context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity from it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            receivingNotification(context, bundle);
        }

    }

    private void receivingNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Log.e("registrationID", "extras: "+extras);
        Utils.syso("============extras  : "+extras);

        JSONObject json_bundle = null;
        try {
            if (!TextUtils.isEmpty(extras)) {
                json_bundle = new JSONObject(extras);
                // getString throws JSONException when "sound" or "order_id" is missing, which
                // skips the event post. The catch at the end leaves soundVoice as it was, so the
                // sound step still runs.
                soundVoice = json_bundle.getString("sound");
                String order_id = json_bundle.getString("order_id");
                OrderRefreshEvent eventbusEvent = new OrderRefreshEvent(order_id);
                String type = json_bundle.optString("type");
                if (TextUtils.equals(type,"Remind")){
                    eventbusEvent.setType("Remind");
                }
                EventBus.getDefault().post(eventbusEvent);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if (!TextUtils.isEmpty(soundVoice)) {
            if ("newOrder.mp3".equals(soundVoice)) {
                SoundPoolUtils.getInstance().play4NewOrder();
            } else if ("newMsg.mp3".equals(soundVoice)) {
                SoundPoolUtils.getInstance().play4NewMsg();
            } else if ("Remind.mp3".equals(soundVoice)) {
                SoundPoolUtils.getInstance().play4Remind();
            }
        }
    }
}
