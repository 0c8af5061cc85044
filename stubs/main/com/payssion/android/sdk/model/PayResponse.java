/*
 * Nothing sets either field, so both getters return null.
 */
package com.payssion.android.sdk.model;

import java.io.Serializable;

/**
 * 替身：Payssion SDK的支付结果。
 */
public class PayResponse implements Serializable {

	private String _transactionId = null;
	private String _trackId = null;

	public String getTransactionId() {
		return _transactionId;
	}

	public String getTrackId() {
		return _trackId;
	}
}
