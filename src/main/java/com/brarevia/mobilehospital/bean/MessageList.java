/*
 * Base record adding a public message list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class MessageList extends BaseRecord {
    public ArrayList messages = new ArrayList();
}
