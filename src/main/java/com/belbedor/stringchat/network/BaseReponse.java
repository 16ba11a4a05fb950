package com.belbedor.stringchat.network;

/**
 * Envelope of every server answer: code 1 is success, 0 an error; 10005 and 10012 are special codes.
 */
public class BaseReponse<T> {

    public static final int SUCCESS = 1;

    public int code;
    public String msg;
    public T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
