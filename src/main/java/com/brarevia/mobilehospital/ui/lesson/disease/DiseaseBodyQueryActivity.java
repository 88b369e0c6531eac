package com.brarevia.mobilehospital.ui.lesson.disease;

import android.app.Activity;

/**
 * 人体部位疾病查询
 */
public class DiseaseBodyQueryActivity extends Activity {

}
