package com.belbedor.stringchat.bean;

import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

/**
 * One picker row: value is the number sent to the server, label the text shown (e.g. "170CM").
 */
public class HeightWeightBean implements OptionDataSet {

    public String value;
    public String label;

    public HeightWeightBean(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public CharSequence getCharSequence() {
        return label;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }
}
