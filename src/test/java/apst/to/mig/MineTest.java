/*
 * Robolectric tests that start the app's main screen through AppHost, open the Mine tab and drive
 * its rows and the screens behind them: personal information, safe settings, nickname, login name,
 * password and language. Each step taps a view, then checks the started intents, dialogs, toasts,
 * the account record AppHost exposes and the local Realm copy. Every test starts from
 * AppHost.reset and ends with AppHost.finish, so account changes and the login token do not carry
 * over. Small helpers wrap the repeated moves: waiting before a tap, taking the activity a tap
 * started, picking a dialog entry, and running the image picker and feeding its result back.
 */
package apst.to.mig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.ChageNickNameActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.CooperationActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.InstallationSuppliersActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.LoginActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.MainActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.PersonalInformationActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPacketDynamicNewActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.ChangeLanguageActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.ChangeLoginNameActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.ChangePasswordsActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.SafeSettingActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MineFragment;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;

/** The Mine tab and the personal settings, driven from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The main screen built in setUp; tests start their taps here and, after a log-out or language
     * switch, check that it is finishing.
     */
    private MainActivity main;
    /**
     * The account AppHost reports as logged in; tests read its fields after the app's requests to
     * see what the server stored, polling where the request is asynchronous.
     */
    private Accounts.User user;

    @Before
    public void setUp() throws Exception {
        // Reset comes before the main screen is built, so every test sees the same starting
        // account, with empty avatar and password pass123.
        AppHost.reset();
        main = (MainActivity) AppHost.mainScreen();
        user = AppHost.user();
        // setUp ends on the Mine tab with the account loaded, so each test can tap Mine-tab views
        // at once.
        mineTab();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    /** Opens the Mine tab and waits for the user's information. */
    private void mineTab() throws Exception {
        AppHost.tab(main, R.string.tab_mine);
        // The tab counts as ready only when tv_id shows the account's mobile; the other fields are
        // asserted only after this.
        AppHost.until(() -> text(main, R.id.tv_id).equals(user.mobile));
    }

    private static String text(Activity activity, int id) {
        // The cast needs the id to be a TextView in this activity; an id outside its views gives
        // null and a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view of the screen, as long after the last tap as the click guard wants. */
    private static void tap(Activity activity, int id) {
        // Letting 1000 ms pass first keeps consecutive taps within one test at least that far
        // apart.
        AppHost.run(1000);
        AppHost.tap(activity, id);
    }

    private Activity open(Activity from, int id) throws Exception {
        tap(from, id);
        // Only for taps that start an activity: next returns the activity started from the given
        // one.
        return AppHost.next(from);
    }

    private static void chooseInDialog(int position) {
        // getLatestDialog is the most recently shown dialog, so the tap that opens it must come
        // right before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.select_dialog_list);
        // A fresh row view is built from the adapter for the click; the position doubles as the
        // id, and position 1 is the entry the avatar tests follow into the picture picker.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Puts a picture into the device's Pictures folder. */
    private static File picture() throws Exception {
        // mkdirs returns false when the folder already exists; that result is ignored, only the
        // folder's presence matters.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "avatar.jpg");
        // A 120 by 120 solid red bitmap saved as a quality-90 JPEG; its bytes matter only in that
        // the uploaded copy must match them later.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Closing the stream here makes the file complete before the picker reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** In the picker the screen opened, picks the first picture and hands the result back. */
    private static File pickPicture(Activity from) throws Exception {
        // The file must exist before the picker activity is created and lists the folder.
        picture();
        // The user lets the picker read the pictures.
        shadowOf(from.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Peeking leaves the request queued so AppHost.next can still start the picker; the intent
        // is kept to route the result back.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = AppHost.next(from);
        assertEquals(ImageGridActivity.class, picker.getClass());
        GridView grid = AppHost.find(picker.getWindow().getDecorView(), GridView.class);
        // The grid is clicked at position 1; which file was picked is read back from the result
        // below rather than assumed.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // The picker finishing shows that this single click completed the selection.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result code and intent are handed to the caller's onActivityResult
        // explicitly.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), result);
        @SuppressWarnings("unchecked")
        java.util.List<com.lzy.imagepicker.bean.ImageItem> items = (java.util.List<com.lzy.imagepicker.bean.ImageItem>)
                result.getSerializableExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS);
        // The path of the first returned item, so callers compare with what the picker actually
        // returned.
        return new File(items.get(0).path);
    }

    /**
     * A blocking OkHttp GET that fails the test unless the status is 200 and returns the whole
     * body.
     */
    private static byte[] get(String url) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    @Test
    public void theMineTabShowsTheUserFromTheServer() throws Exception {
        // rl_all being visible shows the logged-in layout of the tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_all).getVisibility());
        assertEquals(user.mobile, text(main, R.id.tv_id));
        // tv_AllMoney holds the received count as plain integer text, e.g. 3 shows as "3".
        assertEquals(String.valueOf(user.receivedCount), text(main, R.id.tv_AllMoney));
        assertEquals("0", text(main, R.id.qiang));
    }

    @Test
    public void theMarketAndTheLiveRoomOpenTheConfiguredPages() throws Exception {
        tap(main, R.id.rlmoney);
        // The market link's intent may arrive later than the tap, so it is awaited; the live-room
        // intent after it is read at once.
        AppHost.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent market = shadowOf(main).getNextStartedActivity();
        // An ACTION_VIEW intent with a URL as data, not an app screen.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://market.example/", market.getDataString());
        tap(main, R.id.rlred);
        assertEquals("https://live.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theAvatarChosenOnTheMineTabIsStoredByTheServer() throws Exception {
        // The Mine tab's picture (the home map's tab has a view of that id too).
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                // The same 1000 ms pause as tap, since this click bypasses that helper.
                AppHost.run(1000);
                tab.getView().findViewById(R.id.iv_image).performClick();
            }
        }
        chooseInDialog(1);
        File chosen = pickPicture(main);
        // The avatar starts empty and is filled once the server has stored the upload.
        AppHost.until(() -> !user.avatar.isEmpty());
        // The server serves back exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), get(user.avatar));
        // The toast comes after the server's reply, so it is polled last.
        AppHost.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        Activity service = open(main, R.id.customer_service);
        assertEquals(CustomerServiceActivity.class, service.getClass());
        // The back arrow finishes the customer service screen, leaving the main screen for the
        // next taps.
        tap(service, R.id.rel_left_finish);
        assertTrue(service.isFinishing());

        tap(main, R.id.rlinvalit);
        // getNextStartedActivity only reads the intent, so this screen is never created; class
        // names are compared.
        assertEquals(RedPacketDynamicNewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main, R.id.rel_setting);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SafeSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The safe settings receive the current nickname in the nickName extra.
        assertEquals(user.nickname, settings.getStringExtra("nickName"));

        assertEquals(CooperationActivity.class, open(main, R.id.rlhezuo).getClass());
        assertEquals(CustomerServiceActivity.class, open(main, R.id.rllianxi).getClass());
        assertEquals(InstallationSuppliersActivity.class, open(main, R.id.vendor_check_in).getClass());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() throws Exception {
        Activity login = logOut();
        assertEquals(LoginActivity.class, login.getClass());
        // Logging out stores an empty login token.
        assertEquals("", SPUtils.getInstance().getLoginToken());
        // The login screen stays: it does not go on to the main screen by itself.
        AppHost.run(500);
        // 500 ms later nothing has been started from the login screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // The mobile field is prefilled with the account's mobile.
        assertEquals(user.mobile, text(login, R.id.ed_mobile));
    }

    @Test
    public void loggingOutOfThePersonalInformationClosesTheMainScreen() throws Exception {
        Activity personal = open(main, R.id.img_setting);
        tap(personal, R.id.logout);
        // custom_dialog_yes confirms the log-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes).performClick();
        // Both the personal screen and the main screen finish, leaving only the login screen.
        assertEquals(LoginActivity.class, AppHost.next(personal).getClass());
        assertTrue(personal.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNicknameIsChangedInThePersonalInformation() throws Exception {
        Activity personal = open(main, R.id.img_setting);
        assertEquals(PersonalInformationActivity.class, personal.getClass());
        // The personal screen loads the nickname asynchronously, so it is polled.
        AppHost.until(() -> text(personal, R.id.nickname).equals(user.nickname));
        // The mobile is bound already: its row opens no binding.
        tap(personal, R.id.rl_bind);
        assertNull(shadowOf(personal).getNextStartedActivity());

        tap(personal, R.id.rlnickname);
        // Peeked before the screen is created, as in pickPicture, to deliver its result later.
        Intent request = shadowOf(personal).peekNextStartedActivityForResult().intent;
        Activity change = AppHost.next(personal);
        assertEquals(ChageNickNameActivity.class, change.getClass());
        assertEquals(user.nickname, text(change, R.id.ed_nickname));
        AppHost.type(change, R.id.ed_nickname, "小蓝");
        tap(change, R.id.tv_ok);
        AppHost.until(change::isFinishing);
        // The nickname screen's result is delivered to the personal screen explicitly.
        shadowOf(personal).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        // The new name appears in three places: the personal screen, the account record and the
        // Realm entry with id 1.
        assertEquals("小蓝", text(personal, R.id.nickname));
        assertEquals("小蓝", user.nickname);
        assertEquals("小蓝", RealmHelper.getRealmHelper(main).queryRealmDataById("1").getNickName());
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        Activity personal = open(main, R.id.img_setting);
        Activity change = open(personal, R.id.rlnickname);
        String before = user.nickname;
        // Two spaces count as empty: the screen shows the input prompt toast instead of sending.
        AppHost.type(change, R.id.ed_nickname, "  ");
        tap(change, R.id.tv_ok);
        assertEquals(change.getString(R.string.mine_input_nickname), ShadowToast.getTextOfLatestToast());
        // After 500 ms the screen is still open and the account's nickname is unchanged.
        AppHost.run(500);
        assertTrue(!change.isFinishing());
        assertEquals(before, user.nickname);
    }

    @Test
    public void theAvatarOfThePersonalInformationGoesThroughOss() throws Exception {
        Activity personal = open(main, R.id.img_setting);
        tap(personal, R.id.rlphoto);
        chooseInDialog(1);
        pickPicture(personal);
        AppHost.until(() -> !user.avatar.isEmpty());
        String url = user.avatar;
        // Uploads from the personal screen land under the server's /wallet-imgs/images/ path; the
        // URL is the assertion message on failure.
        assertTrue(url, url.startsWith(AppHost.server().url() + "/wallet-imgs/images/"));
        assertTrue(get(url).length > 0);
        // The account looked up by mobile holds the same URL, so the record and the server agree.
        assertEquals(url, AppHost.server().accounts.byMobile(user.mobile).avatar);
    }

    @Test
    public void theLoginNameIsChangedInTheSafeSettings() throws Exception {
        Activity settings = open(main, R.id.rel_setting);
        Activity change = open(settings, R.id.rl_change_name);
        assertEquals(ChangeLoginNameActivity.class, change.getClass());
        // The login-name screen shows, and changes, the account's nickname field.
        assertEquals(user.nickname, text(change, R.id.tv_wallet_Name));
        AppHost.type(change, R.id.ed_walletName, "阿明");
        tap(change, R.id.tv_ok);
        AppHost.until(change::isFinishing);
        assertEquals("阿明", user.nickname);
        RealmHelper realm = RealmHelper.getRealmHelper(main);
        // The Realm copy is updated asynchronously, so it is polled.
        AppHost.until(() -> "阿明".equals(realm.queryRealmDataById("1").getNickName()));
        // The Mine tab hears of it and passes the new name on to the settings.
        AppHost.until(() -> {
            tap(main, R.id.rel_setting);
            return "阿明".equals(shadowOf(main).getNextStartedActivity().getStringExtra("nickName"));
        });
    }

    /**
     * Opens the change-password screen, requests an SMS code and fills old, new and confirmed
     * passwords, leaving the code field and the OK tap to the caller.
     */
    private Activity changePasswords() throws Exception {
        Activity settings = open(main, R.id.rel_setting);
        Activity change = open(settings, R.id.rl_change_paw);
        assertEquals(ChangePasswordsActivity.class, change.getClass());
        assertEquals(user.mobile, text(change, R.id.tv_phone));
        tap(change, R.id.get_code);
        // The server records the code under the purpose forget_pwd; the wait ends once it exists.
        AppHost.until(() -> AppHost.server().accounts.smsCode(user.mobile, "forget_pwd") != null);
        AppHost.type(change, R.id.ed_old_paw, "pass123");
        AppHost.type(change, R.id.ed_new_paw, "next456");
        AppHost.type(change, R.id.ed_sureNew_paw, "next456");
        return change;
    }

    private Activity logOut() throws Exception {
        tap(main, R.id.ll_loginout);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_yes).performClick();
        // The main screen finishes as soon as the log-out is confirmed.
        assertTrue(main.isFinishing());
        return AppHost.next(main);
    }

    @Test
    public void thePasswordIsChangedWithTheSmsCodeThenWorksAtLogin() throws Exception {
        Activity change = changePasswords();
        // The real code, read from the server's records.
        AppHost.type(change, R.id.ed_setYan, AppHost.server().accounts.smsCode(user.mobile, "forget_pwd"));
        tap(change, R.id.tv_ok);
        AppHost.until(change::isFinishing);
        // A direct login with the old password is now refused with the server's error message.
        assertTrue(AppHost.post("/user/login", "mobile", user.mobile, "password", "pass123").contains("密码错误"));

        Activity login = logOut();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(MainActivity.class, AppHost.logIn(login, "next456").getClass());
        // Logging in with the new password yields the same account.
        assertEquals(user, AppHost.user());
    }

    @Test
    public void aWrongSmsCodeLeavesThePassword() throws Exception {
        Activity change = changePasswords();
        String code = AppHost.server().accounts.smsCode(user.mobile, "forget_pwd");
        // A code certain to differ from the real one: if the real code is 000000, 111111 is typed,
        // otherwise 000000.
        AppHost.type(change, R.id.ed_setYan, "000000".equals(code) ? "111111" : "000000");
        tap(change, R.id.tv_ok);
        AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());
        // The account still has its starting password.
        assertEquals("pass123", user.password);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void switchingToEnglishRestartsTheMainScreenInEnglish() throws Exception {
        Activity settings = open(main, R.id.rel_setting);
        Activity language = open(settings, R.id.rl_change_language);
        assertEquals(ChangeLanguageActivity.class, language.getClass());
        // The safe settings chose Traditional Chinese.
        assertEquals("多語言", text(language, R.id.tv_title));
        // The marker beside the Chinese row is shown.
        assertEquals(View.VISIBLE, language.findViewById(R.id.img_China).getVisibility());

        tap(language, R.id.rl_English);
        // Choosing English finishes both the language screen and the old main screen and starts a
        // new main screen.
        assertTrue(language.isFinishing());
        assertTrue(main.isFinishing());
        Activity restarted = AppHost.next(language);
        assertEquals(MainActivity.class, restarted.getClass());
        assertTrue(!restarted.isFinishing());
        RadioGroup tabs = (RadioGroup) restarted.findViewById(R.id.main_tabs);
        boolean mine = false;
        // Any tab labelled Mine passes; the tabs' order is not assumed.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            mine |= "Mine".equals(((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(mine);
        // Strings resolved through the restarted activity are English.
        assertEquals("Security settings", restarted.getString(R.string.me_safe_setting));
        // The app's own messages, on a phone set to Simplified Chinese, are in English too.
        AppHost.type(restarted, R.id.edit_tcpClientSend, " ");
        // AppHost.tap is called directly here, without tap's 1000 ms wait.
        AppHost.tap(restarted, R.id.btn_tcpClientSend);
        assertEquals("Enter the content", ShadowToast.getTextOfLatestToast());
    }
}
