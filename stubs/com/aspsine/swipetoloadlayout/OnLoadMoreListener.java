// Replaces com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout library): a small
// replacement written from this app's callers. Called when the user pulls up at the end of the list.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
