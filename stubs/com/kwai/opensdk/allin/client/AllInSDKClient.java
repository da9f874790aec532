// Stand-in for the SDK's main client: start, sign-in and account, real name, billing, features, logs and CDN reports.
package com.kwai.opensdk.allin.client;

import android.util.Log;
import android.widget.Toast;

import com.kwai.common.FeaturesListType;
import com.kwai.common.antiaddict.AllInRealNameListener;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.internal.download.model.DownloadResourceType;
import com.kwai.common.internal.download.model.DownloadStatusType;
import com.kwai.common.internal.log.ILog;
import com.kwai.common.internal.report.model.Report;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.user.AllInUserInfoListener;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.User;
import com.kwai.common.user.UserType;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;
import com.kwai.opensdk.kwaigame.client.feedback.AllInFeedBackClient;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AllInSDKClient {

    private static final String TAG = "AllInSDK";

    /**
     * The billing stand-in answers unpaid. Test code alone sets this, to see a paid order.
     */
    public static boolean paid;

    /**
     * The signed-in user, or null.
     */
    static User user;

    private static boolean initialized;
    private static boolean floatVisible = true;
    private static long lastUid = 10000;
    private static AllInUserListener accountListener;
    private static String welcomeMessage;

    public static void init(boolean debug, AllInInitListener listener, String loginServerUrl, int[] features) {
        if (loginServerUrl == null || loginServerUrl.isEmpty()) {
            listener.onError(-1, "no login server url");
            return;
        }
        initialized = true;
        Log.i(TAG, "init, login server " + loginServerUrl);
        listener.onSuccess(System.getProperty("allin.channel"));
    }

    public static void closeFloat() {
        floatVisible = false;
        Log.i(TAG, "float button visible: " + floatVisible);
    }

    public static void setWelcomeMessage(String message) {
        welcomeMessage = message;
    }

    public static void login(AllInUserListener listener) {
        login(listener, UserType.Login.ACCOUNT);
    }

    public static void login(AllInUserListener listener, UserType.Login type) {
        if (!initialized) {
            listener.onError(-1, "sdk not initialized");
            return;
        }
        accountListener = listener;
        listener.onSuccess(signIn(type));
    }

    public static void switchLogin() {
        switchLogin(UserType.Login.ACCOUNT);
    }

    public static void switchLogin(UserType.Login type) {
        if (accountListener == null) {
            Log.w(TAG, "switchLogin: no account was ever signed in");
            return;
        }
        accountListener.onSwitchAccount(signIn(type));
    }

    private static AccountModel signIn(UserType.Login type) {
        user = new User();
        user.uid = ++lastUid;
        user.ksOpenId = UUID.randomUUID().toString();
        user.anonymous = type == UserType.Login.VISITOR;
        if (welcomeMessage != null) {
            Toast.makeText(UnityPlayer.currentActivity, welcomeMessage, Toast.LENGTH_SHORT).show();
        }
        return new AccountModel(String.valueOf(user.uid), UUID.randomUUID().toString());
    }

    public static void bind() {
        if (accountListener == null) {
            Log.w(TAG, "bind: no account was ever signed in");
            return;
        }
        if (user == null || !user.anonymous) {
            accountListener.onBindResult(-1, new BindResult());
            return;
        }
        user.anonymous = false;
        accountListener.onBindResult(0, new BindResult());
    }

    public static void logoff(AllInUserListener listener) {
        if (user == null) {
            listener.onError(-1, "nobody signed in");
            return;
        }
        user = null;
        listener.onLogout();
    }

    public static void getUserInfo(AllInUserInfoListener listener) {
        listener.onResult(user);
    }

    public static void realNameRegister(AllInRealNameListener listener) {
        if (user == null) {
            listener.onError(-1, "nobody signed in");
            return;
        }
        user.certificated = true;
        user.adult = true;
        listener.onSuccess();
    }

    public static void pay(PayModel model, AllInPayListener listener) {
        Log.i(TAG, "pay order " + model);
        if (!paid) {
            listener.onError(-1, "not paid");
            return;
        }
        listener.finish(new PayResultModel(model.getProductId(), model.getProductName(), model.getExtension()));
    }

    public static void registerFeatures(FeaturesListType type, Map<String, String> params) {
        if (type == FeaturesListType.FEED_BACK) {
            AllInFeedBackClient.register(params);
        }
    }

    public static void printlnLog(ILog.LogLevel level, String text) {
        Log.println(Log.VERBOSE + level.ordinal(), TAG, text);
    }

    public static void onCDNResourceDownloadReport(String taskId, String url, String ip, String fileName,
                                                   DownloadStatusType status, String error, long costTime,
                                                   DownloadResourceType resourceType, int downloadedSize,
                                                   int totalSize, int fileSize, int retryCount, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        params.put("url", url);
        params.put("status", String.valueOf(status));
        params.put("error", error);
        params.put("downloadedSize", downloadedSize);
        params.put("totalSize", totalSize);
        params.put("fileSize", fileSize);
        Report.report("cdn_download", params);
    }
}
