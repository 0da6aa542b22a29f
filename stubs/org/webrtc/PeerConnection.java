// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Offers and answers are made and kept (each description names its connection by ice-ufrag); no
 * candidate is gathered. A peer is reached only in this process: once two connections have each
 * taken the other's description as remote and their own as local, they connect, their data
 * channels open to each other and frames of a video track one sends reach the other's receiving
 * track (nothing is encoded or decoded). Otherwise the connection never leaves NEW.
 */
public class PeerConnection {
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        default void onSignalingChange(SignalingState newState) { }

        default void onIceConnectionChange(IceConnectionState newState) { }

        default void onConnectionChange(PeerConnectionState newState) { }

        default void onIceConnectionReceivingChange(boolean receiving) { }

        default void onIceGatheringChange(IceGatheringState newState) { }

        default void onIceCandidate(IceCandidate candidate) { }

        default void onIceCandidatesRemoved(IceCandidate[] candidates) { }

        default void onAddStream(MediaStream stream) { }

        default void onRemoveStream(MediaStream stream) { }

        default void onDataChannel(DataChannel dataChannel) { }

        default void onRenegotiationNeeded() { }

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }

        default void onTrack(RtpTransceiver transceiver) { }
    }

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private SignalingState signalingState = SignalingState.STABLE;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private SessionDescription local;
    private SessionDescription remote;
    private int nextId;
    private static final Map<String, PeerConnection> PEERS = new ConcurrentHashMap<>();
    private static final AtomicInteger UFRAGS = new AtomicInteger();
    private final String ufrag = "pc" + UFRAGS.incrementAndGet();
    private final List<DataChannel> channels = new ArrayList<>();
    private PeerConnection peer;
    private boolean negotiationNeeded;

    PeerConnection(Observer observer) {
        this.observer = observer;
        PEERS.put(ufrag, this);
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        channels.add(channel);
        negotiationNeeded();
        return channel;
    }

    /** A track of the kind of an unused transceiver (one the remote offer made) is sent on it, else on a new one. */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        MediaStreamTrack.MediaType type = track instanceof VideoTrack ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        RtpTransceiver t = null;
        for (RtpTransceiver each : transceivers) {
            if (each.getMediaType() == type && each.getSender().track() == null) { t = each; break; }
        }
        if (t == null) t = addTransceiver(type, new RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV, streamIds));
        t.getSender().setTrack(track, false);
        if (track instanceof VideoTrack) {
            final int index = transceivers.indexOf(t);
            ((VideoTrack) track).addSink(frame -> {
                PeerConnection p = peer;
                if (p != null && index < p.transceivers.size()
                        && p.transceivers.get(index).getReceiver().track() instanceof VideoTrack) {
                    ((VideoTrack) p.transceivers.get(index).getReceiver().track()).onFrame(frame);
                }
            });
        }
        return t.getSender();
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver t = new RtpTransceiver(mediaType, init, "track" + nextId++);
        transceivers.add(t);
        negotiationNeeded();
        return t;
    }

    /** Raised once per change made while stable, until a local offer takes the changes in. */
    private void negotiationNeeded() {
        if (negotiationNeeded || signalingState != SignalingState.STABLE || connectionState == PeerConnectionState.CLOSED) return;
        negotiationNeeded = true;
        observer.onRenegotiationNeeded();
    }

    private static String ufragOf(SessionDescription sdp) {
        for (String line : sdp.description.split("\r?\n")) {
            if (line.startsWith("a=ice-ufrag:")) return line.substring("a=ice-ufrag:".length()).trim();
        }
        return "";
    }

    /** Both sides negotiated with each other: the connection comes up and the data channels open across. */
    private void link() {
        if (peer != null || local == null || remote == null || signalingState != SignalingState.STABLE) return;
        PeerConnection other = PEERS.get(ufragOf(remote));
        if (other == null || other == this || other.peer != null || other.local == null || other.remote == null
                || other.signalingState != SignalingState.STABLE || !ufrag.equals(ufragOf(other.remote))) return;
        peer = other;
        other.peer = this;
        for (PeerConnection p : new PeerConnection[]{this, other}) {
            p.setConnection(PeerConnectionState.CONNECTING);
            p.setConnection(PeerConnectionState.CONNECTED);
        }
        for (PeerConnection p : new PeerConnection[]{this, other}) {
            for (DataChannel channel : new ArrayList<>(p.channels)) p.peer.observer.onDataChannel(channel.openTo());
        }
    }

    private void setConnection(PeerConnectionState state) {
        if (connectionState == state) return;
        connectionState = state;
        if (state == PeerConnectionState.CONNECTED) {
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
        observer.onConnectionChange(state);
    }

    private String sdp(SessionDescription.Type type) {
        StringBuilder s = new StringBuilder("v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
                .append("a=ice-ufrag:").append(ufrag).append("\r\n");
        for (int i = 0; i < transceivers.size(); i++) {
            RtpTransceiver t = transceivers.get(i);
            boolean video = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
            s.append("m=").append(video ? "video" : "audio").append(" 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("a=mid:").append(i).append("\r\n")
                    .append("a=").append(t.getDirection().name().toLowerCase().replace("_", "")).append("\r\n");
        }
        return s.toString();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(SessionDescription.Type.OFFER)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remote == null || remote.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(SessionDescription.Type.ANSWER)));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        local = sdp;
        if (sdp.type == SessionDescription.Type.OFFER) negotiationNeeded = false;
        setSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        sdpObserver.onSetSuccess();
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        link();
    }

    /** The remote m-lines get receiving transceivers, announced as tracks; their tracks never carry media. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp == null || sdp.description == null || !sdp.description.startsWith("v=")) {
            sdpObserver.onSetFailure("invalid session description");
            return;
        }
        remote = sdp;
        setSignaling(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        int index = 0;
        for (String line : sdp.description.split("\r?\n")) {
            if (!line.startsWith("m=video") && !line.startsWith("m=audio")) continue;
            MediaStreamTrack.MediaType type = line.startsWith("m=video") ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                    : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
            RtpTransceiver t = index < transceivers.size() ? transceivers.get(index)
                    : addTransceiver(type, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
            index++;
            MediaStream stream = new MediaStream("stream");
            if (t.getReceiver().track() instanceof VideoTrack) stream.videoTracks.add((VideoTrack) t.getReceiver().track());
            else stream.audioTracks.add((AudioTrack) t.getReceiver().track());
            observer.onAddTrack(t.getReceiver(), new MediaStream[]{stream});
            observer.onTrack(t);
        }
        sdpObserver.onSetSuccess();
        link();
    }

    private void setSignaling(SignalingState state) {
        if (signalingState == state) return;
        signalingState = state;
        observer.onSignalingChange(state);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remote != null;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return remote != null;
    }

    public SignalingState signalingState() { return signalingState; }

    public void getStats(RTCStatsCollectorCallback callback) {
        long now = System.currentTimeMillis() * 1000;
        callback.onStatsDelivered(new RTCStatsReport(now, new HashMap<>()));
    }

    /** Closing drops the peer, which sees its connection go (DISCONNECTED). */
    public void close() {
        if (connectionState == PeerConnectionState.CLOSED) return;
        PEERS.remove(ufrag);
        PeerConnection p = peer;
        peer = null;
        for (DataChannel channel : channels) channel.close();
        if (p != null) {
            p.peer = null;
            p.setConnection(PeerConnectionState.DISCONNECTED);
        }
        signalingState = SignalingState.CLOSED;
        connectionState = PeerConnectionState.CLOSED;
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    public void dispose() {
        close();
    }
}
