/*
 * Shows a consent row made of a toggle and a sentence: tapping the leading words toggles the
 * checkbox, and tapping a trailing term name opens that agreement page in a web view. The
 * constructors inflate the layout, bind the views and pass every checked change to the optional
 * callback. No text is built until changeMode is called. changeMode picks a builder from the mode
 * and the current locale. Each builder replaces the whole spanned text, so a later call overrides
 * an earlier one.
 */
package com.tordetia.business.login.ui.agreement;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.business.webview.proxy.WebViewProxy;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.ResHelper;
import com.tordetia.util.span.ClickSpan;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.BaseActivity;

import java.util.Locale;

/**
 * 协议签署Layout
 */
public class AgreementLayout extends FrameLayout {
    /**
     * Last value passed to changeMode. It is 0 until then, which matches none of the mode
     * constants.
     */
    private int mode=0;
    /**
     * Values accepted by changeMode; any other value leaves the text as it was.
     */
    public static final int REGISTER_MODE = 1;
    public static final int CREATE_SERVICE_MODE = 2;
    public static final int CREATE_ORDER_MODE = 3;


    /**
     * The binder in this package assigns these fields directly, so they must stay accessible from
     * the package.
     */
    @Bind(R.id.ct_agree_text)
    protected TextView agreeTextView;
    @Bind(R.id.ct_agree_toggle)
    protected ToggleButton checkButton;

    /**
     * Optional; while null, checked changes are not reported.
     */
    private AgreeCheckCallback agreeCheckCallback;
    private Context mContext;
    private BaseActivity mActivity;

    public AgreementLayout(Context context) {
        super(context);
        initInternal(context);
    }

    public AgreementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInternal(context);
    }

    public AgreementLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInternal(context);
    }

    private void initInternal(Context context) {
        mContext = context;
        // getContext() must be a BaseActivity, otherwise this cast throws. The activity is also
        // needed later to open agreement pages.
        mActivity = (BaseActivity) getContext();
        LayoutInflater.from(mContext).inflate(R.layout.layout_agreement, this);
        // Binding has to follow inflation because the views are found among the inflated children,
        // and the lines below need both fields set.
        ButterKnife.bind(this);

        mActivity.setWithIconFont(checkButton);
        agreeTextView.setTextIsSelectable(false);
        // Fires on every checked change, whether it comes from tapping the toggle or from a text
        // span calling toggle().
        checkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (agreeCheckCallback != null) {
                    agreeCheckCallback.onAgreeCheckChanged(isChecked);
                }
            }
        });
    }

    /**
     * Builds a one-link sentence for the user agreement from term_operation_agree formatted with
     * the term name.
     */
    private void bindUserAgreement() {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        String agreeTermService = getResources().getString(R.string.term_service_cn);
        String agreeText = ResHelper.getString(R.string.term_operation_agree, agreeTermService);

        // Assumes the formatted sentence ends with the term, so leftLength is the count of
        // characters before it; for example, a 20-character sentence with an 8-character term
        // gives 12.
        int leftLength = agreeText.length() - agreeTermService.length();

        SpannableString agreeTextSpan = new SpannableString(agreeText);

        ClickSpan agreeClickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                checkButton.toggle();
            }
        };
        // The leading words toggle the checkbox, so the sentence works as the checkbox label.
        agreeTextSpan.setSpan(agreeClickSpan, 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getColor2(R.color.qiaomai_7c706e)), 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickSpan agreeServiceSpan;
        //普通用户协议
        agreeServiceSpan = new ClickSpan() {
            @Override
            public void onClick(View view) {
                ScreenTracker.trackScreen("/terms/service");
                WebViewProxy.getInstance().browseWeb(mActivity, H5UrlMaker.getUserAggreement());
            }
        };
        // The link and its color start at leftLength - 1 and run to the end of the text, which is
        // [11, 20) with the numbers above.
        agreeTextSpan.setSpan(agreeServiceSpan, leftLength - 1, agreeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), leftLength - 1, agreeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        spanBuilder.append(agreeTextSpan);

        agreeTextView.setText(spanBuilder);
        agreeTextView.setClickable(true);
        // LinkMovementMethod routes taps inside the text to its clickable spans; the override only
        // delegates to the default focus handling.
        agreeTextView.setMovementMethod(
                new LinkMovementMethod() {
                    @Override
                    public void onTakeFocus(TextView view, Spannable text, int dir) {
                        super.onTakeFocus(view, text, dir);
                    }
                }
        );
    }

    /**
     * Builds a two-link sentence where the traveller terms and the insider terms are joined by a
     * comma, and each opens its own page.
     */
    private void bindTravelAndInsider() {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        String travellerTermService = getResources().getString(R.string.term_service_en_ft);
        String insiderTermService = getResources().getString(R.string.term_service_en_fi);
        String split=",";
        String termServiceTogehterString=travellerTermService+split+insiderTermService;
        String agreeText = ResHelper.getString(R.string.term_operation_agree, termServiceTogehterString);

        // leftLength counts the characters before the joined term string, assuming the format
        // places it at the end.
        int leftLength = agreeText.length() - termServiceTogehterString.length();

        SpannableString agreeTextSpan = new SpannableString(agreeText);

        ClickSpan agreeClickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                checkButton.toggle();
            }
        };
        agreeTextSpan.setSpan(agreeClickSpan, 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getColor2(R.color.qiaomai_7c706e)), 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int travellerStartIndex=leftLength;
        ClickSpan travelClickSpan = new ClickSpan() {
            @Override
            public void onClick(View view) {
                ScreenTracker.trackScreen("/terms/traveler");
                WebViewProxy.getInstance().browseWeb(mActivity, H5UrlMaker.getTravelAgreement());
            }
        };
        agreeTextSpan.setSpan(travelClickSpan, travellerStartIndex, travellerStartIndex+travellerTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (LocaleUtil.getLocale().equals(Locale.TRADITIONAL_CHINESE)) {
                agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), travellerStartIndex, travellerStartIndex + travellerTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
                agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), travellerStartIndex, travellerStartIndex + travellerTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Skips the traveller term and the comma. With leftLength 10, a 5-character traveller term
        // and a 6-character insider term, traveller covers [10, 15), the comma sits at 15 and
        // insider covers [16, 22), which ends the 22-character text.
        int insiderStartIndex=travellerTermService.length()+leftLength+split.length();
        ClickSpan insiderClickSpan = new ClickSpan() {
            @Override
            public void onClick(final View view) {
                ScreenTracker.trackScreen("/terms/insider");
                WebViewProxy.getInstance().browseWeb(mActivity, H5UrlMaker.getInsiderAgreement());

            }
        };
        agreeTextSpan.setSpan(insiderClickSpan, insiderStartIndex, insiderStartIndex+insiderTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (LocaleUtil.getLocale().equals(Locale.TRADITIONAL_CHINESE)) {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), insiderStartIndex, insiderStartIndex+insiderTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), insiderStartIndex, insiderStartIndex+insiderTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        spanBuilder.append(agreeTextSpan);

        agreeTextView.setText(spanBuilder);
        agreeTextView.setClickable(true);
        agreeTextView.setMovementMethod(
                new LinkMovementMethod() {
                    @Override
                    public void onTakeFocus(TextView view, Spannable text, int dir) {
                        super.onTakeFocus(view, text, dir);
                    }
                }
        );
    }

    /**
     * Builds a one-link sentence for the insider terms only, used when adding a service.
     */
    private void bindInsider() {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        String insiderTermService = getResources().getString(R.string.term_service_en_fi);
        String agreeText = ResHelper.getString(R.string.term_operation_agree, insiderTermService);

        int leftLength = agreeText.length() - insiderTermService.length();

        SpannableString agreeTextSpan = new SpannableString(agreeText);

        ClickSpan agreeClickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                checkButton.toggle();
            }
        };
        agreeTextSpan.setSpan(agreeClickSpan, 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getColor2(R.color.qiaomai_7c706e)), 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The link starts one character before the term: with a 20-character sentence and an
        // 8-character term, leftLength is 12 and the link covers [11, 19).
        int insiderStartIndex = leftLength - 1;
        ClickSpan agreeServiceSpan = new ClickSpan() {
            @Override
            public void onClick(View view) {
                ScreenTracker.trackScreen("/terms/insider");
                WebViewProxy.getInstance().browseWeb(mActivity, H5UrlMaker.getInsiderAgreement());
            }
        };
        agreeTextSpan.setSpan(agreeServiceSpan, insiderStartIndex, insiderStartIndex + insiderTermService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // In each locale branch the color runs from the link start to the end of the text, which
        // is [11, 20) in the example, one character past the link.
        if (LocaleUtil.getLocale().equals(Locale.SIMPLIFIED_CHINESE)) {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), insiderStartIndex, agreeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (LocaleUtil.getLocale().equals(Locale.TRADITIONAL_CHINESE)) {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), insiderStartIndex, agreeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), insiderStartIndex, agreeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        spanBuilder.append(agreeTextSpan);

        agreeTextView.setText(spanBuilder);
        agreeTextView.setClickable(true);
        agreeTextView.setMovementMethod(
                new LinkMovementMethod() {
                    @Override
                    public void onTakeFocus(TextView view, Spannable text, int dir) {
                        super.onTakeFocus(view, text, dir);
                    }
                }
        );
    }

    /**
     * Builds a one-link sentence for the traveller terms, used when creating an order in any
     * locale other than simplified Chinese.
     */
    private void bindTraveller() {

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        String termService = getResources().getString(R.string.term_service_en_ft);
        String agreeText = ResHelper.getString(R.string.term_operation_agree, termService);

        int leftLength = agreeText.length() - termService.length();

        SpannableString agreeTextSpan = new SpannableString(agreeText);

        ClickSpan agreeClickSpan = new ClickSpan() {
            @Override
            public void onClick(View widget) {
                checkButton.toggle();
            }
        };
        agreeTextSpan.setSpan(agreeClickSpan, 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getColor2(R.color.qiaomai_7c706e)), 0, leftLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int travellerStartIndex = leftLength - 1;
        ClickSpan agreeServiceSpan = new ClickSpan() {
            @Override
            public void onClick(View view) {
                ScreenTracker.trackScreen("/terms/traveler");
                WebViewProxy.getInstance().browseWeb(mActivity, H5UrlMaker.getTravelAgreement());
            }
        };
        agreeTextSpan.setSpan(agreeServiceSpan, travellerStartIndex, travellerStartIndex + termService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Under traditional Chinese the color reaches one character beyond the link, for example
        // [11, 20) instead of [11, 19) for an 8-character term in a 20-character sentence.
        if (LocaleUtil.getLocale().equals(Locale.TRADITIONAL_CHINESE)) {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), travellerStartIndex, travellerStartIndex + termService.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            agreeTextSpan.setSpan(new ForegroundColorSpan(ResHelper.getThemeColor()), travellerStartIndex, travellerStartIndex + termService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        spanBuilder.append(agreeTextSpan);

        agreeTextView.setText(spanBuilder);
        agreeTextView.setClickable(true);
        agreeTextView.setMovementMethod(
                new LinkMovementMethod() {
                    @Override
                    public void onTakeFocus(TextView view, Spannable text, int dir) {
                        super.onTakeFocus(view, text, dir);
                    }
                }
        );
    }


    /**
     * 注册
     */
    private void bindRegisterMode(){
        // Locale.equals needs an exact match of language and country. Only the simplified Chinese
        // locale gets the user agreement; every other locale gets the traveller and insider links.
        if(LocaleUtil.getLocale().equals(Locale.SIMPLIFIED_CHINESE)){
            bindUserAgreement();
        }else{
            bindTravelAndInsider();
        }
    }

    /**
     * 添加服务
     */
    private void bindCreateServiceMode(){
        //只能选择达人协议
        bindInsider();
    }

    /**
     * 创建订单
     */
    private void bindCreateOrderMode(){
        // Only an exact simplified Chinese locale shows the user agreement; all others show the
        // traveller terms.
        if(LocaleUtil.getLocale().equals(Locale.SIMPLIFIED_CHINESE)){
            bindUserAgreement();
        }else{
            bindTraveller();
        }
    }

    /**
     * Stores the mode and rebuilds the sentence for it. Each of the three mode constants picks a
     * builder, and any other value builds nothing. Call it after construction to make the sentence
     * appear, and call it again to switch modes.
     */
    public void changeMode(final int mode){
        this.mode=mode;
        if(mode==REGISTER_MODE){
            bindRegisterMode();
        }else if(mode==CREATE_ORDER_MODE){
            bindCreateOrderMode();
        }else if(mode==CREATE_SERVICE_MODE){
            bindCreateServiceMode();
        }
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setAgreeCheckCallback(AgreeCheckCallback agreeCheckCallback) {
        this.agreeCheckCallback = agreeCheckCallback;
    }

    /**
     * Reads the toggle directly, so the result reflects taps on the toggle and on the sentence
     * alike.
     */
    public boolean isChecked() {
        return checkButton.isChecked();
    }

    /**
     * Receives the new checked state each time the toggle changes.
     */
    public interface AgreeCheckCallback {
        void onAgreeCheckChanged(boolean isChecked);
    }

}
