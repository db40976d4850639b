/*
 * Checks MainActivity and the lorrelio bridge under Robolectric by comparing, in order, the lines
 * that the engine and the SDK classes log per tag. Tests call the activity's handlers or
 * controller, then play the GL thread through the Viewer's renderer.
 */
package com.meldatra.dragonbane.de;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.facebook.Session;
import com.lorrelio.android.AppContext;
import com.lorrelio.android.EventParams;
import com.lorrelio.android.purchase.PurchaseHandler;
import com.lorrelio.android.render.TextEditer;
import com.lorrelio.android.render.Viewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GLSurfaceView.Renderer render;

	// Starts MainActivity, drains what the start and earlier tests queued, and clears the log.
	@Before
	public void start() throws Exception
	{
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
		render = Launch.renderer(activity);
		render.onDrawFrame(null);
		ShadowLog.clear();
	}

	/**
	 * Messages of one tag, in logged order, whose whole text matches, since String.matches anchors
	 * both ends.
	 */
	private static List<String> logs(String tag, String regex)
	{
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).filter(msg -> msg.matches(regex)).collect(Collectors.toList());
	}

	// Engine lines but the advertising id, whose worker may deliver it in any frame.
	private static List<String> engine()
	{
		// The lookahead sits at the start, so only messages beginning with advertising are
		// dropped.
		return logs("engine", "(?!advertising).*");
	}

	private static KeyEvent down(int key)
	{
		return new KeyEvent(KeyEvent.ACTION_DOWN, key);
	}

	@Test
	public void startHandsEnvironmentLaysOutAndStartsEverything() throws Exception
	{
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 300000, 250000, 250000);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		// Fields follow SetAssetsEnvironment's order: type 1, the APK, internal and external
		// paths, internal room 1024, external room 0 and version code 1.
		assertEquals(Arrays.asList("environment 1 " + a.getApplicationInfo().sourceDir + " " + a.getFilesDir() + " " + a.getExternalFilesDir(null) + " 1024 0 1"), logs("engine", "environment.*"));
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(Launch.frame(a).getChildAt(0) instanceof TextEditer);
		assertTrue(Launch.frame(a).getChildAt(1) instanceof Viewer);
		// The start line is logged only when the surface is created, not during the activity's
		// start.
		Launch.renderer(a).onSurfaceCreated(null, null);
		assertEquals(Arrays.asList("start /resource/appEntry/fingerHttp.adr "), logs("engine", "start.*"));
		// IabHelper's setup always fails, so the start is expected to log that failure once under
		// PurchaseHandler's tag.
		assertEquals(1, logs("PurchaseHandler", ".*unavailable.*").size());
		assertEquals(1, logs("Chartboost", "startWithAppId YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE").size());
		assertEquals(1, logs("AppsFlyerLib", "setAppsFlyerKey YOUR_APPSFLYER_DEV_KEY").size());
	}

	@Test
	public void frameRunsEventsThenParamsInOrderThenOneTick()
	{
		// The frame is expected to run the task first, then records 5 and 6 in push order, then
		// one tick; unset slots 1 and 2 print 0.
		AppContext.pushEvent(() -> Log.i("engine", "ran"));
		for(int code = 5; code <= 6; code++)
		{
			EventParams param = new EventParams();
			param.setInt(0, code);
			AppContext.pushEvent(param);
		}
		render.onDrawFrame(null);
		assertEquals(Arrays.asList("ran", "event 5 0 0", "event 6 0 0", "tick"), engine());
	}

	@Test
	public void keysQueueDownAndUpButVolumeDoesNot()
	{
		// A key goes as event 3 with its Android code, 29 for A, then 1 for down or 0 for up;
		// volume keys queue nothing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down(KeyEvent.KEYCODE_A)));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down(KeyEvent.KEYCODE_VOLUME_UP));
		render.onDrawFrame(null);
		assertEquals(Arrays.asList("event 3 29 1", "event 3 29 0", "tick"), engine());
	}

	@Test
	public void pauseAndResumeQueueSevenAndEight()
	{
		// Pause queues 7 and resume 8; the advertising id that resume also fetches is left out by
		// engine().
		controller.pause().resume();
		render.onDrawFrame(null);
		assertEquals(Arrays.asList("event 7 0 0", "event 8 0 0", "tick"), engine());
	}

	@Test
	public void backShowsExitDialogAndCancleClosesIt()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, down(KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Dragonbane", shadowOf(dialog).getTitle());
		assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		Button cancle = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Cancel", cancle.getText());
		cancle.performClick();
		// The dialog's button dismisses it through a posted message, so the main looper must idle
		// before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void homeStartsHomeScreen()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, down(KeyEvent.KEYCODE_HOME));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
	}

	@Test
	public void storageIsInternalOnlyWhenInternalAloneHasResource()
	{
		String inner = activity.getFilesDir().getAbsolutePath();
		String outer = activity.getExternalFilesDir(null).getAbsolutePath();
		assertEquals(1, activity.getResourceSaveType());
		assertEquals(outer, activity.getResourcePath());
		new File(inner, "resource").mkdirs();
		assertEquals(0, activity.getResourceSaveType());
		assertEquals(inner, activity.getResourcePath());
		new File(outer, "resource").mkdirs();
		assertEquals(1, activity.getResourceSaveType());
		assertEquals(outer, activity.getResourcePath());
	}

	@Test
	public void finishedTextReachesEngineOnNextFrame()
	{
		TextEditer editer = (TextEditer) Launch.frame(activity).getChildAt(0);
		editer.setText("hello");
		// This calls the listener Viewer installed; the text is only queued, so the engine gets it
		// on the next frame, before the tick.
		editer.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(engine().isEmpty());
		render.onDrawFrame(null);
		assertEquals(Arrays.asList("text hello", "tick"), engine());
	}

	@Test
	public void surfaceSizeReachesEngine()
	{
		render.onSurfaceChanged(null, 800, 480);
		assertEquals(Arrays.asList("size 800 480"), engine());
	}

	@Test
	public void activityResultsGoToPurchaseThenFacebook()
	{
		// 10001 is expected to stop at PurchaseHandler, so Session logs only 64206, its own
		// 0xface, claimed, and 1, declined; IabHelper logs one.
		activity.onActivityResult(PurchaseHandler.RC_REQUEST, Activity.RESULT_OK, null);
		activity.onActivityResult(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, Activity.RESULT_OK, null);
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(1, logs("IabHelper", ".*").size());
		assertEquals(Arrays.asList("onActivityResult 64206 true", "onActivityResult 1 false"), logs("Session", ".*"));
	}

	@Test
	public void pushMessageIsShown()
	{
		// The action is the package name plus .DISPLAY_MESSAGE; the receiver runs, and the toast
		// shows, once the main looper idles.
		activity.sendBroadcast(new Intent(activity.getPackageName() + ".DISPLAY_MESSAGE").putExtra("message", "A new quest"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("A new quest", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void advertisingIdReachesEngineAfterResume() throws Exception
	{
		controller.pause().resume();
		// The worker's timing is unknown, so this polls up to 200 frames 10 ms apart, about two
		// seconds.
		for(int i = 0; i < 200 && logs("engine", "advertising id .+").isEmpty(); i++)
		{
			Thread.sleep(10);
			render.onDrawFrame(null);
		}
		// 36 characters of hex and dashes is the form of the random UUID string
		// AdvertisingIdClient returns here.
		assertFalse(logs("engine", "advertising id [0-9a-f-]{36}").isEmpty());
	}

	@Test
	public void destroyTellsAdsAndFreesActivity()
	{
		// While alive the activity is the shared one; destroy is expected to clear it, tell
		// Chartboost once and unregister every receiver, the message receiver included.
		assertSame(activity, AppContext.getCurrentActivity());
		controller.pause().stop().destroy();
		assertNull(AppContext.getCurrentActivity());
		assertEquals(1, logs("Chartboost", "onDestroy").size());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void appContextQueues()
	{
		// A null record is expected to be ignored, and a record to reach the engine at once,
		// without a frame or a tick.
		AppContext.notifyEvent(null);
		EventParams param = new EventParams();
		param.setInt(0, 4);
		AppContext.notifyEvent(param);
		assertEquals(Arrays.asList("event 4 0 0"), engine());
		final List<String> ran = new ArrayList<String>();
		// A task queued during processing runs in the same pass after those queued before it,
		// giving a, b, c.
		AppContext.pushEvent(() ->
		{
			ran.add("a");
			AppContext.pushEvent(() -> ran.add("c"));
		});
		AppContext.pushEvent(() -> ran.add("b"));
		AppContext.processEvent();
		assertEquals(Arrays.asList("a", "b", "c"), ran);
		// A throwing task is expected to leave processEvent mid-pass with d still queued; the next
		// frame runs only d, so the thrower was removed before it ran.
		AppContext.pushEvent(() ->
		{
			throw new IllegalStateException();
		});
		AppContext.pushEvent(() -> ran.add("d"));
		assertThrows(IllegalStateException.class, AppContext::processEvent);
		assertEquals(3, ran.size());
		render.onDrawFrame(null);
		assertEquals(Arrays.asList("a", "b", "c", "d"), ran);
	}
}
