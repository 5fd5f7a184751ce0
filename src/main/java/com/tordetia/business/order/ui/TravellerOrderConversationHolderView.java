/*
 * Row view for an order conversation on the traveller side. It inflates
 * conversations_traveller_order, binds seven views through ButterKnife, and on bindData fills them
 * from a ConversationOrderItem, including the service picture and name. Clicking the row opens
 * OrderFormActivity on the conversation when unread messages exist, and on the order otherwise.
 * Apart from the extra image and the status value that is highlighted, it follows the same steps
 * as InsiderOrderConversationHolderView.
 */
package com.tordetia.business.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.order.model.ConversationOrderItem;
import com.tordetia.service.R;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;
import com.lab.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TravellerOrderConversationHolderView extends BaseHolderView{

    @Bind(R.id.order_date)                  TextView order_date;
    @Bind(R.id.trip_img)                    ImageView tripImg;
    @Bind(R.id.ct_message_img)              CircleImageView ctMessageImg;
    @Bind(R.id.author_img)                  CircleImageView authorImg;
    @Bind(R.id.ct_message_service)          TextView ctMessageService;
    @Bind(R.id.author_name)                 TextView authorName;
    @Bind(R.id.order_status)                TextView orderStatus;

    public TravellerOrderConversationHolderView(Context context) {
        super(context, R.layout.conversations_traveller_order);
    }

    @Override
    public void initView(View view) {
        // Lets the row itself receive the click handled by the listener from bindData.
        setClickable(true);

        ButterKnife.bind(this);
    }

    @Override
    public void bindData(IAdapterData iAdapterData, final int position) {
        // Items of other types are skipped, and the views keep their earlier content.
        if(iAdapterData instanceof ConversationOrderItem) {
            final ConversationOrderItem item = (ConversationOrderItem) iAdapterData;
            ImageLoaderUtils.displayPlaceholder(item.getHeadPic(), authorImg, null);
            ImageLoaderUtils.displayPlaceholder(item.getServicePIC(), tripImg, null);
            authorName.setText(item.getUserNick());
            // Parsing and formatting both use the GMT zone, so the day shown does not shift with
            // the device's zone. The result fills the book_trip_date string.
            order_date.setText(order_date.getContext().getString(R.string.book_trip_date, DateUtils.format(TimeStamp.parse(item.getServiceDate(),
                    DateUtils.getGmtTimeZone()), OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()))));
            ctMessageService.setText(item.getServiceName());
            ctMessageImg.setVisibility(item.getUnreadCount()>0?View.VISIBLE:View.GONE);
            orderStatus.setText(item.getStatusContent());
            // Status 2 is coloured orange_ff6855. Any other value gets ct_black, which also undoes
            // the orange if this view is bound again.
            switch (item.getStatus()){
                case 2:
                    orderStatus.setTextColor(getResources ().getColor(R.color.orange_ff6855));
                    break;
                default:
                    orderStatus.setTextColor(getResources ().getColor(R.color.ct_black));
                    break;
            }

            setOnClickListener ( new View.OnClickListener ( ) {
                @Override
                public void onClick(View view) {
                    // An unread count above zero, for example 3, opens the conversation for the
                    // oid; zero or below opens the order form.
                    if ( item.getUnreadCount() > 0 ) {
                        OrderFormActivity.startConversation(getContext(), item.getOid());
                    }else{
                        OrderFormActivity.start(getContext(), item.getOid());
                    }
                }
            } );
        }
    }
}
