/*
 * View for the favorite list that also handles jumping to an unavailable trip and reports its item
 * count.
 */
package com.tordetia.business.home.favorite;

import com.tordetia.app.base.IRefreshLoadMoreJumpDeleteListView;

public interface IFavoriteListView extends IRefreshLoadMoreJumpDeleteListView<TravelTrip> {
    void jumpUnvaliable(TravelTrip info);
    int getSize();
}
