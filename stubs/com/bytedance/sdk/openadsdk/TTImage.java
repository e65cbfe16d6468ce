// Stand-in for the Pangle (bytedance openadsdk) ad SDK's TTImage: one image of an ad (its address
// and size). The stand-in serves no ad, so the callers never receive one.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final int width;
    private final int height;
    private final String imageUrl;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** An image can be shown when it has an address and a size. */
    public boolean isValid() {
        return imageUrl != null && imageUrl.length() > 0 && width > 0 && height > 0;
    }
}
