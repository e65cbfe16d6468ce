// Replaces com.bigkoo.convenientbanner.holder.CBViewHolderCreator (ConvenientBanner library): a
// small replacement written from this app's callers. Makes one Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    /** Returns a Holder (the app returns its NetworkImageHolderView). */
    H createHolder();
}
