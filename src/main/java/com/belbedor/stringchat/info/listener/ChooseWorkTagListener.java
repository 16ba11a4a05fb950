/*
 * Same shape as ChooseWorkOneTagListener: a work string plus the chosen tags.
 */
package com.belbedor.stringchat.info.listener;

import com.belbedor.stringchat.bean.TagChooseBean;

import java.util.List;

public interface ChooseWorkTagListener {
    void chooseWorkResult(String workOne, List<TagChooseBean> list);
}
