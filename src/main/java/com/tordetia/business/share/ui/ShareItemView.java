/*
 * Holds one share-channel row. The constructor binds its logo, label, row background and divider
 * through ButterKnife, and render styles the row for the channel it is given. Most channels map to
 * a label string, an icon-font glyph for the logo, a background drawable and a visible divider.
 * The title, more and copy rows set only text, with the divider hidden.
 */
package com.tordetia.business.share.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.share.ShareChannelBuilder;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.component.list.holder.BaseViewHolder;

public class ShareItemView extends BaseViewHolder<ShareChannelBuilder.TripShareChannel> {

    @Bind(R.id.share_item_logo)
    IconTextView itemLogo;
    @Bind(R.id.share_item_text)
    TextView itemText;
    @Bind(R.id.item_layout)
    View itemLayout;
    @Bind(R.id.section_line)
    View sectionLine;

    public ShareItemView(View itemView) {
        super(itemView);
        // Fills the annotated fields before render can use them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void render(ShareChannelBuilder.TripShareChannel share, int position) {
        // WeChat, Moments, Weibo, QQ, QZone, Facebook and Messenger set all four views and show
        // the divider.
        if (ShareChannelBuilder.TripShareChannel.WECHAT.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_wechat);
            itemLogo.setText(R.string.wechat_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_apple_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.MOMMENTS.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_moments);
            itemLogo.setText(R.string.momments_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_apple_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.WEIBO.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_sina);
            itemLogo.setText(R.string.weibo_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_red_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.QQ.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_qq);
            itemLogo.setText(R.string.qq_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_light_blue_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.QQZONE.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_qzone);
            itemLogo.setText(R.string.qzone_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_mango_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.MAIL.ordinal() == share.ordinal()) {
            itemText.setText(R.string.mail);
            itemLayout.setBackgroundResource(R.drawable.shape_white_corner_transparent_soild_4dp);
            sectionLine.setVisibility(View.INVISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.FACEBOOK.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_facebook);
            itemLogo.setText(R.string.facebook_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_facebook_blue_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.MESSENGER.ordinal() == share.ordinal()) {
            itemText.setText(R.string.share_messenger);
            itemLogo.setText(R.string.messenger_icon);
            itemLayout.setBackgroundResource(R.drawable.shape_rect_messenger_blue_soild_4dp);
            sectionLine.setVisibility(View.VISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.TWITTER.ordinal() == share.ordinal()) {
            // Twitter items get no text, icon or styling
        } else if (ShareChannelBuilder.TripShareChannel.COPY.ordinal() == share.ordinal()) {
            // Copy changes only the label and the divider.
            itemText.setText(R.string.share_copy);
            sectionLine.setVisibility(View.INVISIBLE);
        } else if (ShareChannelBuilder.TripShareChannel.TITLE.ordinal() == share.ordinal()) {
            // The title label is read through ResHelper, and its row gets a transparent
            // background.
            itemText.setText(ResHelper.getString(R.string.share));
            sectionLine.setVisibility(View.INVISIBLE);
            itemLayout.setBackgroundResource(R.color.transparent);
        } else if (ShareChannelBuilder.TripShareChannel.More.ordinal() == share.ordinal()) {
            // More, like copy, keeps whatever background the row already had.
            itemText.setText(ResHelper.getString(R.string.operation_more));
            sectionLine.setVisibility(View.INVISIBLE);
        }
    }
}
