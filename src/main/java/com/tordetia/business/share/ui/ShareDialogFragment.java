/*
 * Shows a dialog that lists share channels and sends the chosen content to them. newInstance packs
 * a share object, a share type and a bitmap into arguments. onCreate unpacks them and starts the
 * ShareSDK and Facebook SDKs, and onCreateView binds the views, fills the adapter with the basic
 * channel list and installs a row click handler. A click builds a Share for that channel and then
 * copies its link, expands the list, ignores a title row or passes it to shareTo, which routes it
 * to the Facebook dialogs or to OnekeyShare; onDestroy stops ShareSDK again.
 */
package com.tordetia.business.share.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tordetia.app.font.ViewStyler;
import com.tordetia.business.share.ShareChannelBuilder;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.model.Share;
import com.tordetia.component.recyclerview.ItemClickSupport;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.lab.app.AppContextHolder;
import com.lab.component.common.BaseDialogFragment;

import java.util.List;
import java.util.Locale;

public class ShareDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String DATA_KEY = "data";
    public static final String IMAGE_KEY = "image";
    public static final String SHARE_TYPE = "share_type";

    @Bind(R.id.id_recyclerview)
    RecyclerView mRecycleView;
    @Bind(R.id.background)
    ImageView mImageView;
    private ShareAdapter mShareAdapter;

    /**
     * Filled from the arguments in onCreate. shareObject stays null when no data was given, and
     * shareType is 0 when its key is absent.
     */
    private ServiceShareObject shareObject;
    private Bitmap bitmap;
    private int shareType;

    /**
     * The same list object the adapter holds, so edits here change what the adapter shows.
     */
    private List<ShareChannelBuilder.TripShareChannel> shareList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.contextMenu);
        Bundle bundle = getArguments();
        // Without arguments the dialog hides itself at once, but the SDK setup below still runs.
        if (null != bundle) {
            if (bundle.containsKey(DATA_KEY)) {
                shareObject = (ServiceShareObject) bundle
                        .getSerializable(DATA_KEY);
            }
            bitmap = bundle.getParcelable(IMAGE_KEY);
            shareType = bundle.getInt(SHARE_TYPE);

        } else {
            hideDialogFragment(this);
        }
        ShareSDK.initSDK(AppContextHolder.context);
        FacebookSdk.sdkInitialize(AppContextHolder.context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initSDK in onCreate.
        ShareSDK.stopSDK();
    }

    public static ShareDialogFragment newInstance(int type, Bitmap fileBitmap) {
        // Passes a null share object, so onCreate reads null back for DATA_KEY.
        return newInstance(null, type, fileBitmap);
    }

    public static ShareDialogFragment newInstance(ServiceShareObject shareObject, int type, Bitmap fileBitmap) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle bundles = new Bundle();
        bundles.putSerializable(DATA_KEY, shareObject);
        bundles.putParcelable(IMAGE_KEY, fileBitmap);
        bundles.putInt(SHARE_TYPE, type);
        dialog.setArguments(bundles);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.share_panel, container, false);
        ViewStyler.applyFontWithListener(v, true);
        // Must run before mRecycleView and mImageView are used below.
        ButterKnife.bind(this, v);

        shareList = ShareChannelBuilder.inflateInviteSimpleShareList();

        mShareAdapter = new ShareAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mShareAdapter);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mShareAdapter.setShareList(shareList);

        ItemClickSupport.addTo(mRecycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Reads from the adapter's list, which is the same object as shareList.
                ShareChannelBuilder.TripShareChannel shareChannel = mShareAdapter.getShareList().get(position);
                // The media value of the returned Share selects the branch below.
                final Share share = ShareChannelBuilder.getShareObject(shareType, shareChannel, shareObject);
                if ("copy".equals(share.media)) {
                    // The copy row puts detailUrl on the clipboard as plain text, shows a toast
                    // and closes the dialog.
                    String url = share.detailUrl;
                    ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("text", url);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(getActivity(), R.string.share_copy_suc, Toast.LENGTH_SHORT).show();
                    hideDialogFragment(ShareDialogFragment.this);
                } else if ("more".equals(share.media)) {
                    // The more row removes the last entry and announces the count returned by
                    // addMoreInviteShareList as inserted from that position. For example, with 5
                    // rows, row 4 is removed; if 3 are reported, rows 4 to 6 are announced and the
                    // view scrolls to the new last row.
                    int shareSize = shareList.size();
                    shareList.remove(shareSize - 1);
                    mShareAdapter.notifyItemRemoved(shareSize - 1);
                    int addShareSize = ShareChannelBuilder.addMoreInviteShareList(shareList);
                    mShareAdapter.notifyItemRangeInserted(shareSize - 1, addShareSize);
                    mRecycleView.smoothScrollToPosition(shareList.size() - 1);
                } else if (!"title".equals(share.media)) {
                    shareTo(share);
                }
            }
        });

        mImageView.setImageBitmap(bitmap);
        return v;
    }

    /**
     * Picks one of three image links by the app language tag. A tag containing zh that equals
     * zh_CN (case ignored) gets the first, any other zh tag gets the second, and everything else
     * gets the third.
     */
    private String getUrl() {
        String tag = LocaleUtil.getLanguageTag();
        if (tag.contains(Locale.CHINESE.toString())) {
            if (tag.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
                return "http://cdn.photohost.example/2_1464162119871.jpg";
            } else {
                return "http://cdn.photohost.example/2_1464162120029.jpg";
            }
        }
        return "http://cdn.photohost.example/2_1464162119528.jpg";
    }

    /**
     * Routes a Share by its media value: Facebook and Messenger use the Facebook SDK dialogs, and
     * anything else, including null, goes through OnekeyShare.
     */
    public void shareTo(final Share share) {
        if ("Facebook".equals(share.media)) {
            // If the Facebook share dialog cannot show link content, nothing is shared, yet the
            // dialog is still hidden below.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                // Share type 3 replaces the Share's image with the language-specific image from
                // getUrl; the link, title and description are the same in both branches.
                if (shareType != 3) {
                    ShareLinkContent linkContent = ((ShareLinkContent.Builder) new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(share.detailUrl)))
                            .setContentDescription(share.content)
                            .setContentTitle(share.title)
                            .setImageUrl(Uri.parse(share.imgUrl))
                            .build();
                    ShareDialog.show(this, linkContent);
                } else {
                    String url = getUrl();
                    ShareLinkContent linkContent = ((ShareLinkContent.Builder) new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(share.detailUrl)))
                            .setContentDescription(share.content)
                            .setContentTitle(share.title)
                            .setImageUrl(Uri.parse(url))
                            .build();
                    ShareDialog.show(this, linkContent);
                }

            }
            hideDialogFragment(this);
        } else if ("Messenger".equals(share.media)) {
            // Sends the same link content as the Facebook case through the Messenger dialog, when
            // that dialog can show.
            if (MessageDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent linkContent = ((ShareLinkContent.Builder) new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(share.detailUrl)))
                        .setContentDescription(share.content)
                        .setContentTitle(share.title)
                        .setImageUrl(Uri.parse(share.imgUrl))
                        .build();
                MessageDialog.show(this, linkContent);
            }
            hideDialogFragment(this);
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.setTheme(OnekeyShareTheme.SKYBLUE);
            String text = share.content;
            oks.setTitle(share.title);
            oks.setText(text);
            // An empty or null detailUrl leaves the URL unset instead of passing an empty one.
            if (!TextUtils.isEmpty(share.detailUrl)) {
                oks.setUrl(share.detailUrl);
            }
            // A null media value sets no platform on OnekeyShare.
            if (share.media != null) {
                oks.setPlatform(share.media);
                if (share.media.equals(QQ.NAME)) {
                    // For QQ, detailUrl is also set as the title link.
                    oks.setTitleUrl(share.detailUrl);
                } else if (share.media.equals(Wechat.NAME)) {
                    // For WeChat, removeAccount is called on a fresh WeChat platform before
                    // sharing.
                    Platform plat = new Wechat(AppContextHolder.context);
                    plat.removeAccount(true);
                }
            }
            if (!TextUtils.isEmpty(share.imgUrl)) {
                // share type 3 carries a local image path instead of a remote URL
                if (shareType == 3) {
                    oks.setImagePath(share.imgUrl);
                } else {
                    oks.setImageUrl(share.imgUrl);
                }
            }
            // The dialog is hidden before the OnekeyShare view opens over the same activity.
            hideDialogFragment(this);
            oks.show(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so they are not used after the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.close)
    void blankClick() {
        hideDialogFragment(this);
    }
}
