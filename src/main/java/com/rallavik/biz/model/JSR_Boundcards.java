/*
 * Reply listing bound cards, with one DataBean per account holding its name, type and number as
 * strings; unlike BizResponse, data here is a JSON array.
 */
package com.rallavik.biz.model;

import java.util.List;

public class JSR_Boundcards {

    /**
     * error :
     * message : 接口返回成功
     */

    public String error;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * account_name : 分账户
         * account_type : 3
         */

        public String account_name;
        public String account_type;
        public String account_number;

    }
}
