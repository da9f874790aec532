/*
 * Bridges a Unity game to the AllIn SDK on Android. C# calls the static methods here, which
 * forward each request to an SDK client such as AllInSDKClient, ADApi, AntiAddictClient or
 * SFManager. The SDK answers asynchronously through the static listener fields. Each listener
 * packs its result into a JSON string and passes it to UnityPlayer.UnitySendMessage, addressed to
 * the GameObject named AllInAgent. In most payloads code 0 means success. init must run first
 * because it sets DEBUG, which every log call checks, and it registers push. Shared state is
 * DEBUG, the IsGaming flag read by the anti-addiction delegate, and the CDNReportTasks map that
 * ties the generate, sync and complete calls for one download together.
 */
package com.kwai.game.allinplugin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADSceneListener;
import com.kwai.allin.ad.Param;
import com.kwai.allin.ad.config.model.DefaultADStrategy;
import com.kwai.common.FeaturesListType;
import com.kwai.common.GlobalData;
import com.kwai.common.ab.ABConfigChangeListener;
import com.kwai.common.ab.ABConfigClient;
import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.kwai.common.antiaddict.AllInRealNameListener;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.download.model.DownloadResourceType;
import com.kwai.common.internal.download.model.DownloadStatusType;
import com.kwai.common.internal.gson.Gson;
import com.kwai.common.internal.gson.reflect.TypeToken;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.report.model.Report;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.push.AllInPushListener;
import com.kwai.common.push.Push;
import com.kwai.common.sf.SFManager;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.UserType;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;
import com.kwai.common.utils.DataUtil;
import com.kwai.common.utils.NotificationUtil;
import com.kwai.opensdk.AllInSchemeListener;
import com.kwai.opensdk.MultiGame;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.client.AntiAddictClient;
import com.kwai.opensdk.kwaigame.client.AllinActiveMonitorClient;
import com.kwai.opensdk.kwaigame.client.Sensitive;
import com.kwai.opensdk.kwaigame.client.feedback.AllInFeedBackClient;
import com.kwai.opensdk.kwaigame.client.feedback.AllInFeedBackListener;
import com.kwai.opensdk.kwaigame.client.listener.SensitiveListener;
import com.kwai.opensdk.kwaigame.client.model.SensitiveResult;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity C# => Java 接口调用入口代理
 */
public class AllInAgent {

    /**
     * Log tag is the fully qualified class name. Every log call sits behind a DEBUG check, so
     * nothing is logged before init sets that flag, or at all when init is given false.
     */
    private final static String TAG = AllInAgent.class.getCanonicalName();
    private static final String Target = "AllInAgent";

    /**
     * 是否打开调试
     */
    private static boolean DEBUG;

    /**
     * 初始化回调
     */
    private static AllInInitListener initListener = new AllInInitListener() {
        // Success goes to the C# method OnInitCallback as code 0 plus the channel. Failure uses
        // the same method with the SDK's code and msg, so C# tells the two apart only by the code
        // value.
        @Override
        public void onSuccess(String channel) {
            if (DEBUG) {
                Log.d(TAG, String.format("[init] init sdk success. channel: %s", channel));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("channel", channel);

                UnityPlayer.UnitySendMessage("AllInAgent", "OnInitCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg) {
            if (DEBUG) {
                Log.d(TAG, String.format("[init] init sdk failed. code: %d msg: %s", code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);

                UnityPlayer.UnitySendMessage("AllInAgent", "OnInitCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by login and guestLogin. A successful login and an account switch send the same
     * payload (code 0, userId, token) to OnLoginCallback, so C# handles a switch exactly like a
     * fresh login. Logout, query, bind and unbind events are ignored by this listener.
     */
    private static AllInUserListener loginListener = new AllInUserListener() {
        @Override
        public void onSuccess(AccountModel sdkAccount) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Login] login success. userId: %s", sdkAccount.getSdkUserId()));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("userId", sdkAccount.getSdkUserId());
                json.put("token", sdkAccount.getSdkToken());

                UnityPlayer.UnitySendMessage("AllInAgent", "OnLoginCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Login errors reuse OnLoginCallback with the SDK's code and msg, and carry no userId or
        // token.
        @Override
        public void onError(int code, String msg) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Login] login failed. code: %d msg: %s", code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);

                UnityPlayer.UnitySendMessage("AllInAgent", "OnLoginCallback", json.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLogout() {

        }

        // Fired when the user changes account during a login flow. The new account's id and token
        // replace whatever C# held before.
        @Override
        public void onSwitchAccount(AccountModel sdkAccount) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Login] switch account. userId: %s", sdkAccount.getSdkUserId()));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("userId", sdkAccount.getSdkUserId());
                json.put("token", sdkAccount.getSdkToken());

                UnityPlayer.UnitySendMessage("AllInAgent", "OnLoginCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onQueryResult(String s) {

        }

        @Override
        public void onBindResult(int i, BindResult bindResult) {

        }

        @Override
        public void onUnBindResult(int i, BindResult bindResult) {

        }

    };

    /**
     * Passed only to AllInSDKClient.logoff. Success is reported through onLogout rather than
     * onSuccess; onLogout sends a payload holding only code 0 to OnLogoutCallback.
     */
    private static AllInUserListener logoutListener = new AllInUserListener() {
        @Override
        public void onSuccess(AccountModel accountModel) {
        }

        @Override
        public void onError(int code, String msg) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Logout] logout failed. code: %d msg: %s", code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);

                UnityPlayer.UnitySendMessage("AllInAgent", "OnLogoutCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLogout() {
            if (DEBUG) {
                Log.d(TAG, "[Logout] logout success.");
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);

                UnityPlayer.UnitySendMessage("AllInAgent", "OnLogoutCallback", json.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An account switch seen while logging off goes to OnLoginCallback, not OnLogoutCallback,
        // and carries the new userId and token just like a login.
        @Override
        public void onSwitchAccount(AccountModel sdkAccount) {
            if (DEBUG) {
                Log.d(TAG, "[SwitchAccount] switch account.");
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("userId", sdkAccount.getSdkUserId());
                json.put("token", sdkAccount.getSdkToken());

                UnityPlayer.UnitySendMessage("AllInAgent", "OnLoginCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onQueryResult(String s) {

        }

        @Override
        public void onBindResult(int i, BindResult bindResult) {
        }

        @Override
        public void onUnBindResult(int i, BindResult bindResult) {

        }
    };

    /**
     * Answers getUserInfo. A null User becomes code -1 with the message "user info is null".
     * Otherwise code 0 is sent with uid, ksOpenId and the anonymous, certificated and adult
     * values. Both cases go to OnGetUserInfoCallback.
     */
    private static AllInUserInfoListener userInfoListener = new AllInUserInfoListener() {

        @Override
        public void onResult(User user) {
            if (user == null) {
                if (DEBUG) {
                    Log.d(TAG, "[GetUserInfo] failed");
                }

                try {
                    JSONObject json = new JSONObject();
                    json.put("code", -1);
                    json.put("msg", "user info is null");
                    UnityPlayer.UnitySendMessage("AllInAgent", "OnGetUserInfoCallback", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, String.format("[GetUserInfo] uid: %d, ksOpenId: %s, anonymous: %s, certificated: %s, adult: %s",
                            user.uid, user.ksOpenId, user.anonymous, user.certificated, user.adult));
                }

                try {
                    JSONObject json = new JSONObject();
                    json.put("code", 0);
                    json.put("uid", user.uid);
                    json.put("ksOpenId", user.ksOpenId);
                    json.put("anonymous", user.anonymous);
                    json.put("certificated", user.certificated);
                    json.put("adult", user.adult);
                    UnityPlayer.UnitySendMessage("AllInAgent", "OnGetUserInfoCallback", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Registered by initPush during init. Every callback only logs when DEBUG is on and forwards
     * nothing to Unity, so push events never reach C# through this class.
     */
    private static AllInPushListener pushListener = new AllInPushListener() {
        @Override
        public void onReceivePassThroughMessage(String pushName, String content) {
            // 透传消息
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 透传消息 onReceivePassThroughMessage. pushName: %s content: %s",
                        pushName, content));
            }
        }

        @Override
        public void onNotificationMessageArrived(String pushName, String content) {
            // 通知消息到达
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 通知到达 onNotificationMessageArrived. pushName: %s content: %s",
                        pushName, content));
            }
        }

        @Override
        public void onNotificationMessageClicked(String pushName, String content) {
            // 通知点击
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 通知点击 onNotificationMessageClicked. pushName: %s content: %s",
                        pushName, content));
            }
        }

        @Override
        public void onTokenAvailable(String pushName, String regID) {
            // 链接成功
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 链接成功 onTokenAvailable. pushName: %s token: %s",
                        pushName, regID));
            }
        }

        @Override
        public void onRegisterResult(String pushName, boolean isSuccess, long errorCode) {
            // 推送注册
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 推送注册 onRegisterResult. pushName: %s isSuccess: %s errorCode: %d",
                        pushName, String.valueOf(isSuccess), errorCode));
            }
        }

        @Override
        public void onUnRegisterResult(String pushName, boolean isSuccess, long errorCode) {
            // 推送注销
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 推送注销 onUnRegisterResult. pushName: %s isSuccess: %s errorCode: %d",
                        pushName, String.valueOf(isSuccess), errorCode));
            }
        }

        @Override
        public void onSubscribeResult(String pushName, boolean isSuccess, long errorCode) {
            // 添加结果
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 添加结果 onSubscribeResult. pushName: %s isSuccess: %s errorCode: %d",
                        pushName, String.valueOf(isSuccess), errorCode));
            }
        }

        @Override
        public void onUnSubscribeResult(String pushName, boolean isSuccess, long errorCode) {
            // 删除结果
            if (DEBUG) {
                Log.d(TAG, String.format("[push] 删除结果 onUnSubscribeResult. pushName: %s isSuccess: %s errorCode: %d",
                        pushName, String.valueOf(isSuccess), errorCode));
            }
        }
    };

    /**
     * 反馈回调
     */
    private static AllInFeedBackListener feedBackListener = new AllInFeedBackListener() {
        // Set by initFeedback. The flag is sent under available as the string "true" or "false",
        // not as a JSON boolean, so the C# side compares text.
        @Override
        public void onNewReplyChange(boolean hasNewReply) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Feedback] hasNewReply: %s", String.valueOf(hasNewReply)));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("available", String.valueOf(hasNewReply));
                UnityPlayer.UnitySendMessage("AllInAgent", "OnFeedbackCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Open CDN download reports, keyed by the UUID returned from generateCDNReportTask. Entries
     * are added there, changed by syncCDNReportTask and removed by CDNReportTaskComplete, so an id
     * is valid only between generate and complete. An unknown id makes sync and complete return
     * false.
     */
    private static Map<String, CDNReportTask> CDNReportTasks = new HashMap<>();

    /**
     * Shared by every pay call. Errors send code and msg. finish sends code 0 with productID,
     * productName and extension taken from the PayResultModel. Both go to OnPayCallback.
     */
    private static AllInPayListener payListener = new AllInPayListener() {
        @Override
        public void onError(int code, String msg) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Pay] pay error. code: %d msg: %s", code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);

                UnityPlayer.UnitySendMessage("AllInAgent", "OnPayCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void finish(PayResultModel model) {
            if (DEBUG) {
                Log.d(TAG, String.format("[Pay] pay finish. productID: %s productName: %s", model.getProductID(),
                        model.getProductName()));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("productID", model.getProductID());
                json.put("productName", model.getProductName());
                json.put("extension", model.getExtension());

                UnityPlayer.UnitySendMessage("AllInAgent", "OnPayCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Value the anti-addiction delegate reports from isGaming; it starts as false.
     */
    private static boolean IsGaming = false;

    /**
     * Installed by initAntiAddict. forceLogout sends an empty string, not JSON, to
     * OnForceLogoutCallback. Status updates go to OnSyncAntiAddictStatus with status, message,
     * canClose and interval copied from the AddictionInfo.
     */
    private static AllInAntiAddictDelegate allInAntiAddictDelegate = new AllInAntiAddictDelegate() {
        @Override
        public boolean isGaming() {
            return IsGaming;
        }

        @Override
        public void forceLogout() {
            if (DEBUG) {
                Log.d(TAG, "[AntiAddict] forceLogout");
            }
            UnityPlayer.UnitySendMessage("AllInAgent", "OnForceLogoutCallback", "");
        }

        @Override
        public void didAddictInfoUpdate(AddictionInfo addictionInfo) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AntiAddict] didAddictInfoUpdate status: %s, message: %s",
                        addictionInfo.getStatus(), addictionInfo.getMessage()));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                json.put("status", addictionInfo.getStatus());
                json.put("message", addictionInfo.getMessage());
                json.put("canClose", addictionInfo.isCanClose());
                json.put("interval", addictionInfo.getInterval());
                UnityPlayer.UnitySendMessage("AllInAgent", "OnSyncAntiAddictStatus", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    };

    /**
     * Used by showRealNameRegisterPanel. Success sends code 0 and failure sends code plus msg,
     * both to OnRealNameRegisterCallback. Unlike the other listeners, this one logs nothing.
     */
    private static AllInRealNameListener realNameListener = new AllInRealNameListener() {
        @Override
        public void onQueryResult(String s) {
        }

        @Override
        public void onSuccess() {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 0);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnRealNameRegisterCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnRealNameRegisterCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passed to every showAD call, so all ad positions share these callbacks. Reward, completion
     * and load events carry code and msg. Show, click and close carry only channel and slotId.
     * Each event goes to its own Unity method.
     */
    private static OnADSceneListener onADSceneListener = new OnADSceneListener() {

        @Override
        public void onAdReward(String channel, String channelAdSlotId, int code, String msg) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AD] onAdReward channel: %s, slotId: %s, code: %d, msg: %s",
                        channel, channelAdSlotId, code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);
                json.put("channel", channel);
                json.put("slotId", channelAdSlotId);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnAdRewardCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdCompletion(String channel, int code, String msg) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AD] onAdCompletion channel: %s, code: %d, msg: %s",
                        channel, code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);
                json.put("channel", channel);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnAdCompletionCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoad(String channel, String channelAdSlotId, int code, String msg, ADHandler handler) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AD] onAdLoad channel: %s, slotId: %s, code: %d, msg: %s",
                        channel, channelAdSlotId, code, msg));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                json.put("msg", msg);
                json.put("channel", channel);
                json.put("slotId", channelAdSlotId);
                // adType is added only when the SDK supplies a handler, so the key can be absent
                // from a load payload.
                if (null != handler) {
                    json.put("adType", handler.getType());
                }
                UnityPlayer.UnitySendMessage("AllInAgent", "OnAdLoadCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdShow(String channel, String channelAdSlotId) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AD] onAdShow channel: %s, slotId: %s", channel, channelAdSlotId));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("channel", channel);
                json.put("slotId", channelAdSlotId);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnAdShowCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdClick(String channel, String channelAdSlotId) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AD] onAdClick channel: %s, slotId: %s", channel, channelAdSlotId));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("channel", channel);
                json.put("slotId", channelAdSlotId);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnAdClickCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClose(String channel, String channelAdSlotId) {
            if (DEBUG) {
                Log.d(TAG, String.format("[AD] onAdClose channel: %s, slotId: %s", channel, channelAdSlotId));
            }

            try {
                JSONObject json = new JSONObject();
                json.put("channel", channel);
                json.put("slotId", channelAdSlotId);
                UnityPlayer.UnitySendMessage("AllInAgent", "OnAdCloseCallback", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * sensitive 回调
     */
    private static SensitiveListener sensitiveListener = new SensitiveListener() {
        // Answers checkSensitiveWord. A null result is reported as code -1 on the same Unity
        // method.
        @Override
        public void OnResult(SensitiveResult sensitiveResult) {
            if (DEBUG) {
                Log.d(TAG, "[Sensitive] onResult");
            }

            try {
                JSONObject json = new JSONObject();
                if (null != sensitiveResult) {

                    json.put("code", sensitiveResult.code);
                    json.put("msg", sensitiveResult.msg);
                    // The word list is serialized with Gson and reparsed into a JSONArray so that
                    // it nests as a real array rather than as a quoted string. When words is null
                    // the key is left out.
                    if (null != sensitiveResult.words) {
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(sensitiveResult.words); // java 对象转换为json字符串数组
                        JSONArray array = new JSONArray(jsonString); // 字符串数组转JSONArray
                        json.put("words", array);
                    }
                    UnityPlayer.UnitySendMessage("AllInAgent", "OnCheckSensitiveWordCallback", json.toString());
                } else {
                    json.put("code", -1);
                    json.put("msg", "sensitive result is null");
                    UnityPlayer.UnitySendMessage("AllInAgent", "OnCheckSensitiveWordCallback", json.toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * DEBUG is set before the SDK call so that initListener can already log. The int array is
     * handed to AllInSDKClient.init unchanged.
     */
    private static void init(boolean isDebug, String loginServerUrl) {

        DEBUG = isDebug;

        // 初始化 SDK，关闭悬浮窗并注册推送
        AllInSDKClient.init(isDebug, initListener, loginServerUrl, new int[]{1, 2});
        // The floating window is closed right after init is requested, without waiting for
        // initListener to report.
        AllInSDKClient.closeFloat();

        // initPush is called only from here, so push registration always happens as part of init.
        initPush();
    }

    /**
     * 初始化春节 SDK
     */
    private static void initSpringFestival(String appScheme) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(appScheme);
        builder.authority("home");
        // 配置活动类型的path
        builder.path("gameCenter");
        SFManager.getInstance().init(builder.toString(), new SFManager.InitHandler() {
            @Override
            public void initSuccess() {
                // Once SFManager is ready, it processes the intent that started the current
                // activity, so a link that opened the game is handled. Intents that arrive later
                // reach SFManager only through onNewIntent.
                SFManager.getInstance().doTask(UnityPlayer.currentActivity.getIntent());
            }
        });
    }

    /**
     * Public, unlike the private C# entry points, so that other Java classes can pass each new
     * intent on to SFManager.
     */
    public static void onNewIntent(Intent intent) {
        SFManager.getInstance().doTask(intent);
    }

    /**
     * The outcome arrives on loginListener and is forwarded to OnLoginCallback.
     */
    private static void login() {
        if (DEBUG) {
            Log.d(TAG, "[login]");
        }

        AllInSDKClient.login(loginListener);
    }

    /**
     * The VISITOR login type asks for a guest account. The result shares loginListener and
     * OnLoginCallback with the normal login.
     */
    private static void guestLogin() {
        if (DEBUG) {
            Log.d(TAG, "[guestLogin]");
        }

        AllInSDKClient.login(loginListener, UserType.Login.VISITOR);
    }

    private static void bindAccount() {
        if (DEBUG) {
            Log.d(TAG, "[bindAccount]");
        }

        AllInSDKClient.bind();
    }

    /**
     * 切换账号登录
     */
    private static void switchAccountLogin(boolean isGuest) {
        if (DEBUG) {
            Log.d(TAG, String.format("[switchAccountLogin] isGuest: %s", isGuest));
        }

        if (isGuest) {
            AllInSDKClient.switchLogin(UserType.Login.VISITOR);
        } else {
            AllInSDKClient.switchLogin();
        }
    }

    private static void switchGame(String appId) {
        if (DEBUG) {
            Log.d(TAG, String.format("[switchGame] appId: %s", appId));
        }
        MultiGame.getInstance().switchGame(appId);
    }

    private static void switchLive(int liveId, String liveAppName) {
        if (DEBUG) {
            Log.d(TAG, String.format("[switchLive] liveId: %s, liveAppName: %s", liveId, liveAppName));
        }
        MultiGame.getInstance().switchLive(liveId, liveAppName);
    }

    /**
     * Uses logoutListener rather than loginListener, so success and errors go to OnLogoutCallback.
     */
    private static void logout() {
        if (DEBUG) {
            Log.d(TAG, "[logout]");
        }

        AllInSDKClient.logoff(logoutListener);
    }

    /**
     * The result arrives on userInfoListener and reaches C# through OnGetUserInfoCallback.
     */
    private static void getUserInfo() {
        AllInSDKClient.getUserInfo(userInfoListener);
    }

    /**
     * 设置UserId
     */
    private static void setUserId(String linkId) {
        if (DEBUG) {
            Log.d(TAG, String.format("[Init] set user Id: %s", linkId));
        }

        // Stores the game's own user id in CommonConfig for the SDK to use.
        CommonConfig.getInstance().setUserId(linkId);
    }

    /**
     * 上报任务事件
     */
    private static void reportTaskEvent(String eventName, String jsonData) {
        if (DEBUG) {
            Log.d(TAG, String.format("[reportTaskEvent] eventName: %s jsonData: %s", eventName, jsonData));
        }

        try {
            // jsonData must be a JSON object, and only its top level is read. getString turns each
            // value into text, so {"level":3,"tag":{"a":1}} yields level "3" and tag {"a":1} as a
            // string. Malformed JSON is only printed and nothing is reported.
            JSONObject json = new JSONObject(jsonData);

            Map<String, String> params = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.getString(key));
            }

            Report.report(eventName, params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化推送
     */
    private static void initPush() {
        Push.registerPush(pushListener);
    }

    /**
     * 初始化反馈模块
     */
    private static void initFeedback(String linkId) {
        if (DEBUG) {
            Log.d(TAG, String.format("[Feedback] initFeedback userId: %s ", linkId));
        }

        // The game user id is sent under GAME_USER_ID when the feedback feature is registered. The
        // listener is attached afterwards and reports new replies to OnFeedbackCallback.
        HashMap<String, String> params = new HashMap<>();
        params.put("GAME_USER_ID", linkId);
        AllInSDKClient.registerFeatures(FeaturesListType.FEED_BACK, params);
        AllInFeedBackClient.setAllInFeedBackListener(feedBackListener);
    }

    /**
     * 显示反馈界面
     */
    private static boolean showFeedbackPage(String jsonData) {
        // Flattens the JSON into string params the same way reportTaskEvent does, then opens the
        // page on the current Unity activity. Malformed JSON returns false without opening
        // anything.
        try {
            JSONObject json = new JSONObject(jsonData);

            Map<String, String> params = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.getString(key));
            }

            boolean result = AllInFeedBackClient.showUserFeedback(UnityPlayer.currentActivity, params);

            if (DEBUG) {
                Log.d(TAG, String.format("[Feedback] showFeedbackPage jsonData: %s, result: %s", jsonData, result));
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 填入debugLog
     */
    private static void printFeedbackLog(String logLevel, String log) {
        // logLevel must equal an ILog.LogLevel constant name exactly, including case. Any other
        // text makes valueOf throw IllegalArgumentException, which this method does not catch.
        AllInSDKClient.printlnLog(ILog.LogLevel.valueOf(logLevel), log);
    }

    /**
     * 生成CDN上报Task
     */
    private static String generateCDNReportTask(String url, int fileSize) {
        if (DEBUG) {
            Log.d(TAG, String.format("[CDN] generate CDN task. url: %s fileSize: %d", url, fileSize));
        }

        // A new task starts DOWNLOADING with downloadedSize 0. It is stored and reported at once,
        // and its UUID is returned so that C# can pass it to the later sync and complete calls.
        CDNReportTask task = new CDNReportTask(url, fileSize);
        CDNReportTasks.put(task.id, task);

        submitCDNReportTask(task);

        return task.id;
    }

    /**
     * 同步CDN上报Task
     */
    private static boolean syncCDNReportTask(String taskId, int downloadedSize) {
        if (DEBUG) {
            Log.d(TAG, String.format("[CDN] sync CDN task. taskId: %s downloadedSize: %d", taskId, downloadedSize));
        }

        CDNReportTask task = CDNReportTasks.get(taskId);
        if (task == null) {
            return false;
        }

        // The size replaces the previous value instead of adding to it, so callers pass the
        // running total. For example, syncing 4096 and then 8192 reports 8192 bytes downloaded.
        task.downloadedSize = downloadedSize;
        submitCDNReportTask(task);

        return true;
    }

    /**
     * CDN上报Task完成
     */
    private static boolean CDNReportTaskComplete(String taskId, String error) {
        CDNReportTask task = CDNReportTasks.get(taskId);
        if (task == null) {
            return false;
        }

        task.error = error;
        // A null or empty error means success and sets FINISHED. Any other text sets FAILED, and
        // that text is sent as the error.
        if (error == null || error.length() == 0) {
            task.statusType = DownloadStatusType.FINISHED;
            if (DEBUG) {
                Log.d(TAG, String.format("[CDN] CDN task complete success. taskId: %s", taskId));
            }
        } else {
            task.statusType = DownloadStatusType.FAILED;
            if (DEBUG) {
                Log.d(TAG, String.format("[CDN] CDN task complete failed. taskId: %s error: %s", taskId, error));
            }
        }

        // The final report is sent before removal, so it carries the task's last state. After
        // removal the id makes both sync and complete return false.
        submitCDNReportTask(task);

        CDNReportTasks.remove(taskId);

        return true;
    }

    /**
     * 提交CDN任务
     */
    private static void submitCDNReportTask(CDNReportTask task) {
        // Only id, url, status, error and the two sizes come from the task. fileSize fills two
        // argument slots, and the remaining arguments are fixed null, 0 or
        // DownloadResourceType.UNKOWN values.
        AllInSDKClient.onCDNResourceDownloadReport(
                task.id,
                task.url,
                null,
                null,
                task.statusType,
                task.error,
                0L,
                DownloadResourceType.UNKOWN,
                task.downloadedSize,
                task.fileSize,
                task.fileSize,
                0,
                null
        );
    }

    private static void pay(String jsonData) {
        if (DEBUG) {
            Log.d(TAG, String.format("[Pay] pay. jsonData: %s", jsonData));
        }
        
        try {
            // Any exception while building the PayModel, including one from parsing money, is
            // caught and printed here. In that case payListener is never involved and no
            // OnPayCallback is sent.
            AllInSDKClient.pay(createPayInfo(jsonData), payListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * optString returns an empty string for a missing key, so absent fields become empty strings.
     * Several JSON keys differ from the setter names: money goes to price, businessName to
     * merchantName, notifyUrl to payNotifyUrl, currencyType to coinName and thirdPartyTradeNo to
     * orderId.
     */
    private static PayModel createPayInfo(String jsonData) throws JSONException {
        PayModel info = new PayModel();

        JSONObject jo = new JSONObject(jsonData);
        info.setExtension(jo.optString("extension"));
        // money is read as text and parsed, so both "600" and the number 600 give price 600. A
        // missing value or text such as "6.5" throws NumberFormatException, which both callers
        // catch as Exception.
        info.setPrice(Integer.parseInt(jo.optString("money")));
        info.setProductId(jo.optString("productId"));
        info.setProductName(jo.optString("productName"));
        info.setProductDesc(jo.optString("productDesc"));
        info.setRoleId(jo.optString("roleId"));
        info.setRoleLevel(jo.optString("roleLevel"));
        info.setRoleName(jo.optString("roleName"));
        info.setServerId(jo.optString("serverId"));
        info.setServerName(jo.optString("serverName"));
        info.setMerchantName(jo.optString("businessName"));
        info.setPayNotifyUrl(jo.optString("notifyUrl"));
        info.setAppID(jo.optString("appId"));
        info.setCoinName(jo.optString("currencyType"));
        info.setChannel(jo.optString("channel"));
        info.setUserIp(jo.optString("userIp"));
        info.setSign(jo.optString("sign"));
        info.setOrderId(jo.optString("thirdPartyTradeNo"));
        return info;
    }

    private static void initAntiAddict() {
        // Installs the delegate whose isGaming reads IsGaming and whose callbacks feed
        // OnForceLogoutCallback and OnSyncAntiAddictStatus.
        AntiAddictClient.setupAntiAddictDelegate(allInAntiAddictDelegate);
    }

    /**
     * 是否启用自定义UI
     */
    private static void enableCustomUI(boolean enable) {
        AntiAddictClient.enableCustomUI(enable);
    }

    private static void syncAntiAddictStatus() {
        // The SDK hands results to the delegate installed by initAntiAddict, which forwards them
        // as didAddictInfoUpdate payloads.
        AntiAddictClient.syncAntiAddictStatus();
    }

    private static void showRealNameRegisterPanel() {
        AllInSDKClient.realNameRegister(realNameListener);
    }

    /**
     * ABTest是否开启
     */
    private static boolean isABTestEnable() {
        return ABConfigClient.getInstance().isEnable();
    }

    /**
     * 获取ABTest Key对应的配置
     */
    private static String getABTestConfigValue(String key) {
        // If getValue returns null, String.valueOf turns it into the text "null" rather than
        // returning a null reference.
        return String.valueOf(ABConfigClient.getInstance().getValue(key));
    }

    private static void initABTest() {
        // Only the keys reported as taking effect immediately are forwarded, as a JSON array under
        // keys on OnABTestConfigChange. C# can then read the new values with getABTestConfigValue.
        ABConfigClient.getInstance().setABConfigChangeListener(new ABConfigChangeListener() {
            @Override
            public void addEffectiveImmediatelyKey(List<String> list) {
                if (DEBUG) {
                    Log.d(TAG, String.format("[ABTest] addEffectiveImmediatelyKey keys: %s", list.toString()));
                }

                try {
                    JSONObject json = new JSONObject();
                    json.put("code", 0);
                    json.put("keys", new JSONArray(list));
                    UnityPlayer.UnitySendMessage("AllInAgent", "OnABTestConfigChange", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private static void initScheme(String schemesJson) {

        List<String> schemeList = new ArrayList<>();


        try {
            JSONObject jsonObject = new JSONObject(schemesJson);

            // schemesJson is expected to look like {"Schemes":[...]}. If parsing fails part way,
            // the strings read so far are kept, and initialization continues with that list, which
            // may be empty.
            JSONArray jsonArray = jsonObject.getJSONArray("Schemes");

            for (int i = 0; i < jsonArray.length(); i++) {
                String scheme = jsonArray.getString(i);
                schemeList.add(scheme);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each matched link is sent to OnSchemeCallback with its scheme, its path and its params
        // map wrapped as a JSON object.
        AllInSchemeClientExt.init(schemeList, new AllInSchemeListener() {
            @Override
            public void onResult(Map<String, String> params, String path, String scheme) {
                if (DEBUG) {
                    Log.d(TAG, String.format("[Scheme] onResult, scheme :%s path :%s", scheme, path));
                }

                try {
                    JSONObject json = new JSONObject();
                    json.put("scheme", scheme);
                    json.put("path", path);
                    JSONObject paramsJson = new JSONObject(params);
                    json.put("params", paramsJson);
                    UnityPlayer.UnitySendMessage("AllInAgent", "OnSchemeCallback", json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The launch intent is parsed after the listener is installed, so a link that started the
        // activity is reported to C#.
        Intent intent = UnityPlayer.currentActivity.getIntent();
        AllInSchemeClientExt.parseScheme(intent);
    }

    /**
     * 广告类型名转广告类型，未知类型按 3 处理
     */
    private static int getAdType(String type) {
        // Names must match exactly, including case. An unknown name keeps the default 3, the same
        // as REWARD_VIDEO, so a name such as VIDEOS is treated as a rewarded video.
        int adType = 3;

        switch (type) {
            case "BANNER":
                adType = 0;
                break;
            case "INTERACTION":
                adType = 1;
                break;
            case "VIDEO":
                adType = 2;
                break;
            case "REWARD_VIDEO":
                adType = 3;
                break;
        }

        return adType;
    }

    private static String getAdChannel(String channel) {
        // Maps upper-case channel names from C# to the lower-case channel strings given to Param.
        // Any other name falls back to the same value as KWAI.
        String result = "kwai";

        switch (channel) {
            case "KWAI":
                result = "kwai";
                break;
            case "PANGOLIN":
                result = "bytedance";
                break;
            case "GDT":
                result = "gdt";
                break;
            case "SIGMOB":
                result = "sigmob";
                break;
        }

        return result;
    }

    /**
     * 广告初始化
     */
    private static void initAD(String adsJson) {

        // adsJson has two parts. ADs is a list of positions, each with an adType. default is read
        // only outside a parasitic game and holds an optional localADPath plus its own ADs list,
        // each entry with adType, position, adChannel, appId and videoId.
        try {
            JSONObject jsonObject = new JSONObject(adsJson);
            JSONArray jsonArray = jsonObject.getJSONArray("ADs");

            // Default configs are installed before ADApi.init. Inside a parasitic game this whole
            // block is skipped, and the default object is then not read at all.
            if (!MultiGame.getInstance().isInParasiticGame()) {
                JSONObject jsonDefaultObject = jsonObject.getJSONObject("default");

                // Both checks must pass, so a JSON null for localADPath is ignored instead of
                // being read as text.
                if ((jsonDefaultObject.has("localADPath")) && (!jsonDefaultObject.isNull("localADPath"))) {
                    String localADPath = jsonDefaultObject.getString("localADPath");
                    List<String> paths = new ArrayList<>();
                    paths.add(localADPath);
                    ADApi.getApi().setLocalADPath(paths);
                }

                JSONArray jsonDefaultArray = jsonDefaultObject.getJSONArray("ADs");

                for (int i = 0; i < jsonDefaultArray.length(); i++) {

                    // Each default entry gets its own one-channel map keyed by the converted
                    // channel name, so every entry configures one position with one channel.
                    Map<String, Param> adParams = new HashMap<>();

                    JSONObject jsonADObject = jsonDefaultArray.optJSONObject(i);

                    String adType = jsonADObject.getString("adType");
                    String position = jsonADObject.getString("position");
                    String adChannel = jsonADObject.getString("adChannel");
                    String appId = jsonADObject.getString("appId");
                    String videoId = jsonADObject.getString("videoId");

                    Param param = new Param(appId, getAdChannel(adChannel));
                    param.setVideoId(videoId);

                    adParams.put(param.channel, param);

                    ADApi.getApi().setDefaultADConfig(new DefaultADStrategy(), adParams, position, getAdType(adType));
                }
            }

            // Any exception above, such as a missing default object outside a parasitic game,
            // jumps to the catch and skips both ADApi.init and position registration.
            ADApi.getApi().init(UnityPlayer.currentActivity);

            // 动态注册广告位
            for (int i = 0; i < jsonArray.length(); i++) {
                // Positions are registered only after ADApi.init, each with the numeric type that
                // getAdType derives from its name.
                JSONObject jsonPositionObject = jsonArray.optJSONObject(i);
                String position = jsonPositionObject.getString("position");
                String adType = jsonPositionObject.getString("adType");
                ADApi.getApi().registerPosition(position, getAdType(adType));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reportAdButtonShow(String adType, String scene, String position) {
        // adType is a name such as BANNER and is converted the same way as in initAD.
        ADApi.getApi().reportADButtonShow(getAdType(adType), scene, position);
    }

    private static void reportAdRewardComplete() {
        ADApi.getApi().reportAdRewardComplete();
    }


    private static void showAD(String position, String scene) {

        if (DEBUG) {
            Log.d(TAG, String.format("[AD] showAD position: %s, scene: %s", position, scene));
        }

        // A non-empty scene selects the overload that also takes the current activity and the
        // scene. A null or empty scene uses the position-only form. Both report to
        // onADSceneListener.
        if (scene != null && scene.length() != 0) {
            ADApi.getApi().showAD(UnityPlayer.currentActivity, position, scene, onADSceneListener);
        } else {
            ADApi.getApi().showAD(position, onADSceneListener);
        }
    }

    /**
     * 敏感词检测
     */
    private static void checkSensitiveWord(String content, String wordsArray) {

        // Without a word list, null is passed so that the SDK checks the content on its own.
        if (wordsArray == null || wordsArray.length() == 0) {
            Sensitive.isSensitiveWord(content, null, sensitiveListener);
            return;
        }

        try {
            Type wordType = new TypeToken<List<String>>() {
            }.getType();
            // wordsArray must be a JSON array of strings such as ["a","b"]. If Gson cannot parse
            // it, the exception is printed, no check runs and no OnCheckSensitiveWordCallback is
            // sent.
            List<String> words = new Gson().fromJson(wordsArray, wordType);
            Sensitive.isSensitiveWord(content, words, sensitiveListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通知权限是否开启
     */
    private static boolean checkNotificationLimit() {
        // Reads whether notifications are enabled for the current Unity activity.
        // jumpToNotificationSettings opens the page where the user can change this.
        return NotificationUtil.isNotificationEnable(UnityPlayer.currentActivity);
    }

    /**
     * 设置跳转
     */
    private static void jumpToNotificationSettings() {
        NotificationUtil.openNotification(UnityPlayer.currentActivity);
    }

    /**
     * 获取唯一设备id
     */
    private static String getDeviceId() {
        // Any exception from DataUtil is swallowed and turned into a null result. getChannel and
        // getPackageChannel follow the same rule.
        try {
            return DataUtil.getDeviceId();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 应用是否存在
     */
    private static boolean checkAppIsExist(String packageName) {
        return DataUtil.isAppInstalled(UnityPlayer.currentActivity.getApplicationContext(), packageName);
    }

    /**
     * 按包名打开应用
     */
    private static void openAppByPackageName(String packageName) {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and in that case nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 按url打开应用
     */
    private static void openAppByUrl(String url) {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
        // which is caught and printed here.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取渠道号
     */
    private static String getChannel() {
        try {
            return DataUtil.getChannel();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取应用商店渠道
     */
    private static String getPackageChannel() {
        try {
            return GlobalData.getPublishAppMarket();
        } catch (Exception e) {
        }
        return null;
    }

    private static void setWelcomeMessage(String welcomeMessage) {
        AllInSDKClient.setWelcomeMessage(welcomeMessage);
    }

    /**
     * 游戏付费上报
     */
    private static void monitorPaySuccess(String jsonData) {
        if (DEBUG) {
            Log.d(TAG, String.format("[Monitor] monitorPaySuccess. jsonData: %s", jsonData));
        }

        try {
            // Takes the same JSON format as pay and builds the PayModel through createPayInfo, so
            // the two calls share one key mapping. Parsing errors are printed and nothing is
            // reported.
            AllinActiveMonitorClient.onPaySuccess(createPayInfo(jsonData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean checkNetWorkPermission() {
        boolean available;
        ConnectivityManager cm = (ConnectivityManager) UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, available is false. C# then receives isRestricted true on
        // OnNetWorkPermissionCallback, and the method also returns false to the caller.
        if (cm.getActiveNetworkInfo() != null) {
            available = cm.getActiveNetworkInfo().isAvailable();
        } else {
            available = false;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("isRestricted", !available);
            UnityPlayer.UnitySendMessage("AllInAgent", "OnNetWorkPermissionCallback", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return available;
    }

    private static void openSettingURL() {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        // The settings page is opened from the application context, so the new-task flag is
        // required here as well.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UnityPlayer.currentActivity.getApplicationContext().startActivity(settingsIntent);
    }

    /**
     * Mutable state for one CDN download report. downloadedSize starts at 0 and error at null
     * until syncCDNReportTask and CDNReportTaskComplete change them.
     */
    private static class CDNReportTask {

        String id;
        String url;
        DownloadStatusType statusType;
        String error;
        int downloadedSize;
        int fileSize;

        CDNReportTask(String url, int fileSize) {
            // A random UUID keeps ids distinct even when two downloads use the same URL.
            this.id = UUID.randomUUID().toString();
            this.statusType = DownloadStatusType.DOWNLOADING;
            this.url = url;
            this.fileSize = fileSize;
        }
    }
}
