/*
 * Reply whose data holds first, a signed string such as "-70" in the sample, a name that may be
 * empty, a level count as a string, and a list of people with nickname and isvip.
 */
package com.rallavik.biz.model;

import java.util.List;

public class JSR_MyScroe_Share {

    /**
     * error :
     * data : {"first":"-70","name":"","total_level_num":"4","list":[{"nickname":"张三","isvip":"0"},{"nickname":"李四","isvip":"0"}]}
     * message : 接口返回成功
     */

    public String error;
    public DataBean data;
    public String message;

    public static class DataBean {
        /**
         * first : -70
         * name :
         * total_level_num : 4
         * list : [{"nickname":"张三","isvip":"0"},{"nickname":"李四","isvip":"0"}]
         */

        public String first;
        public String name;
        public String total_level_num;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * nickname : 张三
             * isvip : 0
             */

            public String nickname;
            /**
             * mobile is absent from the sample entries, so it can be null.
             */
            public String mobile;
            public String isvip;
        }
    }
}
