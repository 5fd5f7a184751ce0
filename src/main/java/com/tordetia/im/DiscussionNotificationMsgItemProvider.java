/*
 * Hides discussion notification messages in a RongIM conversation. The provider tag marks them
 * hidden, newView returns an empty view set to GONE, and the summary is an empty string, so these
 * messages add neither row text nor preview text.
 */
package com.tordetia.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.DiscussionNotificationMessage;

/**
 * 默认不展示
 */
@ProviderTag(messageContent = DiscussionNotificationMessage.class, showPortrait = false, hide = true, centerInHorizontal = true, showSummaryWithName = false)
public class DiscussionNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<DiscussionNotificationMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // A plain View set to GONE takes no space, even where the list still creates a row for it.
        View view = new View(context);
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * There is nothing to bind, since the view has no content.
     */
    @Override
    public void bindView(View v, int position, DiscussionNotificationMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(DiscussionNotificationMessage data) {
        // Returns an empty span rather than null.
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, DiscussionNotificationMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, DiscussionNotificationMessage content, UIMessage message) {

    }
}
