/*
 * Shows the signed-in user's family health cards and routes a tapped card to the next step.
 * Callers use start to pass the target activity class as an extra. Every onResume shows a spinner
 * and requests the list again through FamilyCardListLoader with the session ID and user name;
 * listRequest, which wraps FamilyCardSelectCallback, receives it. A card without a number opens
 * the bind-card screen. A card bound for the meal-ordering screen starts a CardQueryCallback with
 * cardRequest. Any other target is started with the chosen card attached.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.request.CardQueryCallback;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.ui.user.adapter.FamilyCardAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择家人健康卡
 */
public class UserFamilyCardSelectActivity extends Activity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Toast toast;
    private TextView titleView;
    private Button backButton;
    private ListView listView;
    FamilyCardAdapter adapter;

    private ProgressDialog progressDialog;

    /**
     * Class is Serializable, so the target is stored with putExtra(String, Serializable) and read
     * back with getSerializableExtra in onItemClick.
     */
    public static void start(Context context, Class pendingActivity) {
        Intent starter = new Intent(context, UserFamilyCardSelectActivity.class);
        starter.putExtra("pendingActivity", pendingActivity);
        context.startActivity(starter);
    }

    /**
     * Keeps one Toast on the application context and only swaps its text, so a new message reuses
     * the same Toast rather than creating another.
     */
    void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), message,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    final void showToast(int resId) {
        showToast(this.getString(resId));
    }

    @Override
    public void onClick(View view) {
        // Only the back button is wired to this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_card_list);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("选择健康卡");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        View rightButton = findViewById(R.id.settinglayout);
        rightButton.setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.lv_order_num);
        listView.setOnItemClickListener(this);
        adapter = new FamilyCardAdapter(this);
        // Starts with an empty list; the entries are requested in onResume.
        ArrayList<AccountInfo> accountInfos = new ArrayList<AccountInfo>();
        adapter.setItems(accountInfos);
        listView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.family_card_add_layout).setVisibility(View.GONE);
        // The right-hand area made visible above ends up GONE, together with the add-card row.
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Relies on each row view carrying its AccountInfo as a tag under family_card_id; position
        // and id are not used.
        AccountInfo accountInfo = (AccountInfo) view.getTag(R.id.family_card_id);
        // An empty or null card number sends the user to UserBindHealthCardActivity with the
        // account's mobile and patient ID, instead of to the target screen.
        if (TextUtils.isEmpty(accountInfo.getCardNo())) {
            UserBindHealthCardActivity.launch(this, accountInfo.getMobile(),
                    accountInfo.getPatientId());
        } else {
            // Class.toString yields "class " plus the full name, so this matches any target whose
            // name contains OrderMealActivity. The pendingActivity extra must be present, which
            // start guarantees.
            if (getIntent().getSerializableExtra("pendingActivity").toString().contains("OrderMealActivity")) {
                String s = accountInfo.getPatientId();
                // The object is created only for its constructor. cardRequest, which wraps
                // InpatientNoCallback, is handed in together with the patient ID.
                new CardQueryCallback(cardRequest, s, this.getApplicationContext());
            } else {
                Intent intent = new Intent(this, (Class) getIntent()
                        .getSerializableExtra("pendingActivity"));
                // The chosen account travels as the cardItemInfo extra.
                intent.putExtra("cardItemInfo", accountInfo);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        getResources().getString(R.string.loading_text);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // The dialog is created in onCreate; the null branch above covers the case where it is
        // missing.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.getResources().getString(R.string.loading_text));
        progressDialog.show();

        // The parameters are named exactly SessionID and UserName, taken from the stored user
        // info.
        UserInfo userinfo = UserSession.loadUserInfo(this);
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("SessionID", userinfo.sessionId);
        p.put("UserName", userinfo.userName);

        // Runs on every resume, so the list is requested again each time the user comes back to
        // this screen, for example after binding a card.
        new FamilyCardListLoader(listRequest, p,
                this);
    }

    /**
     * Field initializers run at construction, so both wrappers exist before onResume or
     * onItemClick use them.
     */
    private HttpResultListener listRequest = new HttpResultListener(
            new FamilyCardSelectCallback(this));
    private HttpResultListener cardRequest = new HttpResultListener(new InpatientNoCallback(this));
}
