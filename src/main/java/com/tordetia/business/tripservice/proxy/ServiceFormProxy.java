/*
 * Decides whether the sections of a service being edited are filled in, judging only the fields of
 * ServiceInfo. isFormComplete(ServiceInfo, FormType) tests one section. The other public methods
 * walk the sections in a fixed order, calling that test or repeating parts of it, and return the
 * first section that fails. The order of the checks therefore decides which section gets reported.
 * Access goes through a lazily created singleton that holds no state.
 */
package com.tordetia.business.tripservice.proxy;

import android.text.TextUtils;

import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.lab.utils.ListUtils;

/**
 * 功能: 服务提交表单的代理类
 */
public class ServiceFormProxy {
    private static ServiceFormProxy sInstance;

    public static ServiceFormProxy getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceFormProxy();
        }
        return sInstance;
    }

    /**
     * 检查FormType form表单类型是否完成
     * @param serviceInfo info
     * @param formType 表单类型
     * @return true 完成
     */
    public boolean isFormComplete(ServiceInfo serviceInfo, FormType formType) {
        // Starts false, so a FormType without a case here, such as CORRECT, counts as not
        // complete.
        boolean hasFill = false;
        switch (formType) {
            case TITLE:
                if (!TextUtils.isEmpty(serviceInfo.getName())) {
                    hasFill = true;
                }
                break;
            case ADDRESS:
                if (!TextUtils.isEmpty(serviceInfo.getAddress())) {
                    hasFill = true;
                }
                break;
            case MAIN_PIC:
                if (!TextUtils.isEmpty(serviceInfo.getBackPic())) {
                    hasFill = true;
                }
                break;
            case CATEGORY:
                if (!ListUtils.isEmpty(serviceInfo.getCateList())) {
                    hasFill = true;
                }
                break;
            case DESCRIPTION:
                // All three texts must be non-empty, while the single-argument overload checks
                // only the highlight and the description.
                if (!TextUtils.isEmpty(serviceInfo.getHighLight()) && !TextUtils.isEmpty(serviceInfo.getServiceDescript()) && !TextUtils.isEmpty(serviceInfo.getServiceStory())) {
                    hasFill = true;
                }
                break;
            case PIC:
                // Needs at least three pictures: with two, size() > 2 fails. The list must not be
                // null, because size() is called on it directly.
                if (serviceInfo.getPictureDescriptionList().size() > 2) {
                    hasFill = true;
                }
                break;
            case PAY:
                // Every text field must be non-empty, and the minimum buyers, maximum buyers and
                // pre-order days must all be non-zero.
                if (!TextUtils.isEmpty(serviceInfo.getPriceType()) && !TextUtils.isEmpty(serviceInfo.getPrice()) &&
                        !TextUtils.isEmpty(serviceInfo.getFeeInclude()) && !TextUtils.isEmpty(serviceInfo.getFeeExclude()) &&
                        !TextUtils.isEmpty(serviceInfo.getServiceTime()) && serviceInfo.getMinBuyerNum() != 0 &&
                        serviceInfo.getMaxbuyerNum() != 0 && serviceInfo.getPreOrderDays() != 0) {
                    hasFill = true;
                }
                break;
            case OTHERS:
                if (!TextUtils.isEmpty(serviceInfo.getMeetingPlace())) {
                    hasFill = true;
                }

                break;
        }

        return hasFill;
    }

    /**
     * 编辑页提交前的检查, 按页面从上到下给出第一个未完成的部分
     */
    public InValidType isFormComplete(ServiceInfo serviceInfo) {
        // Checks run from title down to main picture, and the first failure wins. Category,
        // picture list and story are never checked here, so an info passing every branch returns
        // CORRECT even with an empty category list.
        if (TextUtils.isEmpty(serviceInfo.getName())) {
            return InValidType.TITLE;
        } else if (TextUtils.isEmpty(serviceInfo.getAddress())) {
            return InValidType.ADDRESS;
        } else if (TextUtils.isEmpty(serviceInfo.getHighLight())) {
            return InValidType.HIGHLIGHT;
        } else if (TextUtils.isEmpty(serviceInfo.getServiceDescript())) {
            return InValidType.DESCRIPTION;
        } else if (!isFormComplete(serviceInfo, FormType.OTHERS)) {
            return InValidType.OTHERS;
        } else if (serviceInfo.getPreOrderDays() == 0 || TextUtils.isEmpty(serviceInfo.getServiceTime())
                || serviceInfo.getMinBuyerNum() == 0) {
            // This repeats part of the PAY check ahead of PAY itself. Missing pre-order days,
            // service time or minimum buyers therefore report DEMAND, and PAY is reported only for
            // the remaining pay fields. Example: meeting place set but pre-order days 0 gives
            // DEMAND.
            return InValidType.DEMAND;
        } else if (!isFormComplete(serviceInfo, FormType.PAY)) {
            return InValidType.PAY;
        } else if (!isFormComplete(serviceInfo, FormType.MAIN_PIC)) {
            return InValidType.MAIN_PIC;
        }
        return InValidType.CORRECT;
    }

    public FormType hasFormInvalidType(ServiceInfo serviceInfo) {
        // Pictures come first in this order, so an info missing both its main picture and its
        // title reports MAIN_PIC here, but TITLE from the single-argument isFormComplete.
        return hasFormInValidType(serviceInfo, new FormType[]{FormType.MAIN_PIC, FormType.PIC, FormType.TITLE, FormType.ADDRESS, FormType.CATEGORY, FormType.DESCRIPTION, FormType.PAY, FormType.OTHERS});
    }


    /**
     * Returns the first type in formTypes whose check fails. It returns CORRECT when all of them
     * pass or when the array is empty.
     */
    private FormType hasFormInValidType(ServiceInfo serviceInfo, FormType... formTypes) {
        FormType formTypeInvalid = FormType.CORRECT;
        for (FormType formType : formTypes) {
            if(!isFormComplete(serviceInfo, formType)) {
                formTypeInvalid = formType;
                break;
            }
        }
        return formTypeInvalid;
    }

    public enum InValidType {
        TITLE, ADDRESS, HIGHLIGHT, DESCRIPTION, OTHERS, DEMAND, PAY, MAIN_PIC, CORRECT
    }
}
