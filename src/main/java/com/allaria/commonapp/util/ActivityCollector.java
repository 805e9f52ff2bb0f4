/*
 * Lazily created singleton that tracks activities keyed by their toString value, holding each
 * through a SoftReference so being registered alone does not keep it from being reclaimed under
 * memory pressure.
 */
package com.allaria.commonapp.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.HashMap;

//用来统一管理所有的Activity
public class ActivityCollector
{
	private final HashMap<String, SoftReference<Activity>> activityMap;
	private static ActivityCollector instance = null;

	@SuppressWarnings("unused")
	private Context context; // 应用上下文

	private ActivityCollector(Context context)
	{
		activityMap = new HashMap<String, SoftReference<Activity>>();
		this.context = context;
	}

	/**
	 * Not synchronized; the context from the first call is kept and later ones are ignored.
	 */
	public static ActivityCollector getInstance(Context context)
	{
		if (instance == null)
			instance = new ActivityCollector(context);
		return instance;
	}

	public final void registerActivity(Activity activity)
	{
		// Registering the same activity twice replaces its entry, since its key is unchanged.
		activityMap.put(activity.toString(), new SoftReference<Activity>(activity));
	}

	public final void unregisterActivity(Activity activity)
	{
		activityMap.remove(activity.toString());
	}
}
