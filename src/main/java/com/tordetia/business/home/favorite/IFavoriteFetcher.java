/*
 * Declares asynchronous calls to load the favorite TravelTrip list, load it again from a given
 * maxCreateTime, and delete one favorite.
 */
package com.tordetia.business.home.favorite;

import com.tordetia.app.base.CtApiCallback;
import com.tordetia.app.base.ListFetchCallback;

/**
 * des: fav 业务层获取数据借口
 */

public interface IFavoriteFetcher {

    void getFavoriteList(ListFetchCallback<TravelTrip> callback);
    void getFavoriteListWithMore(int maxCreateTime,ListFetchCallback<TravelTrip> callback);
    void deleteFavorite(TravelTrip travelTrip, CtApiCallback apiCallback);

}
