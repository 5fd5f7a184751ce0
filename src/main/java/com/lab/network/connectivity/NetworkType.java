/*
 * Maps the active network's connection type to a small integer code. It returns 0 when there is no
 * context, no connectivity service or active network, or the network is not connected.
 */
package com.lab.network.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取网络类型
 */
public class NetworkType {
    public static final int getNetworkType(Context context) {
        // 0 is the default for every path that finds no connected network.
        int typeOfNet = 0;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info;
                try {
                    info = manager.getActiveNetworkInfo();
                } catch (NullPointerException e) {
                    return typeOfNet;
                }
                if (null != info && info.getState() == NetworkInfo.State.CONNECTED) {
                    // WiFi and Ethernet both map to 1, WiMAX and mobile both map to 5, and any
                    // other connected type maps to 6.
                    int typeOfActNet = info.getType();
                    if (typeOfActNet == ConnectivityManager.TYPE_WIFI) {
                        typeOfNet = 1;
                    } else if (typeOfActNet == ConnectivityManager.TYPE_WIMAX) {
                        typeOfNet = 5;
                    } else if(typeOfActNet == ConnectivityManager.TYPE_MOBILE) {
                        typeOfNet = 5;
                    } else if(typeOfActNet == ConnectivityManager.TYPE_ETHERNET) {
                        typeOfNet = 1;
                    } else {
                        typeOfNet = 6;
                    }
                }
            }
        }

        return typeOfNet;
    }
}
