/*
 * One shared instance, from defaultAgent(), turns an event name and its text into a broadcast sent
 * through the application context. Each call builds a fresh Intent, and the instance holds no
 * state.
 */
package com.valnetec.base.event;

import android.content.Context;
import android.content.Intent;

import com.valnetec.core.CocoCoreApplication;

/**
 * Sends the SDK's events as broadcasts inside this app: action = event, string extra "data".
 */
public class EventManager {
    private static final EventManager defaultAgent = new EventManager();

    public static EventManager defaultAgent() {
        return defaultAgent;
    }

    public void distribute(String event, String data) {
        Context context = CocoCoreApplication.getAppContext();
        Intent intent = new Intent(event);
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", data);
        context.sendBroadcast(intent);
    }
}
