/*
 * Renders one trip item in a list row. bindData takes a ServiceInfo, fills in the image, name and
 * creation date, picks one of five status styles, and installs a click handler that opens either
 * the detail screen or the edit screen. The five show methods all write the same two views,
 * tripStatusText and the tripStatus icon, and each sets both color and text, so a reused row never
 * keeps the previous item's status. ButterKnife.bind in initView fills the fields, so it must run
 * before bindData.
 */
package com.tordetia.business.home.trip.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ServiceDetailActivity;
import com.tordetia.business.tripservice.TripEditActivity;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.ResourceFetcherHolder;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.IAdapterData;
import com.lab.utils.DimenUtils;
import com.lab.utils.ImageLoaderUtils;

/**
 * 适配draft类型 行程状态
 */
public class TripItemHolderView extends BaseHolderView{

    @Bind(R.id.service_img)
    ImageView ctServiceImg;
    @Bind(R.id.trip_status_text)
    TextView tripStatusText;
    @Bind(R.id.trip_publish_time)
    TextView tripPublishTime;
    @Bind(R.id.trip_status)
    IconTextView tripStatus;

    @Bind(R.id.trip_name)
    TextView ctServiceName;
    private OnDataChangeCallBack onDataChangeCallBack;

    public interface OnDataChangeCallBack{
        void onDataRemove(ServiceInfo data);
    }

    public void setOnDataChangeCallBack(OnDataChangeCallBack onDataChangeCallBack) {
        this.onDataChangeCallBack = onDataChangeCallBack;
    }

    public TripItemHolderView(Context context) {
        super(context, R.layout.ct_finder_service_list_item);
    }

    @Override
    public void initView(View rootView){
        // Makes the whole row clickable, since the row is the target of the listener installed in
        // bindData.
        setClickable(true);
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(IAdapterData data, final int pos) {
        // Data of any other type is ignored, and the row keeps showing whatever it last held.
        if (data instanceof ServiceInfo){
            final ServiceInfo serviceItem= (ServiceInfo)data;
            ImageLoaderUtils.displayPlaceholder(serviceItem.getBackPic(), ctServiceImg, null);
            bindServiceInfo(serviceItem);
            // The checks run in order and the first true one wins, so an item reporting both
            // isChecking and isDraft shows the waiting state. An item matching none of the four
            // shows the data-error text.
            if(serviceItem.isChecking()){
                showChecking(serviceItem);
            }else if(serviceItem.isChecked()){
                showChecked(serviceItem);
            }else if(serviceItem.isCheckFailed()){
                showCheckFailed(serviceItem);
            } else if(serviceItem.isDraft()){
                showDraft(serviceItem);
            }else{
                showError(serviceItem);
            }

            if (!serviceItem.isCheckFailed() && serviceItem.isDraft()){
            }

            // A new listener replaces the previous one on every bind, and it captures this item.
            setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Status 1 opens the detail screen. Any other status first copies the extended
                    // info into other notes, then opens the edit screen with false as the third
                    // argument. Both paths record the same screen path.
                    if(serviceItem.getCheckStatus()==1){//已成功的调整到详情页
                        ScreenTracker.trackScreen("/insider/trips/view");
                        ServiceDetailActivity.startFinder(mContext, serviceItem.getSid(), serviceItem.getCheckStatus());
                    }else{//其它的维持原样
                        ScreenTracker.trackScreen("/insider/trips/view");
                        serviceItem.copyExtInfo2OtherNotes();
                        TripEditActivity.navigate2TripEditActivity(getContext(), serviceItem, false);
                    }
                }
            });
        }
    }

    /**
     * Returns the refusal reason from the extended info. It falls back to the generic rejected
     * string when the item or its extended info is null, or the reason is null or empty.
     */
    private String getFailedString(ServiceInfo serviceItem) {
        if(serviceItem==null || serviceItem.getExtInfoObject() == null || TextUtils.isEmpty(serviceItem.getExtInfoObject().getRefuseReason())){
            return ResourceFetcherHolder.getInstance().getString(R.string.trip_state_rejected);
        }
        return serviceItem.getExtInfoObject().getRefuseReason();
    }

    private void bindServiceInfo(ServiceInfo iadapter) {
        ctServiceName.setText(iadapter.getName());
        // The creation time is formatted to text and parsed back with the yyyy-MM-dd pattern. The
        // result is then shown in short date form inside the create-date string.
        long pulish = DateUtils.parseTime(DimenUtils.formatDate(iadapter.getGmtCreated()), "yyyy-MM-dd");
        tripPublishTime.setText(getResources().getString(R.string.trip_attribute_create_date, DateUtils.formatDateShort(tripPublishTime.getContext(), pulish)));
    }

    /**
     * Waiting state uses theme-colored status text with the attention icon in mango yellow. The
     * draft, failed and error states use the same colors and icon and differ only in their text.
     */
    protected void showChecking(ServiceInfo info){
        tripStatusText.setTextColor(ResHelper.getThemeColor());
        tripStatusText.setText(getResources().getString(R.string.trip_state_waiting));
        tripStatus.setTextColor(getResources().getColor(R.color.mango_ffbb00));
        tripStatus.setText(getResources().getString(R.string.attention_icon));
    }

    protected void showDraft(ServiceInfo info){
        tripStatusText.setTextColor(ResHelper.getThemeColor());
        tripStatusText.setText(getResources().getString(R.string.trip_state_draft));
        tripStatus.setTextColor(getResources().getColor(R.color.mango_ffbb00));
        tripStatus.setText(getResources().getString(R.string.attention_icon));
    }

    /**
     * Approved state is the only one with black text. It shows the like count beside the
     * fav_full_icon glyph in red.
     */
    protected void showChecked(ServiceInfo info){
        tripStatusText.setTextColor(getResources().getColor(R.color.ct_black));
        tripStatusText.setText(info.getLikeNum());
        tripStatus.setTextColor(getResources().getColor(R.color.message_red_ff3b30));
        tripStatus.setText(getResources().getString(R.string.fav_full_icon));
    }

    protected void showCheckFailed(ServiceInfo info){
        tripStatusText.setTextColor(ResHelper.getThemeColor());
        tripStatusText.setText(getFailedString(info));
        tripStatus.setTextColor(getResources().getColor(R.color.mango_ffbb00));
        tripStatus.setText(getResources().getString(R.string.attention_icon));
    }

    protected void showError(ServiceInfo info){
        tripStatusText.setTextColor(ResHelper.getThemeColor());
        tripStatusText.setText(getResources().getString(R.string.feedback_data_err));
        tripStatus.setTextColor(getResources().getColor(R.color.mango_ffbb00));
        tripStatus.setText(getResources().getString(R.string.attention_icon));
    }

}
