/*
 * Shows the result of opening a health card from a ContactInfo passed under GET_CTZN_CARD_INFO,
 * with a confirm button handled by RegisterHeathCardResultClickListener. start launches it for a
 * result with request code 0, so the calling activity's onActivityResult runs when this screen
 * closes.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.umeng.analytics.MobclickAgent;

public class RegisterHeathCardResultActivity extends Activity  {
	
	public static void start (Activity context, ContactInfo info){
		Intent intent = new Intent(context, RegisterHeathCardResultActivity.class);
		intent.putExtra("GET_CTZN_CARD_INFO", info);
		context.startActivityForResult(intent, 0);
	}
	/**
	 * Created at field initialization with this activity, so it is ready before onCreate attaches
	 * it to the button.
	 */
	private View.OnClickListener    commitClickListener   = new RegisterHeathCardResultClickListener(this);
	private Button                  editCommitButton;
	private TextView                nameView;
	private TextView                idNoView;
	private TextView                healthCardIdView;
	private ContactInfo 	        cardInfo;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card_register_result);
        editCommitButton = (Button) findViewById(R.id.edit_commit);
        editCommitButton.setOnClickListener(commitClickListener);
        nameView = (TextView) findViewById(R.id.tv_name);
        idNoView = (TextView) findViewById(R.id.tv_iden_no);
        healthCardIdView = (TextView) findViewById(R.id.tv_health_card_id);
        cardInfo = (ContactInfo) getIntent().getSerializableExtra("GET_CTZN_CARD_INFO");
        // A missing extra leaves the three views with their layout text. Otherwise the name view
        // shows the phone field, the ID view shows the address field and the card view shows the
        // name field.
        if(cardInfo!= null){
        	nameView.setText(cardInfo.phone);
        	idNoView.setText(cardInfo.address);
        	healthCardIdView.setText(cardInfo.name);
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
	}
	
}
