// Stand-in for vivo's native ad request parameters (not the real SDK).
package com.vivo.mobilead.nativead;

public class NativeAdParams {

    final String posId;

    private NativeAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(posId);
        }
    }
}
