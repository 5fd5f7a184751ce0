/*
 * Builds the list rows of payment methods for an order. At construction it picks two parallel
 * arrays, titles and icons, from the order's pay currency, a device check and the remote
 * "adyen_pay" setting. getView then draws one row per index, and the checkmark reflects the owning
 * list view's checked state. The list view is held so each row can ask whether it is checked.
 */
package com.tordetia.business.pay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.component.AutoMatchListView;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.utils.DimenUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class PayMethodAdapter extends BaseAdapter {

  private Context mContext;
  private OrderItem orderItem;
  private AutoMatchListView payMethodListView;

  /**
   * Value of the remote "adyen_pay" setting that adds the Visa and Mastercard rows.
   */
  public static final String ADYEN_OPEN = "1";
  private String adyenValue;
  private int[] title;
  private int[] paymethodIcon;
  LayoutInflater inflater;


  public PayMethodAdapter(Context context, OrderItem orderItem, AutoMatchListView listView) {
    mContext = context;
    this.orderItem = orderItem;
    payMethodListView = listView;

    showPayMethod();
  }

  /**
   * Runs once, from the constructor, so the method set stays fixed for this adapter even if the
   * remote setting changes later. title and paymethodIcon always get the same length, so the same
   * position is valid in both.
   */
  private void showPayMethod(){
    adyenValue = OnlineConfigAgent.getInstance().getConfigParams(mContext, "adyen_pay");
    // The currency comparison ignores case. For example, "cny" on a device where isTablet() is
    // false, with adyen_pay "1", gives three rows: Alipay, Visa and Mastercard.
    if("CNY".equals(orderItem.getPayCurrency().toUpperCase())) {
      if (DimenUtils.isTablet()) {
        if(ADYEN_OPEN.equals(adyenValue)) {
          title = new int[]{R.string.account_alipay, R.string.account_wechatpay, R.string.account_visa, R.string.account_mastercard};
          paymethodIcon = new int[]{R.drawable.alipay, R.drawable.wechat, R.drawable.visa, R.drawable.mastercard};
        }else {
          title = new int[]{R.string.account_alipay, R.string.account_wechatpay};
          paymethodIcon = new int[]{R.drawable.alipay, R.drawable.wechat};
        }
      } else {
        if(ADYEN_OPEN.equals(adyenValue)) {
          title = new int[]{R.string.account_alipay, R.string.account_visa, R.string.account_mastercard};
          paymethodIcon = new int[]{R.drawable.alipay, R.drawable.visa, R.drawable.mastercard};
        }else {
          title = new int[]{R.string.account_alipay};
          paymethodIcon = new int[]{R.drawable.alipay};
        }
      }
    } else {
      // For any other currency with the setting not "1", both arrays stay null, so getCount
      // returns 0 and the list is empty.
      if(ADYEN_OPEN.equals(adyenValue)) {
        title = new int[]{R.string.account_visa, R.string.account_mastercard};
        paymethodIcon = new int[]{R.drawable.visa, R.drawable.mastercard};
      }
    }
  }
  @Override
  public int getCount() {
    return title == null ? 0 : title.length;
  }

  @Override
  public Object getItem(int position) {
    // Rows carry no data object, and callers must work from the position alone.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;
    // A new row is inflated only when there is no recycled view; its child views are cached in a
    // ViewHolder stored as the tag, so recycled rows skip findViewById.
    if (convertView == null) {

      inflater = LayoutInflater.from(parent.getContext());
      convertView = inflater.inflate(R.layout.item_pay_method, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
      viewHolder.tvIcon = (IconTextView) convertView.findViewById(R.id.tvIcon);
      viewHolder.title = (TextView) convertView.findViewById(R.id.title);
      viewHolder.checkbox = (IconTextView) convertView.findViewById(R.id.checkbox);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();

    }

    // Set on every bind because recycled rows keep their old state; each row shows the image icon
    // instead of the icon text.
    viewHolder.tvIcon.setVisibility(View.GONE);
    viewHolder.ivIcon.setImageResource(paymethodIcon[position]);
    viewHolder.title.setText(title[position]);
    // Text and colour are both recomputed from the list view on each bind, so the list must be
    // refreshed after the checked item changes.
    viewHolder.checkbox.setText(payMethodListView.isItemChecked(position)?
        ResHelper.getString(R.string.correct_icon) : ResHelper.getString(R.string.unselected_icon));

    viewHolder.checkbox.setTextColor(payMethodListView.isItemChecked(position)?
        ResHelper.getColor2(R.color.apple_7ecc1e) : ResHelper.getColor2(R.color.ganshi_ded8d7));

    return convertView;
  }

  public class ViewHolder {
    ImageView ivIcon;
    IconTextView tvIcon;
    TextView title;
    IconTextView checkbox;
  }
}
