/*
 * Plain data holder for one favorited trip, filled either field by field through setters or all at
 * once by the eleven-argument constructor. Identity rests on sid alone: equals and hashCode ignore
 * every other field, so list lookups and removals match trips by id. Availability is derived from
 * the string isShow rather than stored as a boolean.
 */
package com.tordetia.business.home.favorite;

import com.tordetia.component.Label;
import com.lab.adapter.IAdapterData;

import java.util.List;

public class TravelTrip implements IAdapterData {

    /**
     * Same text as the "trip_id" extra that FavProxy puts on its "fav_changed" broadcast.
     */
    public static final String KEY_TRAVEL_TRIP_ID = "trip_id";
    protected String sid;
    protected String serviceName;
    protected String headPic;
    protected String serviceAddress;
    protected String userNick;
    protected String servicePicUrl;
    /**
     * Kept as a string flag; only the exact value "1" counts as available in isAvailable.
     */
    protected String isShow;
    protected String showPrice;
    protected String priceType;
    protected String showCurrency;
    protected String career;

    private String idCheckStatus;
    private List<Label> labelList;
    private int serviceTime;

    public String getIdCheckStatus() {
        return idCheckStatus;
    }

    public void setIdCheckStatus(String idCheckStatus) {
        this.idCheckStatus = idCheckStatus;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getServicePicUrl() {
        return servicePicUrl;
    }

    public void setServicePicUrl(String servicePicUrl) {
        this.servicePicUrl = servicePicUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getShowCurrency() {
        return showCurrency;
    }

    public void setShowCurrency(String showCurrency) {
        this.showCurrency = showCurrency;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    /**
     * Compares with "1".equals so a null isShow gives false instead of throwing; "0", "" or " 1"
     * also give false.
     */
    public boolean isAvailable() {
        return "1".equals(isShow);
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * No-argument constructor leaves every field null and serviceTime at 0 until setters run.
     */
    public TravelTrip() {
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    /**
     * Sets only the eleven string fields; idCheckStatus and labelList stay null and serviceTime
     * stays 0.
     */
    public TravelTrip(String sid, String serviceName, String headPic, String serviceAddress, String userNick, String servicePicUrl, String isShow, String showPrice, String priceType, String showCurrency, String career) {
        this.sid = sid;
        this.serviceName = serviceName;
        this.headPic = headPic;
        this.serviceAddress = serviceAddress;
        this.userNick = userNick;
        this.servicePicUrl = servicePicUrl;
        this.isShow = isShow;
        this.showPrice = showPrice;
        this.priceType = priceType;
        this.showCurrency = showCurrency;
        this.career = career;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means a subclass instance is never equal to a plain TravelTrip, even
        // with the same sid.
        if (o == null || getClass() != o.getClass()) return false;

        TravelTrip that = (TravelTrip) o;

        // True when both sids are null, or when both are non-null and equal; for example sid "a"
        // against null gives false.
        return !(sid != null ? !sid.equals(that.sid) : that.sid != null);

    }

    @Override
    public int hashCode() {
        // Matches equals: equal sids give equal hashes, and a null sid hashes to 0.
        return sid != null ? sid.hashCode() : 0;
    }
}
