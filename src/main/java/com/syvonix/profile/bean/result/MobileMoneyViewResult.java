/*
 * Holds the same six money fields as MobileMoneyView, as public fields with no accessors. The
 * no-argument constructor leaves every field null; the full constructor stores its arguments in
 * declaration order without checks.
 */
package com.syvonix.profile.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class MobileMoneyViewResult extends BaseRpcNetworkRequest {

  public String amount;

  public String currency;

  public String currencyLabel;

  public String formattedAmount;

  public String formattedAmountWithCurrency;

  public String value;

  public MobileMoneyViewResult() {
  }

  public MobileMoneyViewResult(String amount, String currency, String currencyLabel, String formattedAmount,
                               String formattedAmountWithCurrency, String value) {
    this.amount = amount;
    this.currency = currency;
    this.currencyLabel = currencyLabel;
    this.formattedAmount = formattedAmount;
    this.formattedAmountWithCurrency = formattedAmountWithCurrency;
    this.value = value;
  }
}
