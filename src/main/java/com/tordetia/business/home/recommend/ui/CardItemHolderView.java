/*
 * Shows one home card and routes taps on it. bindData loads the card's background image and texts,
 * and swaps the texts for a play icon when the decoded card URL has a video query parameter. Its
 * click handler builds a target URL from the card. It then either opens the video player, or
 * passes the URL to the scheme manager and sends a click track event with the ids from
 * setCurrentList and the value from setPage, so both should be set before taps.
 */
package com.tordetia.business.home.recommend.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.TrackBusiness;
import com.tordetia.business.home.recommend.model.HomeCard;
import com.tordetia.business.track.TrackProxy;
import com.tordetia.business.video.VideoActivity;
import com.tordetia.service.R;
import com.lab.adapter.IAdapterData;
import com.lab.adapter.BaseHolderView;
import com.lab.app.AppContextHolder;
import com.lab.logtrack.LogTrack;
import com.lab.network.connectivity.NetworkType;
import com.lab.schemeurl.SchemeUrlManager;
import com.lab.schemeurl.constant.Host;
import com.lab.schemeurl.params.UrlBuilder;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CardItemHolderView extends BaseHolderView {

    @Bind(R.id.card_title)
    TextView titleView;
    @Bind(R.id.card_sub_title)
    TextView subTitleView;
    @Bind(R.id.card_img)
    ImageView cardImageView;
    @Bind(R.id.play_action) ImageView mPlayAction;

    /**
     * Only the ids are read, for the click track event. setCurrentList replaces the list by
     * reference, and a null list would make that loop throw.
     */
    private List<HomeCard> cardList = new ArrayList<>();
    /**
     * Sent as text with the click track event; stays 0 unless setPage is called.
     */
    private int page = 0;


    public CardItemHolderView(Context context) {
        super(context, R.layout.item_card);
    }

    @Override
    public void initView(View rootView) {
        setClickable(true);
        ButterKnife.bind(this);
    }

    public void setCurrentList(List<HomeCard> cards) {
        this.cardList = cards;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Video cards show only the play icon; title and subtitle are hidden even when they have text.
     */
    private void showPlayAction() {
        mPlayAction.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        subTitleView.setVisibility(View.GONE);
    }

    /**
     * Sets both text views visible without checking their text. It runs after the emptiness checks
     * in bindData, so an empty title or subtitle ends up visible.
     */
    private void hidePlayAction() {
        mPlayAction.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        subTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(final IAdapterData data, final int position) {
        if (data instanceof HomeCard) {
            final HomeCard card = (HomeCard) data;
            ImageLoaderUtils.displayPlaceholder(
                    ((HomeCard) data).getBackPic(), cardImageView,
                    ImageLoaderUtils.getPlaceholderOptions());
            // Empty text is hidden here, but the play-icon branch below sets the final visibility
            // of both views.
            titleView.setVisibility(TextUtils.isEmpty(card.getTitle()) ? View.GONE : View.VISIBLE);
            titleView.setText(card.getTitle());
            subTitleView.setVisibility(TextUtils.isEmpty(card.getSubTitle()) ? View
                    .GONE
                    : View.VISIBLE);

            subTitleView.setText(card.getSubTitle());
            try {
                String videoUrl;
                String tripUrl;

                if (!TextUtils.isEmpty(card.getUrl())) {
                    // Decoded so that a percent-encoded URL exposes its query; for example
                    // ...%3Fvideo%3Dv becomes ...?video=v, and the video parameter can then be
                    // read.
                    tripUrl = URLDecoder.decode(card.getUrl(), "UTF-8");
                    Uri url = Uri.parse(tripUrl);
                    videoUrl = url.getQueryParameter("video");
                    String isShare = url.getQueryParameter("isShared");

                    if (!TextUtils.isEmpty(videoUrl)) {
                        showPlayAction();
                    } else {
                        hidePlayAction();
                    }
                } else {
                    hidePlayAction();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // A new listener per bind captures this card and position, so a recycled view opens
            // its latest card.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the network type reads 0, a no-internet toast is shown and the tap does
                    // nothing else.
                    if (NetworkType.getNetworkType(AppContextHolder.context) == 0) {
                        ToastUtils.showToast(R.string.feedback_no_internet_1);
                        return;
                    }
                    if (!TextUtils.isEmpty(card.getUrl())) {
                        String url = card.getUrl();
                        try {
                            url = URLDecoder.decode(url, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            LogTrack.logError(e.getMessage());
                        }


                        UrlBuilder urlBuilder = new UrlBuilder(url);

                        // App scheme URLs get topicType and type, plus from and title for the
                        // trip, recommend and search hosts. Any other URL gets the card's fields,
                        // the URL itself included, as parameters, and String.valueOf turns a null
                        // field into the text null.
                        if (SchemeUrlManager.getInstance().isTordetiaUrl(url)) {
                            if (Host.TRIP.getHostName().equals(Uri.parse(url).getHost().trim())
                                    || Host.RECOMMEND.getHostName().equals(Uri.parse(url).getHost().trim())
                                    || Host.SEARCH.getHostName().equals(Uri.parse(url).getHost().trim())) {
                                urlBuilder.addParam("from", "app_card");
                                urlBuilder.addParam("title", card.getTitle());
                            }
                            urlBuilder.addParam("topicType", String.valueOf(card.getTopicType()));
                            urlBuilder.addParam("type", String.valueOf(card.getType()));

                        } else {
                            urlBuilder.addParam("url", String.valueOf(url));
                            urlBuilder.addParam("isShared", String.valueOf(card.getIsShared()));
                            urlBuilder.addParam("shareUrl", String.valueOf(card.getShareUrl()));
                            urlBuilder.addParam("title", String.valueOf(card.getTitle()));
                            urlBuilder.addParam("subTitle", String.valueOf(card.getSubTitle()));
                            urlBuilder.addParam("backPic", String.valueOf(card.getBackPic()));
                            urlBuilder.addParam("id", String.valueOf(card.getId()));
                        }

                        if (Host.SEARCH.getHostName().equals(Uri.parse(url).getHost().trim())) {
                            // Added only when missing, so a searchParam already in the card URL is
                            // kept.
                            if (null != card.searchParam && !urlBuilder.hasParam("searchParam")) {
                                urlBuilder.addParam("searchParam", card.searchParam);
                            }
                        }


                        url = urlBuilder.build();

                        // Read from the built URL; a video value sends the tap to the player and
                        // skips the track event, which only the scheme branch records.
                        String videoUrl = Uri.parse(url).getQueryParameter("video");
                        if (!TextUtils.isEmpty(videoUrl)) {
                            url = tryExcludeVideoUrl(url, videoUrl);
                            VideoActivity.startPlay(mContext, card.getSubTitle(), videoUrl, url);
                        } else {
                            SchemeUrlManager.getInstance().handleUri(mContext, Uri.parse(url));

                            List<String> ids = new ArrayList<String>();
                            for (HomeCard trip : cardList) {
                                ids.add(String.valueOf(trip.getId()));
                            }
                            TrackProxy.getInstance().operationAction(TrackBusiness.Source.RECOMMEND, TrackBusiness.Action.CLICK, String.valueOf(page), TrackProxy.getInstance().getCurrentPageIndex(10, position), ids);
                        }
                    }
                }
            });
        }
    }


    /**
     * Removes the video parameter text, trying the form with a leading ampersand first so no stray
     * & is left. For example, a?x=1&video=v becomes a?x=1, while a?video=v&x=1 has no &video=v and
     * becomes a?&x=1. Matching is on raw text, so a value percent-encoded in the URL but decoded
     * by getQueryParameter is not found and the URL comes back unchanged.
     */
    private String tryExcludeVideoUrl(String url, String videoUrl) {

        String videoUrlWithAndParam = "&video=" + videoUrl;
        String videoUrlWithParam = "video=" + videoUrl;
        if (url.contains(videoUrlWithAndParam)) {
            url = url.replace(videoUrlWithAndParam, "");
        } else if (url.contains(videoUrlWithParam)) {
            url = url.replace(videoUrlWithParam, "");
        }
        return url;
    }
}
