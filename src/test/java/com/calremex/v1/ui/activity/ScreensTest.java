/*
 * Robolectric tests of the invest and ad screens against a MockWebServer. Each test stores reply
 * bodies by path, opens a screen, and pumps the main looper until the expected text, toast or
 * finish appears. It then checks views, sent forms and the saved token.
 */
package com.calremex.v1.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.*;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import com.calremex.v1.R;
import com.calremex.v1.net.Api;

import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A full product reply: 1234.56 left, a balance of 300, a 100 minimum and step, no round-off,
     * and two coupons.
     */
    static final String DETAIL = "{success:true,map:{info:{surplusAmount:1234.56,expireDate:20270115,increasAmount:100,"
            + "leastaAmount:100},balance:300,isRoundOff:false,couponList:[{},{}]}}";
    /**
     * An ICBC card ending 6222, with a day quota of 200000 and a single quota of 50000.
     */
    static final String CARD = "{success:true,map:{bankId:'ICBC',bankName:'工商银行',bankNum:'6222',dayQuotaJYT:200000,singleQuotaJYT:50000}}";
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Reply bodies by request path; a path with no entry, or with an empty body, gets a 404, so
     * open("", "") makes both calls fail.
     */
    final Map<String, byte[]> replies = new HashMap<>();

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] body = replies.getOrDefault(request.getPath(), new byte[0]);
                return body.length == 0 ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(body));
            }
        });
        Api.baseUrl = server.url("/").toString();
        // commit writes synchronously, so token t1 is in place before any request is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("token", "t1").commit();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, for about five seconds; each pass idles the main
        // looper so replies posted by BaseCallback run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Opens the invest screen and waits for both replies. */
    InvestActivity open(String detail, String card) throws InterruptedException {
        replies.put("/product/detail", detail.getBytes());
        replies.put("/memberSetting/bankCard", card.getBytes());
        // Cleared so toasts from an earlier open in the same test don't satisfy the wait.
        ShadowToast.reset();
        InvestActivity activity = Robolectric.buildActivity(InvestActivity.class, new Intent().putExtra("pid", "1")).setup().get();
        // Opening is done when the loading dialog is gone and either the card limit shows, a toast
        // appeared or the screen is finishing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
                && (activity.tvBankLimit.length() > 0 || ShadowToast.shownToastCount() > 0 || activity.isFinishing()));
        return activity;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void openingShowsProductDetailAndBankCard() throws Exception {
        InvestActivity activity = open(DETAIL, CARD);
        // 1234.56 shows as 1234, while the balance keeps two places.
        assertEquals("本期剩余金额 :1234元", text(activity.tvSurplusAmount));
        assertEquals("账户余额  300.00元", text(activity.tvBalance));
        assertEquals("100元起投，100元递增", activity.etMoney.getHint().toString());
        // 0.00, because no amount has been entered yet.
        assertEquals("预计收益 0.00元,预计还款日20270115", text(activity.tvRate));
        assertEquals("您有 2 张优惠券可选", text(activity.tvCoupon));
        assertEquals("工商银行(6222)", text(activity.tvBankName));
        assertEquals("200000元", text(activity.tvBankLimit));
        assertEquals(R.drawable.bank_icbc, shadowOf(activity.ivBank.getDrawable()).getCreatedFromResId());
        // Both calls were enqueued together, so the regex accepts the two bodies in either order;
        // token always comes first.
        String forms = server.takeRequest().getBody().readUtf8() + "," + server.takeRequest().getBody().readUtf8();
        assertTrue(forms, forms.matches("token=t1&pid=1,token=t1|token=t1,token=t1&pid=1"));
    }

    @Test
    public void roundOffWithoutBalanceOrCouponsAndAnUnknownBank() throws Exception {
        // Round-off with roundOffMoney 50 and surplus 50000, no balance and no coupons, and bank
        // id XYZ, which gets the default icon.
        InvestActivity activity = open("{success:true,map:{info:{surplusAmount:50000},balance:0,isRoundOff:true,roundOffMoney:50,"
                + "couponList:[]}}", "{success:true,map:{bankId:'XYZ',singleQuotaJYT:50000}}");
        assertEquals("投 50000元，拿扫尾奖励 50元现金", text(activity.tvRate));
        assertEquals("确认支付50000元", text(activity.btPay));
        assertTrue(activity.tvSaowei.isShown() && !activity.cbBalance.isShown() && !activity.llCoupon.isEnabled());
        assertEquals("无可用优惠券", text(activity.tvCoupon));
        // Only singleQuotaJYT is given here, and that is what the limit is expected to show.
        assertEquals("50000元", text(activity.tvBankLimit));
        assertEquals(R.drawable.bank_default, shadowOf(activity.ivBank.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failuresShowToasts() throws Exception {
        // Both replies report failure: "服务器异常" is expected for code 1001, and "获取用户银行卡信息失败" for
        // the card.
        open("{success:false,errorCode:'1001'}", "{success:false,errorCode:'2'}");
        waitFor(() -> showedToast("服务器异常") && showedToast("获取用户银行卡信息失败"));
        // Empty bodies become 404s, which must show "网络错误，请检查".
        open("", "");
        waitFor(() -> showedToast("网络错误，请检查"));
        // With the server down the calls cannot connect, and both network toasts are expected.
        server.shutdown();
        open(DETAIL, CARD);
        waitFor(() -> showedToast("网络错误，请检查") && showedToast("请检查网络"));
    }

    @Test
    public void loginExpiryClearsTheToken() throws Exception {
        String expired = "{success:false,errorCode:'9998'}";
        // An expired detail reply clears the token and shows a toast, but leaves the screen open.
        assertFalse(open(expired, CARD).isFinishing());
        assertTrue(showedToast("登录已过期，请重新登录"));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("token", null));
        // The token is already gone, so these forms carry an empty token; an expired card reply
        // also finishes the screen.
        InvestActivity activity = open(DETAIL, expired);
        waitFor(() -> activity.isFinishing() && showedToast("登录已过期，请重新登录"));
    }

    @Test
    public void balanceSplitsThePayment() throws Exception {
        InvestActivity activity = open(DETAIL, CARD);
        // With a balance of 300, 1000 with balance checked leaves 700.0 for the bank, 200 needs no
        // payment, and empty input counts as 0.0.
        activity.etMoney.setText("1000");
        activity.cbBalance.setChecked(true);
        assertEquals("支付 (700.0 )元", text(activity.tvBankMoney));
        activity.cbBalance.setChecked(false);
        assertEquals("支付 (1000.0 )元", text(activity.tvBankMoney));
        activity.etMoney.setText("200");
        activity.cbBalance.setChecked(true);
        assertEquals("无需支付", text(activity.tvBankMoney));
        activity.etMoney.setText("");
        activity.cbBalance.setChecked(false);
        assertEquals("支付 (0.0 )元", text(activity.tvBankMoney));
    }

    @Test
    public void smsCodeCountsDown() throws Exception {
        InvestActivity activity = open(DETAIL, CARD);
        // Registered after open and before the click, so the send-code call gets a 200.
        replies.put("/sms/sendCode", "{success:true}".getBytes());
        activity.tvSmsCode.performClick();
        waitFor(() -> "59 秒".equals(text(activity.tvSmsCode)) && !activity.tvSmsCode.isEnabled());
        // The three requests are detail, card and sendCode.
        assertEquals(3, server.getRequestCount());
        // Written from the test thread so the test need not wait out the remaining 59 seconds.
        activity.countdownSeconds = 1;
        waitFor(activity.tvSmsCode::isEnabled);
        assertEquals("获取验证码", text(activity.tvSmsCode));
        assertFalse(activity.isCountingDown);
    }

    @Test
    public void shownAdLeadsToMainAfterThreeSeconds() throws Exception {
        // stubs/ad.png is read relative to the test's working directory.
        replies.put("/adver/image.png", Files.readAllBytes(Paths.get("stubs/ad.png")));
        AdverActivity activity = Robolectric.buildActivity(AdverActivity.class).setup().get();
        long start = SystemClock.uptimeMillis();
        waitFor(() -> ((ImageView) activity.findViewById(R.id.ivAdver)).getDrawable() != null);
        // Glide's fade-in moves the clock on.
        long fadeIn = SystemClock.uptimeMillis() - start;
        // For example, a 300 ms fade-in idles 2600 ms here, reaching 2900 ms after start, which is
        // before the three-second delay can fire.
        ShadowLooper.idleMainLooper(2900 - fadeIn, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // With that 300 ms fade-in, this adds 400 ms and reaches 3300 ms after start, past the
        // delay.
        ShadowLooper.idleMainLooper(100 + fadeIn, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingAdLeadsToMainAtOnce() throws Exception {
        // No reply is registered for the image, so it gets a 404 and the screen must finish
        // without the three-second wait.
        AdverActivity activity = Robolectric.buildActivity(AdverActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
