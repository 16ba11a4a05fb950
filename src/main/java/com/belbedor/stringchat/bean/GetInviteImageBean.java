/*
 * Holds an invite URL string and a list of image strings.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class GetInviteImageBean {

    public String invite_url;
    public List<String> img_arr;
}
