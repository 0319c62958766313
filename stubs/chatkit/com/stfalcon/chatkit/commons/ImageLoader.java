// Stands in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): the members the app calls.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads avatars and images into views; the app passes none, so the list draws no avatars. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
