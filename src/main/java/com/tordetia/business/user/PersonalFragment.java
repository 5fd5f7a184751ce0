/*
 * Shows a user's profile for the uid given through setUid, and lists that user's trip services.
 * onCreateView registers callBack under "getUserInfo" in a new ApiProxy. initView binds the views
 * and, if a uid is set, calls refreshUserInfo, which puts the state layout into Loading and sends
 * the request through that proxy. On success callBack fills the views through bindView and resets
 * the state. On failure it shows a toast and the NoNetwork state, and tapping that state sends the
 * request again.
 */
package com.tordetia.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.home.recommend.model.RecommendTravelTrip;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.business.user.proxy.UserInfoProxy;
import com.tordetia.business.home.travel.ui.TravelTripHolderView;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.resource.DrawableClass;
import com.tordetia.resource.DrawableLoader;
import com.tordetia.service.R;
import com.tordetia.util.input.PluralFormatter;
import com.tordetia.util.ResourceFetcherHolder;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.app.AppContextHolder;
import com.lab.adapter.HolderViewAdapter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.component.list.LinearListView;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.utils.DimenUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ListUtils;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends CustomUiFragment {


    @Bind(R.id.selfUserIcon)
    ImageView selfUserIcon;
    @Bind(R.id.selfUserName)
    TextView   selfUserName;
    @Bind(R.id.selfUserInfo)
    TextView   selfUserInfo;
    @Bind(R.id.selfUserIntroduce)
    TextView   selfUserIntroduce;
    @Bind(R.id.vertifiedView)
    ImageView vertifiedView;
    @Bind(R.id.register_layout)
    ItemLayout mRegisterLayout;
    @Bind(R.id.cert_layout)
    ItemLayout mCertLayout;
    @Bind(R.id.hobby_layout)
    ItemLayout mHobbyLayout;
    @Bind(R.id.language_layout)
    ItemLayout mLanguageLayout;
    @Bind(R.id.layout)
    View       layout;
    @Bind(R.id.service_layout)
    View       serviceLayout;

    @Bind(R.id.trip_list)
    LinearListView tripListView;
    @Bind(R.id.whose_service)
    TextView       whoseServiceView;

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * Built only in onCreateView while the fragment is added, and refreshUserInfo passes it to
     * UserApi, so the request depends on that step having run.
     */
    ApiProxy apiProxy;

    /**
     * onActivityResult reloads the profile whenever a result arrives with this code.
     */
    private static final int REQUEST_CODE_EDIT_SELF_INFO = 21;

    /**
     * Backing list shared with mAdapter; inflateTripList replaces its contents in place so the
     * adapter keeps the same reference.
     */
    private List<RecommendTravelTrip> mTripList = new ArrayList<>();
    private HolderViewAdapter mAdapter;

    private String uid;
    private String title;

    /**
     * Read only in bindView, so a change through setShowService shows on the next successful load.
     */
    private boolean showService = true;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isAdded()) {
            // callBack is registered under the name "getUserInfo"; if the fragment is not added,
            // apiProxy stays null.
            apiProxy = ProxyBuilder.create()
                                   .register("getUserInfo", callBack)
                                   .build();
        }
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.ct_my_profile);
    }

    @Override
    public void initView() {
        // Fills the @Bind fields from the inflated view; they are null until this runs.
        ButterKnife.bind(this, getView());

        // With a null or empty uid no request is made and the views stay as inflated until
        // refreshUserInfo is called.
        if (!TextUtils.isEmpty(uid)) {
            refreshUserInfo();
        }

        // Rows are built with TravelTripHolderView over mTripList.
        mAdapter = new HolderViewAdapter(getActivity(), mTripList, TravelTripHolderView.class);
        tripListView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {

        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                // Tapping the state layout in any state sends the same request again.
                refreshUserInfo();
            }
        });

        tripListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // The item comes from the adapter, whose data is mTripList.
                RecommendTravelTrip info = (RecommendTravelTrip) parent.getAdapter().getItem(position);
                ServiceDetailActivity.start(getHostActivity(), info.getSid());
            }
        });
    }


    public void refreshUserInfo() {
        // Requests are skipped while detached; the Loading state is replaced by callBack on
        // success or failure.
        if (isAdded()) {
            mStateLayout.changeState(StateLayout.State.Loading);
            UserApi.getUserInfo(apiProxy, uid);
        }
    }

    private void bindView(CtUserInfo userInfo) {
        selfUserName.setText(userInfo.getNick());
        // Builds "city/career", adding the slash only when both parts exist: city "Paris" and
        // career "Chef" give "Paris/Chef", career alone gives "Chef".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            sb.append(userInfo.getCity());
            if (!TextUtils.isEmpty(userInfo.getCareer())) {
                sb.append("/");
            }
        }
        if (userInfo.isIdentityValidated()) {
            vertifiedView.setImageDrawable(DrawableLoader.createDrawable(DrawableClass.VeritifiedDrawable));
            vertifiedView.setVisibility(View.VISIBLE);
        } else {
            vertifiedView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userInfo.getCareer())) {
            sb.append(userInfo.getCareer());
        }
        selfUserInfo.setText(sb.toString());
        // The info line is hidden when both city and career are empty.
        if (TextUtils.isEmpty(selfUserInfo.getText().toString())) {
            selfUserInfo.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayPlaceholder(userInfo.getHeadPic(), selfUserIcon, null);
        // Shows the account creation time at day precision.
        mRegisterLayout.setmRightText(DateUtils.format(TimeStamp.of(userInfo.getGmtCreated()), OutputTime.create(OutputTime.OutputType.Type_DAY)));

        if(TextUtils.isEmpty(userInfo.getIntroduce())){
            selfUserIntroduce.setVisibility(View.GONE);
        } else{
            selfUserIntroduce.setText(userInfo.getIntroduce());
        }

        // Empty interests or language fall back to the value_no_set string.
        mHobbyLayout.setmRightText(DimenUtils.getValueOrDefault(userInfo.getInterests(), getString(R.string.value_no_set)));
        mLanguageLayout.setmRightText(DimenUtils.getValueOrDefault(userInfo.getLanguage(), getString(R.string.value_no_set)));

        // If any of the six validation flags is set, the right text is built by UserInfoProxy and
        // tagged "font:icon" at size 21. Otherwise the tag is cleared and plain text at size 17 is
        // shown, so a view reused after a verified profile loses the icon tag.
        if (userInfo.isEmailValidated() || userInfo.isIdentityValidated() || userInfo.isPhoneValidated() || userInfo.isWechatValidated()
                 || userInfo.isFacebookValidated() || userInfo.isGoogleValidated()) {
            mCertLayout.setRightTextSize(21f);
            mCertLayout.setmRightText(UserInfoProxy.getInstance().getFullBindBuilder(userInfo));
            mCertLayout.getmRightTextView().setTag("font:icon");
        } else {
            mCertLayout.setRightTextSize(17f);
            mCertLayout.getmRightTextView().setTag(null);
            mCertLayout.setmRightText(getString(R.string.value_no_set));
        }

        // Services are hidden on the logged-in user's own profile or when showService is false.
        if (isSelf() || !showService) {
            serviceLayout.setVisibility(View.GONE);
        } else {
            serviceLayout.setVisibility(View.VISIBLE);
            inflateTripList(userInfo, userInfo.getTravelTripList());
        }
    }

    private boolean isSelf() {
        // False when nobody is logged in; otherwise compares uid with the logged-in uid, so uid
        // must be non-null here.
        return !LoginInstance.getInstance().isLogin()?false:uid.equals(LoginInstance.getInstance().getUserInfo().getUid());
    }

    private void inflateTripList(CtUserInfo userInfo, List<RecommendTravelTrip> tripList) {
        // A null or empty list hides the section that bindView has just made visible.
        if (ListUtils.isEmpty(tripList)) {
            serviceLayout.setVisibility(View.GONE);
        } else {

            mTripList.clear();
            mTripList.addAll(tripList);
            mAdapter.notifyDataSetChanged();
            // Picks the string by count: 1 uses user_attribute_trip_one, 3 uses
            // user_attribute_trip_more.
            String value = PluralFormatter.getInstance().format(tripList.size(), R.string.user_attribute_trip_one, R.string.user_attribute_trip_more);
            whoseServiceView.setText(value);

        }
    }

    @Override
    public boolean initCloseTopBar() {
        return true;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked; any result with this request code triggers a
        // reload.
        if (requestCode == REQUEST_CODE_EDIT_SELF_INFO) {
            refreshUserInfo();
        }
    }

    /**
     * Callback registered in onCreateView; each method checks isAdded so a reply after detach
     * leaves the views alone.
     */
    public IProxyCallback callBack = new TypedProxyCallback<CtUserInfo>() {
        @Override
        public boolean onSuccess(CtUserInfo data, CtApiResponse response) {
            if (isAdded()) {
                // Only the logged-in user's own profile updates the cached login profile.
                if (LoginInstance.getInstance().isLogin() && uid.equals(LoginInstance.getInstance().getUserInfo().getUid())) {
                    LoginInstance.updateProfile(AppContextHolder.context, data, false);
                }
                bindView(data);
                mStateLayout.changeState(StateLayout.State.INIT);
                // Returns the superclass result after binding; a reply while detached returns
                // false without touching the views.
                return super.onSuccess(data, response);
            }

            return false;
        }

        @Override
        public boolean onFaild(CtApiResponse apiResponse) {
            if (isAdded()) {
                String message = null;
                // Uses the server message when present, otherwise the generic feedback_data_err
                // string.
                if (apiResponse != null && !TextUtils.isEmpty(apiResponse.msg)) {
                    message = (apiResponse.msg);
                } else {
                    message = ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
                }
                ToastUtils.showToast(message);
                // Every failure shows NoNetwork, whose click listener retries.
                mStateLayout.changeState(StateLayout.State.NoNetwork);
            }
            return false;
        }


        @Override
        public void doPreWork(CtApiResponse response) {
            // Only hideLoading runs here; the state layout is switched separately in onSuccess and
            // onFaild.
            hideLoading();
        }
    };

    /**
     * Takes effect at the next bindView, since the section visibility is decided there.
     */
    public void setShowService(boolean showService) {
        this.showService = showService;
    }
}
