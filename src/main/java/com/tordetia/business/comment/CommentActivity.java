/*
 * Collects a star rating and text for one order, then passes them as a Comment to NPSRateActivity
 * for the next step. The order id arrives in the intent under ORDER_ID_KEY, put there by start.
 * When the NPS screen returns OK, this screen also returns OK and closes.
 */
package com.tordetia.business.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tordetia.business.comment.model.Comment;
import com.tordetia.component.RatingBarView;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.utils.ToastUtils;

/**
 * 给订单写评论: 打星 + 文字, 然后进入 NPS 评分页一起提交
 */
public class CommentActivity extends BaseActivity {

    /**
     * Extra key that start writes and submit reads for the order id.
     */
    public static final String ORDER_ID_KEY = "CommentActivity.ORDER_ID_KEY";

    private RatingBarView mRatingBar;
    private EditText mContent;

    public static void start(Context context, String orderId) {
        context.startActivity(new Intent(context, CommentActivity.class).putExtra(ORDER_ID_KEY, orderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mRatingBar = (RatingBarView) findViewById(R.id.comment_rating);
        mContent = (EditText) findViewById(R.id.comment_content);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The rating is cut to an int, so 3.5 stars becomes 3, and a rating of 0 stops submission
        // with a prompt.
        int rating = (int) mRatingBar.getRating();
        if (rating == 0) {
            ToastUtils.showToast(R.string.comment_rate_first);
            return;
        }
        // If the intent has no order id, the Comment holds null for it.
        Comment comment = new Comment(getIntent().getStringExtra(ORDER_ID_KEY), rating, mContent.getText().toString());
        Intent intent = new Intent(this, NPSRateActivity.class).putExtra(NPSRateActivity.COMMENT_KEY, comment);
        ActivityJumper.startActivityForResult(this, intent, NPSRateActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is passed on, whatever the request code; any other result leaves this
        // screen open so the user can edit and submit again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
