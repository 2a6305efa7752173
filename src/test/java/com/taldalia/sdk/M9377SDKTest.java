/*
 * Robolectric tests of M9377SDK driven through the example game. Before each test every singleton
 * is reset by reflection and ExampleGameActivity is built and resumed; advancing the main looper
 * 1500 ms then ends the splash and lets init finish. Outcomes are read in two places: the game's
 * received list, which records what reached its SDKListener, and ShadowLog, where the framework
 * and the channel, platform and tracking classes log each call under their own tags. Tests that
 * need init therefore call started() or loggedIn() before anything else.
 */
package com.taldalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.lib.csmaster.sdk.ActionCode;
import com.lib.csmaster.sdk.ChannelQuickSDK;
import com.lib.csmaster.sdk.ChannelResultCallback;
import com.lib.jsmaster.sdk.JSMasterSDK;
import com.quicksdk.Sdk;
import com.taldalia.example.ExampleGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class M9377SDKTest {
	/**
	 * Role fields shared by several role events; like every value the tests send, roleLevel and
	 * roleCTime are JSON strings.
	 */
	private static final String ROLE = "\"serverID\":\"1\",\"roleID\":\"r1\",\"roleLevel\":\"10\",\"roleCTime\":\"1700000000000\"";
	private ActivityController<ExampleGameActivity> controller;
	private ExampleGameActivity game;

	/** The singletons of the framework and the stand-ins start empty, as in a new process. */
	private static void newProcess() throws Exception {
		// Each pair is a class and the name of its static instance field; getDeclaredField throws
		// NoSuchFieldException if one is renamed, failing setup before any test body runs.
		Object[][] singletons = {{M9377SDK.class, "instance"}, {TaldaLiaSDK.class, "instance"}, {EventHandler.class, "instance"},
				{JSMasterSDK.class, "masterSDK"}, {ChannelQuickSDK.class, "instance"}, {Sdk.class, "instance"}};
		for (Object[] singleton : singletons) {
			Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
			field.setAccessible(true);
			// The null target is accepted because every field listed is static; clearing it makes
			// the next getInstance build a fresh object.
			field.set(null, null);
		}
	}

	@Before
	public void newGame() throws Exception {
		newProcess();
		controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		game = controller.get();
	}

	/** The splash is over and init has run. */
	private M9377SDK started() {
		// idleFor moves the main looper's clock 1500 ms forward and runs every task due by then,
		// which includes the delayed init.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return M9377SDK.getInstance();
	}

	private M9377SDK loggedIn(String token) {
		// Calling started() again after init is harmless: failedLoginKeepsItsOwnCode does so and
		// still sees only one init result.
		started();
		// The account must be set before login reads it; an empty token fails the login check with
		// -1000102.
		ChannelQuickSDK.getInstance().setAccount("10001", "player1", token, "quick");
		M9377SDK.getInstance().login();
		return M9377SDK.getInstance();
	}

	private static int logged(String tag, String text) {
		// Counts the lines under one tag that contain text anywhere, so a short text such as
		// "onCreate" also matches longer messages containing it.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
	}

	/** The callback that JSMasterSDK handed the channel. */
	private static ChannelResultCallback channel() {
		// Read straight off Sdk's instance, so tests call it only after loggedIn, when the
		// callback has been handed over.
		return Sdk.getInstance().resultCallback;
	}

	private static PayParams order() {
		// Only order id, product name and price (600 hundredths) are set; every other field stays
		// null or 0.
		PayParams pay = new PayParams();
		pay.setOrderID("cp-1");
		pay.setProductName("60钻石");
		pay.setPrice(600);
		return pay;
	}

	@Test
	public void initWaitsForTheSplashThenReachesTheGame() {
		// Nothing has reached the game before the looper advances; afterwards exactly one init
		// result has.
		assertTrue(game.received.isEmpty());
		started();
		assertEquals("[onResult 1 init success]", game.received.toString());
		assertEquals(1, logged("ChannelQuickSDK", "productCode=example-product-code, productKey=example-product-key"));
		assertEquals(1, logged("TrackingEvent", "channelInitCallback[1"));
	}

	@Test
	public void initStartsAtOnceWhenTheSplashIsDone() throws Exception {
		controller.destroy();
		newProcess();
		// Set on a fresh M9377SDK before the new activity exists, because init runs inside its
		// onCreate; setup alone then yields the init result with no looper advance.
		M9377SDK.getInstance().isFinishSplash = true;
		game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		assertEquals("[onResult 1 init success]", game.received.toString());
	}

	@Test
	public void lifecycleReachesTheChannel() throws Exception {
		started();
		// A full pause-to-resume cycle plus a new intent and a configuration change, each of which
		// the activity forwards to its adapter.
		controller.pause().stop().restart().start().resume().newIntent(new Intent("again"))
				.configurationChange(new Configuration());
		Intent pick = new Intent("pick");
		game.startActivityForResult(pick, 1);
		// Delivers a result for request code 1, which reaches onActivityResult.
		shadowOf(game).receiveResult(pick, 1, null);
		game.onRequestPermissionsResult(1000, new String[0], new int[0]);
		// Lets a few milliseconds of wall-clock time pass before the final pause and stop, after
		// which one time_spent line is expected.
		Thread.sleep(5);
		controller.pause().stop().destroy();
		// Each name is a substring match, so "onRequestPermissionsResult 1000" also checks that
		// the request code arrived.
		for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
				"onActivityResult", "onRequestPermissionsResult 1000", "onDestroy"}) {
			assertTrue(call, logged("ChannelQuickSDK", call) > 0);
		}
		// The configuration change is expected in the platform base log exactly once.
		assertEquals(1, logged("JSMasterBaseSDK", "onConfigurationChanged"));
		assertEquals(1, logged("CSTracking", "time_spent"));
	}

	@Test
	public void loginGivesTheGameItsToken() {
		loggedIn("token-1");
		// The game receives the token wrapped as JSON rather than the bare string.
		assertTrue(game.received.contains("onLoginResult {\"token\":\"token-1\"}"));
		assertEquals(1, logged("CSTracking", "logIn[]"));
		assertEquals(1, logged("TrackingEvent", "channelLoginCallback[1"));
	}

	@Test
	public void failedLoginKeepsItsOwnCode() {
		// Logging in with no account set fails with -2, while an account with an empty token
		// reaches the login check and fails there with -1000102; neither failure reaches the game,
		// whose list still holds only the init result.
		started().login();
		assertEquals(1, logged("TrackingEvent", "channelLoginCallback[0, JSMasterErrorInfo{errorCode=-2,"));
		loggedIn("");
		assertEquals(1, logged("TrackingEvent", "channelLoginCallback[0, JSMasterErrorInfo{errorCode=-1000102,"));
		assertEquals("[onResult 1 init success]", game.received.toString());
	}

	@Test
	public void switchFromTheGameTellsTheGame() {
		// Reports ROLE_LOGOUT to the platform, after which the game hears onSwitchAccount.
		loggedIn("token-1").switchLgoin();
		assertEquals(1, logged("JSMasterBaseSDK", "submitUserInfo ROLE_LOGOUT"));
		assertTrue(game.received.contains("onSwitchAccount"));
	}

	@Test
	public void switchFromTheFloatBallLogsInTheNewAccount() {
		loggedIn("token-1");
		Map<String, String> account = new HashMap<>();
		account.put("uid", "20002");
		account.put("token", "token-2");
		// Simulates the channel's switch succeeding with a uid and token map: the game gets a
		// fresh login result for token-2 and no onSwitchAccount.
		channel().onSuccess(ActionCode.SWITCH, account);
		assertTrue(game.received.contains("onLoginResult {\"token\":\"token-2\"}"));
		assertFalse(game.received.contains("onSwitchAccount"));
	}

	@Test
	public void everySwitchFailureBecomesASwitchAccount() {
		loggedIn("token-1");
		// Four failures, each expected to become one onSwitchAccount: a result that is not a map,
		// a map without uid or token, a switch failure, and even an INIT failure arriving after
		// login.
		channel().onSuccess(ActionCode.SWITCH, "not a map");
		channel().onSuccess(ActionCode.SWITCH, new HashMap<String, String>());
		channel().onFailure(ActionCode.SWITCH, -3, "gone");
		channel().onFailure(ActionCode.INIT, -1, "init failed");
		assertEquals(4, game.received.stream().filter("onSwitchAccount"::equals).count());
	}

	@Test
	public void exitCancelledOnTheChannelScreen() {
		// logout here brings up the channel's own exit screen; cancelling it keeps the activity
		// alive and never destroys the platform SDK.
		started().logout();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit the game?", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(game.isFinishing());
		assertEquals(0, logged("JSMasterBaseSDK", "destroySDK"));
	}

	@Test
	public void exitWithoutAChannelScreenUsesItsOwnDialog() {
		// With the channel's quit screen switched off, exit falls back to the framework's own
		// dialog, whose title differs from the channel one.
		ChannelQuickSDK.getInstance().setPlatformQuitUI(false);
		started().exit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确认退出游戏？", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(game.isFinishing());
	}

	@Test
	public void unpaidPayReportsItsFailureOnceInTheThrottleWindow() {
		M9377SDK sdk = loggedIn("token-1");
		sdk.pay(order());
		// The second pay lands inside the throttle window, so only the first logs a pay callback,
		// carrying error -100201 unpaid.
		sdk.pay(order());
		assertEquals(1, logged("TrackingEvent", "channelPayCallback"));
		assertEquals(1, logged("TrackingEvent", "channelPayCallback[0, {\"errorCode\":-100201,\"errorMsg\":\"unpaid\"}"));
		// The logged product object name is 钻石 for the product name 60钻石, i.e. without the leading
		// 60.
		assertEquals(1, logged("quick", "productObjectName==钻石 "));
	}

	@Test
	public void paidPayReportsTheOrder() {
		// The channel now reports the pay as paid, so the tracking callback carries the game's
		// order id cp-1.
		ChannelQuickSDK.getInstance().setPaysForTest(true);
		loggedIn("token-1").pay(order());
		assertEquals(1, logged("TrackingEvent", "channelPayCallback[1, {\"order_id\":\"cp-1\"}"));
	}

	@Test
	public void roleReportsReachTheChannelAndTracking() {
		M9377SDK sdk = loggedIn("token-1");
		sdk.extEventFunc("{\"eventType\":\"roleCreate\",\"roleName\":\"Hero\",\"power\":\"100\"," + ROLE + "}");
		sdk.extEventFunc("{\"eventType\":\"roleLogin\",\"roleName\":\"Other\"," + ROLE + "}");
		sdk.extEventFunc("{\"eventType\":\"selectServer\",\"roleName\":\"Hero\",\"power\":\"100\"," + ROLE + "}");
		// roleUp carries no role fields and a non-numeric level, yet an updateLevel line is still
		// expected, with an empty role id.
		sdk.extEventFunc("{\"eventType\":\"roleUp\",\"roleLevel\":\"high\"}");
		assertEquals(1, logged("ChannelQuickSDK", "submitUserInfoData type=1"));
		assertEquals(2, logged("ChannelQuickSDK", "submitUserInfoData type=2"));
		// A role without power is still sent as itself, not as the role reported before it.
		assertEquals(1, logged("ChannelQuickSDK", "roleName=Hero"));
		assertEquals(1, logged("ChannelQuickSDK", "roleName=Other"));
		assertEquals(1, logged("JSMasterBaseSDK", "submitUserInfo SELECT_SERVER"));
		assertEquals(1, logged("CSTracking", "createGameRole[r1, 1]"));
		assertEquals(1, logged("CSTracking", "updateLevel[1, 1, 0, ]"));
	}

	@Test
	public void gameEventsReachTracking() {
		M9377SDK sdk = started();
		String[] events = {"completeTutorial", "stageClear", "quest", "gainToken", "consumeToken", "gainResource", "consumeResource",
				"openShop", "compete", "achievementsUnlock", "addFriend", "createUnion", "joinUnion", "drawLottery", "occupyTerritory"};
		for (String event : events) {
			sdk.extEventFunc("{\"eventType\":\"" + event + "\"}");
		}
		sdk.extEventFunc("{\"eventType\":\"hotFixBegin\"}");
		sdk.extEventFunc("{\"eventType\":\"hotFixEnd\"}");
		sdk.extEventFunc("{\"eventType\":\"showAdvice\"}");
		sdk.extEventFunc("{\"eventType\":\"dance\"}");
		sdk.extEventFunc("not json");
		assertEquals(events.length, ShadowLog.getLogsForTag("CSTracking").size());
		// achievementsUnlock was sent with no fields, so these numbers are values the JSON never
		// supplied.
		assertEquals(1, logged("CSTracking", "achieveSuccess[1, 10, 1001]"));
		assertEquals(1, logged("JSMasterBaseSDK", "reportGameEvent HOTFIX_BEGIN"));
		assertEquals(1, logged("JSMasterBaseSDK", "reportGameEvent HOTFIX_END"));
		// showAdvice is counted by its own tag rather than by a message.
		assertEquals(1, ShadowLog.getLogsForTag("taldalia:escalation:showadvice:success").size());
		assertEquals(1, logged("TaldaLiaSDK", "Unsupported eventType: dance"));
		assertEquals(1, logged("TaldaLiaSDK", "extEventFunc json error"));
		assertEquals(2, logged("TaldaLiaSDK", "Unsupported eventType: "));
	}

	@Test
	public void logOnlyCalls() {
		M9377SDK sdk = started();
		UserExtraData data = new UserExtraData();
		for (int type = 1; type <= 5; type++) {
			data.setDataType(type);
			sdk.submitGameData(data);
		}
		sdk.showUserCenter();
		sdk.realName();
		sdk.queryAge(18);
		// Of data types 1 to 5, four log a submitGameData line and one of those is labelled 角色升级;
		// these calls only log.
		assertEquals(4, logged("TaldaLiaSDK", "submitGameData"));
		assertEquals(1, logged("TaldaLiaSDK", "submitGameData 角色升级"));
		assertEquals(1, logged("TaldaLiaSDK", "showUserCenter"));
		assertEquals(1, logged("TaldaLiaSDK", "realName"));
		assertEquals(1, logged("TaldaLiaSDK", "sdkQueryAge()...18"));
		assertEquals("TaldaLia Game", sdk.getAppName());
		// The timestamp is in whole seconds; the delta of 1 allows for crossing a second boundary
		// between the two reads.
		assertEquals(System.currentTimeMillis() / 1000, sdk.getCurTimeStamp(), 1);
	}
}
