/*
 * Keeps a process-wide list of two social unlockers, each of which lets the user unlock one locked
 * filter for trial by reviewing on Google Play or sharing on Facebook. Each unlocker persists the
 * filter index it was spent on. unlockFilters replays those stored indexes onto a FilterManager,
 * and getRandomValidUnlocker offers only unlockers not yet spent. The actions run as Runnables and
 * show a toast when they fail, telling the user the effect is unlocked anyway.
 */
package com.lorvenia.pencilcamerahd.free;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.lorvenia.pencilcamerahd.core.FilterManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class UnlockManager {



	/**
	 * Created lazily by getInstance; the first Context passed is kept for the life of the process.
	 */
	private static UnlockManager instance;
	


	/**
	 * The IDs "ReviewUnlocker" and "FacebookUnlocker" are preference keys, so renaming one forgets
	 * whether it was spent.
	 */
	ArrayList<Unlocker> unlockers = new ArrayList<Unlocker>();    
	
	private Context context;
	
	public UnlockManager(final Context context){
		this.context = context;		
		
		//review unlocker
		unlockers.add(new Unlocker(context,
                "review on google play to unlock this effect",
                "ReviewUnlocker",
				R.drawable.star,R.drawable.star1,new Runnable(){
							@Override
							public void run() {
								EasyTracker.getTracker().sendEvent("Button", "Pressed", "review unlocker", 0L);
								try{
									context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorvenia.pencilcamerahd.free")));
								} catch(Exception ex){
									ex.printStackTrace();
									Toast.makeText(context, "Unable to open Google Play app. Effect will be unlocked anyway.", Toast.LENGTH_LONG).show();
								}
  
							}
				}));

       
        //facebook unlocker
        unlockers.add(new Unlocker(context, "mention us on your facebook to unlock this effect", "FacebookUnlocker", R.drawable.fb, R.drawable.fb1, new Runnable(){
							@Override
							public void run() {
								EasyTracker.getTracker().sendEvent("Button", "Pressed", "facebook unlocker", 0L);
								try{
									Intent shareIntent = new Intent(Intent.ACTION_SEND);
							        shareIntent.setType("text/plain");
							        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lorvenia.pencilcamerahd.free");
							        
							        //find a facebook share target
									List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(shareIntent, 0);
									// Only the first activity whose class name contains "facebook"
									// is started; if none matches, nothing is launched and no
									// toast is shown.
									for (final ResolveInfo app : activityList) { 
										if (app.activityInfo.name.contains("facebook")) {
											final ActivityInfo activity = app.activityInfo;
											final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
											shareIntent.setComponent(name);
								            context.startActivity(shareIntent);
								            break;
										} 
									}									
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
									Toast.makeText(context, "Unable to share on Facebook. Effect will be unlocked anyway.", Toast.LENGTH_LONG).show();
								}
							}
				}));

	}
	
	static public UnlockManager getInstance(Context context){
		if(instance == null)
			instance = new UnlockManager(context);
		
		return instance;
	}
	
	public void unlockFilters(FilterManager manager){
		for(Unlocker u : unlockers){
			// A value of -1 means this unlocker was never spent; any other value is the filter
			// index stored when it was used.
			int f_ix = u.getFilterUnlockIndex();
			if(f_ix != -1){
				manager.get(f_ix).unlockForTrial();
			}
		}
	}

    public Unlocker getRandomValidUnlocker(){
        ArrayList<Unlocker> valid = new ArrayList<Unlocker>();
        for(Unlocker u : unlockers){
            if(u.getFilterUnlockIndex() == -1)
                valid.add(u);
        }
        // Example: if the review unlocker already stored index 3, only the Facebook one is valid
        // and is always returned; with both spent the result is null.
        return valid.size() == 0 ? null : valid.get(new Random().nextInt(valid.size()));
    }
	
}
