/*
 * Adapts the JSMasterSDK channel SDK to the TaldaLiaSDK host. initM9377 forwards host activity
 * lifecycle callbacks to the channel SDK, listens for host events, and raises event 991004 either
 * at once or after 1500 ms, depending on isFinishSplash. The channel SDK is only set up in
 * initSDK, when event 991005 arrives. After that, login, account switch, exit, pay and role
 * reporting all delegate to the same masterSDK. Login and switch callbacks store userName for pay
 * and extEventFunc, and extEventFunc fills the shared info builder that later role-logout reports
 * reuse.
 */
package com.taldalia.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cs.tracking.CSTracking;
import com.jsgame.master.api.JSScreenCapturer;
import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterCpUserInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.lib.jsmaster.sdk.JSMasterSDK;
import com.taldalia.sdk.extension.plugin.activity.PrivacyActivity;
import com.taldalia.sdk.log.TaldaLiaLog;
import com.sy.base.tracking.TrackingEvent;

import org.json.JSONObject;

/**
 * Wrapper for the 9377 mobile SDK.
 */
public class M9377SDK {
	public static String TAG = "TaldaLiaSDK M9377SDK";
	private static M9377SDK instance; // 单例
	private JSMasterSDK masterSDK;
	/**
	 * Role data builder filled by extEventFunc and reused by every submitUserInfo call, so each
	 * report carries whatever the last extEventFunc call wrote. It stays null until parseSDKParams
	 * runs.
	 */
	private JSMasterPlatformSubUserInfo.Builder info;
	private JSMasterGameAction action = null;
	private boolean tipFlag = false;
    /**
     * Read only once, inside initM9377, to choose whether event 991004 is raised at once or after
     * 1500 ms, so it must be set before initM9377 is called.
     */
    public boolean isFinishSplash = false;
	/**
	 * Reset at every onStart and compared with stopTime in onDestroy to report play time.
	 */
	private long startTime;
	private long stopTime;
	private static String sdkUid;
	/**
	 * Set from the channel user info on login or account switch and read by pay and extEventFunc.
	 * It is null before either of them succeeds.
	 */
	private String userName;

	// 渠道参数
	private String channelDealer = "";
	/**
	 * Together with channelDealer, filled from channel info in initSDK with an empty-string
	 * fallback, so login tracking never receives null. Both stay empty if login runs before
	 * initSDK.
	 */
	private String channelVerName = "";

	// 单例模式
	private M9377SDK() {

	}

	/**
	 * Lazily creates the one shared instance on the first call. Later calls return the same
	 * object, along with its login and role state.
	 */
	public static M9377SDK getInstance() {
		if (instance == null) {
			instance = new M9377SDK();
		}

		return instance;
	}

	/**
	 * 创建角色信息构造器并获取渠道SDK实例.
	 */
	private void parseSDKParams() {
		// Each field is created only while it is still null, so initM9377 and m9377OnResume can
		// both call this without replacing a builder that extEventFunc has already filled.
		Log.d(TAG, "parseSDKParams");
		if (null == info) {
			info = new JSMasterPlatformSubUserInfo.Builder();
		}
		if (null == masterSDK) {
			masterSDK = JSMasterSDK.getInstance();
		}
	}

	/**
	 * parseSDKParams runs first so that masterSDK exists before any forwarded callback or initSDK
	 * needs it. The listener is added before 991004 is raised at the end of this method, so that
	 * event reaches it.
	 */
	public void initM9377(SDKParams params) {
		// 1. 解析参数.
		parseSDKParams();

		// 2. 监听生命周期
		TaldaLiaSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onCreate(Bundle savedInstanceState) {
				TaldaLiaLog.d("onCreate...Bundle savedInstanceState");
				if (masterSDK != null) {
					masterSDK.onCreate(TaldaLiaSDK.getInstance().getContext());
				}
			}

			@Override
			public void onBackPressed() {

			}

			@Override
			public void onStart() {
				TaldaLiaLog.d("onStart...");
				if (masterSDK != null) {
					masterSDK.onStart(TaldaLiaSDK.getInstance().getContext());
				}
				// Forces a focus-gained call on the host activity at every start, and onResume
				// does the same, while this adapter's own onWindowFocusChanged does nothing.
				TaldaLiaSDK.getInstance().getContext().onWindowFocusChanged(true);
				// 统计使用时间
				startTime = System.currentTimeMillis();
			}

			@Override
			public void onResume() {
				TaldaLiaLog.d("onResume...");
				// Unlike the other callbacks, resume does not reach masterSDK here.
				// masterSDK.onResume is called only from m9377OnResume.
				TaldaLiaSDK.getInstance().getContext().onWindowFocusChanged(true);
			}

			@Override
			public void onPause() {
				TaldaLiaLog.d("onPause...");
				if (masterSDK != null) {
					masterSDK.onPause(TaldaLiaSDK.getInstance().getContext());
				}
			}

			@Override
			public void onStop() {
				TaldaLiaLog.d("onStop...");
				if (masterSDK != null) {
					masterSDK.onStop(TaldaLiaSDK.getInstance().getContext());
				}

			}

			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
				TaldaLiaLog.d("Coolpad.onRequestPermissionsResult code=" + requestCode);
				if (masterSDK != null) {
					masterSDK.onRequestPermissionsResult(TaldaLiaSDK.getInstance().getContext(), requestCode, permissions, grantResults);
				}
			}

			@Override
			public void onWindowFocusChanged(boolean hasFocus) {

			}

			@Override
			public void onCreate() {
				TaldaLiaLog.d("onCreate...");
				if (masterSDK != null) {
					masterSDK.onCreate(TaldaLiaSDK.getInstance().getContext());
				}

			}

			@Override
			public void onNewIntent(Intent intent) {
				if (masterSDK != null) {
					masterSDK.onNewIntent(TaldaLiaSDK.getInstance().getContext(), intent);
				}
			}

			@Override
			public void onRestart() {
				TaldaLiaLog.d("onRestart...");
				if (masterSDK != null) {
					masterSDK.onRestart(TaldaLiaSDK.getInstance().getContext());
				}
			}

			@Override
			public void onDestroy() {
				TaldaLiaLog.d("Coolpad.onMainActivityDestory()...");
				if (masterSDK != null) {
					masterSDK.onDestroy(TaldaLiaSDK.getInstance().getContext());
				}
				// startTime comes from the most recent onStart, so only the time since that start
				// is counted. For example, 95,400 ms reports 95 seconds, because integer division
				// drops the remainder.
				stopTime = System.currentTimeMillis();
				long runTime = stopTime - startTime;

				// 上报运行总时长（秒）
				if(runTime > 0){
					CSTracking.time_spent((int) (runTime / 1000));
				}
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				TaldaLiaLog.d("onConfigurationChanged");
				if (masterSDK != null) {
					masterSDK.onConfigurationChanged(TaldaLiaSDK.getInstance().getContext(), newConfig);
				}
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				TaldaLiaLog.d("onActivityResult, requestCode=" + requestCode + ", resultCode=" + resultCode);
				if (masterSDK != null) {
					masterSDK.onActivityResult(TaldaLiaSDK.getInstance().getContext(), requestCode, resultCode, data);
				}
			}

			@Override
			public void onSaveInstanceState(Bundle outState) {
                TaldaLiaLog.d("onSaveInstanceState...");

            }
		});

		// 3. 添加事件监听
		EventHandler.getInstance().addListener(new IEventListener() {
			@Override
			public void onEvent(Context context, int eventCode, boolean isSuccess, String resultStr, Object extra) {
				try {
					// Only three codes are handled: 991004 is just logged, 991005 starts initSDK,
					// and 991001 reports a login to CSTracking. Nested try blocks mean an
					// exception from any branch is logged and never reaches EventHandler.
					switch (eventCode) {

						// 同意协议
						case 991004: {
							TaldaLiaLog.d("同意协议......");
							break;
						}
						// 第三方SDK初始化
						case 991005: {
							try {
								EventHandler.getInstance().makeCallLog("TaldaLiaUser.postInit");
								// initSDK is reached only through this event, and nothing in this
								// class raises 991005. Until it arrives, initGameActivity, the
								// switch-account listener and the init result are never set or
								// sent.
								initSDK();
							} catch (Exception e) {
								TaldaLiaLog.e("EventHandler onEvent error: " + e.toString());
							}
							break;
						}
						// 融合登录成功
						case 991001: {
							try {
								TaldaLiaLog.d("融合登录成功......");
								CSTracking.logIn();
							} catch (Exception e) {
								TaldaLiaLog.e("EventHandler onEvent error: " + e.toString());
							}
							break;
						}
						default: {
							break;
						}
					}
				} catch (Exception e) {
					TaldaLiaLog.e("EventHandler onEvent error: " + e.toString());
				}
			}
		});

		// 判断开屏闪屏是否完成，未完成时延迟1500毫秒再发出同意协议事件
        if (isFinishSplash) {
            // When the splash has finished, the event is sent and approveCallbacked is set at
            // once, on the calling thread.
            EventHandler.getInstance().onEvent(null, 991004, true, null, null);
            PrivacyActivity.approveCallbacked = true ;
        } else {
            TaldaLiaLog.d("闪屏未完成，等待1500毫秒后进行初始化");
            // Otherwise the same two steps are posted to the main looper 1500 ms later, so they
            // run on the main thread whichever thread called initM9377.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventHandler.getInstance().onEvent(null, 991004, true, null, null);
                    PrivacyActivity.approveCallbacked = true ;
                }
            }, 1500);
        }
	}

	private void initSDK() {
		TaldaLiaLog.d("initSDK");
		// masterSDK must already be set by parseSDKParams. A null here throws at toString, the
		// 991005 handler catches and logs it, and init success is then never reported.
		TaldaLiaLog.d("masterSDK 不为空 = " + masterSDK.toString());
		TaldaLiaLog.d("ActivityName = " + TaldaLiaSDK.getInstance().getContext().getClass().getName());
		// A null channel value is replaced by an empty string, so later tracking calls never
		// receive null.
		channelDealer = TaldaLiaSDK.getInstance().getChannelInfo().getString("TALDALIA_CHANNEL_DEALER");
		if (null == channelDealer) {
			channelDealer = "";
		}

		// 渠道SDK版本名
		channelVerName = TaldaLiaSDK.getInstance().getChannelInfo().getString("CHANNEL_SDK_VERSION_NAME");
		if (null == channelVerName) {
			channelVerName = "";
		}

		// 1. 绑定游戏主Activity，先于onCreate调用
		masterSDK.initGameActivity(TaldaLiaSDK.getInstance().getContext());

		// 2. 渠道SDK onCreate
		masterSDK.onCreate(TaldaLiaSDK.getInstance().getContext());

		// 设置切换账号回调，悬浮球、切换账号需要
		masterSDK.setFloatViewSwitchAccountListener(TaldaLiaSDK.getInstance().getContext(), new JSMasterCallBack<JSMasterGotUserInfo>() {

			@Override
			public void onFailed(JSMasterErrorInfo masterErrorInfo) {
				// 悬浮球相关
				TaldaLiaLog.d("悬浮球切换账号 onFailed");
				// Only -1000103 is acted on. Any other failure code is logged above and then
				// ignored, so the game is not told to switch.
				int code = masterErrorInfo.getErrorCode();
				// 结果码 -1000103 表示从悬浮球点击了切换帐号
				switch (code) {
					case -1000103: {
						TaldaLiaLog.d("SDK悬浮球切换");
						// 通知游戏切换账号
						TaldaLiaSDK.getInstance().onSwitchAccount();
						break;
					}
				}
			}

			@Override
			public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
				TaldaLiaLog.d("切换账号 onSuccess");
				String token = jsMasterGotUserInfo.getToken();
				// The "" + prefix means a null user name is stored as the text "null", never as
				// Java null.
				userName = "" + jsMasterGotUserInfo.getUserName();
				// An empty token changes nothing for the host. Only a non-empty one is wrapped as
				// {"token": ...} and sent through onLoginResult, the same format that login uses.
				if (!TextUtils.isEmpty(token)) {
					// 切换账号后同样将token交给服务端登录
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("token", token);
						TaldaLiaSDK.getInstance().onLoginResult(jsonObject.toString());
					} catch (Exception e) {
						e.printStackTrace();
						TaldaLiaLog.d("向服务端传失败");
					}
				}
			}
		});

		// 3. 渠道接口注册完毕，反馈初始化结果
		masterSDK.setScreenCapturer(new JSScreenCapturer() {
			@Override
			public Bitmap caputureImage() {
				// The capturer supplies no image; it always returns null.
				return null;
			}
		});
		// Tracking gets the channel init result before TaldaLiaSDK is told that init succeeded.
		TaldaLiaLog.d("init Success");
		TrackingEvent.channelInitCallback(1, "", 0, System.currentTimeMillis());
		TaldaLiaSDK.getInstance().onResult(1, "init success");
	}

	/**
	 * 用户登录.
	 */
	public void login() {
		TaldaLiaLog.d("login...");
		// Login tracking uses the channel version and dealer read in initSDK. If login runs before
		// initSDK, both are empty strings.
		TrackingEvent.channelLoginInvoke(channelVerName, channelDealer, System.currentTimeMillis());
		masterSDK.login(TaldaLiaSDK.getInstance().getContext(), new JSMasterCallBack<JSMasterGotUserInfo>() {
			// 渠道登录回调接口
			@Override
			public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
				TaldaLiaLog.d("登录账号...");
				String token = jsMasterGotUserInfo.getToken();
				// Stored so that pay and extEventFunc can send it later as the user name.
				userName = "" + jsMasterGotUserInfo.getUserName();
				// With an empty or null token, nothing is reported: no login result reaches
				// TaldaLiaSDK and no login tracking callback is sent.
				if (!TextUtils.isEmpty(token)) {
					TaldaLiaLog.d("调试登录，已获取token");
					// 将token传给服务端进行登录验证
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("token", token);
						// Tracking records the full user info text before the host receives
						// {"token": ...}. An exception from either call is only logged.
						TrackingEvent.channelLoginCallback(1, jsMasterGotUserInfo.toString(), 0, System.currentTimeMillis());
						TaldaLiaSDK.getInstance().onLoginResult(jsonObject.toString());
					} catch (Exception e) {
						e.printStackTrace();
						TaldaLiaLog.d("向服务端传失败");
					}
				}
			}

			// 渠道登录回调接口
			@Override
			public void onFailed(JSMasterErrorInfo jsMasterErrorInfo) {
				// A failed login reaches tracking only. TaldaLiaSDK is not told, so the game gets
				// no login result.
				TrackingEvent.channelLoginCallback(0, jsMasterErrorInfo.toString(), 0, System.currentTimeMillis());
				TaldaLiaLog.d("登录失败！");
			}
		});
	}

	/**
	 * 切换登录.
	 */
	public void switchLgoin() {
		// 上报角色登出
		if (info != null) {
			// Role logout is reported with the builder's last data before the channel logout. The
			// report is skipped only while info is null, which is the case until parseSDKParams
			// has run.
			action = JSMasterGameAction.ROLE_LOGOUT;
			masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());
		}

		// 渠道注销，成功后通知游戏切换账号
		masterSDK.logout(TaldaLiaSDK.getInstance().getContext(), new JSMasterCallBack<String>() {
					// 渠道注销结果返回接口
					@Override
					public void onFailed(JSMasterErrorInfo errorInfo) {
					}

					// 渠道注销结果返回接口
					@Override
					public void onSuccess(String result) {
						// Only a successful channel logout records the switch and tells the game.
						// onFailed does nothing, so neither tracking nor the game hears of a
						// failed switch.
						TaldaLiaLog.d("注销成功");
						TrackingEvent.channelSwitchCallback(1, "", System.currentTimeMillis());
						TaldaLiaSDK.getInstance().onSwitchAccount();
					}
				}
		);
	}

	/**
	 * 用户注销.
	 */
	public void logout() {
		// Logging out is handled as quitting. It opens the same exit flow, which ends the process
		// if the user confirms.
		TaldaLiaLog.d("logout");
		exit();
	}

	/**
	 * 退出游戏.
	 */
	public void  exit() {
		// The channel's own quit UI is used when it has one; otherwise a local confirm dialog is
		// shown. Only the channel path reports role logout before quitting.
		if (masterSDK.hadPlatformQuitUI()) {
			// 使用渠道提供的退出界面
			TaldaLiaLog.d("当前渠道存在退出接口");
			masterSDK.quit(TaldaLiaSDK.getInstance().getContext(), new JSMasterQuitCallBack() {
						@Override
						public void cancel() {
						}

						// 上报角色登出后销毁SDK并退出
						@Override
						public void quit() {
							if(info != null) {
								action = JSMasterGameAction.ROLE_LOGOUT;
								masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());
							}
							// The order is: role logout submitted, channel SDK destroyed, activity
							// finished, and finally the process killed with System.exit(0).
							masterSDK.destroySDK(TaldaLiaSDK.getInstance().getContext());
							TaldaLiaSDK.getInstance().getContext().finish();
							System.exit(0);
						}
					}
			);
		} else {
			TaldaLiaLog.d("当前渠道不存在退出接口，自己构造退出接口");
			// 渠道无退出界面时使用自定义确认弹窗

			new AlertDialog.Builder(TaldaLiaSDK.getInstance().getContext())
					.setTitle("确认退出游戏？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The fallback dialog skips the role-logout report and goes
									// straight to destroying the SDK, finishing the activity and
									// exiting.
									masterSDK.destroySDK(TaldaLiaSDK.getInstance().getContext());
									TaldaLiaSDK.getInstance().getContext().finish();
									System.exit(0);
								}
							}
					)
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}
					)
					.show();
		}
	}

	/**
	 * 显示用户中心.
	 */
	public void showUserCenter() {
		// Only logs; no user center is opened.
		TaldaLiaLog.d("SDK.showUserCenter()");
	}

	/**
	 * 选择服务器、创建角色、角色登录、角色升级等游戏上报，此处仅记录日志.
	 *
	 * @param data
	 */
	public void submitGameData(UserExtraData data) {
		// Types 1 to 4 are only logged and any other value is ignored, so nothing reaches the
		// channel SDK from here. Role data goes through extEventFunc instead.
		switch (data.getDataType()) {
			case 1:
				TaldaLiaLog.d("submitGameData 选择服务器");
				break;
			case 2:
				TaldaLiaLog.d("submitGameData 创建角色");
				break;
			case 3:
				TaldaLiaLog.d("submitGameData 角色登录");
				break;
			case 4:
				TaldaLiaLog.d("submitGameData 角色升级");
				break;
			default:
				break;
		}
	}

	/**
	 * 唤起SDK支付.
	 *
	 * @param data - 支付相关参数(道具id、道具名称、道具数量等).
	 */
	public void pay(PayParams data) {
		Log.d(TAG, "pay......Extension = " + data.getExtension());
		final JSMasterCpPayInfo payInfo = new JSMasterCpPayInfo();
		final JSMasterCpUserInfo.Builder userBuild = new JSMasterCpUserInfo.Builder();
		//用户数据
		String price = String.valueOf(data.getPrice() / 100);
		// The user name is the one stored at the last login or account switch, so paying before
		// either of them sends null.
		userBuild.setRoleName(data.getRoleName()).setRoleId(data.getRoleId())
				.setUserName(userName).setGameLevel(String.valueOf(data.getRoleLevel()))
				.setVipLevel(String.valueOf(data.getVip())).setZoneId(data.getServerId())
				.setZoneName(data.getServerName()).setBalance("");
		TaldaLiaLog.d("支付金额：" + price + "元");
		payInfo.setCpUserInfo(userBuild.build());
		//自定义字段
		payInfo.setDeveloperUrl(data.getExtension());
		//支付总金额
		payInfo.setAmount(price);
		//兑换比例
		payInfo.setRatio(10);
		//道具名称
		payInfo.setProductName(data.getProductName());
		//道具id
		payInfo.setProductId(data.getProductId());
		//当前APP名称
		payInfo.setAppName(getAppName());
		//区服ID
		payInfo.setZoneId(data.getServerId());
		//区服名
		payInfo.setZoneName(data.getServerName());
		//终端ID
		payInfo.setTerminalId("");
		//订单信息
		JSONObject extraJB = new JSONObject();
		try{
			TaldaLiaLog.d("当前订单：order_id = "+ data.getOrderID());
			// The host order id travels in the extra data as {"order_id": "..."}. The "" + turns a
			// null id into the text "null".
			extraJB.put("order_id", "" + data.getOrderID());
		}catch (Exception e){
			e.printStackTrace();
		}
		payInfo.setExtraData(extraJB.toString());
		//设置不带个数的道具名
		String dataName = data.getProductName().replaceAll("[0-9]", "");
		payInfo.setProductNameNoCount(dataName);
		//道具的个数
		payInfo.setCount(data.getBuyNum());
		masterSDK.doPayBySDK(TaldaLiaSDK.getInstance().getContext(), payInfo,
				new JSMasterCallBack<Bundle>() {
			// 渠道支付回调接口
			@Override
			public void onSuccess(Bundle bundle) {
				// Pay results only feed channel tracking here. No pay result is passed back to
				// TaldaLiaSDK from either branch.
				TaldaLiaLog.d("支付成功");
				try {
					JSONObject paySucObj = new JSONObject();
					paySucObj.put("order_id", data.getOrderID());
					TrackingEvent.channelPayCallback(1, paySucObj.toString(), System.currentTimeMillis());
				} catch (Exception e) {
				}
			}

			// 渠道支付回调接口
			@Override
			public void onFailed(JSMasterErrorInfo masterErrorInfo) {
				TaldaLiaLog.d("支付失败");
				try {
					JSONObject payErrorObj = new JSONObject();
					// Failure tracking carries the channel error code and message. Any JSON error
					// is swallowed without logging.
					payErrorObj.put("errorCode", masterErrorInfo.getErrorCode());
					payErrorObj.put("errorMsg", masterErrorInfo.getErrorMsg());
					TrackingEvent.channelPayCallback(0, payErrorObj.toString(), System.currentTimeMillis());
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * 实名认证.
	 */
	public void realName() {
		// Only logs; no real-name check is made.
		TaldaLiaLog.d("M9377SDK.realName()... not support!");
	}

	/**
	 * 防沉迷查询.
	 */
	public void queryAge(int arg0) {
		// Only logs the argument; no age query is made.
		TaldaLiaLog.d("M9377SDK.sdkQueryAge()..." + arg0 + ",Uid is not uesd here...");
	}

	/**
	 * CP游戏上报参数数据处理
	 */
	@SuppressLint("LongLogTag")
	public void extEventFunc(String dataJson) {
		// Works in three guarded stages, parse, builder fill and dispatch, each with its own
		// catch. A failure in one stage is logged, and the later stages still run with whatever
		// values are available.
		TaldaLiaLog.d("extEventFunc data: " + dataJson);

		String eventType = "";
		String serverID = "";
		String serverName = "";
		String roleName = "";
		String roleID = "";
		String roleLevel = "";
		String vipLevel = "";

		long roleCTime = 0;
		int power = 0;
		String gender = "";
		JSONObject json = null;
		// If dataJson fails to parse, json stays null and eventType stays empty. The dispatch
		// below then falls to default and never dereferences json.
		try {
			json = new JSONObject(dataJson);
			/*角色基本信息*/
			eventType = json.optString("eventType");
			serverID = json.optString("serverID");
			serverName = json.optString("serverName");
			roleID = json.optString("roleID");
			roleName = json.optString("roleName");
			roleCTime = json.optLong("roleCTime");
			roleLevel = json.optString("roleLevel");
			gender = json.optString("roleGender");
			vipLevel = json.optString("vip");
			power = json.optInt("power");
		} catch (Exception e) {
			TaldaLiaLog.d("extEventFunc json error: " + e.getMessage());
		}
		// A missing or non-numeric power or roleCTime is read as 0, so every setter below still runs.
		try {
			// The shared builder is overwritten on every call, including events that only reach
			// CSTracking, and the later role-logout reports in switchLgoin and exit reuse it.
			// roleCTime arrives in milliseconds and is sent in seconds: 1,500,000 becomes 1500. If
			// info is still null, the exception is caught below, and the dispatch branches that
			// call info.build fail the same way.
			TaldaLiaLog.d("当前战力：" + power + ", 创角时间：" + roleCTime);
				/*角色基本信息*/
			info
					.setPower(power)
					//职业ID
					.setProfessionId(0)
					.setProfession("无")
					.setGuildName("无")
					.setGuildId(0)
					.setGuildTitleId(0)
					.setGuildTitleName("无")
					//角色性别
					.setGender(gender)
					//用户名
					.setUserName(userName)
					//角色名
					.setRoleName(roleName)
					//角色ID
					.setRoleId(roleID)
					//角色等级
					.setGameLevel(roleLevel)
					//区服ID
					.setZoneId(serverID)
					//区服名
					.setZoneName(serverName)
					//余额
					.setBalance("0")
					//角色创建时间，秒级时间戳
					.setRoleCTime(roleCTime / 1000)
					//角色VIP级别
					.setVipLevel(vipLevel)
					//角色首冲
					.setFirstRechargeAmount("0")
					//总充值
					.setTotalRechargeAmount("0")
					//签名
					.setCpSign("")
					//秒级时间戳
					.setCpTimestamp(getCurTimeStamp());
		} catch (Exception e) {
			TaldaLiaLog.d("info error：" + e.getMessage());
			e.printStackTrace();
		}
		try {
			// Role, server and hot-fix events reach the channel SDK, and showAdvice only logs. The
			// remaining cases go only to CSTracking, with fixed defaults for absent keys. A
			// missing or unknown eventType lands in default.
			switch (eventType) {
				case "roleCreate": {
					TaldaLiaLog.d("数据上报-创角");
					action = JSMasterGameAction.CREATE_ROLE;
					masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());

					// gameRoleSum defaults to 1 when the game omits it.
					CSTracking.createGameRole(roleID, json.optInt("gameRoleSum", 1));
					break;
				}
				// 角色登录、进入区服、进入场景依次上报
				case "roleLogin": {
					TaldaLiaLog.d("数据上报-角色登录");
					action = JSMasterGameAction.LOGIN;
					masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());
					TaldaLiaLog.d("数据上报—进入区服");
					action = JSMasterGameAction.ENTER_GAME;
					masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());
					TaldaLiaLog.d("数据上报-角色进入场景");
					action = JSMasterGameAction.ENTER_SERVER;
					masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());
					break;
				}
				// 角色升级
				case "roleUp": {
					TaldaLiaLog.d("数据上报-角色升级");
					action = JSMasterGameAction.LEVEL_UP;
					masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());

					int level = 1;
					try{
						// A non-numeric roleLevel leaves level at 1: "12" gives 12, but "12a"
						// gives 1, while the builder above has already received the raw text.
						level = Integer.parseInt(roleLevel);
					}catch (Exception e){
						e.printStackTrace();
					}
					CSTracking.updateLevel(level,json.optInt("levelValue",1),
							json.optInt("itemType",0),roleID);
					break;
				}
				case "selectServer": {
					TaldaLiaLog.d("数据上报-选服");
					action = JSMasterGameAction.SELECT_SERVER;
					masterSDK.submitUserInfo(TaldaLiaSDK.getInstance().getContext(), action, info.build());
					break;
				}
				// 健康忠告显示
				case "showAdvice": {
					Log.i("taldalia:escalation:showadvice:success", "显示健康忠告成功！");
					break;
				}
				case "hotFixBegin": {
					TaldaLiaLog.d("数据上报-游戏资源下载开始");
					masterSDK.reportGameEvent(JSMasterGameAction.HOTFIX_BEGIN);
					break;
				}
				case "hotFixEnd": {
					TaldaLiaLog.d("数据上报-游戏资源加载结束");
					masterSDK.reportGameEvent(JSMasterGameAction.HOTFIX_END);
					break;
				}
				//  引导完成 completeTutorial
				case "completeTutorial": {
					CSTracking.completeTutorial(true);
					break;
				}
				// 完成段落 stageClear
				case "stageClear": {
					// stage is passed twice, as the second and fifth arguments, and both default
					// to 1.
					CSTracking.completeSection(json.optString("sectionType","0"),
							json.optInt("stage",1),
							json.optInt("sectionValue",1),
							json.optString("sectionName",""),
					json.optInt("stage",1),json.optInt("numOfMainlines",1));
					break;
				}
				// 任务完成 quest
				case "quest": {
					CSTracking.quest(json.optString("questType","1"),
							json.optInt("questValue",1),
							json.optString("questId","1"),
							json.optString("questName",""));
					break;
				}
				// 获得货币 gainToken
				case "gainToken": {
					CSTracking.gainToken(json.optInt("virtualCurrencyAmount",0),
							json.optInt("tokenType",0),
							json.optString("tradeName","钻石"));
					break;
				}
				// 消费货币 consumeToken
				case "consumeToken": {
					CSTracking.consumeToken(json.optInt("virtualCurrencyAmount",0),
							json.optInt("tokenType",0),
							json.optString("tradeName","钻石"));
					break;
				}
				// 获得资源 gainResource
				case "gainResource": {
					CSTracking.gainResource(json.optString("tradeName","复活甲"),
							json.optInt("resourceValue",1),
							json.optInt("resourceNum",1),
							json.optString("resourceType","1"),
							json.optInt("resourceSource",3));
					break;
				}
				// 消耗资源 consumeResource
				case "consumeResource": {
					CSTracking.consumeResource(json.optString("tradeName","复活甲"),
							json.optInt("resourceValue",1),
							json.optInt("resourceNum",1),
							json.optString("resourceType","1"),
							json.optInt("resourceSource",3));
					break;
				}
				// 打开商店 openShop
				case "openShop": {
					CSTracking.openShop(json.optString("shopId","vip"));
					break;
				}
				// 竞技 compete
				case "compete": {
					CSTracking.compete(json.optString("competeType","PVP"),
							json.optString("isSuccess"),
							json.optInt("score",0));
					break;
				}
				// 解锁或完成成就 achievementsUnlock
				case "achievementsUnlock": {
					CSTracking.achieveSuccess(json.optString("achievementType","1"),
							json.optInt("achievementSum",10),
							json.optString("achievementId","1001"));
					break;
				}
				// 添加关注好友 addFriend
				case "addFriend": {
					CSTracking.addFriend(json.optString("friendId","f_1008"),
							json.optInt("friendSum",1));
					break;
				}
				// 创建工会 createUnion
				case "createUnion": {
					CSTracking.createUnion(json.optString("unionId","ud_10000"));
					break;
				}
				// 加入工会 joinUnion
				case "joinUnion": {
					CSTracking.joinUnion(json.optString("unionId","ud_100"));
					break;
				}
				// 抽奖 drawLottery
				case "drawLottery": {
					CSTracking.drawLottery(json.optInt("lotteryTime",1),
							json.optInt("lotterySum",2));
					break;
				}
				// 占有领地 occupyTerritory
				case "occupyTerritory": {
					CSTracking.occupyTerritory(json.optString("groundId","g_106"));
					break;
				}
				default: {
					//不属于上报事件，不做处理
					TaldaLiaLog.d("Unsupported eventType: " + eventType);
					break;
				}
			}
		} catch (Exception e) {
			TaldaLiaLog.d("extEventFunc Exception: " + e.getMessage());
		}

	}

	public String getAppName() {
		String appName = "";
		try {
			PackageManager packageManager = TaldaLiaSDK.getInstance().getApplication().getPackageManager();
			// The label is loaded from the application info. Any failure leaves the empty string,
			// so pay then sends an empty app name.
			ApplicationInfo info = packageManager.getApplicationInfo(TaldaLiaSDK.getInstance().getApplication().getPackageName(), PackageManager.GET_META_DATA);
			appName += info.loadLabel(TaldaLiaSDK.getInstance().getApplication().getPackageManager());
			TaldaLiaLog.d("当前应用名为：" + appName);
		} catch (Exception e) {
			e.printStackTrace();
			TaldaLiaLog.d("获取应用名异常");
		}
		return appName;
	}

	public Long getCurTimeStamp(){
		// Whole seconds, truncated: 1,234,567 ms gives 1234.
		return System.currentTimeMillis() / 1000;
	}

	public void m9377OnResume(){
		// parseSDKParams runs first so this also works before initM9377. This is the only path
		// that forwards onResume to the channel SDK, since the lifecycle adapter's onResume does
		// not.
		parseSDKParams();
		TaldaLiaLog.d("m9377 onResume...");
		if (masterSDK != null) {
			masterSDK.onResume(TaldaLiaSDK.getInstance().getContext());
		}else{
			TaldaLiaLog.d("m9377 masterSDK is Null");
		}
	}
	   
}
