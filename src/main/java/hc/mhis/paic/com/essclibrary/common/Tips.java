/*
 * Maps a face-detection prompt code to the text shown to the user. Codes -4 and 1019 share one
 * message, and any code not listed returns an empty string, so callers can test for empty to show
 * nothing.
 */
package hc.mhis.paic.com.essclibrary.common;

/**
 * 人脸检测提示码对应的提示文字
 */
public class Tips {

    public static String getDescription(int code) {
        // The 2000-range codes, spaced by 10, ask for an action such as blinking, opening the
        // mouth, nodding or turning; the 1000-range ones correct position, light, pose or
        // covering.
        switch (code) {
            case -4:
            case 1019:
                return "请不要遮挡眼睛";
            case 1001:
                return "请将人脸保持在框内";
            case 1002:
                return "正在检测，请保持不动";
            case 1003:
                return "请保持不动";
            case 1004:
                return "光线太暗，请到明亮处";
            case 1005:
                return "光线太强，请避开强光";
            case 1006:
                return "画面模糊，请保持稳定";
            case 1007:
                return "请靠近一点";
            case 1008:
                return "请离远一点";
            case 1009:
                return "请正对屏幕";
            case 1010:
                return "请不要抬头";
            case 1011:
                return "请不要低头";
            case 1012:
                return "请不要向左转头";
            case 1013:
                return "请不要向右转头";
            case 1014:
                return "请不要歪头";
            case 1015:
                return "请保持姿势端正";
            case 1016:
                return "未检测到人脸";
            case 1017:
                return "请将人脸移入框内";
            case 1018:
                return "检测到多张人脸";
            case 1020:
                return "检测到人脸，请保持";
            case 1021:
                return "请不要遮挡嘴巴";
            case 2000:
                return "请眨眨眼";
            case 2010:
                return "请张张嘴";
            case 2020:
                return "请点点头";
            case 2030:
                return "请向右转头";
            case 2040:
                return "请向左转头";
            // For example, 1022 or 0 lands here.
            default:
                return "";
        }
    }
}
