/*
 * Lazy singleton over a private SharedPreferences file named cache_info, offering string reads,
 * writes and presence checks. getInstance must run before any instance method, since only it
 * assigns the static preferences field. getString gives an empty string for an absent key.
 */
package com.tordetia.storage.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.lab.app.AppContextHolder;

public class CacheInfo {
    private static CacheInfo instance = null;
    private static SharedPreferences preferences = null;

    private CacheInfo(){

    }

    public static synchronized CacheInfo getInstance(){
        if(instance == null){
            instance = new CacheInfo();
            preferences = AppContextHolder.context.getSharedPreferences("cache_info", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public String getString(String key){
        return preferences.getString(key,"");
    }


    public void putString3(String key,String value){
        // commit writes synchronously before returning.
        preferences.edit().putString(key,value).commit();
    }

    public boolean contains(String key){
        return preferences.contains(key);
    }
}
