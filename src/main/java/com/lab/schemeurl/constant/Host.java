/*
 * Turns the host part of a scheme URL into an in-app action. Each constant holds a host name and
 * overrides perform, which reads query parameters from the Uri and then starts a screen, switches
 * a tab or finishes one. A caller finds the constant with getHostByName and then calls perform
 * with a Context, the Uri and the dispatcher; no override here reads the dispatcher. The boolean
 * result reports whether the link counted as handled, and the constants differ on this: some
 * return true when a needed parameter is missing, and one returns false after starting a screen.
 * Most constants catch exceptions from building or starting intents, log them as warnings and
 * return false.
 */
package com.lab.schemeurl.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tordetia.apiservice.ServiceApi;
import com.tordetia.app.MainApplication;
import com.tordetia.business.comment.CommentActivity;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.home.travel.TravelTripListActivity;
import com.tordetia.business.login.LoginActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.order.OrderCreateActivity;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.pay.PayOrderPageActivity;
import com.tordetia.business.setting.RelationActivity;
import com.tordetia.business.tripservice.CreateTripGuideActivity;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.video.VideoActivity;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.AppContextHolder;
import com.lab.jumper.ActivityJumper;
import com.lab.jumper.ActivityStack;
import com.lab.jumper.HomeActivityFinder;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.schemeurl.SchemeUrlDispatcher;
import com.lab.utils.ListUtils;

import java.util.List;

/**
 * 子类
 * 定义各个host的实现
 * Host
 */
public enum Host {

    /**
     * 首页推荐 recommend
     */
    RECOMMEND("recommend") {
        @Override
        public boolean perform(Context context, Uri uri,
                               SchemeUrlDispatcher dispatcher) {
            // Only a non-empty title is put on the intent; an absent or empty one adds no extra.
            java.lang.String title = uri.getQueryParameter("title");
            Intent intent = new Intent(context, TravelTripListActivity.class);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            ActivityJumper.startActivity(context, intent);
            // Returns false even though the list screen was started, so a caller checking the
            // result sees this host as not handled.
            return false;
        }
    },

    /**
     * 我的tab index
     */
    MY("my") {
        @Override
        public boolean perform(Context context, Uri uri,
                               SchemeUrlDispatcher dispatcher) {
            // Switching tabs needs a live home activity; if none is found nothing happens and
            // false is returned.
            IndexActivity indexActivity = HomeActivityFinder.getInstance().findHomeActivity();
            boolean result = false;
            if(indexActivity != null){
                indexActivity.setCurrentTab(IndexActivity.MY_TAB_INDEX);
                result =true;
            }
            return result;
        }
    },

    /**
     * order?oid=123456
     */
    ORDER("order") {
        @Override
        public boolean perform(Context context, Uri uri,
                               SchemeUrlDispatcher dispatcher) {
            // The result starts as true, so a missing or empty oid reports success without opening
            // anything.
            boolean result = true;
            try {
                java.lang.String orderId = uri.getQueryParameter("oid");
                if (!TextUtils.isEmpty(orderId)) {
                    Activity activity = null;
                    // If the top of the stack is already an order screen, that screen is finished
                    // rather than a second copy being stacked; in that branch the oid is not used.
                    if ((activity = ActivityStack.getInstance().getTopActivity()) != null
                            && activity instanceof OrderFormActivity) {
                        ActivityJumper.finishActivity(activity);
                    } else {
                        Intent intent = OrderFormActivity
                                .getStartOrderIntent(context, orderId);
                        // Any exception from building or starting the intent falls into the catch
                        // below and turns the result false.
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                result = false;
                LogTrack.logWarning(e.getMessage());
            }
            return result;
        }
    },

    /**
     * chat?oid=123456
     */
    CHAT("chat") {
        @Override
        public boolean perform(Context context, Uri uri,
                               SchemeUrlDispatcher dispatcher) {
            boolean result = false;
            try {
                java.lang.String orderId = uri.getQueryParameter("oid");
                if (!TextUtils.isEmpty(orderId)) {
                    // The intent is built with the application instance as its context but started
                    // from the passed context.
                    Intent intent = OrderFormActivity.getStartConversationIntent(
                            MainApplication.getInstance(), orderId);
                    context.startActivity(intent);
                }
                // Set after the oid check, so an absent oid still counts as handled; only an
                // exception gives false.
                result = true;
            } catch (Exception e) {
                result = false;
                LogTrack.logWarning(e.getMessage());
            }
            return result;
        }
    },

    /**
     * 首页翻牌, 线路列表, 服务流程
     * trip?city=xxx&title=xxxx
     * trip?sid=
     */
    TRIP("trip") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            boolean result = true;
            try {
                // The parameters are checked in priority order: video first, then sid, then city.
                // A link that carries several follows only the first one present.
                java.lang.String city = uri.getQueryParameter("city");
                java.lang.String from = uri.getQueryParameter("from");
                java.lang.String title = uri.getQueryParameter("title");
                java.lang.String serviceId = uri.getQueryParameter("sid");
                java.lang.String video = uri.getQueryParameter("video");
                if (!TextUtils.isEmpty(video)) {
                    java.lang.String uriStr = uri.toString();

                    // The video parameter is removed from the full link in both its decoded and
                    // its encoded spelling. Example: for trip?sid=9&video=a%2Fb, video decodes to
                    // "a/b". The first replace looks for "video=a/b" and finds nothing; the second
                    // looks for "video=a%2Fb" and removes it, leaving trip?sid=9& for the player.
                    uriStr = uriStr.replace("video=" + video, "").replace("video=" + Uri.encode(video), "");
                    VideoActivity.startPlay(context, title, video, uriStr);
                } else {
                    // With a sid the service detail page opens directly, and city, from and title
                    // are ignored.
                    if (!TextUtils.isEmpty(serviceId)) {
                        ServiceDetailActivity.start(context, serviceId);
                    } else {
                        Intent intent = new Intent(context, TravelTripListActivity.class);
                        // The list screen needs a city; from and title are forwarded only together
                        // with it. With no city nothing starts and the result becomes false.
                        if (!TextUtils.isEmpty(city)) {
                            intent.putExtra("cityAbbr", city);

                            if (!TextUtils.isEmpty(from)) {
                                intent.putExtra("from", from);
                            }

                            if (!TextUtils.isEmpty(title)) {
                                intent.putExtra("title", title);
                            }

                            ActivityJumper.startActivity(context, intent);
                        } else {
                            result = false;
                        }
                    }
                }
            } catch (Exception e) {
                LogTrack.logWarning(e.getMessage());
                result = false;
            }
            return result;
        }
    },

    /**
     * 关于我们
     * about
     */
    ABOUT("about") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            boolean result = true;
            try {
                Intent intent = new Intent(context, RelationActivity.class);
                // Only a failure to start the about screen makes this host return false.
                ActivityJumper.startActivity(context, intent);
            } catch (Exception e) {
                LogTrack.logWarning(e.getMessage());
                result = false;
            }
            return result;
        }
    },

    /**
     * 订单评论
     * comment?oid=
     */
    COMMENT("comment") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            boolean result = true;
            try {
                // With no oid nothing starts, but the result stays true.
                java.lang.String orderId = uri.getQueryParameter("oid");
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    // The extra key is this literal text, so the receiving screen has to read the
                    // order id under the same string.
                    intent.putExtra("CommentActivity.ORDER_ID_KEY", orderId);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                result = false;
                LogTrack.logWarning(e.getMessage());
            }
            return result;
        }
    },

    /**
     * 创建订单
     * createorder?sid=
     */
    CREATE_ORDER("createorder") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            boolean result = true;
            try {
                java.lang.String serviceId = uri.getQueryParameter("sid");
                // A missing sid starts nothing and still returns true.
                if (!TextUtils.isEmpty(serviceId)) {
                    OrderCreateActivity.start(context, serviceId);
                }
            } catch (Exception e) {
                result = false;
                LogTrack.logWarning(e.getMessage());
            }
            return result;
        }
    },

    /**
     * 完成支付页面
     * pay?oid=
     */
    PAY("pay") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            boolean result = true;
            try {
                java.lang.String orderId = uri.getQueryParameter("oid");
                if (!TextUtils.isEmpty(orderId)) {
                    // The pay screen's starter needs an Activity; with any other context nothing
                    // starts, yet the result stays true.
                    if(context instanceof Activity) {
                        PayOrderPageActivity.startActivity((Activity)context, orderId);
                    }
                }
            } catch (Exception e) {
                result = false;
                LogTrack.logWarning(e.getMessage());
            }
            return result;
        }
    },

    /**
     * 搜索
     * search?searchParam=&language=&title=&from=1
     */
    SEARCH("search") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            boolean result = true;
            try {
                // Unlike PAY, a non-Activity context makes this host return false.
                if(!(context instanceof Activity)){
                    result = false;
                }else {
                    java.lang.String searchParam = (uri.getQueryParameter("searchParam"));
                    java.lang.String language = (uri.getQueryParameter("language"));
                    java.lang.String title = uri.getQueryParameter("title");
                    java.lang.String from = uri.getQueryParameter("from");
                    java.lang.String type = (uri.getQueryParameter("type"));
                    // Parameters that are absent from the link are passed on as null, because
                    // getQueryParameter returns null for them.
                    TravelTripListActivity.search((Activity)context, title, searchParam, language, from, type);
                }
            } catch (Exception e) {
                result = false;
                LogTrack.logWarning(e.getMessage());
            }
            return result;
        }
    },

    Login("login") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            // The screen is tracked before the login screen opens, and the host always reports
            // success.
            ScreenTracker.trackScreen("/account/login");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return true;
        }
    },

    /**
     * 已登录时进入首页，否则进入登录入口
     * insider
     */
    INSIDER("insider") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            // When logged in, the task is reset to the home screen first, and the service list is
            // then fetched asynchronously to decide on follow-up steps.
            if (LoginInstance.getInstance().isLogin()) {
                final CtUserInfo info = LoginInstance.getInstance().getUserInfo();
                // Type becomes 1 for a travel user and 0 otherwise. The final local lets the
                // callback below reuse the same object when it updates the profile.
                info.setType(info.isTravel() ? 1 : 0);
                Intent intent = new Intent(context, IndexActivity.class);
                // CLEAR_TASK together with NEW_TASK wipes the current task so home becomes its
                // only activity; NEW_TASK also allows starting from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);

                ServiceApi.getServiceList(new ApiProxy(new IProxyCallback() {
                    @Override
                    public boolean onProxyResult(ProxyResult<?> result) {
                        CtApiResponse response = (CtApiResponse) result.getData();
                        // The callback acts only on a response with code 0 whose result is a List;
                        // any other response leaves the profile untouched.
                        if (response != null && response.code == 0 && response.result instanceof List) {
                            List<ServiceInfo> list = (List<ServiceInfo>) response.result;
                            boolean isEmpty = ListUtils.isEmpty(list);
                            // A non-travel user with no services gets the create-trip guide opened
                            // on top of home, using the context captured from perform.
                            if (!info.isTravel() && isEmpty) {
                                Intent intent = new Intent(context, CreateTripGuideActivity.class);
                                context.startActivity(intent);
                            }
                            // The profile update runs for every successful response, after the
                            // guide check, and carries the type set above.
                            LoginInstance.updateProfile(AppContextHolder.context, info, true);
                        }
                        return false;
                    }
                }));
            } else {
                // When not logged in, the user entry flow handles the link, and the result is
                // still true.
                LoginProxy.getInstance().gotoUserEnter(context);
            }
            return true;
        }
    },

    /**
     * 首页
     * home
     */
    HOME("home") {
        @Override
        public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
            Intent intent = new Intent(context, IndexActivity.class);
            // Uses the same flags as INSIDER, so any existing task is cleared and home starts
            // fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        }
    }
    ;

    /**
     * Compared with the URL host by exact, case-sensitive equality in getHostByName.
     */
    private String hostName;

    Host(String hostName) {
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    /*
     * 当前不支持path
     */
    public boolean perform(Context context, Uri uri, SchemeUrlDispatcher dispatcher) {
        // Fallback that reports the link as unhandled; every constant above overrides it.
        return false;
    }

    /**
     * Linear scan over all constants using equals, so "trip" gives TRIP while "Trip" or a null
     * name gives null; callers must check for null before calling perform.
     */
    public static Host getHostByName(String name) {
        if (name != null) {
            Host[] hosts = values();
            for (Host host : hosts) {
                if (host.getHostName().equals(name)) {
                    return host;
                }
            }
        }

        return null;
    }
}
