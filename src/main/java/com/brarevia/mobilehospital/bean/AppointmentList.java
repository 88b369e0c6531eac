/*
 * Base record with an appointment list that starts empty; callers add to the list the getter
 * returns.
 */
package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

public final class AppointmentList extends BaseRecord {
    private ArrayList appointments = new ArrayList();

    public final ArrayList getAppointments() {
        return this.appointments;
    }
}
