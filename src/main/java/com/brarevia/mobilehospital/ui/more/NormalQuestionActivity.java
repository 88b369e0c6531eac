/*
 * Lists common health questions read from the bundled normal_question_list XML resource. onCreate
 * wires the back button and hides the settings area. loadQuestions then parses the XML into
 * Credentials objects, using the username slot for the question title and the password slot for
 * the answer, and hands the list to QuestionListAdapter.
 */
package com.brarevia.mobilehospital.ui.more;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Credentials;
import com.brarevia.mobilehospital.ui.more.question.QuestionListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 健康保健常用问题
 *
 */
public class NormalQuestionActivity extends Activity {
    private TextView titleView;
    //后退键
    private Button backButton;
    //问题列表
    private ListView questionList;
    //健康常识列表适配器
    private QuestionListAdapter adapter;
    //右侧设置按钮
    private FrameLayout settingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_question);

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.more_normal_question);

        //后退键监听事件
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        //右侧设置按钮
        settingLayout = (FrameLayout) this
                .findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);

        questionList = (ListView) this.findViewById(R.id.normal_question_list);
        adapter = new QuestionListAdapter(this);
        questionList.setAdapter(adapter);

        // 读取常见问题XML文件
        adapter.setItems(loadQuestions());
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

    /**
     * Initialized at construction, before onCreate wires the back button.
     */
    private View.OnClickListener clickListener = new NormalQuestionClickListener(this);

    // /////辅助方法 //////////
    private ArrayList loadQuestions() {// 读取XML文件
        ArrayList questions = new ArrayList();
        try {
            XmlResourceParser xmlResourceParser = this.getResources().getXml(
                    R.xml.normal_question_list);
            Credentials q = null;
            while (xmlResourceParser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                String tag = null;
                if (xmlResourceParser.getEventType() == XmlResourceParser.START_TAG) {
                    tag = xmlResourceParser.getName();
                    // Title and answer tags must sit inside a question element, because before one
                    // q is null.
                    if (tag.equals("question")) {
                        q = new Credentials();
                    } else if (tag.equals("title")) {
                        // nextText leaves the parser on the title's end tag, so the next() at the
                        // end of the loop moves past it without handling it again.
                        String content = xmlResourceParser.nextText().trim();
                        q.setUsername(content);
                    } else if (tag.equals("answer")) {
                        String content = xmlResourceParser.nextText().trim();
                        q.setPassword(content);
                    }
                } else if (xmlResourceParser.getEventType() == XmlResourceParser.END_TAG) {
                    tag = xmlResourceParser.getName();
                    if (tag.equals("question")) {
                        questions.add(q);
                        q = null;
                    }
                }
                xmlResourceParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return questions;
    }

}
