/*
 * Process-wide wrapper over SharedPreferences files, using "agent_preference" when no file name is
 * given. Reads go straight to the file, while writes go through one static Editor shared by every
 * caller and guarded by lock. putString only stages its value, so callers must call commitEditor
 * to persist it. putBoolean and putInt commit at once, which also saves strings staged on the same
 * editor. Pointing the editor at another file first commits the edits pending for the previous
 * one.
 */
package com.allaria.commonapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好函数类
 */
public class PreferenceUtil
{
	private Context context;
	private static PreferenceUtil instance = null; // 储存用户偏好的实例
	private final String defaultPrefName = "agent_preference";// 保存偏好设置的文件名
	/**
	 * Touched only while holding lock; editorPrefs records which file this editor belongs to.
	 */
	private static SharedPreferences.Editor editor = null;
	private static SharedPreferences editorPrefs = null; // editor所属的偏好文件
	private static Object lock = new Object();

	private PreferenceUtil(Context c)
	{
		context = c;
	}

	/**
	 * Returns null for a null context; otherwise the first context is kept for the life of the
	 * process.
	 */
	public static synchronized PreferenceUtil getInstance(Context c)
	{
		if (c == null)
			return null;
		if (instance == null)
			instance = new PreferenceUtil(c);
		return instance;
	}

	/**
	 * 获取偏好操作句柄
	 */
	private SharedPreferences getPrefs(String prefName)
	{
		// A null or empty name selects the default file, so getPrefs("") and getPrefs(null) open
		// the same file.
		return context.getSharedPreferences(((prefName == null) || (prefName.length() <= 0)) ? defaultPrefName : prefName,
				Context.MODE_PRIVATE);
	}

	public String getString(String key)
	{
		return getString(key, null);
	}

	/**
	 * 获取字符串类型的偏好
	 */
	public String getString(String key, String prefName)
	{
		// Returns null for a null key or a key with no stored value.
		if (key == null)
			return null;
		else
		{
			SharedPreferences prefs = getPrefs(prefName);
			return prefs.getString(key, null);
		}
	}

	public int getInt(String key, int defaultValue)
	{
		return getInt(key, defaultValue, null);
	}

	/**
	 * 获取整型偏好
	 */
	public int getInt(String key, int defaultValue, String prefName)
	{
		SharedPreferences prefs = getPrefs(prefName);
		return prefs.getInt(key, defaultValue);
	}

	/**
	 * 获取布尔型偏好
	 */
	public boolean getBoolean(String key, boolean defaultValue)
	{
		return getPrefs(null).getBoolean(key, defaultValue);
	}

	/**
	 * 让共用的编辑器指向所请求的偏好文件；它属于另一个文件时先提交，调用者须持有lock
	 */
	private void useEditorOf(String prefName)
	{
		SharedPreferences prefs = getPrefs(prefName);
		// The reference check relies on getSharedPreferences returning the same cached instance
		// for the same name within the process.
		if (editor == null || editorPrefs != prefs)
		{
			if (editor != null)
				editor.commit();
			editor = prefs.edit();
			editorPrefs = prefs;
		}
	}

	/**
	 * Returns false when nothing is staged or the commit fails; after a failure the editor and its
	 * staged values stay in place for a later retry.
	 */
	public boolean commitEditor()
	{
		boolean result = false;

		// 提交共用的编辑器，成功后清空
		if (editor != null)
		{
			synchronized (lock)
			{
				result = editor.commit();
				if (result)
					editor = null;
			}
		}

		return result;
	}

	public boolean putString(String key, String value)
	{
		return putString(key, value, null);
	}

	/**
	 * 保存字符串类型的偏好,多线程环境下编辑保存偏好
	 */
	public boolean putString(String key, String value, String prefName)
	{
		boolean result = false;

		if ((key != null) && (context != null))
		{
			synchronized (lock)
			{
				useEditorOf(prefName);
				// Staged only; the value is not saved until commitEditor or a later put that
				// commits.
				editor.putString(key, value);
				result = true;
			}
		}

		return result;
	}

	public boolean putBoolean(String key, boolean value)
	{
		return putBoolean(key, value, null);
	}

	public boolean putBoolean(String key, boolean value, String prefName)
	{
		boolean result = false;

		if (context != null)
		{
			synchronized (lock)
			{
				useEditorOf(prefName);
				editor.putBoolean(key, value);
				// This commit also saves any putString values staged on the same editor.
				editor.commit();
				result = true;
			}
		}

		return result;
	}

	public boolean putInt(String key, int value)
	{
		return putInt(key, value, null);
	}

	/**
	 * 保存整型类型的偏好
	 */
	public boolean putInt(String key, int value, String prefName)
	{
		boolean result = false;

		if (context != null)
		{
			synchronized (lock)
			{
				useEditorOf(prefName);
				editor.putInt(key, value);
				editor.commit();
				result = true;
			}
		}

		return result;
	}
}
