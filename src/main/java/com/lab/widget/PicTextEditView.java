/*
 * Edits a description made of text runs and pictures as a vertical stack of child views, with text
 * edits alternating with image views, and turns the stack back into one string. renderDescription
 * parses tags such as [P003] out of the stored text and looks each number up in the picture list.
 * getContent writes fresh tags numbered in layout order and collects the matching remote URLs,
 * which getPictures then returns. pickImage records which text edit had focus and where its cursor
 * was, and insertImage later uses that state to split the text around a new picture, which it
 * uploads through the object storage service. An activity must be set first, since most steps stop
 * when none is held, and uploads cast it to TripDescriptionActivity.
 */
package com.lab.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordetia.apiservice.ServiceInfoApi;
import com.tordetia.business.tripservice.TripDescriptionActivity;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.component.choicedialog.MultiItem;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.BaseActivity;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.utils.ListUtils;
import com.lab.utils.ToastUtils;
import com.lab.utils.imageupload.imp.OssService;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PicTextEditView extends LinearLayout implements ImageSelectView.OnImageClickdCallback {
    /**
     * Remote URLs of the pictures, rebuilt on each getContent call in the same order as the tags
     * it writes, and empty until getContent has run.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();

    /**
     * The text edit that had focus when pickImage ran; together with the child index and cursor
     * offset below, insertImage reads all three to decide where the picture goes.
     */
    private TextEditSplitView focusedEdit;
    private int focusedIndex;
    private int cursorPosition;

    /**
     * Without a service, uploadImage asks the activity for a token instead of uploading.
     */
    private OssService ossService;

    /**
     * Passed with the image file to build the storage object key for each upload.
     */
    private String uid;

    /**
     * Held softly so the view does not keep the activity alive; getActivity returns null once the
     * reference is cleared or before setActivity is called.
     */
    private SoftReference<BaseActivity> activityRef;

    private ContentChangeCallBack contentChangeCallBack;

    /**
     * Receives the total picture count after an insert or removal, and the total character count
     * after every text change in any edit.
     */
    public interface ContentChangeCallBack{
        void onImageCountChanged(int imagecount);

        void onTextCountChanged(int textCount);
    }

    /**
     * Remote URLs of pictures the user deleted, which are sent to the server only when
     * deletePendingImages runs.
     */
    private List<String> pendingDeleteUrls = new ArrayList<>();

    public PicTextEditView(Context context) {
        super(context);
        initView();
    }

    public PicTextEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PicTextEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOssService(OssService service) {
        ossService = service;
    }

    public void setUid(String userId) {
        uid = userId;
    }

    /**
     * Attaches the length guard that every text edit created by this view receives.
     */
    private void addTextLimitWatcher(EditText editText){
         TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    int nSelStart = editText.getSelectionStart();
                    int nSelEnd = editText.getSelectionEnd();
                    // Counts characters across all text edits, not just this one, so the 7500
                    // limit applies to the whole description.
                    int sumCount = getTextCount();

                    if (null != contentChangeCallBack){
                        // The limit is only enforced while a callback is registered; over it, one
                        // character before the cursor is removed, e.g. with the cursor at offset
                        // 10 the range 9..10 is deleted.
                        boolean shouldDelete = sumCount > 7500;
                        contentChangeCallBack.onTextCountChanged(sumCount);
                        if (shouldDelete ){
                            editable.delete(nSelStart - 1, nSelEnd);
                            editText.setTextKeepState(editable);
                        }
                    }
                }catch (Exception e){
                    // Any exception here is logged and the edit is left as it is.
                    LogTrack.logError(e.toString());
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    public void setActivity(BaseActivity activity) {
        activityRef = new SoftReference<>(activity);
    }

    public BaseActivity getActivity() {
        return (null == activityRef || null == activityRef.get()) ? null : activityRef.get();
    }

    /**
     * Empty text gives a single hinted text edit, and anything else is parsed into text and image
     * children. Children already present are not removed, so this belongs on an empty view.
     */
    public void setDescription(String desc, String mainPic, List<String> picList) {
        if (TextUtils.isEmpty(desc)) {
            TextEditSplitView textEditSplit = new TextEditSplitView(getContext());
            textEditSplit.setHint(R.string.trip_attribute_description_desc_2);
            textEditSplit.setHintTextColor(getContext().getResources().getColor(R.color.ganshi_ded8d7));
            addView(textEditSplit);
            addTextLimitWatcher(textEditSplit);
        } else {
            renderDescription(desc, mainPic, picList);
        }
    }

    private void renderDescription(String desc, String mainPic, List<String> picList) {
        // Nothing is rendered without an activity, because the child views are built with it as
        // their context.
        if (null == getActivity()) return;

        // The non-greedy group stops at the first closing bracket, so "ab[P000]cd[P001]" yields
        // text ab, image 0, text cd and image 1.
        Pattern pattern = Pattern.compile("\\[P(.*?)\\]");
        Matcher matcher = pattern.matcher(desc);
        int index = 0;
        while (matcher.find()) {
            int start = matcher.start();
            // Text between the end of the previous tag and the start of this one, which is empty
            // when two tags touch.
            String temp = desc.substring(index, start);
            index = matcher.end();

            if (!TextUtils.isEmpty(temp)) {
                TextEditSplitView editSplit = new TextEditSplitView(getActivity());
                editSplit.setText(temp);
                addView(editSplit);
                addTextLimitWatcher(editSplit);
            }

            String picIndex = matcher.group(1);
            LogTrack.logDebugWithTag("PicTextEditView", "url: " + picIndex);

            // For example, [P003] gives group 003, which parses to 3 and is looked up in picList.
            // A number that fails to parse falls back to index 0, and one outside the list still
            // adds an image view, but with nothing loaded.
            if (!TextUtils.isEmpty(picIndex)) {
                ImageSelectView view = new ImageSelectView(getActivity());
                int i = 0;
                try {
                    i = Integer.parseInt(picIndex);
                } catch (Exception ignore) {
                }
                if (ListUtils.isValidIndex(i, picList)) {
                    String pic = picList.get(i);
                    view.loadImage(pic, true);
                    // The picture equal to mainPic starts out selected.
                    if (picList.get(i).equals(mainPic)) {
                        view.setSelected(true);
                    }
                }
                view.setOnImageClickdCallback(this);

                // Adjacent tags would place two images side by side, so an empty text edit goes
                // between them to give the user somewhere to type.
                if (getChildAt(getChildCount() - 1) instanceof ImageSelectView) {
                    TextEditSplitView textEditSplit = new TextEditSplitView(getActivity());
                    addView(textEditSplit);
                    addTextLimitWatcher(textEditSplit);
                }
                addView(view);
            }

        }

        // Text after the last tag, or the whole string when it has no tags, becomes the final
        // edit.
        if (index < desc.length()) {
            TextEditSplitView editSplit = new TextEditSplitView(getActivity());
            editSplit.setText(desc.substring(index, desc.length()));
            addTextLimitWatcher(editSplit);
            addView(editSplit);
        }


        // Ensures the stack starts with a text edit so text can be typed above a leading picture;
        // the block below does the same for the end of the stack.
        int childCount = getChildCount();
        if (childCount == 0 || getChildAt(0) instanceof ImageSelectView) {
            TextEditSplitView textEditSplit = new TextEditSplitView(getActivity());
            addTextLimitWatcher(textEditSplit);
            addView(textEditSplit, 0);
        }

        childCount = getChildCount();
        if (childCount > 0 && getChildAt(childCount - 1) instanceof ImageSelectView) {
            TextEditSplitView textEditSplit = new TextEditSplitView(getActivity());
            addTextLimitWatcher(textEditSplit);
            addView(textEditSplit, childCount);
        }
    }

    /**
     * Concatenates text edits as they stand and replaces each uploaded image with a tag numbered
     * from 0 in layout order, so "ab", an image and "cd" give "ab[P000]cd". Images without a
     * remote URL are left out of both the string and the picture list.
     */
    public String getContent() {
        pictureUrls.clear();
        StringBuilder sb = new StringBuilder();
        int count = getChildCount();
        int picIndex = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child instanceof TextEditSplitView) {
                TextEditSplitView textEditSplit = (TextEditSplitView) child;
                String content = textEditSplit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    sb.append(content);
                }
            } else if (child instanceof ImageSelectView) {
                ImageSelectView imageSelectView = (ImageSelectView) child;
                if (!TextUtils.isEmpty(imageSelectView.getRemoteUrl())) {
                    sb.append(buildPicTag(picIndex));
                    pictureUrls.add(imageSelectView.getRemoteUrl());
                    picIndex += 1;
                }
            }
        }

        return sb.toString();
    }

    /**
     * Pads the number to three digits: index 3 gives [P003] and 12 gives [P012], while 100 or more
     * gets a single leading zero, e.g. [P0100].
     */
    private String buildPicTag(int index) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[").append("P");
        if (index < 10) {
            stringBuilder.append("00");
            stringBuilder.append(index);
        } else {
            stringBuilder.append("0");
            stringBuilder.append(index);
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the list built by the latest getContent call, so getContent has to run first.
     */
    public ArrayList<String> getPictures() {
        return pictureUrls;
    }

    /**
     * Stops at the first image view that reports it is still uploading.
     */
    public boolean hasUploadingImage() {
        boolean hasUploading = false;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof ImageSelectView) {
                if (((ImageSelectView) getChildAt(i)).isUpdating()) {
                    hasUploading = true;
                    break;
                }
            }
        }
        return hasUploading;
    }

    /**
     * Shows a notice once nine pictures are present. Otherwise the chooser opens only when a text
     * edit holds focus, after its index and cursor are stored for insertImage; with focus
     * elsewhere the call does nothing.
     */
    public void pickImage() {
        if (null == getActivity()) {
            return;
        }
        int childCount = getChildCount();
        int picCount = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof ImageSelectView) {
                picCount++;
            }
        }

        if (picCount >= 9) {
            //图片最大张数
            new AlertDialog.Builder(getActivity())
                    .setMessage(getContext().getString(R.string.operation_upload_photo_limit_1, 9))
                    .setPositiveButton(R.string.operation_ok_2, null)
                    .show();
        } else {
            View foucs = findFocus();
            if (foucs != null && foucs instanceof TextEditSplitView) {
                focusedEdit = (TextEditSplitView) foucs;
                LogTrack.logDebug(" not null=" + focusedEdit);
                focusedIndex = indexOfChild(focusedEdit);
                cursorPosition = focusedEdit.getSelectionStart();

                EasyImage.openChooser(getActivity(), "", true);
            }
        }

    }

    public int getImageCount(){
        int childCount = getChildCount();
        int picCount = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof ImageSelectView) {
                picCount++;
            }
        }
        return picCount;
    }

    /**
     * Counts characters of the text edits only; pictures add nothing to the total.
     */
    public int getTextCount(){
        int childCount = getChildCount();
        int textCount = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof TextEditSplitView) {
                textCount += ((TextEditSplitView)getChildAt(i)).length();
            }
        }
        return textCount;
    }

    /**
     * Requires TripDescriptionActivity as the host for its loading indicator and token request.
     * With no storage service set, only a token is requested, although insertImage still places
     * the view. A failed upload removes the view again, and a successful one loads the remote URL
     * into it.
     */
    private void uploadImage(final ImageSelectView view, File imageFile) {
        if (null == getActivity()) return;

        final TripDescriptionActivity tripDescriptionActivity = (TripDescriptionActivity) getActivity();

        if (null == ossService) {
            tripDescriptionActivity.requestImageToken();
        } else {
            tripDescriptionActivity.showLoading();
            ossService.uploadImage(OssService.generateObjectKey(uid, imageFile), imageFile.getAbsolutePath(), new OssService.UploadCallback() {
                @Override
                public void onFailure(String errorMessage) {
                    tripDescriptionActivity.hideLoading();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.showToast(errorMessage);
                    }
                    removeImageView(view);
                }

                @Override
                public void onSuccess(String url) {
                    tripDescriptionActivity.hideLoading();
                    view.loadImage(url, false);
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }

    /**
     * Builds the image view and starts its upload before placing it, then positions it using the
     * focus state saved by pickImage.
     */
    public void insertImage(Bitmap bp, File imageFile) {
        if (getActivity() == null) {
            return;
        }

        ImageSelectView view = new ImageSelectView(getContext());
        view.setOnImageClickdCallback(this);
        view.setImageBitmap(bp);

        uploadImage(view, imageFile);

        // 默认选中第一张
        int childCount = getChildCount();
        // The first picture in the stack is selected by default.
        boolean firstImage = true;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof ImageSelectView) {
                firstImage = false;
                break;
            }
        }
        if (firstImage) {
            view.setSelected(true);
        }

        // 没有光标则不插入
        if (null == focusedEdit) {
            // If no edit was captured, this falls back to the child at the stored index; if that
            // child is not a text edit, the method returns without placing the view.
            View currentView = getChildAt(focusedIndex);
            if (currentView instanceof TextEditSplitView) {
                focusedEdit = (TextEditSplitView) currentView;
            } else {
                return;
            }
        }

        Editable text = focusedEdit.getText();

        // With the cursor at the start, the picture goes before the focused edit and a new empty
        // edit goes before the picture, so [E0] becomes [new, picture, E0] and the stack still
        // starts with text.
        if (cursorPosition == 0) {
            addView(view, focusedIndex);

            TextEditSplitView textEditSplit = new TextEditSplitView(getActivity());
            addTextLimitWatcher(textEditSplit);
            addView(textEditSplit, focusedIndex);
        } else if (cursorPosition >= text.length()) {
            boolean isEnd = focusedIndex == getChildCount() - 1;
            boolean isMiddle = false;
            if (!isEnd) {
                isMiddle = getChildAt(focusedIndex + 1) instanceof ImageSelectView;
            }

            addView(view, focusedIndex + 1);

            if (isEnd) {
                TextEditSplitView textEditSplit = new TextEditSplitView(getActivity());
                addTextLimitWatcher(textEditSplit);
                addView(textEditSplit, getChildCount());
            } else if (isMiddle) {
                TextEditSplitView textEditSplit = new TextEditSplitView(getActivity());
                addTextLimitWatcher(textEditSplit);
                addView(textEditSplit, focusedIndex + 2);
            }
        } else {
            // With the cursor inside the text, the text is split: "helloworld" with the cursor at
            // 5 keeps "hello" in place and moves "world" into a new edit after the picture.
            TextEditSplitView newEdit = new TextEditSplitView(getActivity());
            newEdit.setText(text.subSequence(cursorPosition, text.length()));
            addTextLimitWatcher(newEdit);

            addView(view, focusedIndex + 1);
            addView(newEdit, focusedIndex + 2);

            // The focused edit is trimmed only after its tail has been copied into the new edit.
            focusedEdit.setText(text.subSequence(0, cursorPosition));
        }

        if (null != contentChangeCallBack){
            contentChangeCallBack.onImageCountChanged(getImageCount());
        }

    }

    /**
     * When the picture sits between two text edits, their texts are joined into the first and the
     * second is removed, so "ab", picture, "cd" becomes one edit "abcd". A picture at either end,
     * or one not in the layout (index -1), is removed without merging.
     */
    private void removeImageView(ImageSelectView view) {
        int index = indexOfChild(view);
        if (index > 0 && index < getChildCount() - 1) {
            View after = getChildAt(index + 1);
            View before = getChildAt(index - 1);

            if (after instanceof TextEditSplitView && before instanceof TextEditSplitView) {
                ((TextEditSplitView) before).setText(((TextEditSplitView) before).getText().toString() + ((TextEditSplitView) after).getText().toString());
                removeView(after);
            }
        }
        removeView(view);
        if (null != contentChangeCallBack) {
            contentChangeCallBack.onImageCountChanged(getImageCount());
        }
    }

    @Override
    public void onImageSelected(ImageSelectView view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof ImageSelectView) {
                ((ImageSelectView) child).setSelected(false);
            }
        }
        view.setSelected(true);
    }

    @Override
    public void onImageClick(final ImageSelectView imageSelectView) {

        if (null == getActivity()) return;

        final ChoiceDialog dialog = ChoiceDialog.getInstance();
        dialog.setDialogTitleVisibility(false);
        List<MultiItem> multiItemList = new ArrayList<>();

        MultiItem deleteItem = new MultiItem(ResHelper.getString(R.string.operation_delete));
        multiItemList.add(deleteItem);
        MultiItem cancelItem = new MultiItem(ResHelper.getString(R.string.operation_cancel));
        multiItemList.add(cancelItem);
        dialog.setDialogMessageVisibility(false);
        dialog.setDialogMultiStyleSetting(multiItemList, new ChoiceDialog.DialogStyleMultiCallback() {
            @Override
            public boolean onMultiItemClick(MultiItem multiItem, int position) {
                dialog.dismiss();
                if (0 == position) {
                    imageSelectView.recycleBitmap();
                    removeImageView(imageSelectView);

                    if (!TextUtils.isEmpty(imageSelectView.getRemoteUrl())) {
                        pendingDeleteUrls.add(imageSelectView.getRemoteUrl());
                    }
                    return true;
                }
                return false;
            }
        });

        getActivity().showDialogFragment(dialog);
    }

    /**
     * Issues one delete request per queued URL, and the callback ignores each result.
     */
    public void deletePendingImages() {
        if (null == getActivity() || pendingDeleteUrls.isEmpty()) return;

        ApiProxy apiProxy = new ApiProxy(new IProxyCallback() {
            @Override
            public boolean onProxyResult(ProxyResult<?> proxyResult) {
                return false;
            }
        });
        for (String url : pendingDeleteUrls) {
            ServiceInfoApi.deleteImage(apiProxy, url);
        }
    }

    public ContentChangeCallBack getmContentChangeCallBack() {
        return contentChangeCallBack;
    }

    public void setmContentChangeCallBack(ContentChangeCallBack mContentChangeCallBack) {
        this.contentChangeCallBack = mContentChangeCallBack;
    }
}
