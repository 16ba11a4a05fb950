/*
 * Holds one page of comments plus paging values kept as strings.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class CommentListResp {

    public String current_page;
    public String page_num;
    public String num;
    public String limit;
    public List<CommentBean> list;
}
