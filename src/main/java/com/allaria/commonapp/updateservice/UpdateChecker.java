/*
 * Update check. checkUpdate runs UpdateCheckTask on the version file at ServerApi.hostUrl plus
 * VERSION_PATH. The methods here parse that file into info, compare it with the installed version
 * name, show the dialog, start UpdateService and open the installer. Order matters:
 * showUpdateDialog and download read info, which only getUpdateInfo sets, and install reads
 * apkFile, which only download sets.
 */
package com.allaria.commonapp.updateservice;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allaria.commonapp.R;
import com.allaria.commonapp.api.ServerApi;
import com.allaria.commonapp.util.AppUtils;
import com.allaria.commonapp.util.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新：读取服务器的版本文件，有新版本时提示下载，下载交给UpdateService
 */
public class UpdateChecker {
	static final String VERSION_PATH = "/update/version.json";

	Context context;
	boolean manualCheck;
	Dialog alertDialog;
	TextView button;
	boolean completed;
	boolean downloading;
	BroadcastReceiver receiver;
	IntentFilter filter;
	int state;
	private UpdateInfo info;
	private File apkFile;

	UpdateChecker() {
	}

	public UpdateChecker(Context context, boolean manualCheck) {
		this.context = context;
		this.manualCheck = manualCheck;
	}

	public void checkUpdate() {
		new UpdateCheckTask(this).execute(new String[] { ServerApi.hostUrl + VERSION_PATH });
	}

	/**
	 * Reads the stream as UTF-8 line by line and ends each line, the last included, with '\n'; the
	 * stream is not closed here.
	 */
	StringBuilder readStream(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
		StringBuilder text = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			text.append(line).append('\n');
		}
		return text;
	}

	UpdateInfo getUpdateInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		info = new UpdateInfo();
		info.version = json.getString("version");
		info.url = json.getString("url");
		info.description = json.getString("description");
		info.state = json.getInt("state");
		return info;
	}

	/**
	 * Any difference in the version string counts as an update, with no ordering: server "1.0"
	 * against installed "1.1" returns true. Null info or missing package info returns false.
	 */
	boolean isUpdateAvailable(UpdateInfo info) {
		if (info == null) {
			return false;
		}
		try {
			String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return !info.version.equals(current);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	void showUpdateDialog() {
		// state copies info.state for the listeners; per UpdateInfo, 1 keeps the dialog open
		// during download.
		state = info.state;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
		((TextView) view.findViewById(R.id.update_description)).setText(info.description);
		button = (TextView) view.findViewById(R.id.update_download);
		button.setOnClickListener(new DownloadClickListener(this));
		view.findViewById(R.id.update_cancel).setOnClickListener(new CancelClickListener(this));
		// The receiver and the filter for the two broadcast actions are only created here, not
		// registered.
		receiver = new DownloadReceiver(this);
		filter = new IntentFilter();
		filter.addAction("com.kupangstudio.shoufangbao.updatecomplete");
		filter.addAction("com.kupangstudio.shoufangbao.updatefail");
		alertDialog = new Dialog(context, R.style.Dialog_Notitle);
		alertDialog.setContentView(view);
		alertDialog.show();
	}

	/**
	 * 启动UpdateService下载安装包
	 */
	void download() throws IOException {
		// The result of mkdirs is not checked. getCanonicalPath can throw IOException, in which
		// case no service starts and downloading stays false.
		File dir = new File(StoragePaths.rootDir);
		dir.mkdirs();
		apkFile = new File(dir, "update.apk");
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("url", AppUtils.toAbsoluteUrl(info.url));
		intent.putExtra("path", apkFile.getCanonicalPath());
		context.startService(intent);
		downloading = true;
	}

	void install() {
		context.startActivity(installIntent(apkFile));
	}

	/**
	 * 打开安装界面的Intent
	 */
	static Intent installIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets context be a non-activity Context, which startActivity otherwise rejects.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 安装界面已打开；应用照常运行，这里无事可做
	 */
	void afterInstallStarted() {
	}
}
