/*
 * BaseRecord carrying a raw references list, created empty per instance and holding untyped
 * elements.
 */
package com.brarevia.mobilehospital.bean.catalog;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class ReferenceList
    extends BaseRecord {

	public List references = new ArrayList();
}
