/*
 * Success page driven by a SubmitSuccessModel passed in the launch intent. onCreate reads the
 * model and an optional bundle, and buildViewHolder picks a SuccessViewHolder for the model's
 * type. The holder supplies the layout, builds its views, renders the model and handles the action
 * button. The window lets touches outside it pass through and reports them; onTouchEvent consumes
 * those outside events and onKeyDown consumes Back, so neither reaches the default handling. After
 * the first layout, the frame's width is set from the screen width.
 */
package com.tordetia.business.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.business.setting.model.SubmitSuccessModel;
import com.tordetia.business.setting.ui.SuccessViewHolder;
import com.tordetia.service.R;
import com.lab.app.BaseFragment;
import com.lab.utils.ScreenUtils;

/**
 * 申请、提交之类的成功页
 * 结合model动态加载
 */
public class SubmitSuccessActivity extends Activity {

    /**
     * Intent extra key for the Serializable model; every launch variant sets it.
     */
    public static final String KEY_MODEL = "key_submitModel";

    /**
     * Extra key for an optional Bundle. Only the four-argument launcher sends it, and only the
     * COMPLETE_INSIDER_INFO holder receives it.
     */
    public static final String KEY_DATA_BUNDLE = "bundle";

    @Bind(R.id.out_frame)
    LinearLayout mOutFrame;

    private SuccessViewHolder mViewHolder;

    private SubmitSuccessModel mModel;

    private Bundle bundle;

    /**
     * Plain start that returns no result.
     */
    public static void launchSuccessPage(Context mContext, SubmitSuccessModel model) {
        Intent intent = new Intent(mContext, SubmitSuccessActivity.class);
        intent.putExtra(KEY_MODEL, model);
        mContext.startActivity(intent);
    }

    /**
     * The BaseFragment variants build the intent against the fragment's host activity and start it
     * for a result with the given requestCode.
     */
    public static void launchSuccessPage(BaseFragment mContext, SubmitSuccessModel model, int requestCode) {
        Intent intent = new Intent(mContext.getHostActivity(), SubmitSuccessActivity.class);
        intent.putExtra(KEY_MODEL, model);
        mContext.startActivityForResult(intent, requestCode);
    }

    public static void launchSuccessPage(BaseFragment mContext, SubmitSuccessModel model, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext.getHostActivity(), SubmitSuccessActivity.class);
        intent.putExtra(KEY_MODEL, model);
        intent.putExtra(KEY_DATA_BUNDLE, bundle);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flags are set before any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);//窗口外的触摸交给后面的窗口
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);//接收窗口外的触摸事件

        Intent intent = getIntent();
        if (intent.hasExtra(KEY_MODEL)) {
            mModel = (SubmitSuccessModel) intent.getSerializableExtra(KEY_MODEL);
        } else {
            finish();
        }

        if (intent.hasExtra(KEY_DATA_BUNDLE)) {
            bundle = intent.getBundleExtra(KEY_DATA_BUNDLE);
        }

        // The holder must exist before setContentView because it supplies the layout id.
        // ButterKnife.bind must follow setContentView so that out_frame can be found, and
        // adjustViewWidth needs the mOutFrame set by that bind.
        buildViewHolder();
        setContentView(mViewHolder.withLayoutRes());
        ButterKnife.bind(this);
        adjustViewWidth();
        initView();
        initData();

    }

    /**
     * 动态创建时可以采用
     */
    private void buildViewHolder() {
        // Each listed type gets a plain SuccessViewHolder. Only COMPLETE_INSIDER_INFO also
        // receives the extra bundle, which is null when none was sent.
        switch (mModel.getType()) {
            case CREATE_TRIP:
                mViewHolder = new SuccessViewHolder();
                break;
            case FEEDBACK_SUCCESS:
                mViewHolder = new SuccessViewHolder();
                break;
            case CANCEL_ORDER:
                mViewHolder = new SuccessViewHolder();
                break;
            case VERIFIED_SUCCESS:
                mViewHolder = new SuccessViewHolder();
                break;
            case COMPLETE_INSIDER_INFO:
                mViewHolder = new SuccessViewHolder();
                mViewHolder.setDataExtras(bundle);
                break;
            default:
                break;
        }
    }

    private void initView() {
        mViewHolder.build(SubmitSuccessActivity.this);
    }

    private void initData() {
        mViewHolder.render(mModel);
    }

    @OnClick(R.id.return_action)
    public void returnTripList() {
        mViewHolder.doAction(mModel);
    }


    private void adjustViewWidth() {
        ViewTreeObserver vto = mOutFrame.getViewTreeObserver();
        // The width is set in a one-shot global layout listener that removes itself first, so
        // later layouts do not run it again. Below Jelly Bean only the older
        // removeGlobalOnLayoutListener name exists.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mOutFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mOutFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int ScreenWidth = ScreenUtils.getScreenWidth();
                ViewGroup.LayoutParams lp = mOutFrame.getLayoutParams();
                // Leaves a 24dp margin on each side. For example, a 1080px screen at 3x density
                // gives 1080 - 72 * 2 = 936px.
                lp.width = ScreenWidth - ScreenUtils.dpToPx(24.0F) * 2;
                mOutFrame.setLayoutParams(lp);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the page open; every other key goes to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With FLAG_WATCH_OUTSIDE_TOUCH the window receives ACTION_OUTSIDE for touches outside it.
        // Returning true consumes them so they have no effect here.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
