// Replaces com.bigkoo.convenientbanner.listener.OnItemClickListener (ConvenientBanner library): a
// small replacement written from this app's callers. Told which banner page was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
