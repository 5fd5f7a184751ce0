/*
 * List adapter that inflates the given layout for each review row and fills in the author image,
 * nick, a day-level creation date and the content. setData swaps in the whole list and refreshes
 * the view. The list starts empty, so the count is 0 until setData is called.
 */
package com.tordetia.business.comment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordetia.business.comment.ReviewListItem;
import com.tordetia.service.R;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;
import com.lab.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路评论列表
 */
public class ReviewAdapter extends BaseAdapter {

    private Context mContext;
    private int mLayoutRes;
    private List<ReviewListItem> mReviewList = new ArrayList<>();

    public ReviewAdapter(Context context, int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
    }

    public void setData(List<ReviewListItem> reviewList) {
        // The caller's list is stored as it is, not copied, so later changes the caller makes
        // appear on the next refresh; it must not be null, because getCount calls size on it.
        mReviewList = reviewList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mReviewList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReviewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with a review once setData changes
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is refilled below, so nothing from the
        // previous review is left on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        }
        ReviewListItem review = mReviewList.get(position);
        ImageLoaderUtils.displayPlaceholder(review.getHeadPic(), (ImageView) convertView.findViewById(R.id.author_img), null);
        ((TextView) convertView.findViewById(R.id.author_name)).setText(review.getNick());
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(DateUtils.format(TimeStamp.of(review.getGmtCreated()),
                OutputTime.create(OutputTime.OutputType.Type_DAY)));
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(review.getContent());
        return convertView;
    }
}
