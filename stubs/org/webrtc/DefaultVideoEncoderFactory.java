// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }

    /** enableH265: this build of the library can also send H.265. */
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableH265) {
    }
}
