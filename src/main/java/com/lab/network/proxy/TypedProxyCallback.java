/*
 * doPreWork runs first, then onSuccess with the result cast to T or onFaild, and any throwable
 * goes to handleThrowable. Subclasses override these hooks; by default they report the result as
 * not handled.
 */
package com.lab.network.proxy;

import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;

/**
 * desc : 处理含有泛型的数据包
 */
public class TypedProxyCallback<T> implements IProxyCallback {


    @Override
    @SuppressWarnings("unchecked")
    public boolean onProxyResult(ProxyResult<?> result) {
        CtApiResponse response = (CtApiResponse) result.getData();
        boolean rtn = false;
        doPreWork(response);
        try {
            if (response.isResponseNormal()) {
                // The cast is unchecked, so a wrong type can only fail inside the try, where it
                // reaches handleThrowable.
                rtn = onSuccess((T) response.result, response);
            } else {
                rtn = onFaild(response);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            handleThrowable(response, e);
        }
        return rtn;
    }

    public void doPreWork(CtApiResponse response) {
    }

    public boolean onSuccess(T responseModel, CtApiResponse response) {
        return false;
    }

    public boolean onFaild(CtApiResponse response) {
        return false;
    }

    /**
     * Rethrows by default, so false is returned after an exception only if overridden.
     */
    public void handleThrowable(CtApiResponse response, Throwable e) {
        throw new RuntimeException(e);
    }
}
