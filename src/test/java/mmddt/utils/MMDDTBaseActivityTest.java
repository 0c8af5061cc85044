/*
 * Robolectric tests in which the test code plays the game. It calls ChannelJNIHelpr's static
 * methods as the C++ side would, and reads what the game received from the log lines
 * ShadowChannelJNIHelpr writes under TAG. launch() starts the manifest's launcher through full
 * setup, and game() turns the log into an ordered list that each test checks after its actions.
 */
package mmddt.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.payssion.android.sdk.PayssionActivity;
import com.payssion.android.sdk.model.PayRequest;
import com.payssion.android.sdk.model.PayResponse;
import com.tsixi.mmddt.pt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mmdt.thirdpay.common.PayssionAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * 测试里的代码充当游戏：调用ChannelJNIHelpr，从日志读游戏收到的调用
 */
@RunWith(RobolectricTestRunner.class)
public class MMDDTBaseActivityTest {

	/**像桌面那样从manifest找到启动Activity并启动*/
	@SuppressWarnings("unchecked")
	private ActivityController<PayssionAc> launch() throws Exception {
		// Resolves the launcher through the package manager, as the home screen would; with no
		// launcher entry the intent is null and the next line throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.tsixi.mmddt.pt");
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		// Checking the class first makes the unchecked cast below sound; setup() then drives
		// create, start and resume.
		assertEquals(PayssionAc.class, launcher);
		return Robolectric.buildActivity((Class<PayssionAc>) launcher, intent).setup();
	}

	/**游戏收到的调用*/
	private List<String> game() {
		// Rebuilt on every call from the whole log for TAG in logging order, so game().size() - 1
		// is always the latest call received.
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowChannelJNIHelpr.TAG)) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void start() throws Exception {
		assertNotNull(launch().get());
		assertEquals("shouldInitGame", game().get(0));
	}

	@Test
	public void foregroundAndBackground() throws Exception {
		ActivityController<PayssionAc> controller = launch();
		controller.pause();
		// Expects setup to report init and then foreground, and the pause to add background, with
		// nothing in between.
		assertEquals(Arrays.asList("shouldInitGame", "onGameEnterForeground", "onGameEnterBackground"), game());
		// 打开渠道界面后暂停，不通知游戏进入后台
		Runnable[] screens = { ChannelJNIHelpr::doLogin, () -> ChannelJNIHelpr.doPurshase(1f, "gem"),
				ChannelJNIHelpr::openForums, ChannelJNIHelpr::ShowInfo, ChannelJNIHelpr::showMyInfo,
				() -> ChannelJNIHelpr.showInfo("Ann") };
		for (Runnable screen : screens) {
			controller.resume();
			screen.run();
			controller.pause();
			// Each resume appends onGameEnterForeground, so finding it still last proves the pause
			// after the channel screen added nothing.
			assertEquals("onGameEnterForeground", game().get(game().size() - 1));
		}
	}

	@Test
	public void backKey() throws Exception {
		PayssionAc activity = launch().get();
		// The first plain press must be consumed (true) and reported; the press with repeat count
		// 1 and the volume key must add nothing, leaving exactly one onBackKeyDown.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(Arrays.asList("shouldInitGame", "onGameEnterForeground", "onBackKeyDown"), game());
	}

	/**等公告线程把对话框交给UI线程*/
	private Dialog waitDialog(Dialog previous) throws InterruptedException {
		// Polls at most 200 times, 10 ms apart (about 2 s), idling the main looper each time so
		// posted UI work runs; on timeout it returns previous, and the caller's assertions fail.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == previous; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void announcement() throws Exception {
		launch();
		ChannelJNIHelpr.showAnnounceWebView("https://example.com/news");
		Dialog first = waitDialog(null);
		assertTrue(first.isShowing());
		WebView web = first.findViewById(R.id.announce_web);
		assertEquals("https://example.com/news", shadowOf(web).getLastLoadedUrl());
		ChannelJNIHelpr.showAnnounceWebView("https://example.com/more");
		Dialog second = waitDialog(first);
		// A second announcement must close the first dialog and show a new one rather than reuse
		// it.
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
		second.findViewById(R.id.btn_announce_back).performClick();
		assertFalse(second.isShowing());
	}

	@Test
	public void playerData() throws Exception {
		PayssionAc activity = launch().get();
		ChannelJNIHelpr.insertRoleIDAndAreaIDToSohaSDK("role1", "area2");
		ChannelJNIHelpr.receiveRegister("Ann");
		ChannelJNIHelpr.receiveSwitchScene("7");
		assertEquals("role1", activity._userID);
		assertEquals("area2", activity._serverID);
		assertEquals("Ann", activity._userName);
		// The scene ID string "7" is expected as the number 7, and a non-numeric ID such as "town"
		// as -1.
		assertEquals(7, activity._currentScene);
		ChannelJNIHelpr.receiveSwitchScene("town");
		assertEquals(-1, activity._currentScene);
	}

	@Test
	public void logging() {
		MMDDTUtils.LOGE("tag", "bad");
		MMDDTUtils.LOGInfo("tag", "fine");
		// Entries come back in call order, so index 0 is the LOGE call and index 1 the LOGInfo
		// call.
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("tag").get(0).type);
		assertEquals("fine", ShadowLog.getLogsForTag("tag").get(1).msg);
		assertEquals(Log.INFO, ShadowLog.getLogsForTag("tag").get(1).type);
	}

	/**渠道子类：记下交给SDK验证的产品*/
	public static class ChannelActivity extends PayssionAc {
		String[] _verified = null;

		@Override
		protected Boolean doverifyProducts(String[] aProducts) {
			_verified = aProducts;
			return true;
		}
	}

	@Test
	public void products() {
		ChannelActivity activity = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		ChannelJNIHelpr.receiveCocosToJava(101, "x|cocoToJava|y");
		ChannelJNIHelpr.receiveCocosToJava(100, "");
		// Neither type 101 nor type 100 with an empty message may reach doverifyProducts.
		assertNull(activity._verified);
		ChannelJNIHelpr.receiveCocosToJava(100, "a|cocoToJava|b");
		// Type 100 splits its message on |cocoToJava|, so "a|cocoToJava|b" gives {"a", "b"}.
		assertArrayEquals(new String[] { "a", "b" }, activity._verified);
		activity.set_products(new String[] { "a", "b" });
		// set_products answers the game with type 101 and the products joined by |javaToCoco|, the
		// reverse of the incoming format.
		assertEquals("doPostInfoToJava(101, a|javaToCoco|b)", game().get(game().size() - 1));
	}

	@Test
	public void payssionPurchase() throws Exception {
		PayssionAc activity = launch().get();
		ChannelJNIHelpr.doPayssionPurshase(4.99f, "gem_60", "a@b.c", "Ann", "alipay_cn");
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PayssionActivity.class.getName(), started.intent.getComponent().getClassName());
		assertTrue(started.intent.getSerializableExtra("request") instanceof PayRequest);
		Activity payssion = Robolectric.buildActivity(PayssionActivity.class, started.intent).setup().get();
		// The stub screen finishes at once with code 772, which must reach the game as a failed
		// purchase with empty info.
		shadowOf(activity).receiveResult(started.intent, shadowOf(payssion).getResultCode(), shadowOf(payssion).getResultIntent());
		assertEquals("onPurchaseFilish(false, )", game().get(game().size() - 1));
		// 已支付的回答只在测试里给出
		ChannelJNIHelpr.doPayssionPurshase(4.99f, "gem_60", "a@b.c", "Ann", "alipay_cn");
		started = shadowOf(activity).getNextStartedActivityForResult();
		// Result code 770 with a PayResponse under "data" must count as success, still with empty
		// info.
		shadowOf(activity).receiveResult(started.intent, 770, new Intent().putExtra("data", new PayResponse()));
		assertEquals("onPurchaseFilish(true, )", game().get(game().size() - 1));
	}

	@Test
	public void purchaseByUrl() throws Exception {
		PayssionAc activity = launch().get();
		ChannelJNIHelpr.doPurShaseByUrl("https://pay.example.com/order");
		Intent view = shadowOf(activity).getNextStartedActivity();
		// A URL purchase must start an ACTION_VIEW intent whose data is exactly the given URL.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://pay.example.com/order", view.getDataString());
	}
}
