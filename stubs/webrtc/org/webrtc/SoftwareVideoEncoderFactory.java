// Stands in for Google WebRTC (org.webrtc, not served by Maven Central): the members the video call calls.
package org.webrtc;

public class SoftwareVideoEncoderFactory {
}
