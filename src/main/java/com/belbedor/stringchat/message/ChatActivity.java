/*
 * Reads the chat partner's id from the launch intent, shows it as the title, and places a
 * ConversationFragment in the layout to run the conversation. It listens on the event bus so the
 * chat input's call plugins can ask it to call that same partner. playGift is the hook
 * SendGiftPlugin calls after a gift message is sent, downloading and playing the animation over
 * the chat.
 */
package com.belbedor.stringchat.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Private chat: hosts the Rong conversation, starts calls on the plugins' events (8 voice, 9
 * video) and plays sent gifts' SVGA animations.
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
    private String targetId;

    /**
     * The conversation type travels as its enum name under RouteUtils' keys; only the target id is
     * read back in this class.
     */
    public static void actionStar(Context context, Conversation.ConversationType type, String targetId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(RouteUtils.TARGET_ID, targetId);
        intent.putExtra(RouteUtils.CONVERSATION_TYPE, type.name());
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Stored before the view is built, because initView uses it as the title and receiveEvent
        // needs it to place calls.
        targetId = getIntent().getStringExtra(RouteUtils.TARGET_ID);
    }

    @Override
    protected void initView() {
        setTitleText(targetId);
        // The fragment is created with no arguments, so it relies on the conversation extras
        // already on this activity's intent.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_conversation, new ConversationFragment()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Object event) {
        // The instanceof check precedes each cast, so non-Integer events are skipped without a
        // ClassCastException; any other number is ignored.
        if (event instanceof Integer && (int) event == 8) {
            RongCallKit.startSingleCall(this, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        } else if (event instanceof Integer && (int) event == 9) {
            RongCallKit.startSingleCall(this, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }
    }

    /**
     * Package-private so SendGiftPlugin can call it. A malformed URL is only logged and a parse
     * error is dropped, so in either case nothing plays and no tip is shown.
     */
    void playGift(String svgaUrl) {
        try {
            new SVGAParser(this).decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The decoded animation replaces whatever the view held and starts at once.
                    svgaImageView.setVideoItem(videoItem);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
