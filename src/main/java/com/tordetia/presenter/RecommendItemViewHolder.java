/*
 * Fills one recommendation row from a TravelTrip. The constructor binds the annotated view fields
 * from the row view, and this must run before bindItem touches them. bindItem loads the author
 * avatar and the service picture, then writes the service name and a nick·career line. It then
 * builds a price·duration·address line with the price in orange and rebuilds the tag labels. Last,
 * it attaches the shared click listener to the like icon, with the trip stored as the icon's tag.
 */
package com.tordetia.presenter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.home.favorite.TravelTrip;
import com.tordetia.business.home.favorite.proxy.FavProxy;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.component.Label;
import com.tordetia.component.LabelView;
import com.tordetia.service.R;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.DimenUtils;
import com.lab.utils.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommendItemViewHolder {
    @Bind(R.id.service_img)
    public ImageView serviceImg;
    @Bind(R.id.tagLayout)
    public LinearLayout tagLayout;
    @Bind(R.id.service_name)
    public TextView serviceName;
    @Bind(R.id.author_info)
    public TextView authorInfo;
    @Bind(R.id.service_info)
    public TextView serviceInfo;
    @Bind(R.id.author_img)
    public CircleImageView authorImg;
    @Bind(R.id.like_img)
    public ImageView likeImg;
    /**
     * Shared listener set on likeImg in every bindItem call; it can read the trip back from the
     * clicked view's tag.
     */
    private View.OnClickListener clickListener;

    public RecommendItemViewHolder(View view, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        ButterKnife.bind(this, view);
    }

    public void bindItem(TravelTrip travelTrip) {
        // The avatar is loaded with null options, while the service picture gets the placeholder
        // options.
        ImageLoaderUtils.displayPlaceholder(travelTrip.getHeadPic(), authorImg, null);
        ImageLoaderUtils.displayPlaceholder(travelTrip.getServicePicUrl(), serviceImg, ImageLoaderUtils.getPlaceholderOptions());
        serviceName.setText(travelTrip.getServiceName());
        authorInfo.setText(DimenUtils.join(new String[]{travelTrip.getUserNick(), travelTrip.getCareer()}, "·"));

        String showPrice = PriceProxy.getInstance().priceFormatText(
                travelTrip.getPriceType(),
                travelTrip.getShowCurrency(),
                travelTrip.getShowPrice());
        String hour = null;
        int time = travelTrip.getServiceTime();
        // Duration appears only for a positive time: 1 uses the singular resource, and 3 uses the
        // plural one formatted with 3. Zero or less leaves hour null.
        if (time > 0) {
            hour = serviceInfo.getResources().getString(time == 1 ?
                    R.string.trip_attribute_duration_value_one :
                    R.string.trip_attribute_duration_value_more, time);
        }
        String temp = DimenUtils.join(new String[]{showPrice, hour, travelTrip.getServiceAddress()}, "·");
        SpannableStringBuilder builder = new SpannableStringBuilder(temp);
        // Colours the first showPrice.length() characters, the stretch where the price sits as the
        // first joined part.
        builder.setSpan(new ForegroundColorSpan(serviceInfo.getResources().getColor(R.color.orange_ff6855)), 0,
                showPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        serviceInfo.setText(builder);

        // Clears the labels first, so binding the same holder again doesn't stack the new trip's
        // labels onto the old ones.
        tagLayout.removeAllViews();
        List<Label> labelList = travelTrip.getLabelList();
        // A null label list leaves the layout empty. Each label is sized to wrap its content, with
        // an 8dp right margin between labels.
        for (int i = 0; labelList != null && i < labelList.size(); i++) {
            LabelView labelView = new LabelView(tagLayout.getContext());
            Label label = labelList.get(i);
            labelView.setLabel(label);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = ScreenUtils.dpToPx(8);
            labelView.setLayoutParams(layoutParams);
            tagLayout.addView(labelView);
        }
        // The icon is updated with true for every trip bound here.
        FavProxy.getInstance().updateFavIcon(likeImg, true);
        likeImg.setTag(travelTrip);
        likeImg.setOnClickListener(clickListener);
    }
}
