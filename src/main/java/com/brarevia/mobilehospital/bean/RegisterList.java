/*
 * Base record adding a public register list that starts empty.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class RegisterList extends BaseRecord {
    public ArrayList registers = new ArrayList();
}
