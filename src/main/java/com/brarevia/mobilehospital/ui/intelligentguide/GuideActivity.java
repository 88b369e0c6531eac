/*
 * Starts the guide: the user picks a body region by tapping a front or rear body picture, or from
 * a list, and the chosen region opens GuideSymptomActivity. onCreate wires the buttons and the
 * list to listener objects that hold this activity. It attaches a PhotoViewAttacher with its own
 * PhotoTapListener to each picture and reads the gender flag. It then shows a spinner while
 * BodyPartListTask runs on a new thread, and finally loads pictures and tap regions through
 * refreshBodyImages. The flag is the "sex" boolean in the "data" preferences; it defaults to true,
 * which selects the male pictures and the men radio button.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HotRegion;
import com.brarevia.mobilehospital.component.MapXmlParser;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.intelligentguide.adapter.GuideListAdapter;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GuideActivity extends Activity {
    private TextView titleView;
    private Button backButton, settingsButton, reverseButton;
    private ImageView imageView;
    ImageView frontImage, rearImage;
    private PhotoViewAttacher frontAttacher, rearAttacher;

    View bodyView;
    Button bodyButton, listButton;
    ListView listView;
    GuideListAdapter adapter;
    /**
     * Regions parsed from the map XML of whichever picture was visible at the last
     * refreshBodyImages call; each call replaces it.
     */
    List items;
    /**
     * Read once in onCreate; refreshBodyImages uses it to choose male or female pictures and
     * region maps.
     */
    boolean isMale;

    /**
     * Handler, callback and listener objects all receive this activity at construction, before
     * onCreate runs.
     */
    Handler handler = new GuideActivityHandler(GuideActivity.this);
    private ResultCallback callback = new GuideActivityRequestCallback(GuideActivity.this);
    private HttpResultListener request;
    private AdapterView.OnItemClickListener itemClickListener = new GuideActivityItemClickListener(GuideActivity.this);
    private View.OnClickListener clickListener = new GuideActivityClickListener(GuideActivity.this);
    private ProgressDialog progressDialog;

    // Opens the symptom screen for the chosen body part with the user's gender
    static void startSymptomActivity(GuideActivity activity, HotRegion part) {
        Intent intent = new Intent(activity, GuideSymptomActivity.class);
        // The title extra is the String[] from getSubPartNames, not a single string, and is null
        // when the label matches none of its cases.
        intent.putExtra("title", getSubPartNames(part.getLabel()));
        intent.putExtra("activity_type", part.getId());
        intent.putExtra("gender",
                activity.getSharedPreferences("data", MODE_PRIVATE).getBoolean("sex", true) ? "男" : "女");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Registered under "guide_appoint", the same key GuideDiseaseDepartActivity registers
        // under.
        ActivityManager.getInstance().addActivity("guide_appoint", this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_guide);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.settings);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new GuideListAdapter(this);
        listView.setAdapter(adapter);

        bodyButton = (Button) findViewById(R.id.btn_body);
        bodyButton.setOnClickListener(clickListener);
        bodyButton.setSelected(true);
        listButton = (Button) findViewById(R.id.btn_list);
        listButton.setOnClickListener(clickListener);

        bodyView = findViewById(R.id.body);
        frontImage = (ImageView) findViewById(R.id.image_front);
        rearImage = (ImageView) findViewById(R.id.image_rear);
        frontAttacher = new PhotoViewAttacher(frontImage);
        frontAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        rearAttacher = new PhotoViewAttacher(rearImage);
        // Front and rear pictures get separate PhotoTapListener instances, each holding this
        // activity.
        rearAttacher.setOnPhotoTapListener(new PhotoTapListener(this));

        SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
        isMale = prefs.getBoolean("sex", true);

        reverseButton = (Button) findViewById(R.id.btn_reverse);
        reverseButton.setOnClickListener(clickListener);

        if (progressDialog == null)
            progressDialog = new ProgressDialog(GuideActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        // The spinner is shown before the background task starts, so it is already visible while
        // that task runs; hideProgress dismisses it.
        progressDialog.show();
        // BodyPartListTask runs off the UI thread, so any view changes it causes must be posted
        // back to the main thread, for example through handler.
        new Thread(new BodyPartListTask(GuideActivity.this)).start();

        // Runs last because it reads frontImage visibility and needs both ImageViews already
        // looked up.
        refreshBodyImages();
    }

    /**
     * Maps a region label to a list of part names that begins with the label itself and, in every
     * case, ends with the same two general entries; for example the second case returns three
     * names. Labels not listed return null, and a null label throws NullPointerException from the
     * String switch.
     */
    static String[] getSubPartNames(String name) {
        String[] subParts = null;
        switch (name) {
            case "头部":
                subParts = new String[]{"头部", "口", "男性股沟 头", "眼", "鼻", "耳", "全身", "皮肤"};
                break;
            case "颈部":
                subParts = new String[]{"颈部", "全身", "皮肤"};
                break;
            case "胸部":
                subParts = new String[]{"胸部", "胸部 腹部", "全身", "皮肤"};
                break;
            case "背部":
                subParts = new String[]{"背部", "全身", "皮肤"};
                break;
            case "腰部":
                subParts = new String[]{"腰部", "全身", "皮肤"};
                break;
            case "腹部":
                subParts = new String[]{"腹部", "腹部 女性盆腔", "胸部 腹部", "全身", "皮肤"};
                break;
            case "臀部":
                subParts = new String[]{"臀部", "全身", "皮肤"};
                break;
            case "腿部":
                subParts = new String[]{"腿部", "下肢 上肢", "全身", "皮肤"};
                break;
            case "会阴":
                subParts = new String[]{"会阴", "男性股沟 女性盆腔", "腹部 女性盆腔", "全身", "皮肤"};
                break;
            case "手臂":
                subParts = new String[]{"手臂", "下肢 上肢", "全身", "皮肤"};
                break;
        }

        return subParts;
    }

    /**
     * Sets both pictures for the stored gender and parses only the visible side's region map: a
     * visible front picture gives the front regions, anything else the rear ones. Call it again
     * after isMale or the picture visibility changes, or items will describe the wrong picture.
     */
    final void refreshBodyImages() {
        if (isMale) {
            frontImage.setImageResource(R.drawable.male_front);
            rearImage.setImageResource(R.drawable.male_rear);
            if (frontImage.getVisibility() == View.VISIBLE)
                items = MapXmlParser.parseMapAreas(this, R.xml.male_region_front);
            else
                items = MapXmlParser.parseMapAreas(this, R.xml.male_region_rear);
        } else {
            frontImage.setImageResource(R.drawable.female_front);
            rearImage.setImageResource(R.drawable.female_rear);
            if (frontImage.getVisibility() == View.VISIBLE)
                items = MapXmlParser.parseMapAreas(this, R.xml.female_region_front);
            else
                items = MapXmlParser.parseMapAreas(this, R.xml.female_region_rear);
        }
    }

    /**
     * Builds the gender dialog from activity_personal_settings, centred and sized to its content.
     * setCancelable(false) blocks the back key and outside taps, so the cancel button
     * (DialogDismissListener) and ok button (SexChoiceListener, given the men button) are the only
     * ways to close it.
     */
    public final void showSettingsDialog() {
        AlertDialog.Builder builderPer = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.activity_personal_settings, null);
        builderPer.setView(layout);
        final AlertDialog alertPer = builderPer.create();
        alertPer.setCancelable(false);

        Window dialogWindow = alertPer.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        final RadioButton men = (RadioButton) layout.findViewById(R.id.men);
        final RadioButton women = (RadioButton) layout.findViewById(R.id.women);
        SharedPreferences prefs = getSharedPreferences("data", MODE_PRIVATE);
        // Both buttons come from the same stored flag, so exactly one starts checked.
        men.setChecked(prefs.getBoolean("sex", true));
        women.setChecked(!prefs.getBoolean("sex", true));

        Button cancel = (Button) layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new DialogDismissListener(this, alertPer));
        Button submit = (Button) layout.findViewById(R.id.ok);
        submit.setOnClickListener(new SexChoiceListener(this, men, alertPer));
        alertPer.show();
    }

    // A tapped body region opens its symptoms
    final void showDiseaseDetail(HotRegion region) {
        startSymptomActivity(this, region);
    }

    /**
     * Dismisses only a showing dialog, so repeat calls do nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because request may never have been assigned on this screen.
        if (request != null)
            request.cancel();
        // Both attachers were created unconditionally in onCreate, so both are cleaned up here.
        frontAttacher.cleanup();
        rearAttacher.cleanup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume for Umeng page tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
