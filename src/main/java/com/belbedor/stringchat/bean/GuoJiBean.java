/*
 * Country list from the server for a single-column picker. Each row holds an id, a Chinese name
 * and a Korean name. The id is the picked value, and getCharSequence decides which name is shown.
 */
package com.belbedor.stringchat.bean;

import android.text.TextUtils;

import com.belbedor.stringchat.util.MKUtil;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;
import java.util.Locale;

public class GuoJiBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements OptionDataSet {
        public String id;
        public String name;
        public String ko_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKo_name() {
            return ko_name;
        }

        /**
         * The Chinese name in Chinese mode (or, with no app language stored, on a Chinese device), else the Korean one.
         */
        @Override
        public CharSequence getCharSequence() {
            String appL = MKUtil.getString("appL");
            // Reads the stored language on every call. For example, appL "ch" gives name, "ko"
            // gives ko_name, and no stored appL on a device set to zh gives name.
            boolean ch = TextUtils.isEmpty(appL) ? Locale.getDefault().getLanguage().equals("zh") : appL.equals("ch");
            return ch ? name : ko_name;
        }

        @Override
        public String getValue() {
            return id;
        }

        @Override
        public List<? extends OptionDataSet> getSubs() {
            return null;
        }
    }
}
