/*
 * Maps the bank card info response and lets its userBank entry move between Android components as
 * a Parcelable. Gson builds the entry from JSON through its no-arg constructor. writeToParcel
 * flattens it, and the Parcel constructor rebuilds it through CREATOR. Both must handle the same
 * fields in the same order.
 */
package com.lanvaria.lqb.modle.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvaria.lqb.modle.bean.BaseBean;

public class BankCardInfoBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {
        public UserBankEntity userBank;

        /**
         * Only this nested class is Parcelable; the outer bean relies on BaseBean's Serializable.
         */
        public static class UserBankEntity implements Parcelable {
            /**
             * userName :        //姓名
             * idCard :            //身份证
             * bankCardNumber :   //银行卡号
             * bankCardType :      //1:借记卡；2:贷记卡
             * bankMobile :   //手机号
             * bankCode :      仅成交后返回
             * openBankName :   仅成交后返回
             * accessType :   是否验证授权
             * realCheck :    是否实名认证
             * openAccount :    是否开户
             * bindBank :     是否绑卡
             * cnShortName :   银行简称
             * enShortName :      银行简码
             * bankCardBindStatus: 银行卡绑定状态
             * activateStatus：账户激活状态
             */

            public String userName;
            public String idCard;
            public String bankCardNumber;
            public String bankCardType;
            public String bankMobile;
            public String bankCode;
            public String openBankName;
            public String iconImageUrl;
            /**
             * accessType is an int here, while the note above reads it as whether access was
             * verified.
             */
            public int accessType;
            public boolean realCheck;
            public boolean openAccount;
            public boolean bindBank;
            public String cnShortName;
            public String enShortName;
            public String bankCardBindStatus;
            public String activateStatus;

            /**
             * Returns 0 because the entry holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order differs from declaration order: cnShortName and enShortName come before
             * iconImageUrl. The Parcel constructor must read in this exact order, or every later
             * field is shifted. Adding a field means adding it at the same position in both
             * methods.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString gives null back, so unset strings
                // survive the round trip.
                dest.writeString(this.userName);
                dest.writeString(this.idCard);
                dest.writeString(this.bankCardNumber);
                dest.writeString(this.bankCardType);
                dest.writeString(this.bankMobile);
                dest.writeString(this.bankCode);
                dest.writeString(this.openBankName);
                dest.writeString(this.cnShortName);
                dest.writeString(this.enShortName);
                dest.writeString(this.iconImageUrl);
                dest.writeInt(this.accessType);
                // Booleans go out as one byte each, 1 for true and 0 for false, since this writer
                // has no boolean call.
                dest.writeByte(this.realCheck ? (byte) 1 : (byte) 0);
                dest.writeByte(this.openAccount ? (byte) 1 : (byte) 0);
                dest.writeByte(this.bindBank ? (byte) 1 : (byte) 0);
                dest.writeString(this.bankCardBindStatus);
                dest.writeString(this.activateStatus);
            }

            /**
             * Needed by Gson and by code that builds entries by hand.
             */
            public UserBankEntity() {
            }

            /**
             * Mirrors writeToParcel step by step: ten strings, one int, three bytes, then the two
             * status strings.
             */
            protected UserBankEntity(Parcel in) {
                this.userName = in.readString();
                this.idCard = in.readString();
                this.bankCardNumber = in.readString();
                this.bankCardType = in.readString();
                this.bankMobile = in.readString();
                this.bankCode = in.readString();
                this.openBankName = in.readString();
                this.cnShortName = in.readString();
                this.enShortName = in.readString();
                this.iconImageUrl = in.readString();
                this.accessType = in.readInt();
                // Any nonzero byte reads back as true; for example, 1 gives true and 0 gives
                // false.
                this.realCheck = in.readByte() != 0;
                this.openAccount = in.readByte() != 0;
                this.bindBank = in.readByte() != 0;
                this.bankCardBindStatus = in.readString();
                this.activateStatus = in.readString();
            }

            /**
             * Android looks this static field up by name to rebuild entries from a Parcel, so it
             * must stay public static final and named CREATOR.
             */
            public static final Creator<UserBankEntity> CREATOR = new Creator<UserBankEntity>() {
                @Override
                public UserBankEntity createFromParcel(Parcel source) {
                    return new UserBankEntity(source);
                }

                @Override
                public UserBankEntity[] newArray(int size) {
                    // Returns an array of nulls of the requested size, which the framework fills.
                    return new UserBankEntity[size];
                }
            };
        }
    }
}
