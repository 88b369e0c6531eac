/*
 * Shows a disease's detail in the same seven-section layout as IllnessDetailActivity, but fetches
 * it with a DiseaseDetailJsonRequest and cleans each text before display. onCreate reads the title
 * and DiseaseID extras, wires the views, hides the web views, unchecks the boxes, shows a spinner
 * and sends the request; the result reaches SearchLoadListener through requestTask. showDetail
 * swaps blank or null-like fields for the no_data_about string, turns newlines into <br> and
 * reveals every section. IllnessDetailSearchToggleListener receives clicks from the back button
 * and all headers, and onDestroy cancels the request.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DiseaseDetailJsonRequest;
import com.brarevia.mobilehospital.widget.ArticleWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class IllnessDetailSearchActivity extends Activity
{
    private TextView titleView;

    private Button backButton;
    private FrameLayout settingLayout;

    private LinearLayout summaryLayout;
    private LinearLayout symptomLayout;
    private LinearLayout healthcareLayout;
    private LinearLayout pathologyLayout;
    private LinearLayout identificationLayout;
    private LinearLayout complicationLayout;
    private LinearLayout preventionLayout;

    /**
     * Package-private so any class in this package can read and change the web views and check
     * boxes.
     */
    ArticleWebView summaryText;
    ArticleWebView symptomText;
    ArticleWebView healthcareText;
    ArticleWebView pathologyText;
    ArticleWebView identificationText;
    ArticleWebView complicationText;
    ArticleWebView preventionText;

    CheckBox summaryCheck;
    CheckBox symptomCheck;
    CheckBox healthcareCheck;
    CheckBox pathologyCheck;
    CheckBox identificationCheck;
    CheckBox complicationCheck;
    CheckBox preventionCheck;

    private ProgressDialog loadingDialog;

    /**
     * Read from the DiseaseID extra and required non-empty by onCreate; it is also the only
     * request parameter.
     */
    private String diseaseId;
    /**
     * Set in onCreate; onDestroy cancels through it.
     */
    private HttpResultListener requestTask;
    
    /**
     * Built with this Activity while fields initialize, before onCreate attaches them to views.
     */
    private ResultCallback callback = new SearchLoadListener(this);
    private View.OnClickListener clickListener = new IllnessDetailSearchToggleListener(this);

    /**
     * Writes the "title" and "DiseaseID" extras that onCreate reads back; an empty diseaseId makes
     * the new Activity throw.
     */
    public static void start(Context context, String title, String diseaseId) {
        Intent intent = new Intent(context, IllnessDetailSearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("DiseaseID", diseaseId);
        context.startActivity(intent);
    }

    /**
     * True for null, "", and the exact strings "null", "ull" and "nul"; matching is
     * case-sensitive, so "NULL" or " null" count as real text.
     */
    private static boolean isEmptyOrNullText(String text) {
        return TextUtils.isEmpty(text)
                || "null".equals(text)
                || "ull".equals(text)
                || "nul".equals(text);
    }

    /**
     * Converts plain newlines to <br> so line breaks survive HTML rendering: "a\nb" becomes
     * "a<br>b". Only \n is replaced, so a \r stays in place, and a null argument would throw
     * NullPointerException.
     */
    private static String toHtml(String string) {
        return string.replace("\n", "<br>");
    }

    /**
     * Hides the spinner only when it is showing; loadingDialog exists after onCreate.
     */
    public final void dismissLoading() {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * For each of the seven fields, a blank or null-like value is first replaced by the
     * no_data_about string, and only then is toHtml applied, so toHtml never gets null. Example:
     * symptom "nul" loads the fallback text, while symptom "Fever\nCough" loads "Fever<br>Cough".
     * Each result is loaded as text/html in UTF8 with no base or history URL; unlike
     * IllnessDetailActivity, summary also gets the fallback.
     */
    protected final void showDetail(DiseaseDetail categoryDetail) {
        this.summaryText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.summary) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.summary), "text/html", "UTF8", null);
        
        this.symptomText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.symptom) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.symptom), 
        					"text/html", "UTF8", null);
        
        this.healthcareText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.healthCare) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.healthCare), 
        		"text/html", "UTF8", null);
        
        this.pathologyText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.pathology) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.pathology), 
						"text/html", "UTF8", null);
        
        this.identificationText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.identification) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.identification), 
        		"text/html", "UTF8", null);
        
        this.complicationText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.complication) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.complication), 
        		"text/html", "UTF8", null);
        
        this.preventionText.loadDataWithBaseURL(null, 
        		toHtml(isEmptyOrNullText(categoryDetail.prevention) ? 
        				getResources().getString(R.string.no_data_about): 
        					categoryDetail.prevention), 
        		"text/html", "UTF8", null);
        
        // Reveals and ticks every section after all seven loads, undoing the hidden, unchecked
        // start set in onCreate.
        this.summaryText.setVisibility(View.VISIBLE);
        this.symptomText.setVisibility(View.VISIBLE);
        this.healthcareText.setVisibility(View.VISIBLE);
        this.pathologyText.setVisibility(View.VISIBLE);
        this.identificationText.setVisibility(View.VISIBLE);
        this.complicationText.setVisibility(View.VISIBLE);
        this.preventionText.setVisibility(View.VISIBLE);

        this.summaryCheck.setChecked(true);
        this.symptomCheck.setChecked(true);
        this.healthcareCheck.setChecked(true);
        this.pathologyCheck.setChecked(true);
        this.identificationCheck.setChecked(true);
        this.complicationCheck.setChecked(true);
        this.preventionCheck.setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illness_detail);

        // Without a non-empty DiseaseID, onCreate stops with a RuntimeException before wiring
        // views or sending a request.
        this.diseaseId = getIntent().getStringExtra("DiseaseID");
        if (TextUtils.isEmpty(this.diseaseId))
            throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
        
        this.titleView = ((TextView) findViewById(R.id.title));
        this.titleView.setText(getIntent().getStringExtra("title"));
        this.backButton = ((Button) findViewById(R.id.back));
        this.backButton.setOnClickListener(this.clickListener);
        this.settingLayout = ((FrameLayout) findViewById(R.id.settinglayout));
        // INVISIBLE keeps the setting area's space in the layout while hiding it.
        this.settingLayout.setVisibility(View.INVISIBLE);

        this.summaryLayout = ((LinearLayout) findViewById(R.id.summary_layout));
        this.symptomLayout = ((LinearLayout) findViewById(R.id.symptom_layout));
        this.healthcareLayout = ((LinearLayout) findViewById(R.id.healthcare_layout));
        this.pathologyLayout = ((LinearLayout) findViewById(R.id.pathology_layout));
        this.identificationLayout = ((LinearLayout) findViewById(R.id.identification_layout));
        this.complicationLayout = ((LinearLayout) findViewById(R.id.complication_layout));
        this.preventionLayout = ((LinearLayout) findViewById(R.id.prevention_layout));

        // The seven headers share clickListener with the back button; each onClick receives the
        // clicked View.
        this.summaryLayout.setOnClickListener(this.clickListener);
        this.symptomLayout.setOnClickListener(this.clickListener);
        this.healthcareLayout.setOnClickListener(this.clickListener);
        this.pathologyLayout.setOnClickListener(this.clickListener);
        this.identificationLayout.setOnClickListener(this.clickListener);
        this.complicationLayout.setOnClickListener(this.clickListener);
        this.preventionLayout.setOnClickListener(this.clickListener);

        this.summaryText = ((ArticleWebView) findViewById(R.id.summary_text));
        this.symptomText = ((ArticleWebView) findViewById(R.id.symptom_text));
        this.healthcareText = ((ArticleWebView) findViewById(R.id.healthcare_text));
        this.pathologyText = ((ArticleWebView) findViewById(R.id.pathology_text));
        this.identificationText = ((ArticleWebView) findViewById(R.id.identification_text));
        this.complicationText = ((ArticleWebView) findViewById(R.id.complication_text));
        this.preventionText = ((ArticleWebView) findViewById(R.id.prevention_text));

        // Sections start hidden and unchecked until showDetail runs.
        this.summaryText.setVisibility(View.INVISIBLE);
        this.symptomText.setVisibility(View.INVISIBLE);
        this.healthcareText.setVisibility(View.INVISIBLE);
        this.pathologyText.setVisibility(View.INVISIBLE);
        this.identificationText.setVisibility(View.INVISIBLE);
        this.complicationText.setVisibility(View.INVISIBLE);
        this.preventionText.setVisibility(View.INVISIBLE);

        this.summaryCheck = ((CheckBox) findViewById(R.id.summary_check));
        this.symptomCheck = ((CheckBox) findViewById(R.id.symptom_check));
        this.healthcareCheck = ((CheckBox) findViewById(R.id.healthcare_check));
        this.pathologyCheck = ((CheckBox) findViewById(R.id.pathology_check));
        this.identificationCheck = ((CheckBox) findViewById(R.id.identification_check));
        this.complicationCheck = ((CheckBox) findViewById(R.id.complication_check));
        this.preventionCheck = ((CheckBox) findViewById(R.id.prevention_check));

        this.summaryCheck.setChecked(false);
        this.symptomCheck.setChecked(false);
        this.healthcareCheck.setChecked(false);
        this.pathologyCheck.setChecked(false);
        this.identificationCheck.setChecked(false);
        this.complicationCheck.setChecked(false);
        this.preventionCheck.setChecked(false);

        // The spinner is up before the request is sent; dismissLoading hides it.
        if (this.loadingDialog == null) {
            this.loadingDialog = new ProgressDialog(this);
        }
        this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.loadingDialog.setMessage(getResources().getText(R.string.loading_text));
        this.loadingDialog.show();
        requestTask = new HttpResultListener(this.callback);
        
        // Same "DiseaseID" key as the Intent extra; it is the request's only parameter.
        final HashMap<String, Object> urlMap = new HashMap<String, Object>();
        urlMap.put("DiseaseID", this.diseaseId);
        // Only requestTask is kept as the cancel handle; the application context given here
        // outlives this Activity.
        new DiseaseDetailJsonRequest(requestTask, urlMap,
                getApplicationContext());
    }
    
    @Override
    protected void onDestroy() {
        // Cancels the pending request before the Activity is torn down.
        requestTask.cancel();
        super.onDestroy();
    }
    
    /**
     * The MobclickAgent onPause and onResume calls are paired so the analytics library can time
     * this screen.
     */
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
