/*
 * Sends the WeChat id field's text to the host activity after every edit, so the host always has
 * the current value without reading the EditText. The host is picked up in onAttach, before
 * initView installs the watcher.
 */
package com.belbedor.stringchat.info.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.info.listener.WeChatEditListener;

/**
 * Form step for the WeChat id; every change goes to the host's WeChatEditListener.
 */
public class WeChatFragment extends BaseFragment {
    @BindView(R.id.edit_wechat)
    EditText edit_wechat;
    private WeChatEditListener weChatEditListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is kept; any other host leaves the listener
        // null.
        if (context instanceof WeChatEditListener) {
            weChatEditListener = (WeChatEditListener) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wechat;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        edit_wechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener the edit is ignored; otherwise the whole current text is sent,
                // an empty string once the field is cleared.
                if (weChatEditListener != null) {
                    weChatEditListener.weChatInfo(s.toString());
                }
            }
        });
    }
}
