// Replaces com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout library): a small
// replacement written from this app's callers. Called when the user pulls the list down to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
