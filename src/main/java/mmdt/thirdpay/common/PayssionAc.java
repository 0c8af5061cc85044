/*
 * Payment activity for channels using the Payssion SDK: doPayssionPurshase starts the SDK's
 * payment screen, and onActivityResult maps its result codes back to the game through
 * ChannelJNIHelpr.onPurchaseFilish. doPurShaseByUrl instead hands a payment URL to whatever app
 * handles ACTION_VIEW.
 */
package mmdt.thirdpay.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.payssion.android.sdk.PayssionActivity;
import com.payssion.android.sdk.model.PayRequest;
import com.payssion.android.sdk.model.PayResponse;
import com.tsixi.mmddt.pt.R;

import mmddt.utils.ChannelJNIHelpr;
import mmddt.utils.MMDDTBaseActivity;

/**Payssion渠道的，作为mmdt的中间SDK类型，作为泛用逻辑实现在这个类中*/
public class PayssionAc extends MMDDTBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v(getClass().getSimpleName(), "onActivityResult");
		// 770 with a PayResponse reports success and 772 reports failure; other codes, or a null
		// intent, report nothing, and the request code is not checked.
		switch (resultCode) {
		case 770:
			//success 770
			if (data != null) {
				PayResponse response = (PayResponse) data.getSerializableExtra("data");
				if (response != null) {
					response.getTransactionId();
					response.getTrackId();
					ChannelJNIHelpr.onPurchaseFilish(true, "");
					
				}
			}
			break;
		case 772:
			//fail 772
			if (data != null) {
				String err_des = data.getStringExtra("description");
				ChannelJNIHelpr.onPurchaseFilish(false, "");
				Log.v(getClass().getSimpleName(), "RESULT_ERROR"+err_des);

			}
			break;
		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void doPayssionPurshase(float prices, String itemID,String mailAdress,String aPlayName,String aPaymentMode) {
		super.doPayssionPurshase(prices, itemID,mailAdress,aPlayName,aPaymentMode);
		Intent intent = new Intent(this, PayssionActivity.class);
		// The amount is in USD, the item id serves as both description and track id, and both keys
		// come from string resources.
		intent.putExtra("request", 
			new PayRequest()
			.setAPIKey(getString(R.string.API_KEY))
			.setAmount(prices)
			.setCurrency("USD")
			.setPMId(aPaymentMode)
			.setPayerRef("")
			.setDescription(itemID)
			.setTrackId(itemID)
			.setSecretKey(getString(R.string.SecretKey))
			.setPayerEmail(mailAdress)
			.setPayerName(aPlayName)
		);
		
		startActivityForResult(intent, 0);
	}

	@Override
	public void doPurShaseByUrl(String url) {
		super.doPurShaseByUrl(url);
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));  
		startActivity(intent);
	}
	
	
}
