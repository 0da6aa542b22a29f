// Stand-in for the WebRTC Android library: plain replacement without media or network (no ICE, no decoding).
package org.webrtc;

public class HardwareVideoDecoderFactory implements VideoDecoderFactory {
    public HardwareVideoDecoderFactory(EglBase.Context eglContext) {
        this(eglContext, false);
    }

    /** enableH265: this build of the library can also take H.265 streams. */
    public HardwareVideoDecoderFactory(EglBase.Context eglContext, boolean enableH265) {
    }
}
