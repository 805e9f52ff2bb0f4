package com.allaria.commonapp.updateservice;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final UpdateChecker dialog;

	CancelClickListener(UpdateChecker updateChecker) {
		dialog = updateChecker;
	}

	public void onClick(View v) {
		dialog.alertDialog.dismiss();
	}
}
