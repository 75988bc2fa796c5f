/*
 * Keeps a static reference to the running Application, set in onCreate, and sets the module log
 * tag once at startup.
 */
package com.telladex.module_me;

import android.app.Application;

import com.telladex.lib_log.LogUtil;

public class MeApplication extends Application {
	private static MeApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		init();
	}

	public static MeApplication getInstance() {
		return instance;
	}

	private void init() {

		LogUtil.setLogTag("module_me");
	}
}
