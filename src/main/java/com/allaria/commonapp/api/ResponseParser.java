/*
 * Turns a raw response string into a JSON object or rejects it with an ApiException: code -2 for
 * text that is not JSON or has no integer code, and the server's own code for any code below 2000.
 */
package com.allaria.commonapp.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser
{
	public static JSONObject parse(String response) throws ApiException
	{
		
		JSONObject jsonContent = null;
		try
		{
			jsonContent = new JSONObject(response);
		}catch(JSONException e)
		{
			e.printStackTrace();
			throw new ApiException("-2", "数据格式错误，请稍候重试");
		}

		try
		{
			int code = jsonContent.getInt("code");

				// 小于2000的返回码视为失败
				if (code < 2000)
				{
					// A null or absent notice falls back to the generic format message.
					if (!jsonContent.isNull("notice"))
						throw new ApiException(code + "", jsonContent.getString("notice"));
					throw new ApiException(code + "", "数据格式错误，请稍候重试");
				}
		}catch(JSONException e)
		{
			throw new ApiException("-2", "数据格式错误，请稍候重试");
		}
		return jsonContent;
	}
}
