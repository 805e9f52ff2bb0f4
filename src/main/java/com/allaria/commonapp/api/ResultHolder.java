/*
 * Keeps a fixed back-reference to the ApiResult that created it.
 */
package com.allaria.commonapp.api;

public class ResultHolder
{
	final ApiResult result;
	
	public ResultHolder(ApiResult result)
	{
		this.result = result;
	}
}
