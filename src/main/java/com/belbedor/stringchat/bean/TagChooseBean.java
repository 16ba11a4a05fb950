/*
 * One selectable tag. isChoose holds its selection, and the one-argument constructor fills only
 * code.
 */
package com.belbedor.stringchat.bean;

public class TagChooseBean {

    public String id;
    public String code;
    public boolean isChoose;

    public TagChooseBean() {
    }

    public TagChooseBean(String code) {
        this.code = code;
    }
}
