/*
 * Builds and sends account-related server requests: sign-in and registration, password and profile
 * edits, push token reporting, identity and cash-out submissions, third-party account links, email
 * and SMS codes, and language and invite lookups. Each static method creates a fresh CtApiRequest,
 * names the API, adds parameters, wraps it in a CtRemoteBusiness and passes it to the caller's
 * ApiProxy through callAsync, with a ParseType giving the type the response is parsed into. The
 * class keeps no state and returns nothing, so results reach the caller only through the proxy.
 * The device-token path goes reportDeviceToken, then sendDeviceToken, then postWithCountry, which
 * adds the locale before sending.
 */
package com.tordetia.apiservice;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.tordetia.business.home.recommend.model.HomeCard;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.invite.model.InviteInfo;
import com.tordetia.business.invite.model.InviteList;
import com.tordetia.business.login.model.ThirdAccount;
import com.tordetia.business.user.ModifyUserLanguageActivity;
import com.tordetia.business.user.identity.IdentityMode;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.model.ForceUpdate;
import com.tordetia.util.LocaleUtil;
import com.lab.app.AppContextHolder;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.proxy.ApiProxy;
import com.umeng.message.UmengRegistrar;

import java.util.Map;

public class UserApi {

    /**
     * Sends the credentials under the keys "username" and "passwd" and asks for the reply to be
     * parsed as a CtUserInfo.
     */
    public static void login(ApiProxy proxy, String username, String passwd) {

        CtApiRequest request = new CtApiRequest();
        request.setApiName("user/login");

        request.addParam("username", username);
        request.addParam("passwd", passwd);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    /**
     * Register also expects a CtUserInfo back, so callers can handle its reply the same way as
     * login's.
     */
    public static void register(ApiProxy proxy, String email, String pwd, String nick) {

        CtApiRequest request = new CtApiRequest();

        request.setApiName("user/register");

        request.addParam("email", email);
        request.addParam("pwd", pwd);
        request.addParam("nick", nick);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    /**
     * A no-argument ParseType is used here, as in modifyPassword and uploadIdCard, where no typed
     * result is requested.
     */
    public static void logout(ApiProxy proxy) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("logout");
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType());
    }

    public static void modifyPassword(ApiProxy proxy, String oldPasswd, String newPasswd, String rePasswd) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("modifyPassword");
        // A null or empty old password leaves the "oldPasswd" key off the request entirely. The
        // new password and its repeat are always sent, even when empty.
        if (!TextUtils.isEmpty(oldPasswd)) {
            request.addParam("oldPasswd", oldPasswd);
        }
        request.addParam("newPasswd", newPasswd);
        request.addParam("rePasswd", rePasswd);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType());
    }

    public static void reportDeviceToken(ApiProxy proxy, CtUserInfo user){
        // The registration id is read from the push SDK using the application context held in
        // AppContextHolder.
        String deviceToken = UmengRegistrar.getRegistrationId(AppContextHolder.context);
        String deviceTokenOrder;
        // Without a push registration id, fall back to a per-user placeholder token
        if (TextUtils.isEmpty(deviceToken)) {
            // With neither a push id nor a user there is nothing to identify the device, so no
            // request is sent.
            if (user == null) {
                return;
            }
            // A user whose uid is 42 gets "emptydevicetokenuser42cannotgettoken", so the
            // placeholder differs from user to user.
            deviceTokenOrder = "emptydevicetokenuser" + user.getUid() + "cannotgettoken";
            deviceToken = deviceTokenOrder;
        }
        sendDeviceToken(proxy, deviceToken, user);
    }

    /**
     * Can be called directly with a known token. A null user is allowed and only drops the uid and
     * token fields.
     */
    public static void sendDeviceToken(ApiProxy proxy, String deviceToken, CtUserInfo user){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("upDevicetoken");
        request.addParam("deviceToken", deviceToken);
        // uid and token are added after this call, so removeUserInfoParam cannot strip these
        // values taken from the given user.
        request.removeUserInfoParam();

        if (user != null) {
            request.addParam("uid", user.getUid());
            request.addParam("token", user.getToken());
        }
        postWithCountry(proxy, request);
    }

    /**
     * Shared tail of the device-token path: it adds the current locale's string form under
     * "country", then sends the request with an untyped Object result.
     */
    private static void postWithCountry(ApiProxy proxy, CtApiRequest request) {
        request.addParam("country", LocaleUtil.getLocale().toString());
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        // The empty anonymous TypeReference subclass lets fastjson capture the generic type
        // argument, which getType then returns for the ParseType.
        proxy.callAsync(business, new ParseType(new TypeReference<Object>() {
        }.getType()));
    }

    /**
     * The int type is passed to the server unchanged; this method does not check its range.
     */
    public static void changeUserType(ApiProxy proxy, int type){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("changeType");
        request.addParam("type", type);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(new TypeReference<Object>() {
        }.getType()));
    }

    /**
     * Every entry of the map is copied as a request parameter, so an empty map sends the request
     * with no profile fields and a null map throws at keySet. The reply is parsed as a CtUserInfo.
     */
    public static void modifyUserInfo(ApiProxy proxy, Map<String, String> params) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("modifyUserInfo");
        for (String key : params.keySet()){
            request.addParam(key, params.get(key));
        }
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(new TypeReference<CtUserInfo>() {
        }.getType()));
    }

    public static void getUserInfo(ApiProxy proxy, String uid){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("getUserInfo");
        // The uid of the profile being looked up goes out under "otherId", together with the
        // current locale string under "lang" so the reply can be localized.
        request.addParam("otherId", uid);
        request.addParam("lang", LocaleUtil.getLocaleString());
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    //用户提交验证IDCard图片
    public static void uploadCreditInfo(ApiProxy proxy, IdentityMode identity){

        CtApiRequest request = new CtApiRequest();
        request.setApiName("uploadCreditInfo");
        // Every field is read from identity, so a null IdentityMode throws before any request is
        // built.
        request.addParam("idPic", identity.getImagesString());
        request.addParam("idType", identity.getIdentityType());
        request.addParam("idArea", identity.getCountry());
        request.addParam("idValidTime", identity.getIdentityDate());
        request.addParam("idNumber", identity.getIdentityNumber());

        request.addParam("realName", identity.getRealName());
        request.addParam("gender", identity.getGender());
        request.addParam("birthday", identity.getBirthDay());


        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(new TypeReference<ListResponse<HomeCard>>() {
        }.getType()));
    }

    /**
     * Uses the same "uploadCreditInfo" API as uploadCreditInfo but sends only the picture and its
     * type, with no typed result.
     */
    public static void uploadIdCard(ApiProxy proxy, String idUrl,String type){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("uploadCreditInfo");
        request.addParam("idPic", idUrl);
        request.addParam("idType", type);

        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType());
    }

    /**
     * All amounts and ids are passed as strings exactly as given. No formatting or checks happen
     * here.
     */
    public static void cashOut(ApiProxy proxy, String payPalAccount,String cashAmount,String moneyType,String userAccountId){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("getCash");
        request.addParam("payPalAccount", payPalAccount);
        request.addParam("cashAmount", cashAmount);
        request.addParam("moneyType", moneyType);
        request.addParam("userAccountId", userAccountId);

        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(Object.class));
    }

    public static void getForceUpdate(ApiProxy proxy){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("getVersionCtrl");
        // The platform is fixed to "android", so the server answers with the version-control data
        // for this client, parsed as ForceUpdate.
        request.addParam("platform", "android");
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(ForceUpdate.class));
    }

    /**
     * Shares the "loginThirdAccount" API with loginByThirdAccountEmail. Only the extra fields
     * differ: mobile, country code and verification code here, and email there.
     */
    public static void loginByThirdAccountMobile(ApiProxy proxy, ThirdAccount account,
                                                 String phoneNum, String countryCode,
                                                 String vcode){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("loginThirdAccount");
        request.addParam("type", account.accountType);
        // accountType is read as a field while the third-party payload comes from getThirdObject,
        // in both login variants and in bindThirdAccount.
        request.addParam("thirdObj", account.getThirdObject());
        request.addParam("mobile", phoneNum);
        request.addParam("countryCode", countryCode);
        request.addParam("vcode", vcode);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    public static void loginByThirdAccountEmail(ApiProxy proxy, ThirdAccount account, String email){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("loginThirdAccount");
        request.addParam("type", account.accountType);
        request.addParam("thirdObj", account.getThirdObject());
        request.addParam("email", email);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    public static void bindThirdAccount(ApiProxy proxy, ThirdAccount account){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("boundThirdAccount");
        request.addParam("type", account.accountType);
        request.addParam("thirdObj", account.getThirdObject());
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    /**
     * Unbinding needs only the account type, not the third-party payload that binding sends.
     */
    public static void unbindThirdAccount(ApiProxy proxy, int accountType){
        CtApiRequest request = new CtApiRequest();
        request.setApiName("unBoundThirdAccount");
        request.addParam("type", accountType);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(CtUserInfo.class));
    }

    public static void sendVerifyEmail(ApiProxy proxy, String email) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("verify/sendEmail");
        request.addParam("email", email);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(Object.class));
    }

    /**
     * Posts the code under the same "email" key that sendVerifyEmail uses, together with "vcode".
     */
    public static void verifyEmail(ApiProxy proxy, String email, String vcode) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("verifyEmail");
        request.addParam("email", email);
        request.addParam("vcode", vcode);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(Object.class));
    }


    public static void sendVerifySms(ApiProxy proxy, String countryCode, String mobile) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("verify/sendSms");
        request.addParam("countryCode", countryCode);
        request.addParam("mobile", mobile);
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(Object.class));
    }

    /**
     * Mirrors sendVerifySms's countryCode and mobile keys and adds the received vcode.
     */
    public static void verifyMobile(ApiProxy proxy, String countryCode, String mobile, String vcode) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("verifyMobile");
        request.addParam("countryCode", countryCode);
        request.addParam("mobile", mobile);
        request.addParam("vcode", vcode);

        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(Object.class));
    }

    public static void getLanguageMap(ApiProxy proxy) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("getLanguageMap");
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        // The response is parsed into the Languages type nested in ModifyUserLanguageActivity.
        proxy.callAsync(business, new ParseType(ModifyUserLanguageActivity.Languages.class));
    }

    /**
     * getInviteInfo and getInviteList send no parameters of their own and differ only in API name
     * and result type.
     */
    public static void getInviteInfo(ApiProxy proxy) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("getInviteInfo");
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(InviteInfo.class));
    }

    public static void getInviteList(ApiProxy proxy) {
        CtApiRequest request = new CtApiRequest();
        request.setApiName("getInviteList");
        CtRemoteBusiness business = new CtRemoteBusiness(request);
        proxy.callAsync(business, new ParseType(InviteList.class));
    }
}
