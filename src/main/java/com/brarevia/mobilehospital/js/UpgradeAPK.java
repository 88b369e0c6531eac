/*
 * Exposes two methods to page JavaScript in a web view. upgradeMethod parses a release description
 * in JSON and, when its numeric index exceeds the installed version code, sends a broadcast to
 * UpgradeToFinishReceiver. getJsonInfo returns the installed version name and a fixed apk type.
 * Parsed values live in instance fields, so each call overwrites the previous ones.
 */
package com.brarevia.mobilehospital.js;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.receiver.UpgradeToFinishReceiver;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.service.UpdateService;
import com.brarevia.mobilehospital.utils.DateUtils;

import org.json.JSONObject;

public class UpgradeAPK {
    public static final String TAG = "UpgradeAPK";
    private Context mContext;

    /**
     * JSON keys read by upgradeMethod; versionIndex holds the integer compared against the
     * installed version code.
     */
    private static final String latestVersionUrl   = "versionUrl";
    private static final String latestVersion      = "version";
    private static final String updateNeeded       = "isUpdateNeeded";
    private static final String updateDescription  = "strUpdateDescription";
    private static final String versionIndex  = "versionIndex";
    private static final String latestVersionType  = "versionType";

    private AlertDialog dialog;




    private String version;
    private String isUpdateNeeded;
    private String versionType;
    private String strUpdateDescription;
    private String versionUrl;
    private String versionCode;//用于比较的code



    /**
     * The click listener casts this context to MainActivity, so it must be one for those buttons
     * to work.
     */
    public UpgradeAPK(Context context) {
        this.mContext = context;
    }

    // 有没有待升级的软件
    @JavascriptInterface
    public void upgradeMethod(String params) {
        // Null or empty input returns before any field changes, so values from an earlier call
        // stay in place.
        if(params == null || params.equals("")){
            return ;
        }


            // optString gives an empty string for a missing key. Malformed JSON is only logged and
            // leaves the fields from any earlier call.
            try {
                JSONObject json = new JSONObject(params);
                versionCode = json.optString(versionIndex);
                isUpdateNeeded = json.optString(updateNeeded);
                strUpdateDescription = json.optString(updateDescription);
                version = json.optString(latestVersion);
                versionUrl = json.optString(latestVersionUrl);
                versionType = json.optString(latestVersionType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // Without an index there is nothing to compare, so no broadcast is sent.
        if(versionCode == null || versionCode.equals("")){
            return;
        }
        // Offers the upgrade only when the remote index is strictly greater. For example, "12"
        // against installed code 11 broadcasts, but "11" does not. A non-numeric index throws
        // NumberFormatException out of this method.
        if(Integer.valueOf(versionCode).intValue()>DateUtils.getVersionCode(mContext)){
            showDialog(version, strUpdateDescription, versionUrl, isUpdateNeeded,versionType);
        }

    }

    @JavascriptInterface
    public String getJsonInfo(){
        // Lets the page read the installed version name and apk type "1". A failed put is only
        // logged, which returns a partial object.
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj.put( "currentVersion", UpdateService.getVersionName(mContext));
            jsonObj.put( "apkType", "1");
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return jsonObj.toString();
    }
    // 弹出升级提示框
    public void showDialog(String version, String description, String downloadUrl, String isUpdateNeeded,String versionType) {
        // Returns early while a dialog is showing. This method only sends the data; the dialog is
        // not built here.
        if(dialog!=null&&dialog.isShowing()){
            return;
        }
        Intent intent = new Intent();
        intent.setAction("CreateUpgradeDialog");
        // The explicit class routes the intent to UpgradeToFinishReceiver. The extras use
        // lowercase keys that differ from the JSON keys.
        intent.setClass(mContext, UpgradeToFinishReceiver.class);
        intent.putExtra("version",version);
        intent.putExtra("description",description);
        intent.putExtra("downloadurl",downloadUrl);
        intent.putExtra("versiontype",versionType);

        mContext.sendBroadcast(intent);
    }
    private void dismiss() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
    /**
     * The cancel button dismisses the dialog, and for versionType "2" it also finishes the
     * activity. The update button dismisses the dialog and starts UpdateService with the URL held
     * in the button's tag; the tag must be set, or toString throws.
     */
    private View.OnClickListener listener  = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.bt_update_cancel:
                    //关闭应用
                    if(versionType.equals("2")){
                        ((MainActivity)mContext).finish();
                    }
                    dismiss();
                    break;
                case R.id.bt_update_do:
                    dismiss();

                    Intent intent = new Intent(mContext, UpdateService.class);
                    String path = v.getTag().toString();
                    intent.putExtra("downloadUrl", path);
                    ((MainActivity)mContext).startService(intent);
                    break;
                default:
                    break;
            }
        }


    };
}
