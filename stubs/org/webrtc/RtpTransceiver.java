// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

import java.util.Collections;
import java.util.List;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED
    }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this.direction = direction;
            this.streamIds = streamIds;
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpTransceiverDirection direction;
    private final RtpReceiver receiver;
    private final RtpSender sender = new RtpSender();

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiverInit init, String id) {
        this.mediaType = mediaType;
        this.direction = init.direction;
        this.receiver = new RtpReceiver(mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new VideoTrack(id) : new AudioTrack(id));
    }

    public MediaStreamTrack.MediaType getMediaType() { return mediaType; }

    public RtpReceiver getReceiver() { return receiver; }

    public RtpSender getSender() { return sender; }

    public RtpTransceiverDirection getDirection() { return direction; }
}
