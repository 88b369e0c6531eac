/*
 * Serializable card record with number, type, bank name and balance, each held as a string behind
 * accessors.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class CardInfo implements Serializable {
    private String cardNo;
    private String cardType;
    private String bankName;
    /**
     * Balance is kept as text, so any arithmetic on it must parse it first.
     */
    private String balance;

    public final String getCardType() {
        return this.cardType;
    }

    /**
     * The card number can be set but has no getter in this class.
     */
    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final String getBalance() {
        return this.balance;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }
}
