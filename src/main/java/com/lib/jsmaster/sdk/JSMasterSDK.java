/*
 * Connects a channel SDK to the master SDK base class through one lazily created singleton. It
 * forwards lifecycle events and game actions to ChannelQuickSDK, and turns the channel's
 * asynchronous results, all delivered to one shared ChannelResultCallback, into calls on the
 * master callbacks. Init starts in initGameActivity with a product code and key read from string
 * resources. A login requested before INIT succeeds is parked in loginWaiting and replayed when
 * INIT succeeds. Login and sub-account switch results both pass through masterLogin, which checks
 * the session with onGotUserInfo and stores the user. Payment then uses that user's token to get
 * an order before calling the channel pay.
 */
package com.lib.jsmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.jsgame.master.api.JSMasterBaseSDK;
import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.jsgame.master.utils.LogUtil;
import com.jsgame.master.utils.ResourceUtil;
import com.lib.csmaster.sdk.ActionCode;
import com.lib.csmaster.sdk.ChannelQuickSDK;
import com.lib.csmaster.sdk.ChannelResultCallback;
import com.quicksdk.Sdk;

import java.util.HashMap;
import java.util.Map;

public class JSMasterSDK extends JSMasterBaseSDK {
    /**
     * Set only when masterLogin's session check succeeds; channelPay reads its token, so payment
     * depends on an earlier successful login or switch.
     */
    private JSMasterGotUserInfo mUserInfo;
    //全局唯一的JSMasterSDK实例对象
    private static JSMasterSDK masterSDK = null;
    //初始化次数
    private static int initCount=0;
    /**
     * 单实例
     */
    public static JSMasterSDK getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (masterSDK == null) {
            synchronized (JSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new JSMasterSDK();
                }
            }
        }
        return masterSDK;
    }
    /**
     * True only from an INIT success until any INIT failure; login reads it to decide whether to
     * call the channel now or wait.
     */
    private boolean inited;
    /**
     * Set by login while not inited and consumed once by the next INIT success, so any number of
     * early login calls cause only one replay.
     */
    private boolean loginWaiting;
    /**
     * Set through setFloatViewSwitchAccountListener; SWITCH results and INIT failures report
     * through it, and masterLogin compares against it by identity.
     */
    private JSMasterCallBack<JSMasterGotUserInfo> switchCallBack;
    private final String CHANNEL_NAME = "quick";
    //定义请求登陆权限的code
    private final int REQUESTCODE = 1000;
    private boolean isLandscape = true;


    /**
     * The one callback handed to the channel at init; every channel action reports here, told
     * apart by ActionCode.
     */
    ChannelResultCallback resultCallback = new ChannelResultCallback() {
        @Override
        public void onSuccess(ActionCode code, Object obj) {
            switch (code) {
                case INIT:
                    //application初始化回调
                    inited = true;

                    if (loginWaiting) {
                        loginWaiting = false;
                        // The replay always uses mActivity, whatever context the original login
                        // call passed.
                        login(mActivity, loginCallBack);
                    }
                    if (initCallBack != null) {
                        Log.e("mengwan libMaster","555555555");//初始化回调
                        initCallBack.onSuccess();
                    }
                    Log.e("mengwan libMaster","666666666666");
                    break;
                case LOGIN:
                    if (obj != null) {//渠道 SDK 登陆成功回调
                        Map<String, String> loginMap = (Map<String, String>) obj;
                        masterLogin(loginCallBack, loginMap);
                    }
                    break;
                case SWITCH://切换小号
                    if (obj != null) {//小号登录成功回调
                        // A Map payload means the sub-account logged in and goes through the
                        // session check. Any other non-null payload is reported as the fixed error
                        // -1000103. A null payload is ignored.
                        if (obj instanceof Map) {
                            Map<String, String> loginMap = (Map<String, String>) obj;
                            masterLogin(switchCallBack, loginMap);
                        } else if (switchCallBack != null) {
                            switchCallBack.onFailed(new JSMasterErrorInfo(-1000103, "用户失效"));
                        }
                    }
                    break;
                case PURCHASE://渠道支付成功回调
                    if (obj != null) {
                        // The PURCHASE payload is cast to a Bundle and handed to the pay callback
                        // unchanged.
                        Bundle bundle = (Bundle) obj;
                        payCallBack.onSuccess(bundle);
                    }
                    break;
                case EXIT:
                    if (quitCallBack != null) {
                        quitCallBack.quit();
                    }
                    // quit runs before the process is killed, so any cleanup the game does there
                    // must finish synchronously.
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                    break;
            }
        }

        @Override
        public void onFailure(ActionCode code, int ret, String msg) {
            switch (code) {
                case INIT:
                    // Clearing inited makes later login calls park again until a later INIT
                    // success.
                    inited = false;
                    if (initCallBack != null) { //渠道初始化失败，通知主SDK
                        initCallBack.onFail();
                        Log.e("mengwan libMaster","7777777");

                    }
                    Log.e("mengwan libMaster","88888888888");
                    // An init failure also reports -1000103 to the switch listener, so the game
                    // drops the current account as if the user became invalid.
                    if (switchCallBack != null) {
                        switchCallBack.onFailed(new JSMasterErrorInfo(-1000103, "用户失效"));
                        Log.e("tag","强制用户下线");
                    }
                    break;
                case LOGIN:
                    if (loginCallBack != null) {//登陆失败回调  通知主SDK登陆失败
                        loginCallBack.onFailed(new JSMasterErrorInfo(ret, msg));
                    }
                    break;
                case SWITCH:
                    if (switchCallBack != null) {//切换失败  通知主SDK用户失效
                        switchCallBack.onFailed(new JSMasterErrorInfo(-1000103, "用户失效"));
                        Log.e("quick","用户切换小号---通知研发退去");
                    }
                    break;
                case PURCHASE:
                    // The channel's ret is discarded; the failure always reaches the game as
                    // -100201 with the channel's message.
                    payCallBack.onFailed(new JSMasterErrorInfo(-100201, msg));
                    break;
                case EXIT:
                    if (quitCallBack != null) {
                        // EXIT failure lets the game resume instead of shutting down.
                        quitCallBack.cancel();
                    }
                    break;
            }
        }
    };
    String orderid;

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        // Channel init starts on every call, and each call adds one to initCount.
        quickInit(mActivity);
    }


    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The channel receives mActivity rather than the context passed in.
        ChannelQuickSDK.getInstance().onCreate(mActivity);

    }

    private void quickInit(Activity activity ){
        // Missing resources come back as empty strings from getResString. The log line below reads
        // the config map instead, so the two may show different values.
        String productCode = this.getResString(activity, "productCode");
        String productKey = this.getResString(activity, "productKey");
        ++initCount;
        Log.e("quicksdk--initcount",""+initCount+" productCode=="+configInfo.getSdkConfigMap().get("productCode")+" productKey=="+configInfo.getSdkConfigMap().get("productKey"));
        Map<String,String > initMap = new HashMap<>();
        initMap.put("productCode",productCode);
        initMap.put("productKey",productKey);
        // Sends the orientation from masterConfig as the string "true" or "false".
        initMap.put("isLandscape",String.valueOf(masterConfig.isLandscape()));
        ChannelQuickSDK.getInstance().init(activity,initMap,resultCallback);
    }
    /**
     * Returns "" for a null context, and also when ResourceUtil reports id 0 for a name with no
     * string resource; otherwise returns the resolved string.
     */
    private String getResString(Context context,String resName) {
        if (context == null) {
            return "";
        } else {
            int resId = ResourceUtil.getStringId(context, resName);
            if (resId == 0) {
                Log.e("mengwan libMaster","未找到 string 资源: " + resName);
                return "";
            } else {
                return context.getString(resId);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        ChannelQuickSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }
    @Override
    public void setFloatViewSwitchAccountListener(Context context,JSMasterCallBack<JSMasterGotUserInfo> callback) {
        super.setFloatViewSwitchAccountListener(context,callback);
        // Stored after super, so later SWITCH results and INIT failures can reach the game's
        // listener.
        switchCallBack = callback;
    }

    /**
     * Builds the session request from uid, parentChannelType, username and token in the channel
     * map, plus product_code from resources; a missing key becomes a null value. On success the
     * user is stored in mUserInfo before the caller is told.
     */
    public void masterLogin(JSMasterCallBack<JSMasterGotUserInfo> callBack, Map<String, String> loginMap) {
        //渠道SDK session验证
       Map<String,String> map = new HashMap<>();
        map.put("uid",loginMap.get("uid"));
        map.put("parentChannelType",loginMap.get("parentChannelType"));
        map.put("username",loginMap.get("username"));
        map.put("product_code",this.getResString(mActivity, "productCode"));
        map.put("token",loginMap.get("token"));

        onGotUserInfo(mActivity, getChannelName(), map, new JSMasterCallBack<JSMasterGotUserInfo>() {
            @Override
            public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
                mUserInfo = jsMasterGotUserInfo;
                if (callBack != null) {
                    callBack.onSuccess(jsMasterGotUserInfo);
                }
            }

            @Override
            public void onFailed(JSMasterErrorInfo masterErrorInfo) {
                if (callBack != null) {
                    // When the caller is the switch listener, any check failure collapses to
                    // -1000103. For example, a switch whose token the server rejects with its own
                    // code still reaches the game as -1000103, while a plain login gets the
                    // server's error unchanged.
                    if(switchCallBack!=null && callBack==switchCallBack){
                        switchCallBack.onFailed(new JSMasterErrorInfo(-1000103,"用户失效"));
                    }else{
                        callBack.onFailed(masterErrorInfo);
                    }
                }
            }
        });
    }



    @Override
    public void login(Context context, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        super.login(context, callBack);
        // Before the channel's init has succeeded, the login waits for the INIT result.
        if (!inited) {
            loginWaiting = true;
            return;
        }
        // The channel login is started on the UI thread; its result returns later through
        // resultCallback as LOGIN or its failure.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelQuickSDK.getInstance().channelLogin(mActivity);
            }
        });
    }

    @Override
    public void logout(Context context, JSMasterCallBack<String> callBack) {
        LogUtil.i( "==========logout==========");
        ChannelQuickSDK.getInstance().logout(mActivity);
    }

    @Override
    public void doPayBySDK(Context context, JSMasterCpPayInfo masterCpPayInfo, JSMasterCallBack<Bundle> masterPayCallBack) {
        // When timeOut(startTime) returns false the request stops here, before super or channelPay
        // run.
        if (!timeOut(startTime)) {
            Log.e("mengwan libMaster","支付操作频繁");
            return;
        }
        super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);
        channelPay(masterCpPayInfo);

    }

    private void channelPay(JSMasterCpPayInfo masterCpPayInfo) {
        Map<String,Object> paymap= new HashMap<>();

        // Payment has two steps: the server order from onGotOrderInfo, using the logged-in token
        // and an empty extra map, then the channel pay built from the returned order.
        onGotOrderInfo(mActivity, getChannelName(), mUserInfo.getToken(), masterCpPayInfo,paymap, new JSMasterCallBack<JSMasterCpPayInfo>() {
            @Override
            public void onSuccess(JSMasterCpPayInfo cpPayInfo) {
                // Holds the order id of the most recent order that succeeded.
                orderid = cpPayInfo.getOrderId();
                Log.e("quick","==channelPay=="+cpPayInfo.getOrderId()+" price=="+cpPayInfo.getPrice()+" productObjectName=="+cpPayInfo.getProductObjectName()+" orderid=="+orderid);
                // The order fields go to the channel as a raw HashMap from toMap.
                ChannelQuickSDK.getInstance().channelPay((HashMap)cpPayInfo.toMap(),mActivity);
            }

            @Override
            public void onFailed(JSMasterErrorInfo jsMasterErrorInfo) {
                Log.e("mengwan libMaster",jsMasterErrorInfo.getErrorMsg());
                // When order creation fails, the channel pay is never started and the error passes
                // to the game unchanged.
                payCallBack.onFailed(jsMasterErrorInfo);
            }
        });

    }

    @Override
    public void submitUserInfo(Context context, JSMasterGameAction gameAction, JSMasterPlatformSubUserInfo userInfo) {
        super.submitUserInfo(context, gameAction, userInfo);
        // Only these three actions reach the channel; any other action goes only to super.
        // CREATE_ROLE sends type 1 and the other two send type 2.
        if (gameAction == JSMasterGameAction.ENTER_SERVER) {//进游戏
            submitSDKUserInfo(userInfo,false);
        } else if (gameAction == JSMasterGameAction.CREATE_ROLE) {//创角色
            submitSDKUserInfo(userInfo,true);
        } else if (gameAction == JSMasterGameAction.LEVEL_UP) {//升级
            submitSDKUserInfo(userInfo,false);
        }
    }

    private void submitSDKUserInfo(JSMasterPlatformSubUserInfo userInfo,boolean type){
        Log.e("mengwan libMaster","power:"+userInfo.getPower()+"userInfo "+userInfo.toString());
        Map<String,Object> roleMap = new HashMap<>();
        // Maps zone to server and game level to roleLevel, and turns the role creation time into a
        // string.
        roleMap.put("serverId",userInfo.getZoneId());
        roleMap.put("serverName",userInfo.getZoneName());
        roleMap.put("roleId",userInfo.getRoleId());
        roleMap.put("roleName",userInfo.getRoleName());
        roleMap.put("balance",userInfo.getBalance());
        roleMap.put("vipLevel",userInfo.getVipLevel());
        roleMap.put("roleLevel",userInfo.getGameLevel());
        roleMap.put("power",userInfo.getPower());
        roleMap.put("roleCreateTime",String.valueOf(userInfo.getRoleCTime()));
        // Party, profession and gender are not tracked here, so fixed placeholder values are sent.
        roleMap.put("partyName","无");
        roleMap.put("partyId","1");
        roleMap.put("partyRoleId","1");
        roleMap.put("partyRoleName","无");
        roleMap.put("professionId","1");
        roleMap.put("profession","无");
        roleMap.put("gameRoleGender","无");
        ChannelQuickSDK.getInstance().submitUserInfoData(mActivity, type?1:2, roleMap);
    }



    /**
     * 是否显示对应渠道的 特定的 quit UI
     *
     * @return
     */
    @Override
    public boolean hadPlatformQuitUI() {
        return ChannelQuickSDK.getInstance().hadPlatformQuitUI();
    }

    @Override
    public String[] getConfigKeys() {
        // An empty array: this adapter asks for no config keys.
        return new String[0];
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public String getPlatformVersion() {
        return ChannelQuickSDK.getInstance().getChannelSdkVersion();//返回渠道SDK 版本号
    }


    @Override
    public void onResume(Context context) {
        super.onResume(context);
        ChannelQuickSDK.getInstance().onResume(mActivity);
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        ChannelQuickSDK.getInstance().onStart(mActivity);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        ChannelQuickSDK.getInstance().onStop(mActivity);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        ChannelQuickSDK.getInstance().onRestart(mActivity);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        ChannelQuickSDK.getInstance().onNewIntent(mActivity, intent);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        ChannelQuickSDK.getInstance().onPause(mActivity);
    }

    @Override
    public void onDestroy(Context context) {
        // Unlike the other lifecycle methods, this passes mActivity to super instead of the given
        // context.
        super.onDestroy(mActivity);
        ChannelQuickSDK.getInstance().onDestroy(mActivity);
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode,  data);
        ChannelQuickSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }
    @Override
    public void quit(Context context, JSMasterQuitCallBack quitCallBack) {
        LogUtil.i( "==========quit==========");
        // Stored so the EXIT result in resultCallback can call quit or cancel on it. The exit
        // request goes straight to Sdk rather than through ChannelQuickSDK.
        this.quitCallBack = quitCallBack;
        Sdk.getInstance().exit(mActivity);
    }

}
