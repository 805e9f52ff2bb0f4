/*
 * Caches a result row's label TextView in the row's tag, so recycled rows skip findViewById.
 */
package com.allaria.commonapp;

import android.widget.TextView;

class CalcResultViewHolder
{
	final CalcResultAdapter	owner;
	TextView	label;
	
	CalcResultViewHolder(CalcResultAdapter adapter)
	{
		super();
		this.owner	= adapter;
	}
}
