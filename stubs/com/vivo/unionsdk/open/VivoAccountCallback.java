// Stand-in for vivo's union SDK account callbacks (not the real SDK).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openid, String username, String authtoken);

    void onVivoAccountLogout(int result);

    void onVivoAccountLoginCancel();
}
