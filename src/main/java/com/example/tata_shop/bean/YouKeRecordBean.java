/*
 * Gson target for one page of visitor records, where data.list holds rows of five string fields.
 * Gson fills fields by name, so renaming a field stops that key from parsing. A reply whose data
 * or list is null leaves the matching getter returning null.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class YouKeRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String head_img;
            private String nick_name;
            private String tt_number;
            private String add_time;
            private String pay_price;

            public String getHead_img() { return head_img; }
            public String getNick_name() { return nick_name; }
            public String getTt_number() { return tt_number; }
            public String getAdd_time() { return add_time; }
            public String getPay_price() { return pay_price; }
        }
    }
}
