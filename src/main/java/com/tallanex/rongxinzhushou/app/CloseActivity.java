/*
 * Keeps a static list of registered activities so that they can all be finished at once. close
 * drains the list from the front and finishes each activity that is not already finishing; its
 * context argument is not used.
 */
package com.tallanex.rongxinzhushou.app;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;

public class CloseActivity {

    static LinkedList<Activity> link = new LinkedList<Activity>();

    public static void add(Activity activity){
        link.add(activity);
    }

    public static void remove(Activity activity){
        link.remove(activity);
    }

    public static void close(Context context){
        while (link.size()!=0){
            Activity activity = link.poll();
            if(!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
