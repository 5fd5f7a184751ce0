/* Stand-in for Rong IM's kit UIMessage: a message as the conversation list shows it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {
}
