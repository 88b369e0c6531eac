/*
 * Each time the service is started, it builds a notification with sound that opens
 * OrderDetailActivity when tapped. It then starts a NotificationThread that posts the notification
 * after a delay. The thread reads the notification, pending intent, manager and id directly from
 * this service's package-private fields, so these must be set before the thread starts.
 */
package com.brarevia.mobilehospital.ui.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.order.OrderDetailActivity;

public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    private NotificationThread thread = null;
    private Intent intent = null;
    PendingIntent pendingIntent = null;
    /**
     * First id used for posted notifications. The thread increments it after each post, so each
     * post gets its own id instead of replacing the previous one.
     */
    int notificationId = 1000;
    Notification notification = null;
    NotificationManager notificationManager = null;

    @Override
    public void onDestroy() {
        // Sets the thread's running flag to false; this does not interrupt the thread.
        thread.running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notification = new Notification();
        notification.icon = R.drawable.ic_message;
        notification.tickerText = "预约成功！";
        notification.defaults = Notification.DEFAULT_SOUND;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        this.intent = new Intent(this, OrderDetailActivity.class);
        pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);

        thread = new NotificationThread(this);
        thread.running = true;
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    public static String getMessageSuffix() {
        return "哈哈哈！";
    }
}
