/*
 * Renders CTInformationNotificationMessage items in a RongIM conversation as centred plain text.
 * In bindView, the extra JSON is checked for a CtParam whose tordetia is "1", the value of
 * CtParam.ORDER_KEY. If found, the content is replaced by a localized template chosen by the
 * CtParamKey name, and each replace entry is substituted into it, with date values formatted as
 * days. obtainMessage builds messages in exactly that form. Long-pressing an item opens a one-item
 * dialog that deletes the message.
 */
package com.tordetia.im;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordetia.im.model.CTInformationNotificationMessage;
import com.tordetia.service.R;
import com.tordetia.util.time.DateUtils;
import com.tordetia.util.time.OutputTime;
import com.tordetia.util.time.TimeStamp;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Binds this provider to CTInformationNotificationMessage and lays items out centred, with no
 * portrait, progress, warning or sender name in the summary.
 */
@ProviderTag(messageContent = CTInformationNotificationMessage.class, showProgress = false, showPortrait = false, showWarning = false, centerInHorizontal = true, showSummaryWithName = false)
public class CtInfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<CTInformationNotificationMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent; the ViewHolder stored as the tag lets bindView reach the text
        // view without another lookup.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.textView = (TextView) view.findViewById(R.id.rc_msg);
        // Mask 0 turns off automatic link detection in the message text.
        holder.textView.setAutoLinkMask(0);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CTInformationNotificationMessage content, UIMessage message) {
        // Fields that are absent from the JSON stay null, and the checks below then skip the
        // replacement.
        CtParam ctParam = CtParam.parseObject(content.getExtra());
        if(ctParam != null) {
            try {
                if("1".equals(ctParam.tordetia) && ctParam.replace != null) {
                    // valueOf throws for a null or unknown key, and the catch below then leaves
                    // the original content in place.
                    CtParamKey key = CtParamKey.valueOf(ctParam.key);
                    String string = v.getResources().getString(key.stringRes);
                    String date;
                    for(Map.Entry<String, Object> entry : ctParam.replace.entrySet()) {
                        String replaceKey = entry.getKey();
                        String replaceValue = entry.getValue().toString();
                        // Keys containing [DATE] carry a timestamp string, which is parsed and
                        // printed as a day using the same time zone for both steps before
                        // substitution.
                        if(replaceKey.contains(CtParam.DATE_KEY)) {
                            date = DateUtils.format(TimeStamp.parse(replaceValue, TimeZone.getTimeZone("GMT+000")),
                                    OutputTime.create(OutputTime.OutputType.Type_DAY, TimeZone.getTimeZone("GMT+000"))
                            );
                            replaceValue = date;
                        }
                        // Replaces every occurrence: a template "Hi [NICK]" with the entry
                        // [NICK]=X becomes "Hi X".
                        string = string.replace(replaceKey, replaceValue);
                    }
                    // Writes the filled template back into the message, where the display code
                    // below and getContentSummary read it.
                    content.setContent(string);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        if (content != null) {
            // With empty content, the view keeps whatever text it already had.
            if (TextUtils.isEmpty(content.getContent())) {
                return;
            }
            holder.textView.setText(content.getContent());
        }

    }

    @Override
    public Spannable getContentSummary(CTInformationNotificationMessage data) {
        // Returns null rather than an empty span when there is no content.
        if (data != null && !TextUtils.isEmpty(data.getContent())) {
            return new SpannableString(data.getContent());
        } else {
            return null;
        }
    }

    /**
     * Taps on these items do nothing.
     */
    @Override
    public void onItemClick(View view, int position, CTInformationNotificationMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(final View view, int position, CTInformationNotificationMessage content, final UIMessage message) {

        final String userName;
        // Public-service conversations take the dialog title from the public service profile
        // cache, keyed by target and conversation type. Other conversations use the sender's
        // cached user info. A cache miss gives a null title.
        if (message.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName()) || message.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName())) {
            ConversationKey key = ConversationKey.obtain(message.getTargetId(), message.getConversationType());
            PublicServiceProfile user = RongContext.getInstance().getPublicServiceInfoCache().get(key.getKey());
            if (user != null)
                userName = user.getName();
            else
                userName = null;
        } else {
            UserInfo user = RongContext.getInstance().getUserInfoCache().get(message.getSenderUserId());
            if (user != null)
                userName = user.getName();
            else
                userName = null;
        }

        String[] items = {view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};

        // The cast requires the item view's context to be a FragmentActivity. Choosing item 0, the
        // only entry, deletes this message by id with no callback.
        ArraysDialogFragment.newInstance(userName, items).setArraysDialogItemListener(new ArraysDialogFragment.OnArraysDialogItemListener() {

            @Override
            public void OnArraysDialogItemClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{message.getMessageId()}, null);
                }
            }
        }).show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    /**
     * 构建一个集成该Provider的CTInformationNotificationMessage
     * @param content 消息内容
     * @param key 消息类型
     * @param params 要替换的参数
     * @return 返回生成的CTInformationNotificationMessage
     */
    public static CTInformationNotificationMessage obtainMessage(String content, CtParamKey key, HashMap<String, String> params) {
        // The given content is the fallback text. The extra JSON tells bindView to replace it with
        // the localized template for key, filled in from params.
        CTInformationNotificationMessage notificationMessage= CTInformationNotificationMessage.obtain(content);
        CtParam ctParam = new CtParam(CtParam.ORDER_KEY, key.name(), params);
        notificationMessage.setExtra(ctParam.toJSONString());
        return notificationMessage;
    }

    class ViewHolder {
        TextView textView;
    }

    /**
     * bindView uses stringRes as the template. obtainMessage stores the constant's name, and
     * bindView looks it up with valueOf, so a renamed constant no longer matches messages carrying
     * the old name; those keep their original content.
     */
    public enum CtParamKey {
        BOOK_MSG_BOOKED(R.string.book_msg_booked, R.string.BOOK_MSG_BOOKED_PRE),
        BOOK_MSG_MODIFY_ONE(R.string.book_msg_modify_one, R.string.BOOK_MSG_MODIFY_ONE_PRE),
        BOOK_MSG_MODIFY_MORE(R.string.book_msg_modify_more, R.string.BOOK_MSG_MODIFY_MORE_PRE),
        BOOK_MSG_CONFRIMED(R.string.book_msg_confrimed, R.string.BOOK_MSG_CONFRIMED_PRE),
        BOOK_MSG_PAID(R.string.book_msg_paid, R.string.BOOK_MSG_PAID_PRE),
        BOOK_MSG_CANCELLED(R.string.book_msg_cancelled, R.string.BOOK_MSG_CANCELLED_PRE),
        BOOK_MSG_REVIEWED(R.string.book_msg_reviewed, R.string.BOOK_MSG_REVIEWED_PRE);

        public int stringRes;
        public int commonRes;
        CtParamKey(int stringRes, int commonRes) {
            this.stringRes = stringRes;
            this.commonRes = commonRes;
        }
    }
}
