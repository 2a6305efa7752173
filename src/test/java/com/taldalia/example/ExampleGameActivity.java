/*
 * Sample game activity used by the tests. onCreate starts TaldaLiaSDK with this activity as both
 * the context and the result listener, and each lifecycle override calls super first and then the
 * matching adapter method. The three SDKListener methods turn each result into one text line that
 * is printed and appended to received, which the tests compare as a whole list.
 */
package com.taldalia.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.taldalia.sdk.ActivityCallbackAdapter;
import com.taldalia.sdk.M9377SDK;
import com.taldalia.sdk.TaldaLiaSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game: starts TaldaLiaSDK, forwards its lifecycle and prints what reaches it.
 */
public class ExampleGameActivity extends Activity implements TaldaLiaSDK.SDKListener {
	/**
	 * Public so tests can read every result in arrival order; after init it reads [onResult 1 init
	 * success].
	 */
	public final List<String> received = new ArrayList<>();

	/**
	 * Fetched again on each call, so the adapter set most recently gets the call; init must leave
	 * one set, because onCreate forwards to it right after init returns.
	 */
	private ActivityCallbackAdapter callback() {
		return TaldaLiaSDK.getInstance().getActivityCallback();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaldaLiaSDK.getInstance().init(this, this);
		callback().onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		callback().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		callback().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		callback().onResume();
		// Resume is the only step that also calls M9377SDK directly besides going through the
		// adapter.
		M9377SDK.getInstance().m9377OnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		callback().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		callback().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		callback().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		callback().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callback().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		callback().onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		callback().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Prints before storing, so the console shows the same sequence the list keeps.
	 */
	private void receive(String result) {
		System.out.println("game received: " + result);
		received.add(result);
	}

	@Override
	public void onResult(int code, String msg) {
		// With code 1 and msg "init success" this records "onResult 1 init success".
		receive("onResult " + code + " " + msg);
	}

	@Override
	public void onLoginResult(String result) {
		receive("onLoginResult " + result);
	}

	@Override
	public void onSwitchAccount() {
		receive("onSwitchAccount");
	}
}
