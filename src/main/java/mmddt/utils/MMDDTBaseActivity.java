/*
 * Base Cocos2d-x activity that receives calls from the game through ChannelJNIHelpr, which it
 * registers itself with in onCreate, and reports lifecycle, back-key and product events back
 * through the same helper. Channel-specific subclasses override the empty SDK hooks such as
 * initSDK, doLogin, doPurShaseByUrl and doverifyProducts. The canPostToBackGroundMessage flag is
 * shared by the lifecycle methods and several hooks, and decides whether onPause reports the game
 * entering background. Scene, user, server and product values sent by the game are kept in
 * protected fields for subclasses.
 */
package mmddt.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.tsixi.mmddt.pt.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Activity基类
 */
public class MMDDTBaseActivity extends Cocos2dxActivity implements ChannelJNIHelpr.ChannelJNIHelpListener { 


	/**是否能进入后台*/
    private boolean canPostToBackGroundMessage = false;
    /**公告地址*/
    private String announce_url = null;
    
    /**当前场景*/
    protected int _currentScene = -1;
    
    /**用户名*/
    protected String _userName = null;
    
    /**用户id*/
    protected String _userID = null;
    
    /**服务器id*/
    protected String _serverID = null;
    
    /**IAP产品id*/
    protected String[] _products = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The listener is set before shouldInitGame so that calls from the game reach this
    	// activity; when needWaitSDKInit returns true, shouldInitGame is not called here and is
    	// left to the subclass.
    	ChannelJNIHelpr.setListener(this);
		//只有游戏不需要等到SDK初始化完成后进入游戏的渠道，在子类里返回false；
    	if(needWaitSDKInit()==false) {
	        ChannelJNIHelpr.shouldInitGame();
    	}
    }
    
    /**
     * 不等待SDK初始化完成
     */
    protected boolean needWaitSDKInit() {
    	// Returning false makes onCreate start the game at once.
    	return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the flag again after a hook has cleared it, so the next ordinary pause reports
        // background.
        this.canPostToBackGroundMessage = true;
        ChannelJNIHelpr.onGameEnterForeground();
        LOGInfo("mmddt","MMDDTBaseActivity onResume");
    }

    @Override
    protected void onPause() {
        LOGInfo("mmddt","MMDDTBaseActivity onPause");
        // Skipped when a hook such as doLogin or doPurshase has just cleared the flag, so a pause
        // caused by that call is not reported as the game going to background.
        if (this.canPostToBackGroundMessage  ) {
            ChannelJNIHelpr.onGameEnterBackground();
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        this.canPostToBackGroundMessage = true;
        super.onStart();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyCodeBack = false;
    	
    	// Only the first back event is forwarded to the game and consumed by returning true;
    	// auto-repeated back events (repeat count above 0) and all other keys go to the Cocos2d-x
    	// handler.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        {
			ChannelJNIHelpr.onBackKeyDown();
			isKeyCodeBack = true;
        }
    	else {
    		isKeyCodeBack = super.onKeyDown(keyCode, event);
    	}
    	
    	return isKeyCodeBack;
    }
    
    /*Start：ChannelJNIHelpr.ChannelJNIHelpListener接口实现*/
    @Override
	public void showAnnounceWebView(String url) {
		announce_url = url;
		// The worker thread only posts to the UI thread, where the dialog is built; any
		// announcement dialog already open is dismissed first, so at most one is shown.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(mDailog!=null)
							mDailog.dismiss();
						mDailog = new CustomDialog(MMDDTBaseActivity.this, R.layout.announce_webview, R.style.Theme_dialog, announce_url);
						mDailog.show();

					}
				});
			}
		});
		
		thread.start();	
	}

	@Override
	public void insertRoleIDAndAreaIDToSohaSDK(String aRoleID, String aAreaID) {
		_userID = aRoleID;
		_serverID = aAreaID;
		LOGInfo("mmddt","userID:"+aRoleID+"serverID:"+aAreaID);
	}

	@Override
	public void initSDK() {
		//子类重写
	}

	@Override
	public void doLogin() {
        // Cleared before the login screen can pause the activity; the info, forum and purchase
        // hooks below do the same, and onStart or onResume sets it back.
        this.canPostToBackGroundMessage = false;
	}

	@Override
	public void doLogout() {
		//子类重写
	}
	
	@Override
	public void doIslogin() {
		//子类重写
	}

	@Override
	public void doPurshase(float prices, String itemID) {
        this.canPostToBackGroundMessage = false;
	}

	@Override
	public void doPayssionPurshase(float prices, String itemID, String mailAdress, String aPlayName, String aPaymentMode) {
		//子类重写
	}

	@Override
	public void doPurShaseByUrl(String url) {
		//子类重写
	}

	@Override
	public void openForums() {
        this.canPostToBackGroundMessage = false;
	}

	@Override
	public void ShowInfo() {
        this.canPostToBackGroundMessage = false;
	}

	@Override
	public void showMyInfo() {
        this.canPostToBackGroundMessage = false;
	}

	@Override
	public void showInfo(String userName) {
        this.canPostToBackGroundMessage = false;
	} 
	/*End：ChannelJNIHelpr.ChannelJNIHelpListener接口实现*/
	
	/**
	 * @param message
	 * log 信息打印-e
	 */
	public void LOGE(String tag,String message) {
		MMDDTUtils.LOGE(tag, message);
	}
	
	/**
	 * @param message
	 * log打印 - i
	 */
	public void LOGInfo(String tag,String message) {
		MMDDTUtils.LOGInfo(tag, message);
	}
	
	/**
	 * @param message
	 * log打印 - i
	 */
	public void LOGInfo(String message) {
		MMDDTUtils.LOGInfo("mmddt", message);
	}
	
	/**
	 * 接收sceneID切换场景
	 * @param aSceneID
	 */
	@Override
	public void receiveSwitchScene(String aSceneID) {
		try {
			// A non-numeric id such as "abc" falls back to -1, the same value as no scene; "3"
			// gives 3.
			_currentScene = Integer.parseInt(aSceneID);
		} 
		catch (NumberFormatException e) {
			_currentScene = -1;
			LOGE("MMDDT", "receiveSwitchScene:"+e.getMessage());
		}
		LOGInfo("MMDDT", "receiveSwitchScene:"+aSceneID);
	}
	
	/**
	 * 接收用户名
	 * @param aUserName
	 */
	@Override
	public void receiveRegister(String aUserName) {
		LOGInfo("MMDDT", "receiveRegister:"+aUserName);
		_userName = aUserName;
	}
	
	/**
	 * 接收Cocos发过来的消息，处理其它事件
	 * @param aType 事件类型
	 * @param aMessage 事件信息
	 */
	@Override
	public void receiveCocosToJava(int aType,String aMessage){
		LOGInfo("MMDDT", "receiveCocosToJava type:"+aType+"info:"+aMessage);
		switch (aType) {
		//验证产品信息
		case 100:
			// Type 100 carries product ids joined by the literal |cocoToJava| (the pipes are
			// escaped because split takes a regex), so "a|cocoToJava|b" gives [a, b]; a null or
			// empty message is ignored.
			if(aMessage!=null && aMessage.length()>0) {
				String[] products = aMessage.split("\\|cocoToJava\\|");
				doverifyProducts(products);
			}
			break;

		default:
			break;
		}
	}
	
	//--------------iap method ---------start-----------
	/**
	 * 存储本地化产品列表，并反馈给Coco2dx端
	 * @param aProducts
	 */
	public void set_products(String[] aProducts) {
		_products = aProducts;
		
		// Joins the ids with |javaToCoco| and no trailing separator, so [a, b] becomes
		// "a|javaToCoco|b" and an empty array sends an empty string; the result goes back to the
		// game as type 101.
		String iaps = "";
		int count = aProducts.length;
		for(int i=0;i<count;i++) {
			//最后一项不需要分隔符
			if(i == count-1) {
				iaps+=aProducts[i];
			}
			//其余项后加分隔符
			else {
				iaps+=(aProducts[i]+"|javaToCoco|");
			}
			
		}
		
		LOGInfo("mmddt", "set_products: "+iaps);
		//反馈coco2dx端,Java本地化的产品
		ChannelJNIHelpr.doPostInfoToJava(101, iaps);
	}
	
	/**
	 * 向sdk发送产品信息
	 */
	protected Boolean doverifyProducts(String[] aProducts) {
		// The default verifies nothing and returns false; set_products is the method that hands a
		// localized list back to the game.
		LOGInfo("mmddt", "doverifyProducts"+aProducts.toString());
		//子类重载
		return false;
	}
	//--------------iap method --------end------------
	
	/*Start：自有自定义界面*/
	private CustomDialog mDailog = null;
	/**
	 * Announcement dialog holding a WebView that loads the given URL, with a back button that
	 * closes it.
	 */
	public class CustomDialog extends Dialog {
		private static final int default_width = 488; // 默认宽度
		private static final int default_height = 288;// 默认高度

		public CustomDialog(Context context ,int layout_id, int style, String url) {
			this(context, default_width, default_height, layout_id, style, url);
		}

		@SuppressLint("InlinedApi")
		public CustomDialog(Context context, int width, int height, int layout_id, int style, String url) {

			super(context, style);
			setContentView(layout_id);
			// set content
			WebView webView = findViewById(R.id.announce_web);
			// JavaScript is enabled and the page is scaled to fit the view width.
			webView.getSettings().setJavaScriptEnabled(true);
			//interact with webview .   
			webView.getSettings().setLoadWithOverviewMode(true);
			//adjust the web    
			webView.getSettings().setUseWideViewPort(true);
			//adjust the web    
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			//setup plugin
			webView.setWebViewClient(new WebViewClient() {
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Returning true after loading keeps followed links inside this WebView.
					view.loadUrl(url);
					return true;
				}
				
				@Override
				public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
					// A page with a certificate error is not loaded.
					handler.cancel();  
				}
			});
			
			webView.loadUrl(url);
			
			//添加返回按钮
			Button btnBack = findViewById(R.id.btn_announce_back);
			btnBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Closes through the outer mDailog field, which showAnnounceWebView sets to
					// this dialog.
					mDailog.dismiss();
				}
			});
			
			// set window params
			Window window = getWindow();
			// set width,height by screen size and gravity
			Resources resources = context.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			WindowManager.LayoutParams wmlp = window.getAttributes();
			
			// The window takes 75% of each screen dimension, e.g. 1920x1080 pixels gives 1440x810,
			// and is centered.
			wmlp.width = (int)(dm.widthPixels*0.75f);
			wmlp.height = (int)(dm.heightPixels*0.75f);
			wmlp.gravity = Gravity.CENTER;
			window.setAttributes(wmlp);

		}

		@Deprecated
		private float getDensity(Context context) {
			Resources resources = context.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();

			return dm.density;
		}
	}
	/*End：自有自定义界面*/

}
