package com.allaria.commonapp;

import com.allaria.commonapp.weight.OnTouchingLetterChangedListener;

class SideBarLetterListener implements OnTouchingLetterChangedListener {
	final SelectCityActivity activity;
	
	SideBarLetterListener(SelectCityActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Jumps only when sideBarEnabled is set. The list scrolls to the first city whose remark
		// starts with the touched letter; its row is one below its index because of the header
		// row, and a letter with no city (-1) does nothing.
		if (activity.sideBarEnabled) {
			char targetChar = letter.charAt(0);
			int correspondentPosition = activity
					.getPositionForSection(targetChar);
			if (correspondentPosition >= 0)
				activity.cityList.setSelection(correspondentPosition + 1);
		}
	}
}
