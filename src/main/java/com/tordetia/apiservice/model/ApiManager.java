/*
 * Holds only public string constants that name server interfaces, grouped by area: home, login and
 * accounts, user info, device, services, orders, uploads, messages, feedback, locale and
 * promotions. The class has no methods or mutable state. Each value is a literal assigned to a
 * static final String, so it is a compile-time constant that the compiler copies into every class
 * that reads it. Editing a value therefore only takes effect in callers once they are recompiled
 * too.
 */
package com.tordetia.apiservice.model;

/**
 * Every member is static, so callers read the values through the class name and never need an
 * instance.
 */
public class ApiManager {
    /**
     * 首页接口
     */
    public static final String RECOMMEND_CARD = "getHomeCardList";
    /**
     * Placed with the home-page constant, but its value is a separate interface name.
     */
    public static final String GET_HOT_SEARCH = "getHotSearch";
    /**
     * 获取版本控制内容
     */
    public static final String VERSION_CONTROL = "getVersionCtrl";
    /*
     * 登陆相关
     */
    public static final String LOGIN = "user/login";
    /**
     * Shares the "user/" leading segment with LOGIN, while the other names in this group have no
     * segment. A prefix belongs to one constant, not to the whole group.
     */
    public static final String REGISTER = "user/register";
    public static final String VERIFY_EMAIL = "verifyEmail";
    public static final String LOGOUT = "logout";
    public static final String MODIFY_PASSWORD = "modifyPassword";
    public static final String RESET_PASSWORD = "resetPassword";
    public static final String LOGIN_THIRD_ACCOUNT = "loginThirdAccount";
    /**
     * The constant name says bind, but the value says bound. Search the codebase by the string
     * value as well as by the name.
     */
    public static final String BIND_ACCOUNT = "boundThirdAccount";
    public static final String UN_BIND_ACCOUNT = "unBoundThirdAccount";
    public static final String ADD_USER_ACCOUNT = "addUserAccount";
    public static final String GET_USER_ACCOUNTS = "getUserAccounts";
    public static final String DELETE_USER_ACCOUNT = "deleteUserAccount";
    /**
     * This constant and the next share the "verify/" segment, which separates them from
     * VERIFY_EMAIL and VERIFY_PHONE above.
     */
    public static final String SEND_VERIFY_SMS = "verify/sendSms";
    public static final String SEND_VERIFY_EMAIL = "verify/sendEmail";
    public static final String GET_CHARGE = "getCharge";
    public static final String CHANNEL_PAY = "payWithAdyen";
    public static final String CHECK_BASIC_USER_INFO = "checkBasicUserInfo";
    public static final String VERIFY_PHONE = "verifyMobile";
    /*
     * 用户信息相关
     */
    public static final String GET_USER_INFO = "getUserInfo";
    /**
     * The constant name differs from the value in word breaks; only the value's exact casing and
     * spelling matter where the string is compared.
     */
    public static final String MODIFY_USERINFO = "modifyUserInfo";
    public static final String UPLOAD_CREDIT_INFO = "uploadCreditInfo";
    /**
     * 更新设备token
     */
    public static final String UP_DEVICE_TOKEN = "upDevicetoken";
    /**
     * 更新设备信息
     */
    public static final String UP_DEVICE_INFO = "upDeviceInfo";
    /*
     * 服务相关
     */
    public static final String SERVICE_LIST = "getServiceList";
    public static final String SERVICE_SEARCH = "serviceSearch";
    public static final String GET_HOT_CATES = "getHotCates";
    public static final String GET_TRIP_CATES = "getTripCates";
    public static final String GET_REVIEW_LIST = "getReviewList";
    public static final String FINAL_PRICE = "getFinalPrice";
    public static final String DEL_PIC = "delPic";
    /**
     * The value is shorter than the constant name. It pairs with DEL_PIC's "delPic" in the same
     * short style.
     */
    public static final String IMAGE_UPLOAD = "upPic";
    public static final String SERVICE_COMMIT = "commitServiceInfo";
    public static final String MODIFY_SERVICE_INFO = "modifyServiceInfo";
    public static final String SUBMIT_COMMENT = "submitReview";
    public static final String GET_SERVICE_DETAIL = "getServiceDetail";
    public static final String GET_SERVICE_SNAPSHOT = "getServiceSnapshot";
    /**
     * This string is distinct from GET_AVAILABLE_BOOK's value further down. The two constants name
     * different interfaces.
     */
    public static final String GET_AVAILABLE = "getServiceAvailableDate";
    public static final String DELETE_SERVICE_INFO = "deleteServiceInfo";
    /*
     * 订单相关
     */
    public static final String CREATE_ORDER = "createOrder";
    public static final String PAY_ORDER = "payOrder";
    public static final String CHANGE_TYPE = "changeType";
    public static final String CANCEL_ORDER = "cancelOrder";
    public static final String MODIFY_ORDER = "modifyOrder";
    public static final String GET_INVITE_LIST = "getInviteList";
    public static final String GET_INVITE_INFO = "getInviteInfo";
    public static final String GET_BILLS = "getBills";
    public static final String GET_ORDER_INFO = "getOrderInfo";
    public static final String GET_CASH = "getCash";
    public static final String GET_REFUND_INFO = "getRefundInfo";
    public static final String GET_CANCEL_REASON = "getCancelReason";
    public static final String ADD_LIKE = "addLikes";
    public static final String UPDATE_TARGET_ID = "updateTargetId";
    /**
     * The value leaves out the word "Order" that the constant name contains.
     */
    public static final String GET_ORDER_INFO_BY_TARGET_ID = "getInfoByTargetId";
    public static final String BILL_DETAIL = "getBillDetail";
    public static final String PUT_DIALOG = "putDialog";
    /**
     * 获取七牛上传的token
     */
    public static final String GET_QINIU_TOKEN = "getQiniuToken";
    public static final String GET_MOBILE_OSS_TOKEN = "getMobileOssToken";
    public static final String UPLOAD_STATISTIC_DATA = "upEmbedData";
    public static final String CONFIRM_ORDER = "confirmOrder";
    public static final String GET_SERVICE_TAG = "getServiceTags";
    /**
     * 获取服务年历
     */
    public static final String GET_AVAILABLE_BOOK = "getServiceBookedAndAvailableDate";
    public static final String GET_SEARCH_NAVI_PRAM = "getSearchNaviParm";
    public static final String BEGIN_ORDER = "beginOrder";
    public static final String END_ORDER = "endOrder";
    public static final String MESSAGE_LIST = "getMessageList";
    public static final String MESSAGE_READ = "setMessageBeRead";
    public static final String MESSAGE_DEL = "deleteMessage";
    public static final String GET_ORDER_LIST = "getOrderList";

    public static final String GET_BANK_LIST = "getBankList";
    /**
     * 建议接口
     */
    public static final String SUBMIT_FEEDBACK = "submitFeedback";
    /**
     * 获取国家城市接口
     */
    public static final String GET_COUNTRY_CITY = "getCountryCity";
    public static final String GET_HOT_DESTINATION = "getHotDestination";
    /**
     * 获取所有可用语言
     */
    public static final String GET_LANGUAGE_LIST = "getLanguageMap";
    /**
     * Carries its own "activity/" segment, unlike its neighbours.
     */
    public static final String SUBMIT_CODE = "activity/submitCode";
    public static final String GET_RATES = "getRates";
    /**
     * The annotation only makes the compiler warn at each use outside this class. The string stays
     * available and unchanged, as does the one below.
     */
    @Deprecated
    public static final String GET_INTRODUCE = "getIntroduce";
    @Deprecated
    public static final String UPDATE_INTRODUCE = "updateIntroduce";
    public static final String GET_LIKES = "getLikes";
    /**
     * The value reads "getValidCoupon", so a text search for the constant name alone will not find
     * where this interface's string is used.
     */
    public static final String VALID_COUPON = "getValidCoupon";
    /**
     * npsInfo提交
     */
    public static final String SUBMIT_NPS_INFO = "submitNpsInfo";
    /**
     * 获取推广内容
     */
    public static final String GET_INFOPAGES = "getInfoPages";
}
