/* Stand-in for the Ping++ payment service (Alipay / WeChat Pay charges): no payment service or wallet app here.
 * A charge is answered unpaid unless a test's own call sets payments to succeed; a paid charge is reported to
 * the merchant's webhook (webhookUrl, the backend stand-in in tests), as the service does. */
package com.pingplusplus.android;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class Pingpp {

    /** The merchant's webhook for paid charges. */
    public static String webhookUrl;
    private static volatile boolean paymentsSucceed;

    public interface PayCallback {
        void onResult(boolean paid);
    }

    public static void setPaymentsSucceed(boolean succeed) {
        paymentsSucceed = succeed;
    }

    /** Pays the charge (a JSON charge object) and answers on the activity's main thread. */
    public static void pay(final Activity activity, final String charge, final PayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = paymentsSucceed && report(JSON.parseObject(charge));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(paid);
                    }
                });
            }
        }).start();
    }

    /** Posts the charge.succeeded event to the webhook; true when the merchant took it. */
    private static boolean report(JSONObject charge) {
        charge.put("paid", true);
        JSONObject event = new JSONObject();
        event.put("type", "charge.succeeded");
        event.put("data", new JSONObject().fluentPut("object", charge));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(webhookUrl).openConnection();
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(event.toJSONString().getBytes("UTF-8"));
            out.close();
            String answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            return connection.getResponseCode() == 200 && JSON.parseObject(answer).getIntValue("code") == 0;
        } catch (IOException e) {
            return false;
        }
    }
}
