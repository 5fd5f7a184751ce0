/*
 * Shows a 0–10 recommendation score picker made of a vertical seek bar, a draggable ball and a
 * number list, with an emoji face and number label that follow the bar's value. Tapping submit
 * sends the score first and, only when that call succeeds, posts the review carried in the
 * launching intent. Both replies come back through onProxyResult, which dispatches on the API
 * name. Once the review is accepted, the screen opens a suggestion page for scores below 7 or a
 * thank-you page otherwise, then returns RESULT_OK and closes. The submitted score is whatever the
 * bar's progress is at the moment of the tap.
 */
package com.tordetia.business.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.comment.model.Comment;
import com.tordetia.business.comment.model.Number;
import com.tordetia.business.comment.ui.NumberHolderView;
import com.tordetia.business.setting.SuggestActivity;
import com.tordetia.component.emoji.NPSEmojiView;
import com.tordetia.component.seek.VerticalSeekBar;
import com.tordetia.service.R;
import com.lab.adapter.HolderViewAdapter;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.component.list.LinearListView;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.utils.ScreenUtils;
import com.lab.utils.ToastUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NPSRateActivity extends CustomUiFragmentActivity implements View.OnTouchListener , IProxyCallback {
    private final static int INITIAL_VALUE = 5;
    /**
     * Thresholds for the emoji face: 9 and up is happy, 7 or 8 is so-so, and anything lower is
     * pity.
     */
    public static final int HAPPY_RATE = 9;
    public static final int SOSO_RATE = 7;
    @Bind(R.id.submit)
    View submit;
    @Bind(R.id.nps_text)
    TextView npsText;
    @Bind(R.id.num_list)
    LinearListView numList;
    @Bind(R.id.vol_seek_bar)
    VerticalSeekBar volSeekBar;
    @Bind(R.id.nps_emoji_view)
    NPSEmojiView npsEmojiView;
    @Bind(R.id.seek_ball)
    ImageView seekBall;
    @Bind(R.id.progress_text)
    TextView progressText;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.submit_text)
    TextView submitText;

    private int lastX;
    /**
     * Raw screen Y of the previous touch event, used to compute each drag step.
     */
    private int lastY;
    private HolderViewAdapter mAdapter;

    private ApiProxy mApiProxy = new ApiProxy(this);
    private List<Number> mNumberList = new ArrayList<>();
    /**
     * Request code shared by both follow-up screens; onActivityResult does not check it.
     */
    public final static int REQUEST_CODE = 1;
    /**
     * Extra key used both for the comment received here and for the one passed on to the next
     * screen.
     */
    public static final String COMMENT_KEY = "comment_key";
    public static final String NPS_SCORE = "NPSRateActivity.NPS_Score";
    private Comment comment;
    /**
     * The only two starting scores initData can pick from.
     */
    private int[] randomScore = {0, 10};
    /**
     * Holds the random starting score and is replaced by the bar's progress at submit time;
     * handleCommentResult reads it to choose the follow-up screen.
     */
    private int mNpsScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without this extra, comment stays null.
        if(intent.hasExtra(COMMENT_KEY)) {
            comment = (Comment) intent.getSerializableExtra(COMMENT_KEY);
        }
        super.onCreate(savedInstanceState, R.layout.nps_page);
    }

    @Override
    public void initView() {
        // Binding comes first because numList, used below, is one of the bound fields.
        ButterKnife.bind(this);
        initNumberData();
        mAdapter = new HolderViewAdapter(this, mNumberList, NumberHolderView.class);
        numList.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        Random random = new Random();
        // nextInt(2) yields 0 or 1, so the screen opens at either 0 or 10 and never in between.
        int nextInt = random.nextInt(2);
        mNpsScore = randomScore[nextInt];
        volSeekBar.setProgressAndThumb(mNpsScore);
        updateProgressText(mNpsScore);
    }

    /**
     * Adds Number entries from 10 down to 0, so the list holds eleven values with the highest
     * first.
     */
    private void initNumberData() {
        for (int i = 10; i >= 0; i--) {
            Number number = new Number(i);
            mNumberList.add(number);
        }
    }

    /**
     * Raises the ball by a fixed 38.5dp per score step through its bottom margin. For example, if
     * dpToPx(38.5f) returns 77 pixels, progress 4 gives a margin of 308. Progress 0 or below
     * leaves the margin at dpToPx(0f).
     */
    private void updateSeekBall(int progress){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) seekBall.getLayoutParams();
        int bottomLength = ScreenUtils.dpToPx(0f);
        if (progress > 0){
            bottomLength += ScreenUtils.dpToPx(38.5f) * progress;
        }

        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomLength);
        seekBall.setLayoutParams(layoutParams);
    }

    private void updateProgressText(int progress){
        progressText.setText(String.valueOf(progress));
    }

    @Override
    public void initListener() {
        seekBall.setOnTouchListener(this);
        volSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress >= HAPPY_RATE){
                    npsEmojiView.setEmotionRate(NPSEmojiView.EmotionRate.Happy);
                }else if(progress >= SOSO_RATE){
                    npsEmojiView.setEmotionRate(NPSEmojiView.EmotionRate.SoSo);
                }else {
                    npsEmojiView.setEmotionRate(NPSEmojiView.EmotionRate.Pity);
                }
                updateSeekBall(progress);
                updateProgressText(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.submit)
    void submitInput(){
        // Swaps the button label for the spinner before the request; only progressEnd in the
        // result handlers restores it.
        progressStart();
        mNpsScore = volSeekBar.getProgress();
        // The reply arrives in onProxyResult under the name submitNpsInfo.
        ApiRequests.submitNpsInfo(mApiProxy, mNpsScore, "1", "");
    }

    private void progressStart(){
        submitText.setVisibility(View.INVISIBLE);
        progressWheel.setVisibility(View.VISIBLE);
    }

    private void progressEnd(){
        submitText.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.review_and_feedback);
        return config;
    }

    /**
     * On success the spinner is left running, because the review reply ends it in
     * handleCommentResult.
     */
    private void handleNPSResult(CtApiResponse response){
        if(response.isResponseNormal()){
            // NPS score accepted, now submit the review itself
            ApiRequests.submitReview(mApiProxy, comment.getOrderId(), comment.getRating(), comment.getText());
        }else {
            // A failure shows the server message only when it is non-empty, then brings the submit
            // label back.
            if(!TextUtils.isEmpty(response.msg)){
                ToastUtils.showToast(response.msg);
            }
            progressEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from either follow-up screen, whatever its request code, is passed back and
        // closes this screen.
        if(resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void handleCommentResult(CtApiResponse response){
        // The spinner is cleared first so it is gone whatever the outcome.
        progressEnd();
        if(response.isResponseNormal()){
            sendBroadcast(new Intent("ct_order_status_changed"));
            // Scores 0–6 go to the suggestion screen with the comment and score, and 7–10 go to
            // the thank-you screen with the comment only; for example, 6 opens SuggestActivity
            // while 7 opens CommentSuccessActivity.
            if(mNpsScore >= 0 && mNpsScore < 7){
                Intent intent = new Intent(NPSRateActivity.this, SuggestActivity.class);
                intent.putExtra(COMMENT_KEY, comment);
                intent.putExtra(NPS_SCORE, mNpsScore);

                ActivityJumper.startActivityForResult(this, intent, REQUEST_CODE);
            }else if(mNpsScore >= 7 && mNpsScore <= 10){
                Intent intent = new Intent(NPSRateActivity.this, CommentSuccessActivity.class).putExtra(COMMENT_KEY, comment);
                ActivityJumper.startActivityForResult(this, intent, REQUEST_CODE);
            }
            // RESULT_OK is set and this screen finishes right after the follow-up is launched.
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            if(!TextUtils.isEmpty(response.msg)){
                ToastUtils.showToast(response.msg);
            }
        }
    }

    @Override
    public boolean onProxyResult(ProxyResult<?> proxyResult) {
        // Both requests share this callback, and the response's API name decides which handler
        // runs; any other name is ignored.
        CtApiResponse response = (CtApiResponse) proxyResult.getData();

        if("submitNpsInfo".equals(response.getApiName())){
            handleNPSResult(response);
        }else if("submitReview".equals(response.getApiName())){
            handleCommentResult(response);
        }
        return false;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every event means that, having taken ACTION_DOWN, the ball keeps
        // receiving the MOVE and UP events of the same gesture.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Records the starting raw position so the first MOVE shifts the ball by the
                // finger's vertical travel.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // On release the bar is set from the finger's raw Y, measured from a 140dp
                // reference and converted by the bar's own calcProgress.
                int centerY =  ScreenUtils.dpToPx(140);
                float offsetY = event.getRawY() - centerY;
                int progress1 = volSeekBar.calcProgress(offsetY);
                volSeekBar.setProgress(progress1);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves the ball by the vertical change since the previous event and keeps its
                // left and right edges.
                int dy = (int) event.getRawY() - lastY;
                int top = v.getTop() + dy;
                int bottom = v.getBottom() + dy;
                // Clamps the ball between the top of its parent and 440dp while keeping its
                // height; for example, a 60px ball pushed to top -10 is placed at 0–60.
                if(top < 0){
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if(bottom > ScreenUtils.dpToPx(440)){
                    bottom = ScreenUtils.dpToPx(440);
                    top = bottom - v.getHeight();
                }
                v.layout(v.getLeft(), top, v.getRight(), bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                // Maps the position the same way as on release, so the bar and its listener track
                // the ball while it is dragged.
                int centerY1 = ScreenUtils.dpToPx(140);
                float offsetY1 = event.getRawY() - centerY1;
                int progress = volSeekBar.calcProgress(offsetY1);
                volSeekBar.setProgress(progress);
                break;
        }
        return true;
    }
}
