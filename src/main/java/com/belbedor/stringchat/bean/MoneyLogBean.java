/*
 * Holds one balance log entry's amount, memo, time and id.
 */
package com.belbedor.stringchat.bean;

public class MoneyLogBean {

    public String money;
    public String memo;
    public String createtime_attr;
    public String log_id;
}
