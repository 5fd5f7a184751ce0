/*
 * Serializable holder for the outcome of a proxy call: the ProxyBase subclass that produced it, a
 * name, an integer type and error code, a message, a typed payload and an action name. Each
 * constructor fills a different subset of these, and the rest stay null or zero.
 */
package com.lab.network.model;

import com.lab.network.proxy.ProxyBase;

import java.io.Serializable;

public class ProxyResult<T>  implements Serializable {

    public ProxyResult(){
        
    }
    
    public ProxyResult(Class<? extends ProxyBase> pProxy , String pProxyName, int pType, int pError, String pMsg, T pData){
        mProxy = pProxy ; 
        mProxyName = pProxyName ; 
        mType  = pType ; 
        mError = pError ; 
        mMsg   = pMsg ; 
        mData  = pData ; 
    }
    
    /**
     * Name and message stay null and error stays 0.
     */
    public ProxyResult(Class<? extends ProxyBase> pProxy , int pType, T pData){
        mProxy = pProxy ; 
        mType  = pType ; 
        mData  = pData ; 
    }

    
    /**
     * Only the proxy class is set; type and error stay 0 and data stays null.
     */
    public ProxyResult(Class<? extends ProxyBase> pProxy){
        mProxy = pProxy ; 
    }


    public Class<? extends ProxyBase> getProxy() {
        return mProxy;
    }

    public void setProxy(Class<? extends ProxyBase> pProxy) {
        this.mProxy = pProxy;
    }

    public String getProxyName() {
        return mProxyName;
    }

    public void setProxyName(String pProxyName) {
        this.mProxyName = pProxyName;
    }

    public int getType() {
        return mType;
    }

    public void setType(int pType) {
        this.mType = pType;
    }

    public int getError() {
        return mError;
    }

    public void setError(int pError) {
        this.mError = pError;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String pMsg) {
        this.mMsg = pMsg;
    }

    public T getData() {
        return mData;
    }

    public void setData(T pData) {
        this.mData = pData;
    }

    private Class<? extends ProxyBase> mProxy ;
    private String mProxyName ;
    private int mType  ;
    private int mError ;
    private String mMsg ;
    /**
     * Java serialization of this object succeeds only if the payload held here is itself
     * serializable.
     */
    private T mData ;


    /**
     * No constructor sets this; it stays null until setmActionName is called.
     */
    private String mActionName ;

    public String getmActionName() {
        return mActionName;
    }

    public void setmActionName(String mActionName) {
        this.mActionName = mActionName;
    }
}
