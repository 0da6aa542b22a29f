/*
 * A FrameLayout that receives remote audio and video over WebRTC into a SurfaceViewRenderer it
 * adds to itself, and exchanges JSON control messages over a data channel. start stores the peer
 * id and the decode and scale choices, then builds the EGL context, the renderer, the
 * PeerConnectionFactory and a receive-only peer connection. Signaling goes out through
 * PgSocketManager.sendUserMessage, and comes back through receiveRemoteMessage, which routes
 * offers and candidates to handlers that set the remote description and reply with an answer. The
 * connection observer attaches incoming video to the renderer, keeps the audio track for muting
 * and stores the data channel the remote side opens. stop disposes the channel, connection,
 * factory and EGL base and gives up audio focus.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valvavia.sly.android.sdk.manager.PgSocketManager
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.HardwareVideoDecoderFactory
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

class PgWebrtcView : FrameLayout {
    internal var mAudioTrack: AudioTrack? = null
    /**
     * Read only by createPeerConnectionFactory: 2 selects the hardware decoder, 3 selects software
     * encoder and decoder, and any other value uses the default factories.
     */
    private var mDecodeType: Int = 1
    /**
     * Applied through setScreenScaleType each time initSurfaceView runs: 1 fit, 2 balanced, 3
     * fill.
     */
    private var mScreenScaleType: Int = 1
    private var mAppContext: Context? = null
    internal var mDataChannel: DataChannel? = null
    /**
     * Peer id used as the recipient of every outgoing signaling message and of sendWaitPhone in
     * restart.
     */
    internal var mReceiver: String? = null
    /**
     * Created lazily by whichever of start, an offer, an answer or a candidate arrives first; set
     * back to null by hanup, so the next start rebuilds everything.
     */
    internal var mPeerConnection: PeerConnection? = null
    private var mPeerConnectionFactory: PeerConnectionFactory? = null
    internal var mRemoteSurfaceView: SurfaceViewRenderer? = null

    private var rendererEvents: RendererCommon.RendererEvents? = null

    internal var connectWebrtcCallback: ConnectWebrtcCallback? = null

    /**
     * Shared EGL context for the renderer and the default and hardware codec factories; created in
     * initSurfaceView and released in resetSurfaceView and hanup.
     */
    private var mRootEglBase: EglBase? = null

    /**
     * Each constructor only creates and adds the renderer; no WebRTC object exists until start is
     * called.
     */
    constructor(context: Context) : super(context) {
        initVideoView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initVideoView(context)
    }

    /**
     * Does nothing when no peer connection exists, so the callback is not invoked before start or
     * after stop.
     */
    fun getStats(callback: RTCStatsCollectorCallback?) {
        if (mPeerConnection != null) {
            mPeerConnection?.getStats(callback)
        }
    }

    /**
     * With iceRestart only the IceRestart constraint is set; otherwise the offer asks to receive
     * audio and video and turns on CPU overuse detection.
     */
    private fun createOffer(iceRestart: Boolean) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }

        val sdpMediaConstraints = MediaConstraints()
        if (iceRestart) {
            sdpMediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair(
                    "IceRestart",
                    "true"
                )
            )
        } else {
            sdpMediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
            )
            sdpMediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true")
            )
            sdpMediaConstraints.mandatory.add(
                MediaConstraints.KeyValuePair(
                    "googCpuOveruseDetection",
                    "true"
                )
            )
        }
        mPeerConnection!!.createOffer(object : SimpleSdpObserver() {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                // Setting the local description starts ICE gathering, which feeds onIceCandidate;
                // the SDP is then sent under the offer type name.
                mPeerConnection!!.setLocalDescription(SimpleSdpObserver(), sessionDescription)
                val data = JSONObject()
                try {
                    data.put("sdp", sessionDescription.description)
                    PgSocketManager.sendUserMessage(
                        SessionDescription.Type.OFFER.canonicalForm(),
                        mReceiver,
                        data
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, sdpMediaConstraints)
    }

    fun setRendererEvents(rendererEvents: RendererCommon.RendererEvents?) {
        this.rendererEvents = rendererEvents
    }

    fun setConnectWebrtcCallback(connectWebrtcCallback: ConnectWebrtcCallback?) {
        this.connectWebrtcCallback = connectWebrtcCallback
    }

    private fun createPeerConnection(): PeerConnection? {
        // An empty ICE server list means no STUN or TURN server is contacted.
        val rtcConfig = PeerConnection.RTCConfiguration(ArrayList())
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        // Returns null when the factory has not been built yet; callers use safe calls on the
        // result.
        val peerConnection =
            mPeerConnectionFactory?.createPeerConnection(rtcConfig, mPeerConnectionObserver)

        //添加 远端视屏流和音频流
        val rtpTransceiverDir = RtpTransceiver.RtpTransceiverInit(
            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
        )
        // The same RECV_ONLY init is used for both transceivers, so the negotiated session carries
        // no local media.
        peerConnection?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            rtpTransceiverDir
        )
        peerConnection?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
            rtpTransceiverDir
        )
        return peerConnection
    }

    private fun createPeerConnectionFactory(context: Context): PeerConnectionFactory {
        val encoderFactory: VideoEncoderFactory
        val decoderFactory: VideoDecoderFactory
        when (mDecodeType) {
            2 -> {
                // The two boolean arguments leave the Intel VP8 encoder off and turn H.264 High
                // Profile on; type 2 differs from the default only in its decoder.
                encoderFactory = DefaultVideoEncoderFactory(
                    mRootEglBase?.getEglBaseContext(), false, true
                )
                decoderFactory = HardwareVideoDecoderFactory(mRootEglBase?.eglBaseContext)

            }
            3 -> {
                // Type 3 needs no EGL context, since neither software factory takes one.
                encoderFactory = SoftwareVideoEncoderFactory()
                decoderFactory = SoftwareVideoDecoderFactory()
            }
            else -> {
                encoderFactory = DefaultVideoEncoderFactory(
                    mRootEglBase?.getEglBaseContext(), false, true
                )
                decoderFactory = DefaultVideoDecoderFactory(mRootEglBase?.eglBaseContext)
            }

        }

        val initializationOptions =
            PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(true).createInitializationOptions()
        // Runs on every factory build, which happens in each initSurfaceView call, both from start
        // and from resetSurfaceView.
        PeerConnectionFactory.initialize(initializationOptions)

        val peerConnectionFactoryBuilder = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
        // Passing null keeps the library's default factory options.
        peerConnectionFactoryBuilder.setOptions(null)
        return peerConnectionFactoryBuilder.createPeerConnectionFactory()
    }

    /**
     * Most callbacks only log; the ones that act are onIceCandidate, onDataChannel, onAddTrack and
     * onConnectionChange.
     */
    private val mPeerConnectionObserver: PeerConnection.Observer = object : PeerConnection.Observer {
        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            Log.i(TAG, "onSignalingChange state: $signalingState")
        }

        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            Log.i(TAG, "onIceConnectionChange state: $iceConnectionState")
        }

        override fun onIceConnectionReceivingChange(b: Boolean) {
            Log.i(TAG, "onIceConnectionReceivingChange enable: $b")
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
            Log.i(TAG, "onIceGatheringChange state: $iceGatheringState")
        }

        // Each local candidate is sent as a "candidate" message with the same three keys that
        // onRemoteCandidateReceived reads, so both directions share one format.
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            try {
                Log.i(TAG, "onIceCandidate iceCandidate: $iceCandidate")
                val data1 = JSONObject()
                data1.put("sdpMid", iceCandidate.sdpMid)
                data1.put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                data1.put("sdp", iceCandidate.sdp)
                PgSocketManager.sendUserMessage("candidate", mReceiver, data1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
            Log.i(TAG, "onIceCandidatesRemoved iceCandidates length: " + iceCandidates.size)
        }

        override fun onAddStream(mediaStream: MediaStream) {
            Log.i(TAG, "onAddStream mediaStream.audioTracks: " + mediaStream.audioTracks.size)
            Log.i(TAG, "onAddStream mediaStream.videoTracks: " + mediaStream.videoTracks.size)
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            Log.i(TAG, "onRemoveStream mediaStream.audioTracks: " + mediaStream.audioTracks.size)
            Log.i(TAG, "onRemoveStream mediaStream.videoTracks: " + mediaStream.videoTracks.size)
        }

        // This view never creates a data channel itself, so mDataChannel stays null and
        // sendDcMessage drops messages until the remote side opens one and this callback runs.
        override fun onDataChannel(dataChannel: DataChannel) {
            Log.i(TAG, "onDataChannel state: " + dataChannel.state())
            this@PgWebrtcView.mDataChannel = dataChannel
            this@PgWebrtcView.mDataChannel?.registerObserver(mDataChannelObserver)
            if (connectWebrtcCallback != null) {
                connectWebrtcCallback!!.onDataChannel()
            }
        }

        override fun onRenegotiationNeeded() {
            Log.i(TAG, "onRenegotiationNeeded ")
        }

        // Video tracks are drawn unmirrored in the renderer; any other kind is treated as audio,
        // enabled and stored for setNeedMute, so only the last audio track is kept.
        override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
            Log.i(
                TAG, "onAddTrack mediaType: " + rtpReceiver.track()!!
                    .kind()
            )
            Log.i(
                TAG,
                "onAddTrackreceiver track id:" + rtpReceiver.track()!!.id()
            )
            if (rtpReceiver.track()!!.kind() == "video") {
                mRemoteSurfaceView!!.setMirror(false)
                val videoTrack = rtpReceiver.track() as VideoTrack?
                videoTrack!!.addSink(mRemoteSurfaceView)
            } else {
                val audioTrack = rtpReceiver.track() as AudioTrack?
                audioTrack!!.setEnabled(true)
                mAudioTrack = audioTrack
            }
        }

        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
            Log.i(TAG, "onConnectionChange newState: $newState")
            // Every state is forwarded to the callback, not only CONNECTED.
            if (connectWebrtcCallback != null) {
                connectWebrtcCallback!!.onConnectionChange(newState)
            }
            if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                Log.i(TAG, "&&&&&&&keep_alive")
            }
        }

        override fun onTrack(transceiver: RtpTransceiver) {
            Log.i(TAG, "onTrack  type${transceiver.mediaType.name}")
        }
    }

    /**
     * 设置远端画面拉伸方式
     * @param screenScaleType 1 SCALE_ASPECT_FIT 2 SCALE_ASPECT_BALANCED 3 SCALE_ASPECT_FILL
     *
     */
    fun setScreenScaleType(screenScaleType: Int) {
        // Values outside 1 to 3 leave the current scaling type unchanged.
        when (screenScaleType) {
            1 -> {
                mRemoteSurfaceView?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            }
            2 -> {
                mRemoteSurfaceView?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
            }
            3 -> {
                mRemoteSurfaceView?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            }
        }
    }

    /**
     * Registered on the channel in onDataChannel and removed in stop before the channel is
     * disposed.
     */
    internal val mDataChannelObserver: DataChannel.Observer = object : DataChannel.Observer {
        override fun onBufferedAmountChange(previousAmount: Long) {
            Log.i(TAG, "onBufferedAmountChange:$previousAmount")

        }

        override fun onStateChange() {
            Log.i(TAG, "DataChannel onStateChange$mDataChannel")
        }

        override fun onMessage(buffer: DataChannel.Buffer) {
            // Decodes the payload as UTF-8 whatever its binary flag, and the callback receives the
            // text.
            val message = StandardCharsets.UTF_8.decode(buffer.data).toString()
            Log.i(TAG, "onMessage:$message")
            if (connectWebrtcCallback != null) {
                connectWebrtcCallback!!.onMessage(message)
            }
        }
    }

    /**
     * The EGL base is created first because both the renderer init and the codec factories take
     * its context; the factory is built last so it sees the current mDecodeType.
     */
    private fun initSurfaceView() {
        mRootEglBase = EglBase.create()
        mRemoteSurfaceView?.init(
            mRootEglBase?.eglBaseContext,

            object : RendererCommon.RendererEvents {
                // Audio focus is requested when the first video frame is drawn, not when the
                // connection opens; stop abandons it.
                override fun onFirstFrameRendered() {
                    //申请音频焦点
                    val audioManager = mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // With a null listener this view is not told when it loses focus.
                    audioManager.requestAudioFocus(
                        null, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                    rendererEvents?.onFirstFrameRendered()
                }

                override fun onFrameResolutionChanged(
                    videoWidth: Int,
                    videoHeight: Int,
                    rotation: Int
                ) {
                    rendererEvents?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
                }
            })

        setScreenScaleType(mScreenScaleType)

        mRemoteSurfaceView?.setEnableHardwareScaler(true)
        // Places the video surface above other surfaces in the window while keeping it below the
        // window's own views.
        mRemoteSurfaceView?.setZOrderMediaOverlay(true)
        mPeerConnectionFactory = createPeerConnectionFactory(context)
    }

    private fun initVideoView(context: Context) {
        // The application context is kept so the audio manager lookups in the renderer callback
        // and stop do not hold the activity.
        mAppContext = context.applicationContext
        mRemoteSurfaceView = SurfaceViewRenderer(context)
        val leFrameLayout = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(mRemoteSurfaceView, leFrameLayout)
    }

    /**
     * Uses empty constraints, since the transceiver directions already fix what is negotiated; the
     * answer is set locally and sent under the answer type name.
     */
    private fun doAnswerCall() {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        val sdpMediaConstraints = MediaConstraints()
        Log.i(TAG, "Create answer ...")
        mPeerConnection?.createAnswer(object : SimpleSdpObserver() {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                Log.i(
                    TAG,
                    "Create answer success  sdp:" + sessionDescription.description
                )
                if (mPeerConnection != null) {
                    mPeerConnection?.setLocalDescription(SimpleSdpObserver(), sessionDescription)
                }
                try {
                    val data = JSONObject()
                    data.put("sdp", sessionDescription.description)
                    PgSocketManager.sendUserMessage(
                        SessionDescription.Type.ANSWER.canonicalForm(),
                        mReceiver,
                        data
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, sdpMediaConstraints)
    }

    private fun onRemoteCandidateReceived(data: JSONObject) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        try {
            Log.i(TAG, "onRemoteCandidateReceived: $data")
            val candidate = IceCandidate(
                data.getString("sdpMid"), data.getInt("sdpMLineIndex"), data.getString(
                    "sdp"
                )
            )
            mPeerConnection?.addIceCandidate(candidate)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onRemoteOfferReceived(data: JSONObject) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        try {
            val sdp = data.getString("sdp")
            Log.i(TAG, "onRemoteOfferReceived: $sdp")
            // The remote offer must be set before an answer can be created; the answer is
            // requested right after, without waiting for the observer's onSetSuccess.
            mPeerConnection?.setRemoteDescription(
                SimpleSdpObserver(), SessionDescription(
                    SessionDescription.Type.OFFER, sdp
                )
            )
            //创建answer
            doAnswerCall()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Applies a remote answer to a connection that sent an offer; a message without "sdp" is only
     * logged.
     */
    private fun onRemoteAnswerReceived(data: JSONObject) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        try {
            val sdp = data.getString("sdp")
            mPeerConnection!!.setRemoteDescription(
                SimpleSdpObserver(), SessionDescription(
                    SessionDescription.Type.ANSWER, sdp
                )
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The text goes out as a UTF-8 frame with the binary flag off, and is silently dropped while
     * no channel exists.
     */
    private fun sendDcMessage(text: String) {
        Log.i(TAG, "sendDcMessage: $text")
        val buffer = ByteBuffer.wrap(text.toByteArray(Charsets.UTF_8))
        val bb = DataChannel.Buffer(buffer, false)
        if (mDataChannel != null) {
            mDataChannel!!.send(bb)
        }
    }

    /**
     * 发送sdk给设备的消息。
     */
    fun sendUserMessage(
        action: Int, id: Int = -1, x: Float = -1f, y: Float = -1f,
        value: Float = -1f, text: String? = null, videoQuality: Int = -1
    ) {
        // -1 and null mean "absent" and omit their key. Example: action 3, x 10.5, y left at -1
        // gives {"action":3,"x":10.5}. A real value of -1 cannot be sent in any field except
        // action.
        val data1 = JSONObject()
        data1.put("action", action)
        if (id != -1) {
            data1.put("id", id)
        }
        if (x != -1f) {
            data1.put("x", x)
        }
        if (y != -1f) {
            data1.put("y", y)
        }
        if (value != -1f) {
            data1.put("value", value)
        }
        if (text != null) {
            data1.put("text", text)
        }
        if (videoQuality != -1) {
            data1.put("videoQuality", videoQuality)
        }
        val dataJson = data1.toString()
        sendDcMessage(dataJson)
    }

    /**
     * Dispatches on subType: "offer" and "candidate" are handled, anything else is ignored, and a
     * missing subType yields an empty string that matches neither.
     */
    fun receiveRemoteMessage(message: JSONObject) {
        val messageType = message.optString("subType")
        if (messageType == SessionDescription.Type.OFFER.canonicalForm()) {
            onRemoteOfferReceived(message)
        } else if (messageType == "candidate") {
            onRemoteCandidateReceived(message)
        }
    }

    /**
     * 开启渲染
     */
    fun start(peerId: String?, decodeType: Int, screenScaleType: Int) {
        // Values are stored on every call, but the renderer, factory and connection are built only
        // when no connection exists, so a second start before stop keeps the old decode and scale
        // settings.
        mReceiver = peerId
        mDecodeType = decodeType
        mScreenScaleType = screenScaleType
        if (mPeerConnection == null) {
            initSurfaceView()
            mPeerConnection = createPeerConnection()
        }
    }

    /**
     * 重置渲染画面控件
     */
    fun resetSurfaceView() {
        // The renderer and EGL base are released before initSurfaceView builds new ones along with
        // a new PeerConnectionFactory.
        mRemoteSurfaceView?.release()
        mRootEglBase?.release()
        mRootEglBase = null
        initSurfaceView()
    }

    /**
     * Tears down in dependency order: the data channel, then the peer connection, then the factory
     * that created it, and the EGL context last, since the codec factories may use it.
     */
    private fun hanup() {
        if (mDataChannel != null) {
            mDataChannel?.close()
            mDataChannel?.dispose()
            mDataChannel = null
        }
        mPeerConnection?.close()
        mPeerConnection?.dispose()
        mPeerConnection = null
        mPeerConnectionFactory?.dispose()
        mPeerConnectionFactory = null

        mRootEglBase?.release()
        mRootEglBase = null
    }

    /**
     * 停止渲染
     */
    fun stop() {
        try {
            // The observer is removed first so no message arrives for a channel being disposed; if
            // any step throws, the rest of the block is skipped and the exception is only printed.
            mDataChannel?.unregisterObserver()
            hanup()
            mRemoteSurfaceView?.release()
            val audioManager = mAppContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.abandonAudioFocus(null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun getSurfaceViewWidth(): Int {
        // Returns 0 until the renderer has been laid out.
        return mRemoteSurfaceView!!.width
    }

    fun getSurfaceViewHeight(): Int {
        return mRemoteSurfaceView!!.height
    }

    /**
     * Only the peer connection is replaced; the factory, renderer and stored peer id stay, and the
     * server is asked again for the peer through sendWaitPhone.
     */
    fun restart() {
        Log.i(TAG, "restart：$mReceiver")
        mPeerConnection?.dispose()
        mPeerConnection = createPeerConnection()
        PgSocketManager.sendWaitPhone(mReceiver)
    }

    /**
     * onConnectionChange fires for each connection state, onMessage for each text received on the
     * data channel, and onDataChannel once the remote channel is stored.
     */
    interface ConnectWebrtcCallback {
        fun onConnectionChange(newState: PeerConnection.PeerConnectionState?)
        fun onMessage(json: String?)

        fun onDataChannel()
    }

    /**
     * Forwards frames to a target that can be swapped at any time; both methods share one lock, so
     * a frame is never delivered to a target that is being replaced, and frames are dropped while
     * the target is null.
     */
    class ProxyVideoSink : VideoSink {
        private var mTarget: VideoSink? = null

        @Synchronized
        override fun onFrame(frame: VideoFrame) {
            if (mTarget == null) {
                Log.d(TAG, "Dropping frame in proxy because target is null.")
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
     * 设置是否静音
     * @param needMute 是否静音
     */
    fun setNeedMute(needMute: Boolean) {
        // Has no effect before an audio track arrives; a mute set earlier is lost, since
        // onAddTrack enables each new track.
        if (mAudioTrack != null) mAudioTrack?.setEnabled(!needMute)
    }

    /**
     * The default methods only log, and subclasses here override only onCreateSuccess, so a failed
     * create or set sends nothing and leaves no further state behind.
     */
    open class SimpleSdpObserver : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            Log.i(TAG, "SdpObserver: onCreateSuccess !")
        }

        override fun onSetSuccess() {
            Log.i(TAG, "SdpObserver: onSetSuccess")
        }

        override fun onCreateFailure(msg: String) {
            Log.e(TAG, "SdpObserver onCreateFailure: $msg")
        }

        override fun onSetFailure(msg: String) {
            Log.e(TAG, "SdpObserver onSetFailure: $msg")
        }
    }

    companion object {
        private const val TAG = "WebrtcVideoView"
    }
}
