/*
 * Decides which API method names have their data cached, and reads and writes that data through
 * the CacheInfo singleton, keyed by method name. Only the names added in the static block pass
 * needStore.
 */
package com.lab.network.model;

import com.tordetia.storage.prefrence.CacheInfo;

import java.util.ArrayList;
import java.util.List;

public class CachePool {
    /**
     * Filled once when the class loads; no method here adds or removes names afterwards.
     */
    static private List<String> cacheMethodList = new ArrayList<String>();
    static {
        cacheMethodList.add("serviceSearch");
        cacheMethodList.add("getHomeCardList");
    }

    public static boolean needStore(String methodName){
        return cacheMethodList.contains(methodName);
    }

    public static void storeObject(String methodName,String data){
        CacheInfo.getInstance().putString3(methodName, data);
    }

    public static String getObject(String methodName){
        return CacheInfo.getInstance().getString(methodName);
    }

    public static boolean hasObject(String methodName){
        return CacheInfo.getInstance().contains(methodName);
    }
}
