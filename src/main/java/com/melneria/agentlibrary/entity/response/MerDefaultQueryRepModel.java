/*
 * Carries the default settings for a merchant inside the shared reply fields of
 * PublicBaseRepModel: withdraw fee, merchant type and grade, project type, debit and credit card
 * fee rates, debit card top fee, fixed and mobile machine quantities and types, and settle fee and
 * period. DataBean holds these thirteen strings and is Parcelable. writeToParcel writes them in
 * one fixed order, and CREATOR rebuilds an entry through the protected constructor that reads them
 * back in the same order. Quantities and rates stay strings, so any number must be parsed by the
 * caller.
 */
package com.melneria.agentlibrary.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/** The defaults of a merchant type. */
public class MerDefaultQueryRepModel extends PublicBaseRepModel {
    /**
     * Null until setData runs; getData returns that same object, so edits made through it change
     * this reply.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String withdrawFee = "";
        private String merchantType = "";
        private String merchantGrade = "";
        private String projectType = "";
        private String debitCardFeeRate = "";
        private String debitCardTopFee = "";
        private String creditCardFeeRate = "";
        /**
         * Quantity kept as a string; Integer.parseInt rejects the default "" with a
         * NumberFormatException, so a caller must check for empty first.
         */
        private String fixedMachineQuantity = "";
        private String fixedMachineType = "";
        private String mobileMachineQuantity = "";
        private String mobileMachineType = "";
        private String settleFee = "";
        private String settlePeriod = "";

        public String getWithdrawFee() {
            return withdrawFee;
        }

        public void setWithdrawFee(String withdrawFee) {
            this.withdrawFee = withdrawFee;
        }

        public String getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(String merchantType) {
            this.merchantType = merchantType;
        }

        public String getMerchantGrade() {
            return merchantGrade;
        }

        public void setMerchantGrade(String merchantGrade) {
            this.merchantGrade = merchantGrade;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getDebitCardFeeRate() {
            return debitCardFeeRate;
        }

        public void setDebitCardFeeRate(String debitCardFeeRate) {
            this.debitCardFeeRate = debitCardFeeRate;
        }

        public String getDebitCardTopFee() {
            return debitCardTopFee;
        }

        public void setDebitCardTopFee(String debitCardTopFee) {
            this.debitCardTopFee = debitCardTopFee;
        }

        public String getCreditCardFeeRate() {
            return creditCardFeeRate;
        }

        public void setCreditCardFeeRate(String creditCardFeeRate) {
            this.creditCardFeeRate = creditCardFeeRate;
        }

        public String getFixedMachineQuantity() {
            return fixedMachineQuantity;
        }

        public void setFixedMachineQuantity(String fixedMachineQuantity) {
            this.fixedMachineQuantity = fixedMachineQuantity;
        }

        public String getFixedMachineType() {
            return fixedMachineType;
        }

        public void setFixedMachineType(String fixedMachineType) {
            this.fixedMachineType = fixedMachineType;
        }

        public String getMobileMachineQuantity() {
            return mobileMachineQuantity;
        }

        public void setMobileMachineQuantity(String mobileMachineQuantity) {
            this.mobileMachineQuantity = mobileMachineQuantity;
        }

        public String getMobileMachineType() {
            return mobileMachineType;
        }

        public void setMobileMachineType(String mobileMachineType) {
            this.mobileMachineType = mobileMachineType;
        }

        public String getSettleFee() {
            return settleFee;
        }

        public void setSettleFee(String settleFee) {
            this.settleFee = settleFee;
        }

        public String getSettlePeriod() {
            return settlePeriod;
        }

        public void setSettlePeriod(String settlePeriod) {
            this.settlePeriod = settlePeriod;
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor; this keeps new DataBean() working.
         */
        public DataBean() {
        }

        /**
         * Reads the thirteen strings in exactly the order writeToParcel writes them, because a
         * Parcel keeps no field names. If the read of mobileMachineType were dropped, settleFee
         * would get the mobile machine type and settlePeriod the settle fee.
         */
        protected DataBean(Parcel in) {
            withdrawFee = in.readString();
            merchantType = in.readString();
            merchantGrade = in.readString();
            projectType = in.readString();
            debitCardFeeRate = in.readString();
            debitCardTopFee = in.readString();
            creditCardFeeRate = in.readString();
            fixedMachineQuantity = in.readString();
            fixedMachineType = in.readString();
            mobileMachineQuantity = in.readString();
            mobileMachineType = in.readString();
            settleFee = in.readString();
            settlePeriod = in.readString();
        }

        /**
         * Zero states that no file descriptors are written, which fits since only strings are.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not used. Every field goes in as a string, and a null field is written as null
         * and read back as null by readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(withdrawFee);
            dest.writeString(merchantType);
            dest.writeString(merchantGrade);
            dest.writeString(projectType);
            dest.writeString(debitCardFeeRate);
            dest.writeString(debitCardTopFee);
            dest.writeString(creditCardFeeRate);
            dest.writeString(fixedMachineQuantity);
            dest.writeString(fixedMachineType);
            dest.writeString(mobileMachineQuantity);
            dest.writeString(mobileMachineType);
            dest.writeString(settleFee);
            dest.writeString(settlePeriod);
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild a DataBean from a
         * Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            // Returns an array of nulls of the given size, for the platform to fill when a typed
            // array of entries is read.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
