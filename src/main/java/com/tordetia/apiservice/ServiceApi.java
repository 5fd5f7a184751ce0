/*
 * Builds the requests that create, read, change and delete a user's own service listings, plus
 * country and city lookup and account removal. Each static method fills a CtApiRequest, wraps it
 * in a CtRemoteBusiness and sends it with ApiProxy.callAsync. The expected response is named
 * through ParseType as a single class, an array of a class, or nothing. commitServiceInfo does
 * most of the work, flattening a ServiceInfo into plain parameters and JSON arrays. The methods
 * share no fields.
 */
package com.tordetia.apiservice;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tordetia.business.date.model.ServiceDateDetail;
import com.tordetia.business.location.model.LocationMode;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceDetail;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.util.LocaleUtil;
import com.lab.network.model.CtApiRequest;
import com.lab.network.model.CtRemoteBusiness;
import com.lab.network.model.ParseType;
import com.lab.network.model.ResultType;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ListUtils;

import java.util.List;

/**
 * 我的服务
 */
public class ServiceApi {

    /**
     * 发布服务
     * @param apiProxy
     */
    public static void commitServiceInfo(ApiProxy apiProxy, ServiceInfo serviceInfo){
        // serviceInfo must be non-null here. sid is sent only when non-empty, so a listing without
        // one goes out without that parameter.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("commitServiceInfo");
        if (!TextUtils.isEmpty(serviceInfo.getSid())) {
            ctApiRequest.addParam("sid", serviceInfo.getSid());
        }
        ctApiRequest.addParam("name", serviceInfo.getName());
        // timeZone does not come from serviceInfo; it is the ID of the time zone returned by
        // LocaleUtil.getTimeZone2().
        ctApiRequest.addParam("timeZone", LocaleUtil.getTimeZone2().getID());
        ctApiRequest.addParam("city", serviceInfo.getAddress());
        ctApiRequest.addParam("country", serviceInfo.getCountry());
        ctApiRequest.addParam("address", serviceInfo.getAddress());
        ctApiRequest.addParam("cityAbbr", serviceInfo.getCityAbbr());
        ctApiRequest.addParam("preOrderDays", serviceInfo.getPreOrderDays());
        ctApiRequest.addParam("maxbuyerNum", serviceInfo.getMaxbuyerNum());
        ctApiRequest.addParam("minbuyerNum", serviceInfo.getMinBuyerNum());
        ctApiRequest.addParam("bestTime", serviceInfo.getBestTime());
        ctApiRequest.addParam("serviceTime", serviceInfo.getServiceTime());
        ctApiRequest.addParam("lat", serviceInfo.getLat());
        ctApiRequest.addParam("lng", serviceInfo.getLng());
        ctApiRequest.addParam("meetingPlace", serviceInfo.getMeetingPlace());
        // The money type is upper-cased and sent twice, as showCurrency and moneyType, so usd
        // becomes USD in both. When it is empty, neither parameter is added.
        if (!TextUtils.isEmpty(serviceInfo.getMoneyType())) {
            ctApiRequest.addParam("showCurrency", serviceInfo.getMoneyType().toUpperCase());
            ctApiRequest.addParam("moneyType", serviceInfo.getMoneyType().toUpperCase());
        }
        // otherNotes is read without a null check, so it must be set before this call or a
        // NullPointerException is thrown.
        ctApiRequest.addParam("serviceSafeTips", serviceInfo.otherNotes.getServiceSafeTips());
        ctApiRequest.addParam("serviceNotice", serviceInfo.otherNotes.getServiceNotice());
        ctApiRequest.addParam("serviceWearTips", serviceInfo.otherNotes.getServiceWearTips());
        ctApiRequest.addParam("unexpectedWeather", serviceInfo.otherNotes.getUnexpectedWeather());
        ctApiRequest.addParam("brightSpot", serviceInfo.getHighLight());
        // Category values are joined with commas and no spaces, so categories 3, 7 and 9 give
        // 3,7,9. A null or empty list leaves cateIds out.
        if (!ListUtils.isEmpty(serviceInfo.getCateList())) {
            StringBuilder cateIds = new StringBuilder();
            for (int i = 0; i < serviceInfo.getCateList().size(); i++) {
                if (i > 0) cateIds.append(",");
                cateIds.append(serviceInfo.getCateList().get(i).getCategory());
            }
            ctApiRequest.addParam("cateIds", cateIds.toString());
        }
        ctApiRequest.addParam("serviceDescript", serviceInfo.getServiceDescript());


        // backPic falls back to the first picture's URL when no explicit background is set. With
        // no background and no pictures, it stays null and is added as null.
        String backgroudPic = null;
        if (TextUtils.isEmpty(serviceInfo.getBackPic())) {
            if (!ListUtils.isEmpty(serviceInfo.getPictureDescriptionList())) {
                backgroudPic = serviceInfo.getPictureDescriptionList().get(0).getUrl();
            }
        } else {
            backgroudPic = serviceInfo.getBackPic();
        }
        ctApiRequest.addParam("serviceStory", serviceInfo.getServiceStory());
        ctApiRequest.addParam("backPic", backgroudPic);

        // Each picture becomes an object with descript and url keys, in list order, and the whole
        // JSONArray goes in as one parameter. With no pictures, picDescript is omitted.
        if (!ListUtils.isEmpty(serviceInfo.getPictureDescriptionList())) {
            List<PictureDescription> pictureDescriptionList = serviceInfo.getPictureDescriptionList();
            JSONArray jsonArray = new JSONArray();
            for (PictureDescription pictureDescription : pictureDescriptionList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("descript", pictureDescription.getDescription());
                jsonObject.put("url", pictureDescription.getUrl());
                jsonArray.add(jsonObject);
            }
            ctApiRequest.addParam("picDescript", jsonArray);
        }

        ctApiRequest.addParam("priceType", serviceInfo.getPriceType());
        ctApiRequest.addParam("feeInclude", serviceInfo.getFeeInclude());
        ctApiRequest.addParam("feeExclude", serviceInfo.getFeeExclude());
        ctApiRequest.addParam("price", serviceInfo.getPrice());
        ctApiRequest.addParam("operation", serviceInfo.getOnlineState());
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ServiceInfo.class));
    }

    /**
     * 修改可用时间
     * @param apiProxy
     */
    public static void modifyServiceAvailableDate(ApiProxy apiProxy, String sid, List<Long> availableDate){
        // This uses the modifyServiceInfo API but sends only sid and, when present, availableDate.
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("modifyServiceInfo");

        ctApiRequest.addParam("sid", sid);
        // Each Long date is copied into a JSONArray in order. A null or empty list omits
        // availableDate, so only sid is sent.
        if(!ListUtils.isEmpty(availableDate)){
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < availableDate.size(); i++){
                jsonArray.add(availableDate.get(i));
            }
            ctApiRequest.addParam("availableDate", jsonArray);
        }

        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(JSONObject.class));
    }

    /**
     * 获取服务列表
     * @param apiProxy
     */
    public static void getServiceList(ApiProxy apiProxy){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getServiceList");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // The reply is read as an array of ServiceInfo, the same class commitServiceInfo expects
        // back for one listing.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ResultType.ARRAY, ServiceInfo.class));
    }

    public static void getServiceTags(ApiProxy apiProxy){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getServiceTags");
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // Tags come back as an array of plain strings.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ResultType.ARRAY, String.class));
    }

    public static void getServiceDateDetail(ApiProxy apiProxy, String sid){
        CtApiRequest ctApiRequest = new CtApiRequest();
        // The API name sent here is getServiceBookedAndAvailableDate, and the reply is read into
        // ServiceDateDetail.
        ctApiRequest.setApiName("getServiceBookedAndAvailableDate");
        ctApiRequest.addParam("sid", sid);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ServiceDateDetail.class));
    }

    public static void deleteServiceInfo(ApiProxy apiProxy, String sid){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("deleteServiceInfo");
        ctApiRequest.addParam("sid", sid);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(JSONObject.class));
    }


    /**
     * 服务详情
     * @param apiProxy
     * @param sid
     * @param isDraft 是否草稿
     */
    public static void getServiceDetail(ApiProxy apiProxy, String sid,  int isDraft){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getServiceDetail");
        ctApiRequest.addParam("sid", sid);
        // isDraft is passed through as an int; this method does not check its value.
        ctApiRequest.addParam("isDraft", isDraft);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ServiceDetail.class));
    }

    /**
     * 获取订单对应的服务快照
     * @param apiProxy
     * @param orderId
     */
    public static void getServiceSnapshot(ApiProxy apiProxy, String orderId){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getServiceSnapshot");
        ctApiRequest.addParam("orderId", orderId);
        // This is the only request in these files that calls removeCurrencyParam. It does so after
        // orderId is added and before the request is wrapped.
        ctApiRequest.removeCurrencyParam();
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(ServiceDetail.class));
    }

    public static void getCountryCity(ApiProxy apiProxy, String countryName, String listType){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("getCountryCity");
        ctApiRequest.addParam("country", countryName);
        ctApiRequest.addParam("listType", listType);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        apiProxy.callAsync(ctRemoteBusiness, new ParseType(LocationMode.class));
    }

    public static void deleteUserAccount(ApiProxy apiProxy, String userAccountId){
        CtApiRequest ctApiRequest = new CtApiRequest();
        ctApiRequest.setApiName("deleteUserAccount");
        ctApiRequest.addParam("userAccountId", userAccountId);
        CtRemoteBusiness ctRemoteBusiness = new CtRemoteBusiness(ctApiRequest);
        // As with the like calls in HomeApi, the empty ParseType names no response class.
        apiProxy.callAsync(ctRemoteBusiness, new ParseType());
    }

}
