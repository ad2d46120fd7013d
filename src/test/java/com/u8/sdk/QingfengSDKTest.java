/*
 * Drives QingfengSDK through its public calls and reads back what reached the HuosdkManager stub
 * or the QFSDK log, to check result-code mapping, role-data conversion and order fields. Both
 * singletons outlive each test, so every pay test submits role data first.
 */
package com.u8.sdk;

import com.example.test.MainActivity;
import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.RoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * The rules that QingfengSDK applies between the game's calls and the channel SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class QingfengSDKTest {

	private MainActivity activity;
	private QingfengSDK sdk = QingfengSDK.getInstance();
	private HuosdkManager channel = HuosdkManager.getInstance();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private RoleInfo submit(int dataType, String vip, int serverID) {
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setVip(vip);
		data.setServerID(serverID);
		data.setRoleID("r1");
		data.setRoleName("hero");
		data.setRoleLevel("12");
		sdk.submitExtraData(data);
		return channel.getRoleInfo();
	}

	/**
	 * Sets the stub's answer for the next showPay, pays a price of 6 and returns the newest QFSDK
	 * log message as the pay result.
	 */
	private String payResult(int channelCode) {
		channel.answerNextPay(channelCode);
		PayParams params = new PayParams();
		params.setPrice(6);
		sdk.pay(activity, params);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QFSDK");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void paymentErrorsMapToResultCodes() {
		submit(3, "0", 1);
		// Only the text before "msg" is compared: channel -1 gives 11, -2 gives 33, an unlisted -9
		// gives 34 and success (0) gives 10.
		assertEquals("pay result. code:11;", payResult(-1).split("msg")[0]);
		assertEquals("pay result. code:33;", payResult(-2).split("msg")[0]);
		assertEquals("pay result. code:34;", payResult(-9).split("msg")[0]);
		assertEquals("pay result. code:10;", payResult(0).split("msg")[0]);
	}

	@Test
	public void zeroBuyCountIsSentAsOne() {
		submit(3, "0", 1);
		payResult(-1);
		assertEquals(1, channel.getLastOrder().getProduct_count());
	}

	@Test
	public void roleDataIsMapped() {
		// Data types 0 and 3 give role type 1, 2 gives 2, 4 gives 3 and 7 gives 5.
		assertEquals(1, submit(3, "2", 5).getRole_type());
		assertEquals(3, submit(4, "2", 5).getRole_type());
		assertEquals(1, submit(0, "2", 5).getRole_type());
		assertEquals(2, submit(2, "2", 5).getRole_type());
		assertEquals(5, submit(7, "2", 5).getRole_type());

		// A vip that is not a number, such as "v2", becomes 0.
		assertEquals(2, submit(3, "2", 5).getRole_vip());
		assertEquals(0, submit(3, "v2", 5).getRole_vip());

		assertEquals("5", submit(3, "2", 5).getServer_id());
		// Server ID 0 is sent as "1".
		assertEquals("1", submit(3, "2", 0).getServer_id());
	}

	@Test
	public void amountsSurviveACommaDecimalLocale() {
		Locale locale = Locale.getDefault();
		// The German locale writes decimals with a comma, yet the order must still carry 6.0; the
		// finally block restores the default locale so later tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		try {
			submit(3, "0", 1);
			assertEquals("pay result. code:10;", payResult(0).split("msg")[0]);
			assertEquals(6f, channel.getLastOrder().getProduct_price(), 0f);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
