/*
 * Base record adding a public reminder list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class ReminderList extends BaseRecord {
    public ArrayList reminders = new ArrayList();
}
