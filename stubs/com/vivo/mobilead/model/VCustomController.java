// Stand-in for vivo's ad SDK privacy controller (not the real SDK): what the app lets it use.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    String getImei();

    boolean isCanUseLocation();

    VLocation getLocation();

    boolean isCanUsePhoneState();

    boolean isCanPersonalRecommend();
}
