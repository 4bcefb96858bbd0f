/*
 * Gson target for the role reply, where data.role_list holds each role's id, name and role_info as
 * strings. Gson fills fields by name, so they must keep the JSON key spelling.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class BusinessAccountRoleDesBean extends BaseBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<RoleListBean> role_list;

        public List<RoleListBean> getRole_list() { return role_list; }

        public static class RoleListBean {
            private String id;
            private String name;
            private String role_info;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getRole_info() { return role_info; }
        }
    }
}
