/*
 * Acts as a process-wide client for one portal server whose base address is set by setConfig and
 * kept in mUrl; every URL getter and request appends a fixed path to it. checkVersionCode and
 * postPublicKey run asynchronously and only update mVersionFlag and mPublicKey when their
 * callbacks fire, so readers may still see the earlier value. checkPhoto picks an endpoint from
 * the bean's face type, adds the photo as Base64, encrypts the bean with a fresh AES key wrapped
 * by an RSA public key, and sends it with a blocking call, returning the raw body or "{}" on
 * error.
 */
package com.pingan.ai.request.biap;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.request.biap.bean.CheckPhotoBean;
import com.pingan.ai.request.biap.bean.CheckPhotoKeyBean;
import com.pingan.ai.request.biap.net.LogUtils;
import com.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.utils.CommandKeyUtil;
import hc.mhis.paic.com.essclibrary.utils.EncryptUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Biap {

    /**
     * Sixteen characters, giving the 16-byte initialization vector that AES/CBC needs for each
     * encrypted submission.
     */
    public String iv = "d22b0a851e014f7b";

    /**
     * url
     */
    public String mUrl;
    /**
     * Starts true, so getVersionFlag reports true until a version check answers with a msgCode
     * other than "000000".
     */
    public boolean mVersionFlag = true;
    /**
     * Null until postPublicKey's callback runs, then either the server's key or "" on failure;
     * checkPhoto treats both null and "" as no key.
     */
    public String mPublicKey;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Biap instance;

    /**
     * 单例类对象
     */
    public static Biap getInstance() {
        // 先判断对象是否已经实例过，没有实例化过才进入加锁代码
        if (instance == null) {
            // 类对象加锁
            synchronized (Biap.class) {
                // Checked again under the lock so two threads that both saw null do not each
                // create an instance.
                if (instance == null) {
                    instance = new Biap();
                }
            }
        }
        return instance;
    }

    /**
     * 服务器地址
     *
     * @param url
     */
    public void setConfig(String url) {
        // Must be set before any getter or request; with mUrl still null, string concatenation
        // yields addresses such as "null/portal/#/login".
        mUrl = url;

    }

    public String getConfig() {
        return mUrl;
    }

    /***
     * 校验 SDK 版本，结果保存在 mVersionFlag
     * @param version
     */
    public void checkVersionCode(String version) {
        Map<String, String> map = new HashMap<>();
        map.put("_sdk_version", version);
        // The body is a one-field JSON object; for example, version "1.2" is sent as
        // {"_sdk_version":"1.2"}.
        RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(map));
        Request request = new Request.Builder()
                .url(mUrl + "/portal/token/check")
                .post(body)
                .build();
        // enqueue returns at once, and the flag is only changed later on an OkHttp worker thread.
        OkHttpUtils.httpInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs, leaving mVersionFlag at its previous value.
                LogUtils.e("versionCode", "错误信息：" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseData = response.body().string();
                    Map object = JSONObject.parseObject(responseData, Map.class);
                    // Only an exact msgCode of "000000" counts as success; a missing msgCode
                    // throws here and falls into the catch below.
                    if (((String) object.get("msgCode")).equals("000000"))
                        mVersionFlag = true;
                    else
                        mVersionFlag = false;
                } catch (Exception e) {
                    // Unreadable or non-JSON responses are treated the same as success.
                    mVersionFlag = true;
                }
            }
        });
    }

    public boolean getVersionFlag() {
        return mVersionFlag;
    }

    /***
     * 获取服务器公钥
     */
    public void postPublicKey() {

        // The key request carries an empty JSON body.
        RequestBody body = RequestBody.create(JSON, "");
        Request request = new Request.Builder()
                .url(mUrl + "/portal/security/getPublicKey")
                .post(body)
                .build();
        OkHttpUtils.httpInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Set to empty rather than left null, so the next checkPhoto call sees no key and
                // requests it again.
                mPublicKey = "";
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseData = response.body().string();
                    Map object = JSONObject.parseObject(responseData, Map.class);

                    if (((String) object.get("msgCode")).equals("000000")) {
                        mPublicKey = (String) object.get("result");
                    } else {
                        LogUtils.e("pass", "key999999");
                        mPublicKey = "";
                    }
                } catch (Exception e) {
                    LogUtils.e("pass", "keyerror");
                    mPublicKey = "";
                }
            }
        });
    }

    public String getPublicKey() {
        return mPublicKey;
    }

    /**
     * 登录页面
     */
    public String getLoginUrl() {
        return mUrl + "/portal/#/login";
    }

    /**
     * 首页
     * baceinfo
     */
    public String getIndexUrl() {
        return mUrl + "/portal/#/base/info";
    }

    public String getSignUrl() {
        return mUrl + "/portal/token/sign";
    }

    /***
     * 查询二维码
     */
    public String getQrCode() {
        return mUrl + "/portal/#/qrcode";
    }

    /**
     * 用户线下支付码（付款码）
     */
    public String getPayCodeUrl() {
        return mUrl + "/portal/#/pay/paymentCode";
    }

    /**
     * 线上收银台
     */
    public String getPayUrl() {
        return mUrl + "/portal/#/pay/cashier";
    }

    /**
     * 修改密码
     */
    public String getChangePwd() {
        return mUrl + "/portal/#/changepwd";
    }

    /**
     * 独立卡
     */
    public String getOwnCard() {
        return mUrl + "/portal/#/Independentcard";
    }


    /**
     * 免密签选择判断
     */
    public String getCheckCard() {
        return mUrl + "/portal/#/sign/checkcard";
    }

    /**
     * 授权登录url
     */
    public String getImpowerLogin() {
        return mUrl + "/portal/#/auth/login";
    }

    /***
     * 扫一扫二维码url
     */
    public String getQr() {
        return mUrl + "/portal/#/qr";
    }

    /**
     * 验证扫码授权 login 页面
     */
    public String getScanValidateUrl() {
        return mUrl + "/portal/#/confirmSplit";
    }

    /**
     * 密码校验url
     */
    public String getLogoutValidatePwd() {
        return mUrl + "/portal/#/pwd/validate";
    }

    /**
     * 重置otp
     */
    public String getResetOpt() {
        return mUrl + "/portal/#/reset/otp";
    }

    /**
     * 校验otp
     */
    public String getValidateOpt() {
        return mUrl + "/portal/#/otp/validate";
    }

    /**
     * 设置密码
     */
    public String getSetPwd() {
        return mUrl + "/portal/#/step/setpwd";
    }

    /**
     * 业务活体
     */
    public String getFaceValidate() {
        return mUrl + "/portal/#/face/validate";
    }

    /**
     * 实人认证
     */
    public String getRealPerson() {
        return mUrl + "/portal/#/auth/face";
    }

    /**
     * 工作人员人脸校验
     */
    public String getWorkerValidate() {
        return mUrl + "/portal/#/work/face";
    }

    /**
     * 填充照片的 Base64 数据及格式
     */
    private CheckPhotoBean initBodyCheck(CheckPhotoBean checkPhotoBean, byte[] photoData) {
        // Android's DEFAULT flag wraps the Base64 output with line breaks; the same bean object is
        // changed in place and returned.
        checkPhotoBean.setAac201(android.util.Base64.encodeToString(photoData, android.util.Base64.DEFAULT));
        checkPhotoBean.setAae586("JPEG");
        return checkPhotoBean;
    }

    /***
     * 使用公钥，对数据进行加密后提交
     * @param url
     * @param server
     * @param checkPhotoBean
     * @param resultKey
     * @param flag
     * @return
     */
    private String postCheckFaceKey(String url, String server, CheckPhotoBean checkPhotoBean, String resultKey, String flag) {
        try {
            // The bytes of this 16-character string serve as the AES key and are also what RSA
            // wraps, so the server can recover the key from the E-CONTENT-PATH header.
            String content = CommandKeyUtil.generateString(16);

            // resultKey is the Base64 text of the public key; it is decoded to bytes first, and
            // the RSA result comes back Base64-encoded.
            byte[] encryptedToken = EncryptUtils.encryptRSA2Base64(content.getBytes(), EncryptUtils.base64Decode(resultKey.getBytes()), true, "RSA/ECB/PKCS1Padding");
            String businessData = null;
            // The whole bean, token and photo included, is serialized to JSON and encrypted, and
            // only the encrypted Base64 text goes into the body.
            byte[] encryptedData = EncryptUtils.encryptAES2Base64(JSONObject.toJSONString(checkPhotoBean).getBytes(), content.getBytes(), "AES/CBC/PKCS5Padding", iv.getBytes());
            businessData = new String(encryptedData);

            String json = null;

            CheckPhotoKeyBean checkPhotoKeyBean = new CheckPhotoKeyBean();
            checkPhotoKeyBean.setBusinessData(businessData);

            json = JSONObject.toJSONString(checkPhotoKeyBean);
            LogUtils.e("pass", json);

            // The signature is the lowercase MD5 hex of the encrypted text framed by two fixed
            // words; for example, businessData "xyz" is signed as the MD5 of "businessxyzdata".
            String signSource = "business" + businessData + "data";

            String sign = EncryptUtils.encryptMD5ToString(signSource).toLowerCase();

            RequestBody body = RequestBody.create(JSON, json);
            Request request = new Request.Builder()
                    .addHeader("X-TOKEN", checkPhotoBean.getToken())
                    .addHeader("SERVICE", server)
                    .addHeader("EncryptFlag", flag)
                    .addHeader("E-CONTENT-PATH", new String(encryptedToken))
                    .addHeader("E-SIGN", sign)
                    .url(url)
                    .post(body)
                    .build();

            // execute is synchronous and blocks the calling thread until the server answers.
            Response response = OkHttpUtils.httpInstance.newCall(request).execute();

            String result = response.body().string();

            return result;
        } catch (Exception e) {
            LogUtils.e("pass", "errorkey");
            // Any failure, from encryption to network, yields an empty JSON object, so callers
            // always get parseable text.
            return "{}";
        }

    }

    /****
     * 明文提交
     * @param url
     * @param server
     * @param checkPhotoBean
     * @return
     */
    private String postCheckFace(String url, String server, CheckPhotoBean checkPhotoBean) {
        // Sends the bean as plain JSON with the same token and SERVICE headers but without the
        // encryption and signature headers.
        try {
            /**
             * request 对象
             */
            RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(checkPhotoBean));
            Request request = new Request.Builder()
                    .addHeader("X-TOKEN", checkPhotoBean.getToken())
                    .addHeader("SERVICE", server)
                    .url(url)
                    .post(body)
                    .build();

            Response response = OkHttpUtils.httpInstance.newCall(request).execute();

            return response.body().string();
        } catch (Exception e) {
            return "{}";
        }

    }

    public String checkPhoto(CheckPhotoBean checkPhotoBean, byte[] photoData) {

        String url;
        String server;

        // Face type 1 uses the signing photo check, 3 and 5 share the face authentication service,
        // and any other value falls through to photo validation; for example, type 3 gives url
        // mUrl + "/portal/forward?service=ecard/v1/auth/face" with SERVICE "/ecard/v1/auth/face".
        switch (checkPhotoBean.getFaceType()) {
            case 1:
                url = mUrl + "/portal/forward?service=ecard/v1/sign/check/photo";
                server = "/ecard/v1/sign/check/photo";
                break;

            case 3:
                url = mUrl + "/portal/forward?service=ecard/v1/auth/face";
                server = "/ecard/v1/auth/face";
                break;
            case 5:
                url = mUrl + "/portal/forward?service=ecard/v1/auth/face";
                server = "/ecard/v1/auth/face";
                break;

            default:
                url = mUrl + "/portal/forward?service=ecard/v1/photo/valid";
                server = "/ecard/v1/photo/valid";
        }

        CheckPhotoBean bean = initBodyCheck(checkPhotoBean, photoData);

        String response;

        try {
            String live = "";
            // Without a fetched key, this request falls back to the embedded key with EncryptFlag
            // "2". postPublicKey is only started here and completes asynchronously, so a later
            // call may use the server key with flag "1".
            if (TextUtils.isEmpty(mPublicKey)) {
                LogUtils.e("pass", "no");
                postPublicKey();
                live = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFPAl46zbxORotc/trXhbOhBUNVVm+LnCMwRe+\n" +
                        "USN7fO4i71gjnvqTSZ2S0SOS0W5Gx4JysmtfG051wpFyNVqBmZVzQ6TEY33rx+xaeSFTLLBnu4yp\n" +
                        "1H9HVD8MeIPSqQj16YDnD+tbOBVe8KdZgluv0kSfd+IVwVMRbE2HcVtpuQIDAQAB";

                response = postCheckFaceKey(url, server, bean, live, "2");
            } else {
                live = mPublicKey;

                response = postCheckFaceKey(url, server, bean, live, "1");
            }
        } catch (Exception e) {
            LogUtils.e("pass", "error");
            return "{}";
        }

        return response;
    }
}
