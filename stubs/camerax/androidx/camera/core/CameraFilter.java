// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);
}
