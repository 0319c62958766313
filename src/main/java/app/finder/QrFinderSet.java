/*
 * Holds three finder patterns taken by position from the array: index 0 as top-left, 1 as
 * top-right and 2 as bottom-left. The array is neither reordered nor checked, so it needs at least
 * three elements in that order.
 */
package app.finder;

import com.google.zxing.qrcode.detector.FinderPattern;

public final class QrFinderSet {
    private final FinderPattern topLeft;
    private final FinderPattern topRight;
    private final FinderPattern bottomLeft;

    public QrFinderSet(FinderPattern[] patterns) {
        topLeft = patterns[0];
        topRight = patterns[1];
        bottomLeft = patterns[2];
    }

    public FinderPattern getTopLeft() {
        return topLeft;
    }

    public FinderPattern getTopRight() {
        return topRight;
    }

    public FinderPattern getBottomLeft() {
        return bottomLeft;
    }
}
