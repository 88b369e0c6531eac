/*
 * Base record adding a ticket list plus a queue number and wait time that start empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class QueueInfo extends BaseRecord {
    public ArrayList tickets = new ArrayList();
    public String queueNo = "";
    public String waitTime = "";
}
