package com.brarevia.mobilehospital.health;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest {
	@Test
	public void open() throws Exception {
		hospitalserver.HospitalServer.ensureStarted();
		Class<?>[] cs = { com.brarevia.mobilehospital.ui.health.HealthPediaActivity.class, com.brarevia.mobilehospital.ui.health.HealthLessonActivity.class,
			com.brarevia.mobilehospital.ui.lesson.LessonListActivity.class, com.brarevia.mobilehospital.ui.lesson.disease.DiseaseCategoryListActivity.class,
			com.brarevia.mobilehospital.ui.lesson.disease.CommonDiseaseListActivity.class, com.brarevia.mobilehospital.ui.lesson.disease.DiseaseBodyQueryActivity.class };
		for (Class c : cs) {
			try {
				Activity a = (Activity) Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("title", "x")).setup().get();
				Wait.settle();
				System.out.println("SMOKE OK " + c.getSimpleName());
			} catch (Throwable e) { System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + e); }
		}
		String[] t = { "胸部", "全身" };
		Class<?>[] gs = { com.brarevia.mobilehospital.ui.intelligentguide.GuideSymptomActivity2.class, com.brarevia.mobilehospital.ui.intelligentguide.GuideSymptomTwoActivity.class,
			com.brarevia.mobilehospital.ui.intelligentguide.GuideSymptomThreeActivity.class, com.brarevia.mobilehospital.ui.intelligentguide.GuideSymptomFourActivity.class };
		for (Class c : gs) {
			try {
				Activity a = (Activity) Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("title", t).putExtra("gender", "男").putExtra("signsSymptomsArr", "[\"咳嗽\"]")).setup().get();
				Wait.settle();
				System.out.println("SMOKE OK " + c.getSimpleName() + " " + ((android.widget.ListView) a.findViewById(com.brarevia.mobilehospital.R.id.list_view)).getAdapter().getCount());
			} catch (Throwable e) { System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + e); e.printStackTrace(); }
		}
	}
}
