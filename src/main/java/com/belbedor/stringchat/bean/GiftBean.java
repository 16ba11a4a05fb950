/*
 * Holds one gift's fields plus a selection flag used by the UI.
 */
package com.belbedor.stringchat.bean;

public class GiftBean {

    public int id;
    public String name;
    public String price;
    public String image;
    public String file;
    public String num;
    /**
     * Starts false; setChoose is the only method that changes it.
     */
    public boolean isChoose = false;

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
