/*
 * Holds one page of posts plus paging values kept as strings.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class DynamicListResp {

    public String current_page;
    public String page_num;
    public String num;
    public String limit;
    public List<DynamicInfoBean> list;
}
