// Stand-in for XBanner (com.stx.xhb.androidx), which no registry serves: the members the app calls.
package com.stx.xhb.androidx.transformers;

/** How pages look while they slide: Default leaves them, Scale shrinks the pages beside the current one, Alpha fades them. */
public enum Transformer {
    Default, Alpha, Scale
}
