/*
 * Exposes one custom permission name as a string constant in a nested class.
 */
package com.brarevia.mobilehospital;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.brarevia.mobilehospital.permission.JPUSH_MESSAGE";
    }
}
