/*
 * Robolectric tests of withdrawal. `open` prepares a user with a settlement card, a balance and
 * the pay password 123456. It then opens the withdrawal screen, asks for 100 and presses OK.
 * `enter` types a password into the dialog and returns the message the dialog shows. Depending on
 * the balance and the password, the tests check that the balance drops or stays unchanged, or that
 * the screen itself refuses the amount.
 */
package com.raltalia.pay.moudle.activity.quick;

import static com.raltalia.pay.TestScreens.click;
import static com.raltalia.pay.TestScreens.snackbar;
import static com.raltalia.pay.TestScreens.textIs;
import static com.raltalia.pay.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.TestServer;
import com.raltalia.pay.common.util.encrypt.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TakeTest {
    private StandInServer server;
    private String userId;
    /**
     * Screen opened by `open`; tests check whether it finishes.
     */
    private TakeActivity screen;

    /** A user with pay password 123456, a settlement card and this balance, on the withdrawal screen. */
    private void open(String balance) {
        server = TestServer.start();
        Map<String, Object> user = TestServer.loggedIn("13800138000", "06");
        userId = (String) user.get("UserID");
        user.put("BankCard", "6222021234567890128");
        server.payments.balances.put(userId, new BigDecimal(balance));
        // The pay password is set through the server's endpoint in encoded form before the screen
        // opens.
        TestServer.post("http://203.0.113.10:8080/PayServer/rbac/setPayPass", "UserID", userId,
                "paypass", PasswordEncoder.encode("123456"));
        // The balance also reaches the screen as the `money` extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeActivity.class).putExtra("money", balance);
        screen = Robolectric.buildActivity(TakeActivity.class, intent).setup().get();
        // The card label shows the last four digits of `BankCard`, so it confirms that the card
        // data have loaded.
        TestServer.waitFor(textIs(screen, R.id.txt_bankCode, "尾号0128储蓄卡"));
        // Every test asks for 100, so the outcome depends only on the balance and the password.
        type(screen, R.id.ed_money, "100");
        click(screen, R.id.btn_ok);
    }

    /** Types the pay password into the dialog and waits for its answer. */
    private String enter(String password) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_password)).setText(password);
        // The dialog is looked up again on each call, so repeated calls type into whichever dialog
        // is showing last.
        final TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_message);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.isShown();
            }
        });
        return message.getText().toString();
    }

    @Test
    public void aWithdrawalWithTheRightPayPasswordLowersTheBalance() {
        open("500.00");
        assertEquals("支付成功", enter("123456"));
        // Advances the main looper by one second, after which the screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // 500.00 - 100 = 400.00. `BigDecimal.equals` also compares scale, so the balance must keep
        // two decimals.
        assertEquals(new BigDecimal("400.00"), server.payments.balances.get(userId));
        assertEquals("100.00", server.payments.withdrawals.get(0).get("money"));
    }

    @Test
    public void aWrongPayPasswordOrMoreThanTheBalanceLeavesTheBalance() {
        open("50.00");
        // A wrong password is refused first. With the right password, 100 is more than the balance
        // of 50.00.
        assertEquals("支付密码不正确", enter("654321"));
        assertEquals("可提现余额不足", enter("123456"));
        assertFalse(screen.isFinishing());
        assertEquals(new BigDecimal("50.00"), server.payments.balances.get(userId));
        assertTrue(server.payments.withdrawals.isEmpty());
    }

    @Test
    public void anEmptyBalanceOrAnAmountThatIsNoNumberIsRefusedOnTheScreen() {
        // With a balance of 0.00, the OK press inside `open` is refused on the screen.
        open("0.00");
        assertEquals("余额不足", snackbar(screen));
        // Advances the main looper by three seconds between the two attempts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A lone "." is not a number, so the screen asks for an amount.
        type(screen, R.id.ed_money, ".");
        click(screen, R.id.btn_ok);
        assertEquals("请输入提现金额", snackbar(screen));
        assertTrue(server.payments.withdrawals.isEmpty());
    }
}
