/*
 * Holds an image check result as an int flag and a message.
 */
package com.belbedor.stringchat.bean;

public class ImageCheckBean {

    public int success;
    public String msg;
}
