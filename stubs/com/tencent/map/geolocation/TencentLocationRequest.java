// Stand-in for the Tencent location SDK's request: how often fixes come (interval in ms), the
// level of detail and whether a cached fix will do, set in chained calls.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    private long interval = 10000L;
    private int requestLevel;
    private boolean allowCache = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
