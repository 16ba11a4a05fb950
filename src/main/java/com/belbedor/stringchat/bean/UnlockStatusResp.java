package com.belbedor.stringchat.bean;

public class UnlockStatusResp {

    public int unlock_status;//1已解锁 2直接解锁 3VIP次数 4需付费 5需真人认证
}
