package com.belbedor.stringchat.info.listener;

import com.belbedor.stringchat.bean.TagChooseBean;

import java.util.List;

/**
 * Callback that delivers the chosen tags together with their category name.
 */
public interface ChooseLikeTagListener {
    void chooseResult(List<TagChooseBean> list, String category_name);
}
