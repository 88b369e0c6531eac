/*
 * Holds named public static int arrays for other code to read; the array references are final, but
 * their elements can still be changed.
 */
package com.brarevia.mobilehospital;

public final class AttrGroups
{
   // attribute resource id arrays, named after their first id
   public static final int[] FlowLayout = { 2130771993, 2130771994, 2130771995, 2130771996 };
   public static final int[] FlowLayout_Layout = { 2130771997, 2130771998, 2130771999 };
   /**
    * Holds nineteen consecutive values, running on directly after the last value in attrs7f010000.
    */
   public static final int[] attrs7f010006 = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980
         , 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989
         , 2130771990, 2130771991, 2130771992 };
   public static final int[] attrs7f010020 = { 2130772000, 2130772001, 2130772002 };
   public static final int[] attrs7f010000 = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973 };
}
