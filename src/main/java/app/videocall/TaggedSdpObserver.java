package app.videocall;

/** An SDP observer that only logs under its tag (setting a remote description). */
public class TaggedSdpObserver extends SdpObserver {
    public TaggedSdpObserver(String tag) {
        super(tag);
    }
}
