/* Stand-in for Rong IM kit's ConversationFragment: lists the in-memory conversation that its uri names, each
 * message in the view of the item provider registered for its type (none for a hidden type), else as its text. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {

    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This list is built once and, unlike the Rong IM kit's list, does not refresh when
        // messages are later sent or deleted.
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        String key = uri.getLastPathSegment() + ":" + uri.getQueryParameter("targetId");
        List<Message> messages = RongIMClient.getInstance().conversations.get(key);
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                Message message = messages.get(i);
                IContainerItemProvider.MessageProvider provider =
                        RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
                if (provider == null) {
                    TextView text = new TextView(inflater.getContext());
                    text.setText(new String(message.getContent().encode()));
                    list.addView(text);
                } else if (!provider.getClass().getAnnotation(ProviderTag.class).hide()) {
                    // No click listeners are set, so onItemClick and onItemLongClick are never
                    // called, unlike in the kit.
                    View item = provider.newView(inflater.getContext(), list);
                    provider.bindView(item, i, message.getContent(), UIMessage.obtain(message));
                    list.addView(item);
                }
            }
        }
        return list;
    }
}
