/*
 * Gathers the fixed strings used to reach the portal: three base URLs, a public key string,
 * service paths for forwarded face-check calls, and hash-route paths of portal pages. Every path
 * begins with "/", so each fits after a base URL that has no trailing slash.
 */
package com.pingan.ai.request.biap.common;

public class ApiConstants {

    public static final String URL_PRODUCT = "https://ssc.mohrss.gov.cn";//正式URL
    public static final String URL_TEST = "https://test-ssc.mohrss.gov.cn";//测试URL
    public static final String URL_DEV = System.getProperty("hospital.server", "http://203.0.113.10").replaceAll("/+$", "");//开发URL
    /**
     * The embedded "\n" characters are part of the value, so any consumer receives the line breaks
     * along with the base64 text.
     */
    public static final String KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFPAl46zbxORotc/trXhbOhBUNVVm+LnCMwRe+\nUSN7fO4i71gjnvqTSZ2S0SOS0W5Gx4JysmtfG051wpFyNVqBmZVzQ6TEY33rx+xaeSFTLLBnu4yp\n1H9HVD8MeIPSqQj16YDnD+tbOBVe8KdZgluv0kSfd+IVwVMRbE2HcVtpuQIDAQAB";//base64公钥
    public static final String CHECK_PHOTO = "/portal/forward?service=ecard/v1/sign/check/photo";//活体人脸验证接口
    public static final String VALID_PHOTO = "/portal/forward?service=ecard/v1/photo/valid";//跳转到活体人脸识别 接口
    /**
     * Each _HEAD constant is the service parameter of its matching forward path with a leading
     * slash added. For example, CHECK_PHOTO carries service=ecard/v1/sign/check/photo, and this
     * constant is "/ecard/v1/sign/check/photo".
     */
    public static final String CHECK_PHOTO_HEAD = "/ecard/v1/sign/check/photo";//活体人脸验证接口头部
    public static final String RP_CHECK_PHOTO = "/portal/forward?service=ecard/v1/auth/face";//实名人脸验证接口
    public static final String RP_CHECK_PHOTO_HEAD = "/ecard/v1/auth/face";//实名人脸验证接口头部
    public static final String VALID_PHOTO_HEAD = "/ecard/v1/photo/valid";//跳转到活体人脸识别 接口
    public static final String PUBLICKEY = "/portal/security/getPublicKey";//秘钥获取地址
    public static final String POST = "POST";
    public static final String VERSION_CODE_CHECK = "/portal/token/check";//检验verCode的正确性
    public static final String SIGN = "/portal/token/sign";//签章
    /**
     * In paths under "/portal/#/", the page route follows "#" as a URL fragment, which stays on
     * the client and is not sent in the HTTP request.
     */
    public static final String INDEX = "/portal/#/base/info";//首页
    public static final String PAY = "/portal/#/pay/cashier";//个人零钱包-充值页
    public static final String OWNCARD = "/portal/#/Independentcard";//独立卡管理
    public static final String SCANCODE = "/portal/#/confirmSplit";//扫二维码支付
    public static final String PAYCODE = "/portal/#/pay/paymentCode";//付款码页

    public static final String IMPOWERLOGIN = "/portal/#/auth/login";

    public static final String INDEX_FACE_VALiDATE = "/portal/#/face/validate";//活体人脸页面

    public static final String WORKER_VALiDATE = "/portal/#/work/face";//经办人活体人脸页面
    public static final String INDEX_VALIDATE_OPT = "/portal/#/otp/validate";//激活OPT
    public static final String INDEX_SET_PWD = "/portal/#/step/setpwd";//设置密码
    public static final String INDEX_CHECKCARD = "/portal/#/sign/checkcard";//银行卡绑定
    public static final String INDEX_LOGIN = "/portal/#/login";//识别token中用户是否已注册的Url
    public static final String REALPERSON = "/portal/#/auth/face";//实名认证验证
    public static final String INDEX_QR = "/portal/#/qr";//二维码
    public static final String INDEX_QR_CODE = "/portal/#/qrcode";//存钱弹窗二维码

    public static final String INDEX_LOGOUT_VALIDATE_PWD = "/portal/#/pwd/validate";//忘记登录密码进行密码校验

    public static final String INDEX_CHANGE_PWD = "/portal/#/changepwd";//修改密码

    public static final String INDEX_RESET_OPT = "/portal/#/reset/otp";
}
