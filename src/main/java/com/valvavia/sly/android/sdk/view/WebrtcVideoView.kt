/*
 * Hosts a WebRTC receiver inside a FrameLayout. A SurfaceViewRenderer child shows the remote
 * video, and a peer connection negotiates through a SocketManager that forwards signaling to the
 * receiverSessionId held in mCommonSmBean. Callers set the listeners, the SocketManager and the
 * audio flag, then call start with the settings bean; start builds the EGL context, renderer setup
 * and codec factory before the connection. Remote offer, answer, hangup and ICE JSON enters
 * through receiveRemoteMessage, and local answers, offers and candidates leave through
 * sendForwardMessage. Remote audio starts disabled and follows audio focus once the first frame
 * renders, and hanup releases everything in dependency order.
 */
package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.graphics.PixelFormat
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valvavia.sly.android.sdk.bean.CommonSmBean
import com.valvavia.sly.android.sdk.manager.SocketManager
import com.valvavia.sly.android.sdk.util.LogUtils
import com.valvavia.sly.android.sdk.util.NetworkByteOrderUtils
import java.nio.ByteBuffer
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.HardwareVideoDecoderFactory
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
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

/**
 * All three constructors route to initVideoView, so views inflated from XML and views built in
 * code start in the same state.
 */
class WebrtcVideoView : FrameLayout {

    /**
     * Always the application context; it is used only to look up AudioManager in the first-frame
     * callback and in hanup.
     */
    private var mAppContext: Context? = null
    /**
     * Built in initSurfaceView. It must exist before createPeerConnection runs, otherwise that
     * method returns null.
     */
    private var mPeerConnectionFactory: PeerConnectionFactory? = null
    /**
     * Null means there is no connection. start, onRemoteOfferReceived, doAnswerCall and
     * createOffer create one lazily, and hanup sets it back to null.
     */
    private var mPeerConnection: PeerConnection? = null
    /**
     * Only the locally created channel from createPeerConnection is stored. Channels opened by the
     * remote side just get mDataChannelObserver. Both sendDcMessage overloads do nothing while
     * this is null.
     */
    private var mDataChannel: DataChannel? = null
    /**
     * The remote audio track captured in onAddTrack. It stays disabled until setNeedMute(false)
     * enables it.
     */
    private var mAudioTrack: AudioTrack? = null
    private var mRemoteSurfaceView: SurfaceViewRenderer? = null
    private var mSocketManager: SocketManager? = null
    /**
     * Set only when enableAudio was true at the moment the connection was built.
     */
    private var mRtpSender: RtpSender? = null
    /**
     * One EGL context shared by the renderer and by the default and hardware codec factories. It
     * is released last in hanup.
     */
    private var mRootEglBase: EglBase? = null
    /**
     * Session settings. initSurfaceView and createPeerConnectionFactory dereference this with !!,
     * so it must be set before either runs. resetSurfaceView overwrites three of its fields.
     */
    private var mCommonSmBean: CommonSmBean? = null
    /**
     * Kept so that hanup can abandon the exact request made on API 26 and above.
     */
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Outside listener that receives the renderer events after the internal handler has run.
     */
    private var rendererEvents: RendererCommon.RendererEvents? = null
    /**
     * Read only inside createPeerConnection, so it has to be set before start or restart to have
     * any effect.
     */
    private var enableAudio = false

    private var connectWebrtcCallback: ConnectWebrtcCallback? = null

    constructor(context: Context) : super(context) {
        initVideoView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initVideoView(context)
    }

    fun setRendererEvents(rendererEvents: RendererCommon.RendererEvents?) {
        this.rendererEvents = rendererEvents
    }

    fun setInputCallbacks(callbacks: InputCallbacks?) {
        inputCallbacks = callbacks
    }

    fun setAudioEnabled(audioEnabled: Boolean) {
        enableAudio = audioEnabled
    }

    /**
     * Creates the renderer and adds it centered at WRAP_CONTENT. The renderer is not initialised
     * here, because init needs the EGL context that initSurfaceView creates later.
     */
    private fun initVideoView(context: Context) {
        LogUtils.i(TAG, "initVideoView")
        mAppContext = context.applicationContext
        mRemoteSurfaceView = SurfaceViewRenderer(context)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(mRemoteSurfaceView, layoutParams)
    }

    fun setConnectWebrtcCallback(connectWebrtcCallback: ConnectWebrtcCallback?) {
        this.connectWebrtcCallback = connectWebrtcCallback
    }

    /**
     * A second call while a connection exists only replaces the bean. initSurfaceView must run
     * first because it creates the factory that createPeerConnection reads.
     */
    fun start(commonSmBean: CommonSmBean) {
        LogUtils.i(TAG, "开始连接webrtc")
        mCommonSmBean = commonSmBean
        if (mPeerConnection == null) {
            initSurfaceView()
            mPeerConnection = createPeerConnection()
        }
    }

    /**
     * Each call creates a fresh EglBase and a fresh factory. resetSurfaceView relies on this after
     * releasing the renderer.
     */
    private fun initSurfaceView() {
        LogUtils.i(TAG, "initSurfaceView")
        mRootEglBase = EglBase.create()
        mRemoteSurfaceView?.init(mRootEglBase?.eglBaseContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                // Audio focus is requested only when the first video frame appears, not when the
                // connection is set up.
                val audioManager = mAppContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                    // Asks for full focus and accepts a delayed grant. On a gain the track is
                    // unmuted; on any loss, including the duckable kind, it is muted. Other codes
                    // are ignored.
                    focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener { focusChange ->
                            LogUtils.i(TAG, "setOnAudioFocusChangeListener=$focusChange")
                            when (focusChange) {
                                AudioManager.AUDIOFOCUS_GAIN -> {
                                    setNeedMute(false)
                                }
                                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                                AudioManager.AUDIOFOCUS_LOSS -> {
                                    setNeedMute(true)
                                }
                                else -> Unit
                            }
                        }
                        .build()
                    // On API levels below 26 the legacy request is made with a null listener, so
                    // later focus changes never reach setNeedMute.
                    audioManager.requestAudioFocus(focusRequest!!)
                } else {
                    audioManager.requestAudioFocus(
                        null,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }
                // Forwarded only after the focus request has been made.
                rendererEvents?.onFirstFrameRendered()
            }

            override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                rendererEvents?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
            }
        })
        // Applies the bean's scale type. Example: 3 selects SCALE_ASPECT_FILL.
        setScreenScaleType(mCommonSmBean!!.screenScaleType)
        mRemoteSurfaceView?.setEnableHardwareScaler(true)
        // The renderer surface is marked as a media overlay with a translucent pixel format.
        mRemoteSurfaceView?.setZOrderMediaOverlay(true)
        mRemoteSurfaceView?.holder?.setFormat(PixelFormat.TRANSLUCENT)
        // Created after the EglBase because the non-software codec factories take its
        // eglBaseContext.
        mPeerConnectionFactory = createPeerConnectionFactory(context)
    }

    fun setSocketManager(socketManager: SocketManager?) {
        mSocketManager = socketManager
    }

    /**
     * A non-empty "type" selects the SDP path, and an unknown type is ignored. Without a type, the
     * message counts as ICE if its serialized text contains "candidate" anywhere, as a key or
     * inside a value. Example: {"candidate":"…","sdpMid":"0","sdpMLineIndex":0}.
     */
    fun receiveRemoteMessage(jsonMessage: JSONObject) {
        val remoteMsgType = jsonMessage.optString("type")
        if (!TextUtils.isEmpty(remoteMsgType)) {
            // webrtc的SDP信道
            if (TextUtils.equals(remoteMsgType, "offer")) {
                onRemoteOfferReceived(jsonMessage)
            } else if (TextUtils.equals(remoteMsgType, "answer")) {
                onRemoteAnswerReceived(jsonMessage)
            } else if (TextUtils.equals(remoteMsgType, "hangup")) {
                onRemoteHangup()
            }
        } else {
            // webrtc的ICE信道
            val data = jsonMessage.toString()
            if (data.contains("candidate")) {
                onRemoteCandidateReceived(jsonMessage)
            }
        }
    }

    private fun onRemoteHangup() {
        hanup()
    }

    /**
     * Creates the connection if it is missing, applies the remote offer, then calls doAnswerCall
     * right away rather than from the observer's onSetSuccess. A missing "sdp" key becomes an
     * empty string through optString.
     */
    private fun onRemoteOfferReceived(description: JSONObject) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        try {
            val sdp = SessionDescription(SessionDescription.Type.OFFER, description.optString("sdp"))
            mPeerConnection?.setRemoteDescription(SimpleSdpObserver(), sdp)
            doAnswerCall()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the peer's reply to an offer made by createOffer. It does nothing when there is no
     * connection.
     */
    private fun onRemoteAnswerReceived(description: JSONObject) {
        try {
            val sdpDescription = description.optString("sdp")
            val sdp = SessionDescription(SessionDescription.Type.ANSWER, sdpDescription)
            mPeerConnection?.setRemoteDescription(SimpleSdpObserver(), sdp)
            LogUtils.i(TAG, "onRemoteAnswerReceived: $sdpDescription")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * getString and getInt throw when a key is missing. The catch then drops that single candidate
     * and the session continues.
     */
    private fun onRemoteCandidateReceived(description: JSONObject) {
        try {
            val candidate = IceCandidate(
                description.getString("sdpMid"), description.getInt("sdpMLineIndex"),
                description.getString("candidate")
            )
            mPeerConnection?.addIceCandidate(candidate)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Most callbacks only log. Only onIceCandidate, onIceCandidatesRemoved, onAddTrack,
     * onDataChannel, onRenegotiationNeeded and onConnectionChange act on the session.
     */
    private val mPeerConnectionObserver: PeerConnection.Observer = object : PeerConnection.Observer {
        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            LogUtils.i(TAG, "onSignalingChange: $signalingState")
        }

        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            LogUtils.i(TAG, "onIceConnectionChange: $iceConnectionState")
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            LogUtils.i(TAG, "onIceConnectionChange: $receiving")
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
            LogUtils.i(TAG, "onIceGatheringChange: $iceGatheringState")
        }

        // Each local candidate is sent with the same three keys that onRemoteCandidateReceived
        // reads. It has no "type" key, so the receiving side's router takes the ICE branch.
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            try {
                val iceObject = JSONObject()
                iceObject.put("candidate", iceCandidate.sdp)
                iceObject.put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                iceObject.put("sdpMid", iceCandidate.sdpMid)
                mSocketManager?.sendForwardMessage(mCommonSmBean?.receiverSessionId, iceObject.toString())
                LogUtils.i(TAG, "onIceCandidate: length:" + iceObject.toString().length + ", data:" + iceObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
            for (i in iceCandidates.indices) {
                LogUtils.i(TAG, "onIceCandidatesRemoved: " + iceCandidates[i])
            }
            // Uses !!, so this callback assumes the connection has not yet been cleared by hanup.
            mPeerConnection!!.removeIceCandidates(iceCandidates)
        }

        override fun onAddStream(mediaStream: MediaStream) {
            LogUtils.i(TAG, "onAddStream")
        }

        // Video goes through a ProxyVideoSink into the renderer. Audio is stored disabled, and
        // only a focus gain through setNeedMute(false) turns it on.
        override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
            val track = receiver.track()
            if (track is VideoTrack) {
                LogUtils.i(TAG, "onAddVideoTrack")
                track.setEnabled(true)
                // 接收视频流
                val remoteVideoTrack: VideoTrack = track
                val proxyVideoSink = ProxyVideoSink()
                proxyVideoSink.setTarget(mRemoteSurfaceView)
                remoteVideoTrack.addSink(proxyVideoSink)
            }
            if (track is AudioTrack) {
                LogUtils.i(TAG, "onAddAudioTrack")
                track.setEnabled(false)
                mAudioTrack = track
            }
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            LogUtils.i(TAG, "onRemoveStream")
        }

        // A channel opened by the remote side gets the same observer, so its messages reach
        // connectWebrtcCallback.onMessage just like those on the local channel.
        override fun onDataChannel(dataChannel: DataChannel) {
            LogUtils.i(TAG, "onDataChannel")
            dataChannel.registerObserver(mDataChannelObserver)
            connectWebrtcCallback?.onDataChannel()
        }

        override fun onRenegotiationNeeded() {
            LogUtils.i(TAG, "onRenegotiationNeeded")
            // Posted to the view's message queue instead of running on the WebRTC callback thread.
            // It builds an offer without an ICE restart.
            post { createOffer(false) }
        }

        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
            super.onConnectionChange(newState)
            connectWebrtcCallback?.onConnectionChange(newState)
        }
    }
    /**
     * Shared by every data channel of this view; only onMessage acts, and the other callbacks just
     * log.
     */
    private val mDataChannelObserver: DataChannel.Observer = object : DataChannel.Observer {
        override fun onBufferedAmountChange(l: Long) {
            LogUtils.i(TAG, "onBufferedAmountChange: $l")
        }

        override fun onStateChange() {
            LogUtils.i(TAG, "onStateChange")
        }

        override fun onMessage(buffer: DataChannel.Buffer) {
            val byteBuffer = buffer.data
            // The array is sized from the buffer's capacity. The relative get below then reads
            // that many bytes from the current position.
            val bytes = ByteArray(byteBuffer.capacity())
            byteBuffer[bytes]
            // NetworkByteOrderUtils turns the raw bytes into the string map that the callback
            // receives.
            connectWebrtcCallback?.onMessage(NetworkByteOrderUtils.parseResponse(bytes))
        }
    }

    /**
     * Audio is negotiated in both directions and video only as receive. The data channel uses the
     * default Init settings. A null factory yields a null connection, because every setup call is
     * skipped by the safe calls before the null check.
     */
    private fun createPeerConnection(): PeerConnection? {
        LogUtils.i(TAG, "mEventObserver ...")

        // No ICE servers are configured
        val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        val peerConnection = mPeerConnectionFactory?.createPeerConnection(rtcConfig, mPeerConnectionObserver)
        // 添加接收音频
        val audioTransceiverInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
        peerConnection?.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, audioTransceiverInit)
        // 添加接收视频
        val videoTransceiverInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        peerConnection?.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, videoTransceiverInit)
        mDataChannel = peerConnection?.createDataChannel("p2p msg dc", DataChannel.Init())
        if (enableAudio) {
            // Adds the local microphone track only when enableAudio is set. The sender is kept in
            // mRtpSender.
            mRtpSender = peerConnection?.addTrack(createAudioTrack(), Collections.singletonList("ARDAMS"))
        }
        if (peerConnection == null) {
            LogUtils.e(TAG, "Failed to createPeerConnection !")
            return null
        }
        return peerConnection
    }

    /**
     * Builds a local audio source with echo cancellation, automatic gain control, high-pass
     * filtering and noise suppression turned on, and wraps it in a track with the id "audioTrack".
     */
    private fun createAudioTrack(): AudioTrack? {
        val audioConstraints = MediaConstraints()
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("googHighpassFilter", "true"))
        audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "true"))
        val audioSource = mPeerConnectionFactory?.createAudioSource(audioConstraints)
        return mPeerConnectionFactory?.createAudioTrack("audioTrack", audioSource)
    }

    /**
     * Sets up the global WebRTC logging bridge, then picks codecs from the bean. decodeType 3 uses
     * software encoding and decoding. decodeType 2 pairs the default encoder with a hardware
     * decoder. Any other value uses the default factories, with enableH265 passed through. Any
     * value other than 3, including a null bean, reaches the !! calls.
     */
    private fun createPeerConnectionFactory(context: Context): PeerConnectionFactory {
        LogUtils.i(TAG, "mEventObserverFactory ...")
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .setInjectableLogger(
                    { s, logging_severity, s1 ->
                        when (logging_severity) {
                            // Maps the library's severities onto LogUtils levels; LS_NONE goes to
                            // debug. Messages below LS_ERROR are filtered out by the threshold
                            // given below.
                            Logging.Severity.LS_VERBOSE -> LogUtils.v(TAG, s)
                            Logging.Severity.LS_INFO -> LogUtils.i(TAG, s)
                            Logging.Severity.LS_WARNING -> LogUtils.w(TAG, s)
                            Logging.Severity.LS_ERROR -> LogUtils.e(TAG, s)
                            Logging.Severity.LS_NONE -> LogUtils.d(TAG, s)
                            else -> {}
                        }
                    },
                    Logging.Severity.LS_ERROR
                )
                .createInitializationOptions()
        )
        val encoderFactory: VideoEncoderFactory
        val decoderFactory: VideoDecoderFactory
        if (mCommonSmBean?.decodeType == 3) { //软解
            encoderFactory = SoftwareVideoEncoderFactory()
            decoderFactory = SoftwareVideoDecoderFactory()
        } else {
            encoderFactory = DefaultVideoEncoderFactory(mRootEglBase?.eglBaseContext, mCommonSmBean!!.enableH265)
            if (mCommonSmBean?.decodeType == 2) {
                decoderFactory =
                    HardwareVideoDecoderFactory(mRootEglBase?.eglBaseContext, mCommonSmBean!!.enableH265)
            } else {
                decoderFactory = DefaultVideoDecoderFactory(mRootEglBase?.eglBaseContext, mCommonSmBean!!.enableH265)
            }
        }
        val factoryBuilder = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
        // A null options object keeps the library defaults.
        factoryBuilder.setOptions(null)
        return factoryBuilder.createPeerConnectionFactory()
    }

    /**
     * 切换音频
     */
    fun setNeedMute(needMute: Boolean) {
        // Does nothing before the remote audio track arrives or after hanup has cleared it.
        if (mAudioTrack != null) {
            mAudioTrack!!.setEnabled(!needMute)
        }
    }

    /**
     * Sends the string as UTF-8 in a text frame, because the binary flag is false.
     */
    fun sendDcMessage(json: String) {
        if (mDataChannel != null) {
            val bytes = json.toByteArray(Charsets.UTF_8)
            val byteBuffer = ByteBuffer.wrap(bytes)
            val buffer = DataChannel.Buffer(byteBuffer, false)
            mDataChannel!!.send(buffer)
        }
    }
    /**
     * Sends the bytes unchanged in a binary frame.
     */
    fun sendDcMessage(message: ByteArray?) {
        if (mDataChannel != null) {
            val buffer = DataChannel.Buffer(ByteBuffer.wrap(message), true)
            mDataChannel!!.send(buffer)
        }
    }

    /**
     * Builds an answer with empty constraints, sets it as the local description and forwards its
     * SDP to the receiverSessionId. It creates the connection first if needed, and the !! relies
     * on that creation succeeding.
     */
    fun doAnswerCall() {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }
        val sdpMediaConstraints = MediaConstraints()
        LogUtils.i(TAG, "Create answer ...")
        mPeerConnection!!.createAnswer(object : SimpleSdpObserver() {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                LogUtils.i(TAG, "Create answer success !")
                mPeerConnection?.setLocalDescription(SimpleSdpObserver(), sessionDescription)
                val offerObject = JSONObject()
                try {
                    offerObject.put("type", "offer")
                    offerObject.put("sdp", sessionDescription.description)
                    mSocketManager?.sendForwardMessage(mCommonSmBean?.receiverSessionId, offerObject.toString())
                    LogUtils.i(TAG, "onCreateSuccess: $offerObject")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, sdpMediaConstraints)
    }

    /**
     * With isRestartIce true, only IceRestart is requested. Otherwise, receiving audio and video
     * and CPU overuse detection are requested.
     */
    private fun createOffer(isRestartIce: Boolean) {
        if (mPeerConnection == null) {
            mPeerConnection = createPeerConnection()
        }

        //create offer instead of answer
        val sdpMediaConstraints = MediaConstraints()
        if (isRestartIce) {
            sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("IceRestart", "true"))
        } else {
            sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("googCpuOveruseDetection", "true"))
        }
        mPeerConnection?.createOffer(object : SimpleSdpObserver() {
            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                val sdpDescription = sessionDescription.description
                val modifyAudioAttributes = String.format(
                    "a=fmtp:111 minptime=3;useinbandfec=1;stereo=1;maxaveragebitrate=%d;maxplaybackrate=%d\r\n",
                    128000, 48000
                )
                // Replaces one exact fmtp line for payload 111. Example: "a=fmtp:111
                // minptime=10;useinbandfec=1" becomes "a=fmtp:111
                // minptime=3;useinbandfec=1;stereo=1;maxaveragebitrate=128000;maxplaybackrate=48000".
                // Any other spelling, including different line endings, passes through unchanged.
                val modifiedSdpString = sdpDescription.replace(
                    "a=fmtp:111 minptime=10;useinbandfec=1\r\n", modifyAudioAttributes
                )
                LogUtils.i(TAG, "onCreateSuccess: $modifiedSdpString")
                // The local description is set from the unmodified sessionDescription. Only the
                // forwarded copy carries the edited line.
                mPeerConnection?.setLocalDescription(SimpleSdpObserver(), sessionDescription)
                val offerObject = JSONObject()
                try {
                    offerObject.put("type", "offer")
                    offerObject.put("sdp", modifiedSdpString)
                    mSocketManager?.sendForwardMessage(mCommonSmBean?.receiverSessionId, offerObject.toString())
                    LogUtils.i(TAG, "onCreateSuccess: $offerObject")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, sdpMediaConstraints)
    }

    fun requestLayoutForSurfaceView() {
        mRemoteSurfaceView?.requestLayout()
    }

    fun setVideoViewBackgroundResource(resid: Int) {
        this.setBackgroundResource(resid)
        mRemoteSurfaceView?.setBackgroundResource(resid)
    }

    /**
     * The renderer is always created in initVideoView, so the !! holds. The value is 0 until the
     * view has been laid out.
     */
    fun getSurfaceViewWidth(): Int {
        return mRemoteSurfaceView!!.width
    }

    fun getSurfaceViewHeight(): Int {
        return mRemoteSurfaceView!!.height
    }

    /**
     * 1: fit, 2: balanced, 3: fill, any other value: fit
     */
    fun setScreenScaleType(screenScaleType: Int) {
        // Runs from initSurfaceView with the bean's value and can also be called later to change
        // scaling at runtime.
        mRemoteSurfaceView?.setScalingType(
            when (screenScaleType) {
                1 -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
                2 -> RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
                3 -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
                else -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
            }
        )
    }

    /**
     * 重置SurfaceView
     */
    fun resetSurfaceView(newAutoFill: Int, decodeType: Int, isEnableH265: Boolean) {
        // Writes the new settings into the bean first, because initSurfaceView and
        // createPeerConnectionFactory read them from there. The new factory only affects
        // connections that createPeerConnection builds afterwards.
        mCommonSmBean?.screenScaleType = newAutoFill
        mCommonSmBean?.decodeType = decodeType
        mCommonSmBean?.enableH265 = isEnableH265
        mRemoteSurfaceView?.release()
        initSurfaceView()
    }

    /**
     * Key events reach inputCallbacks before the input method sees them; a true result consumes
     * the event. Actions other than down and up fall through to the default handling.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (inputCallbacks != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (inputCallbacks!!.handleKeyDown(event)) {
                    return true
                }
            } else if (event.action == KeyEvent.ACTION_UP) {
                if (inputCallbacks!!.handleKeyUp(event)) {
                    return true
                }
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Tears down in dependency order: data channel, connection (closed, then disposed), the
     * factory that created it, the renderer, audio focus, and finally the EGL context that the
     * renderer and codecs used.
     */
    private fun hanup() {
        if (mDataChannel != null) {
            mDataChannel!!.close()
            mDataChannel = null
        }
        if (mPeerConnection != null) {
            mPeerConnection!!.close()
            mPeerConnection!!.dispose()
            mPeerConnection = null
            mAudioTrack = null
        }
        if (mPeerConnectionFactory != null) {
            mPeerConnectionFactory!!.dispose()
            mPeerConnectionFactory = null
        }
        mRemoteSurfaceView?.release()
        val audioManager = mAppContext?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
            focusRequest = null
        } else {
            // Matches the null-listener request made below API 26.
            audioManager?.abandonAudioFocus(null)
        }
        if (mRootEglBase != null) {
            mRootEglBase!!.release()
            mRootEglBase = null
        }
    }

    /** Hangs up: the data channel, the connection and the factory are closed. */
    fun stop() {
        hanup()
    }

    fun restart() {
        // Builds a connection from the current factory. After hanup that factory is null, so this
        // leaves mPeerConnection null until start or resetSurfaceView creates a new factory.
        mPeerConnection = createPeerConnection()
    }

    fun modifyQuality(quality: Int) {
        // Starts an offer with ICE restart.
        createOffer(true)
    }

    fun getStats(callback: RTCStatsCollectorCallback?) {
        // The callback is never invoked when there is no connection.
        if (mPeerConnection != null) {
            mPeerConnection!!.getStats(callback)
        }
    }

    /**
     * Lets the host app receive connection state changes, notice a remote-opened data channel, and
     * get parsed data channel messages.
     */
    interface ConnectWebrtcCallback {
        fun onConnectionChange(newState: PeerConnection.PeerConnectionState?)
        fun onDataChannel()
        fun onMessage(map: Map<String, String>)
    }

    /**
     * Logging-only base observer. Callers override onCreateSuccess to act on a created
     * description.
     */
    open class SimpleSdpObserver : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            LogUtils.i(TAG, "SdpObserver: onCreateSuccess !")
        }

        override fun onSetSuccess() {
            LogUtils.i(TAG, "SdpObserver: onSetSuccess")
        }

        override fun onCreateFailure(msg: String) {
            LogUtils.e(TAG, "SdpObserver onCreateFailure: $msg")
        }

        override fun onSetFailure(msg: String) {
            LogUtils.e(TAG, "SdpObserver onSetFailure: $msg")
        }
    }

    /**
     * Consulted by onKeyPreIme. While it is null, every key event goes to the default handling.
     */
    private var inputCallbacks: InputCallbacks? = null;

    interface InputCallbacks {
        fun handleKeyDown(event: KeyEvent): Boolean
        fun handleKeyUp(event: KeyEvent): Boolean
    }

    /**
     * Lets a remote video track feed a replaceable target. Both members are synchronized, so
     * swapping the target cannot interleave with a frame in flight, and a null target drops
     * frames.
     */
    class ProxyVideoSink : VideoSink {
        private var mTarget: VideoSink? = null

        @Synchronized
        override fun onFrame(frame: VideoFrame) {
            if (mTarget == null) {
                LogUtils.d(TAG, "Dropping frame in proxy because target is null.")
                return
            }
            mTarget!!.onFrame(frame)
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            mTarget = target
        }
    }

    companion object {
        /**
         * A single log tag shared by the view and its nested classes.
         */
        private const val TAG = "webrtc"
    }
}
