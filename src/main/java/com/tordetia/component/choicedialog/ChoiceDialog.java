/*
 * Dialog fragment configured by setter calls before it is shown; onCreateView reads the fields
 * they fill once, to set texts and visibility and to wire clicks. Which of the three styles
 * appears follows from what was set: a non-null positive or negative text shows that button, and a
 * non-null item list shows the list. Every click handler passes the event to the stored callback
 * and dismisses only when the callback returns false.
 */
package com.tordetia.component.choicedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordetia.service.R;
import com.lab.adapter.BaseHolderView;
import com.lab.adapter.HolderViewAdapter;
import com.lab.adapter.IAdapterData;
import com.lab.component.common.BaseDialogFragment;

import java.util.List;

/**
 * 通用选择对话框: 标题 + 内容, 下方为单按钮 / 双按钮 / 列表三种样式之一.
 * 回调返回 false 时对话框自行关闭.
 */
public class ChoiceDialog extends BaseDialogFragment {

    /**
     * Return true to keep the dialog open after the click, or false to let it close.
     */
    public interface DialogStyleSingleCallback {
        boolean onPositiveButtonClick();
    }

    /**
     * Extends the single-button callback, so one object handles both buttons.
     */
    public interface DialogStyleCoupleCallback extends DialogStyleSingleCallback {
        boolean onNegativeButtonClick();
    }

    public interface DialogStyleMultiCallback {
        boolean onMultiItemClick(MultiItem multiItem, int position);
    }

    /**
     * Read only in onCreateView, so setters called after the view exists do not change what is
     * shown.
     */
    private String mTitle;
    private String mMessage;
    /**
     * The title, its divider and the message are shown unless hidden explicitly.
     */
    private boolean mTitleVisible = true;
    private boolean mTitleDividerVisible = true;
    private boolean mMessageVisible = true;
    private String mPositiveText;
    private String mNegativeText;
    private DialogStyleSingleCallback mButtonCallback;
    private List<MultiItem> mMultiItems;
    private DialogStyleMultiCallback mMultiCallback;

    /**
     * Returns a new dialog on each call; no state is shared between instances.
     */
    public static ChoiceDialog getInstance() {
        return new ChoiceDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window's own title bar, since the layout draws its own title view.
        setStyle(STYLE_NO_TITLE, R.style.choiceDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.choice_dialog, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.choice_dialog_title);
        title.setText(mTitle);
        title.setVisibility(mTitleVisible ? View.VISIBLE : View.GONE);
        // The divider shows only when both the title and the divider are visible, so hiding the
        // title also hides the divider.
        rootView.findViewById(R.id.choice_dialog_title_divider)
                .setVisibility(mTitleVisible && mTitleDividerVisible ? View.VISIBLE : View.GONE);
        TextView message = (TextView) rootView.findViewById(R.id.choice_dialog_message);
        message.setText(mMessage);
        message.setVisibility(mMessageVisible ? View.VISIBLE : View.GONE);

        TextView positive = (TextView) rootView.findViewById(R.id.choice_dialog_positive);
        positive.setText(mPositiveText);
        // A null text hides the button, which is how the list style ends up with no buttons.
        positive.setVisibility(mPositiveText == null ? View.GONE : View.VISIBLE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mButtonCallback.onPositiveButtonClick()) {
                    dismiss();
                }
            }
        });
        TextView negative = (TextView) rootView.findViewById(R.id.choice_dialog_negative);
        negative.setText(mNegativeText);
        negative.setVisibility(mNegativeText == null ? View.GONE : View.VISIBLE);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored callback is treated as the two-button type;
                // setDialogCoupleStyleSetting is the only setter that fills mNegativeText and so
                // makes this button visible.
                if (!((DialogStyleCoupleCallback) mButtonCallback).onNegativeButtonClick()) {
                    dismiss();
                }
            }
        });

        ListView listView = (ListView) rootView.findViewById(R.id.choice_dialog_list);
        // Without items the list is hidden, leaving only the button styles.
        if (mMultiItems == null) {
            listView.setVisibility(View.GONE);
        } else {
            HolderViewAdapter adapter = new HolderViewAdapter(getActivity(), mMultiItems, MultiItemHolderView.class);
            adapter.setHolderViewCallback(new HolderViewAdapter.HolderViewCallback() {
                @Override
                public void onHolderViewInvalidate(BaseHolderView holderView, int position) {
                    MultiItemHolderView itemView = (MultiItemHolderView) holderView;
                    // Every row but the last gets a bottom line: with 3 items, positions 0 and 1
                    // show it and position 2 does not.
                    itemView.showBottomLine(position < mMultiItems.size() - 1);
                    itemView.setCallback(new MultiItemHolderView.Callback() {
                        @Override
                        public void onMultiItemClick(IAdapterData itemData, int itemPosition) {
                            // Receives the row's data, cast back to MultiItem, together with its
                            // position.
                            if (!mMultiCallback.onMultiItemClick((MultiItem) itemData, itemPosition)) {
                                dismiss();
                            }
                        }
                    });
                }
            });
            listView.setAdapter(adapter);
        }
        return rootView;
    }

    public void setDialogTitle(String title) {
        mTitle = title;
    }

    public void setDialogTitleVisibility(boolean visible) {
        mTitleVisible = visible;
    }

    public void setDialogTitleDividerVisibility(boolean visible) {
        mTitleDividerVisible = visible;
    }

    public void setDialogMessage(String message) {
        mMessage = message;
    }

    public void setDialogMessageVisibility(boolean visible) {
        mMessageVisible = visible;
    }

    /**
     * Stores the callback for the positive button only; the text decides whether that button
     * appears.
     */
    public void setDialogSingleStyleSetting(String positiveText, DialogStyleSingleCallback callback) {
        mPositiveText = positiveText;
        mButtonCallback = callback;
    }

    public void setDialogCoupleStyleSetting(String positiveText, String negativeText, DialogStyleCoupleCallback callback) {
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mButtonCallback = callback;
    }

    /**
     * The same list object is handed to the adapter, so the rows shown are whatever it holds when
     * the view is created.
     */
    public void setDialogMultiStyleSetting(List<MultiItem> multiItems, DialogStyleMultiCallback callback) {
        mMultiItems = multiItems;
        mMultiCallback = callback;
    }
}
