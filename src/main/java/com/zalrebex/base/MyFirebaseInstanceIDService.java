/*
 * Holds the latest push token in a static field that MyFirebaseMessagingService updates.
 */
package com.zalrebex.base;

public class MyFirebaseInstanceIDService {
    private static final String TAG = "MyFirebaseIIDService";
    public static String token = "";


    private void sendRegistrationToServer(String token) {
    }
}
