/*
 * Row view for an order conversation on the insider side. It inflates conversations_insider_order,
 * binds its views through ButterKnife, and on bindData fills them from a ConversationOrderItem. A
 * click on the row opens OrderFormActivity on the conversation when there are unread messages, and
 * on the order itself otherwise. bindData writes to the fields that ButterKnife.bind sets in
 * initView.
 */
package com.tordetia.business.order.ui;

import android.content.Context;
import android.view.View;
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

public class InsiderOrderConversationHolderView extends BaseHolderView{

    @Bind(R.id.order_date)                  TextView order_date;
    @Bind(R.id.ct_message_img)              CircleImageView ctMessageImg;
    @Bind(R.id.author_img)                  CircleImageView authorImg;
    @Bind(R.id.author_name)                 TextView authorName;
    @Bind(R.id.service_name)                TextView serviceName;
    @Bind(R.id.order_status)                TextView orderStatus;

    public InsiderOrderConversationHolderView(Context context) {
        super(context, R.layout.conversations_insider_order);
    }

    @Override
    public void initView(View view) {
        // Makes the whole row take clicks, for the listener set in bindData.
        setClickable(true);

        ButterKnife.bind(this);
    }

    @Override
    public void bindData(IAdapterData iAdapterData, final int position) {
        // Data of any other type is ignored, and the views keep whatever they showed before.
        if(iAdapterData instanceof ConversationOrderItem) {
            final ConversationOrderItem item = (ConversationOrderItem) iAdapterData;
            //头像、名字、时间
            ImageLoaderUtils.displayPlaceholder(item.getHeadPic(), authorImg, null);
            authorName.setText(item.getUserNick());
            // The service date is parsed and formatted in GMT, so the day shown does not move with
            // the device's time zone. The result is placed into the book_trip_date string.
            order_date.setText(order_date.getContext().getString(R.string.book_trip_date, DateUtils.format(TimeStamp.parse(item.getServiceDate(), DateUtils.getGmtTimeZone()), OutputTime.create(OutputTime.OutputType.Type_DAY, DateUtils.getGmtTimeZone()))));
            serviceName.setText(item.getServiceName());
            ctMessageImg.setVisibility(item.getUnreadCount()>0?View.VISIBLE:View.GONE);
            orderStatus.setText(item.getStatusContent());
            // Status 1 gets the sky blue colour. The default branch sets black explicitly, so a
            // view that showed status 1 and is bound again does not keep the blue.
            switch (item.getStatus()){
                case 1:
                    orderStatus.setTextColor(getResources ().getColor(R.color.sky_blue_00d4ff));
                    break;
                default:
                    orderStatus.setTextColor(getResources ().getColor(R.color.ct_black));
                    break;
            }

            // A new listener is set on each bind and captures this item, so a click uses the oid
            // and unread count of the item bound last.
            setOnClickListener ( new View.OnClickListener ( ) {
                @Override
                public void onClick(View view) {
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
