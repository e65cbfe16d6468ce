package apst.to.mig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import apst.to.mig.android_orderedmore2_apst.realm.RealmData;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.AgreementActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.LoginActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.MainActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.ForgetLoginPawActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric tests of the account screens: logging in, automatic login on the next launch,
 * registering with an SMS code, resetting the password, the agreement and WeChat login. setUp
 * resets AppHost and opens the screen that follows launch, which is the login screen. Accounts
 * come from AppHost.signUp or are created through the register screen, and the tests check their
 * results against the server accounts that AppHost.server() exposes. tearDown finishes the app
 * after every test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static, so its value carries over between tests and every call to newMobile returns a number
     * that has not been used in this run.
     */
    private static int next = 1000;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // Every test starts on the login screen opened by launch; later launches in the same test
        // reuse the stored session.
        login = AppHost.next(AppHost.launch());
    }

    @After
    public void tearDown() throws Exception {
        AppHost.finish();
    }

    private static String newMobile() {
        // The first call returns "13800001000", which is 11 digits; numbers stay 11 digits while
        // next is below 10000.
        return "1380000" + (next++);
    }

    private Activity logIn(String mobile, String password) throws Exception {
        AppHost.type(login, R.id.ed_mobile, mobile);
        AppHost.type(login, R.id.ed_paw, password);
        AppHost.tap(login, R.id.tv_login);
        // Clears toasts only after the tap, so the wait below is satisfied only by a screen being
        // started or by a toast that appears later, such as the server's error message.
        ShadowToast.reset();
        AppHost.until(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // The failing-login tests expect null here when the login screen started nothing.
        return AppHost.next(login);
    }

    @Test
    public void logInWithMobileAndPasswordReachesTheMainScreen() throws Exception {
        String mobile = AppHost.signUp(newMobile(), "secret1");
        Activity main = logIn(mobile, "secret1");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(mobile, SPUtils.getInstance().getMobile());
        // The user AppHost.user() reports must be the same server account that is registered for
        // the mobile number.
        assertEquals(AppHost.server().accounts.byMobile(mobile),
                AppHost.user());
        RealmHelper realm = RealmHelper.getRealmHelper(main);
        // The row with id "1" may be written after the main screen opens, so the test waits for it
        // before reading it.
        AppHost.until(() -> realm.queryRealmDataById("1") != null);
        RealmData user = realm.queryRealmDataById("1");
        assertEquals(mobile, user.getMobile());
        // For "13800001000", substring(7) is "1000", so the expected nickname is "user1000".
        assertEquals("user" + mobile.substring(7), user.getNickName());
    }

    @Test
    public void thePasswordDialogLogsInToo() throws Exception {
        String mobile = AppHost.signUp(newMobile(), "secret2");
        AppHost.tap(login, R.id.password);
        // The password button opens a dialog with its own mobile and password fields and its own
        // login button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.moble)).setText(mobile);
        ((android.widget.EditText) dialog.findViewById(R.id.password)).setText("secret2");
        dialog.findViewById(R.id.password_login).performClick();
        AppHost.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, AppHost.next(login).getClass());
    }

    @Test
    public void theNextStartLogsInWithoutTyping() throws Exception {
        String mobile = AppHost.signUp(newMobile(), "secret3");
        logIn(mobile, "secret3");
        // A second launch goes through the login screen again, which then moves straight on to the
        // main screen without any typing.
        Activity again = AppHost.next(AppHost.launch());
        assertEquals(LoginActivity.class, again.getClass());
        assertEquals(MainActivity.class, AppHost.next(again).getClass());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        String mobile = AppHost.signUp(newMobile(), "secret4");
        // A failed login starts nothing, so logIn returns null and the server's message is the
        // latest toast.
        assertNull(logIn(mobile, "wrong"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMobileOrPasswordSendsNothing() throws Exception {
        // With both fields empty, the mobile-number prompt comes first; after filling the mobile
        // field, the password prompt comes next.
        AppHost.tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.me_srsjh), ShadowToast.getTextOfLatestToast());
        AppHost.type(login, R.id.ed_mobile, "13800001111");
        AppHost.tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.me_srmm), ShadowToast.getTextOfLatestToast());
        // Runs the looper for 500 ms so that any delayed request or navigation would have happened
        // before nothing started is asserted.
        AppHost.run(500);
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    private Activity open(int id) throws Exception {
        AppHost.tap(login, id);
        return AppHost.next(login);
    }

    private void requestCode(Activity screen, String mobile) throws Exception {
        AppHost.type(screen, R.id.ed_setPhone, mobile);
        AppHost.tap(screen, R.id.get_code);
        // The code button stops accepting clicks as soon as it is tapped.
        assertTrue(!screen.findViewById(R.id.get_code).isClickable());
        // Sleeps in real time so the countdown has ticked before the button text, which ends in "
        // s", is checked.
        Thread.sleep(1200);
        AppHost.until(() -> ((android.widget.TextView) screen.findViewById(R.id.get_code)).getText().toString().endsWith(" s"));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        Activity register = open(R.id.tv_create);
        assertEquals(RegisterActivity.class, register.getClass());
        String mobile = newMobile();
        requestCode(register, mobile);
        // The code is read from the server's record for this mobile number and purpose, so the
        // test types the same code an SMS would carry.
        AppHost.until(() -> AppHost.server().accounts.smsCode(mobile, "register") != null);
        AppHost.type(register, R.id.ed_setWallet, "小红");
        AppHost.type(register, R.id.ed_setPaw, "pw1234");
        AppHost.type(register, R.id.ed_setSurePaw, "pw1234");
        AppHost.type(register, R.id.ed_setYan, AppHost.server().accounts.smsCode(mobile, "register"));
        AppHost.type(register, R.id.ed_setPromotion, "A1");
        AppHost.tap(register, R.id.ok);
        // A successful registration finishes the register screen.
        AppHost.until(register::isFinishing);
        assertEquals("小红", AppHost.server().accounts.byMobile(mobile).nickname);
        assertEquals(MainActivity.class, logIn(mobile, "pw1234").getClass());
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenNumber() throws Exception {
        String taken = AppHost.signUp(newMobile(), "pw");
        Activity register = open(R.id.tv_create);
        requestCode(register, taken);
        // Requesting a code for a number that is already registered shows the server's refusal as
        // a toast.
        AppHost.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String mobile = newMobile();
        // Asks the server directly for a register code for the new number, so a code exists for it
        // without using the screen's countdown button again.
        AppHost.post("/user/sendSmsCode", "mobile", mobile, "type", "register");
        AppHost.type(register, R.id.ed_setWallet, "小明");
        AppHost.type(register, R.id.ed_setPaw, "pw");
        AppHost.type(register, R.id.ed_setSurePaw, "pw");
        AppHost.type(register, R.id.ed_setPhone, mobile);
        // Types whichever of "000000" and "111111" differs from the real code, so the code is
        // always wrong.
        AppHost.type(register, R.id.ed_setYan, "000000".equals(AppHost.server().accounts.smsCode(mobile, "register")) ? "111111" : "000000");
        AppHost.type(register, R.id.ed_setPromotion, "A1");
        AppHost.tap(register, R.id.ok);
        AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration creates no account for the number.
        assertNull(AppHost.server().accounts.byMobile(mobile));
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        String mobile = AppHost.signUp(newMobile(), "old123");
        Activity forget = open(R.id.tv_forgetPaw);
        assertEquals(ForgetLoginPawActivity.class, forget.getClass());
        requestCode(forget, mobile);
        AppHost.until(() -> AppHost.server().accounts.smsCode(mobile, "forget_pwd") != null);
        AppHost.type(forget, R.id.ed_setYan, AppHost.server().accounts.smsCode(mobile, "forget_pwd"));
        AppHost.type(forget, R.id.ed_setPaw, "new123");
        AppHost.type(forget, R.id.ed_setSurePaw, "new123");
        AppHost.tap(forget, R.id.ok);
        AppHost.until(forget::isFinishing);
        // After the reset, the old password fails and the new one logs in.
        assertNull(logIn(mobile, "old123"));
        assertEquals(MainActivity.class, logIn(mobile, "new123").getClass());
    }

    @Test
    public void theAgreementOpens() throws Exception {
        assertEquals(AgreementActivity.class, open(R.id.agreement).getClass());
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() throws Exception {
        // The test device has no WeChat app installed, so the login shows the install prompt toast
        // instead of starting anything.
        AppHost.tap(login, R.id.wx_login);
        assertEquals("未安装微信客户端，请先下载", ShadowToast.getTextOfLatestToast());
        assertNotNull(login);
    }
}
