/*
 * Shows nothing, whereas the real SDK screen takes payment.
 */
package com.payssion.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 替身：Payssion SDK的支付界面。不连接Payssion，不付款：立即以未支付(772)结束。
 */
public class PayssionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(772, new Intent().putExtra("description", "stand-in: no payment was made"));
		finish();
	}
}
