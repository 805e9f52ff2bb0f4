/*
 * Carries one server call's outcome: status code, message text and payload.
 */
package com.allaria.commonapp.api;

public class ApiResult
{
	public int code;
	public String notice;
	public Object content;
	public ResultHolder holder;
	
	public ApiResult()
	{
		holder = new ResultHolder(this);
	}
}
