/*
 * A custom Rong message content carrying three strings: encode writes them as a UTF-8 JSON object
 * and the byte[] constructor reads one back, while the Parcel methods carry them in a fixed order.
 * The MessageTag name identifies this type on the receiving side, and ISCOUNTED makes it count
 * toward unread messages.
 */
package com.belbedor.stringchat.message;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Chat message for a sent gift: its name, image and SVGA animation, kept as JSON.
 */
@MessageTag(value = "SC:GiftMsg", flag = MessageTag.ISCOUNTED)
public class SendGiftMessageContent extends MessageContent {
    private String name;
    private String imageUrl;
    private String svgaUrl;

    /**
     * Used when sending; the values are stored as given, with no checks for null.
     */
    public SendGiftMessageContent(String name, String imageUrl, String svgaUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.svgaUrl = svgaUrl;
    }

    /**
     * Decodes what encode produced; a key missing from the JSON leaves the matching field null.
     */
    public SendGiftMessageContent(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        name = json.getString("name");
        imageUrl = json.getString("imageUrl");
        svgaUrl = json.getString("svgaUrl");
    }

    /**
     * Keys here must match the ones read in the byte[] constructor, or the receiver gets null
     * fields.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("imageUrl", imageUrl);
        json.put("svgaUrl", svgaUrl);
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(svgaUrl);
    }

    public static final Creator<SendGiftMessageContent> CREATOR = new Creator<SendGiftMessageContent>() {
        @Override
        public SendGiftMessageContent createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three reads land in name, imageUrl
            // and svgaUrl in the order they were written.
            return new SendGiftMessageContent(source.readString(), source.readString(), source.readString());
        }

        @Override
        public SendGiftMessageContent[] newArray(int size) {
            return new SendGiftMessageContent[size];
        }
    };
}
