/*
 * A plain value holder: each setter stores one field and returns this, so a request is built by
 * chained calls.
 */
package com.payssion.android.sdk.model;

import java.io.Serializable;

/**
 * 替身：Payssion SDK的支付请求，只保存各项值。
 */
public class PayRequest implements Serializable {

	private String _apiKey;
	private double _amount;
	private String _currency;
	private String _pmId;
	private String _payerRef;
	private String _description;
	private String _trackId;
	private String _secretKey;
	private String _payerEmail;
	private String _payerName;

	public PayRequest setAPIKey(String aAPIKey) {
		_apiKey = aAPIKey;
		return this;
	}

	public PayRequest setAmount(double aAmount) {
		_amount = aAmount;
		return this;
	}

	public PayRequest setCurrency(String aCurrency) {
		_currency = aCurrency;
		return this;
	}

	public PayRequest setPMId(String aPMId) {
		_pmId = aPMId;
		return this;
	}

	public PayRequest setPayerRef(String aPayerRef) {
		_payerRef = aPayerRef;
		return this;
	}

	public PayRequest setDescription(String aDescription) {
		_description = aDescription;
		return this;
	}

	public PayRequest setTrackId(String aTrackId) {
		_trackId = aTrackId;
		return this;
	}

	public PayRequest setSecretKey(String aSecretKey) {
		_secretKey = aSecretKey;
		return this;
	}

	public PayRequest setPayerEmail(String aPayerEmail) {
		_payerEmail = aPayerEmail;
		return this;
	}

	public PayRequest setPayerName(String aPayerName) {
		_payerName = aPayerName;
		return this;
	}
}
