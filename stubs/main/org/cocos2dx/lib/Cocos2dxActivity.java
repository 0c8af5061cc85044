package org.cocos2dx.lib;

import android.app.Activity;

/**
 * 替身：cocos2d-x引擎的Cocos2dxActivity。引擎(GL界面、游戏循环)不在此重建，这里只是一个普通的Activity。
 */
public class Cocos2dxActivity extends Activity {
}
