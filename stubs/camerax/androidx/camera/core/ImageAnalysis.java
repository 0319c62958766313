// Stands in for CameraX (androidx.camera, not served by Maven Central): the members the identity check calls.
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.utils.ExtendableBuilder;

import java.util.concurrent.Executor;

/** Hands the frames given to deliverFrame, while bound to a camera, to its analyzer on the analyzer's executor. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public final Size targetResolution;
    public final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(Builder builder) {
        targetResolution = builder.targetResolution;
        backpressureStrategy = builder.backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    /** The camera sees a frame: false when nothing takes it (not bound, or no analyzer). */
    public boolean deliverFrame(ImageProxy image) {
        Analyzer current = analyzer;
        if (boundCamera == null || current == null) {
            return false;
        }
        executor.execute(() -> current.analyze(image));
        return true;
    }

    public static final class Builder extends ExtendableBuilder {
        private Size targetResolution;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size size) {
            targetResolution = size;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
