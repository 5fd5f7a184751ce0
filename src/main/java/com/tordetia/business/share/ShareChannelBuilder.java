/*
 * Chooses which share channels to show for the current locale and builds the payload each channel
 * sends. Each TripShareChannel constant maps a ServiceShareObject, or fixed invite resources, to a
 * Share through ShareParamBuilder, with its own choice of title, text, image and link. The list
 * helpers pick one of three channel arrays by locale, drop channels whose app is not installed via
 * channelValid, and cap the first view at four entries plus a More entry. getShareObject routes a
 * share-type number to the matching builder method of a channel.
 */
package com.tordetia.business.share;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tordetia.business.login.proxy.ThirdAccountProxy;
import com.tordetia.business.share.model.ServiceShareObject;
import com.tordetia.business.share.model.Share;
import com.tordetia.business.share.model.ShareParamBuilder;
import com.tordetia.business.webview.H5UrlMaker;
import com.tordetia.service.R;
import com.tordetia.util.LocaleUtil;
import com.tordetia.util.ResHelper;
import com.facebook.messenger.MessengerUtils;
import com.lab.app.AppContextHolder;
import com.lab.adapter.IAdapterData;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state; every member is static.
 */
public class ShareChannelBuilder {
    /**
     * 简体中文版本分享渠道
     */
    public static final TripShareChannel[] simplifyChineseShareChannelArray = new TripShareChannel[]{
            TripShareChannel.TITLE
            , TripShareChannel.FACEBOOK
            , TripShareChannel.MESSENGER
            , TripShareChannel.MOMMENTS
            , TripShareChannel.WECHAT
            , TripShareChannel.WEIBO
            , TripShareChannel.QQ
            , TripShareChannel.QQZONE
            , TripShareChannel.MAIL
            , TripShareChannel.COPY
    };
    /**
     * 海外版本分享渠道
     */
    public static final TripShareChannel[] exSimplifyChineseShareChannelArray = new TripShareChannel[]{
            TripShareChannel.TITLE
            , TripShareChannel.FACEBOOK
            , TripShareChannel.MESSENGER
            ,TripShareChannel.MAIL
            ,TripShareChannel.COPY
    };
    /**
     * 繁体中文版本分享渠道
     */
    public static final TripShareChannel[] traditionalChineseShareChannelArray = new TripShareChannel[]{
            TripShareChannel.TITLE
            , TripShareChannel.FACEBOOK
            , TripShareChannel.MESSENGER
            , TripShareChannel.MOMMENTS
            , TripShareChannel.WECHAT
            , TripShareChannel.MAIL
            , TripShareChannel.COPY
    };

    /**
     * 分享渠道；TRIP_TYPE、INVITE_TYPE、INVITE_CODE 为分享类型
     */
    public enum TripShareChannel implements IAdapterData {
        /**
         * TITLE heads every locale array as a placeholder entry; its Share carries only the media
         * name "title" and no text or link, whatever the share type.
         */
        TITLE{
            @Override
            public Share getServiceShare(ServiceShareObject shareObject) {
                // The object argument is ignored, so null is accepted here.
                return  new ShareParamBuilder().setMedia("title").build();
            }

            @Override
            public Share addInviteShare() {
                return new ShareParamBuilder().setMedia("title")
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject shareObject) {
                return new ShareParamBuilder().setMedia("title")
                        .build();
            }

        }, WECHAT {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // Service share: name as title, full description as text, picture and page URL
                // taken from the object.
                return  new ShareParamBuilder().setMedia(Wechat.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

            @Override
            public Share addInviteShare() {
                // Invite share uses fixed string resources and the shared INVITE_FRIEND_PIC image,
                // linking to the friend-share page from H5UrlMaker; the same pattern repeats for
                // MOMMENTS, QQ, QQZONE, FACEBOOK and MESSENGER.
                return new ShareParamBuilder().setMedia(Wechat.NAME).setTitle(ResHelper.getString(R.string.share_title))
                        .setContent(ResHelper.getString(R.string.share_desc))
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                // Invite-code share builds exactly the same payload as this channel's
                // getServiceShare.
                return new ShareParamBuilder().setMedia(Wechat.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, MOMMENTS {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // Moments sends the name as both title and content, not the description.
                return  new ShareParamBuilder().setMedia(WechatMoments.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getName())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }


            @Override
            public Share addInviteShare() {
                // The invite keeps share_desc as content, unlike the Moments service share, which
                // repeats the name.
                return new ShareParamBuilder().setMedia(WechatMoments.NAME).setTitle(ResHelper.getString(R.string.share_title))
                        .setContent(ResHelper.getString(R.string.share_desc))
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia(WechatMoments.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getName())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, WEIBO {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // Weibo gets an empty title and no detail URL; the link travels inside the
                // content, appended with no separator, so name "Tour" and URL "/t/9" give
                // "Tour/t/9".
                return  new ShareParamBuilder().setMedia(SinaWeibo.NAME)
                        .setTitle("")
                        .setContent(serviceShareObject.getName()+serviceShareObject.getUrl())
                        .setImgUrl(serviceShareObject.getPic())
                        .build();
            }


            @Override
            public Share addInviteShare() {
                // Invite text is share_title, then share_from, then the friend-share URL, joined
                // directly.
                String content = ResHelper.getString(R.string.share_title)+ResHelper.getString(R.string.share_from)+H5UrlMaker.getShareFriendUrl();
                return new ShareParamBuilder().setMedia(SinaWeibo.NAME).setTitle("")
                        .setContent(content)
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia(SinaWeibo.NAME)
                        .setTitle("")
                        .setContent(serviceShareObject.getName()+serviceShareObject.getUrl())
                        .setImgUrl(serviceShareObject.getPic())
                        .build();
            }

        }, QQ {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // QQ uses the short description as content; the media name is written fully
                // qualified because the bare name QQ here refers to this enum constant.
                return  new ShareParamBuilder().setMedia(cn.sharesdk.tencent.qq.QQ.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getShortDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }



            @Override
            public Share addInviteShare() {
                // Same fixed invite texts as WECHAT; only the media name differs.
                return new ShareParamBuilder().setMedia(cn.sharesdk.tencent.qq.QQ.NAME).setTitle(ResHelper.getString(R.string.share_title))
                        .setContent(ResHelper.getString(R.string.share_desc))
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia(cn.sharesdk.tencent.qq.QQ.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getShortDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, QQZONE {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // Same fields as QQ, sent with the QZone media name.
                return  new ShareParamBuilder().setMedia(QZone.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getShortDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

            @Override
            public Share addInviteShare() {
                return new ShareParamBuilder().setMedia(QZone.NAME).setTitle(ResHelper.getString(R.string.share_title))
                        .setContent(ResHelper.getString(R.string.share_desc))
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia(QZone.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getShortDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, MAIL {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // Mail title formats share_at_user with the service name; the content is
                // HTML-style: long description, "<br/>", the operation_view_detail label, ": " and
                // the URL.
                return new ShareParamBuilder().setMedia(Email.NAME)
                        .setTitle(ResHelper.getString(R.string.share_at_user, serviceShareObject.getName()))
                        .setContent(serviceShareObject.getLongDescription() + "<br/>" + ResHelper.getString(R.string
                                .operation_view_detail) +
                                ": " + serviceShareObject.getUrl())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

            @Override
            public Share addInviteShare() {
                // share_at_user is formatted with String.format around the share_title text; the
                // body joins share_desc, share_download filled with the friend-share URL, and
                // share_official_account, separated by <br/>.
                return new ShareParamBuilder().setMedia(Email.NAME).setTitle(String.format(ResHelper.getString(R.string
                        .share_at_user), ResHelper.getString(R.string.share_title)))
                        .setContent(ResHelper.getString(R.string.share_desc) + "<br/>" + ResHelper.getString(R.string
                                .share_download, H5UrlMaker.getShareFriendUrl()) + "<br/>" + ResHelper.getString(R
                                .string.share_official_account))
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                // Identical to the mail service share.
                return new ShareParamBuilder().setMedia(Email.NAME)
                        .setTitle(ResHelper.getString(R.string.share_at_user, serviceShareObject.getName()))
                        .setContent(serviceShareObject.getLongDescription() + "<br/>" + ResHelper.getString(R.string
                                .operation_view_detail) +
                                ": " + serviceShareObject.getUrl())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, FACEBOOK {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // Same shape as WECHAT: name, full description, picture and URL.
                return  new ShareParamBuilder().setMedia(Facebook.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }


            @Override
            public Share addInviteShare() {
                // The invite payload matches WECHAT's apart from the media name.
                return new ShareParamBuilder().setMedia(Facebook.NAME).setTitle(ResHelper.getString(R.string.share_title))
                        .setContent(ResHelper.getString(R.string.share_desc))
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia(Facebook.NAME)
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getDescription())
                        .setImgUrl(serviceShareObject.getPic())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, MESSENGER {
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                // The media name is read from the share_messenger string resource rather than an
                // SDK NAME constant; the fields otherwise match FACEBOOK.
                return  new ShareParamBuilder().setMedia(ResHelper.getString(R.string.share_messenger))
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getDescription())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .setImgUrl(serviceShareObject.getPic())
                        .build();
            }


            @Override
            public Share addInviteShare() {
                return new ShareParamBuilder().setMedia(ResHelper.getString(R.string.share_messenger)).setTitle(ResHelper.getString(R.string.share_title))
                        .setContent(ResHelper.getString(R.string.share_desc))
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .setImgUrl(INVITE_FRIEND_PIC)
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia(ResHelper.getString(R.string.share_messenger))
                        .setTitle(serviceShareObject.getName())
                        .setContent(serviceShareObject.getDescription())
                        .setDetailUrl(serviceShareObject.getUrl())
                        .setImgUrl(serviceShareObject.getPic())
                        .build();
            }

        }, TWITTER {
        }, LINE {
        }, COPY {
            // COPY sends only the share_copy label as title and the link to copy, with no text or
            // image.
            @Override
            public Share getServiceShare(ServiceShareObject serviceShareObject) {
                return  new ShareParamBuilder().setMedia("copy")
                        .setTitle(ResHelper.getString(R.string.share_copy))
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

            @Override
            public Share addInviteShare() {
                // For invites the copied link is the friend-share URL.
                return new ShareParamBuilder().setMedia("copy")
                        .setTitle(ResHelper.getString(R.string.share_copy))
                        .setDetailUrl(H5UrlMaker.getShareFriendUrl())
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                // Same as the service copy: share_copy label plus the object's URL.
                return new ShareParamBuilder().setMedia("copy")
                        .setTitle(ResHelper.getString(R.string.share_copy))
                        .setDetailUrl(serviceShareObject.getUrl())
                        .build();
            }

        }, More {
            // More is in none of the locale arrays; inflateInviteSimpleShareList appends it after
            // truncation, and its Share carries only the media name "more".
            @Override
            public Share getServiceShare(ServiceShareObject shareObject) {
                return  new ShareParamBuilder().setMedia("more")
                        .build();
            }

            @Override
            public Share addInviteShare() {
                return new ShareParamBuilder().setMedia("more")
                        .build();
            }

            @Override
            public Share addInviteCodeShare(ServiceShareObject serviceShareObject) {
                return new ShareParamBuilder().setMedia("more")
                        .build();
            }
        };

        /**
         * Share-type codes read by getShareObject; INVITE_CODE is not tested there and is handled
         * by its fallback branch.
         */
        public static final int TRIP_TYPE = 1;
        public static final int INVITE_TYPE = 2;
        public static final int INVITE_CODE = 3;

        /**
         * Defaults return null, so TWITTER and LINE, which override nothing, yield a null Share
         * from all three builder methods.
         */
        public Share getServiceShare(ServiceShareObject shareObject) {
            return null;
        }

        public Share addInviteShare() {
            return null;
        }

        public Share addInviteCodeShare(ServiceShareObject shareObject) {
            return null;
        }

    }

    /**
     * Image for the invite shares of channels that send one; TITLE, COPY and More leave it out.
     */
    public static final String INVITE_FRIEND_PIC = "http://www.share-host.example/static/img/common/index-qr-code" +
            ".png";


    /**
     * 按语言生成邀请分享渠道，超过4个时只保留前4个并追加“更多”
     */
    public static List<TripShareChannel> inflateInviteSimpleShareList() {
        List<TripShareChannel> shareList = new ArrayList<>();
        // Simplified Chinese is tested before traditional, and any other locale gets the overseas
        // array; addShareChannel skips channels whose app is missing, so the list can be shorter
        // than the array.
        if (LocaleUtil.isSimplifiedChinese()) {
            addShareChannel(shareList, simplifyChineseShareChannelArray);
        } else if (LocaleUtil.isTraditionalChinese()) {
            addShareChannel(shareList, traditionalChineseShareChannelArray);
        } else {//海外
            addShareChannel(shareList, exSimplifyChineseShareChannelArray);

        }
        {
            // Example: simplified Chinese with every app installed gives 10 entries, cut to TITLE,
            // FACEBOOK, MESSENGER, MOMMENTS plus More; overseas without Facebook gives 4, which is
            // not over 4, so no More. subList returns a view of the ArrayList, so adding More
            // inserts it at index 4 of the backing list and the view grows to five.
            if (shareList.size() > 4) {
                shareList = shareList.subList(0, 4);
                shareList.add(TripShareChannel.More);
            }
        }

        return shareList;
    }

    /**
     * 添加点击更多后显示的其余渠道，返回新增的数量
     *
     * @param originList
     */
    public static int addMoreInviteShareList(List<TripShareChannel> originList) {
        // Only channels absent from originList are offered, so entries already shown, and More
        // itself, stay in place, and the rest are appended in array order.
        int addCount = 0;
        if (LocaleUtil.isSimplifiedChinese()) {
            for (TripShareChannel shareChannel : simplifyChineseShareChannelArray) {
                if (!originList.contains(shareChannel)) {
                    addShareChannel(originList, shareChannel);
                    // addCount rises for each channel missing from originList, including one that
                    // addShareChannel then drops as not installed. Example: simplified Chinese,
                    // all apps installed, starting from TITLE, FACEBOOK, MESSENGER, MOMMENTS, More
                    // adds WECHAT, WEIBO, QQ, QQZONE, MAIL, COPY and returns 6.
                    addCount++;
                }
            }
        } else if (LocaleUtil.isTraditionalChinese()) {
            for (TripShareChannel shareChannel : traditionalChineseShareChannelArray) {
                if (!originList.contains(shareChannel)) {
                    addShareChannel(originList, shareChannel);
                    addCount++;
                }
            }
        } else {//海外
            // Example: overseas with every app installed starts from TITLE, FACEBOOK, MESSENGER,
            // MAIL, More, adds only COPY and returns 1.
            for (TripShareChannel shareChannel : exSimplifyChineseShareChannelArray) {
                if (!originList.contains(shareChannel)) {
                    addShareChannel(originList, shareChannel);
                    addCount++;
                }
            }

        }
        return addCount;
    }

    public static boolean getFacebookFlag(Context context) {
        // Reads the online config parameter facebook_share through the Umeng agent; it returns
        // true only for "1" in any case, and a null value gives false because
        // equalsIgnoreCase(null) is false.
        String flag = OnlineConfigAgent.getInstance().getConfigParams(context, "facebook_share");
        return "1".equalsIgnoreCase(flag);
    }

    /**
     * Appends in the given order, skipping channels that fail channelValid, and returns the same
     * list object it was given; duplicates are not filtered here.
     */
    public static List<TripShareChannel> addShareChannel(List<TripShareChannel> list, TripShareChannel... channels) {
        for (TripShareChannel channel : channels) {
            if (channelValid(channel)) {
                list.add(channel);
            }
        }
        return list;
    }

    private static boolean channelValid(TripShareChannel shareChannel) {
        // Ordinal comparison matches the constant itself. WECHAT and MOMMENTS both need WeChat
        // installed, QQ and QQZONE both need QQ, and FACEBOOK and MESSENGER each need their own
        // app; TITLE, WEIBO, MAIL, COPY, TWITTER, LINE and More always pass.
        if (shareChannel.ordinal() == TripShareChannel.WECHAT.ordinal() || shareChannel.ordinal() == TripShareChannel
                .MOMMENTS.ordinal()) {
            return ThirdAccountProxy.isWechatInstall(AppContextHolder.context);
        } else if (shareChannel.ordinal() == TripShareChannel.QQ.ordinal()) {
            return ThirdAccountProxy.isQQInstalled(AppContextHolder.context);
        } else if (shareChannel.ordinal() == TripShareChannel.QQZONE.ordinal()) {
            return ThirdAccountProxy.isQQInstalled(AppContextHolder.context);
        } else if (shareChannel.ordinal() == TripShareChannel.FACEBOOK.ordinal()) {
            return ThirdAccountProxy.isFacebookInstall(AppContextHolder.context);
        } else if (shareChannel.ordinal() == TripShareChannel.MESSENGER.ordinal()) {
            return MessengerUtils.hasMessengerInstalled(AppContextHolder.context);
        }
        return true;
    }

    public static Share getShareObject(int shareChannelType, TripShareChannel tripShareChannel, ServiceShareObject
            serviceShareObject) {
        // INVITE_TYPE ignores serviceShareObject; TRIP_TYPE passes it on; every other value,
        // INVITE_CODE or an unknown number such as 0, falls through to addInviteCodeShare.
        if(shareChannelType == TripShareChannel.INVITE_TYPE) {
            return tripShareChannel.addInviteShare();
        }else if(shareChannelType == TripShareChannel.TRIP_TYPE){
            return tripShareChannel.getServiceShare(serviceShareObject);
        }else{
            return tripShareChannel.addInviteCodeShare(serviceShareObject);
        }

    }

}
