/*
 * Renders one recommended travel trip row: author and service photos, a verification badge, name,
 * author line, a price/duration/address line with the price colored, label tags and a like button.
 * bindData fills the views from a RecommendTravelTrip, sends an analytics impression, and wires
 * the like and row click handlers. A broadcast receiver, registered only while the view is
 * attached to a window, keeps the like icon in step with "fav_changed" broadcasts for the bound
 * trip. setCurrentList and setPage supply values that the tracking calls read when a click
 * happens.
 */
package com.tordetia.business.home.travel.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.app.MainApplication;
import com.tordetia.business.home.favorite.proxy.FavProxy;
import com.tordetia.business.home.favorite.ui.FavAnimation;
import com.tordetia.business.home.recommend.model.RecommendTravelTrip;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.component.Label;
import com.tordetia.component.LabelView;
import com.tordetia.resource.DrawableClass;
import com.tordetia.resource.DrawableLoader;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.lab.adapter.IAdapterData;
import com.lab.adapter.BaseHolderView;
import com.lab.utils.ToastUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.DimenUtils;
import com.lab.utils.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TravelTripHolderView extends BaseHolderView  {

    @Bind(R.id.service_img)
    public ImageView serviceImg;


    @Bind(R.id.verifiedView)
    public ImageView verifiedView;

    @Bind(R.id.tagLayout)
    public LinearLayout tagLayout;

    @Bind(R.id.service_name)
    public TextView serviceName;


    @Bind(R.id.author_info)
    public TextView  authorInfo;


    @Bind(R.id.service_info)
    public TextView serviceInfo;

    @Bind(R.id.author_img)
    public CircleImageView authorImg;


    @Bind(R.id.like_img)
    public ImageView likeImg;

    /**
     * Null until bindData receives a RecommendTravelTrip; the receiver and both click listeners
     * read this field, so they always act on the latest bound trip.
     */
    private RecommendTravelTrip mTrip;

    private FavAnimation mFavAnimation;

    /**
     * Only this exact id-check status shows the badge; any other value, null included, hides it.
     */
    public static final String VERIFIED_VIEW_SHOW = "1";

    /**
     * Sent to tracking only on row clicks; like and dislike tracking pass a new empty list
     * instead.
     */
    private List<String> cardList = new ArrayList<>();

    /**
     * Sent to tracking as a string, e.g. 2 becomes "2".
     */
    private int page = 0;

    public TravelTripHolderView(Context context) {
        super(context, R.layout.ct_travel_trip_item);
    }

    /**
     * Acts only when the action is "fav_changed" and a "trip_id" extra exists; a missing
     * "key_fav_value" is read as false, i.e. not liked.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("fav_changed".equals(intent.getAction()) && intent.hasExtra("trip_id")) {
                String sid = intent.getStringExtra("trip_id");
                boolean isFav = intent.getBooleanExtra("key_fav_value", false);
                // Recycled rows may show another trip, so only a broadcast for the currently bound
                // sid changes the icon.
                if (sid.equals(mTrip.getSid())) {
                    mTrip.setIsLike(isFav ? 1 : 0);
                    FavProxy.getInstance().updateFavIcon(likeImg, mTrip.isLiked());
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter itf = new IntentFilter("fav_changed");
        // Registered on every attach and unregistered on every detach; the calls must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        getContext().registerReceiver(mReceiver, itf);

        // Created once per view; the cast requires the view's context to be an Activity, otherwise
        // it throws ClassCastException.
        if (mFavAnimation == null) {

            // Overrides the text resource so the animation uses the full favorite icon.
            mFavAnimation = new FavAnimation(((Activity)getContext()).getWindow()) {
                @Override
                public int getTextResource() {
                    return R.string.fav_full_icon;
                }
            };

            mFavAnimation.attach();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getContext().unregisterReceiver(mReceiver);

        // The instance is kept after detach, so a later attach reuses it without calling attach()
        // again.
        if (mFavAnimation != null) {
            mFavAnimation.detach();
        }
    }

    @Override
    public void initView(View view) {
        // Makes the row clickable so the row click listener set in bindData receives taps.
        setClickable(true);
        ButterKnife.bind(this);
    }

    public void setCurrentList(List<String> cardList){
        // Stores the caller's list reference as given, not a copy.
        this.cardList = cardList;
    }

    public void setPage(int page){
        this.page = page;
    }

    @Override
    public void bindData(final IAdapterData bean, final int position) {
        // Any other bean type leaves every view and listener unchanged.
        if (bean instanceof RecommendTravelTrip) {
            mTrip = (RecommendTravelTrip) bean;

            ImageLoaderUtils.displayPlaceholder(mTrip.getHeadPic(), authorImg, null);
            ImageLoaderUtils.displayPlaceholder(mTrip.getServicePicUrl(), serviceImg, ImageLoaderUtils.getPlaceholderOptions());

            String verification = mTrip.getIdCheckStatus();

            if(VERIFIED_VIEW_SHOW.equals(verification)) {
                verifiedView.setImageDrawable(DrawableLoader.createDrawable(DrawableClass.VeritifiedSmallDrawable));
                verifiedView.setVisibility(View.VISIBLE);
            }else {
                verifiedView.setVisibility(View.GONE);
            }

            serviceName.setText(mTrip.getServiceName());
            // Author line is nick and career joined with " · ".
            authorInfo.setText(DimenUtils.join(new String[]{
                    mTrip.getUserNick(),
                    mTrip.getCareer(),
            }, " · "));


            // Computed first because its length sets the end of the color span below.
            final String price = PriceProxy.getInstance().priceFormatText(mTrip.getPriceType(), mTrip.getShowCurrency(), mTrip.getShowPrice());
            String time = null;
            int hours = mTrip.getServiceTime();
            // time stays null for zero or negative hours; 1 hour picks the singular resource, 3
            // hours picks the plural one formatted with 3.
            if(hours > 0) {
                time =  getResources().getString(hours == 1? R.string.trip_attribute_duration_value_one: R.string.trip_attribute_duration_value_more, hours);
            }

            String serviceInfoString = DimenUtils.join(new String[]{
                    price,
                    time,
                    mTrip.getServiceAddress()
            }, " · ");

            // The span colors characters 0 to price.length(), which relies on price being the
            // first joined part; e.g. a 4-character price colors indices 0–3.
            SpannableStringBuilder ssb = new SpannableStringBuilder(serviceInfoString);
            ssb.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), 0, price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            serviceInfo.setText(ssb);
            FavProxy.getInstance().updateFavIcon(likeImg, mTrip.isLiked());

            // 数据收集(search)
            Product product = new Product()
                    .setId(mTrip.getSid())
                    .setName(mTrip.getServiceName())
                    .setPosition(position);

            // An impression hit is sent on every bind, so rebinding the same row sends another
            // one.
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().addImpression(
                    product,
                    "Search Results");
            Tracker t = MainApplication.getInstance().getTracker();
            t.setScreenName("searchResults");
            t.send(builder.build());

            // Cleared first so recycled rows do not keep the previous trip's tags.
            tagLayout.removeAllViews();
            List<Label> labels = mTrip.getLabelList();
            // A null label list adds no tags; each label becomes a wrap-content LabelView with an
            // 8dp right margin.
            for (int i = 0; labels != null && i < labels.size(); i++) {
                LabelView labelView = new LabelView(tagLayout.getContext());
                Label label = labels.get(i);
                labelView.setLabel(label);
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.rightMargin = ScreenUtils.dpToPx(8);
                labelView.setLayoutParams(ll);
                tagLayout.addView(labelView);
            }


            // Replaced on every bind, so the listener captures the current position.
            likeImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A logged-out user is sent to login only when the context is an Activity;
                    // otherwise the toggle below still runs.
                    if(!LoginInstance.getInstance().isLogin() && getContext() instanceof Activity){
                        LoginProxy.getInstance().gotoUserEnter((Activity) getContext());
                    }else {
                        // Optimistic update: the liked state and icon flip before the request, and
                        // onFail restores the earlier value and shows the server message.
                        if (mTrip.isLiked()) {
                            mTrip.setIsLike(0);
                            FavProxy.getInstance().updateFavIcon(likeImg, mTrip.isLiked());
                            FavProxy.getInstance().unFavTrip(mTrip.getSid(), new FavProxy.Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFail(String msg) {
                                    mTrip.setIsLike(1);
                                    FavProxy.getInstance().updateFavIcon(likeImg, mTrip.isLiked());
                                    ToastUtils.showToast(msg);
                                }
                            });
                            List<String> card = new ArrayList<String>();
                            // Dislike tracking sends the page as a string and an empty card list.
                            TrackProxy.getInstance().operationAction(TrackBusiness.Source.SERVICE_LIST, TrackBusiness.Action.DISLIKE, String.valueOf(page), TrackProxy.getInstance().getCurrentPageIndex(10, position), card);
                        } else {

                            // The animation plays only when liking, never when unliking.
                            if (mFavAnimation != null) {
                                mFavAnimation.show(likeImg);
                            }
                            mTrip.setIsLike(1);
                            FavProxy.getInstance().updateFavIcon(likeImg, mTrip.isLiked());
                            FavProxy.getInstance().favTrip(mTrip.getSid(), mTrip.getServiceName(),
                                    mTrip.getServiceAddress(), mTrip.getServicePicUrl(), mTrip.getInsiderId(),
                                    mTrip.getUserNick(), mTrip.getHeadPic(), mTrip.getCareer(), new FavProxy.Callback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            // Reverts the optimistic like so the icon matches the
                                            // server's state.
                                            mTrip.setIsLike(0);
                                            FavProxy.getInstance().updateFavIcon(likeImg, mTrip.isLiked());
                                            ToastUtils.showToast(msg);
                                        }
                                    });

                            List<String> card = new ArrayList<String>();
                            TrackProxy.getInstance().operationAction(TrackBusiness.Source.SERVICE_LIST, TrackBusiness.Action.ADDLIKE, String.valueOf(page), TrackProxy.getInstance().getCurrentPageIndex(10, position), card);

                        }
                    }
                }
            });

            // A row click sends a "click" product action, opens the detail screen for the trip's
            // sid, then tracks the click with cardList.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //全埋点-进入详情
                    // 数据收集(search)
                    Product product = new Product()
                            .setId(mTrip.getSid())
                            .setName(mTrip.getServiceName())
                            .setPosition(position);

                    ProductAction productAction = new ProductAction("click")
                            .setProductActionList("Search Results");

                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().addProduct(product)
                            .setProductAction(productAction);

                    Tracker t = MainApplication.getInstance().getTracker();
                    t.setScreenName("searchResults");
                    t.send(builder.build());
                    ServiceDetailActivity.start(getContext(), mTrip.getSid());
                    TrackProxy.getInstance().operationAction(TrackBusiness.Source.SERVICE_LIST, TrackBusiness.Action.CLICK, String.valueOf(page), TrackProxy.getInstance().getCurrentPageIndex(10, position), cardList);
                }
            });
        }
    }
}
