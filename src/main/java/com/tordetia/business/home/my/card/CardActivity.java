/*
 * Shows the current user's valid coupons in a list. In select mode it returns the tapped coupon,
 * or a zero "not use" choice, to the caller as an activity result. initView binds the views,
 * installs CardAdapter and sends the coupon request. The answer arrives in onProxyResult, which
 * stores discountItems and hands that same list to the adapter, so item clicks and rows share one
 * list. selectMode comes from the launching Intent before the base onCreate is called, and both
 * the top bar config and the click setup branch on it.
 */
package com.tordetia.business.home.my.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.app.base.CurrentUser;
import com.tordetia.business.home.recommend.model.ListResponse;
import com.tordetia.business.pay.model.DiscountItem;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends CustomUiFragmentActivity implements IProxyCallback {
    private static final String TAG = "CardActivity";
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    /**
     * Created in initView and refilled from onProxyResult.
     */
    CardAdapter cardAdapter;
    private ApiProxy mApiProxy = new ApiProxy(this);
    /**
     * Intent extra key: startForCard sets it to true, while startActivity leaves it out, so
     * selectMode falls back to false.
     */
    private static final String SELECT_MODE="SELECT_MODE";
    /**
     * Turns on item clicks that return a result and the right-hand "not use" top bar text.
     */
    private boolean selectMode;
    /**
     * Null until a successful response arrives; the item click listener indexes it by position,
     * matching the adapter because both hold this same list.
     */
    private List<DiscountItem> discountItems;

    /**
     * Browse-only entry: without the SELECT_MODE extra, rows are not clickable and no result is
     * set.
     */
    public static void startActivity(Context context){
        Intent intent =new Intent(context,CardActivity.class );
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read ahead of the base onCreate so everything built after it knows the launch mode.
        selectMode=getIntent().getBooleanExtra(SELECT_MODE, false);
        super.onCreate(savedInstanceState, R.layout.ct_activity_card);
    }
    @Override
    public void initView() {
        // Must run first, since listView and mStateLayout stay null until bound.
        ButterKnife.bind(this);
        cardAdapter=new CardAdapter();
        listView.setAdapter(cardAdapter);
        // Tapping the state layout, such as the no-network screen, retries the same request.
        mStateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State mState) {
                requestValidCoupon();
            }
        });
        requestValidCoupon();
    }
    @Override
    public void initListener() {
        if (selectMode){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks can only reach rows after a successful response has filled
                    // discountItems, so the list is set here.
                    DiscountItem entity = discountItems.get(position);
                    String discountId=entity.getCode();//优惠券 ID
                    // The caller gets the whole item plus money, code and money type as separate
                    // extras, the same keys onTopbarRightPress fills with empty values.
                    Intent intent = new Intent()
                            .putExtra("discountItem",entity)
                            .putExtra("discountMoney", entity.getMoney())
                            .putExtra("discountId",discountId)
                            .putExtra("discountMoneyType",entity.getMoneyType());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
    /**
     * Switches to Loading and asks for the current user's valid coupons; onProxyResult handles the
     * reply for both the first load and retries.
     */
    public void requestValidCoupon(){
        mStateLayout.changeState(StateLayout.State.Loading);
        ApiRequests.getValidCoupon(mApiProxy, CurrentUser.getUserId());
    }
    @Override
    public boolean initCloseTopBar() {
        return false;
    }
    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText=getString(R.string.back_icon);
        config.middleText = getString(R.string.coupon);
        if (selectMode){
            config.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
            config.rightText =getString(R.string.coupon_not_use);
        }
        return config;
    }

    @Override
    public void onTopbarRightPress() {
        // Reports "no coupon": money "0.00" with an empty id and type, so the caller can tell it
        // apart from a real coupon.
        if(selectMode==true){
            Intent intent = new Intent() .putExtra("discountMoney", "0.00")
                    .putExtra("discountId","")
                    .putExtra("discountMoneyType","");
            setResult(RESULT_OK, intent);
            finish();
            finish();
        }
    }
    @Override
    public void onTopbarLeftPress() {
        finish();
    }
    @Override
    public boolean onProxyResult(ProxyResult<?> mProxyResult) {
        CtApiResponse response=(CtApiResponse)mProxyResult.getData();
        // Code 0 counts as success; any other code, or a null response, shows NoNetwork and toasts
        // the server message when there is one.
        if(response!=null&&response.code==0){
            mStateLayout.changeState(StateLayout.State.INIT);
            // A successful result that is not a ListResponse leaves the list and adapter
            // untouched.
            if(response.result instanceof ListResponse){
                discountItems=((ListResponse)response.result).getList();
                // With no coupons the ListView is hidden and the couponBlack empty view is shown
                // instead.
                if(discountItems.size()==0){
                    listView.setVisibility(View.GONE);
                    findViewById(R.id.couponBlack).setVisibility(View.VISIBLE);
                }
                cardAdapter.setDiscountItems(discountItems);
            }
        }else {
            mStateLayout.changeState(StateLayout.State.NoNetwork);
            if(response!=null&&!TextUtils.isEmpty(response.msg)){
                String reason=response.msg;
                Toast.makeText(this,reason,Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    /**
     * Each row shows amount, money type and expiry; once the expiry time has passed, the row
     * switches to grey text and shows the invalid marker.
     */
    private static class CardAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount is 0 before the first response; setDiscountItems replaces the
         * reference.
         */
        List<DiscountItem> discountItems=new ArrayList<>();

        public CardAdapter() {}

        @Override public int getCount() {
            return discountItems == null ? 0 : discountItems.size();
        }

        @Override public DiscountItem getItem(int position) {
            return discountItems.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused, with the ViewHolder kept in the tag so the four
            // lookups happen only on inflation.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.ct_item_card, parent, false);
                holder = new ViewHolder();
                holder.tvMoney=(TextView)convertView.findViewById(R.id.tvMoney);
                holder.tvMoneyType=(TextView)convertView.findViewById(R.id.tvMoneyType);
                holder.tvInvalidDate=(TextView)convertView.findViewById(R.id.tvInvalidDate);
                holder.tvInvalid=(TextView)convertView.findViewById(R.id.tvInvalid);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DiscountItem entity = getItem(position);
            // A money value that NumberUtils cannot format is ignored, leaving whatever text the
            // reused row already had.
            try {
                holder.tvMoney.setText(NumberUtils.formatPrice(entity.getMoney()));
            }catch (Exception e){}
            holder.tvMoneyType.setText(entity.getMoneyType());
            String inValidDate=entity.getInvalidDate();
            holder.tvInvalidDate.setText(inValidDate);
            Resources resources = parent.getResources();
            boolean canUse = true;
            // The expiry is read as epoch milliseconds: an expiry of 1000 with a current time of
            // 2000 gives canUse false. A non-numeric string keeps canUse true, so the coupon is
            // drawn as usable.
            try {
                long inVaildTime=Long.valueOf(inValidDate);
                canUse=System.currentTimeMillis()<=inVaildTime;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Replaces the raw value set above with the expiry label plus the date formatted to
            // the minute.
            holder.tvInvalidDate.setText(resources.getString(R.string.user_attribute_id_document_expiry) + " "
                    + DateUtils.format(TimeStamp.parse(entity.getInvalidDate()),OutputTime.create(OutputTime.OutputType.Type_Minute)));
            // INVISIBLE rather than GONE keeps the row the same size whether the coupon is usable
            // or expired.
            holder.tvInvalid.setVisibility(canUse?View.INVISIBLE:View.VISIBLE);
            holder.tvMoney.setTextColor(canUse? ResHelper.getThemeColor():resources.getColor(R.color.ganshi_ded8d7));
            holder.tvMoneyType.setTextColor(canUse? ResHelper.getThemeColor():resources.getColor(R.color.ganshi_ded8d7));
            holder.tvInvalidDate.setTextColor(canUse? ResHelper.getColor2(R.color.qiaomai_7c706e):resources.getColor(R.color.ganshi_ded8d7));
            return convertView;
        }

        /**
         * Swaps in the caller's list and invalidates the data set so the ListView rebuilds every
         * row.
         */
        public void setDiscountItems(List<DiscountItem> discountItems) {
            this.discountItems = discountItems;
            notifyDataSetInvalidated();
        }
        private static class ViewHolder {
            public TextView tvMoney;
            public TextView tvMoneyType;
            public TextView tvInvalidDate;
            public TextView tvInvalid;
        }
    }
    /**
     * Select-mode entry: the chosen coupon, or the empty "not use" values, come back in
     * onActivityResult under requestCode.
     */
    public static void startForCard(Activity activity,int requestCode){
        Intent intent =new Intent(activity,CardActivity.class);
        intent.putExtra(SELECT_MODE,true);
        activity.startActivityForResult(intent,requestCode);
    }
}
