/*
 * Serializable display model for an order's service header, plus a static helper that turns an
 * order's status code into a display label. getInstance passes six OrderItem values to the
 * constructor. getStatusText switches on the status and, for several codes, reads the logged-in
 * user's traveler flag to choose a string resource. Because of that, LoginInstance must hold user
 * info whenever the helper runs for those codes.
 */
package com.tordetia.business.order.detail.ui.model;

import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ResourceFetcherHolder;

import java.io.Serializable;

public class SimpleServicePartRenderData implements Serializable {

    protected String serviceName;

    protected String servicePic;

    protected String address;

    protected String sid;

    protected String oid;

    /**
     * Raw status code, taken from the same OrderItem getter that getStatusText switches on.
     */
    protected int status;

    public SimpleServicePartRenderData(String serviceName, String servicePic, String address, String sid, String oid, int status) {
        this.serviceName = serviceName;
        this.servicePic = servicePic;
        this.address = address;
        this.sid = sid;
        this.oid = oid;
        this.status = status;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServicePic() {
        return servicePic;
    }

    public void setServicePic(String servicePic) {
        this.servicePic = servicePic;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Arguments follow the constructor order: name, picture, address, sid, oid, status. A null
     * orderItem throws NullPointerException.
     */
    public static SimpleServicePartRenderData getInstance(OrderItem orderItem) {
        SimpleServicePartRenderData result = new SimpleServicePartRenderData(
                orderItem.getServiceName(),
                orderItem.getServicePIC(),
                orderItem.getServiceAddress(),
                orderItem.getSid(),
                orderItem.getOid(),
                orderItem.getStatus()
        );
        return result;
    }

    /**
     * Resolves every case to one string. Codes 1, 2, 5 and 6 choose between two resources by
     * isTravel, code 3 depends on the days left, and codes 7 and 8 combine isTravel with order
     * flags. Strings come from both ResHelper and ResourceFetcherHolder, sometimes mixed within
     * one case.
     */
    public static String getStatusText(final OrderItem orderItem){
        String showText = null;
        // order status codes 1-8; anything else shows the server's status text
        switch (orderItem.getStatus()) {
            case 1:
                showText = LoginInstance.getInstance().getUserInfo().isTravel()
                        ? ResourceFetcherHolder.getInstance().getString(R.string.book_state_confirm_desc_ft)
                        : ResourceFetcherHolder.getInstance().getString(R.string.book_state_confirm_desc_fi);
                break;
            case 2:
                showText =LoginInstance.getInstance().getUserInfo().isTravel()
                        ? ResourceFetcherHolder.getInstance().getString(R.string.book_state_pay_desc_ft)
                        : ResourceFetcherHolder.getInstance().getString(R.string.book_state_pay_desc_fi);
                break;
            case 3:
                // A getLeftDays of 1 gives the tomorrow text and 0 gives the in-progress text. Any
                // other value, for example 5, is passed as the format argument of the days text.
                showText = orderItem.getLeftDays() == 1 ?
                        ResHelper.getString(R.string.book_state_begin_desc_tomorrow) :
                        (orderItem.getLeftDays() == 0 ? ResourceFetcherHolder.getInstance().getString(R.string.book_state_progress) :
                                ResHelper.getString(R.string.book_state_begin_desc_days, orderItem.getLeftDays()));
                break;
            case 4:
                showText = ResourceFetcherHolder.getInstance().getString(R.string.book_state_progress);
                break;
            case 5:
                showText =  LoginInstance.getInstance().getUserInfo().isTravel()
                        ? ResHelper.getString(R.string.book_state_review_ft)
                        : ResHelper.getString(R.string.book_state_review_fi);
                break;
            case 6:
                showText = LoginInstance.getInstance().getUserInfo().isTravel()
                        ? ResHelper.getString(R.string.book_state_reviewed_ft)
                        : ResHelper.getString(R.string.book_state_reviewed_fi);
                break;
            case 7:
                // A traveler whose order type is 6 sees the refunded text. Everyone else sees
                // cancelled when isCancelled is true and expired otherwise.
                showText = LoginInstance.getInstance().getUserInfo().isTravel() && orderItem.getType() == 6
                        ? ResHelper.getString(R.string.book_state_refunded)
                        : (orderItem.isCancelled() ? ResHelper.getString(R.string.book_state_cancelled) : ResHelper.getString(R.string.book_state_expired));
                break;
            case 8:
                // Travelers always get the refund text here. Others get expired or cancelled
                // according to isExpired, the opposite flag from the one case 7 checks.
                showText = LoginInstance.getInstance().getUserInfo().isTravel()
                        ? ResHelper.getString(R.string.book_state_refund)
                        : (orderItem.isExpired()
                        ? ResourceFetcherHolder.getInstance().getString(R.string.book_state_expired)
                        : ResourceFetcherHolder.getInstance().getString(R.string.book_state_cancelled));
                break;
            default:
                // The order's status content is returned unchanged, including when it is null.
                showText = orderItem.getStatusContent();
                break;
        }

        return showText;
    }
}
