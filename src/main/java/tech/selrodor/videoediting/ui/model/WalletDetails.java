/*
 * Wallet and bank details: ids, currency, address, account, bank and holder names, a float
 * balance, a verified flag and a note. Every field has a setter, and the object is Parcelable
 * through CREATOR. The no-arg constructor leaves the strings null, balance 0 and verified false.
 */
package tech.selrodor.videoediting.ui.model;

import android.os.Parcelable;

public class WalletDetails implements Parcelable {
    public static final Creator<WalletDetails> CREATOR = new WalletDetailsCreator();
    private String walletId;
    private String currency;
    private String address;
    private String accountNumber;
    private String bankName;
    private String holderName;
    /**
     * A float keeps about 7 significant digits, so a balance such as 12345.67 is held only
     * approximately. It is written and read as a 4-byte float.
     */
    private float balance;
    private boolean verified;
    private String note;

    public WalletDetails() {
    }

    public String getNote() {
        return note;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Order is walletId, currency, address, accountNumber, bankName, holderName, balance,
        // verified, note. The Parcel constructor must read in exactly this order or fields shift
        // into one another.
        dest.writeString(this.walletId);
        dest.writeString(this.currency);
        dest.writeString(this.address);
        dest.writeString(this.accountNumber);
        dest.writeString(this.bankName);
        dest.writeString(this.holderName);
        dest.writeFloat(this.balance);
        // verified travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
    }

    /**
     * Called from WalletDetailsCreator.createFromParcel, and mirrors writeToParcel field for
     * field.
     */
    protected WalletDetails(android.os.Parcel in) {
        this.walletId = in.readString();
        this.currency = in.readString();
        this.address = in.readString();
        this.accountNumber = in.readString();
        this.bankName = in.readString();
        this.holderName = in.readString();
        this.balance = in.readFloat();
        // Any nonzero byte reads as true.
        this.verified = in.readByte() != 0;
        this.note = in.readString();
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getBalance() {
        return balance;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }
}
