/*
 * Holds credit card fields set through its Builder and turns them into a JSON string in toString,
 * with generationTime written as a UTC timestamp with milliseconds. The Builder writes straight
 * into a single Card, so build returns that same object and setter calls made after build still
 * change it.
 */
package com.tordetia.business.pay.model;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 待加密的信用卡信息; toString() 给出 Adyen 客户端加密要求的 JSON
 */
public class Card {

    private String number;
    private String cvc;
    private String expiryMonth;
    private String expiryYear;
    private String holderName;
    private Date generationTime;

    @Override
    public String toString() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // setting the zone to UTC makes the literal Z suffix match the printed time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject json = new JSONObject();
        json.put("number", number);
        json.put("cvc", cvc);
        json.put("expiryMonth", expiryMonth);
        json.put("expiryYear", expiryYear);
        json.put("holderName", holderName);
        // The key is spelled generationtime in lower case, and generationTime must be non-null
        // here for format to succeed.
        json.put("generationtime", format.format(generationTime));
        return json.toJSONString();
    }

    public static class Builder {
        private Card card = new Card();

        /**
         * The generation time is the one value taken in the constructor; the other fields are set
         * only if their builder methods are called.
         */
        public Builder(Date generationTime) {
            card.generationTime = generationTime;
        }

        public Builder number(String number) {
            card.number = number;
            return this;
        }

        public Builder cvc(String cvc) {
            card.cvc = cvc;
            return this;
        }

        public Builder expiryMonth(String expiryMonth) {
            card.expiryMonth = expiryMonth;
            return this;
        }

        public Builder expiryYear(String expiryYear) {
            card.expiryYear = expiryYear;
            return this;
        }

        public Builder holderName(String holderName) {
            card.holderName = holderName;
            return this;
        }

        public Card build() {
            return card;
        }
    }
}
