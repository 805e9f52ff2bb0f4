/*
 * Process-wide Application that registers itself for activity lifecycle callbacks, so that every
 * created activity is added to a list and removed again when destroyed. exitApp uses that list to
 * finish the tracked activities and then end the process. onCreate configures the shared universal
 * image loader before any activity runs, creates the static cachedItems list and stores itself as
 * the singleton that getInstance returns.
 */
package com.allaria.commonapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用Application
 */
public class CommonAppApplication extends Application implements Application.ActivityLifecycleCallbacks {
	private static CommonAppApplication instance;
	public static Context appContext;
	public boolean active = true;
	//启动应用时间
	public long startTime = System.currentTimeMillis();
	//当前活动的所有activty
	private List activities = new LinkedList();
	/**
	 * Static list shared by the whole process, created in onCreate only if it is still null.
	 */
	public static ArrayList cachedItems;


	
	/**
	 * 单例模式
	 */
	public static CommonAppApplication getInstance() {
		// Normally returns the object assigned in onCreate; if called before that, it constructs a
		// new CommonAppApplication itself, and onCreate will then keep that one.
		if (instance == null) {
			instance = new CommonAppApplication();
		}
		return instance;

	}
	
	/**
	 * 获取当前进程名
	 * @param pid
	 * @return
	 */
    private String getProcessName(int pid) {
        // Walks the running processes and returns the name of the one whose pid matches. It
        // returns null when no process matches.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator i = processes.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    // The label result is discarded; if this lookup throws (for example when the
                    // process name is not a package name), the catch skips this entry and the
                    // search goes on.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;

                }
            }
            catch (Exception e) {
                // 查找失败时继续下一个进程
            }
        }
        return null;
    } 
	

	public void exitApp() {
		// Each tracked activity gets finish() in list order before System.exit(0) ends the
		// process.
		for (Iterator i = activities.iterator(); i.hasNext();) {
			Activity a = (Activity) i.next();
			a.finish();
		}
		System.exit(0);

	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Paired with the removal in onActivityDestroyed, this keeps the list to activities
		// created and not yet destroyed.
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}


	@Override
	public void onCreate() {
		super.onCreate();
		
		appContext = this;
		// 登记每个创建的activity，销毁时移除
		registerActivityLifecycleCallbacks(this);
		

		
		 // Loader threads run two steps below normal priority, and only one size of each image is
		 // kept in memory. Disk cache files are named by MD5, the disk cache is capped at 5 MB,
		 // and LIFO order loads the newest request first.
		 ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
         .threadPriority(Thread.NORM_PRIORITY - 2)
         .denyCacheImageMultipleSizesInMemory()
         .diskCacheFileNameGenerator(new Md5FileNameGenerator())
         .diskCacheSize(5 * 1024 * 1024) // 5 Mb
         .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
         
        // This runs in Application.onCreate, before any activity's onCreate, where ImageLoader.getInstance() is also
        // called.
        ImageLoader.getInstance().init(config);
        
        
		if(cachedItems == null)
		 cachedItems = new ArrayList();

		
		 // Assigned only when null, so an object made earlier by getInstance stays the singleton.
		 if(instance == null)
		instance = this;
		 
		
		
        String processName = getProcessName(android.os.Process.myPid());

        if(processName != null && processName.equals("")){
        	

        } 		

	}
	

}
