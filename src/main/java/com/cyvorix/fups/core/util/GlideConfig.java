package com.cyvorix.fups.core.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule, so all behavior of this class comes from that superclass.
 */
public class GlideConfig extends AppGlideModule {

}
