/*
 * Hub screen for in-hospital navigation. The map and building entries open their own activities,
 * and the shop entry toggles a popup whose four items each open a shop list with a different type
 * code. A single onClick dispatches by view ID for both the main layout and the popup views, which
 * is why every clickable view registers the activity itself. onCreate also requests location,
 * storage and phone-state permissions if any is missing, and onResume closes a popup that is still
 * open.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

public class HospitalNavigationActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {

    private LinearLayout mapLayout;
    private LinearLayout buildingLayout;
    private LinearLayout shopLayout;

    private Button backButton;
    private Button settingsButton;

    private PopupWindow shopPopup;

    private TextView hotelView;
    private TextView bankView;
    private TextView stationView;
    private TextView drugStoreView;

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
        case R.id.map:
            MapActivity.start(this);
            break;

        case R.id.building:
            PlaneNavigationActivity.start(this);
            break;

        case R.id.shop:
            // The shop entry toggles the popup. A first tap shows it at offsets read from
            // dimension resources, measured from the bottom-right of the window, and a second tap
            // dismisses it.
            if(!shopPopup.isShowing()) {
                int x = (int)getResources().getDimension(R.dimen.menu_location_x);
                int y = (int)getResources().getDimension(R.dimen.menu_location_y);
                shopPopup.showAtLocation((View) findViewById(R.id.shop), Gravity.RIGHT | Gravity.BOTTOM,
                        x, y);
            } else {
                shopPopup.dismiss();
            }
            break;

        case R.id.back:
            finish();
            break;

        case R.id.settings:
            // The settings button opens the user centre when a session is logged in and the login
            // screen otherwise.
            if(UserSession.isLoggedIn(this)){
                UserCenterActivity.start(this);
            }else{
                UserLoginActivity.start(this);
            }
            break;

        // Each popup item passes its own integer to ShopListActivity.start; the popup is left open
        // and is closed in onResume when this screen comes back.
        case R.id.hotel:
            ShopListActivity.start(this, 2);
            break;

        case R.id.drug_store:
            ShopListActivity.start(this, 1);
            break;

        case R.id.bank:
            ShopListActivity.start(this, 3);
            break;

        case R.id.station:
            ShopListActivity.start(this, 4);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_navigation);

        TextView titleText = (TextView)findViewById(R.id.title);
        titleText.setText(R.string.hospital_navigation_text);

        mapLayout = (LinearLayout)findViewById(R.id.map);
        mapLayout.setOnClickListener(this);
        buildingLayout = (LinearLayout)findViewById(R.id.building);
        buildingLayout.setOnClickListener(this);
        shopLayout = (LinearLayout)findViewById(R.id.shop);
        shopLayout.setOnClickListener(this);

        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        settingsButton = (Button)findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);

        // The popup content is inflated without a parent and wrapped in a PopupWindow sized to its
        // content; its item views are looked up here so they can share the activity's click
        // handler.
        View popupContainer = getLayoutInflater().inflate(R.layout.popup_menu, null);
        hotelView = (TextView)popupContainer.findViewById(R.id.hotel);
        bankView = (TextView)popupContainer.findViewById(R.id.bank);
        stationView = (TextView)popupContainer.findViewById(R.id.station);
        drugStoreView = (TextView)popupContainer.findViewById(R.id.drug_store);
        shopPopup = new PopupWindow(popupContainer, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        shopPopup.setOutsideTouchable(true);

        bankView.setOnClickListener(this);
        hotelView.setOnClickListener(this);
        drugStoreView.setOnClickListener(this);
        stationView.setOnClickListener(this);

        // The request is made if any one of the five permissions is missing, and it asks for all
        // five together under request code 100.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pauses its session here and resumes it in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Closes a popup that is still showing, for example after a popup item opened a shop list
        // and the user came back.
        if(shopPopup.isShowing()) {
            shopPopup.dismiss();
        }
    }

}
