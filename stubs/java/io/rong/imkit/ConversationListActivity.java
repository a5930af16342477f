package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;

/**
 * Stand-in for the RongCloud IMKit's conversation list screen, which the app declares for the
 * kit's "rong://<package>/conversationlist" view intent: a plain list of the conversations that
 * RongIMClient has received, latest first, each its sender and last message.
 */
public class ConversationListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        // Read once. Unlike the kit's list, this one never updates.
        for (Map.Entry<String, String> e : RongIMClient.conversations().entrySet()) {
            rows.add(0, e.getKey() + "：" + e.getValue());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
