/*
 * Booking screen for a service, also used to change the date and head count of an existing order
 * (startModify). loadData fetches the service detail only when no ServiceInfo was passed, then the
 * bookable dates. All replies come back to onProxyResult, which branches on the result type. A
 * ServiceDetail leads to the date request. A ServiceDateDetail builds the head-count grid and one
 * calendar page per month. Otherwise the reply is treated as the order result. selectedDate and
 * selectedPerson are shared by both grids and submit, with 0 meaning nothing chosen.
 */
package com.tordetia.business.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.OrderApi;
import com.tordetia.apiservice.ServiceApi;
import com.tordetia.business.date.model.ServiceDateDetail;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.detail.OrderFormActivity;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.order.model.PersonSelectModel;
import com.tordetia.business.order.ui.PersonNumberHolderView;
import com.tordetia.business.tripservice.TripDemandInstructionActivity;
import com.tordetia.business.tripservice.model.ServiceDetail;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.im.proxy.CtRongInfoProxy;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.HolderViewAdapter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 预订服务: 选日期 (按月翻页) 和人数, 留言和偏好, 提交后去付款; 也用于修改预订的日期和人数
 */
public class OrderCreateActivity extends CustomUiFragmentActivity implements IProxyCallback {

    private static final String KEY_SERVICE_INFO = "service_info";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_ORDER = "order";
    /**
     * One day in milliseconds, used to step from a month's first day to each cell. The calendars
     * are in GMT, which has no daylight-saving shifts, so every day is exactly this long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Bind(R.id.person_limit)
    TextView personLimit;
    @Bind(R.id.time_zone_text)
    TextView timeZoneText;
    @Bind(R.id.month_title)
    TextView monthTitle;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.date_view_pager)
    ViewPager dateViewPager;
    @Bind(R.id.person_num_selector)
    GridView personNumSelector;
    @Bind(R.id.prev_action)
    View prevAction;
    @Bind(R.id.next_action)
    View nextAction;
    @Bind(R.id.messageView)
    EditText messageView;
    @Bind(R.id.submit_order)
    Button submitOrder;
    @Bind(R.id.preference_view)
    EditText preferenceView;

    /**
     * Taken from the ServiceInfo when one was passed, otherwise from the service-id extra.
     */
    private String sid;
    private ServiceInfo serviceInfo;
    /** 修改预订时的原订单, 预订时为 null */
    private OrderItem modifyOrder;
    /**
     * This activity is passed in as the callback, which is why every request's reply lands in
     * onProxyResult.
     */
    private ApiProxy mApiProxy = new ApiProxy(this);

    /** 可预订的日期 (GMT 当天0点的毫秒) */
    private Set<Long> availableDates = new HashSet<>();
    /**
     * GMT midnight of the current day, set in bindDates; earlier days are never selectable.
     */
    private long today;
    /**
     * GMT-midnight millis of the chosen day, 0 when none. In modify mode it is preset from the
     * order.
     */
    private long selectedDate;
    /**
     * Chosen number of people, 0 when none; preset from the order in modify mode.
     */
    private int selectedPerson;
    /**
     * One adapter per calendar page. onProxyResult treats an empty list as "dates never loaded"
     * when deciding whether to show the retry state.
     */
    private List<MonthAdapter> monthAdapters = new ArrayList<>();
    private ArrayList<PersonSelectModel> persons = new ArrayList<>();
    private HolderViewAdapter personAdapter;

    /**
     * Given to each PersonNumberHolderView; the argument is an index into persons.
     */
    public interface OnSelectCallback {
        void onSelect(int position);
    }

    public static void start(Context context, ServiceInfo serviceInfo) {
        ActivityJumper.startActivity(context, new Intent(context, OrderCreateActivity.class)
                .putExtra(KEY_SERVICE_INFO, serviceInfo));
    }

    public static void start(Context context, String sid) {
        ActivityJumper.startActivity(context, new Intent(context, OrderCreateActivity.class)
                .putExtra(KEY_SERVICE_ID, sid));
    }

    /**
     * Passes the service id but no ServiceInfo, so loadData fetches the service detail first.
     */
    public static void startModify(Context context, OrderItem orderItem) {
        ActivityJumper.startActivity(context, new Intent(context, OrderCreateActivity.class)
                .putExtra(KEY_SERVICE_ID, orderItem.getSid()).putExtra(KEY_ORDER, orderItem));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that modifyOrder, which initView and
        // initCustomUiConfig read, is already set if those run during it.
        serviceInfo = (ServiceInfo) getIntent().getSerializableExtra(KEY_SERVICE_INFO);
        modifyOrder = (OrderItem) getIntent().getSerializableExtra(KEY_ORDER);
        sid = serviceInfo != null ? serviceInfo.getSid() : getIntent().getStringExtra(KEY_SERVICE_ID);
        if (modifyOrder != null) {
            // The preset day is highlighted only if this value equals the GMT-midnight millis that
            // MonthAdapter computes for that cell.
            selectedDate = DateUtils.parseMillis(modifyOrder.getServiceDate());
            // Integer.parseInt throws NumberFormatException if the order's buyer count is not a
            // plain integer.
            selectedPerson = Integer.parseInt(modifyOrder.getBuyerNum());
        }
        super.onCreate(savedInstanceState, R.layout.activity_order_create);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // When modifying, only the date and head count are sent, so the message and preference
        // fields are hidden.
        if (modifyOrder != null) {
            messageView.setVisibility(View.GONE);
            preferenceView.setVisibility(View.GONE);
        }
        personAdapter = new HolderViewAdapter(this, persons, PersonNumberHolderView.class);
        // Each time the adapter invokes this for a holder view, a fresh select callback is
        // attached to it.
        personAdapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
            @Override
            public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                ((PersonNumberHolderView) holderView).setOnSelectCallback(new OnSelectCallback() {
                    @Override
                    public void onSelect(int position) {
                        // This position is the one passed by the holder view and shadows the outer
                        // parameter. Person numbers run 1..max without repeats, so the loop below
                        // flags exactly one model.
                        selectedPerson = persons.get(position).getPersonNum();
                        for (PersonSelectModel model : persons) {
                            model.setSelected(model.getPersonNum() == selectedPerson);
                        }
                        personAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        personNumSelector.setAdapter(personAdapter);
    }

    @Override
    public void initListener() {
        // Tapping the state layout in any state retries the whole load.
        stateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State nowState) {
                loadData();
            }
        });
        dateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the month title and arrows in step with swipes as well as arrow taps.
                bindMonthTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        stateLayout.changeState(StateLayout.State.Loading);
        // Without a ServiceInfo the detail is fetched first, and onProxyResult chains the date
        // request once it arrives.
        if (serviceInfo == null) {
            ServiceApi.getServiceDetail(mApiProxy, sid, 0);
        } else {
            ServiceApi.getServiceDateDetail(mApiProxy, sid);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prev_action:
                // ViewPager clamps an index past either end, and bindMonthTitle hides the arrows
                // on the first and last pages.
                dateViewPager.setCurrentItem(dateViewPager.getCurrentItem() - 1);
                break;
            case R.id.next_action:
                dateViewPager.setCurrentItem(dateViewPager.getCurrentItem() + 1);
                break;
            case R.id.submit_order:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // 0 is the "not chosen" value for both the date and the head count.
        if (selectedDate == 0) {
            ToastUtils.showToast(R.string.order_pick_date);
            return;
        }
        if (selectedPerson == 0) {
            ToastUtils.showToast(R.string.order_pick_person);
            return;
        }
        showLoading();
        // A new order also sends the message and preference text; a modification sends only the
        // order id, date and count.
        if (modifyOrder == null) {
            OrderApi.createOrder(mApiProxy, sid, selectedDate, selectedPerson,
                    messageView.getText().toString(), preferenceView.getText().toString());
        } else {
            OrderApi.modifyOrder(mApiProxy, modifyOrder.getOid(), selectedDate, selectedPerson);
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> result) {
        // Every reply's data is cast to CtApiResponse.
        CtApiResponse response = (CtApiResponse) result.getData();
        // On an error, loading is hidden and any server message is toasted. If no month pages
        // exist yet, the NoNetwork state is shown, and tapping it calls loadData again.
        if (!response.isResponseNormal()) {
            hideLoading();
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showToast(response.msg);
            }
            if (monthAdapters.isEmpty()) {
                stateLayout.changeState(StateLayout.State.NoNetwork);
            }
        } else if (response.result instanceof ServiceDetail) {
            // ServiceInfo is needed by bindPersons for the head-count limits, so it is stored
            // before the date request goes out.
            serviceInfo = ((ServiceDetail) response.result).getServiceInfo();
            ServiceApi.getServiceDateDetail(mApiProxy, sid);
        } else if (response.result instanceof ServiceDateDetail) {
            bindPersons();
            bindDates((ServiceDateDetail) response.result);
            stateLayout.changeState(StateLayout.State.INIT);
        } else if (modifyOrder != null) {
            hideLoading();
            sendModifyMessage();
            // Tells other screens that this order changed, keyed by its id.
            sendBroadcast(new Intent("ct_order_status_changed").putExtra("order_id_key", modifyOrder.getOid()));
            finish();
        } else if (response.result instanceof OrderItem) {
            hideLoading();
            OrderFormActivity.start(this, ((OrderItem) response.result).getOid());
            finish();
        }
        return false;
    }

    /**
     * 人数从1到最多人数, 少于最少人数的不能选
     */
    private void bindPersons() {
        // Example: min 2 and max 4 give entries 1, 2, 3 and 4, where only 1 gets false for the
        // second flag. With selectedPerson 3 from a modified order, entry 3 starts selected. If
        // max is below 1 the list is empty.
        int min = serviceInfo.getMinBuyerNum();
        int max = serviceInfo.getMaxbuyerNum();
        personLimit.setText(TripDemandInstructionActivity.bindPersonNum(min, max));
        persons.clear();
        for (int i = 1; i <= max; i++) {
            persons.add(new PersonSelectModel(i, i >= min, i == selectedPerson));
        }
        personAdapter.notifyDataSetChanged();
    }

    /**
     * 从本月到最后一个可预订日期所在的月, 每月一页
     */
    private void bindDates(ServiceDateDetail dateDetail) {
        // Bookable days are the available ones minus the booked ones; removeAll has to run after
        // addAll.
        availableDates.clear();
        availableDates.addAll(dateDetail.getAvailableDate());
        availableDates.removeAll(dateDetail.getBookedDate());
        // Latest bookable day, or 0 when there is none.
        long last = 0;
        for (Long date : availableDates) {
            last = Math.max(last, date);
        }

        // GMT calendar cut to midnight gives today; moving to day 1 then gives the first page's
        // month start.
        Calendar month = Calendar.getInstance(DateUtils.getGmtTimeZone());
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        today = month.getTimeInMillis();
        month.set(Calendar.DAY_OF_MONTH, 1);
        monthAdapters.clear();
        // The do-while always adds the current month, even with no bookable days. Example: in
        // March with the last day on April 10, March 1 and April 1 are added. May 1 is later than
        // April 10, so the loop stops at two pages.
        do {
            monthAdapters.add(new MonthAdapter(month));
            month.add(Calendar.MONTH, 1);
        } while (month.getTimeInMillis() <= last);

        // Each page is a new 7-column GridView built on demand and removed in destroyItem. A fresh
        // pager adapter is set on every date load.
        dateViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return monthAdapters.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GridView grid = new GridView(OrderCreateActivity.this);
                grid.setNumColumns(7);
                grid.setAdapter(monthAdapters.get(position));
                grid.setOnItemClickListener(mDateClickListener);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Page 0 is the current month.
        bindMonthTitle(0);
    }

    private AdapterView.OnItemClickListener mDateClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Leading blank cells yield -1, which is below today, so taps on them are ignored.
            long day = ((MonthAdapter) parent.getAdapter()).dayAt(position);
            if (isSelectable(day)) {
                selectedDate = day;
                // Every month is refreshed so the highlight also clears from a previously selected
                // day on another page.
                for (MonthAdapter adapter : monthAdapters) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void bindMonthTitle(int position) {
        // The month is formatted in GMT to match the GMT day cells.
        monthTitle.setText(OutputTime.create(OutputTime.OutputType.TYPE_MONTH, DateUtils.getGmtTimeZone())
                .format(monthAdapters.get(position).monthStart));
        // INVISIBLE rather than GONE keeps the arrows' space, so the title does not shift at
        // either end.
        prevAction.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        nextAction.setVisibility(position < monthAdapters.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isSelectable(long day) {
        // Values are compared exactly, so bookable days must be the same GMT-midnight millis that
        // dayAt produces.
        return day >= today && availableDates.contains(day);
    }

    /**
     * 修改后在订单会话里发一条通知
     */
    private void sendModifyMessage() {
        // The date for the message is formatted in GMT, like the calendar.
        String date = DateUtils.format(TimeStamp.of(selectedDate),
                OutputTime.create(OutputTime.OutputType.TYPE_COMMON_ENGLISH, DateUtils.getGmtTimeZone()));
        CtRongInfoProxy.getInstance().sendSystemMessage(modifyOrder.getTargetId(), CtRongInfoProxy.getInstance()
                .getModifyOrderMessage(LoginInstance.getInstance().getUserInfo().getNick(), selectedPerson, selectedDate, date), null);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(modifyOrder == null ? R.string.order_create_title : R.string.order_operation_modify);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    /**
     * 一个月的日期格子, 一周7列, 从星期日开始
     */
    private class MonthAdapter extends BaseAdapter {
        /**
         * GMT midnight of the month's first day.
         */
        private final long monthStart;
        private final int offset;
        private final int days;

        MonthAdapter(Calendar month) {
            monthStart = month.getTimeInMillis();
            // Number of blank cells before day 1. A month starting on Wednesday gives 4 - 1 = 3.
            offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            // Days in the month, e.g. 28 for a non-leap February.
            days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        /**
         * 月初前的空格为 -1
         */
        long dayAt(int position) {
            // Example with offset 3: position 3 is the 1st and position 10 is monthStart plus 7
            // days.
            return position < offset ? -1 : monthStart + (position - offset) * DAY;
        }

        @Override
        public int getCount() {
            // Blank lead-in plus one cell per day, e.g. 3 + 31 = 34; there are no trailing blanks.
            return offset + days;
        }

        @Override
        public Object getItem(int position) {
            return dayAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.order_date_item, parent, false));
            long day = dayAt(position);
            // The day number is position - offset + 1, so position 3 with offset 3 shows "1".
            cell.setText(day < 0 ? "" : String.valueOf(position - offset + 1));
            cell.setTextColor(getResources().getColor(isSelectable(day) ? R.color.ct_black : R.color.ganshi_ded8d7));
            // Blank cells return -1, which never equals selectedDate, so they are never
            // highlighted.
            cell.setBackgroundColor(day == selectedDate ? ResHelper.getThemeColor() : Color.TRANSPARENT);
            return cell;
        }
    }
}
