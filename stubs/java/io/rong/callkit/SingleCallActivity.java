// Stand-in for Rong CallKit's SingleCallActivity: a plain call screen showing the other user, "dialing", and a hang-up button that ends the call.
package io.rong.callkit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbedor.stringchat.R;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

public class SingleCallActivity extends Activity {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session holds only the "targetId" extra that RongCallKit.startSingleCall puts in the
        // intent; no call is placed with any call service.
        RongCallSession session = new RongCallSession(getIntent().getStringExtra("targetId"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF263238);
        TextView user = new TextView(this);
        user.setTextColor(Color.WHITE);
        user.setTextSize(24);
        user.setText(session.getTargetId());
        root.addView(user);
        status = new TextView(this);
        status.setTextColor(Color.WHITE);
        root.addView(status);
        Button hangUp = new Button(this);
        hangUp.setText(R.string.rc_call_hangup);
        hangUp.setTextColor(Color.WHITE);
        hangUp.setBackgroundColor(0xFFE53935);
        // Hanging up sends nothing to the other user; onCallDisconnected just closes this screen.
        hangUp.setOnClickListener(v -> onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.CANCEL));
        root.addView(hangUp);
        setContentView(root);
        // Nothing else in this stub calls the call callbacks, so the status stays on the dialing
        // text until hang-up.
        onCallOutgoing(session, null);
    }

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        status.setText(R.string.rc_call_dialing);
    }

    /**
     * This and the remote, media and network callbacks below have empty bodies here, unlike the
     * library's screen, which updates its views on them.
     */
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        finish();
    }

    public void onRemoteUserRinging(String userId) {
    }

    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
    }

    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    public void onError(RongCallCommon.CallErrorCode errorCode) {
    }

    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }

    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
    }

    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    public void onNetworkSendLost(int lossRate, int delay) {
    }

    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
    }

    public void onAudioLevelSend(String audioLevel) {
    }

    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {
    }

    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
    }

    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
    }
}
