/*
 * Static helpers shared across screens: emptiness and URL checks, navigation bar setup, dialing,
 * and reading and writing the cache files that ServerApi produces. Text written by writeFileText
 * lives in the app-private files directory and is read back by name with readFileText. The city
 * list instead comes from the external-storage text file that ServerApi.parseCityList writes.
 * parseBuildItems converts a building array into OrderInfo objects sorted by display order.
 */
package com.allaria.commonapp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allaria.commonapp.R;
import com.allaria.commonapp.api.ApiException;
import com.allaria.commonapp.api.ApiResult;
import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.model.AccountInfo;
import com.allaria.commonapp.model.OrderInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils
{	
	public static String cityName = "";
	public static ArrayList<AccountInfo> cityList = new ArrayList<AccountInfo>(); 
	public static int selectedIndex = 0;

	/**
	 * Whitespace-only text counts as empty, e.g. "  " trims to length 0 and returns true.
	 */
	public static boolean isEmpty(String val)
	{
		return (val == null || val.trim().length() <= 0);
	}

	/**
	 * 将相对链接地址转换为绝对链接地址
	 */
	public static String toAbsoluteUrl(String url)
	{
		return url.startsWith("http://") || url.startsWith("https://") ? url : ServerApi.hostUrl + "/" + url;
	}
	
	public static void setupNavBar(Activity activity, String title)
	{
		// The activity's content view must already contain navbar_title and navbar_image_left, or
		// the lookups return null and the calls on them fail.
		TextView titleView = (TextView) activity
				.findViewById(R.id.navbar_title);
		titleView.setText(title);
		ImageView imageLeft = (ImageView) activity
				.findViewById(R.id.navbar_image_left);
		imageLeft.setImageResource(R.drawable.icon_back);
		imageLeft.setOnClickListener(new NavBackClickListener(activity));

	}

	/**
	 * 设置带back按钮的navbar头部
	 */
	public static void setupNavBarWithBack(Activity activity,
			String title)
	{
		TextView titleView = (TextView) activity
				.findViewById(R.id.navbar_title);
		titleView.setText(title);
		ImageView imageLeft = (ImageView) activity
				.findViewById(R.id.navbar_image_left);
		imageLeft.setImageResource(R.drawable.icon_back);
		imageLeft.setOnClickListener(new ActivityBackClickListener(activity));
		ImageView imageRight = (ImageView) activity
				.findViewById(R.id.navbar_image_right);
		// Also requires navbar_image_right in the layout, which is hidden with GONE so it takes no
		// space.
		imageRight.setVisibility(View.GONE);
	}

	public static void dialPhone(String phone,Context context)
	{
		try
		{
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			Uri callUri = Uri.parse("tel:" + phone);
			Intent callIntent = new Intent(Intent.ACTION_DIAL, callUri);
			context.startActivity(callIntent);

		}
		catch (ActivityNotFoundException e)
		{
			// Shown when no installed app can handle the dial intent.
			Toast.makeText(context, "抱歉，该设备暂无打电话功能。",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Reads the named file from the app's private files directory in 1024-byte chunks and decodes
	 * it with the platform default charset, matching how writeFileText encodes. Returns null on
	 * any IOException, including a missing file.
	 */
	public static String readFileText(File lastFile,Context context,String filename){
			 try {     
	            FileInputStream inStream = context.openFileInput(filename);     
	            ByteArrayOutputStream stream = new ByteArrayOutputStream();     
                try {     
                    byte[] buffer = new byte[1024];         
                    int lenght = 0;         
                    while( (lenght = inStream.read(buffer)) != -1 )     
                    {     
                        stream.write(buffer,0,lenght);     
                    }     
                    String content = new String(stream.toByteArray());
                return content;
                } finally {
                    inStream.close();     
                    stream.close();  
                }   
	        }  catch (IOException e) {   
	            return null;     
	        }
		}

	/**
	 * Rebuilds the city list from the id,name,initial lines that ServerApi.parseCityList writes. A
	 * missing or unreadable file gives an empty list.
	 */
	public static ArrayList<AccountInfo> readCityListFile(Context context){
		ArrayList<AccountInfo> list = new ArrayList<AccountInfo>();
		try {
	       	   File cityFile = new File(StoragePaths.rootDir, "citylist.txt");
    	    FileInputStream fis = new FileInputStream(cityFile);
    	    InputStreamReader read = new InputStreamReader(fis);
    	    BufferedReader bufferedReader = new BufferedReader(read);
    	    String str = "";
    	    while ((str = bufferedReader.readLine()) != null) {
    			String[] element = str.split(",");
    			AccountInfo city = new AccountInfo();
    			// A line with fewer than three comma fields or a non-numeric id throws an
    			// unchecked exception out of the method, e.g. "12,Name,N" parses, "12,Name" does
    			// not.
    			city.setCode(Integer.parseInt(element[0]));
    			city.setName(element[1]);
    			city.setRemark(element[2]);
				list.add(city);
			}
    	    bufferedReader.close();
		} catch (IOException e) {
			list = new ArrayList<AccountInfo>();
		}
		return list;
	}
	
	/**
	 * On success code stays 0 and notice null. If an item fails to parse, the result gets code -2,
	 * but items read before it are still kept, sorted and returned as content.
	 */
	public static ApiResult parseBuildItems(JSONArray jsonBuildItems)
	{
		ApiResult result = new ApiResult();
		
		ArrayList<OrderInfo> buildList = new ArrayList<OrderInfo>();
		
		try
		{
				try
				{
					for (int i = 0; i < jsonBuildItems.length(); i++)
					{
						JSONObject build = jsonBuildItems.getJSONObject(i);
						OrderInfo buildObj = new OrderInfo();
						
						buildObj.setName(build.getString("title"));
						buildObj.setQuantity(build.getInt("cityid"));//不正确，仅用来存储楼盘cityid
						buildObj.setEmail(AppUtils.toAbsoluteUrl(build.getString("pic")));
						buildObj.setPhone(build.getString("price"));
						buildObj.setStatus(build.getInt("bid"));
						buildObj.setNote(build.getString("area"));//不正确，仅用来存储楼盘面积
						buildObj.setFlag(build.getInt("displayorder"));//不正确，仅用来存储楼盘displayorder
						buildObj.setTitle(build.getString("sale"));//不正确，仅用来存储楼盘在售状态
						
						buildList.add(buildObj);
					}
				}
				catch (JSONException e)
				{
					throw new ApiException("-2", "数据格式错误，请稍候重试");
				}
		}
		catch (ApiException e)
		{
			if (AppUtils.isEmpty(e.getCode()))
			{
				result.code = -3;
				result.notice = "数据格式错误，请稍候重试";
			}
			else
			{
				result.code = Integer.parseInt(e.getCode());
				result.notice = e.getDetail();
			}
		}
		// 按displayorder降序排列
		for (int i = 0; i < buildList.size() - 1; i++) {
			for (int j = 0; j < buildList.size() - 1; j++) {
				if (buildList.get(j).getFlag() < buildList.get(j+1).getFlag()) {
					OrderInfo tempOrderInfo = buildList.get(j);
					buildList.set(j, buildList.get(j+1));
					buildList.set(j+1, tempOrderInfo);
				}
			}
		}
		
		result.content = buildList;
		
		return result;
	}

	/**
	 * 写入文件内容
	 */
	public static void writeFileText(String text, Context context,String filename) {
		// A null context makes the call do nothing.
		if (context != null) {
			 try {
				 File f = context.getDir(filename, Context.MODE_PRIVATE);
				 
				 if (f.length()>0) {
					f.delete();
				}
				 
				 // MODE_PRIVATE output replaces any existing content, so the file holds only this
				 // text, encoded with the platform default charset; errors are printed, not
				 // thrown.
				 FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
				 try {
					outputStream.write(text.getBytes());
					 outputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
		}
	}

}
