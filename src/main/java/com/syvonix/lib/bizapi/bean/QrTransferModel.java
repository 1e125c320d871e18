/*
 * Carries a business type, a user id and a phone number as a Parcelable, so the object can be
 * written to an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor must
 * handle the three strings in the same order: bizType, then userId, then phoneNumber. CREATOR
 * rebuilds instances through that constructor. The nested Builder gathers values fluently, and
 * build copies them into a new instance through the setters.
 */
package com.syvonix.lib.bizapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrTransferModel implements Parcelable {
    public static final Parcelable.Creator<QrTransferModel> CREATOR = new Parcelable.Creator<QrTransferModel>() {
        @Override
        public QrTransferModel createFromParcel(Parcel parcel) {
            return new QrTransferModel(parcel);
        }

        @Override
        public QrTransferModel[] newArray(int i) {
            return new QrTransferModel[i];
        }
    };

    private String bizType;
    private String userId;
    private String phoneNumber;

    public QrTransferModel() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; because all three values are strings,
     * swapping two reads would swap their values without any error.
     */
    public QrTransferModel(Parcel parcel) {
        this.bizType = parcel.readString();
        this.userId = parcel.readString();
        this.phoneNumber = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getBizType() {
        return bizType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.bizType);
        parcel.writeString(this.userId);
        parcel.writeString(this.phoneNumber);
    }

    public static class Builder {
        private String bizType;
        private String phoneNumber;
        private String userId;

        public Builder bizType(String str) {
            this.bizType = str;
            return this;
        }

        /**
         * Any field not set on the builder stays null in the built model.
         */
        public QrTransferModel build() {
            QrTransferModel qrTransferModel = new QrTransferModel();
            qrTransferModel.setBizType(this.bizType);
            qrTransferModel.setUserId(this.userId);
            qrTransferModel.setPhoneNumber(this.phoneNumber);
            return qrTransferModel;
        }

        public Builder phoneNumber(String str) {
            this.phoneNumber = str;
            return this;
        }

        public Builder userId(String str) {
            this.userId = str;
            return this;
        }
    }
}
