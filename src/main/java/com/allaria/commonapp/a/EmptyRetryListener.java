/*
 * Reloads the build list for the fragment's current city when the empty view's button is clicked.
 */
package com.allaria.commonapp.a;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener{
	final HomeFragment home;
	EmptyRetryListener(HomeFragment home){
		this.home=home;
	}
	@Override
	public void onClick(View v)
	{
		new LoadBuildsTask(home).execute();
	}
	
}
