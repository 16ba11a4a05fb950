// Stand-in for the Rong IM SDK's MessageContent: the body of a message, encoded to bytes for storage.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
