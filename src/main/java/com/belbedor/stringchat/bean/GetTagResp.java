/*
 * Holds four TagChooseBean lists, one for each tag category.
 */
package com.belbedor.stringchat.bean;

import java.util.List;

public class GetTagResp {

    public List<TagChooseBean> label;
    public List<TagChooseBean> relation;
    public List<TagChooseBean> characters;
    public List<TagChooseBean> occupation;

}
