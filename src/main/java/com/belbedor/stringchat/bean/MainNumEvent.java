/*
 * Carries a num_dynamic string set at construction; the getter and setter read and replace it.
 */
package com.belbedor.stringchat.bean;

public class MainNumEvent {
    public String num_dynamic;

    public MainNumEvent(String num_dynamic) {
        this.num_dynamic = num_dynamic;
    }

    public String getNum_dynamic() {
        return num_dynamic;
    }

    public void setNum_dynamic(String num_dynamic) {
        this.num_dynamic = num_dynamic;
    }
}
