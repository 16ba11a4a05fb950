/*
 * Holds a visit count string; the visit_num getter and setter read and write num.
 */
package com.belbedor.stringchat.bean;

public class CountVisitNoticeBean {

    public String num;

    public String getVisit_num() {
        return num;
    }

    public void setVisit_num(String visit_num) {
        num = visit_num;
    }
}
