/*
 * Runs AllInAgent's static methods through UnityHost.call the way Unity would, on a Robolectric
 * activity. It checks three outputs: messages logged under the tag Unity, lines logged under the
 * tag AllInSDK, and what Android records, such as started intents and toasts. Every test begins in
 * setUp, which installs a fresh activity as UnityPlayer.currentActivity and then calls init with
 * the switch on. Unity messages are read back as JSON by method name, and the last message of a
 * name wins, so a test that repeats a call checks the newest answer. Static switches such as
 * system properties, AllInSDKClient.paid and IsGaming are reset in finally blocks so no test leaks
 * them to another.
 */
package com.kwai.game.allinplugin;

import static com.kwai.game.allinplugin.UnityHost.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives AllInAgent as Unity does, and reads what Unity, the SDK's stand-ins and Android receive.
 */
@RunWith(RobolectricTestRunner.class)
public class AllInAgentTest {

    /**
     * This is an order in Unity's key names. money is a string holding a whole number;
     * payInfoMapsUnityKeysAndNeedsIntegerMoney swaps it for 12.5 to get a refusal.
     */
    private static final String PAY = "{\"money\":\"600\",\"productId\":\"p1\",\"productName\":\"Gems\",\"extension\":\"e1\","
            + "\"businessName\":\"Shop\",\"currencyType\":\"CNY\",\"thirdPartyTradeNo\":\"T9\",\"notifyUrl\":\"http://localhost/n\"}";
    /**
     * The first %s is a BANNER position with no defaults. The second is a REWARD_VIDEO position
     * listed under default, whose adChannel and videoId become the channel and slotId seen in the
     * ad callbacks.
     */
    private static final String ADS = "{\"ADs\":[{\"position\":\"%s\",\"adType\":\"BANNER\"}],\"default\":{\"ADs\":[{"
            + "\"adType\":\"REWARD_VIDEO\",\"position\":\"%s\",\"adChannel\":\"PANGOLIN\",\"appId\":\"a1\",\"videoId\":\"v1\"}]}}";

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The activity is set first, so init runs with it as UnityPlayer.currentActivity. Tests
        // that need a launch link call start again afterwards, which replaces the activity init
        // saw.
        start(new Intent(Intent.ACTION_MAIN));
        call("init", true, "http://localhost:8080");
    }

    private void start(Intent intent) {
        // Builds and resumes an activity with the given intent and makes it the one Unity code
        // reads. Scheme tests pass a VIEW intent, so its data is the launch link.
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    /** The message of the last call of that Unity method, or null. */
    private static String unity(String method) {
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The trailing space keeps a method name from matching a longer name that begins with
            // it.
            if (item.msg.startsWith("AllInAgent." + method + " ")) {
                // The prefix is method.length() + 12 characters: 11 for AllInAgent. and 1 for the
                // space. For OnPayCallback, which has 13 letters, the message starts at index 25.
                message = item.msg.substring(method.length() + 12);
            }
        }
        return message;
    }

    private static JSONObject json(String method) throws Exception {
        // Parses the newest message of that method. Where a test expects no message, it uses unity
        // with assertNull instead.
        return new JSONObject(unity(method));
    }

    /** What the SDK's stand-ins logged. */
    private static String sdk() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AllInSDK")) {
            // Each line gets a newline after it, so a test can match a line's end, as with "showAD
            // any\n".
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns. A check therefore sees only what the preceding
        // call started, and null once nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void initAnswersAndDebugLogsFollowTheSwitch() throws Exception {
        // init with the switch on must answer code 0, log push registration under the agent's
        // canonical class name, and keep the float button hidden.
        assertEquals(0, json("OnInitCallback").getInt("code"));
        String tag = AllInAgent.class.getCanonicalName();
        assertTrue(ShadowLog.getLogsForTag(tag).toString().contains("[push] 推送注册 onRegisterResult. pushName: allin isSuccess: true"));
        assertTrue(sdk().contains("float button visible: false"));

        // Clearing first keeps the first init's callback and logs out of the checks. The second
        // init, with the switch off and an empty string, must then answer a non-zero code and log
        // nothing under that tag.
        ShadowLog.clear();
        call("init", false, "");
        assertNotEquals(0, json("OnInitCallback").getInt("code"));
        assertTrue(ShadowLog.getLogsForTag(tag).isEmpty());
    }

    @Test
    public void loginAndGuestLoginSignIn() throws Exception {
        call("login");
        JSONObject login = json("OnLoginCallback");
        assertEquals(0, login.getInt("code"));
        assertNotNull(login.getString("token"));
        call("getUserInfo");
        // The userId from the login answer must come back as uid from getUserInfo.
        assertEquals(login.getString("userId"), json("OnGetUserInfoCallback").getString("uid"));
        assertFalse(json("OnGetUserInfoCallback").getBoolean("anonymous"));

        // A guest sign-in replaces the member, so the next user info is anonymous.
        call("guestLogin");
        call("getUserInfo");
        assertTrue(json("OnGetUserInfoCallback").getBoolean("anonymous"));
    }

    @Test
    public void switchAccountSignsInAnother() throws Exception {
        call("login");
        String first = json("OnLoginCallback").getString("userId");
        // Switching with true must sign in a different user, and the check after it expects that
        // user to be a guest.
        call("switchAccountLogin", true);
        assertEquals(0, json("OnLoginCallback").getInt("code"));
        assertNotEquals(first, json("OnLoginCallback").getString("userId"));
        call("getUserInfo");
        assertTrue(json("OnGetUserInfoCallback").getBoolean("anonymous"));
    }

    @Test
    public void bindAccountMakesTheGuestAMember() throws Exception {
        call("guestLogin");
        // bindAccount on a guest must leave the signed-in user non-anonymous.
        call("bindAccount");
        call("getUserInfo");
        assertFalse(json("OnGetUserInfoCallback").getBoolean("anonymous"));
    }

    @Test
    public void logoutSignsOutAndFailsWithNobodySignedIn() throws Exception {
        call("login");
        call("logout");
        assertEquals(0, json("OnLogoutCallback").getInt("code"));
        // A second logout, with nobody signed in, must answer a non-zero code.
        call("logout");
        assertNotEquals(0, json("OnLogoutCallback").getInt("code"));
    }

    @Test
    public void userInfoHasCodeMinusOneWithNobodySignedIn() throws Exception {
        call("login");
        call("logout");
        call("getUserInfo");
        // Without a signed-in user, getUserInfo answers code -1 instead of a user.
        assertEquals(-1, json("OnGetUserInfoCallback").getInt("code"));
    }

    @Test
    public void realNameRegistrationCertifiesTheUser() throws Exception {
        call("login");
        call("showRealNameRegisterPanel");
        assertEquals(0, json("OnRealNameRegisterCallback").getInt("code"));
        call("getUserInfo");
        assertTrue(json("OnGetUserInfoCallback").getBoolean("certificated"));
    }

    @Test
    public void antiAddictForcesOutAMinorOnlyWhileGaming() throws Exception {
        call("initAntiAddict");
        // Custom UI is turned on before sign-in. With the game not in play, the sync must answer
        // status 1 without forcing a logout.
        call("enableCustomUI", true);
        call("login");
        call("syncAntiAddictStatus");
        assertEquals(1, json("OnSyncAntiAddictStatus").getInt("status"));
        assertNull(unity("OnForceLogoutCallback"));

        // IsGaming is a static field of AllInAgent, set by reflection as Unity's SetStatic would.
        // The finally block puts it back so later tests do not run with the game in play.
        UnityHost.field("IsGaming").set(null, true);
        try {
            call("syncAntiAddictStatus");
        } finally {
            UnityHost.field("IsGaming").set(null, false);
        }
        // Only the sync made while gaming must send OnForceLogoutCallback.
        assertNotNull(unity("OnForceLogoutCallback"));
    }

    @Test
    public void payUnpaidAnswersAnError() throws Exception {
        call("pay", PAY);
        // With AllInAgent's SDK client left unpaid, payment must fail with a non-zero code.
        assertNotEquals(0, json("OnPayCallback").getInt("code"));
    }

    @Test
    public void payPaidAnswersTheProduct() throws Exception {
        // paid makes the payment succeed. It is reset in finally so the other pay tests still see
        // an unpaid client.
        AllInSDKClient.paid = true;
        try {
            call("pay", PAY);
        } finally {
            AllInSDKClient.paid = false;
        }
        JSONObject pay = json("OnPayCallback");
        assertEquals(0, pay.getInt("code"));
        // The answer names the product key productID, not Unity's productId.
        assertEquals("p1", pay.getString("productID"));
        assertEquals("Gems", pay.getString("productName"));
        assertEquals("e1", pay.getString("extension"));
    }

    @Test
    public void payInfoMapsUnityKeysAndNeedsIntegerMoney() throws Exception {
        call("pay", PAY);
        String order = sdk();
        // Each Unity key must arrive under the SDK's name: money as price, businessName as
        // merchantName, currencyType as coinName, thirdPartyTradeNo as orderId, and notifyUrl as
        // payNotifyUrl.
        for (String field : new String[]{"price=600", "merchantName=Shop", "coinName=CNY", "orderId=T9",
                "payNotifyUrl=http://localhost/n"}) {
            assertTrue(field, order.contains(field));
        }
        // Clearing drops the first order's error callback. The null below then proves that neither
        // a fractional money value nor an order missing its other keys gets any answer.
        ShadowLog.clear();
        call("pay", PAY.replace("\"600\"", "\"12.5\""));
        call("pay", "{\"productId\":\"p1\"}");
        assertNull(unity("OnPayCallback"));
    }

    @Test
    public void monitorPaySuccessReportsThePayment() {
        call("monitorPaySuccess", PAY);
        assertTrue(sdk().contains("report pay_success"));
        assertTrue(sdk().contains("\"orderId\":\"T9\""));
        // Unlike in the pay order, the report carries price as a JSON number, 600 without quotes.
        assertTrue(sdk().contains("\"price\":600"));
    }

    @Test
    public void reportTaskEventReportsTextWithTheUserId() throws Exception {
        call("setUserId", "u1");
        // Values of any JSON type must be reported as strings: 3 becomes "3" and true becomes
        // "true". The id from setUserId goes with the report.
        call("reportTaskEvent", "level_up", "{\"level\":3,\"vip\":true}");
        assertTrue(sdk().contains("report level_up"));
        assertTrue(sdk().contains("\"level\":\"3\""));
        assertTrue(sdk().contains("\"vip\":\"true\""));
        assertTrue(sdk().contains("userId: u1"));

        ShadowLog.clear();
        // Unparsable JSON must report nothing at all. The clear before it makes the empty log a
        // real check.
        call("reportTaskEvent", "broken", "{level");
        assertEquals("", sdk());
    }

    @Test
    public void cdnTaskReportsEachStep() throws Exception {
        // The returned id keys the later steps, and creating the task already reports DOWNLOADING.
        String id = (String) call("generateCDNReportTask", "http://localhost/a.bin", 100);
        assertTrue(sdk().contains("\"status\":\"DOWNLOADING\""));
        assertTrue((Boolean) call("syncCDNReportTask", id, 40));
        assertTrue(sdk().contains("\"downloadedSize\":40"));
        // An empty error string means success and gives FINISHED.
        assertTrue((Boolean) call("CDNReportTaskComplete", id, ""));
        assertTrue(sdk().contains("\"status\":\"FINISHED\""));
    }

    @Test
    public void cdnUnknownOrDoneTasksAreRefusedAndErrorsFail() throws Exception {
        // Ids that were never generated are refused with false, not an exception.
        assertFalse((Boolean) call("syncCDNReportTask", "nope", 1));
        assertFalse((Boolean) call("CDNReportTaskComplete", "nope", ""));
        String id = (String) call("generateCDNReportTask", "http://localhost/b.bin", 10);
        // A non-empty error still returns true but reports FAILED with that error. After
        // completion the task is refused, so both later calls return false.
        assertTrue((Boolean) call("CDNReportTaskComplete", id, "timeout"));
        assertTrue(sdk().contains("\"status\":\"FAILED\""));
        assertTrue(sdk().contains("\"error\":\"timeout\""));
        assertFalse((Boolean) call("syncCDNReportTask", id, 1));
        assertFalse((Boolean) call("CDNReportTaskComplete", id, ""));
    }

    @Test
    public void feedbackAnswersOpensAndLogs() throws Exception {
        call("initFeedback", "u7");
        // Feedback starts out reported as unavailable, yet showFeedbackPage with valid JSON must
        // still open for the user given to initFeedback and return true.
        assertEquals("false", json("OnFeedbackCallback").getString("available"));
        assertTrue((Boolean) call("showFeedbackPage", "{\"topic\":\"pay\"}"));
        assertTrue(sdk().contains("feedback page of user u7"));
        // The level name picks the Android log priority. WARN must log at Log.WARN under AllInSDK,
        // with the text alone, as the newest line of that tag.
        call("printFeedbackLog", "WARN", "disk low");
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("AllInSDK").get(ShadowLog.getLogsForTag("AllInSDK").size() - 1);
        assertEquals(Log.WARN, last.type);
        assertEquals("disk low", last.msg);
    }

    @Test
    public void feedbackRefusesBadInput() throws Exception {
        call("initFeedback", "u7");
        // A page argument that is not JSON returns false. An unknown level name throws
        // IllegalArgumentException through call, which rethrows the method's own runtime exception
        // unwrapped.
        assertFalse((Boolean) call("showFeedbackPage", "not json"));
        assertThrows(IllegalArgumentException.class, () -> call("printFeedbackLog", "LOUD", "x"));
    }

    @Test
    public void abTestGivesKeysAndValues() throws Exception {
        // Each property allin.ab.KEY becomes an AB key, so color is reported here. Clearing it in
        // finally keeps AB testing off for other tests.
        System.setProperty("allin.ab.color", "red");
        try {
            call("initABTest");
            assertEquals("color", json("OnABTestConfigChange").getJSONArray("keys").getString(0));
            assertTrue((Boolean) call("isABTestEnable"));
            assertEquals("red", call("getABTestConfigValue", "color"));
            // A key with no value comes back as the four-letter text "null", not a Java null.
            assertEquals("null", call("getABTestConfigValue", "size"));
        } finally {
            System.clearProperty("allin.ab.color");
        }
    }

    @Test
    public void schemeOfTheLaunchLinkReachesUnity() throws Exception {
        // The launch link is set on a new activity after setUp, and initScheme reads it. The host
        // home is dropped from the path, and each query value arrives as a string.
        start(view("mygame://home/gameCenter?from=push&level=3"));
        call("initScheme", "{\"Schemes\":[\"mygame\",\"other\"]}");
        JSONObject scheme = json("OnSchemeCallback");
        assertEquals("mygame", scheme.getString("scheme"));
        assertEquals("/gameCenter", scheme.getString("path"));
        assertEquals("3", scheme.getJSONObject("params").getString("level"));
        assertEquals("push", scheme.getJSONObject("params").getString("from"));
    }

    @Test
    public void schemeNotRegisteredGivesNoCallback() {
        start(view("unknown://home/gameCenter?from=push"));
        // A launch scheme missing from Schemes must send no OnSchemeCallback at all.
        call("initScheme", "{\"Schemes\":[\"mygame\"]}");
        assertNull(unity("OnSchemeCallback"));
    }

    @Test
    public void springFestivalRunsTasksOfItsLinks() {
        start(view("mygame://home/gameCenter?task=t1"));
        // The launch link's task is reported at init and a later intent of the same scheme through
        // onNewIntent. An intent of another scheme is not reported at all.
        call("initSpringFestival", "mygame");
        assertTrue(sdk().contains("report sf_task {\"task\":\"t1\"}"));
        call("onNewIntent", view("mygame://home/gameCenter?task=t2"));
        assertTrue(sdk().contains("{\"task\":\"t2\"}"));
        call("onNewIntent", view("other://home/gameCenter?task=t3"));
        assertFalse(sdk().contains("t3"));
    }

    @Test
    public void switchGameAndLiveOpenThem() {
        call("switchGame", "g42");
        // switchLive takes a numeric room id and the app it opens in.
        call("switchLive", 9, "kwai");
        assertTrue(sdk().contains("open game g42"));
        assertTrue(sdk().contains("open live room 9 in kwai"));
    }

    @Test
    public void adPlaysThroughAndReports() throws Exception {
        // Position banner1 gets no defaults and reward1 gets the REWARD_VIDEO defaults, so showing
        // reward1 in scene level1 runs the whole reward flow.
        call("initAD", String.format(ADS, "banner1", "reward1"));
        call("showAD", "reward1", "level1");
        JSONObject load = json("OnAdLoadCallback");
        assertEquals(0, load.getInt("code"));
        // adType 3 is REWARD_VIDEO, and the channel is the PANGOLIN default mapped to its
        // lowercase Unity name. slotId is the videoId v1 from the config.
        assertEquals(3, load.getInt("adType"));
        assertEquals("bytedance", load.getString("channel"));
        assertEquals("v1", json("OnAdShowCallback").getString("slotId"));
        assertEquals(0, json("OnAdRewardCallback").getInt("code"));
        assertEquals("v1", json("OnAdCloseCallback").getString("slotId"));
        assertEquals(0, json("OnAdCompletionCallback").getInt("code"));

        // The button report takes the type's name and must send its number, 3.
        call("reportAdButtonShow", "REWARD_VIDEO", "level1", "reward1");
        call("reportAdRewardComplete");
        assertTrue(sdk().contains("report ad_button_show"));
        assertTrue(sdk().contains("\"adType\":3"));
        assertTrue(sdk().contains("report ad_reward_complete"));
    }

    @Test
    public void adTypeAndChannelNamesMap() throws Exception {
        String[] types = {"BANNER", "INTERACTION", "VIDEO", "REWARD_VIDEO", "SPLASH"};
        for (int i = 0; i < types.length; i++) {
            // Types map by their order, capped at 3: BANNER 0, INTERACTION 1, VIDEO 2,
            // REWARD_VIDEO 3, and SPLASH, at index 4, also 3.
            assertEquals(Math.min(i, 3), call("getAdType", types[i]));
        }
        // An unknown channel name such as OTHER falls back to the same name as KWAI.
        String[][] channels = {{"KWAI", "kwai"}, {"PANGOLIN", "bytedance"}, {"GDT", "gdt"}, {"SIGMOB", "sigmob"},
                {"OTHER", "kwai"}};
        for (String[] channel : channels) {
            assertEquals(channel[1], call("getAdChannel", channel[0]));
        }
    }

    @Test
    public void adSetupSkipsDefaultsInParasiticGameAndNeedsDefaultOtherwise() throws Exception {
        // The parasitic setting only needs to hold while initAD runs, so it is cleared right
        // after. In that mode the default reward position is not set up and fails, while the
        // listed banner plays.
        System.setProperty("allin.parasitic", "true");
        try {
            call("initAD", String.format(ADS, "parasitic_banner", "parasitic_reward"));
        } finally {
            System.clearProperty("allin.parasitic");
        }
        call("showAD", "parasitic_reward", "s");
        assertNotEquals(0, json("OnAdLoadCallback").getInt("code"));
        call("showAD", "parasitic_banner", "s");
        assertEquals(0, json("OnAdLoadCallback").getInt("code"));

        // Outside parasitic mode, a config lacking a default section must leave even its listed
        // banner failing.
        call("initAD", "{\"ADs\":[{\"position\":\"lonely_banner\",\"adType\":\"BANNER\"}]}");
        call("showAD", "lonely_banner", "s");
        assertNotEquals(0, json("OnAdLoadCallback").getInt("code"));
    }

    @Test
    public void adWithEmptySceneTakesTheOverloadWithoutScene() throws Exception {
        // An empty scene must choose the showAD form without a scene. The log line then ends right
        // after the position, and no line mentions a scene.
        call("showAD", "any", "");
        assertTrue(sdk().contains("showAD any\n"));
        assertFalse(sdk().contains("in scene"));
    }

    @Test
    public void sensitiveWordsFoundInContent() throws Exception {
        // Only listed words found in the content come back: bad is in it, ugly is not.
        call("checkSensitiveWord", "you are bad", "[\"bad\",\"ugly\"]");
        JSONObject result = json("OnCheckSensitiveWordCallback");
        assertEquals(0, result.getInt("code"));
        assertEquals("[\"bad\"]", result.getJSONArray("words").toString());
    }

    @Test
    public void sensitiveWordsEmptyChecksNoneAndNonArrayGivesNoCallback() throws Exception {
        // An empty word list checks nothing and answers an empty array. A list that is not a JSON
        // array answers nothing, and the clear between keeps the first answer out.
        call("checkSensitiveWord", "you are bad", "");
        assertEquals(0, json("OnCheckSensitiveWordCallback").getJSONArray("words").length());
        ShadowLog.clear();
        call("checkSensitiveWord", "you are bad", "bad");
        assertNull(unity("OnCheckSensitiveWordCallback"));
    }

    @Test
    public void notificationsCheckedAndSettingsOpened() {
        // Notifications start enabled, so the first check is true; disabling them through the
        // NotificationManager shadow flips it.
        assertTrue((Boolean) call("checkNotificationLimit"));
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertFalse((Boolean) call("checkNotificationLimit"));
        call("jumpToNotificationSettings");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void deviceIdIsStableAndChannelsComeFromSettings() {
        // The channel comes from allin.channel and the package channel from allin.market, and both
        // are cleared in finally. The device id only has to be non-null and equal across calls.
        System.setProperty("allin.channel", "c9");
        System.setProperty("allin.market", "m3");
        try {
            assertEquals("c9", call("getChannel"));
            assertEquals("m3", call("getPackageChannel"));
        } finally {
            System.clearProperty("allin.channel");
            System.clearProperty("allin.market");
        }
        assertNotNull(call("getDeviceId"));
        assertEquals(call("getDeviceId"), call("getDeviceId"));
    }

    @Test
    public void otherAppsAreFoundAndOpened() {
        // checkAppIsExist needs an installed package, and opening by package name needs a launcher
        // activity that resolves for that package, so both are registered here.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.game";
        packages.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.other.game";
        launcher.activityInfo.name = "com.other.game.Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.other.game"), launcher);

        assertTrue((Boolean) call("checkAppIsExist", "com.other.game"));
        assertFalse((Boolean) call("checkAppIsExist", "com.missing.game"));
        call("openAppByPackageName", "com.other.game");
        assertEquals("com.other.game", nextStarted().getComponent().getPackageName());
        // Opening by URL must start an intent whose data is that URL.
        call("openAppByUrl", "https://localhost/game");
        assertEquals("https://localhost/game", nextStarted().getDataString());
        // A missing package must start nothing, leaving the queue of started activities empty.
        call("openAppByPackageName", "com.missing.game");
        assertNull(nextStarted());
    }

    @Test
    public void welcomeMessageShowsAtTheNextSignIn() {
        // The welcome text is held until the next sign-in and shown then as a toast.
        call("setWelcomeMessage", "Welcome back");
        call("login");
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkAnswersByMessageAndReturn() throws Exception {
        // Network state is answered twice: as the return value and as OnNetWorkPermissionCallback,
        // where isRestricted is the inverse of the return.
        assertTrue((Boolean) call("checkNetWorkPermission"));
        assertFalse(json("OnNetWorkPermissionCallback").getBoolean("isRestricted"));
        // With no active network, the answer flips to restricted and the return to false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse((Boolean) call("checkNetWorkPermission"));
        assertTrue(json("OnNetWorkPermissionCallback").getBoolean("isRestricted"));
        call("openSettingURL");
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, nextStarted().getAction());
    }
}
