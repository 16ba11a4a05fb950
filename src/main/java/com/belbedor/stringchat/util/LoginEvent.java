package com.belbedor.stringchat.util;

/**
 * Posted when registration has signed the user in, so the login screen closes.
 */
public class LoginEvent {
}
