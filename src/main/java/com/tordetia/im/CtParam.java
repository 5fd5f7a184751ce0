/*
 * Carries a notification's rendering parameters as JSON: a marker, a template key and a map of
 * placeholder replacements. toJSONString writes the three fields under "tordetia", "key" and
 * "replace", and parseObject reads the same names back.
 */
package com.tordetia.im;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class CtParam implements Serializable {
    /**
     * Marker value that makes CtInfoNotificationMsgItemProvider apply the template. Any replace
     * key containing DATE_KEY is treated there as a timestamp.
     */
    public static final String ORDER_KEY = "1";

    public static final String NICK_KEY = "[NICK]";
    public static final String PERSON_KEY = "[PERSON]";
    public static final String DATE_KEY = "[DATE]";

    public String tordetia;
    public String key;
    public JSONObject replace;

    public CtParam() {

    }

    public CtParam(String tordetia, String key, HashMap<String, String> hashMap) {
        this.tordetia = tordetia;
        this.key = key;
        replace = new JSONObject();
        // A null map throws NullPointerException here.
        for(Map.Entry<String, String > entry : hashMap.entrySet()) {
            replace.put(entry.getKey(), entry.getValue());
        }
    }

    public String toJSONString() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("tordetia", tordetia);
        jsonObject.put("replace", replace);
        return jsonObject.toJSONString();
    }


    public static CtParam parseObject(String extra) {
        CtParam ctParam = new CtParam();
        // If parsing yields null, the first getString throws inside the try and a CtParam with
        // null fields is returned; a missing field simply stays null.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(extra);
        try {
            ctParam.key = jsonObject.getString("key");
            ctParam.tordetia = jsonObject.getString("tordetia");
            ctParam.replace = jsonObject.getJSONObject("replace");
        }catch (Exception e) {
        }
        return ctParam;
    }

}
