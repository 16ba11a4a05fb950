/*
 * A reply that holds only the int unlock_chatup.
 */
package com.belbedor.stringchat.bean;

public class UnlockBean {

    public int unlock_chatup;
}
