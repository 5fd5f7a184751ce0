/*
 * Shows a service's pictures in a three-column grid whose items can be reordered by long-press
 * drag, and hands uploading to TripEditPicPresenter. The presenter reports back through the
 * TripEditPicView methods: loading and progress dialogs, plus addPictureDescription for each
 * finished picture. The arguments carry the ServiceInfo and, optionally, file paths to upload.
 * onCreate passes these to the presenter, initView builds the adapter, and initData starts the
 * upload. Leaving the page copies the first picture's URL into ServiceInfo as its back picture and
 * posts a MAIN_PIC ServiceChangeEvent on RxBus.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.app.base.SpaceItemDecoration;
import com.tordetia.business.tripservice.event.ServiceChangeEvent;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.PictureDescription;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.presenter.TripEditPicPresenter;
import com.tordetia.business.tripservice.ui.TripEditPicView;
import com.tordetia.business.tripservice.ui.UploadDialog;
import com.tordetia.service.R;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.component.list.CTRecyclerView;
import com.lab.component.list.simple.SimpleRecyclerAdapter;
import com.lab.component.list.simple.SimpleViewHolder;
import com.lab.rx.bus.RxBus;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ListUtils;
import com.lab.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TripEditPicFragment extends CustomUiFragment implements TripEditPicView {
    /**
     * Argument key for paths to upload on open; getInstance writes it only for a non-empty list,
     * so onCreate's containsKey check skips the presenter call otherwise.
     */
    public final static String KEY_PIC_LIST = "key_pic_list";

    @Bind(R.id.ct_recycler_view)
    CTRecyclerView mCtRecyclerView;
    @Bind(R.id.submit)
    TextView mSubmit;

    private View mContentView;
    /**
     * Replaced in inflateList with the list from ServiceInfo; the adapter keeps the reference it
     * got in initView, so later code changes this list in place (add, clear, addAll) rather than
     * reassigning it.
     */
    private ArrayList<PictureDescription> mPictureDescriptionList = new ArrayList<>();

    private RecyclerView.Adapter mWrappedAdapter;
    private SimpleRecyclerAdapter mAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;

    /**
     * Request codes that onActivityResult uses to tell picture-viewer results from image-picker
     * results.
     */
    public static final int REQUEST_PICTURE_LIST = 1;
    public static final int REQUEST_IMAGE_SELECT = 2;


    private UploadDialog uploadingDialog;
    private ServiceInfo mServiceInfo;

    private TripEditPicPresenter mTripEditPicPresenter;

    /**
     * Builds the fragment with its ServiceInfo and the optional upload paths in the argument
     * bundle.
     */
    public static TripEditPicFragment getInstance(ServiceInfo serviceInfo, ArrayList<String> needUploadList) {
        TripEditPicFragment fragment = new TripEditPicFragment();
        Bundle bundle = new Bundle();
        if (!ListUtils.isEmpty(needUploadList)) {
            bundle.putSerializable(KEY_PIC_LIST, needUploadList);
        }
        bundle.putSerializable("service_info", serviceInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = super.onCreateView(inflater, container, savedInstanceState, R.layout.ct_page_image_list);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    /**
     * The presenter is attached, seeded with paths and ServiceInfo, and the picture list is loaded
     * before super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //presenter init
        mTripEditPicPresenter = new TripEditPicPresenter();
        mTripEditPicPresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mServiceInfo = (ServiceInfo) bundle.getSerializable("service_info");
            if (bundle.containsKey(KEY_PIC_LIST)) {
                List<String> mFilePathList = bundle.getStringArrayList(KEY_PIC_LIST);
                // Queued paths are appended before initServiceInfo; the upload itself starts later
                // in initData.
                mTripEditPicPresenter.appendUploadList(mFilePathList);
            }
            mTripEditPicPresenter.initServiceInfo(mServiceInfo);
        }
        inflateList();
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs mServiceInfo from the arguments; the list it returns becomes the adapter's data
     * source.
     */
    private void inflateList() {
        mPictureDescriptionList = mServiceInfo.getPictureDescriptionList();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, mContentView);
        GridLayoutManager mgr = new GridLayoutManager(getHostActivity(), 3);
        mCtRecyclerView.setLayoutManager(mgr);

        // Items are laid out three per row by the GridLayoutManager above.
        mAdapter = new SimpleRecyclerAdapter<PictureDescription>(getHostActivity(), mPictureDescriptionList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.ct_layout_trip_image_item;
            }

            @Override
            public void onNewViewHolder(SimpleViewHolder mViewHolder, ViewGroup parent, int viewType) {

            }

            @Override
            public void bindData(SimpleViewHolder viewHolder, final int position, final PictureDescription item) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.trip_image);
                View tagView = viewHolder.getView(R.id.tag_view);
                // Only position 0 shows the tag, matching the picture whose URL
                // addPictureDescription and onBackPressed use as the back picture.
                if (0 == position) {
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.INVISIBLE);
                }
                // Rebinds that happen while an item is being dragged do not reload images.
                if (!mRecyclerViewDragDropManager.isDragging()) {
                    ImageLoaderUtils.displayPlaceholder(item.getUrl(), imageView, null);
                }
                viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the picture viewer on the tapped position with the whole list;
                        // edited results return under REQUEST_PICTURE_LIST.
                        PictureListActivity.launchPictureView(TripEditPicFragment.this,
                                mPictureDescriptionList, position ,true, REQUEST_PICTURE_LIST);
                    }
                });
            }

            // Any item can start a drag from any touch point.
            @Override
            public boolean onCheckCanStartDrag(SimpleViewHolder mViewHolder, int position, int x, int y) {
                return true;
            }
        };
        // The drag-and-drop wrapper needs stable item ids to track items as they move.
        mAdapter.setHasStableIds(true);

        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // drag & drop manager configuration
        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext()
                , R.drawable.material_shadow_z3));

        // A drag starts only after a 750 ms long press, never on a plain move, so ordinary taps
        // still reach the click listener.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);

        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(750);

        // The RecyclerView gets the wrapped adapter, while mAdapter is kept for the
        // notifyDataSetChanged calls.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter); // wrap for dragging

        mCtRecyclerView.addItemDecoration(new SpaceItemDecoration(0
                , ScreenUtils.dpToPx(8.0F), ScreenUtils.dpToPx(8.0F), 0));
        mCtRecyclerView.setAdapter(mWrappedAdapter);
        mCtRecyclerView.setItemAnimator(null);
        // Attached after the wrapped adapter is installed on the inner RecyclerView.
        mRecyclerViewDragDropManager.attachRecyclerView(mCtRecyclerView.getRecyclerView());
    }

    @Override
    public void onPause() {
        // Any drag in progress is cancelled before the fragment pauses.
        mRecyclerViewDragDropManager.cancelDrag();
        super.onPause();
    }

    /**
     * Tear-down runs in order: release the drag manager, detach the adapter from the view, release
     * the wrapper chain, then unbind. Fields are nulled so addPictureDescription's null check
     * skips notifying once the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mCtRecyclerView != null) {
            mCtRecyclerView.setItemAnimator(null);
            mCtRecyclerView.setAdapter(null);
            mCtRecyclerView = null;
        }
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mAdapter = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }


    @Override
    public void initData() {
        // Starts uploading whatever paths were queued from the arguments in onCreate.
        mTripEditPicPresenter.uploadPicList();
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // 初始化导航条
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.trip_photo_operate_choose);
        config.rightAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        return config;
    }

    @OnClick(R.id.submit)
    public void addPhoto() {
        // The presenter starts image selection for REQUEST_IMAGE_SELECT; chosen paths come back in
        // onActivityResult.
        mTripEditPicPresenter.addPhoto(this, REQUEST_IMAGE_SELECT);
    }

    // ************************TripEditPicView override*******************************************

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    /**
     * The dialog is created once, with a cancel callback that stops the presenter's upload, and is
     * then reused. Each call updates the index out of total and the percentage. It is shown only
     * when not already added or showing, and is made non-cancelable, so back or outside taps do
     * not dismiss it.
     */
    @Override
    public void showUploading(int index, int total, int progress) {
        if (uploadingDialog == null) {
            uploadingDialog = UploadDialog.getInstance();
            uploadingDialog.setCancelCallback(new UploadDialog.DialogCancelCallback() {
                @Override
                public boolean onCancelClick() {
                    mTripEditPicPresenter.cancelUpload();
                    return false;
                }
            });
        }
        uploadingDialog.setProgressInTotal(index, total);
        uploadingDialog.setProgress(progress);
        if (!uploadingDialog.isAdded() && !uploadingDialog.isShowing()) {
            showDialogFragment(uploadingDialog);
            uploadingDialog.setCancelable(false);
        }
    }

    @Override
    public void hideUploading() {
        // Nothing to hide if no upload progress was ever shown.
        if (uploadingDialog != null) {
            hideDialogFragment(uploadingDialog);
        }
    }

    @Override
    public void onTopbarLeftPress() {
        onBackPressed(true);
    }

    /**
     * The first picture, possibly reordered by dragging, becomes the back picture; the MAIN_PIC
     * event is posted even when the list is empty, then the base class decides the return value.
     */
    @Override
    public boolean onBackPressed(boolean fromKey) {
        //跳转回上个页面也要更新数据
        if (!ListUtils.isEmpty(mPictureDescriptionList)) {
            mServiceInfo.setBackPic(mPictureDescriptionList.get(0).getUrl());
        }
        ServiceChangeEvent serviceChangeEvent = new ServiceChangeEvent(FormType.MAIN_PIC);
        RxBus.getInstance().post(serviceChangeEvent);
        return super.onBackPressed(fromKey);
    }

    @Override
    public void hideLoadingDialog() {
        hideLoading();
    }

    /**
     * Appends an uploaded picture. The back picture is filled only when empty: starting with no
     * back picture and an empty list, adding A sets it to A's URL, and later additions leave it
     * unchanged.
     */
    @Override
    public void addPictureDescription(PictureDescription pictureDescription) {
        mPictureDescriptionList.add(pictureDescription);
        if (TextUtils.isEmpty(mServiceInfo.getBackPic())) {
            mServiceInfo.setBackPic(mPictureDescriptionList.get(0).getUrl());
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed result from the picture viewer replaces the list contents in place with the
        // returned list.
        if (requestCode == REQUEST_PICTURE_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<PictureDescription> pictureDescriptionList = data.getParcelableArrayListExtra("KEY_PICTURE_LIST");
                mPictureDescriptionList.clear();
                mPictureDescriptionList.addAll(pictureDescriptionList);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_IMAGE_SELECT) {
            // Chosen paths are queued and uploaded; the pictures themselves appear later through
            // addPictureDescription as each upload finishes.
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                for (String selectPath : mSelectPath) {
                    mTripEditPicPresenter.appendUploadPath(selectPath);
                }
                mTripEditPicPresenter.uploadPicList();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
