/*
 * Exposes the app's R layout id as a constant in this package, so code here can refer to it by
 * this name.
 */
package com.raltetor.android.otherapps;

import com.raltetor.android.R;

/**
 * Layout inflated by OtherAppsAdapter for each row. It must hold the four views whose ids
 * OtherAppsIds gives.
 */
public final class OtherAppsLayouts {
    public static final int fragment_item = R.layout.fragment_item;
}
