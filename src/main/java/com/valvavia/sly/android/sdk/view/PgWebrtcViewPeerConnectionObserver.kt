/*
 * Relays a PeerConnection's events to its PgWebrtcView: most state changes are only logged, local
 * ICE candidates are sent as JSON through PgSocketManager to the view's mReceiver, and incoming
 * data channels, audio and video tracks are stored on or wired into the view. The view's
 * connectWebrtcCallback, when set, is told about new data channels and connection-state changes,
 * and messages on an adopted channel then flow through the view's mDataChannelObserver.
 */
package com.valvavia.sly.android.sdk.view

import android.util.Log
import com.valvavia.sly.android.sdk.manager.PgSocketManager
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

internal class PgWebrtcViewPeerConnectionObserver(private val webrtcView: PgWebrtcView) :
    PeerConnection.Observer {
    override fun onSignalingChange(newState: PeerConnection.SignalingState) {
        Log.i("WebrtcVideoView", "onSignalingChange: $newState")
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
        Log.i("WebrtcVideoView", "onIceConnectionChange: $newState")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Log.i("WebrtcVideoView", "onIceConnectionChange: $receiving")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
        Log.i("WebrtcVideoView", "onIceGatheringChange: $newState")
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        Log.i("WebrtcVideoView", "onIceCandidate: $candidate")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("sdp", candidate.sdp)
            jsonObject.put("sdpMLineIndex", candidate.sdpMLineIndex)
            jsonObject.put("sdpMid", candidate.sdpMid)
            PgSocketManager.sendUserMessage("candidate", webrtcView.mReceiver, jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
        val candidateCount = candidates.size
        for (i in 0 until candidateCount) {
            Log.i("WebrtcVideoView", "onIceCandidatesRemoved: " + candidates[i])
        }
        // The removed candidates are also dropped from the view's own peer connection when one
        // exists.
        if (webrtcView.mPeerConnection != null) {
            webrtcView.mPeerConnection!!.removeIceCandidates(candidates)
        }
    }

    override fun onAddStream(stream: MediaStream) {
        Log.i("WebrtcVideoView", "addStream: " + stream.videoTracks.size)
        // Only the first audio track is kept; video is attached per track in onAddTrack instead.
        if (stream.audioTracks.isNotEmpty()) {
            webrtcView.mAudioTrack = stream.audioTracks[0]
        }
    }

    override fun onRemoveStream(stream: MediaStream) {
        Log.i("WebrtcVideoView", "onRemoveStream")
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Log.i("WebrtcVideoView", "onDataChannel")
        // The channel is stored and given its observer before the callback fires, so the callback
        // sees mDataChannel already set.
        webrtcView.mDataChannel = dataChannel
        dataChannel.registerObserver(webrtcView.mDataChannelObserver)
        if (null != webrtcView.connectWebrtcCallback) {
            webrtcView.connectWebrtcCallback!!.onDataChannel()
        }
    }

    override fun onRenegotiationNeeded() {
        Log.i("WebrtcVideoView", "onRenegotiationNeeded")
    }

    override fun onAddTrack(receiver: RtpReceiver, streams: Array<MediaStream>) {
        val track = receiver.track()
        if (track is VideoTrack) {
            Log.i("WebrtcVideoView", "onAddVideoTrack")
            track.setEnabled(true)
            // Each remote video track gets its own ProxyVideoSink aimed at mRemoteSurfaceView;
            // tracks of other kinds are ignored.
            val remoteProxyRenderer = PgWebrtcView.ProxyVideoSink()
            remoteProxyRenderer.setTarget(webrtcView.mRemoteSurfaceView)
            track.addSink(remoteProxyRenderer)
        }
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        super.onConnectionChange(newState)
        if (webrtcView.connectWebrtcCallback != null) {
            // newState is nullable here and is passed on unchanged.
            webrtcView.connectWebrtcCallback!!.onConnectionChange(newState)
        }
    }
}
