/*
 * A server list of dialing codes, where each row pairs an id with its code.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class MobileCodeBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String id;
        public String code;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }
    }
}
