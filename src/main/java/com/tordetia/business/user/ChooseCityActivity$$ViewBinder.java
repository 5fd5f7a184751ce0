/*
 * Binds the five views of a ChooseCityActivity layout to the matching fields of the activity. bind
 * looks up each required view by resource id in the source and casts it into its field. unbind
 * sets the same five fields back to null, so the activity stops holding the views.
 */
package com.tordetia.business.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordetia.component.item.CustomIndexBar;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        // findRequiredView fails when an id is absent from the inflated layout, so all five ids
        // must exist in activity_choose_city; the quoted text names the field in that failure
        // message.
        view = (View) finder.findRequiredView(source, R.id.city_list, "field 'mCityList'");
        target.mCityList = (ListView) finder.castView(view, R.id.city_list, "field 'mCityList'");
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.index_bar, "field 'mIndexBar'");
        target.mIndexBar = (CustomIndexBar) finder.castView(view, R.id.index_bar, "field 'mIndexBar'");

        view = (View) finder.findRequiredView(source, R.id.tv_create_city_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_create_city_desc, "field 'tvDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_ambassador_link, "field 'tvAmbassadorLink'");
        target.tvAmbassadorLink = (TextView) finder.castView(view, R.id.tv_ambassador_link, "field 'tvAmbassadorLink'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears exactly the fields that bind sets; a field added to bind must also be cleared
        // here.
        target.mCityList = null;
        target.mStateLayout = null;
        target.mIndexBar = null;

        target.tvDesc = null;
        target.tvAmbassadorLink = null;
    }

}
