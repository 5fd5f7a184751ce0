/*
 * Wraps home, search, like and category endpoints as static calls that share no fields. Each
 * method fills a CtApiRequest with an API name and parameters, wraps it in a CtRemoteBusiness, and
 * passes it to the caller's ApiProxy with a ParseType describing the expected response shape. All
 * methods but getTripCates call callAsync and return nothing. getTripCates runs executeSync and
 * returns the ApiProxyResult. serviceSearch also reads the current user from the LoginInstance
 * singleton.
 */
package com.tordetia.apiservice;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.tordetia.business.home.recommend.model.Category;
import com.tordetia.business.home.recommend.model.HomeCard;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.home.travel.model.FilterExp;
import com.tordetia.business.home.travel.model.SelectInfo;
import com.tordetia.business.home.trip.model.RecommendOutData;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.pay.model.PayMode;
import com.tordetia.business.tripservice.model.CategoryInfo;
import com.lab.network.config.CachePolicyEnum;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.model.ResultType;
import com.lab.network.proxy.ApiProxy;

public class HomeApi {
    /**
     * 获取首页推荐列表
     *
     * @param apiProxy
     * @param start
     * @param size
     */
    public static void getHomeCardList(ApiProxy apiProxy, boolean useCache, int start, int size) {
        // start and size are sent as strings here, while serviceSearch and getLikes pass the ints
        // directly. order is fixed to desc.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getHomeCardList");
        ctApiRequest.addParam("start", String.valueOf(start));
        ctApiRequest.addParam("size", String.valueOf(size));
        ctApiRequest.addParam("order", "desc");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // The cache policy is attached only when useCache is true; otherwise the request carries
        // no cache setting.
        if (useCache) ctRemoteBusiness.useCache(CachePolicyEnum.RequestUseCacheWhenExpireReload);
        // The anonymous TypeReference subclass keeps the generic ListResponse<HomeCard> type at
        // runtime, so the parser sees the element type and not a raw ListResponse.
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(new TypeReference<ListResponse<HomeCard>>() {
                }.getType()));
    }

    /**
     * 获取热门分类
     *
     * @param apiProxy
     */
    public static void getHotCates(ApiProxy apiProxy) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getHotCates");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // ResultType.ARRAY with Category.class asks for the reply to be read as an array of
        // Category rather than a single object.
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(ResultType.ARRAY, Category.class));
    }

    /**
     * 服务搜索
     *
     * @param apiProxy
     */
    public static void serviceSearch(ApiProxy apiProxy, String keyword, int strat, int size, String from, String orderBy, SelectInfo selectInfo) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("serviceSearch");
        // uid is attached only when LoginInstance has user info with a non-empty uid, so a search
        // without it still goes out.
        if (LoginInstance.getInstance().getUserInfo() != null && !TextUtils.isEmpty(LoginInstance.getInstance().getUserInfo().getUid())) {
            ctApiRequest.addParam("uid", LoginInstance.getInstance().getUserInfo().getUid());
        }
        // keyWord, from and sort are each left out when null or empty. For example, a call with
        // only a keyword sends keyWord, start and size.
        if (!TextUtils.isEmpty(keyword)) {
            ctApiRequest.addParam("keyWord", keyword);
        }
        if (!TextUtils.isEmpty(from)) {
            ctApiRequest.addParam("from", from);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            ctApiRequest.addParam("sort", orderBy);
        }
        ctApiRequest.addParam("start", strat);
        ctApiRequest.addParam("size", size);
        // A null selectInfo drops both filter and cityAbbr. With a selectInfo, the filter JSON is
        // always sent, but cityAbbr only when non-empty.
        if (selectInfo != null) {
            ctApiRequest.addParam("filter", selectInfo.toFilterJSON());
            String cityAbbr = selectInfo.getCityAbbr();
            if (!TextUtils.isEmpty(cityAbbr)) {
                ctApiRequest.addParam("cityAbbr", cityAbbr);
            }
        }
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(RecommendOutData.class));
    }

    /**
     * 添加服务喜欢
     *
     * @param apiProxy
     * @param sid
     * @param serviceName
     * @param serviceAddress
     * @param servicePic
     * @param insiderId
     * @param insiderNick
     * @param insiderPic
     * @param insiderCarrer
     */
    public static void addServiceLike(ApiProxy apiProxy, String sid, String serviceName, String serviceAddress, String servicePic, String insiderId, String insiderNick, String insiderPic, String insiderCarrer) {
        // Both addServiceLike and addInsiderLike call the same addLikes API. Type 1 marks this
        // call, which also carries the service and insider details, while type 2 sends only the
        // sid.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("addLikes");
        ctApiRequest.addParam("sid", sid);
        ctApiRequest.addParam("type", "1");
        ctApiRequest.addParam("serviceName", serviceName);
        ctApiRequest.addParam("serviceAddress", serviceAddress);
        ctApiRequest.addParam("servicePic", servicePic);
        ctApiRequest.addParam("insiderId", insiderId);
        ctApiRequest.addParam("insiderNick", insiderNick);
        ctApiRequest.addParam("insiderPic", insiderPic);
        ctApiRequest.addParam("insiderCarrer", insiderCarrer);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // The no-argument ParseType names no response class or type for this call.
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType());
    }

    /**
     * 添加喜欢（type 为 2）
     *
     * @param apiProxy
     * @param sid
     */
    public static void addInsiderLike(ApiProxy apiProxy, String sid) {
        // Same endpoint as addServiceLike, but with type 2 and no descriptive fields.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("addLikes");
        ctApiRequest.addParam("sid", sid);
        ctApiRequest.addParam("type", "2");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType());
    }

    /**
     * 获取喜欢列表
     *
     * @param apiProxy
     * @param start
     * @param size
     */
    public static void getLikes(ApiProxy apiProxy, int start, int size) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getLikes");
        ctApiRequest.addParam("start", start);
        ctApiRequest.addParam("size", size);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(RecommendOutData.class));
    }

    /**
     * 获取服务分类（同步）
     */
    public static ApiProxy.ApiProxyResult getTripCates(ApiProxy apiProxy, String cateIds) {
        // cateIds is passed through as one string without splitting. This is the only call in
        // these files that uses executeSync and hands its result back to the caller.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getTripCates");
        ctApiRequest.addParam("cateIds", cateIds);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        ApiProxy.ApiProxyResult result = apiProxy.executeSync(ctRemoteBusiness,
                new ParseType(ResultType.ARRAY, CategoryInfo.class));

        return result;
    }

    /**
     * 获取搜索默认参数
     *
     * @param apiProxy
     */
    public static void getSearchNaviParm(ApiProxy apiProxy) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getSearchNaviParm");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(FilterExp.class));
    }

    /**
     * Sends urlType as the type parameter and reads the reply as PayMode.
     */
    public static void getInfoPages(ApiProxy apiProxy, String urlType) {
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getInfoPages");
        ctApiRequest.addParam("type", urlType);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness,
                new ParseType(PayMode.class));
    }
}
