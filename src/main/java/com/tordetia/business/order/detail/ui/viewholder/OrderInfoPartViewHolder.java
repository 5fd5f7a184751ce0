/*
 * Fills the order-info part with three right-side texts: the service date at day precision, the
 * traveller count and the duration. build binds the rows; render turns one render-data object into
 * strings through the date and plural helpers and writes each string into its row.
 */
package com.tordetia.business.order.detail.ui.viewholder;

import android.view.View;

import java.util.Calendar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.app.base.PartViewHolder;
import com.tordetia.business.order.detail.ui.model.OrderInfoPartRenderData;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.input.PluralFormatter;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.tordetia.util.time.DateUtils;

public class OrderInfoPartViewHolder implements PartViewHolder<OrderInfoPartRenderData>{

    @Bind(R.id.date_layout)
    ItemLayout mDateLayout;

    @Bind(R.id.traveller_layout)
    ItemLayout mTravellerLayout;

    @Bind(R.id.duration_layout)
    ItemLayout mDurationLayout;


    public OrderInfoPartViewHolder(){

    }

    @Override
    public void build(View root) {
        ButterKnife.bind(this , root);
    }

    @Override
    public void render(OrderInfoPartRenderData data) {

        // The date string is parsed in the GMT zone and printed in that same zone at day
        // granularity, so both steps work in one zone.
        TimeStamp calendar=TimeStamp.parse(data.getOrderServiceDate(), DateUtils.getGmtTimeZone());
        OutputTime time = OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone());
        String timeFormat = DateUtils.format(calendar, time);

        mDateLayout.setmRightText(timeFormat);

        // The count goes to the shared formatter with two string resources, one named for a single
        // item and one for more. The duration below follows the same pattern.
        String personNum = PluralFormatter.getInstance().format(data.getOrderServicePersonNumber(),
                R.string.trip_attribute_capacity_value_one, R.string.trip_attribute_capacity_value_more);
        mTravellerLayout.setmRightText(personNum);

        String duration = PluralFormatter.getInstance().format(data.getOrderServiceDuration(),
                R.string.trip_attribute_duration_value_one, R.string.trip_attribute_duration_value_more);
        mDurationLayout.setmRightText(duration);
    }
}
