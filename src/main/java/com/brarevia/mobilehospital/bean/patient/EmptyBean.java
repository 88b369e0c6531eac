/*
 * Declares no members of its own beyond its BaseRecord parent and the Serializable marker.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class EmptyBean extends BaseRecord implements Serializable {
}
