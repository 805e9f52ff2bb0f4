package com.allaria.commonapp.weight;

/**
 * Told the letter that a touch on the SideBar is over.
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String letter);
}
