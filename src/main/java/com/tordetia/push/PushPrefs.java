/*
 * Writes push-message state into the private SharedPreferences file "ct_message_pref": the last
 * message time as a string and a new-message flag. Each call uses commit(), which writes to disk
 * before returning, so it blocks the calling thread.
 */
package com.tordetia.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordetia.app.MainApplication;

public class PushPrefs {

    public static void saveLastMessageTime(String time) {
        SharedPreferences p = MainApplication.getInstance().getSharedPreferences("ct_message_pref",
                Context.MODE_PRIVATE);
        p.edit().putString("ct_last_message_time", time).commit();
    }

    public static void saveNewMessageFlag(boolean val) {
        SharedPreferences p = MainApplication.getInstance().getSharedPreferences("ct_message_pref",
                Context.MODE_PRIVATE);
        p.edit().putBoolean("ct_message_new", val).commit();
    }

}
