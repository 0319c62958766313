// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this use case is bound to, or null. */
    public Camera boundCamera;
}
