/*
 * Scripted end-to-end session rather than a check: it asserts nothing and only prints, so it fails
 * only if a call throws. The order of steps matters: the main looper is advanced past the splash
 * before anything else, the channel account is set before login, and the exit dialog must be shown
 * before its cancel button is clicked.
 */
package com.taldalia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.lib.csmaster.sdk.ChannelQuickSDK;
import com.taldalia.sdk.M9377SDK;
import com.taldalia.sdk.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the example game under Robolectric and plays it through: init, login, a role report, a pay
 * and the exit screen, which the player cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
	@Test
	public void play() {
		// setup() drives the activity through create, start and resume, so TaldaLiaSDK init runs
		// here.
		Robolectric.buildActivity(ExampleGameActivity.class).setup();
		// 闪屏 1500 毫秒后同意协议并初始化
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		// 玩家在渠道登录界面输入的账号
		ChannelQuickSDK.getInstance().setAccount("10001", "player1", "token-10001", "quick");
		// Login uses the channel account set just above.
		M9377SDK.getInstance().login();

		M9377SDK.getInstance().extEventFunc("{\"eventType\":\"roleLogin\",\"serverID\":\"1\",\"serverName\":\"S1\","
				+ "\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"vip\":\"2\",\"power\":\"3200\","
				+ "\"roleCTime\":\"1700000000000\"}");

		PayParams pay = new PayParams();
		pay.setOrderID("cp-order-1");
		pay.setProductId("gem60");
		pay.setProductName("60钻石");
		pay.setPrice(600);
		pay.setBuyNum(60);
		pay.setServerId("1");
		pay.setServerName("S1");
		pay.setRoleId("r1");
		pay.setRoleName("Hero");
		pay.setRoleLevel(10);
		pay.setVip(2);
		pay.setExtension("ext");
		M9377SDK.getInstance().pay(pay);

		M9377SDK.getInstance().exit();
		// getLatestDialog gives the most recently shown dialog, so exit must have shown one, or
		// the next lines fail on null.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("exit dialog: " + shadowOf(dialog).getTitle());
		// The negative button is the player's cancel, so the activity keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		System.out.println("exit cancelled, game still running");
	}
}
