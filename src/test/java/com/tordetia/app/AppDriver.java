package com.tordetia.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.pingplusplus.android.Pingpp;
import com.qiniu.android.storage.UploadManager;
import com.lab.network.proxy.ApiProxy;
import com.tordetia.apiservice.ApiEndpoints;
import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.storage.prefrence.CacheInfo;
import com.tordetia.storage.prefrence.DebugPreferences;
import com.tordetia.storage.prefrence.PreferenceStore;
import com.tordetia.stub.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the backend stand-in and drives the app as a person would. */
public final class AppDriver {

    public static BackendServer server;

    private AppDriver() {
    }

    /** A fresh world for each test: a new backend stand-in, nobody logged in. */
    public static BackendServer startBackend() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        LoginInstance.logout(RuntimeEnvironment.getApplication());
        // the app keeps its preference stores in singletons: open this test's fresh preferences
        PreferenceStore.getInstance().reloadPreferences();
        DebugPreferences.getInstance().reloadPreferences();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setStatic(CacheInfo.class, "instance", null);
        // ButterKnife's click debounce flag is static; a click at the end of the last test leaves it off
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        ApiEndpoints.baseUrl = server.baseUrl();
        UploadManager.uploadUrl = server.baseUrl();
        OSSClient.uploadUrl = server.baseUrl();
        Pingpp.webhookUrl = server.baseUrl() + "/baseservice/pingpp/webhook";
        Pingpp.setPaymentsSucceed(false);
        return server;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Registers the account on the backend (if new) and logs in through the app's own LoginProxy. */
    public static void login(String email, String password) throws Exception {
        UserApi.register(new ApiProxy(), email, password, email.substring(0, email.indexOf('@')));
        settle();
        LoginProxy.getInstance().login(email, password, new LoginProxy.CallBack() {
            @Override
            public void onLoginSuccess(Object data) {
            }

            @Override
            public void onLoginFail(int code, String msg) {
                throw new AssertionError("login failed: " + msg);
            }
        });
        settle();
    }

    /** Posts one call straight to the backend stand-in's API (to set up what another person did); returns its result. */
    public static JSONObject call(String api, JSONObject params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/baseservice/" + api).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(params.toJSONString().getBytes("UTF-8"));
        out.close();
        JSONObject answer = JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        assertEquals(api + ": " + answer.getString("msg"), 0, answer.getIntValue("code"));
        return answer.getJSONObject("result");
    }

    /** Opens the launcher activity that the manifest names. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper until background calls have answered (bounded). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the shown views hold, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
