package com.belbedor.stringchat.util;

/**
 * Posted when a payment has gone through, so the pay screen reloads the user's VIP state.
 */
public class PayEvent {
}
