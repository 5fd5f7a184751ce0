/*
 * Shows the text of the Comment passed under NPSRateActivity.COMMENT_KEY, under a top bar with a
 * back item and a title. The return button finishes with RESULT_OK, while the top bar's left press
 * finishes without setting a result.
 */
package com.tordetia.business.comment;

import android.os.Bundle;
import android.view.View;

import com.tordetia.business.comment.model.Comment;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;

/**
 * 评价提交成功页: 展示刚提交的评价
 */
public class CommentSuccessActivity extends CustomUiFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_comment_success);
    }

    @Override
    public void initView() {
        Comment comment = (Comment) getIntent().getSerializableExtra(NPSRateActivity.COMMENT_KEY);
        // Without a comment extra, the text view keeps whatever the layout gives it.
        if (comment != null) {
            setViewText(R.id.comment_content, comment.getText());
        }
        findViewById(R.id.return_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting OK here lets the caller tell this exit apart from the top-bar back,
                // which sets no result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.review_and_feedback);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }
}
