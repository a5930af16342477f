/*
 * Lets the user pick a server address, either by tapping one the subclass lists or by typing one
 * and pressing OK. Either way the choice goes to the subclass's setServerUrl and the dialog
 * closes. The input starts filled with the subclass's current address from getServerUrl.
 */
package com.rallavik.biz.widget.forbeta;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.rallavik.biz.R;

import java.util.List;

/**
 * @描述： 服务器地址列表对话框：列出历史地址，点选或输入一个地址后交给子类保存
 */
public abstract class BaseServerDialog extends Dialog {

    public BaseServerDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_server_select);
        final EditText input = (EditText) findViewById(R.id.server_input);
        input.setText(getServerUrl());
        ListView list = (ListView) findViewById(R.id.server_list);
        // Kept final so the click handler indexes the very list the adapter shows; position maps
        // straight into it.
        final List<String> urls = defaultServerUrlList();
        list.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_server_url, urls));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setServerUrl(urls.get(position));
                dismiss();
            }
        });
        findViewById(R.id.server_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed; an empty input is still passed on, as an empty
                // string.
                setServerUrl(input.getText().toString().trim());
                dismiss();
            }
        });
    }

    protected abstract void setServerUrl(String item);

    protected abstract String getServerUrl();

    protected abstract List<String> defaultServerUrlList();
}
