// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core.impl.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** A use case builder that also carries Camera2 capture request options. */
public class ExtendableBuilder {
    public final Map<Object, Object> captureRequestOptions = new LinkedHashMap<>();
}
