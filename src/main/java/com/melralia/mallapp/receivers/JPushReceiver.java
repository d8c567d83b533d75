/*
 * On each broadcast, picks two string extras by action and stores them as a title/text map. It
 * prepends that map to the list kept as JSON in SecurePreferences, writes the list back, and then
 * posts a RefreshListener event. The home page observes that event, and messages() is the single
 * reader and decoder of the stored list.
 */
package com.melralia.mallapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melralia.mallapp.intefaces.RefreshListener;
import com.melralia.mallapp.utils.SecurePreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's receiver of the push service's (JPush) broadcasts: keeps each notification or message,
 * newest first, and lights the home page's message dot.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String MESSAGES = "JPUSH_MESSAGES";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every action other than the notification one is read with the custom-message keys, and
        // an absent extra is stored as a null value.
        boolean notification = "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction());
        Map<String, String> message = new HashMap<>();
        message.put("title", intent.getStringExtra(notification ? "cn.jpush.android.NOTIFICATION_CONTENT_TITLE" : "cn.jpush.android.TITLE"));
        message.put("text", intent.getStringExtra(notification ? "cn.jpush.android.ALERT" : "cn.jpush.android.MESSAGE"));
        List<Map<String, String>> messages = messages();
        messages.add(0, message);
        // commit writes synchronously before the event is posted, so a subscriber that calls
        // messages() on the event already sees the new entry.
        SecurePreferences.getInstance().edit().putString(MESSAGES, new Gson().toJson(messages)).commit();
        EventBus.getDefault().post(new RefreshListener(true, "JPUSHLISTENER"));
    }

    /**
     * The kept messages, newest first, each with its "title" and "text".
     */
    public static List<Map<String, String>> messages() {
        // With nothing stored, the default "[]" yields an empty list rather than null. Gson builds
        // a mutable ArrayList for the List type, which is what lets onReceive insert at index 0.
        return new Gson().fromJson(SecurePreferences.getInstance().getString(MESSAGES, "[]"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }
}
