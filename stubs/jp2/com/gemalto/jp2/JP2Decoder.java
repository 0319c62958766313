// Stands in for jp2-android (com.gemalto.jp2, not served by Maven Central), the JPEG 2000 decoder of
// the chip's face image: it decodes what the platform's BitmapFactory reads and gives null for a
// JPEG 2000 stream, which it cannot decode.
package com.gemalto.jp2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class JP2Decoder {
    private final byte[] data;

    public JP2Decoder(byte[] data) {
        this.data = data;
    }

    public Bitmap decode() {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
