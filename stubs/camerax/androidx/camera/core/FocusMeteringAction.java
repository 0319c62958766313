// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    public final List<MeteringPoint> afPoints;
    public final List<MeteringPoint> aePoints;
    public final boolean autoCancel;

    FocusMeteringAction(Builder builder) {
        afPoints = builder.afPoints;
        aePoints = builder.aePoints;
        autoCancel = builder.autoCancel;
    }

    public static final class Builder {
        final List<MeteringPoint> afPoints = new ArrayList<>();
        final List<MeteringPoint> aePoints = new ArrayList<>();
        boolean autoCancel = true;

        public Builder(MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(MeteringPoint point, int flags) {
            addPoint(point, flags);
        }

        /**
         * FLAG_AWB adds no point here, while CameraX also keeps the point for white balance and
         * refuses flags outside 1 to 7.
         */
        public Builder addPoint(MeteringPoint point, int flags) {
            if ((flags & FLAG_AF) != 0) afPoints.add(point);
            if ((flags & FLAG_AE) != 0) aePoints.add(point);
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
