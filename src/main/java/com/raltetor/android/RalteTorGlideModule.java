package com.raltetor.android;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates GlideApp and GlideRequests from this module; it keeps
 * Glide's default options.
 */
@GlideModule
public final class RalteTorGlideModule extends AppGlideModule {
}
