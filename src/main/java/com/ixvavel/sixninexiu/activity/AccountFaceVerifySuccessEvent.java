package com.ixvavel.sixninexiu.activity;

/**
 * EventBus event: the user passed the face (real-name) verification; the customer-service page
 * tells its web page so.
 */
public class AccountFaceVerifySuccessEvent {
}
