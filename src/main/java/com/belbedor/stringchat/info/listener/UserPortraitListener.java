/*
 * Callback handing back edited profile fields, all as strings, in one call.
 */
package com.belbedor.stringchat.info.listener;

public interface UserPortraitListener {
    void editInfo(String birthday,String height,String weight,String avatar,String nickName,String weChat);
}
