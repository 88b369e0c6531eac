/*
 * Single-method callback implemented by the host and called with one string.
 */
package hc.mhis.paic.com.essclibrary.listener;

/**
 * 收银台回调：宿主设置后，拉起收银台时收到收银台地址。
 */
public interface PayCallBack {

    void onpulldesk(String massage);
}
