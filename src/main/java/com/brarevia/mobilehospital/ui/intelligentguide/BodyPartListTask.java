/*
 * Builds a fixed list of ten body-part Tip entries and sends it to GuideActivity through its
 * handler. The list is therefore handled on the handler's thread, even when this runnable runs on
 * another thread.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.os.Message;

import com.brarevia.mobilehospital.bean.Tip;

import java.util.ArrayList;
import java.util.List;

// 生成固定的身体部位列表，通过 handler 交给界面
final class BodyPartListTask implements Runnable {
    final GuideActivity activity;

    BodyPartListTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The list order is the display order: head, neck, chest, abdomen, perineum, legs, arms,
        // back, waist, buttocks. Each entry is a new Tip, so no two entries share an object.
        List<Tip> parts = new ArrayList<Tip>();
        //添加十个身体部位
        Tip part = new Tip();
        part.text = "头部";
        parts.add(part);
        part = new Tip();
        part.text = "颈部";
        parts.add(part);
        part = new Tip();
        part.text = "胸部";
        parts.add(part);
        part = new Tip();
        part.text = "腹部";
        parts.add(part);
        part = new Tip();
        part.text = "会阴";
        parts.add(part);
        part = new Tip();
        part.text = "腿部";
        parts.add(part);
        part = new Tip();
        part.text = "手臂";
        parts.add(part);
        part = new Tip();
        part.text = "背部";
        parts.add(part);
        part = new Tip();
        part.text = "腰部";
        parts.add(part);
        part = new Tip();
        part.text = "臀部";
        parts.add(part);
        // Message.obtain takes a message from the pool. The value 1 in what tags the message, and
        // the receiving handler must cast obj back to a list of Tip.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = parts;
        activity.handler.sendMessage(message);
    }
}
