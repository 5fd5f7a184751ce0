/* Stand-in for Rong IM's MessageContent: the body of an IM message, encoded as JSON bytes. */
package io.rong.imlib.model;

public abstract class MessageContent {

    public abstract byte[] encode();
}
