package com.belbedor.stringchat.mine;

/**
 * The current user's own dynamics: TaDynamicActivity without a uid.
 */
public class MyDynamicActivity extends TaDynamicActivity {
}
