// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core;

/** Maps a point of a view of the given size to a normalised metering point. */
public class MeteringPointFactory {
    private final float width;
    private final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, 0.15f);
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(width > 0 ? x / width : 0.5f, height > 0 ? y / height : 0.5f, size);
    }
}
