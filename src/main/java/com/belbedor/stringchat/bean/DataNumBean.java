/*
 * Holds one user's activity counters, each kept as a string.
 */
package com.belbedor.stringchat.bean;

public class DataNumBean {

    public String user_id;
    public String visit_num;
    public String comment_num;
    public String dynamic_num;
    public String great_num;
    public String follow_num;
    public String fans_num;
}
