/*
 * Holds a single target user id string, to_uid.
 */
package com.belbedor.stringchat.bean;

public class DebutanteBean {

    public String to_uid;
}
