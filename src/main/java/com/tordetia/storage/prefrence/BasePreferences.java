/*
 * Wraps one named SharedPreferences file and checks each key against the String constants that a
 * key class declares, read by reflection. A subclass supplies the file name through
 * getPreferencesName, which the constructor calls at once to open the file. The key list is loaded
 * on the first check and then cached for the life of the object. The getters return the caller's
 * default for an unknown key, while putString2 logs an unknown key but still writes it.
 */
package com.tordetia.storage.prefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tordetia.app.MainApplication;
import com.lab.logtrack.LogTrack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePreferences {
    private SharedPreferences preferences;
    private Class keyClass;
    private List<String> keyNames;

    protected BasePreferences(Class keyClass) {
        this.keyClass = keyClass;
        reloadPreferences();
    }

    protected SharedPreferences getPreferences() {
        // The field stays null when getPreferencesName gave an empty name, so each access retries
        // opening the file.
        if (this.preferences == null) {
            reloadPreferences();
        }

        return preferences;
    }

    public void reloadPreferences() {
        this.preferences = openPreferences(getPreferencesName());
    }

    private List<String> getKeys() {
        if (keyNames == null) {
            keyNames = loadKeys();

        }
        return keyNames;
    }

    private static SharedPreferences openPreferences(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // From API 11 the file opens in multi-process mode; older versions fall back to private
        // mode.
        return (Build.VERSION.SDK_INT >= 11 ?
                MainApplication.getInstance().getSharedPreferences(name, Context.MODE_MULTI_PROCESS) :
                MainApplication.getInstance().getSharedPreferences(name,
                        Context.MODE_PRIVATE));
    }

    private List<String> loadKeys() {
        List<String> keyList = new ArrayList<String>();
        if (keyClass == null) {
            LogTrack.logError("preferenceKey class not find!");
        } else {
            // Only fields declared directly on keyClass and typed exactly String count, and
            // get(null) reads them statically, so keys belong in static constants; for example,
            // UserKeys yields currency and phone_num.
            Field[] fields = keyClass.getDeclaredFields();

            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    if (field.getType() == String.class) {
                        Object value = field.get(null);
                        keyList.add((String) value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return keyList;
    }

    public class NoSuchKeyException extends Exception {
    }

    private void checkKey(String key) throws NoSuchKeyException {
        List<String> keyList = getKeys();
        // Linear scan with equals, so a null key never matches and is always rejected.
        for (String knowkey : keyList) {
            if (knowkey.equals(key)) {
                return;
            }
        }

        throw new NoSuchKeyException();
    }



    /**
     * An unknown key is only logged, and the value is still committed synchronously.
     */
    public void putString2(String entryKey, String entryValue){
        try {
            checkKey(entryKey);
        } catch (NoSuchKeyException e) {
            LogTrack.logErrorWithThrowable("preference no such key!", e);
        }

        SharedPreferences preferences = getPreferences();
        preferences.edit().putString(entryKey, entryValue).commit();
    }

    /**
     * An unknown key returns defaultValue without opening the file.
     */
    public boolean getBoolean2(String key,boolean defaultValue){
        try {
            checkKey(key);
        } catch (NoSuchKeyException e) {
            LogTrack.logErrorWithThrowable("preference no such key!", e);
            return defaultValue;
        }
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(key, defaultValue);
    }


    /**
     * Same check as getBoolean2: an unknown setting yields defaultValue.
     */
    public String getString2(String setting, String defaultValue) {
        try {
            checkKey(setting);
        } catch (NoSuchKeyException e) {
            LogTrack.logErrorWithThrowable("preference no such key!", e);
            return defaultValue;
        }
        SharedPreferences preferences = getPreferences();
        return preferences.getString(setting, defaultValue);
    }




    protected abstract String getPreferencesName();
}
