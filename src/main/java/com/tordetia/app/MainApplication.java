/*
 * Application subclass that sets up app-wide singletons when the process starts and acts as the
 * resource fetcher for the shared holder. onCreate stores the instance and fills the context and
 * fetcher holders first, then sets up view styling, permissions, image loading, event logging,
 * maps, patch loading and app start, chat message templates and push. It also exposes the version,
 * channel, cache path, typefaces and a lazily created analytics tracker. On logout it clears login
 * data and restarts at the index screen.
 */
package com.tordetia.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.karumi.dexter.Dexter;
import com.google.android.gms.analytics.Tracker;
import com.lab.app.AppContextHolder;
import com.lab.logtrack.LogTrack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.tordetia.app.font.ViewStyler;
import com.tordetia.app.init.AppInitManager;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.im.CtInfoNotificationMsgItemProvider;
import com.tordetia.im.DiscussionNotificationMsgItemProvider;
import com.tordetia.push.PushMessageHandler;
import com.tordetia.util.MapProvider;
import com.tordetia.util.IResourceFetcher;
import com.tordetia.util.ResourceFetcherHolder;

import io.rong.imkit.RongIM;

/**
 * 应用入口: 初始化上下文、资源、图片加载、补丁、融云消息模版、推送与登录状态
 */
public class MainApplication extends Application implements IResourceFetcher {

    /**
     * Fixed distribution channel that getChannel returns.
     */
    private static final String CHANNEL = "official";

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MainApplication instance;

    /** 工程未带字体文件, 使用系统字体 */
    private static Typeface typeface = Typeface.DEFAULT;
    private static Typeface iconTypeface = Typeface.DEFAULT;
    private static Typeface contentTypeface = Typeface.DEFAULT;

    public AppEventsLogger eventLogger;
    private Tracker tracker;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer runs, so code reached from those calls can already use
        // getInstance.
        instance = this;
        AppContextHolder.init(this);
        ResourceFetcherHolder.getInstance().setFetcher(this);
        ViewStyler.init(this);
        Dexter.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        eventLogger = AppEventsLogger.newLogger(this);
        MapProvider.initMaps(this);
        AppInitManager.getInstance().loadPatch(this);
        AppInitManager.getInstance().start(this);
        RongIM.registerMessageTemplate(new CtInfoNotificationMsgItemProvider());
        RongIM.registerMessageTemplate(new DiscussionNotificationMsgItemProvider());
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.enable();
        pushAgent.setMessageHandler(new PushMessageHandler());
        LogTrack.logDebug("login: " + LoginInstance.getInstance().isLogin());
    }

    public static Typeface getTypeface() {
        return typeface;
    }

    public static Typeface getIconTypeface() {
        return iconTypeface;
    }

    public static Typeface getContentTypeface() {
        return contentTypeface;
    }

    public String getVersionName() {
        try {
            // Reads versionName from the app's own package info; if the package is not found, an
            // empty string is returned instead of an exception.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getChannel() {
        return CHANNEL;
    }

    public String getCachePath() {
        return getCacheDir().getAbsolutePath();
    }

    /**
     * Synchronized so two threads calling at once still create only one tracker, keyed by the
     * package name; every later call returns that same instance.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return tracker;
    }

    /**
     * Alias that shares the single tracker created by getDefaultTracker.
     */
    public Tracker getTracker() {
        return getDefaultTracker();
    }

    /**
     * 登录状态改变; 退出时清除本地登录信息, 回到首页重新开始(关闭其上的页面)
     */
    public void setLoggedIn(boolean loggedIn) {
        // Only the logged-out case does anything; passing true has no effect.
        if (!loggedIn) {
            LoginInstance.logout(this);
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops every activity in that task, so the index screen is left as the only one.
            startActivity(new Intent(this, IndexActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /** token失效时退出登录 */
    public void logout() {
        setLoggedIn(false);
    }
}
