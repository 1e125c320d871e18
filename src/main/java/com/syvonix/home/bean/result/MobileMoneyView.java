/*
 * Money value object that holds every amount as a String behind plain getters and setters. It
 * extends BaseRpcNetworkResult and is Serializable, so it can be nested in results such as
 * CardBalanceResponse, TotalBalanceResponse and TransactionListItemResult. No field is parsed or
 * checked here, so any formatting must already be done by whatever fills it.
 */
package com.syvonix.home.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.io.Serializable;

public class MobileMoneyView extends BaseRpcNetworkResult implements Serializable {
    public String amount; //本币金额
    public String currency; //货币代码
    public String currencyLabel; //货币标签
    public String formattedAmount; //格式化好千分位本币金额
    public String formattedAmountWithCurrency; //格式化好带有货币代码的千分位本地金额
    public String value;

    /**
     * Leaves every field null, for callers that fill the fields afterwards through setters or
     * direct assignment.
     */
    public MobileMoneyView() {
    }

    /**
     * Assigns the six strings in parameter order with no checks; the two formatted strings are not
     * derived from amount, so whoever passes them has to keep all three consistent.
     */
    public MobileMoneyView(String amount, String currency, String currencyLabel, String formattedAmount, String formattedAmountWithCurrency, String value) {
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
