/*
 * Checked exception carrying the server's string error code and detail; the detail is also the
 * exception message.
 */
package com.allaria.commonapp.api;

/**
 * 接口返回的错误：错误码和说明
 */
public class ApiException extends Exception
{
	private final String code;
	private final String detail;

	public ApiException(String code, String detail)
	{
		super(detail);
		this.code = code;
		this.detail = detail;
	}

	public String getCode()
	{
		return code;
	}

	public String getDetail()
	{
		return detail;
	}
}
