/*
 * Runs a card payment for one order. onCreate reads the card type, amount and order from the
 * launch extras and prepares the form, and onClick validates it with check() and asks for
 * confirmation. pay() then encrypts the card data, sends the payment request and opens a popup in
 * its loading state. Meanwhile a CheckHandler polls the order status through checkOrderStatus
 * every 3 seconds, at most 10 times. Whichever path first sees success, the payment reply or the
 * poll, sets the handler's shared success flag, and the other path then stops acting; on success
 * the popup callback opens the success screen and closes this one.
 */
package com.tordetia.business.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tordetia.apiservice.AdyenPayApi;
import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.order.model.OrderItem;
import com.tordetia.business.pay.model.AdyenInfo;
import com.tordetia.business.pay.model.Card;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.PayPopupWindow;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.tordetia.util.IpUtils;
import com.tordetia.util.input.CardNumberWatcher;
import com.tordetia.util.input.MonthYearWatcher;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.logtrack.LogTrack;
import com.lab.utils.DimenUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 选择信用卡支付
 */
public class CreditCardPayActivity extends CustomUiFragmentActivity implements View.OnClickListener {
    /**
     * Extra keys written by startActivity and read back in onCreate; the card type extra must be 1
     * or 2.
     */
    public static final String KEY_CREDITCARD_TYPE = "KEY_CREDITCARD_TYPE";
    public static final String KEY_MONEY_COUNT = "KEY_MONEY_COUNT";
    public static final String KEY_ORDERITEM = "key_orderitem";
    public static final String KEY_COUPONID = "key_couponId";
    /**
     * Key string handed to PayEncrypter in pay() to encrypt the card data before it is sent.
     */
    private final String pubKey = "10001|BC4213C3F858A3A2E2FB7167274ED854A133EFA55C593512EF6CA56EF8595BD891CC449B391D59F77ABDFEB6742A21E962ADC1CA1DE5199721AC4BAB1C0768FA60AEC7EAE7B6A880B3A10F290BA7AB563EA0C0EBB10A82332CD2F160E804750E134DB56AA78701D1C7CD0B31149AF221014D8CE9D117E59604C77AD31E8F26DA801817EDDB0E6797D31D7DC459181D69BF2D167A1FC42CD81258EBFDE852040EAD86F76A4FA0D6CD4EB8020C077F9E137D4EE959964AB5813DF10E73A6BFB4DF7AF0C9FFEED4D5347714D639A00745701EBAC39952755ED3606F46B0FA047AAEA9512F99B0A62567D561C2AC38339A8BB54EE0CAE4E1821F98B4E1209FB0E8FB";

    /**
     * Payment channel sent with the request: visa for card type 1, mc for type 2.
     */
    private String channel;
    private String oid;
    /**
     * The amount is shown only in the button label and confirm dialog; the payment request sends
     * moneyType but not moneyCount.
     */
    private String moneyCount;
    private String moneyType;
    private OrderItem item;
    private String couponId;

    @Bind(R.id.card_logo)
    ImageView logoView;
    @Bind(R.id.card_tip)
    TextView logoTip;
    /**
     * Chosen card kind; supplies the logo, description text and CVC hint resources.
     */
    CreditCard creditCard;

    @Bind(R.id.button)
    Button button;
    @Bind(R.id.editCardNumber)
    EditText editCardNumber;
    @Bind(R.id.editCardHolder)
    EditText editCardHolder;
    @Bind(R.id.editCardExpiry)
    TextView editCardExpiry;
    @Bind(R.id.editCVC)
    EditText editCVC;
    /**
     * Prefix for the warning logged when encryption fails.
     */
    String tag = getClass().getName();
    /**
     * Created in onCreate before anything can schedule a poll; it also holds the success flag
     * shared by polling and the payment reply.
     */
    private CheckHandler mCheckHandler;

    /**
     * Inflated layout, passed to the base class and to ButterKnife; the pay popup is anchored to
     * it.
     */
    private View root;

    /**
     * Created only in pay(); the callbacks of both requests update its state.
     */
    PayPopupWindow payPopupWindow;

    /**
     * Packs the arguments into extras under the keys above and starts this screen; type must be 1
     * (Visa) or 2 (Mastercard), otherwise onCreate throws.
     */
    public static void startActivity(Context context, int type, String moneyCount,
                                     OrderItem item, String couponId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CREDITCARD_TYPE, type);
        bundle.putString(KEY_MONEY_COUNT, moneyCount);
        bundle.putSerializable(KEY_ORDERITEM, item);
        bundle.putSerializable(KEY_COUPONID, couponId);

        Intent intent = new Intent(context, CreditCardPayActivity.class);
        intent.putExtras(bundle);
        ActivityJumper.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The root view is inflated and the handler created before super.onCreate, which receives
        // root; binding the fields needs root to exist.
        root = LayoutInflater.from(this).inflate(R.layout.fragment_credit_card_pay, null);
        mCheckHandler = new CheckHandler(this);
        super.onCreate(savedInstanceState, root);
        ButterKnife.bind(this, root);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            // Any other type throws with an empty message, so the screen cannot open without a
            // known card kind.
            int type = extras.getInt(KEY_CREDITCARD_TYPE);
            switch (type) {
                case 1:
                    creditCard = CreditCard.VISA;
                    channel = "visa";
                    break;
                case 2:
                    creditCard = CreditCard.MASTER_CARD;
                    channel = "mc";
                    break;
                default:
                    throw new IllegalArgumentException("");
            }
            moneyCount = extras.getString(KEY_MONEY_COUNT);
            item = (OrderItem) extras.getSerializable(KEY_ORDERITEM);
            // The order is required here: its id is used by both requests and its currency for
            // display and payment.
            oid = item.getOid();
            moneyType = item.getPayCurrency();
            couponId = extras.getString(KEY_COUPONID);
        }

        // Card-specific CVC hint, then the button label made of the pay text, currency and amount
        // separated by spaces.
        editCVC.setHint(creditCard.cvcHintRes);
        //设置按钮支付金额显示
        button.setText(getString(R.string.pay) + " " + moneyType + " " + moneyCount);

        logoView.setImageResource(creditCard.logoRes);
        logoTip.setText(creditCard.contentRes);

        CardNumberWatcher textWatcher = new CardNumberWatcher();
        editCardNumber.addTextChangedListener(textWatcher);

        // Caps the typed card number, non-digit characters included, at 23 characters; this filter
        // array is applied further down, after the expiry setup.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(23);
        InputFilter[] cardNumberInputFilters = new InputFilter[]{lengthFilter};

        editCardExpiry.addTextChangedListener(new MonthYearWatcher());
        // Expiry takes at most 5 characters, the MM/YY form that pay() slices. The second filter
        // rejects a whole insertion if any character in it is neither a digit nor '/': returning
        // an empty string drops the typed text, returning the start..end slice keeps it, so
        // pasting 12a inserts nothing.
        editCardExpiry.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(5),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = 0; i < source.length(); i++) {
                            if (!Character.isDigit(source.charAt(i)) && '/' != source.charAt(i)) {
                                return "";
                            }
                        }
                        return source.subSequence(start, end);
                    }
                },
        });

        editCardNumber.setFilters(cardNumberInputFilters);

        // CVC accepts up to 4 characters; check() requires at least 3.
        editCVC.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4),
        });

        button.setOnClickListener(this);
    }

    /**
     * Encrypted card data produced in pay() and sent with the payment request.
     */
    private String encrypted;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button:
                // Nothing is sent until the user confirms: the dialog title shows currency and
                // amount, and the Yes button calls pay().
                if (check()) {
                    final ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
                    choiceDialog.setDialogTitle(getResources().getString(R.string.pay_confirm, moneyType, moneyCount));
                    choiceDialog.setDialogMessageVisibility(false);
                    choiceDialog.setDialogCoupleStyleSetting(getResources().getString(R.string.operation_yes), getResources().getString(R.string.operation_cancel),
                            new ChoiceDialog.DialogStyleCoupleCallback() {
                                @Override
                                public boolean onPositiveButtonClick() {
                                    pay();
                                    return false;
                                }

                                @Override
                                public boolean onNegativeButtonClick() {
                                    return false;
                                }
                            });
                    showDialogFragment(choiceDialog);
                }
                break;
            default:
                break;
        }
    }

    /**
     * check some parameter
     *
     * @return check result
     */
    private boolean check() {
        // Checks the fields in order and stops at the first bad one, marking only that field
        // invalid. The number check counts raw characters, so typed non-digits count toward the
        // 19. The expiry must be exactly 5 characters because pay() slices it as MM/YY.
        String cardNumber = editCardNumber.getText().toString();
        String cardHolder = editCardHolder.getText().toString();
        String expiry = editCardExpiry.getText().toString();
        String cvc = editCVC.getText().toString();
        if (cardNumber.length() < 19) {
            DimenUtils.markInvalid(editCardNumber);
            return false;
        }
        if (TextUtils.isEmpty(cardHolder)) {
            DimenUtils.markInvalid(editCardHolder);
            return false;
        }
        if (expiry.length() != 5) {
            DimenUtils.markInvalid(editCardExpiry);
            return false;
        }

        if (cvc.length() < 3) {
            DimenUtils.markInvalid(editCVC);
            return false;
        }
        return true;
    }

    /**
     * check order approve
     */
    private void checkOrderStatus() {
        // Requests the order by id and ignores the reply once the shared success flag is set. A
        // normal reply with a low status, or an abnormal reply not flagged not-available,
        // schedules another check after 3 s; the handler enforces the 10-request limit. A normal
        // reply whose result is not an OrderItem schedules nothing, so polling stops there.
        ApiRequests.requestOrder(new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> proxyResult) {
                if (!mCheckHandler.isOrderSuccess()) {
                    final CtApiResponse ctApiResponse = (CtApiResponse) proxyResult.getData();
                    if (ctApiResponse.isResponseNormal()) {
                        if (ctApiResponse.result instanceof OrderItem) {
                            OrderItem orderItem = (OrderItem) ctApiResponse.result;
                            // Status above 2 counts as paid: the popup switches to success, and
                            // the flag stops further polling and payment reply handling.
                            if (orderItem.getStatus() > 2) {
                                payPopupWindow.setState(PayPopupWindow.STATE.SUCCESS);
                                mCheckHandler.setOrderSuccess(true);
                            } else {
                                mCheckHandler.sendEmptyMessageDelayed(CheckHandler.REQUEST_ORDER_STATUS, 3000);
                            }
                        }
                    } else {
                        // A not-available reply ends polling without marking success or failure.
                        if (!ctApiResponse.isResponseNotAvailable()) {
                            mCheckHandler.sendEmptyMessageDelayed(CheckHandler.REQUEST_ORDER_STATUS, 3000);
                        }
                    }
                    return false;
                }
                return true;
            }
        }), oid);
    }

    /**
     * start pay
     */
    private void pay() {
        // Loading is shown only while the request is being issued; hideLoading below runs right
        // after the popup is created, not when the reply arrives.
        showLoading();
        StringBuilder sb = new StringBuilder();
        String s = editCardNumber.getText().toString();
        // Keeps digits only, so separators in the typed number are dropped; for example, "12 34"
        // becomes "1234".
        for (int i = 0; i < s.length(); i++) {
            char num = s.charAt(i);
            if (Character.isDigit(num)) {
                sb.append(num);
            }
        }
        String cardNumber = sb.toString();
        String cardHolder = editCardHolder.getText().toString();
        String expiry = editCardExpiry.getText().toString();
        String cvc = editCVC.getText().toString();

        // Expiry is MM/YY as enforced by check(): characters 0-1 give the month, and the
        // characters after the slash get a 20 prefix, so YY becomes 20YY.
        String expiryYear = "20" + expiry.substring(3);
        String expiryMonth = expiry.substring(0, 2);

        // The card is stamped with the current time and then serialised with toString for
        // encryption.
        Card card = new Card.Builder(new Date())
                .number(cardNumber)
                .cvc(cvc)
                .expiryMonth(expiryMonth)
                .expiryYear(expiryYear)
                .holderName(cardHolder)
                .build();

        // An encryption failure is only logged as a warning and does not stop the request below.
        try {
            PayEncrypter enc = new PayEncrypter(pubKey);
            encrypted = enc.encrypt(card.toString());
        } catch (EncrypterException ex) {
            LogTrack.logWarning(tag + ":" + ex.getMessage());
        }
        // 支付请求
        AdyenPayApi.payWithAdyen(new ApiProxy(new IProxyCallback() {
            // Payment result read from the reply, either an AdyenInfo directly or one parsed from
            // a fastjson JSONObject.
            private AdyenInfo info;

            @Override
            public boolean onProxyResult(ProxyResult<?> result) {
                // If polling already marked the order paid, the reply is ignored. Otherwise the
                // outcome is picked in order: code 0 with result code Authorised (any case) means
                // success. Failing that, a refusal reason is shown, then a non-empty string msg,
                // and finally a generic failure text.
                if (mCheckHandler.isOrderSuccess()) {
                    return true;
                } else {
                    CtApiResponse response = (CtApiResponse) result.getData();
                    if (result != null) {
                        if (response.result instanceof AdyenInfo) {
                            info = (AdyenInfo) response.result;
                        }
                        if (response.result instanceof JSONObject) {
                            try {
                                // A JSONObject result is re-serialised and parsed into AdyenInfo;
                                // any parse error leaves info null, so the message fallbacks
                                // apply.
                                info = JSON.parseObject(response.result.toString(), AdyenInfo.class);
                            } catch (Exception e) {
                                info = null;
                            }
                        }
                        if (info != null) {
                            if (response.code == 0) {
                                if (info.getResultCode().equalsIgnoreCase("Authorised")) {
                                    payPopupWindow.setState(PayPopupWindow.STATE.SUCCESS);
                                    mCheckHandler.setOrderSuccess(true);
                                    return false;
                                }
                            }
                            if (!TextUtils.isEmpty(info.getRefusalReason())) {
                                payPopupWindow.setFail(info.getRefusalReason());
                                return false;
                            }
                        }
                        if (response.msg instanceof String) {
                            if (!TextUtils.isEmpty(response.msg.toString())) {
                                payPopupWindow.setFail(response.msg.toString());
                                return false;
                            }
                        }
                    }
                    payPopupWindow.setFail(getString(R.string.pay_operation_pay_feedback_fail));
                    return false;
                }
            }
        }), oid, channel, IpUtils.getLocalIp(), moneyType, encrypted, couponId);
        // 显示支付界面
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup is created after the request call returns and is shown at the bottom of root
        // in loading state; the reply and poll callbacks then drive its state.
        View contentView = inflater.inflate(R.layout.popup_window_pay, null);
        payPopupWindow = new PayPopupWindow(contentView);
        hideLoading();
        payPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        payPopupWindow.setState(PayPopupWindow.STATE.LOADING);
        // When the popup calls back in success state, the success screen opens one second later
        // with the logged-in user's email, or an empty string if there is no user. This screen
        // then finishes; other states do nothing.
        payPopupWindow.setCall(new PayPopupWindow.CallBack() {
            @Override
            public void call() {
                if (payPopupWindow.getState().equals(PayPopupWindow.STATE.SUCCESS) && item != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String email = "";
                            CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
                            if (userInfo != null) {
                                email = userInfo.getEmail();
                            }
                            // 支付成功页面
                            PaySucActivity.start(CreditCardPayActivity.this, email, item, 3);
                            //退出交易页面
                            finish();
                        }
                    }, 1000);
                }
            }
        });

        // Starts polling at once; the handler spaces later checks 3 s apart.
        mCheckHandler.sendEmptyMessage(CheckHandler.REQUEST_ORDER_STATUS);
    }

    /**
     * The top-bar back button behaves like the system back key.
     */
    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    /**
     * Top bar with the back icon text on the left, the payment title in the middle and white
     * style.
     */
    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.payment);
        config.barStyle = CustomUiConfig.BarStyle.WHITE_STYLE;
        return config;
    }

    /**
     * Resources for each card kind: logo drawable, description text and CVC hint.
     */
    enum CreditCard {
        VISA(R.drawable.visa_logo, R.string.account_visa_pay_desc, R.string.account_visa_attribute_validation),
        MASTER_CARD(R.drawable.mastercard_logo, R.string.account_mastercard_pay_desc, R.string.account_mastercard_attribute_validation);

        CreditCard(int logoRes, int contentRes, int cvcHintRes) {
            this.logoRes = logoRes;
            this.contentRes = contentRes;
            this.cvcHintRes = cvcHintRes;
        }

        int logoRes;
        int contentRes;
        int cvcHintRes;
    }

    /**
     * Drives order-status polling on the Looper of the thread that created it and owns the success
     * flag read and set by both response callbacks. The activity is held weakly, so a message
     * handled after the activity is gone does nothing.
     */
    public static class CheckHandler extends Handler {
        /** request order status */
        public static final int REQUEST_ORDER_STATUS = 1;
        WeakReference<CreditCardPayActivity> activityReference;
        /** request order status count number */
        public int countRequestNumber = 0;
        private boolean isOrderSuccess = false;

        public CheckHandler(CreditCardPayActivity creditCardPayActivity) {
            activityReference = new WeakReference<>(creditCardPayActivity);
        }

        /**
         * The count rises once per check sent, so at most 10 checks run. The first runs
         * immediately and the rest at least 3 s apart, spanning at least 27 s.
         */
        public boolean isRequestNeed() {
            return countRequestNumber < 10;
        }

        public boolean isOrderSuccess() {
            return isOrderSuccess;
        }

        public void setOrderSuccess(boolean orderSuccess) {
            isOrderSuccess = orderSuccess;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityReference.get() != null) {
                CreditCardPayActivity activity = activityReference.get();
                switch (msg.what) {
                    case REQUEST_ORDER_STATUS:
                        // Once the limit is reached or payment has succeeded, pending checks are
                        // removed instead of sent.
                        if (isRequestNeed() && !isOrderSuccess) {
                            activity.checkOrderStatus();
                            countRequestNumber++;
                        } else {
                            removeMessages(REQUEST_ORDER_STATUS);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
