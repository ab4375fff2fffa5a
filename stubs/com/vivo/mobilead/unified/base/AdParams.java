// Stand-in for vivo's ad request parameters (not the real SDK): the stand-in ads use the position
// id and the splash orientation; the other settings are accepted and not used.
package com.vivo.mobilead.unified.base;

public class AdParams {

    public final String posId;
    public final int splashOrientation;

    private AdParams(Builder builder) {
        posId = builder.posId;
        splashOrientation = builder.splashOrientation;
    }

    public static class Builder {
        private final String posId;
        private int splashOrientation = 1;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setWxAppid(String wxAppid) {
        }

        public void setFetchTimeout(int timeoutMs) {
        }

        public void setSplashOrientation(int orientation) {
            splashOrientation = orientation;
        }

        public void setFloorPrice(int floorPrice) {
        }

        public void setRefreshIntervalSeconds(int seconds) {
        }

        public void setVideoPolicy(int policy) {
        }

        public void setNativeExpressWidth(int widthDp) {
        }

        public void setNativeExpressHegiht(int heightDp) {
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
