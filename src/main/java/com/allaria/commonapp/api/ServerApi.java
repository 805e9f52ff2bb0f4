/*
 * Client for one HTTP endpoint: each fetch method sends module and action parameters to hostUrl
 * plus apiPath through HttpClientHelper and passes the response string to a matching parser. Every
 * parser builds an ApiResult the same way. An empty response gives code -1, ResponseParser rejects
 * malformed or below-2000 replies, and any ApiException is folded back into code and notice rather
 * than thrown. City lists are sorted and mirrored to a text file on external storage, while
 * building lists and details stay raw JSON strings cached in app-private files.
 */
package com.allaria.commonapp.api;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.allaria.commonapp.http.HttpClientHelper;
import com.allaria.commonapp.model.AccountInfo;
import com.allaria.commonapp.model.OrderInfo;
import com.allaria.commonapp.util.AppUtils;
import com.allaria.commonapp.util.CityComparator;
import com.allaria.commonapp.util.StoragePaths;

public class ServerApi
{
	/**
	 * Public and mutable, so the request base can be changed at runtime; AppUtils.toAbsoluteUrl
	 * also prefixes relative links with it.
	 */
	public static String hostUrl = "http://www.estate-listing.example";
	public static String hostUrlBackup = "http://www.estate-listing.example";
	public static String apiPath = "/api/client.php";

	/**
	 * Returns only after requestString, the parse and the city file write have finished on the
	 * calling thread.
	 */
	public static ApiResult fetchCityList()
	{
		HttpClientHelper helper = new HttpClientHelper();
		StringBuffer urlstr = new StringBuffer().append(hostUrl).append(apiPath);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "get_subunitCity");
		params.put("module", "city");

		String response = helper.requestString(urlstr.toString(), params, null,
				true);
		return parseCityList(response);
	}

	/**
	 * The city id is sent as cityId and also names the cache file written by
	 * parseAndCacheBuildList, e.g. city 12 is cached as "12.txt".
	 */
	public static ApiResult fetchBuildList(int city ,Context context,String module)
	{
		HttpClientHelper helper = new HttpClientHelper();
		StringBuffer urlstr = new StringBuffer().append(hostUrl).append(apiPath);

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "get_buildListm");
		params.put("module", module);
		params.put("cityId", ""+city);
		
		String response = helper.requestString(urlstr.toString(), params, null,true);
		helper.release();
		return parseAndCacheBuildList(response, city, context);
	}

	/**
	 * Builds AccountInfo entries from the id, name and initial fields of each content item, then
	 * sorts them with CityComparator so "@" initials lead and "#" initials trail.
	 */
	private static ApiResult parseCityList(String response)
	{
		ApiResult result = new ApiResult();
		List<AccountInfo> cityList = new ArrayList<AccountInfo>();
		Comparator<AccountInfo> cmp = new CityComparator();
		if (AppUtils.isEmpty(response))
		{
			result.code = -1;
			result.notice = "网络异常，请检查网络后重试";
		}
		else
		{
			try
			{
				// Throws before any field is read when the text is not JSON or its code is below
				// 2000.
				JSONObject jsonContent = ResponseParser.parse(response);
				try
					{
						result.code = jsonContent.getInt("code");
						// getString throws when notice is missing, which turns even an accepted
						// reply into code -2.
						result.notice = jsonContent.getString("notice");
						if (!jsonContent.isNull("content"))
						{
							JSONArray cityListJson = jsonContent
									.getJSONArray("content");
							for (int i = 0; i < cityListJson.length(); i++)
							{
								JSONObject city = cityListJson.getJSONObject(i);
								AccountInfo cityObj = new AccountInfo();
								
								cityObj.setCode(city.getInt("id"));
								cityObj.setName(city.getString("name"));
								cityObj.setRemark(city.getString("initial"));

								cityList.add(cityObj);
							}
							Collections.sort(cityList, cmp);
							result.content = cityList;
							
							// The file is written only when external storage is mounted; otherwise
							// the sorted list is still returned.
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED))
					        {
							// 写入的文件的名称
							File cityFile = new File(StoragePaths.rootDir, "citylist.txt");
							if (!cityFile.getParentFile().exists())
							{
								cityFile.getParentFile().mkdirs();
							}
							if (!cityFile.exists())
							{
								cityFile.createNewFile();
							}
							// Overwrites the file with one id,name,initial line per city, the
							// format AppUtils.readCityListFile splits on commas to rebuild the
							// list.
							FileWriter fileWriter = new FileWriter(cityFile, false);
							BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
							for (int i = 0; i < cityList.size(); i++) {
								bufferedWriter.write(
										cityList.get(i).getCode()
										+","+ cityList.get(i).getName()
										+","+ cityList.get(i).getRemark()
										);
								bufferedWriter.newLine();
								bufferedWriter.flush();
							}
							bufferedWriter.close();
							fileWriter.close();
							}
						}
					}catch (JSONException e){
						// Rethrown so the outer catch converts it like any parser error, giving
						// code -2.
						throw new ApiException("-2", "数据格式错误，请稍候重试");
					} catch (IOException e) {
						// 写文件发生异常
						e.printStackTrace();
					}
			}catch (ApiException e)
			{
				// An empty exception code becomes -3; otherwise the string code is parsed back, so
				// "-2" yields -2 and a server code such as 1001 yields 1001.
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
		}
		return result;
	}
	
	/**
	 * Unlike the city list, content stays the raw JSON array text; AppUtils.parseBuildItems can
	 * turn such an array into OrderInfo objects.
	 */
	public static ApiResult parseAndCacheBuildList(String response,int city,Context context)
	{
		ApiResult result = new ApiResult();
		if (AppUtils.isEmpty(response))
		{
			result.code = -1;
			result.notice = "网络异常，请检查网络后重试";
		}
		else
		{
			try
			{
				JSONObject jsonContent = ResponseParser.parse(response);
				try
				{
					result.code = jsonContent.getInt("code");
					result.notice = jsonContent.getString("notice");
					List<OrderInfo> buildList = new ArrayList<OrderInfo>();

					if (jsonContent.isNull("content"))
					{
						// A null content gives an empty string and writes no cache file, so any
						// earlier copy stays as it was.
						result.content = "";
					}
					else
					{
						JSONArray list = jsonContent.getJSONArray("content");
						result.content = list.toString();
						// Cached in an app-private file named after the city id, replacing the
						// previous copy.
						AppUtils.writeFileText((String) result.content,context , city+".txt");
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
		}
		return result;
	}
	
	/**
	 * The parsed content is a List of strings from the content array, or null when the reply has
	 * none.
	 */
	public static ApiResult fetchInterest()
	{

		HttpClientHelper helper = new HttpClientHelper();
		StringBuffer urlstr = new StringBuffer().append(hostUrl).append(apiPath);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("module", "config");
		params.put("action", "interest");

		String response = helper.requestString(urlstr.toString(), params, null,
				true);

		helper.release();

		return parseInterest(response);
	}
	
	/**
	 * The parser caches the detail as highbuild plus the id, e.g. building 7 as "highbuild7.txt".
	 */
	public static ApiResult fetchBuildDetail(int buildId,Context context,String module)
	{

		HttpClientHelper helper = new HttpClientHelper();
		StringBuffer urlstr = new StringBuffer().append(hostUrl).append(apiPath);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "get_buildDetail");
		params.put("module", "build");
		params.put("bid", buildId+"");
		// HashMap.put replaces the "build" value set just above, so the module actually sent is
		// the caller's argument.
		params.put("module", module);

		String response = helper.requestString(urlstr.toString(), params, null,
				true);

		helper.release();

		return parseAndCacheBuildDetail(response,buildId,context);
	}


	private static ApiResult parseInterest(String response)
	{
		ApiResult result = new ApiResult();

		if (AppUtils.isEmpty(response))
		{
			result.code = -1;
			result.notice = "网络异常，请检查网络后重试";
		}
		else
		{
			try
			{
				JSONObject jsonContent = ResponseParser.parse(response);
				try
				{
					result.code = jsonContent.getInt("code");
					result.notice = jsonContent.getString("notice");

					if (jsonContent.isNull("content"))
					{
						result.content = null;
					}
					else
					{
						JSONArray interestListJson = jsonContent
								.getJSONArray("content");
						List<String> interests = new LinkedList<String>();

						for (int i = 0; i < interestListJson.length(); i++)
						{
							interests.add(interestListJson.getString(i));
						}
						result.content = interests;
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
		}

		return result;
	}
	
	/**
	 * Expects content to be a JSON object; an array or plain value there makes getJSONObject throw
	 * and the result code -2.
	 */
	private static ApiResult parseAndCacheBuildDetail(String response,int buildId,Context context)
	{
		ApiResult result = new ApiResult();

		if (AppUtils.isEmpty(response))
		{
			result.code = -1;
			result.notice = "网络异常，请检查网络后重试";
		}
		else
		{
			try
			{
				JSONObject jsonContent = ResponseParser.parse(response);
				try
				{
					result.code = jsonContent.getInt("code");
					result.notice = jsonContent.getString("notice");

					if (jsonContent.isNull("content"))
					{
						result.content = null;
					}
					else
					{
						JSONObject build = jsonContent.getJSONObject("content");
						result.content = build.toString();
						AppUtils.writeFileText((String) result.content, context,"highbuild"+buildId+".txt");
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
		}

		return result;
	}

}
