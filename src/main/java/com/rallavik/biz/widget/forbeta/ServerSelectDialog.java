/*
 * Keeps the chosen server host prefix, and a most-recent-first history of choices, in
 * SP.getAppNet() storage through the overrides that BaseServerDialog uses to read, list and apply
 * a selection. Applying a choice writes the prefix, reorders the history, reloads the Api URLs and
 * notifies the IChangeState callback.
 */
package com.rallavik.biz.widget.forbeta;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.rallavik.biz.model.Api;
import com.rallavik.biz.utils.Utils;
import com.rallavik.biz.utils.store.SP;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 选择服务器地址View
 */
public class ServerSelectDialog extends BaseServerDialog {

    private IChangeState changeStateEvent;

    public ServerSelectDialog(Activity acitivity, IChangeState changeStateEvent) {
        super(acitivity);

        this.changeStateEvent = changeStateEvent;
    }

    @Override
    protected void setServerUrl(String item) {
        try {
            // An empty item or the 正式服 entry stores empty prefixes, and any other item is stored
            // with a trailing dot, e.g. t0 becomes t0.
            if (TextUtils.isEmpty(item) || TextUtils.equals(item, "正式服")) {
                SP.getAppNet().put("base_url", "");
                SP.getAppNet().put("base_picurl", "");
            } else {
                SP.getAppNet().put("base_url", item + ".");
                SP.getAppNet().put("base_picurl", item + ".");
            }
            List<String> oldlist = JSONArray.parseArray(SP.getAppNet().getString("base_url_history"), String.class);
            // Removing the item before inserting it at index 0 keeps each host once, e.g. [a, t0,
            // b] with t0 becomes [t0, a, b].
            if (oldlist.contains(item)) {
                oldlist.remove(item);
            }
            oldlist.add(0, item);
            SP.getAppNet().put("base_url_history", JSONArray.toJSONString(oldlist));

            Api.initUrl();

            // Any exception above is only printed, and then the callback is not called.
            changeStateEvent.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getServerUrl() {
        String tmpHost =  SP.getAppNet().getString("base_url");
        String isInIt = SP.getAppNet().getString("base_urlinit");

        Utils.syso("init host : " + tmpHost);
        //如果url为空，且第一次初始化的话，切换为test服
        if (TextUtils.isEmpty(tmpHost)) {
            // On the first read with no stored host, test is chosen and the base_urlinit flag is
            // set, so later empty reads fall back to 正式服.
            if (isInIt.isEmpty()) {
                tmpHost = "test.";
                SP.getAppNet().put("base_urlinit", "init success");
            }
            else {
                tmpHost = "正式服.";
            }
        }

        // Drops the trailing dot, so t0. returns t0.
        return tmpHost.substring(0, tmpHost.length() - 1);
    }

    @Override
    protected List<String> defaultServerUrlList() {
        List<String> serverUrlList = new ArrayList<String>();

        try {
            //如果缓存列表为空，添加默认服务器
            String historyStr = SP.getAppNet().getString("base_url_history");
            // An empty history is seeded with six default entries and saved, so later calls read
            // it back from storage.
            if (historyStr.isEmpty()) {
                serverUrlList.add("正式服");
                serverUrlList.add("test");
                serverUrlList.add("t0");
                serverUrlList.add("e0");
                serverUrlList.add("p0");
                serverUrlList.add("p1");
                SP.getAppNet().put("base_url_history", JSONArray.toJSONString(serverUrlList));
            }
            else {
                serverUrlList = JSONArray.parseArray(SP.getAppNet().getString("base_url_history"), String.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read or parse gives an empty list.
            serverUrlList = new ArrayList<String>();
        }

        return serverUrlList;
    }

    //切换成功，更新ui
    public interface IChangeState {
        void onSuccess();
    }
}
