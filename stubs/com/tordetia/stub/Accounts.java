/* Stand-in for the app's backend server: accounts (register, sign-in, tokens, third-party accounts,
 * verification codes), profiles (CtUserInfo fields), invites, upload tokens and the calls that are only
 * recorded (feedback, NPS, dialogs, tracking events, device tokens). */
package com.tordetia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import static com.tordetia.stub.Store.BAD_LOGIN;
import static com.tordetia.stub.Store.BAD_PARAM;
import static com.tordetia.stub.Store.EXISTS;
import static com.tordetia.stub.Store.NOT_FOUND;
import static com.tordetia.stub.Store.Fail;
import static com.tordetia.stub.Store.empty;
import static com.tordetia.stub.Store.need;

class Accounts {

    /** CtUserInfo.validType bits. */
    static final int VALID_PHONE = 1;
    static final int VALID_EMAIL = 1 << 1;
    /** Third-party account type (ThirdAccount.WE_CHAT..WEIBO) -> its validType bit. */
    private static final int[] THIRD_BITS = {0, 1 << 2, 1 << 3, 1 << 4, 1 << 5};
    /** Profile fields that modifyUserInfo may set. */
    private static final List<String> EDITABLE = Arrays.asList("nick", "headPic", "gender", "birthDay", "city",
            "cityAbbr", "country", "career", "sign", "introduce", "interests", "email");
    /** Fields of a profile that only its owner sees. */
    private static final List<String> PRIVATE = Arrays.asList("token", "email", "mobile", "countryCode",
            "idNumber", "idPictures", "idValidTime", "idArea", "idType", "realName", "hasUnReadMsg", "hasPasswrd",
            "newUser");

    private final Store s;
    private final Random random = new Random();

    Accounts(Store store) {
        this.s = store;
    }

    JSONObject register(JSONObject p) {
        String email = need(p, "email");
        String pwd = need(p, "pwd");
        String nick = need(p, "nick");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(BAD_PARAM, "Please enter a valid email address");
        }
        if (byEmail(email) != null) {
            throw new Fail(EXISTS, "This email is already registered");
        }
        JSONObject user = newUser(nick);
        user.put("email", email);
        s.passwords.put(user.getString("uid"), pwd);
        user.put("hasPasswrd", true);
        // the account is made; the app then signs in with user/login (RegisterActivity)
        return null;
    }

    JSONObject login(JSONObject p) {
        String username = need(p, "username");
        String passwd = need(p, "passwd");
        JSONObject user = byEmail(username);
        if (user == null) {
            for (JSONObject u : s.users.values()) {
                if (username.equals(u.getString("mobile"))) {
                    user = u;
                }
            }
        }
        if (user == null || !passwd.equals(s.passwords.get(user.getString("uid")))) {
            throw new Fail(BAD_LOGIN, "Wrong account or password");
        }
        user.put("newUser", false);
        return signIn(user);
    }

    Object logout(JSONObject p) {
        s.me(p);
        s.tokens.remove(p.getString("token"));
        return null;
    }

    Object modifyPassword(JSONObject p) {
        JSONObject user = s.me(p);
        String uid = user.getString("uid");
        String newPasswd = need(p, "newPasswd");
        if (!newPasswd.equals(p.getString("rePasswd"))) {
            throw new Fail(BAD_PARAM, "The two passwords do not match");
        }
        if (s.passwords.containsKey(uid) && !s.passwords.get(uid).equals(p.getString("oldPasswd"))) {
            throw new Fail(BAD_LOGIN, "The old password is wrong");
        }
        s.passwords.put(uid, newPasswd);
        user.put("hasPasswrd", true);
        return null;
    }

    /** A user's profile; the signed-in user gets all of their own fields. */
    JSONObject getUserInfo(JSONObject p) {
        String otherId = empty(p.getString("otherId")) ? p.getString("uid") : p.getString("otherId");
        JSONObject user = s.users.get(otherId);
        if (user == null) {
            throw new Fail(NOT_FOUND, "No such user");
        }
        JSONObject me = s.meOrNull(p);
        JSONObject profile = me == user ? profile(user, p) : publicProfile(user);
        if (user.getIntValue("type") == 1) {
            profile.put("travelTripList", s.trips.cardsOf(user, p));
        }
        return profile;
    }

    JSONObject modifyUserInfo(JSONObject p) {
        JSONObject user = s.me(p);
        if (p.containsKey("email") && !p.getString("email").equalsIgnoreCase(user.getString("_verifiedEmail"))) {
            JSONObject other = byEmail(p.getString("email"));
            if (other != null && other != user) {
                throw new Fail(EXISTS, "This email is already registered");
            }
            user.put("validType", user.getIntValue("validType") & ~VALID_EMAIL);
        }
        for (String key : EDITABLE) {
            if (p.containsKey(key)) {
                user.put(key, p.getString(key));
            }
        }
        if (p.containsKey("language")) {
            int code = p.getIntValue("language");
            List<String> names = new ArrayList<>();
            JSONArray languages = s.seed.getJSONArray("languages");
            for (int i = 0; i < languages.size(); i++) {
                if ((code & languages.getJSONObject(i).getIntValue("V")) != 0) {
                    names.add(languages.getJSONObject(i).getString("K"));
                }
            }
            user.put("languageCode", code);
            user.put("language", join(names, "/"));
        }
        return profile(user, p);
    }

    /** The signed-in user's own profile (checkBasicUserInfo: basic info, phone and identity state). */
    JSONObject self(JSONObject p) {
        return profile(s.me(p), p);
    }

    /** Switches the user between traveller (0) and insider (1). */
    Object changeType(JSONObject p) {
        JSONObject user = s.me(p);
        int type = p.getIntValue("type");
        if (type != 0 && type != 1) {
            throw new Fail(BAD_PARAM, "Unknown user type");
        }
        user.put("type", type);
        return profile(user, p);
    }

    /** Identity documents: the check waits for review (idCheckStatus 0). */
    Object uploadCreditInfo(JSONObject p) {
        JSONObject user = s.me(p);
        user.put("idPictures", need(p, "idPic"));
        user.put("idType", need(p, "idType"));
        for (String key : new String[]{"idArea", "idValidTime", "idNumber", "realName", "gender", "birthday"}) {
            if (!empty(p.getString(key))) {
                user.put("birthday".equals(key) ? "birthDay" : key, p.getString(key));
            }
        }
        user.put("idCheckStatus", 0);
        user.put("idRefuseReason", null);
        return profile(user, p);
    }

    /** Sends a verification code to an email or phone; the code stays in {@link Store#sentCodes}. */
    Object sendCode(JSONObject p, String kind) {
        String address = "email".equals(kind) ? need(p, "email") : need(p, "countryCode") + need(p, "mobile");
        // Nothing is mailed or texted here, unlike a real server, which has to deliver the code so
        // the user can type it in. A test reads the code from sentCodes instead.
        String code = String.valueOf(100000 + random.nextInt(900000));
        s.sentCodes.put(address, code);
        return null;
    }

    /** Checks a sent code and marks the signed-in user's email or phone as verified. */
    Object verify(JSONObject p, String kind) {
        JSONObject user = s.me(p);
        if ("email".equals(kind)) {
            String email = need(p, "email");
            checkCode(email, need(p, "vcode"));
            JSONObject other = byEmail(email);
            if (other != null && other != user) {
                throw new Fail(EXISTS, "This email is already registered");
            }
            user.put("email", email);
            user.put("_verifiedEmail", email);
            user.put("validType", user.getIntValue("validType") | VALID_EMAIL);
        } else {
            String countryCode = need(p, "countryCode");
            String mobile = need(p, "mobile");
            checkCode(countryCode + mobile, need(p, "vcode"));
            JSONObject other = byMobile(countryCode, mobile);
            if (other != null && other != user) {
                throw new Fail(EXISTS, "This phone number is already bound to another account");
            }
            user.put("countryCode", countryCode);
            user.put("mobile", mobile);
            user.put("validType", user.getIntValue("validType") | VALID_PHONE);
        }
        return null;
    }

    /**
     * Signs in with a third-party account; a new account needs an email (or a verified phone):
     * without one the answer is code 100, as the app expects.
     */
    JSONObject loginThirdAccount(JSONObject p) {
        int type = p.getIntValue("type");
        String thirdId = thirdId(p);
        for (JSONObject user : s.users.values()) {
            if (thirdId.equals(user.getString("_third" + type))) {
                user.put("newUser", false);
                return signIn(user);
            }
        }
        JSONObject third = JSON.parseObject(need(p, "thirdObj"));
        JSONObject user;
        if (!empty(p.getString("email"))) {
            // an email is not verified here: one that has an account may not take over that account
            if (byEmail(p.getString("email")) != null) {
                throw new Fail(EXISTS, "This email is already registered");
            }
            user = newUser(nickOf(third));
            user.put("email", p.getString("email"));
        } else if (!empty(p.getString("mobile"))) {
            checkCode(p.getString("countryCode") + p.getString("mobile"), need(p, "vcode"));
            user = byMobile(p.getString("countryCode"), p.getString("mobile"));
            if (user == null) {
                user = newUser(nickOf(third));
                user.put("countryCode", p.getString("countryCode"));
                user.put("mobile", p.getString("mobile"));
                user.put("validType", VALID_PHONE);
            }
        } else {
            throw new Fail(100, "Please bind an email to this account");
        }
        bind(user, type, thirdId);
        return signIn(user);
    }

    JSONObject bindThirdAccount(JSONObject p, boolean bind) {
        JSONObject user = s.me(p);
        int type = p.getIntValue("type");
        if (type < 1 || type >= THIRD_BITS.length) {
            throw new Fail(BAD_PARAM, "Unknown account type");
        }
        if (bind) {
            String thirdId = thirdId(p);
            for (JSONObject other : s.users.values()) {
                if (other != user && thirdId.equals(other.getString("_third" + type))) {
                    throw new Fail(EXISTS, "This account is already bound to another user");
                }
            }
            bind(user, type, thirdId);
        } else {
            user.remove("_third" + type);
            user.put("validType", user.getIntValue("validType") & ~THIRD_BITS[type]);
        }
        return profile(user, p);
    }

    /** upDevicetoken / upDeviceInfo: the device's push token and info, kept per device. */
    Object device(JSONObject p) {
        String key = empty(p.getString("deviceToken")) ? p.getString("tid") : p.getString("deviceToken");
        JSONObject device = new JSONObject(p);
        device.remove("token");
        s.devices.put(String.valueOf(key), device);
        return null;
    }

    JSONObject inviteInfo(JSONObject p) {
        JSONObject user = s.me(p);
        JSONObject info = new JSONObject();
        info.put("affiliateId", user.getString("_affiliateId"));
        // money: what each invited friend brings (the page's reward rule)
        info.put("inviteNum", invitesOf(user).size());
        info.put("money", s.seed.getJSONObject("inviteReward").getIntValue("money"));
        return info;
    }

    JSONObject inviteList(JSONObject p) {
        return Store.list(invitesOf(s.me(p)));
    }

    /** Upload settings for the Qiniu or OSS stand-ins: files go to (and are served from) /upload/{key}. */
    JSONObject uploadToken(JSONObject p, boolean oss) {
        s.me(p);
        JSONObject token = new JSONObject();
        if (oss) {
            // OssService makes a file's url as http://{bucket}.{endpoint}/{key}: the server's address split
            // at its first dot gives http://127.0.0.1:{port}/upload/{key}, where the file is served
            String address = s.baseUrl.substring("http://".length()) + "/upload";
            token.put("bucket", address.substring(0, address.indexOf('.')));
            token.put("endpoint", address.substring(address.indexOf('.') + 1));
            // These three credentials are random UUIDs, not keys issued by Alibaba Cloud, so the
            // real OSS service would refuse them. The /upload/ handler here checks none of them.
            token.put("accessKeyId", UUID.randomUUID().toString());
            token.put("accessKeySecret", UUID.randomUUID().toString());
            token.put("securityToken", UUID.randomUUID().toString());
            SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            token.put("expiration", gmt.format(new Date(Store.now() + 3600 * 1000L)));
        } else {
            // This is a random UUID, not a signed Qiniu upload token, so the Qiniu service would
            // refuse it. Only this server's /upload/ handler accepts it.
            token.put("token", UUID.randomUUID().toString());
            token.put("urlPrefix", s.baseUrl + "/upload/");
        }
        return token;
    }

    /** delPic: removes an uploaded picture (by its url) from the stored files. */
    Object deletePic(JSONObject p) {
        s.me(p);
        String url = need(p, "url");
        s.uploads.remove(url.substring(url.lastIndexOf('/') + 1));
        return null;
    }

    /** Calls that the server only records (feedback, NPS, dialogs, tracking events). */
    Object record(List<JSONObject> into, JSONObject p) {
        JSONObject entry = new JSONObject(p);
        entry.remove("token");
        entry.put("gmtCreated", Store.now());
        into.add(entry);
        return null;
    }

    // ---- profiles ----

    private JSONObject newUser(String nick) {
        JSONObject user = new JSONObject();
        String uid = s.newId();
        user.put("uid", uid);
        user.put("nick", nick);
        user.put("type", 0);
        user.put("validType", 0);
        user.put("idCheckStatus", -1);
        user.put("gmtCreated", Store.now());
        user.put("newUser", true);
        user.put("hasPasswrd", false);
        user.put("hasUnReadMsg", 0);
        user.put("_affiliateId", "T" + uid);
        s.users.put(uid, user);
        return user;
    }

    /** A new token for the user; the answer is their full profile with it. */
    private JSONObject signIn(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, user.getString("uid"));
        JSONObject profile = profile(user, null);
        profile.put("token", token);
        return profile;
    }

    /** The user's own profile (CtUserInfo), with the token the call was made with. */
    private static JSONObject profile(JSONObject user, JSONObject p) {
        JSONObject profile = Store.out(user);
        if (p != null) {
            profile.put("token", p.getString("token"));
        }
        return profile;
    }

    /** What other users see of a profile. */
    static JSONObject publicProfile(JSONObject user) {
        JSONObject profile = Store.out(user);
        for (String key : PRIVATE) {
            profile.remove(key);
        }
        return profile;
    }

    private JSONObject byEmail(String email) {
        for (JSONObject user : s.users.values()) {
            if (email.equalsIgnoreCase(user.getString("email"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject byMobile(String countryCode, String mobile) {
        for (JSONObject user : s.users.values()) {
            if (String.valueOf(mobile).equals(user.getString("mobile"))
                    && String.valueOf(countryCode).equals(user.getString("countryCode"))) {
                return user;
            }
        }
        return null;
    }

    private void checkCode(String address, String vcode) {
        if (!vcode.equals(s.sentCodes.get(address))) {
            throw new Fail(BAD_PARAM, "The verification code is wrong");
        }
        s.sentCodes.remove(address);
    }

    /** The third-party user id inside thirdObj (id, unionid or openid). */
    private static String thirdId(JSONObject p) {
        JSONObject third = JSON.parseObject(need(p, "thirdObj"));
        for (String key : new String[]{"id", "unionid", "openid", "Id"}) {
            if (!empty(third.getString(key))) {
                return third.getString(key);
            }
        }
        throw new Fail(BAD_PARAM, "The third-party account has no id");
    }

    private static String nickOf(JSONObject third) {
        for (String key : new String[]{"name", "nickname", "DisplayName"}) {
            if (!empty(third.getString(key))) {
                return third.getString(key);
            }
        }
        return "";
    }

    private static void bind(JSONObject user, int type, String thirdId) {
        user.put("_third" + type, thirdId);
        user.put("validType", user.getIntValue("validType") | THIRD_BITS[type]);
    }

    /** Invites: users who submitted this user's affiliateId as a code. */
    private List<JSONObject> invitesOf(JSONObject user) {
        List<JSONObject> invites = new ArrayList<>();
        for (JSONObject other : s.users.values()) {
            if (user.getString("uid").equals(other.getString("_invitedBy"))) {
                JSONObject invite = new JSONObject();
                invite.put("nick", other.getString("nick"));
                invite.put("eventName", other.getString("_inviteEvent"));
                invite.put("money", other.getIntValue("_inviteMoney"));
                invites.add(invite);
            }
        }
        return invites;
    }

    static String join(List<String> items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
