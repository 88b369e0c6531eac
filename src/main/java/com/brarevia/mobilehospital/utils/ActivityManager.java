/*
 * Keeps a process-wide registry that groups Activity instances under a string key, so they can be
 * finished one group at a time or all at once. getInstance builds the single instance on first
 * use. addActivity must run for a key before the finish and remove methods can act on it. Every
 * method reads and writes the same HashMap of lists, and only getInstance is synchronized; the
 * other methods do no locking of their own.
 */
package com.brarevia.mobilehospital.utils;

import android.app.Activity;

import com.brarevia.mobilehospital.ERPApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityManager extends ERPApp
{
    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static ActivityManager instance;
    /**
     * Maps each key to a list of the activities added under it, in the order they were added.
     */
    private Map activities;
    private List activityList;
    
    private ActivityManager()
    {
        activities = new HashMap();
        activityList = new LinkedList();
    }

    public final void finishActivity(String activityClassName){
        // Only the first activity under the key is finished. Removing the key afterwards drops any
        // other activities in that list from the registry without finishing them.
        Activity activity = (Activity)((List)activities.get(activityClassName)).get(0);
        activity.setResult(1);
        activity.finish();
        activities.remove(activityClassName);
    }
    
    public static synchronized ActivityManager getInstance()
    {
        if(instance == null)
            instance = new ActivityManager();
        return instance;
    }

    public final void addActivity(String activityClassName, Activity activity)
    {
        // The list for a key is created on first use. Adding the same activity twice stores it
        // twice.
        if(activities.get(activityClassName) == null)
            activities.put(activityClassName, new ArrayList());
        ((List)activities.get(activityClassName)).add(activity);
    }

    public final void finishActivities(String activityClassName)
    {
        if(activities.get(activityClassName) != null)
            try
            {
                for(Iterator iterator = ((List)activities.get(activityClassName)).iterator(); iterator.hasNext();)
                {
                    Activity activity = (Activity)iterator.next();
                    if(activity != null)
                        activity.finish();
                }

            } catch(Exception exception)
            {
                exception.printStackTrace();
            } finally
            {
                // Runs even when a finish call throws, so the key is dropped whether or not every
                // activity in it was finished.
                activities.remove(activityClassName);
            }
    }

    public final void removeActivity(String activityClassName, Activity activity)
    {
        // Removes one occurrence of the activity from the key's list and finishes it. The key
        // stays mapped even if its list becomes empty.
        if(activities.get(activityClassName) != null)
        {
            ((List)activities.get(activityClassName)).remove(activity);
            if(activity != null)
                activity.finish();
        }
    }

    public final void finishAllActivities()
    {
        if(activities != null && !activities.isEmpty())
        {
            try
            {
                for(Iterator iterator = activities.entrySet().iterator(); iterator.hasNext();)
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    for(Iterator iterator1 = ((List)entry.getValue()).iterator(); iterator1.hasNext();)
                    {
                        Activity activity = (Activity)iterator1.next();
                        if(activity != null)
                            activity.finish();
                    }
                }
            } catch(Exception exception)
            {
                exception.printStackTrace();
            } finally
            {
                // Clearing in finally empties the registry even if finishing stopped partway.
                activities.clear();
            }
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // Requests a garbage collection after the superclass handler has run.
        System.gc();
    }
}
