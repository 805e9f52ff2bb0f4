/*
 * Dismisses the update checker's alert dialog whenever the attached view is clicked.
 */
package com.allaria.commonapp.updateservice;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final UpdateChecker checker;

	CancelClickListener(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	public void onClick(View v) {
		checker.alertDialog.dismiss();
	}
}
