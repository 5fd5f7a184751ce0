/*
 * Turns a provider's profile map into ThirdAccount fields, with one enum constant per provider.
 * Each constant returns the account untouched for a null or empty map. Otherwise it copies every
 * entry into a fastjson JSONObject and copies selected keys into nickname, avatar or email. It
 * then stores the serialized object as thirdObject, logs it and returns the same account. The key
 * names each provider uses are the constants below.
 */
package com.tordetia.business.login.model;

import com.alibaba.fastjson.JSONObject;
import com.lab.logtrack.LogTrack;

import java.util.HashMap;

public enum ThirdAccountParser {

    WECHAT {
        @Override
        public ThirdAccount parseObject(ThirdAccount thirdAccount, HashMap<String, Object> userDataParams) {
            if (userDataParams == null || userDataParams.isEmpty()) {
                return thirdAccount;
            }
            JSONObject jsonObject = new JSONObject();
            for (String key : userDataParams.keySet()) {
                // The value is put first and then read back with getString, so a non-text value
                // arrives in the account as text. Keys are visited in HashMap order, which has no
                // effect because each field comes from exactly one key.
                jsonObject.put(key, userDataParams.get(key));
                if (WECHAT_NICKNAME.equals(key)) {
                    thirdAccount.setNickName(jsonObject.getString(WECHAT_NICKNAME));
                } else if (WECHAT_HEAD_IMAGE_URL.equals(key)) {
                    thirdAccount.setAvatarPic(jsonObject.getString(WECHAT_HEAD_IMAGE_URL));
                }
            }
            String thirdObject = jsonObject.toJSONString();
            thirdAccount.setThirdObject(thirdObject);
            LogTrack.logDebug("wechat==" + thirdObject);
            return thirdAccount;
        }
    },

    FACEBOOK {

        // Builds the Graph picture address for the user's id with type=large, so the avatar comes
        // from the id rather than from a picture entry in the map.
        private String getFacebookProfileUrl(String id) {
            return "https://graph.facebook.com/" + id + "/picture?type=large";
        }

        @Override()
        public ThirdAccount parseObject(ThirdAccount thirdAccount, HashMap<String, Object> userDataParams) {
            if (userDataParams == null || userDataParams.isEmpty()) {
                return thirdAccount;
            }

            JSONObject jsonObject = new JSONObject();
            for (String key : userDataParams.keySet()) {
                jsonObject.put(key, userDataParams.get(key));
                if (FACEBOOK_NAME.equals(key)) {
                    thirdAccount.setNickName(jsonObject.getString(FACEBOOK_NAME));
                } else if (PAYMENT_POINTS.equals(key)) {
                    // The payment entry is removed right after being put, so it never reaches
                    // thirdObject or the log.
                    jsonObject.remove(key);
                } else if (FACEBOOK_EMAIL.equals(key)) {
                    thirdAccount.setEmail(jsonObject.getString(FACEBOOK_EMAIL));
                } else if (FACEBOOK_ID.equals(key)) {
                    // The id itself stays in the JSON text; only the avatar is derived from it.
                    // Email and name are set only when their keys are present.
                    String id = jsonObject.getString(FACEBOOK_ID);
                    thirdAccount.setAvatarPic(getFacebookProfileUrl(id));
                }
            }
            String thirdObject = jsonObject.toJSONString();
            thirdAccount.setThirdObject(thirdObject);
            LogTrack.logDebug("facebook==" + thirdObject);
            return thirdAccount;
        }
    },

    GOOGLE {
        @Override()
        public ThirdAccount parseObject(ThirdAccount thirdAccount, HashMap<String, Object> userDataParams) {
            if (userDataParams == null || userDataParams.isEmpty()) {
                return thirdAccount;
            }

            JSONObject jsonObject = new JSONObject();
            for (String key : userDataParams.keySet()) {
                jsonObject.put(key, userDataParams.get(key));
                // Matching uses equals, so the keys "DisplayName", "image" and "Emails" must match
                // exactly, case included.
                if (GOOGLE_NICKNAME.equals(key)) {
                    thirdAccount.setNickName(jsonObject.getString(GOOGLE_NICKNAME));
                } else if (GOOGLE_HEAD_IMAGE_URL.equals(key)) {
                    thirdAccount.setAvatarPic(jsonObject.getString(GOOGLE_HEAD_IMAGE_URL));
                } else if (GOOGLE_EMAIL.equals(key)) {
                    thirdAccount.setEmail(jsonObject.getString(GOOGLE_EMAIL));
                }
            }
            String thirdObject = jsonObject.toJSONString();
            thirdAccount.setThirdObject(thirdObject);
            LogTrack.logDebug("google==" + thirdObject);
            return thirdAccount;
        }
    },

    WEIBO {
        @Override()
        public ThirdAccount parseObject(ThirdAccount thirdAccount, HashMap<String, Object> userDataParams) {
            if (userDataParams == null || userDataParams.isEmpty()) {
                return thirdAccount;
            }
            JSONObject jsonObject = new JSONObject();
            for (String key : userDataParams.keySet()) {
                jsonObject.put(key, userDataParams.get(key));
                // Weibo's nickname key "name" is the same text as Facebook's. Each constant checks
                // only its own keys, so the shared name does not mix the providers.
                if (WEIBO_NAME.equals(key)) {
                    thirdAccount.setNickName(jsonObject.getString(WEIBO_NAME));
                } else if (WEIBO_HEAD_IMAGE_URL.equals(key)) {
                    thirdAccount.setAvatarPic(jsonObject.getString(WEIBO_HEAD_IMAGE_URL));
                }
            }

            String thirdObject = jsonObject.toJSONString();
            thirdAccount.setThirdObject(thirdObject);
            LogTrack.logDebug("weibo==" + thirdObject);
            return thirdAccount;
        }
    };

    public static final String DATA = "data";
    public static final String URL = "url";
    public static final String WEIBO_NAME = "name";
    public static final String WEIBO_HEAD_IMAGE_URL = "avatar_large";
    public static final String GOOGLE_NICKNAME = "DisplayName";
    public static final String GOOGLE_EMAIL = "Emails";
    public static final String GOOGLE_HEAD_IMAGE_URL = "image";
    public static final String WECHAT_NICKNAME = "nickname";
    public static final String WECHAT_HEAD_IMAGE_URL = "headimgurl";
    public static final String FACEBOOK_ID = "id";
    public static final String FACEBOOK_NAME = "name";
    public static final String PAYMENT_POINTS = "payment_pricepoints";
    public static final String FACEBOOK_EMAIL = "email";
    public static final String FACEBOOK_PICTURE = "picture";

    /**
     * The default body ignores both arguments and returns a fresh empty ThirdAccount. All four
     * constants override it, so calls through them return the account that was passed in.
     */
    public ThirdAccount parseObject(ThirdAccount thirdAccount, HashMap<String, Object> userDataParams) {
        return new ThirdAccount();
    }
}
