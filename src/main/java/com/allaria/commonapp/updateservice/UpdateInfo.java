/*
 * Filled by UpdateChecker.getUpdateInfo, one field per JSON key of the same name.
 */
package com.allaria.commonapp.updateservice;

/**
 * 服务器版本文件的内容
 */
class UpdateInfo {
	String version;
	// 安装包地址，相对于ServerApi.hostUrl
	String url;
	String description;
	// 1: 下载时更新对话框保持打开
	int state;
}
