/*
 * Stand-in for Google Analytics' Tracker: a hit handed to send() goes nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> params) {
    }
}
