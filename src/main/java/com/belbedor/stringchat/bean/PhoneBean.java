/*
 * Holds a single mobile number string.
 */
package com.belbedor.stringchat.bean;

public class PhoneBean {

    public String mobile;
}
