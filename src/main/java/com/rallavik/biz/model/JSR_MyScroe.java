/*
 * Reply for a points history: data holds a total and a list of entries, each with a year, a time,
 * a point change, a reason and an order_id that can be null. In the sample, time holds only month,
 * day, hour and minute, with the year in its own field. point is a string that may be negative, as
 * in "-5", so callers must parse it as a signed number. total is also a string.
 */
package com.rallavik.biz.model;

import java.util.List;

public class JSR_MyScroe {

    /**
     * error :
     * data : {"total":"4358","list":[{"year":"2017","time":"11-10 20:06","point":"2","reason":"退货","order_id":null},{"year":"2017","time":"11-10 20:04","point":"2","reason":"退货","order_id":null},{"year":"2017","time":"11-10 20:03","point":"1047","reason":"外卖订单分","order_id":"20171109346"},{"year":"2017","time":"11-10 19:54","point":"2","reason":"退货","order_id":null},{"year":"2017","time":"11-10 19:47","point":"-5","reason":"外卖订单分","order_id":"20171110196"},{"year":"2017","time":"11-08 20:35","point":"2","reason":"退货","order_id":null}]}
     * message : 接口返回成功
     */

    public String error;
    public DataBean data;
    public String message;

    public static class DataBean {
        /**
         * total : 4358
         * list : [{"year":"2017","time":"11-10 20:06","point":"2","reason":"退货","order_id":null},{"year":"2017","time":"11-10 20:04","point":"2","reason":"退货","order_id":null},{"year":"2017","time":"11-10 20:03","point":"1047","reason":"外卖订单分","order_id":"20171109346"},{"year":"2017","time":"11-10 19:54","point":"2","reason":"退货","order_id":null},{"year":"2017","time":"11-10 19:47","point":"-5","reason":"外卖订单分","order_id":"20171110196"},{"year":"2017","time":"11-08 20:35","point":"2","reason":"退货","order_id":null}]
         */

        public String total;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * year : 2017
             * time : 11-10 20:06
             * point : 2
             * reason : 退货
             * order_id : null
             */

            public String year;
            public String time;
            public String point;
            public String reason;
            public String order_id;
            /**
             * date and iorD appear in none of the sample entries, so they stay null unless the
             * server sends them or client code sets them.
             */
            public String date;
            public String iorD;

        }
    }
}
