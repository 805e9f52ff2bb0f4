/*
 * Fetches one building's detail from the server off the main thread and hands the returned text to
 * BuildDetailActivity.parseBuildDetail. onPreExecute shows the activity's loading view.
 * doInBackground calls ServerApi.fetchBuildDetail. onPostExecute re-enables the refresh view, then
 * either parses the fresh content or falls back to a cached file. The task reads buildId and
 * several views straight from the activity, so these must be set before execute() is called.
 */
package com.allaria.commonapp;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.allaria.commonapp.api.ApiResult;
import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.util.AppUtils;

import java.io.File;

/**
 * 楼盘加载任务
 * BuildDetailLoadTask.java
 */
class BuildDetailLoadTask extends AsyncTask<String, Object, ApiResult> 

	{

	final BuildDetailActivity				activity;
	
	BuildDetailLoadTask(BuildDetailActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	protected ApiResult doInBackground(String... params) 
	{
		// The execute() arguments are ignored, and the building id always comes from
		// activity.buildId.
		return ServerApi.fetchBuildDetail(activity.buildId, activity, "build");
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(ApiResult result) 
	{
		super.onPostExecute(result);
		activity.refreshView.setEnabled(true);
		// Only codes of 2000 and above count as success. Any other code shows result.notice and then
		// tries the cache.
		if(result.code>=2000)
		{
			activity.parseBuildDetail((String) result.content);
		}else
		{
			 Toast.makeText(activity, result.notice, Toast.LENGTH_SHORT).show();
			 
			 // For example, build 12 reads "highbuild12.txt".
			 String fileName	= "highbuild" + activity.buildId + ".txt";
			 File file		= activity.getDir(fileName, Context.MODE_PRIVATE);
			 if(file.exists())
			 {
				 String cacheparse	= AppUtils.readFileText(file, activity, fileName);
				 if(cacheparse==null)
				 {
					 Toast.makeText(activity, "抱歉，楼盘信息解析错误", Toast.LENGTH_SHORT).show();
					 activity.finish();
				 }else
				 {
					 activity.parseBuildDetail(cacheparse);
				 }
			 }else
			 {
				 Toast.makeText(activity, "抱歉，楼盘信息解析错误", Toast.LENGTH_SHORT).show();
				 activity.finish();
			 }
			 
		}
	
		
	}
	
	
}
