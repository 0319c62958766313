// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core;

public interface CameraInfo {
    boolean hasFlashUnit();
}
