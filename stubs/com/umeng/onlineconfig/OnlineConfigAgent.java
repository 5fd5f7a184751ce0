/* Stand-in for Umeng online config's OnlineConfigAgent: no config server here; answers the parameters that
 * the remote config holds for this app (online_config.json beside this class), a parameter kept locally
 * (SharedPreferences "umeng_online_config") taking precedence, "" for any not set. */
package com.umeng.onlineconfig;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    private JSONObject remote;

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        String local = context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, null);
        if (local != null) {
            return local;
        }
        String value = remote().getString(key);
        return value == null ? "" : value;
    }

    private synchronized JSONObject remote() {
        if (remote == null) {
            InputStream in = OnlineConfigAgent.class.getResourceAsStream("online_config.json");
            remote = new JSONObject();
            if (in != null) {
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                remote = JSON.parseObject(scanner.next());
                scanner.close();
            }
        }
        return remote;
    }
}
