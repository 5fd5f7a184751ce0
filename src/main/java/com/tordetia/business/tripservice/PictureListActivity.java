/*
 * Shows a list of pictures full screen in a swipeable pager, each page with its description, and
 * returns the list, edited or trimmed, as the activity result. Callers start it for a result with
 * the list, a start index and an edit flag. When editing is allowed, the top-bar trash button
 * deletes the current picture after confirmation, and tapping a page opens an editor for its
 * description. The activity and the nested adapter share one list object, so removals and new
 * descriptions made through the adapter are what the result and the saved state carry. The
 * isOnEdit flag, set by the adapter, lets the back key close the editor instead of leaving.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.component.choicedialog.ChoiceDialog;
import com.tordetia.service.R;
import com.tordetia.util.ResHelper;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.KeyboardUtils;
import com.lab.widget.CTViewPager;
import com.lab.widget.WordCountView;
import com.lab.widget.photoview.PhotoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PictureListActivity extends CustomUiFragmentActivity {
    public static final String KEY_PICTURE_LIST = "KEY_PICTURE_LIST";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_CAN_EDIT = "key_can_edit";
    private static final String CAN_SCROLL = "can_scroll";
    /**
     * The single list the adapter also holds, so its size drives both the page count and the title
     * counter.
     */
    ArrayList<PictureDescription> mPictureDescriptionList = new ArrayList<>();
    @Bind(R.id.ct_view_pager)
    CTViewPager mCtViewPager;
    private PictureAdapter mPictureAdapter;
    private int position;
    /**
     * True while a page's description editor is open; it decides whether the back key closes the
     * editor or goes through normal key handling.
     */
    private boolean isOnEdit = false;
    /**
     * Read directly by the adapter to decide whether pages show edit affordances and accept taps,
     * and by initCustomUiConfig to decide whether a trash icon appears.
     */
    private boolean canEdit = false;

    /**
     * The list is put as a parcelable array list, so the element type must be Parcelable for the
     * activity to read it back with getParcelableArrayListExtra.
     */
    public static void launchPictureView(Activity context, ArrayList<PictureDescription> pictureDescriptionList, int position, boolean canEdit, int code) {
        Intent intent = new Intent(context, PictureListActivity.class);
        intent.putParcelableArrayListExtra(KEY_PICTURE_LIST, pictureDescriptionList);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CAN_EDIT, canEdit);
        ActivityJumper.startActivityForResult(context, intent, code);
    }

    /**
     * Same extras as the Activity variant, but the result is delivered to the given fragment's
     * onActivityResult.
     */
    public static void launchPictureView(Fragment fragment, ArrayList<PictureDescription> pictureDescriptionList, int position, boolean canEdit, int code) {
        Intent intent = new Intent(fragment.getContext(), PictureListActivity.class);
        intent.putParcelableArrayListExtra(KEY_PICTURE_LIST, pictureDescriptionList);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CAN_EDIT, canEdit);
        fragment.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // A saved list takes priority over the intent list, so deletions and edited descriptions
        // survive recreation; the position and edit flag always come from the intent.
        if (null != savedInstanceState && savedInstanceState.containsKey(KEY_PICTURE_LIST)) {
            List<PictureDescription> savedList = savedInstanceState.getParcelableArrayList(KEY_PICTURE_LIST);
            mPictureDescriptionList.addAll(savedList);
        } else if (intent.hasExtra(KEY_PICTURE_LIST)) {
            List<PictureDescription> pictureDescriptionList = getIntent().getParcelableArrayListExtra(KEY_PICTURE_LIST);
            mPictureDescriptionList.addAll(pictureDescriptionList);

        }
        // List, position and canEdit are filled in before the base onCreate, so they are already
        // set if the base class builds the view or top bar during that call.
        if (intent.hasExtra(KEY_POSITION)) {
            position = intent.getIntExtra(KEY_POSITION, 0);
        }
        if (intent.hasExtra(KEY_CAN_EDIT)) {
            canEdit = intent.getBooleanExtra(KEY_CAN_EDIT, false);
        }
        super.onCreate(savedInstanceState, R.layout.ct_layout_view_pager);
        // The scroll lock is restored only on recreation; on a first launch the pager keeps its
        // own default.
        if (null != savedInstanceState) {
            boolean canScroll = savedInstanceState.getBoolean(CAN_SCROLL, true);
            mCtViewPager.setCanScroll(canScroll);
        }

        mCtViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in the top bar in step with swiping.
                updateCurrentTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateCurrentTitle(int position) {
        // Shows a one-based index over the count, clamped so it never exceeds the count; for
        // example index 2 of 5 gives 3/5, and if a page at index 2 was just deleted from 3 leaving
        // 2, min(3, 2) gives 2/2. An empty list shows 0/0.
        mTopbarMiddleArea.setText(Math.min(position + 1, mPictureDescriptionList.size()) + "/" + mPictureDescriptionList.size());
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The adapter receives the same list object, not a copy, so removePage changes
        // mPictureDescriptionList as well.
        mPictureAdapter = new PictureAdapter(mPictureDescriptionList, this);
        mCtViewPager.setAdapter(mPictureAdapter);
        // The pager must already have its adapter here, otherwise jumping to the start position
        // would have no pages to select.
        mCtViewPager.setCurrentItem(position);
        mCtViewPager.setOffscreenPageLimit(0);
        updateCurrentTitle(position);
        initTopbar();

    }

    private void initTopbar() {
        mTopbar.setBackgroundColor(ResHelper.getColor2(R.color.ct_alpha_black));
        mTopbarBottomLine.setVisibility(View.GONE);
        mTopbarLeftArea.setTextColor(ResHelper.getColor2(R.color.ct_white));
        mTopbarRightArea.setTextColor(ResHelper.getColor2(R.color.ct_white));
        mTopbarMiddleArea.setTextColor(ResHelper.getColor2(R.color.ct_white));
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every exit, whether by the back key or the top-bar back icon, sets the result before
        // finishing, so the caller always gets RESULT_OK with the current list.
        saveAction();
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        ChoiceDialog choiceDialog = ChoiceDialog.getInstance();
        choiceDialog.setDialogTitleVisibility(false);
        choiceDialog.setDialogMessage(getResources().getString(R.string.trip_photo_operate_delet_confirm));
        choiceDialog.setDialogCoupleStyleSetting(getResources().getString(R.string.operation_yes), getResources().getString(R.string.operation_cancel),
                new ChoiceDialog.DialogStyleCoupleCallback() {

                    @Override
                    public boolean onPositiveButtonClick() {
                        // The index is read when the user confirms, not when the dialog opens, and
                        // is checked against the size before removing.
                        int i = mCtViewPager.getCurrentItem();
                        if (i < mPictureDescriptionList.size()) {
                            mPictureAdapter.removePage(i);
                        }
                        return false;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return false;
                    }
                });
        showDialogFragment(choiceDialog);
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        config.coverTopbar = true;
        config.leftText = getString(R.string.back_icon);
        // Without edit permission the right area gets no text, so no trash icon is offered.
        if (canEdit) {
            config.rightText = getString(R.string.trash_icon);
        }
        return config;
    }

    private void saveAction() {

        Intent intent = new Intent();
        // Returns the list under the same key used for input, so the caller reads results with the
        // key it launched with.
        intent.putExtra(KEY_PICTURE_LIST, mPictureDescriptionList);
        setResult(Activity.RESULT_OK, intent);
    }

    private boolean isViewPagerActive() {
        return (mCtViewPager != null);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The pager field is bound in initView, so it may be null if state is saved before
        // binding; then only the list is stored.
        if (isViewPagerActive()) {
            outState.putBoolean(CAN_SCROLL, mCtViewPager.isCanScroll());
        }
        outState.putParcelableArrayList(KEY_PICTURE_LIST, mPictureDescriptionList);
        super.onSaveInstanceState(outState);
    }

    static class PictureAdapter extends PagerAdapter {
        /**
         * Page views keyed by adapter position, filled in instantiateItem and looked up by
         * hideKeyboard to reach an open editor.
         */
        private SparseArrayCompat<View> mViewArrays = new SparseArrayCompat<>();
        private List<PictureDescription> pictureDescriptions;
        /**
         * A weak reference keeps the adapter from holding the activity alive; each use checks or
         * fetches it again.
         */
        private WeakReference<PictureListActivity> activityWeakReference;

        public PictureAdapter(List<PictureDescription> pictureDescriptionList, PictureListActivity pictureListActivity) {
            pictureDescriptions = pictureDescriptionList;
            activityWeakReference = new WeakReference<>(pictureListActivity);
        }

        /**
         * Removes the entry from the shared list, refreshes the pager, then recomputes the title
         * from the pager's current item, which updateCurrentTitle clamps to the new size.
         */
        public void removePage(int position) {
            pictureDescriptions.remove(position);
            notifyDataSetChanged();
            if (isContextValid()) {
                PictureListActivity pictureListActivity = activityWeakReference.get();
                pictureListActivity.updateCurrentTitle(pictureListActivity.mCtViewPager.getCurrentItem());
            }
        }

        @Override
        public int getCount() {
            // Counts the activity's list, which is the same object as pictureDescriptions; once
            // the activity has been collected the pager sees zero pages.
            return isContextValid() ? activityWeakReference.get().mPictureDescriptionList.size() : 0;
        }

        private boolean isContextValid() {
            return null != activityWeakReference && null != activityWeakReference.get();
        }


        /**
         * The description text is always shown; the edit hint and edit button appear only when
         * editing is allowed and the description is empty, so a filled description hides them.
         */
        private void bindDescriptionView(PictureDescription pictureDescription, View view) {

            View editAction = ButterKnife.findById(view, R.id.edit_action);
            View editHint = ButterKnife.findById(view, R.id.description_hint);

            TextView descriptionView = (TextView) ButterKnife.findById(view, R.id.tv_description);
            descriptionView.setText(pictureDescription.getDescription());

            PictureListActivity activity = activityWeakReference.get();
            if (activity.canEdit && TextUtils.isEmpty(pictureDescription.getDescription())) {
                editHint.setVisibility(View.VISIBLE);
                editAction.setVisibility(View.VISIBLE);
            } else {
                editAction.setVisibility(View.GONE);
                editHint.setVisibility(View.GONE);
            }
        }

        /**
         * Wires the edit controls only for editable lists; in read-only mode taps on the edit
         * layout do nothing.
         */
        private void setDescriptionViewListener(final PictureDescription pictureDescription, View view, final int position) {

            final View mEditBlock = ButterKnife.findById(view, R.id.edit_block);
            final WordCountView imageDescription = (WordCountView) ButterKnife.findById(view, R.id.image_description);
            imageDescription.setText(pictureDescription.getDescription());
            View hideKeyboard = ButterKnife.findById(view, R.id.hide_keyboard);
            View editLayout = ButterKnife.findById(view, R.id.edit_layout);
            final EditText editText = imageDescription.getEditView();
            final PictureListActivity activity = activityWeakReference.get();
            if (activity.canEdit) {
                editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marking the activity as editing before showing the block is what makes
                        // the back key route to hideKeyboard instead of finishing.
                        if (isContextValid()) {
                            activityWeakReference.get().setOnEdit(true);
                        }
                        mEditBlock.setVisibility(View.VISIBLE);
                        KeyboardUtils.showKeyboard(activity, editText);
                    }
                });

                hideKeyboard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page's own position is captured here, so the close button always
                        // commits the page it belongs to.
                        hideKeyboard(position);
                    }
                });
            }
        }

        /**
         * Closes a page's editor: clears the editing flag, copies the typed text into the shared
         * PictureDescription, hides the keyboard and block, then rebinds so the hint and edit
         * button follow the new text. Does nothing for a position with no stored view.
         */
        public void hideKeyboard(int position) {
            if (mViewArrays.indexOfKey(position) >= 0) {
                View view = mViewArrays.get(position);
                PictureDescription pictureDescription = pictureDescriptions.get(position);
                View mEditBlock = ButterKnife.findById(view, R.id.edit_block);
                WordCountView imageDescription = (WordCountView) ButterKnife.findById(view, R.id.image_description);
                EditText editText = imageDescription.getEditView();
                if (isContextValid()) {
                    activityWeakReference.get().setOnEdit(false);
                }

                // Writing into the list element is what makes the new description part of the
                // result and the saved state.
                pictureDescription.setDescription(imageDescription.getContent());
                KeyboardUtils.hideKeyboard(activityWeakReference.get(), editText);
                mEditBlock.setVisibility(View.GONE);
                bindDescriptionView(pictureDescription, view);
            }
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = null;
            // When the activity is gone, no view is inflated and null is returned.
            if (isContextValid()) {
                PictureDescription pictureDescription = pictureDescriptions.get(position);
                PictureListActivity activity = activityWeakReference.get();
                view = LayoutInflater.from(activity).inflate(R.layout.ct_layout_image, container, false);
                PhotoView photoView = (PhotoView) ButterKnife.findById(view, R.id.picture);

                ImageLoaderUtils.displayPlaceholder(pictureDescription.getUrl(), photoView, null);

                // 图片描述
                bindDescriptionView(pictureDescription, view);
                // 图片编辑
                setDescriptionViewListener(pictureDescription, view, position);
                // Pages are added with full width and height so the photo fills the pager.
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Stored so hideKeyboard can later find this page's editor by position.
                mViewArrays.put(position, view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return pictureDescriptions.contains((View) object) ? pictureDescriptions.indexOf((View) object) : POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the page view itself as the key
            // object.
            return view == object;
        }
    }

    public void setOnEdit(boolean onEdit) {
        isOnEdit = onEdit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // While an editor is open, back commits and closes the current page's editor and is
        // consumed; otherwise the base class handles the key, which can lead to onBackPressed and
        // the result being set.
        if (KeyEvent.KEYCODE_BACK == keyCode && isOnEdit) {
            int position = mCtViewPager.getCurrentItem();
            mPictureAdapter.hideKeyboard(position);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
