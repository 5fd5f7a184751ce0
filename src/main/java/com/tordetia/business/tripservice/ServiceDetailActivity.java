/*
 * Shows one trip service's detail page and hands every fetch, favourite toggle and navigation to a
 * TripDetailPresenter, which calls back through the TripDetailView render and display methods. The
 * launch intent supplies the service id, a mode and a check status. These decide which buttons
 * show and what the top-bar right button does. initData puts the state layout into Loading and
 * asks the presenter to load, and the render methods fill the page sections: pictures, price,
 * attributes, insider, reviews and favourites. A paged adapter builds one image per picture and
 * reports taps back to the presenter.
 */
package com.tordetia.business.tripservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.app.MainApplication;
import com.tordetia.business.comment.ReviewInfo;
import com.tordetia.business.comment.ViewReviewsActivity;
import com.tordetia.business.home.favorite.proxy.FavProxy;
import com.tordetia.business.home.favorite.ui.FavAnimation;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.login.proxy.LoginProxy;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.ui.ShareDialogFragment;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.business.tripservice.model.FavInfo;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.presenter.TripDetailPresenter;
import com.tordetia.business.tripservice.proxy.PriceProxy;
import com.tordetia.business.tripservice.ui.CircleLogoHolderView;
import com.tordetia.business.tripservice.ui.TripDetailView;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.user.proxy.UserInfoProxy;
import com.tordetia.component.Label;
import com.tordetia.component.LabelView;
import com.tordetia.component.RatingBarView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.para.ParaListView;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.resource.DrawableClass;
import com.tordetia.resource.DrawableLoader;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.ResHelper;
import com.tordetia.util.input.PluralFormatter;
import com.tordetia.util.tracking.ScreenTracker;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.lab.adapter.BasePageAdapter;
import com.lab.adapter.HolderViewAdapter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.component.list.LinearListView;
import com.lab.image.process.ShareImageBuilder;
import com.lab.jumper.ActivityJumper;
import com.lab.utils.DimenUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.NumberUtils;
import com.lab.utils.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends CustomUiFragmentActivity implements TripDetailView {

    /**
     * Modes of the page: DEFAULT shows booking, favourite and share and sends the product-view
     * hit; SNAPSHOT hides booking, favourite and the whole top-bar right area; FINDER_MODE hides
     * booking and favourite and turns the right button into edit.
     */
    public static final int DEFAULT = 0;
    public static final int SNAPSHOT = 1;
    public static final int FINDER_MODE = 2;

    /**
     * Intent extra keys; SERVICE_ID is also reused as the key when opening the reviews page.
     */
    public static final String SERVICE_ID = "service_id";
    public static final String MODE_KEY = "mode_key";
    public static final String CHECK_STATUS = "check_status";
    public static final String USER_TYPE = "user_type";
    /**
     * Read from MODE_KEY in onCreate and checked by initView, the top-bar handlers, renderFavValue
     * and the tracking branch; stays DEFAULT when the extra is absent.
     */
    private int mode = DEFAULT;
    private TripDetailPresenter mTripDetailPresenter;

    @Bind(R.id.state_layout) StateLayout mStateLayout;

    @Bind(R.id.duration_layout) ItemLayout mDurationLayout;
    @Bind(R.id.date_layout) ItemLayout mDateLayout;
    @Bind(R.id.pre_order_layout) ItemLayout mPreOrderLayout;
    @Bind(R.id.num_layout) ItemLayout numLayout;
    @Bind(R.id.other_layout) ItemLayout mOtherInstructionLayout;
    @Bind(R.id.insider_register_layout) ItemLayout mRegisterLayout;
    @Bind(R.id.insider_identification_layout) ItemLayout mIdentificationLayout;

    @Bind(R.id.insider_interest_list) ParaListView mInterestListView;
    @Bind(R.id.insider_language_list) ParaListView mLanguageListView;
    @Bind(R.id.highlight_list) ParaListView mHighLightListView;
    @Bind(R.id.pay_include_list) ParaListView mPayIncludeListView;
    @Bind(R.id.pay_exclude_list) ParaListView mPayExcludeListView;

    @Bind(R.id.fav_layout) View favLayout;
    @Bind(R.id.insider_block) View insiderBlockView;
    @Bind(R.id.service_pic) ViewPager mViewPager;
    @Bind(R.id.verifiedView) ImageView verifiedView;
    @Bind(R.id.service_tag) TextView serviceTagTextView;
    @Bind(R.id.fav_list) LinearListView favListView;
    /**
     * Rebuilt on each renderFavInfo call over the latest list of users who liked the service.
     */
    HolderViewAdapter favListViewAdapter;
    @Bind(R.id.fav_count) TextView mFavCountView;
    @Bind(R.id.like_img) ImageView favTextView;
    @Bind(R.id.ct_book) TextView bookView;
    @Bind(R.id.last_comment_author_img) CircleImageView mLastReviewerLogo;

    private String mServiceId;
    /**
     * Address as displayed, with one leading dash removed.
     */
    private String subInfoAddress;
    /**
     * Insider languages with slashes turned into line breaks; left unchanged when a later insider
     * has no language, so it keeps any earlier value.
     */
    private String languages;

    private FavAnimation mFavAnimation;
    private ShareDialogFragment shareDialogFragment;

    /**
     * Opens the page in DEFAULT mode with check status 1; for example start(ctx, id) is the same
     * as start(ctx, id, DEFAULT, 1).
     */
    public static void start(Context context, String serviceId) {
        start(context, serviceId, DEFAULT, 1);
    }

    public static void start(Context context, String serviceId, int mode) {
        start(context, serviceId, mode, 1);
    }

    /**
     * Finder entry point; only a checkStatus of 1 gives the top bar an edit button.
     */
    public static void startFinder(Context context, String serviceId, int checkStatus) {
        start(context, serviceId, FINDER_MODE, checkStatus);
    }

    /**
     * Every overload ends here, packing the id, mode and check status into the intent and
     * launching through ActivityJumper.
     */
    public static void start(Context context, String serviceId, int mode, int checkStatus) {
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra(MODE_KEY, mode);
        intent.putExtra(CHECK_STATUS, checkStatus);
        ActivityJumper.startActivity(context, intent);
    }

    /**
     * Defaults to 1, the same default used by start and by getIntExtra, so edit is offered in
     * finder mode unless a caller passes another value.
     */
    private int checkStatus = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // The id, check status, mode and presenter are all set up before the base onCreate
            // receives the layout, so they are ready for initView and initData, which read them.
            String id = intent.getStringExtra(SERVICE_ID);
            checkStatus = intent.getIntExtra(CHECK_STATUS, 1);
            mServiceId = id;
            if (getIntent().hasExtra(MODE_KEY)) {
                mode = getIntent().getIntExtra(MODE_KEY, DEFAULT);
            }
            mTripDetailPresenter = new TripDetailPresenter();
            mTripDetailPresenter.attachView(this);
            // This base-class overload takes the layout resource instead of a separate
            // setContentView call.
            super.onCreate(savedInstanceState, R.layout.ct_activity_service_detail);

            ScreenTracker.trackScreen("/service/detail");
            TrackProxy.getInstance().reviewPage(TrackBusiness.Source.SERVICE_DETAIL, mServiceId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and the favourite animation ties both to this activity's
        // lifetime; mFavAnimation is only created once the window is attached, hence the null
        // check.
        mTripDetailPresenter.detachView();
        if (mFavAnimation != null) {
            mFavAnimation.detach();
        }
    }

    @Override
    public void initView() {
        // Binds every @Bind field and @OnClick handler; nothing else in this method would work
        // before it.
        ButterKnife.bind(this);

        // With no id there is nothing to load, so the page closes and returns before touching any
        // mode-dependent views.
        if (TextUtils.isEmpty(mServiceId)) {
            finish();
            return;
        }

        if (mode == FINDER_MODE) {
            bookView.setVisibility(View.GONE);
            favTextView.setVisibility(View.GONE);
        } else {
            favTextView.setVisibility(View.VISIBLE);
            bookView.setVisibility(View.VISIBLE);
        }

        //预见模式
        if (mode == SNAPSHOT) {
            bookView.setVisibility(View.GONE);
            favTextView.setVisibility(View.GONE);
            mTopbarRightArea.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.like_img})
    public void toggleFavTrip() {
        mTripDetailPresenter.toggleFavoriteService();
    }

    @Override
    public void initListener() {
        // Any tap on the state layout, whatever state it shows (empty, no network and so on),
        // simply re-runs initData as a retry.
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // The Loading state is set here rather than in displayLoading; the presenter later
        // switches it to content, empty or no-network.
        mStateLayout.changeState(StateLayout.State.Loading);
        mTripDetailPresenter.loadServiceDetail(mServiceId, checkStatus, mode);
    }

    /**
     * Splits paraOutput into items with ParaProxy and drops empty pieces. With empty input,
     * emptyIsGone=false shows a single "not set" item, while emptyIsGone=true skips setParas and
     * leaves the list as it is. Non-empty input whose pieces are all empty still sets an empty
     * list.
     */
    private void bindParaItem(ParaListView paraListView, String paraOutput, boolean emptyIsGone) {
        if (!TextUtils.isEmpty(paraOutput)) {
            List<Para> paraList = new ArrayList<>();
            ArrayList<CharSequence> charSequenceList = ParaProxy.getInstance().getParaList(paraOutput);
            for (CharSequence charSequence : charSequenceList) {
                if (!TextUtils.isEmpty(charSequence)) {
                    paraList.add(new Para(charSequence));
                }
            }
            paraListView.setParas(paraList);
        } else if (!emptyIsGone) {
            List<Para> paraList = new ArrayList<>();
            paraList.add(new Para(ResHelper.getString(R.string.value_no_set)));
            paraListView.setParas(paraList);
        }
    }

    @OnClick(R.id.comment_block)
    protected void moreComment() {
        startActivity(new Intent(this, ViewReviewsActivity.class)
                .putExtra(SERVICE_ID, mServiceId));
    }

    @OnClick(R.id.ct_book)
    protected void bookAction() {
        // When logged in, the presenter first checks the user's basic info before any order step.
        if (LoginInstance.getInstance().isLogin()) {
            mTripDetailPresenter.judgeBasicUserInfo();
        } else {
            LoginProxy.getInstance().gotoUserEnter(this);
        }
    }

    @OnClick(R.id.insider_footer)
    protected void authorMore() {
        mTripDetailPresenter.navigateInsiderPage();
    }

    @OnClick(R.id.service_footer)
    protected void gotoServiceDescription() {
        mTripDetailPresenter.navigateDescriptionPage();
    }

    @Override
    protected void onLoginSuccess() {
        gotoOrder();
    }

    private void gotoOrder() {
        mTripDetailPresenter.navigateOrderPage();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @Override
    public void onTopbarRightPress() {
        if (mode == FINDER_MODE) {
            if (checkStatus == 1) {
                mTripDetailPresenter.navigateEditPage();
            }
        } else {
            mTripDetailPresenter.navigateSharePage();
        }
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Title and back icon are fixed here; the right area only gets its icon style, and
        // showRightText sets its text later depending on mode.
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.trip_group_detail);
        config.leftText = getString(R.string.back_icon);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;

        return config;
    }

    @Override
    public void showRightText() {
        if (mode == FINDER_MODE) {
            if (checkStatus == 1) {
                mTopbarRightArea.setText(R.string.edit_icon);
            }
        } else {
            mTopbarRightArea.setText(R.string.share_icon);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animation needs the activity window, so it is created once the window is attached
        // and never twice; renderFavValue skips the animation while this is still null.
        if (mFavAnimation == null) {
            mFavAnimation = new FavAnimation(getWindow()) {
                @Override
                public int getTextResource() {
                    return R.string.fav_full_icon;
                }
            };
            mFavAnimation.attach();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void displayLoading() {
        //已经处理在initData中
    }

    @Override
    public void displayContent() {
        mStateLayout.changeState(StateLayout.State.INIT);
    }

    @Override
    public void displayEmpty() {
        mStateLayout.changeState(StateLayout.State.Empty);
    }

    @Override
    public void displayNoNetwork() {
        mStateLayout.changeState(StateLayout.State.NoNetwork);
    }

    @Override
    public void showShare(ServiceShareObject shareObject) {
        // Blocks stacked dialogs: a new share dialog is made only when none exists yet or the
        // previous one is no longer showing.
        if (shareDialogFragment == null || !shareDialogFragment.isShowing()) {
            shareDialogFragment = ShareDialogFragment.newInstance(shareObject,
                    1, ShareImageBuilder.build(this));
            showDialogFragment(shareDialogFragment);
        }
    }

    @Override
    public void renderFavValue(boolean isFav, boolean animation) {
        // Finder mode hides the favourite button, so nothing here is updated there.
        if (mode != FINDER_MODE) {
            // The burst animation plays only when the service becomes a favourite and the caller
            // asks for animation; the icon itself is updated either way.
            if (isFav && mFavAnimation != null && animation) {
                mFavAnimation.show(favTextView);
            }
            FavProxy.getInstance().updateFavIcon(favTextView, isFav);
        }
    }

    @Override
    public void renderServicePartInfo(ServiceInfo info, int reviewCount) {

        // Page counter over the picture pager, kept as a final local so the page listener below
        // can update it.
        final TextView index = (TextView)findViewById(R.id.service_index);
        if (info != null) {
            //统计商品详情浏览-只在默认模式下统计
            if (mode == DEFAULT && mode != FINDER_MODE && info != null) {
                // Sends a product "detail" screen-view hit with id, name, category, locale as
                // brand and price. Any failure, such as a price string that Double.parseDouble
                // rejects, is swallowed so the rest of the page still renders.
                try {
                    Product servicetrack = new Product()
                            .setId(info.getSid())
                            .setName(info.getName())
                            .setCategory(info.toCateString())
                            .setBrand(LocaleUtil.getLocaleString())
                            .setPrice(Double.parseDouble(info.getPrice()));
                    ProductAction productAction  = new ProductAction("detail");
                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                            .addProduct(servicetrack)
                            .setProductAction(productAction);
                    Tracker t = MainApplication.getInstance().getTracker();
                    t.setScreenName("product");
                    t.send(builder.build());
                } catch (Exception e) {
                }
            }

            // Pictures come from the service info; the counter starts at "1/N" and onPageSelected
            // turns the zero-based position into a one-based one, e.g. position 2 of 5 shows
            // "3/5".
            mAdapter.setData(info.getPictureDescriptionList());
            index.setText("1/" + mAdapter.getCount());
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    index.setText((position + 1) + "/" + mAdapter.getCount());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mViewPager.setAdapter(mAdapter);

            // PriceProxy builds the visible price from the price type, display currency and
            // display price.
            String priceText = PriceProxy.getInstance().priceFormatText(
                    info.getPriceType(), info.getShowCurrency(), info.getShowPrice());
            setViewText(R.id.trip_price, priceText);

            // Drafts have no bookable dates, so the row reads "not set" in grey; otherwise it
            // offers to view dates in the theme color.
            if (info.isDraft()) {
                mDateLayout.setmRightText(getString(R.string.value_no_set));
                mDateLayout.setRightTextColor(R.color.qiaomai_7c706e);
            } else {
                mDateLayout.setmRightText(getString(R.string.operation_view_date));
                mDateLayout.setRightColor(ResHelper.getThemeColor());
            }

            // With no other instructions the row is hidden and the pre-order row above takes
            // bottom line style 0 in place of 2; otherwise the row opens the notes page via the
            // presenter and logs its own screen view.
            if (info.isOtherInstructionEmpty()) {
                mPreOrderLayout.setBottomLineStyle(0);
                mOtherInstructionLayout.setVisibility(View.GONE);
            } else {
                mPreOrderLayout.setBottomLineStyle(2);
                mOtherInstructionLayout.setmRightText(getString(R.string.operation_view_detail));
                mOtherInstructionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScreenTracker.trackScreen("/service/additional");
                        mTripDetailPresenter.navigateOtherNotes();
                    }
                });
            }

            setViewText(R.id.service_name, info.getName());
            // Removes one leading dash only, e.g. "-Old Town" becomes "Old Town", while "Old Town"
            // stays as is.
            if (info.getAddress().startsWith("-")) {
                subInfoAddress = info.getAddress().substring(1);
            } else {
                subInfoAddress = info.getAddress();
            }
            setViewText(R.id.service_address, subInfoAddress);
            LinearLayout tagLayout = (LinearLayout) findViewById(R.id.labelLayout);

            List<Label> labels = info.getLabelList();
            // The label row is shown only when there is at least one label; each label then gets a
            // wrap-content view with an 8dp right margin.
            if (labels != null && labels.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            for (int i = 0; labels != null && i < labels.size(); i++) {
                LabelView labelView = new LabelView(tagLayout.getContext());
                Label label = labels.get(i);
                labelView.setLabel(label);
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(-2, -2);
                ll.rightMargin = ScreenUtils.dpToPx(8);
                labelView.setLayoutParams(ll);
                tagLayout.addView(labelView);
            }
            RatingBarView ratingBar = (RatingBarView) findViewById(R.id.service_score);
            // The parsed score is cut down to whole stars, so a score of "4.7" shows 4; the bar
            // appears only when there is at least one review and cannot be tapped.
            float rating = NumberUtils.parseFloat(info.getScore());
            ratingBar.setVisibility(reviewCount > 0 ? View.VISIBLE : View.GONE);
            ratingBar.setStar((int)rating, false);
            ratingBar.setClickable(false);

            String cateString = info.toCateString();
            if (!TextUtils.isEmpty(cateString)) {
                serviceTagTextView.setText(cateString);
                serviceTagTextView.setVisibility(View.VISIBLE);
            } else {
                serviceTagTextView.setVisibility(View.GONE);
            }

            mHighLightListView.setCircleColor(R.color.ganshi_ded8d7);
            mHighLightListView.setTextColor(R.color.ct_black);
            // Highlights pass emptyIsGone=true so no "not set" item appears; the fee lists below
            // pass false and do show it.
            bindParaItem(mHighLightListView, info.getHighLight(), true);

            mPayIncludeListView.setCircleColor(R.color.ganshi_ded8d7);
            bindParaItem(mPayIncludeListView, info.getFeeInclude(), false);

            mPayExcludeListView.setCircleColor(R.color.ganshi_ded8d7);
            bindParaItem(mPayExcludeListView, info.getFeeExclude(), false);

            // The service story wins over the picture-free description; both are HTML, and if both
            // are empty the content view is left untouched.
            if (!TextUtils.isEmpty(info.getServiceStory())) {
                setViewText(R.id.service_content, Html.fromHtml(info.getServiceStory()));
            } else if (!TextUtils.isEmpty(info.getDescptWithnoPic())) {
                setViewText(R.id.service_content, Html.fromHtml(info.getDescptWithnoPic()));
            }
            // PluralFormatter picks the one or more string resource by count, e.g. 1 gives the
            // singular duration text.
            String text = PluralFormatter.getInstance().format(info.getServiceTime(),
                    R.string.trip_attribute_duration_value_one,
                    R.string.trip_attribute_duration_value_more);
            mDurationLayout.setmRightText(text);

            // A range prints as "min - " followed by the plural text for max, e.g. 2 and 6 give "2
            // - " plus the more-people text for 6; equal bounds use the singular or plural text
            // for that single number.
            if (info.getMinBuyerNum() != info.getMaxbuyerNum()) {
                numLayout.setmRightText(info.getMinBuyerNum() + " - "
                        + getString(R.string.trip_attribute_capacity_value_more, info.getMaxbuyerNum()));
            } else {
                String peopleText = PluralFormatter.getInstance().format(info.getMinBuyerNum(),
                        R.string.trip_attribute_capacity_value_one,
                        R.string.trip_attribute_capacity_value_more);
                numLayout.setmRightText(peopleText);
            }

            String advanceText = PluralFormatter.getInstance().format(info.getPreOrderDays(),
                    R.string.trip_attribute_advance_value_one,
                    R.string.trip_attribute_advance_value_more);
            mPreOrderLayout.setmRightText(advanceText);

        }
    }

    @Override
    public void renderInsiderInfo(CtUserInfo userInfo) {
        // A null insider hides the whole insider block, not just the fields.
        if (userInfo != null) {
            CircleImageView img = (CircleImageView) findViewById(R.id.author_img);
            ImageLoaderUtils.displayPlaceholder(userInfo.getHeadPic(), img, null);
            // The verified badge is shown only for identity-validated users and is hidden
            // otherwise.
            if (userInfo.isIdentityValidated()) {
                verifiedView.setImageDrawable(DrawableLoader.createDrawable(DrawableClass.VeritifiedSmallDrawable));
                verifiedView.setVisibility(View.VISIBLE);
            } else {
                verifiedView.setVisibility(View.GONE);
            }
            setViewText(R.id.author_name, userInfo.getNick());
            setViewText(R.id.author_sign, userInfo.getSign());
            setViewText(R.id.author_career, userInfo.getCareer());
            // Registration time is shown as a day-level date built from the creation timestamp.
            mRegisterLayout.setmRightText(DateUtils.format(TimeStamp.of(userInfo.getGmtCreated()), OutputTime.create(OutputTime.OutputType.Type_DAY)));

            mIdentificationLayout.setRightTextSize(21);
            mIdentificationLayout.setmRightText(UserInfoProxy.getInstance().getFullBindBuilder(userInfo));

            mInterestListView.setCircleColor(R.color.ganshi_ded8d7);
            bindParaItem(mInterestListView, userInfo.getInterests(), false);

            if (!TextUtils.isEmpty(userInfo.getLanguage())) {
                // Each slash becomes a line break, e.g. "English/French" turns into two lines; an
                // empty language leaves the field as it was, and a null value makes bindParaItem
                // show "not set".
                languages = userInfo.getLanguage().replaceAll("/", "\n");
            }

            mLanguageListView.setCircleColor(R.color.ganshi_ded8d7);
            bindParaItem(mLanguageListView, languages, false);

        } else {
            insiderBlockView.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderCommentInfo(ReviewInfo review) {
        if (review != null) {
            // The review number arrives as a string; if it fails to parse the count stays 0 and
            // the block is hidden.
            Integer commentCount = 0;
            try {
                commentCount = Integer.valueOf(review.getReviewNum());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //评论数量大于0时才显示评论区块
            if (commentCount > 0) {
                findViewById(R.id.comment_block).setVisibility(View.VISIBLE);
                // Exactly one review uses the singular string and more than one the plural; the
                // count text is parsed again from the review number.
                if ((commentCount) > 1) {
                    setViewText(R.id.comment_count, getString(R.string.review_attribute_number_more,
                            commentCount.valueOf(review.getReviewNum())));
                } else {
                    setViewText(R.id.comment_count, getString(R.string.review_attribute_number_one,
                            commentCount.valueOf(review.getReviewNum())));
                }

                // The latest reviewer's avatar, date, name and non-empty content fill the preview;
                // without a latest review only the time is cleared.
                if (review.getLastReview() != null) {
                    ImageLoaderUtils.displayPlaceholder(review.getLastReview().getHeadPic(), mLastReviewerLogo, null);
                    DateUtils.parseTime(DimenUtils.formatDate
                            (review.getLastReview().getGmtCreated()), "yyyy-MM-dd");
                    setViewText(R.id.comment_time, DateUtils.format(TimeStamp.of(review.getLastReview().getGmtCreated()),
                            OutputTime.create(OutputTime.OutputType.Type_DAY)));
                    setViewText(R.id.last_comment_author_name, review.getLastReview().getNick());
                    String content = review.getLastReview().getContent();
                    StringBuilder builder = new StringBuilder();
                    builder.append(content);
                    if (!TextUtils.isEmpty(builder)) {
                        setViewText(R.id.comment_content, builder);
                    }
                } else {
                    setViewText(R.id.comment_time, "");
                }
            }else {
                findViewById(R.id.comment_block).setVisibility(View.GONE);
            }

        } else {
            // A null review hides the block and clears the comment time.
            findViewById(R.id.comment_block).setVisibility(View.GONE);
            setViewText(R.id.comment_time, "");
        }
    }

    @Override
    public void renderFavInfo(FavInfo favInfo) {
        // The favourite row appears only when at least one user liked the service; otherwise it is
        // hidden.
        if (favInfo == null || favInfo.getBeLikedCount() == 0) {
            favLayout.setVisibility(View.GONE);
        } else {
            favLayout.setVisibility(View.VISIBLE);

            mFavCountView.setText(getString(R.string.favorite_number, favInfo.getBeLikedCount()));
            List<FavInfo.FavUserInfo> favUserInfoList = favInfo.getFavUserInfo();
            // Each liker is drawn by CircleLogoHolderView through a new adapter built on every
            // call.
            favListViewAdapter = new HolderViewAdapter(this, favUserInfoList, CircleLogoHolderView.class);
            favListView.setAdapter(favListViewAdapter);
        }
    }

    /**
     * Pager adapter over the service pictures; mData is filled by setData in renderServicePartInfo
     * before the pager gets the adapter.
     */
    BasePageAdapter mAdapter = new BasePageAdapter<PictureDescription>() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so a page matches its key object by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView filling the pager and center-cropped; the URL is looked
            // up by position, with null passed when there is no data.
            ImageView view = new ImageView(ServiceDetailActivity.this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.displayPlaceholder(mData != null ? mData.get(position).getUrl() : null
                    , view, null);
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped page's position goes to the presenter, which opens the picture
                    // page at that index.
                    mTripDetailPresenter.navigatePicturePage(position);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem so pages the pager drops do not pile up in
            // the container.
            container.removeView((View) object);
        }
    };
}
