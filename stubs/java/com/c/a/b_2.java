package com.c.a;

import android.content.Context;

/**
 * Stand-in for the analytics service the screens report to in onPause (a) and onResume (b).
 * The service is not available here, so it records nothing.
 */
public class b_2 {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
