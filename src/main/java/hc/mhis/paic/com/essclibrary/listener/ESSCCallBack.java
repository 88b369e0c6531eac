package hc.mhis.paic.com.essclibrary.listener;

/**
 * 电子社保卡页面结果回调：onResult 收到页面通过 jsCallToNativeWithDict 返回的数据，
 * onSceneResult 收到 callSceneTypeToNativeJsonStr 返回的场景结果。
 */
public interface ESSCCallBack {

    /**
     * Each call carries one string result, and parsing it is left to the host.
     */
    void onResult(String result);

    void onSceneResult(String result);
}
