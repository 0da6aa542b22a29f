/*
 * Plays a remote WebRTC stream as receive-only video and audio inside a FrameLayout. The
 * constructor adds a SurfaceViewRenderer, and startPlay turns the stream URL into a signaling
 * endpoint. It then builds the EGL context, factory and peer connection, with one receive-only
 * audio and one receive-only video transceiver. The renegotiation callback posts createOffer,
 * which sends the offer by HTTP and applies the reply as the remote answer. Incoming video reaches
 * the renderer through ProxyVideoSink. A FAILED connection tears everything down with destroy and
 * restarts it after five seconds.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.base.BaseStringCallback as BaseHttpCallback
import app.base.HttpRequester
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.sdk.util.LogUtils
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * The init block runs initVideoView, so the renderer view exists and the application context is
 * stored before any startPlay call.
 */
class WebrtcPlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(
        context, attrs
    ) {
    /**
     * Gets the resolution changes and the CONNECTED event. Set by startPlay and cleared by
     * destroy.
     */
    private var mEventObserver: EventObserver? = null

    private var mWebrtcUri: WebrtcUri? = null
    /**
     * Holds the name of the latest PeerConnectionState, which isInPlayingState compares with
     * "CONNECTED".
     */
    private var mConnectionState: String? = null
    /**
     * A non-null value means a session is already set up. startPlay then skips initialization, and
     * destroy resets this to null.
     */
    private var mPeerConnection: PeerConnection? = null
    /**
     * One EGL context shared by the renderer and both codec factories.
     */
    private var mRootEglBase: EglBase? = null
    /**
     * Set by either onAddStream or onAddTrack, whichever delivers an audio track. setNeedMute
     * needs it.
     */
    private var mAudioTrack: AudioTrack? = null
    private var mRemoteSurfaceView: SurfaceViewRenderer? = null
    /**
     * Application context, kept for PeerConnectionFactory.initialize so the factory does not hold
     * the view's context.
     */
    private var mAppContext: Context? = null
    private var mPeerConnectionFactory: PeerConnectionFactory? = null

    /**
     * Releases the renderer, then the peer connection, factory and EglBase, and clears the URI,
     * observer and state. Every release is guarded by a null check, so repeated calls are
     * harmless. retryStartPlay uses it before restarting.
     */
    fun destroy() {
        try {
            LogUtils.i(LOG_TAG, "destroy")
            if (mRemoteSurfaceView != null) {
                mRemoteSurfaceView!!.release()
            }

            if (mRemoteSurfaceView != null) {
                mRemoteSurfaceView!!.setZOrderMediaOverlay(false)
            }

            // The connection is closed and disposed before the factory that created it is disposed. The EglBase
            // goes last, since the renderer and codecs used its context. An exception stops the
            // teardown at that step and is only logged.
            if (mPeerConnection != null) {
                mPeerConnection!!.close()
                mPeerConnection!!.dispose()
            }
            mPeerConnection = null

            if (mPeerConnectionFactory != null) {
                mPeerConnectionFactory!!.dispose()
            }
            mPeerConnectionFactory = null

            if (mRootEglBase != null) {
                mRootEglBase!!.release()
            }

            // With the URI cleared, a retry that is still pending finds no stream URL and does
            // nothing.
            mWebrtcUri = null
            mEventObserver = null
            mConnectionState = null
        } catch (e: Exception) {
            LogUtils.i(LOG_TAG, "destroy exception:" + e.message)
        }
    }

    /**
     * Before any audio track has arrived this returns at once, and the requested mute is not
     * remembered for a later track.
     */
    fun setNeedMute(isMute: Boolean) {
        if (mAudioTrack == null) {
            return
        }
        mAudioTrack?.setEnabled(!isMute)
    }

    /**
     * A call while a connection exists only replaces the observer and URI. No new offer is made,
     * because offers come only from the renegotiation callback.
     */
    fun startPlay(streamUrl: String, mEventObserver: EventObserver?) {
        LogUtils.i(LOG_TAG, "startPlay：$streamUrl")

        this.mEventObserver = mEventObserver
        mWebrtcUri = WebrtcUri.parse(streamUrl)

        // Order matters: initSurfaceView creates the EglBase and the factory. If
        // createPeerConnection ran first, the factory would be null and it would return null.
        if (mPeerConnection == null) {
            initSurfaceView()
            mPeerConnection = createPeerConnection()
        }
    }

    /**
     * Creates an SDP offer, sets it as the local description and posts it to the signaling API.
     * The HTTP reply then goes to onRemoteAnswerReceived.
     */
    private fun createOffer(iceRestart: Boolean) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        val constraints = MediaConstraints()
        if (iceRestart) {
            // create offer的时候携带ICE restart:true参数，就可以让ICE重新启用
            constraints.mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
        } else {
            // The receive constraints are added only for a normal offer. The ICE-restart branch
            // sends just the restart flag.
            constraints.mandatory.add(
                MediaConstraints.KeyValuePair(
                    "OfferToReceiveAudio", "true"
                )
            )
            constraints.mandatory.add(
                MediaConstraints.KeyValuePair(
                    "OfferToReceiveVideo", "true"
                )
            )
            constraints.mandatory.add(
                MediaConstraints.KeyValuePair(
                    "googCpuOveruseDetection",
                    "true"
                )
            )
        }
        // The offer is created asynchronously. Everything below runs in the observer once the SDP
        // is ready.
        if (mPeerConnection != null) {
            mPeerConnection!!.createOffer(object : SimpleSdpObserver() {
                override fun onCreateSuccess(sessionDescription: SessionDescription) {
                    LogUtils.i(LOG_TAG, "onCreateSuccess: " + sessionDescription.description)
                    try {
                        if (mPeerConnection != null) {
                            // A failure to set the local description is only logged by
                            // SimpleSdpObserver. The offer is still posted.
                            mPeerConnection!!.setLocalDescription(
                                SimpleSdpObserver(),
                                sessionDescription
                            )
                        }
                        val sdp: String?
                        if (mWebrtcUri?.apiUrl == mWebrtcUri?.streamUrl) {
                            sdp = sessionDescription.description
                        } else {
                            val sdpJson = JSONObject()
                            sdpJson.put("api", mWebrtcUri?.apiUrl)
                            sdpJson.put("streamurl", mWebrtcUri?.streamUrl)
                            sdpJson.put("sdp", sessionDescription.description)
                            sdp = sdpJson.toString()
                        }
                        HttpRequester.post(
                            mWebrtcUri?.apiUrl,
                            sdp,
                            object : BaseHttpCallback() {
                                // A JSON reply is read for its "sdp" field. If the reply does not
                                // parse as JSON, the whole body is treated as the answer.
                                override fun onSuccess(result: String?) {
                                    var r = result
                                    try {
                                        val jsonObject =
                                            JSONObject(
                                                r
                                            )
                                        r = jsonObject.optString("sdp")
                                    } catch (e: Exception) {
                                        // not JSON: use the response as the answer SDP
                                    }
                                    onRemoteAnswerReceived(r)
                                }
                            })
                        // Logs the request body, either raw SDP or JSON, after the post has been
                        // issued.
                        LogUtils.i(LOG_TAG, "onCreateSuccess: $sdp")
                    } catch (e: Exception) {
                        LogUtils.i(LOG_TAG, "onCreateSuccess: ${e.message}")
                    }
                }
            }, constraints)
        }
    }

    /**
     * Uses an empty ICE server list and Unified Plan. One RECV_ONLY init object serves both
     * transceivers. Adding them is what triggers onRenegotiationNeeded and the first offer.
     */
    private fun createPeerConnection(): PeerConnection? {
        LogUtils.i(LOG_TAG, "createPeerConnection")

        val configuration: PeerConnection.RTCConfiguration =
            PeerConnection.RTCConfiguration(ArrayList())
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        val peerConnection =
            mPeerConnectionFactory?.createPeerConnection(configuration, mPeerConnectionObserver)
        val transceiverInit =
            RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        peerConnection?.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, transceiverInit)
        peerConnection?.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, transceiverInit)

        // If the factory was null, the safe calls above did nothing and this reports failure with
        // null.
        if (peerConnection == null) {
            LogUtils.i(LOG_TAG, "Failed to createPeerConnection !")
            return null
        }
        return peerConnection
    }

    /**
     * The initialize call runs with the application context on every call, before the builder. The
     * codec factories take the EglBase context, so mRootEglBase must already exist.
     */
    private fun createPeerConnectionFactory(): PeerConnectionFactory {
        LogUtils.i(LOG_TAG, "createPeerConnectionFactory")
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(
                mAppContext
            ).createInitializationOptions()
        )
        val factory: PeerConnectionFactory =
            PeerConnectionFactory.builder()
                .setVideoEncoderFactory(
                    DefaultVideoEncoderFactory(
                        mRootEglBase
                            ?.eglBaseContext, false
                    )
                )
                .setVideoDecoderFactory(
                    DefaultVideoDecoderFactory(
                        mRootEglBase
                            ?.eglBaseContext, false
                    )
                )
                .createPeerConnectionFactory()
        return factory
    }

    /**
     * A new EglBase is created on every call, including after a retry. The renderer is initialized
     * with it, and its resolution events are passed on to the observer.
     */
    private fun initSurfaceView() {
        LogUtils.i(LOG_TAG, "initSurfaceView")
        mRootEglBase = EglBase.create()

        mRemoteSurfaceView?.init(mRootEglBase?.eglBaseContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                LogUtils.i(LOG_TAG, "onFirstFrameRendered")
            }

            override fun onFrameResolutionChanged(
                videoWidth: Int,
                videoHeight: Int,
                rotation: Int
            ) {
                LogUtils.i(
                    LOG_TAG,
                    "onFrameResolutionChanged videoWidth=$videoWidth, videoHeight=$videoHeight, rotation=$rotation"
                )
                mEventObserver?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
            }
        })

        // Fits the video inside the view without cropping, and puts the surface in the
        // media-overlay layer, which destroy resets.
        mRemoteSurfaceView?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        mRemoteSurfaceView?.setEnableHardwareScaler(true)
        mRemoteSurfaceView?.setZOrderMediaOverlay(true)

        // Built last because the codec factories need the EglBase created at the top of this
        // method.
        mPeerConnectionFactory = createPeerConnectionFactory()
    }

    /**
     * Runs once from init. It stores the application context and adds the renderer centered at
     * wrap_content size.
     */
    private fun initVideoView(context: Context) {
        LogUtils.i(LOG_TAG, "initVideoView")
        mAppContext = context.applicationContext

        // 初始化播放层
        mRemoteSurfaceView = SurfaceViewRenderer(context)
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        addView(mRemoteSurfaceView, lp)
    }

    /**
     * WebRTC calls these on its own thread. Handlers that touch the view or start an offer move
     * the work to the UI thread with post.
     */
    private val mPeerConnectionObserver: PeerConnection.Observer = object : PeerConnection.Observer {
        override fun onAddStream(mediaStream: MediaStream) {
            LogUtils.i(LOG_TAG, "addStream: " + mediaStream.videoTracks.size)
            // Only the first audio track of the stream is kept.
            if (mediaStream.audioTracks.isNotEmpty()) {
                mAudioTrack = mediaStream.audioTracks[0]
            }
        }

        // 视频轨链接事件
        override fun onAddTrack(
            rtpReceiver: RtpReceiver,
            mediaStreams: Array<MediaStream>
        ) {
            // Each video track gets a new ProxyVideoSink that targets the renderer. An audio track
            // replaces mAudioTrack, so setNeedMute acts on the latest one.
            val track = rtpReceiver.track()
            if (track is VideoTrack) {
                LogUtils.i(LOG_TAG, "onAddVideoTrack")
                track.setEnabled(true)
                val videoTrack = track
                val videoProxy = ProxyVideoSink()
                videoProxy.setTarget(mRemoteSurfaceView)
                videoTrack.addSink(videoProxy)
            } else if (track is AudioTrack) {
                mAudioTrack = track
            }
        }

        // 连接状态变化事件
        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
            super.onConnectionChange(newState)
            LogUtils.i(LOG_TAG, "onConnectionChange: " + newState?.name)
            // Stored before posting, so isInPlayingState reflects the new state at once.
            mConnectionState = newState?.name
            post {
                when (newState) {
                    PeerConnection.PeerConnectionState.FAILED -> {
                        // mEventObserver is read when the delayed task runs, before
                        // retryStartPlay's destroy clears it, and is passed back to startPlay.
                        postDelayed({ retryStartPlay(mEventObserver) },5000)
                    }
                    PeerConnection.PeerConnectionState.CONNECTED -> {
                        // Reports the start of playback with an empty JSON object.
                        mEventObserver?.onStartPlayerVideo(JSONObject())
                    }
                    else -> {}
                }
            }
        }

        override fun onDataChannel(dataChannel: DataChannel) {
            LogUtils.i(LOG_TAG, "onDataChannel")
        }

        // 监听到本地ice事件
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            LogUtils.i(LOG_TAG, "onIceCandidate")
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
            for (i in iceCandidates.indices) {
                LogUtils.i(LOG_TAG, "onIceCandidatesRemoved: " + iceCandidates[i])
            }
            if (mPeerConnection != null) {
                mPeerConnection!!.removeIceCandidates(iceCandidates)
            }
        }

        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
            LogUtils.i(LOG_TAG, "onIceConnectionChange: $newState")
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            LogUtils.i(LOG_TAG, "onIceConnectionChange: $receiving")
        }

        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
            LogUtils.i(LOG_TAG, "onIceGatheringChange: $newState")
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            LogUtils.i(LOG_TAG, "onRemoveStream")
        }

        override fun onRenegotiationNeeded() {
            LogUtils.i(LOG_TAG, "onRenegotiationNeeded")
            // Posted so the offer is built on the UI thread and not inside the callback.
            post { createOffer(false) }
        }

        override fun onSignalingChange(newState: PeerConnection.SignalingState) {
            LogUtils.i(LOG_TAG, "onSignalingChange: $newState")
        }
    }

    /**
     * Wraps the SDP as an ANSWER and applies it. A set failure is only logged, and nothing happens
     * if the connection is gone.
     */
    internal fun onRemoteAnswerReceived(sdp: String?) {
        try {
            if (mPeerConnection != null) {
                mPeerConnection!!.setRemoteDescription(
                    SimpleSdpObserver(),
                    SessionDescription(SessionDescription.Type.ANSWER, sdp)
                )
            }
            LogUtils.i(LOG_TAG, "onRemoteAnswerReceived: $sdp")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Passes frames on to a replaceable target. Both methods are synchronized, so a frame is never
     * delivered while the target is being swapped. Frames are dropped while the target is null.
     */
    class ProxyVideoSink : VideoSink {
        private var mTarget: VideoSink? = null

        @Synchronized
        override fun onFrame(frame: VideoFrame) {
            if (mTarget == null) {
                LogUtils.i(LOG_TAG, "Dropping frame in proxy because target is null.")
                return
            }
            mTarget!!.onFrame(frame)
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            mTarget = target
        }
    }

    /**
     * Logs every result and does nothing else. createOffer overrides onCreateSuccess to carry on
     * with signaling.
     */
    open class SimpleSdpObserver : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            LogUtils.i(LOG_TAG, "SdpObserver: onCreateSuccess !")
        }

        override fun onSetSuccess() {
            LogUtils.i(LOG_TAG, "SdpObserver: onSetSuccess")
        }

        override fun onCreateFailure(msg: String) {
            LogUtils.i(LOG_TAG, "SdpObserver onCreateFailure: $msg")
        }

        override fun onSetFailure(msg: String) {
            LogUtils.i(LOG_TAG, "SdpObserver onSetFailure: $msg")
        }
    }

    /**
     * Does nothing without a stored stream URL. Otherwise it tears down the session and starts a
     * new one with the same URL.
     */
    private fun retryStartPlay(observer: EventObserver?) {
        val streamUrl = mWebrtcUri?.streamUrl
        if (streamUrl != null) {
            destroy()
            startPlay(streamUrl, observer)
        }
    }

    fun isInPlayingState(): Boolean = mConnectionState == "CONNECTED"

    /**
     * Pairs the stream URL with the HTTP endpoint that receives the offer.
     */
    class WebrtcUri private constructor(
        val streamUrl: String,
        val apiUrl: String
    ) {
        companion object {
            private const val DEFAULT_SCHEMA = "http"
            private const val DEFAULT_PORT = 1985
            private const val API_URI = "/rtc/v1/play/"

            /**
             * An http or https URL is used as its own endpoint. For any other scheme, the endpoint
             * is http on the same host, port 1985, path "/rtc/v1/play/".
             */
            fun parse(streamUrl: String): WebrtcUri {
                val uri: Uri = Uri.parse(streamUrl)
                val newApi = if (uri.scheme != null && (uri.scheme == "http" || uri.scheme == "https")) {
                    streamUrl
                } else {
                    "$DEFAULT_SCHEMA://${uri.host}:$DEFAULT_PORT$API_URI"
                }
                return WebrtcUri(streamUrl, newApi)
            }
        }
    }

    init {
        initVideoView(context)
    }

    companion object {
        private const val LOG_TAG = "WebrtcPlay"
    }
}
