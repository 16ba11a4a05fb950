// Stand-in for Rong CallLib's RongCallCommon: the media types and call-end reasons of the stand-in call.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason { CANCEL }

    public enum CallErrorCode { }
}
