/* Stand-in for SMSSDK (SMS verification codes): the country list is the local seed COUNTRIES below; no SMS
 * gateway is reachable here, so a code request is answered with an error and no code is ever sent. */
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_ERROR = 0;

    /** Seed countries: id ("42" is SMSSDK's id for China), name, calling code, mobile number rule, mobile country codes. */
    public static final String[][] COUNTRIES = {
            {"42", "China", "86", "^1\\d{10}$", "460"},
            {"HK", "Hong Kong", "852", "^[5-9]\\d{7}$", "454"},
            {"MO", "Macao", "853", "^6\\d{7}$", "455"},
            {"TW", "Taiwan", "886", "^0?9\\d{8}$", "466"},
            {"US", "United States", "1", "^\\d{10}$", "310 311 312 313 314 315 316"},
            {"GB", "United Kingdom", "44", "^0?7\\d{9}$", "234 235"},
            {"JP", "Japan", "81", "^0?[789]0\\d{8}$", "440 441"},
            {"KR", "South Korea", "82", "^0?1\\d{8,9}$", "450"},
            {"SG", "Singapore", "65", "^[89]\\d{7}$", "525"},
            {"FR", "France", "33", "^0?[67]\\d{8}$", "208"}
    };

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
        handler.onRegister();
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
        handler.onUnregister();
    }

    public static void getVerificationCode(String country, String phone) {
        // Handlers hear this error before the call returns, on the caller's thread; SMSSDK sends
        // the request and answers later.
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                new Throwable("{\"status\":503,\"detail\":\"No SMS service is reachable: the code was not sent.\"}"));
    }

    /** Returns {name, calling code} of the country with the given id, or null. */
    public static String[] getCountry(String id) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(id)) {
                return new String[]{country[1], country[2]};
            }
        }
        return null;
    }

    /** Returns {name, calling code} of the country of a network operator ("MCC" + "MNC"), or null. */
    public static String[] getCountryByMCC(String operator) {
        String mcc = operator.length() > 3 ? operator.substring(0, 3) : operator;
        for (String[] country : COUNTRIES) {
            if ((" " + country[4] + " ").contains(" " + mcc + " ")) {
                return new String[]{country[1], country[2]};
            }
        }
        return null;
    }

    private static synchronized void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : new ArrayList<EventHandler>(handlers)) {
            handler.afterEvent(event, result, data);
        }
    }
}
