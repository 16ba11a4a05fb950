/*
 * Holds one invited user's profile and earnings figures as strings.
 */
package com.belbedor.stringchat.bean;

public class InviteRecordUserBean {

    public String user_id;
    public String nickname;
    public String avatar;
    public String son_money;
    public String sort;
    public String son_num;
}
