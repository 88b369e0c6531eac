/*
 * Background thread that waits one second, then fills in the service's shared notification with a
 * title, a body and the service's pending intent. It posts the notification under the current
 * notificationId and then increments that id.
 */
package com.brarevia.mobilehospital.ui.message;

final class NotificationThread extends Thread {

	final NotificationService service;
	public boolean running = true;

	NotificationThread(NotificationService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		try {
			sleep(1000);

			String text = NotificationService.getMessageSuffix();
			// The body's suffix comes from NotificationService.getMessageSuffix; a null or empty
			// suffix skips the post.
			if (text != null && !"".equals(text)) {
				service.notification.setLatestEventInfo(service.getApplicationContext(), "预约成功！",
						"您的预约时间为2016年5月16日。" + text, service.pendingIntent);
				service.notificationManager.notify(service.notificationId, service.notification);
				service.notificationId++;
			}
		} catch (InterruptedException ex) {
			// An interrupt during the sleep skips the post; only the stack trace is printed.
			ex.printStackTrace();
		}
	}

}
