package com.belbedor.stringchat.info.listener;

import com.belbedor.stringchat.bean.TagChooseBean;

import java.util.List;

/**
 * Callback that delivers the chosen tags together with the chosen relation.
 */
public interface ChooseLikeTagListener {
    void chooseResult(List<TagChooseBean> list, String relation);
}
