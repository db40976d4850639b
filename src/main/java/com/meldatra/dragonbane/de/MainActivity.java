/*
 * Hosts the game in one full-screen activity. It loads the native library, publishes itself to
 * AppContext, describes storage locations to AssetsManager, and stacks a rendering view over a
 * text editor, with the renderer started from a fixed entry file. Lifecycle changes and key
 * presses become EventParams with an integer tag in slot 0, queued through AppContext.pushEvent
 * and handled later in AppContext.notifyEvent(). Purchase, analytics, ad and push-message helpers
 * are started in onCreate and tied to the matching lifecycle calls.
 */
package com.meldatra.dragonbane.de;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.facebook.AppEventsLogger;
import com.lorrelio.android.AppContext;
import com.lorrelio.android.AppInfo;
import com.lorrelio.android.AssetsManager;
import com.lorrelio.android.EventParams;
import com.lorrelio.android.Global;
import com.lorrelio.android.device.DeviceInfo;
import com.lorrelio.android.facebook.FacebookHelper;
import com.lorrelio.android.gcm.GCMUtil;
import com.lorrelio.android.purchase.PurchaseHandler;
import com.lorrelio.android.render.Render;
import com.lorrelio.android.render.TextEditer;
import com.lorrelio.android.render.Viewer;

import java.io.File;

public class MainActivity extends  Activity {
    static
    {
        // Runs once when the class is loaded, so the native library is in place before any
        // instance is built or onCreate runs.
        AppContext.loadLibrary();
    }
	
	/********************************************/

	public final static String start_file = "/resource/appEntry/fingerHttp.adr";
	public final static String start_func = "";
		
	/********************************************/

	public MainActivity()
    {
		// Registration happens in the constructor, before onCreate, so Global and AppContext
		// already point at this instance while the window is being set up; onDestroy later clears
		// the AppContext copy.
		Global.setCurrentActivity(this);
    	AppContext.init(this, this.getClass());
		mcurrentActivity = this;
    }
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mcurrentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mcurrentActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Storage paths and free space are handed to AssetsManager before the views and renderer
		// are created.
		this.SetNativeEnvironment();
		RelativeLayout.LayoutParams params_frame = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		framelayout = new RelativeLayout(mcurrentActivity);
		framelayout.setLayoutParams(params_frame);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextEditer editer   = new TextEditer(mcurrentActivity);
		editer.setLayoutParams(params);
		
        viewer = new Viewer(mcurrentActivity);
        render = new Render();
        viewer.setRenderer(render);
		viewer.setTextField(editer);
		// The editor is added first so the viewer, added second, is drawn on top of it in the
		// layout.
		framelayout.addView(editer);
		framelayout.addView(viewer);
		render.set_start_file(start_file);
		render.set_start_func(start_func);
		mcurrentActivity.setContentView(framelayout);
		viewer.setFocusable(true);
		
		PurchaseHandler.create(mcurrentActivity);

		PurchaseHandler.enableDebugLogging();
    		PurchaseHandler.initial();

    		// Logs 'install' and 'app activate' App Events.
    		AppEventsLogger.activateApp(this);
    		
		Chartboost.startWithAppId(this,"YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(this);
		
		AppsFlyerLib.setAppsFlyerKey("YOUR_APPSFLYER_DEV_KEY");
		AppsFlyerLib.setCurrencyCode("USD");
		AppsFlyerLib.sendTracking(getApplicationContext());
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Listens for broadcasts named after this package plus .DISPLAY_MESSAGE; the receiver is
        // unregistered in onDestroy.
        registerReceiver(GCMUtil.mMessageReceiver, new IntentFilter(getApplication().getPackageName() + ".DISPLAY_MESSAGE"));
    }
    private String getResourceString(int res_id)
    {
    	return getBaseContext().getResources().getString(res_id);
    }
    protected void onStart() 
    {
        super.onStart();
        Chartboost.onStart(this);
    }

    protected void onStop() 
    {
        Chartboost.onStop(this);
        super.onStop();
    }

    protected void onDestroy() 
    {
        Chartboost.onDestroy(this);
        unregisterReceiver(GCMUtil.mMessageReceiver);
        // Clears the static activity and class held by AppContext so they no longer refer to this
        // destroyed instance.
        AppContext.freeCurrentActivity();
        super.onDestroy();
    }

    public void onBackPressed() 
    {
        super.onBackPressed();
    }
    protected void onRestart()
    {
        super.onRestart();
    }
    protected void onResume() 
    {
    	DeviceInfo.get_google_advertisingid();
        Chartboost.onResume(this);
        {
    		// Slot 0 holds the event tag, 8 on resume and 7 on pause; the event is only queued and
    		// is processed when AppContext.notifyEvent() next drains it.
    		EventParams param = new EventParams();
    		param.setInt(0,8);
            AppContext.pushEvent(param);
        }
        super.onResume();
    }
    protected void onPause() 
    {
        Chartboost.onPause(this);
        {
    		EventParams param = new EventParams();
    		param.setInt(0,7);
            AppContext.pushEvent(param);
        }
        super.onPause();
    }
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each helper returns true when it consumed the result; PurchaseHandler is asked before
		// FacebookHelper, and only unclaimed results reach the base class.
		if (PurchaseHandler.handleActivityResult(requestCode, resultCode, data))
			return;
		if (FacebookHelper.onActivityResult(requestCode, resultCode, data))
			return;
		super.onActivityResult(requestCode, resultCode, data);
	}
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
    	boolean ret = true;
		switch(keyCode)
		{
		// Back shows a confirm dialog whose positive button ends the whole process with
		// System.exit(0); the negative button just closes the dialog.
		case KeyEvent.KEYCODE_BACK:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResourceString(R.string.app_name));
				builder.setMessage(getResourceString(R.string.message_exit));
				builder.setPositiveButton(getResourceString(R.string.sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				});
			    builder.setNegativeButton(getResourceString(R.string.cancle), null);
				builder.create().show();
				ret = super.onKeyDown(keyCode,event);
			}break;
		// Volume keys go to the base class so the system adjusts the music stream chosen with
		// setVolumeControlStream.
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_MUTE:
			ret = super.onKeyDown(keyCode,event);
			break;
		case KeyEvent.KEYCODE_HOME:
			{
				Intent i= new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				ret = super.onKeyDown(keyCode,event);
			}break;
		default:
			{
				// Any other key is forwarded as tag 3 with the key code in slot 1 and 1 in slot 2,
				// and is reported as consumed.
				EventParams param = new EventParams();
				param.setInt(0,3);
				param.setInt(1,keyCode);
				param.setInt(2,1);
	            AppContext.pushEvent(param);
				ret = true;
			}break;
		}
    	return ret;
    }
    /**
     * Every key release, including back and volume keys, is queued as tag 3 with 0 in slot 2,
     * pairing with the 1 sent from onKeyDown, and always returns true.
     */
    public boolean onKeyUp(int keyCode,KeyEvent event)
    {
    	{
			EventParams param = new EventParams();
			param.setInt(0,3);
			param.setInt(1,keyCode);
			param.setInt(2,0);
            AppContext.pushEvent(param);
		}
    	return true;
    }
    /********************************************/
	public void SetNativeEnvironment()
	{
	    String packageName = getApplication().getPackageName();
	    PackageManager apkManager = getApplication().getPackageManager();
		ApplicationInfo applicationInfo;
	    try 
	    {
	      // A missing package entry is turned into an unchecked exception, so onCreate fails
	      // instead of continuing without an apk path.
	      applicationInfo = apkManager.getApplicationInfo(packageName, 0);
	    }
	    catch (PackageManager.NameNotFoundException e) 
	    {
	      e.printStackTrace();
	      throw new RuntimeException("Unable to locate apk location!");
	    }
		String apk_path = applicationInfo.sourceDir;
		int res_type	= getResourceSaveType();
		String innerpath = getFilesDir().getAbsolutePath();
		// Stays null when external storage is unavailable; externroom then stays 0.
		String externpath = null;
		if(getExternalFilesDir(null) != null)
		{
			externpath = getExternalFilesDir(null).getAbsolutePath();
		}

		//获取SD卡内部空间容量
		StatFs innerstat = new StatFs(innerpath);
		long blocksize = innerstat.getBlockSize();
		long blockcount = innerstat.getAvailableBlocks();		
		// Free space in decimal megabytes, truncated: 4096-byte blocks times 250000 free blocks is
		// 1,024,000,000 bytes, giving 1024.
		long innerroom = blocksize * blockcount / 1000000;

		long externroom = 0;
		if(getExternalFilesDir(null) != null)
		{
			//获取外部存储卡可用空间容量
			StatFs externstat = new StatFs(externpath);
			blocksize = externstat.getBlockSize();
			blockcount = externstat.getAvailableBlocks();		
			externroom = blocksize * blockcount / 1000000;
		}

		AssetsManager.SetAssetsEnvironment(res_type,apk_path,innerpath,externpath,innerroom,externroom,AppInfo.getVerCode());
	}
	
	/**
	 * Returns 1 when external storage is present, unless only the internal copy of resource
	 * exists, which gives 0; with no external storage it is 0. For example, external storage
	 * present, no external resource folder and an internal resource folder gives 0.
	 */
	public int getResourceSaveType()
	{
		int ret = 0;
		File hExternStorage = getExternalFilesDir(null);
		if(hExternStorage != null)
		{
			File hResource		 = new File(hExternStorage.getAbsolutePath() + "/resource");
			File hInnerResource = new File(getFilesDir().getAbsolutePath() + "/resource");

			{
				ret = 1;
			}

			if(!hResource.exists() && hInnerResource.exists())
			{
				ret = 0;
			}

		}

		return ret;
	}

	/**
	 * Picks the base directory with the same rules as getResourceSaveType: the external files
	 * directory for type 1, the internal files directory for type 0.
	 */
	public String getResourcePath()
	{
		String respath = null;
		File hExternStorage = getExternalFilesDir(null);
		if(hExternStorage == null)
		{
			respath = getFilesDir().getAbsolutePath();
		}
		
		else
		{
			File hResource		 = new File(hExternStorage.getAbsolutePath() + "/resource");
			File hInnerResource = new File(getFilesDir().getAbsolutePath() + "/resource");
			
			{
				respath = hExternStorage.getAbsolutePath();
			}

			if(!hResource.exists() && hInnerResource.exists())
			{
				respath = getFilesDir().getAbsolutePath();
			}

		}
		
		return respath;
	}

	/********************************************/
	public void onConfigurationChanged(Configuration newConfig) 
    {
		super.onConfigurationChanged(newConfig);
    }
	
	/********************************************/	
	private static MainActivity		mcurrentActivity = null;

	public   Handler	minitHandler;
	
	public  ProgressDialog  mpDialog;

	public  Handler		viewHandler;
	
	private static Viewer  viewer = null;
	private static Render  render = null;
	static final String 	 TAG = "dragonforce.de";
    
	private static final String mFacebookAppId = "YOUR_FACEBOOK_APP_ID";

	private RelativeLayout	framelayout = null;
}
