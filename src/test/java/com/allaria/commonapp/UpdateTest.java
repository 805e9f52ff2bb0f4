/*
 * Robolectric tests of the update flow, run against the local listing server that TestSupport
 * starts with a chosen update/version.json. download() opens the main screen and waits for the
 * update dialog. It taps download, takes the UpdateService start intent and runs that service by
 * hand. Each test then runs the main looper through waitFor until the dialog's button text
 * changes, and checks the notification, the install intent and the saved package bytes.
 */
package com.allaria.commonapp;

import static com.allaria.commonapp.HomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allaria.commonapp.updateservice.UpdateChecker;
import com.allaria.commonapp.updateservice.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import listingserver.ListingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// Stops the listing server and every server made by serve() so that no port or served data
		// carries over into the next test.
		TestSupport.stopServer();
	}

	/** The server's data with another version file. */
	private static File dataWithVersion(String versionJson) throws Exception {
		// The copy holds only listing.json and this file, so no other data file, such as
		// update/commonapp.apk, can be fetched from it.
		return TestSupport.dataWith("update/version.json", versionJson);
	}

	/** Opens the main screen and taps download on its update dialog; returns the dialog. */
	private Dialog download() throws Exception {
		HomeTest.openMain(1, "北京");
		// The dialog does not appear at once, so waitFor keeps running the main looper until
		// something has shown it.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.update_download).performClick();
		// The button text changes on the click itself, before the service has done any work.
		assertEquals("正在下载", text(dialog.getWindow().getDecorView(), R.id.update_download));
		// getNextStartedService removes the intent from the recorded queue, so each download()
		// sees only its own start.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
		// Called directly, so that the download's progress waits for the test to run the main looper.
		Robolectric.buildService(UpdateService.class, start).create().get().onStartCommand(start, 0, 1);
		return dialog;
	}

	private String notificationText() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		// Notification id 1 is the one these tests read; null means it was cancelled. Applying the
		// RemoteViews inflates them so the text view can be read.
		return notification == null ? null : text(notification.contentView.apply(app, null), R.id.notification_text);
	}

	@Test
	public void newerVersionDownloadsWithProgressThenInstalls() throws Exception {
		TestSupport.startServer(ListingServer.DEFAULT_DATA);
		final Dialog dialog = download();
		assertEquals("新版本3.0.0：房源列表更快，修复已知问题", text(dialog.getWindow().getDecorView(), R.id.update_description));
		assertEquals("0%", notificationText());
		TestSupport.waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.update_download).equals("下载完成"));
		// After completion the progress notification is expected to be gone, not left at 100%.
		assertNull(notificationText());
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		// The file the installer points at must hold exactly the bytes of the package served from
		// the default data.
		assertArrayEquals(Files.readAllBytes(new File(ListingServer.DEFAULT_DATA, "update/commonapp.apk").toPath()), Files.readAllBytes(apk.toPath()));

		// A tap after completion opens the installer for the same file again and leaves the dialog
		// open.
		dialog.findViewById(R.id.update_download).performClick();
		assertEquals(Uri.fromFile(apk), shadowOf(app).getNextStartedActivity().getData());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void failedDownloadSaysSoAndOffersRetry() throws Exception {
		// update/none.apk is not in the copied data folder, so ListingServer answers 404 and the
		// download fails.
		TestSupport.startServer(dataWithVersion("{\"version\":\"3.0.0\",\"url\":\"update/none.apk\",\"description\":\"d\",\"state\":1}"));
		final Dialog dialog = download();
		TestSupport.waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.update_download).equals("点击重试"));
		assertEquals("文件下载失败！", notificationText());
		dialog.findViewById(R.id.update_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void largeOrUnsizedPackageDownloadsWholeAndRestartWithoutIntentStops() throws Exception {
		// 64 MB: the first progress report comes at 0%, the code for done; then a package sent with no length
		final byte[] large = new byte[64 << 20];
		// A fixed seed keeps the 64 MB body the same on every run.
		new Random(7).nextBytes(large);
		for (final boolean sized : new boolean[] { true, false }) {
			final byte[] body = sized ? large : "pkg".getBytes();
			// Each pass adds another server, and all of them are stopped in tearDown. startServer
			// below also stops the previous listing server.
			String url = TestSupport.serve(exchange -> {
				// With HttpServer a length of 0 means chunked transfer, so the unsized pass sends
				// no Content-Length and the client must read until the stream ends.
				exchange.sendResponseHeaders(200, sized ? body.length : 0);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			TestSupport.startServer(dataWithVersion("{\"version\":\"3.0.0\",\"url\":\"" + url + "/p.apk\",\"description\":\"d\",\"state\":1}"));
			final Dialog dialog = download();
			TestSupport.waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.update_download).equals("下载完成"));
			File apk = new File(shadowOf(app).getNextStartedActivity().getData().getPath());
			assertArrayEquals(body, Files.readAllBytes(apk.toPath()));
			// Dismissed so that the next pass's wait in download() cannot be met by this old
			// dialog.
			dialog.dismiss();
		}
		UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
		// A null intent here is like a restart of the service by the system. The service must then
		// return START_NOT_STICKY instead of downloading again.
		assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 2));
	}

	@Test
	public void noDialogWithoutNewerVersionAndManualCheckSaysLatest() throws Exception {
		// Port 9 on loopback refuses connections, so the first opening of the main screen runs its
		// check with no server to answer.
		TestSupport.noServer();
		HomeTest.openMain(1, "北京");
		TestSupport.startServer(dataWithVersion("{\"version\":\"2.9.2\",\"url\":\"u\",\"description\":\"d\",\"state\":0}"));
		MainActivity main = HomeTest.openMain(1, "北京");
		// A check started with true is expected to report with a toast when there is nothing
		// newer.
		new UpdateChecker(main, true).checkUpdate();
		TestSupport.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// No dialog shown in either opening may be the update dialog, which is recognised by its
		// download button.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertNull(shown.findViewById(R.id.update_download));
		}
	}
}
