/*
 * Carries one money amount in several text forms: raw amount, currency, currency label, formatted
 * amount with and without the currency, and a value. It can be built empty and filled through
 * setters, or given all six at once. Because it is Serializable, it can be written whole with Java
 * serialization.
 */
package com.syvonix.profile.bean.promotion;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.io.Serializable;

public class MobileMoneyView extends BaseRpcNetworkResult implements Serializable {

  /**
   * The fields are public, so direct writes and the setters change the same state.
   */
  public String amount;

  public String currency;

  public String currencyLabel;

  public String formattedAmount;

  public String formattedAmountWithCurrency;

  public String value;

  public MobileMoneyView() {
  }

  /**
   * Takes its arguments in field order and stores them as given, with no parsing or null checks.
   */
  public MobileMoneyView(String amount, String currency, String currencyLabel, String formattedAmount,
                         String formattedAmountWithCurrency, String value) {
    this.amount = amount;
    this.currency = currency;
    this.currencyLabel = currencyLabel;
    this.formattedAmount = formattedAmount;
    this.formattedAmountWithCurrency = formattedAmountWithCurrency;
    this.value = value;
  }

  public String getAmount() {
    return amount;
  }

  public String getCurrency() {
    return currency;
  }

  public String getCurrencyLabel() {
    return currencyLabel;
  }

  public String getFormattedAmount() {
    return formattedAmount;
  }

  public String getFormattedAmountWithCurrency() {
    return formattedAmountWithCurrency;
  }

  public String getValue() {
    return value;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setCurrencyLabel(String currencyLabel) {
    this.currencyLabel = currencyLabel;
  }

  public void setFormattedAmount(String formattedAmount) {
    this.formattedAmount = formattedAmount;
  }

  public void setFormattedAmountWithCurrency(String formattedAmountWithCurrency) {
    this.formattedAmountWithCurrency = formattedAmountWithCurrency;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
