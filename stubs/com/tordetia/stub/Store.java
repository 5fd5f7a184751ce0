/* Stand-in for the app's backend server: the state it keeps in memory (users and tokens, trips, likes,
 * orders, wallet, messages, invites, reviews, feedback, tracking events, uploads) and the dispatch of each
 * api name the app calls to the code that answers it. */
package com.tordetia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** An error answer; the app shows msg. Code 1 makes the app sign the user out. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int TOKEN_INVALID = 1;
    static final int BAD_PARAM = 2;
    static final int BAD_LOGIN = 3;
    static final int EXISTS = 4;
    static final int NOT_FOUND = 5;
    static final int NOT_ALLOWED = 6;

    private static final Object UNKNOWN = new Object();

    final String baseUrl;
    final JSONObject seed;

    // users: uid -> profile (CtUserInfo fields), passwords and tokens apart from it
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Verification codes sent by mail or SMS: address (email, or countryCode + mobile) -> code. */
    public final Map<String, String> sentCodes = new HashMap<>();
    public final Map<String, JSONObject> services = new LinkedHashMap<>();
    public final List<JSONObject> likes = new ArrayList<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public final List<JSONObject> reviews = new ArrayList<>();
    public final List<JSONObject> bills = new ArrayList<>();
    public final List<JSONObject> userAccounts = new ArrayList<>();
    public final List<JSONObject> coupons = new ArrayList<>();
    public final List<JSONObject> messages = new ArrayList<>();
    public final List<JSONObject> dialogs = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<JSONObject> npsInfos = new ArrayList<>();
    public final List<JSONObject> events = new ArrayList<>();
    public final Map<String, JSONObject> devices = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private long nextId = 10000;

    final Accounts accounts = new Accounts(this);
    final Trips trips = new Trips(this);
    final Orders orderCalls = new Orders(this);

    Store(JSONObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
    }

    /** The answer {code, msg, result} to one call, or null for an api name the server does not know. */
    synchronized JSONObject answer(String api, JSONObject p) {
        JSONObject answer = new JSONObject();
        try {
            Object result = call(api, p);
            if (result == UNKNOWN) {
                return null;
            }
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("result", result);
        } catch (Fail fail) {
            answer.put("code", fail.code);
            answer.put("msg", fail.getMessage());
        } catch (NumberFormatException e) {
            answer.put("code", BAD_PARAM);
            answer.put("msg", "Please enter a valid number");
        }
        return answer;
    }

    private Object call(String api, JSONObject p) {
        switch (api) {
            // start and accounts
            case "getVersionCtrl": return seed.getJSONObject("versionCtrl").getJSONObject(p.getString("platform"));
            case "user/register": return accounts.register(p);
            case "user/login": return accounts.login(p);
            case "logout": return accounts.logout(p);
            case "modifyPassword": return accounts.modifyPassword(p);
            case "getUserInfo": return accounts.getUserInfo(p);
            case "modifyUserInfo": return accounts.modifyUserInfo(p);
            case "checkBasicUserInfo": return accounts.self(p);
            case "changeType": return accounts.changeType(p);
            case "uploadCreditInfo": return accounts.uploadCreditInfo(p);
            case "verify/sendEmail": return accounts.sendCode(p, "email");
            case "verify/sendSms": return accounts.sendCode(p, "mobile");
            case "verifyEmail": return accounts.verify(p, "email");
            case "verifyMobile": return accounts.verify(p, "mobile");
            case "loginThirdAccount": return accounts.loginThirdAccount(p);
            case "boundThirdAccount": return accounts.bindThirdAccount(p, true);
            case "unBoundThirdAccount": return accounts.bindThirdAccount(p, false);
            case "upDevicetoken": case "upDeviceInfo": return accounts.device(p);
            case "getLanguageMap": return list(seed.getJSONArray("languages"));
            case "getInviteInfo": return accounts.inviteInfo(p);
            case "getInviteList": return accounts.inviteList(p);
            case "getQiniuToken": return accounts.uploadToken(p, false);
            case "getMobileOssToken": return accounts.uploadToken(p, true);
            case "delPic": return accounts.deletePic(p);
            // home, search and likes
            case "getHomeCardList": return trips.homeCards(p);
            case "getHotCates": return seed.getJSONArray("hotCates");
            case "getHotDestination": return trips.hotDestination();
            case "getSearchNaviParm": return trips.searchNavi();
            case "serviceSearch": return trips.search(p);
            case "addLikes": return trips.addLikes(p);
            case "getLikes": return trips.getLikes(p);
            case "getInfoPages": return trips.infoPage(p);
            // trips
            case "getServiceList": return trips.serviceList(p);
            case "commitServiceInfo": return trips.commit(p);
            case "modifyServiceInfo": return trips.modify(p);
            case "deleteServiceInfo": return trips.delete(p);
            case "getServiceDetail": return trips.detail(p);
            case "getServiceSnapshot": return orderCalls.snapshot(p);
            case "getServiceTags": return seed.getJSONArray("serviceTags");
            case "getTripCates": return trips.tripCates(p);
            case "getCountryCity": return trips.countryCity(p);
            case "getServiceAvailableDate": return trips.availableDate(p);
            case "getServiceBookedAndAvailableDate": return trips.bookedAndAvailable(p);
            case "getReviewList": return trips.reviewList(p);
            case "submitReview": return orderCalls.submitReview(p);
            case "submitNpsInfo": return accounts.record(npsInfos, p);
            // orders and pay
            case "createOrder": return orderCalls.create(p);
            case "getOrderInfo": return orderCalls.info(p);
            case "getInfoByTargetId": return orderCalls.infoByTargetId(p);
            case "updateTargetId": return orderCalls.updateTargetId(p);
            case "getOrderList": return orderCalls.list(p);
            case "confirmOrder": return orderCalls.confirm(p);
            case "cancelOrder": return orderCalls.cancel(p);
            case "modifyOrder": return orderCalls.modify(p);
            case "beginOrder": return orderCalls.begin(p);
            case "endOrder": return orderCalls.end(p);
            case "getCancelReason": return orderCalls.cancelReasons();
            case "getRefundInfo": return orderCalls.refundInfo(p);
            case "getFinalPrice": return orderCalls.finalPrice(p);
            case "getCharge": return orderCalls.charge(p);
            case "payOrder": return orderCalls.pay(p);
            case "payWithAdyen": return orderCalls.payWithCard(p);
            case "pingpp/webhook": return orderCalls.chargeSucceeded(p);
            case "getValidCoupon": return orderCalls.validCoupons(p);
            case "activity/submitCode": return orderCalls.submitCode(p);
            // wallet
            case "getBills": return orderCalls.bills(p);
            case "getBillDetail": return orderCalls.billDetail(p);
            case "getCash": return orderCalls.cash(p);
            case "getUserAccounts": return orderCalls.userAccounts(p);
            case "addUserAccount": return orderCalls.addUserAccount(p);
            case "deleteUserAccount": return orderCalls.deleteUserAccount(p);
            case "getBankList": return list(seed.getJSONArray("banks"));
            case "getRates": return seed.getJSONArray("rates");
            // messages, feedback, tracking
            case "getMessageList": return orderCalls.messageList(p);
            case "setMessageBeRead": return orderCalls.readMessage(p);
            case "deleteMessage": return orderCalls.deleteMessage(p);
            case "putDialog": return accounts.record(dialogs, p);
            case "submitFeedback": return accounts.record(feedback, p);
            case "upEmbedData": return accounts.record(events, p);
            default: return UNKNOWN;
        }
    }

    // ---- helpers shared by the calls ----

    /** The signed-in user that the posted uid/token name; code 1 when they don't match. */
    JSONObject me(JSONObject p) {
        String token = p.getString("token");
        String uid = token == null ? null : tokens.get(token);
        if (uid == null || !uid.equals(p.getString("uid"))) {
            throw new Fail(TOKEN_INVALID, "Please sign in again");
        }
        return users.get(uid);
    }

    /** The signed-in user, or null when the call is made without a valid token. */
    JSONObject meOrNull(JSONObject p) {
        String uid = p.getString("token") == null ? null : tokens.get(p.getString("token"));
        return uid != null && uid.equals(p.getString("uid")) ? users.get(uid) : null;
    }

    static String need(JSONObject p, String key) {
        String value = p.getString(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(BAD_PARAM, "Missing parameter: " + key);
        }
        return value.trim();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static JSONObject list(List<?> items) {
        JSONObject result = new JSONObject();
        result.put("list", items);
        return result;
    }

    /** One page of items as ListResponse: {list, more}. */
    static JSONObject page(List<?> items, JSONObject p) {
        int start = p.getIntValue("start");
        int size = p.containsKey("size") ? p.getIntValue("size") : 20;
        JSONObject result = new JSONObject();
        result.put("list", new ArrayList<Object>(items.subList(Math.min(start, items.size()), Math.min(start + size, items.size()))));
        result.put("more", start + size < items.size());
        return result;
    }

    static <T> List<T> slice(List<T> items, JSONObject p) {
        int start = p.getIntValue("start");
        int size = p.containsKey("size") ? p.getIntValue("size") : 20;
        return new ArrayList<T>(items.subList(Math.min(start, items.size()), Math.min(start + size, items.size())));
    }

    /** Units of the currency per US dollar, from the seed rates. */
    BigDecimal rate(String currency) {
        if (currency == null || "USD".equalsIgnoreCase(currency)) {
            return BigDecimal.ONE;
        }
        JSONArray rates = seed.getJSONArray("rates");
        for (int i = 0; i < rates.size(); i++) {
            if (currency.equalsIgnoreCase(rates.getJSONObject(i).getString("currency"))) {
                return new BigDecimal(rates.getJSONObject(i).getString("rate"));
            }
        }
        throw new Fail(BAD_PARAM, "Unknown currency: " + currency);
    }

    /** The amount converted between currencies, two decimals. */
    String convert(String amount, String from, String to) {
        if (empty(amount)) {
            return "0";
        }
        BigDecimal value = new BigDecimal(amount);
        if (!empty(to) && !empty(from) && !from.equalsIgnoreCase(to)) {
            value = value.multiply(rate(to)).divide(rate(from), 2, RoundingMode.HALF_UP);
        }
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The currency the app shows prices in (its showCurrency param), else the given one. */
    static String showCurrency(JSONObject p, String otherwise) {
        return empty(p.getString("showCurrency")) ? otherwise : p.getString("showCurrency").toUpperCase();
    }

    /** Copy of a stored entity without its internal fields (those named "_..."). */
    static JSONObject out(JSONObject entity) {
        JSONObject copy = new JSONObject(new LinkedHashMap<String, Object>());
        for (Map.Entry<String, Object> field : entity.entrySet()) {
            if (!field.getKey().startsWith("_")) {
                copy.put(field.getKey(), field.getValue());
            }
        }
        return copy;
    }

    /**
     * A notice in the user's message list (MessageServerItem), type 1 system / 2 order, for the user's
     * traveller (userType 0) or insider (1) role, or both (-1).
     */
    void notice(String uid, int type, int userType, String title, String content, String orderId) {
        JSONObject message = new JSONObject();
        message.put("messageId", newId());
        message.put("_uid", uid);
        message.put("_userType", userType);
        message.put("type", type);
        message.put("title", title);
        message.put("content", content);
        message.put("orderId", orderId);
        message.put("gmtCreated", String.valueOf(now()));
        message.put("isRead", 0);
        messages.add(0, message);
        JSONObject user = users.get(uid);
        if (user != null) {
            user.put("hasUnReadMsg", 1);
        }
    }

    // ---- uploads kept for the Qiniu/OSS stand-ins ----

    synchronized void putUpload(String key, byte[] data) {
        uploads.put(key, data);
    }

    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }
}
