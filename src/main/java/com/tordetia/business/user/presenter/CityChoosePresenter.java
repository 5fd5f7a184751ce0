/*
 * Drives a drill-down area picker and saves the chosen city to the user profile. Each
 * loadLocationMode call pushes a LocationPoint onto a navigation stack and requests that area's
 * child list. When the "getCountryCity" reply arrives, the list is sorted by pinyin and an
 * initial-letter index is built on a new thread. Both are then stored on the top stack entry and
 * rendered on the main thread, while a failed reply pops that entry. saveCity sends a
 * "modifyUserInfo" request, and on success the stored login profile is updated.
 */
package com.tordetia.business.user.presenter;

import android.text.TextUtils;

import com.tordetia.apiservice.ServiceApi;
import com.tordetia.apiservice.UserApi;
import com.tordetia.business.location.model.AreaMode;
import com.tordetia.business.location.model.LocationMode;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.util.PinyinUtil;
import com.lab.app.AppContextHolder;
import com.lab.mvp.presenter.Presenter;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityChoosePresenter implements Presenter<ICityView>, IProxyCallback {
    private ICityView mCityView;
    private ApiProxy mApiProxy = new ApiProxy(this);
    String zxsAbbrs[]={"CN-11","CN-12","CN-50","CN-31"};
    Stack<LocationPoint> stack = new Stack<>();

    @Override
    public void attachView(ICityView view) {
        mCityView=view;
    }

    @Override
    public void detachView() {
        mCityView=null;
    }

    /**
     * Matching is by prefix, so any abbreviation starting with one of zxsAbbrs counts; a null abbr
     * throws NullPointerException.
     */
    public  boolean isZXS(String abbr){

        for(String str:zxsAbbrs){
            if(abbr.startsWith(str)){
                return true;
            }
        }
        return false;
    }
    public void loadLocationMode(AreaMode areaMode,String listType ){
        mCityView.displayLoading();
       LocationPoint point=new LocationPoint();
        point.title=areaMode.getName();
        point.areaMode=areaMode;
        point.abbr=areaMode.getAbbr();
        // The point is pushed before the request so the response handler can find it at the top of
        // the stack.
        stack.push(point);
        ServiceApi.getCountryCity(mApiProxy,point.abbr,listType);
    }
    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // After detachView, replies are ignored; the method returns false in every case.
        if(mCityView!=null) {
            CtApiResponse response = (CtApiResponse) proxyResult.getData();
            if ("getCountryCity".equals(response.getApiName())) {
                handleLocationListResponse(response);
            } else if ("modifyUserInfo".equals(response.getApiName())) {
                handleModifyUserInfoResponse(response);
            }
        }
        return false;
    }

    private void handleLocationListResponse(CtApiResponse response) {
        if(response.isResponseNormal() && response.result instanceof LocationMode){
            final LocationMode locationMode= (LocationMode) response.result;
            // This map is filled by getIndexList on the background thread and handed to the view
            // together with the letter list.
            final HashMap<String,Integer> indexMap=new HashMap<String,Integer>();
            // sort by pinyin and build the index off the main thread, then render on the main thread
            Observable.just(locationMode).map((new Func1<LocationMode,ArrayList>(){
                @Override
                public ArrayList call(LocationMode source) {
                    LocationMode mode=source;
                    List<AreaMode> list= mode.getContent();
                    if(null != list) {
                        for(int i = 0; i < list.size(); ++i) {
                            AreaMode areaMode= list.get(i);
                            String pinyin= PinyinUtil.toPinyin(areaMode.getName());
                            // The full pinyin string is stored; Collections.sort then orders the
                            // list by AreaMode's natural ordering.
                            areaMode.setFirstChar(pinyin);
                        }
                        Collections.sort(list);
                    }
                    // The index is built after sorting, so its positions refer to the sorted list.
                    return getIndexList(locationMode,indexMap);

                }

            })).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((new Action1<ArrayList>(){
                @Override
                public void call(ArrayList arrayList) {


                    // If the stack has already been emptied, the computed result is discarded.
                    if(!stack.isEmpty()) {
                        LocationPoint point=stack.peek();
                        point.index=arrayList;
                        point.locationMode=locationMode;
                        point.indexMap=indexMap;
                        if(mCityView!=null) {
                            mCityView.renderUi(locationMode, arrayList,indexMap);
                            mCityView.displayContent();
                        }
                    }

                }
            }));

        }else{
            // This removes the point pushed by loadLocationMode, because no data came back for it.
            stack.pop();
            if(!TextUtils.isEmpty(response.msg)){
                ToastUtils.showToast(response.msg);
            }
            mCityView.displayNoNetwork();
        }
    }

    private void handleModifyUserInfoResponse(CtApiResponse response) {
        // This hides the dialog shown by saveCity, whatever the outcome.
        mCityView.hideLoadingDialog();
        if(response.isResponseNormal() && response.result instanceof CtUserInfo){
            CtUserInfo userInfo= (CtUserInfo) response.result;
            LoginInstance.updateProfile(AppContextHolder.context,userInfo,false);
            mCityView.success();
        }else{
            if(!TextUtils.isEmpty(response.msg)){
                ToastUtils.showToast(response.msg);
            }
        }
    }

    /**
     * This maps each first pinyin letter to the position of its first entry. For example, entries
     * at positions 0, 1 and 2 with initials b, b and s give indexMap {b=0, s=2} and index [b, s].
     * An empty pinyin string would throw at charAt(0).
     */
    private ArrayList<String> getIndexList(LocationMode content,final HashMap<String,Integer> indexMap) {
        ArrayList<String> index=new ArrayList<String>();
        index.clear();
        for(int i = 0; content.getContent() != null && i < content.getContent().size(); ++i) {
            char firstChar=PinyinUtil.toPinyin(content.getContent().get(i).getName()).charAt(0);
            String word=String.valueOf(firstChar);
            if(!indexMap.containsKey(word)){
                indexMap.put(word,i);
                index.add(word);
            }
        }
        // Only the letter list is sorted; indexMap keeps the list positions.
        Collections.sort(index);
        return index;
    }
    /**
     * This is one level of the drill-down. Title, abbr and areaMode are set when it is pushed, and
     * index, indexMap and locationMode are filled once its list arrives.
     */
    public class LocationPoint{
        public String title;
        public String abbr;

        public ArrayList<String> index;
        public HashMap<String, Integer> indexMap;
        public LocationMode locationMode;
        public AreaMode areaMode;
    }

    /**
     * The live stack itself is returned, so callers' pushes and pops change the presenter's
     * navigation state.
     */
    public Stack<LocationPoint> getStack() {
        return stack;
    }

    /**
     * The reply is routed through onProxyResult to handleModifyUserInfoResponse, which closes the
     * loading dialog.
     */
    public void saveCity(String countryAbbr,String cityAbbr,String city){
        mCityView.displayLoadingDialog();
        Map<String ,String> body=new HashMap<String,String>();
        body.put("city", city);
        body.put("country", countryAbbr);
        body.put("cityAbbr",cityAbbr);
        UserApi.modifyUserInfo(mApiProxy,body);
    }

}
