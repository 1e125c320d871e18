/*
 * Holds one original monetary amount as strings: a raw amount and value, a currency and its label,
 * and two preformatted display forms. Nothing converts between these fields, and each setter
 * stores exactly what it receives. The formatted strings can therefore disagree with amount unless
 * the caller keeps them in step. TipAmount and TotalAmount have identical fields but no shared
 * type, so code written for one type cannot accept the others.
 */
package com.syvonix.cscanb.bean;

public class OriginalAmount {
    private String amount;
    private String currency;
    private String currencyLabel;
    private String formattedAmount;
    private String formattedAmountWithCurrency;
    private String value;

    public String getAmount() {
        return this.amount;
    }


    public String getCurrency() {
        return this.currency;
    }

    public String getCurrencyLabel() {
        return this.currencyLabel;
    }

    public String getFormattedAmount() {
        return this.formattedAmount;
    }

    public String getFormattedAmountWithCurrency() {
        return this.formattedAmountWithCurrency;
    }

    public String getValue() {
        return this.value;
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
