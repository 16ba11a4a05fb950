// Stand-in for Rong CallLib's RongCallSession: the other user of one call.
package io.rong.calllib;

public class RongCallSession {
    private final String targetId;

    public RongCallSession(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
