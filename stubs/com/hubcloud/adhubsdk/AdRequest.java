// Stand-in for the AdHub (com.hubcloud) ad SDK's AdRequest: a banner request, built with nothing
// set, as the callers do.
package com.hubcloud.adhubsdk;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
