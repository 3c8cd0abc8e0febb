/*
 * Holds a result whose payload lists coupon entries, and each entry can be written to and rebuilt
 * from an Android Parcel. writeToParcel puts every field into the parcel in a fixed order, the
 * protected constructor reads them back in that same order, and CREATOR hands that constructor to
 * the framework. The two sequences must stay in step: adding, removing or reordering a field in
 * one without the other shifts every later read onto the wrong value.
 */
package com.lanvaria.lqb.modle.bean.financing;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

/*使用红包*/
public class UseRedPackteBean extends BaseBean {

    public String code;
    public DataEntity data;
    public String message;
    public boolean successFlag;

    public static class DataEntity {

        public List<AccessableCouponsEntity> accessableCoupons;

        /**
         * Only this nested entry implements Parcelable; the outer holders do not.
         */
        public static class AccessableCouponsEntity implements Parcelable {

            public int couponId;
            public double couponMoney;
            public String couponType;
            public int totalRegMinDays;
            public int totalRegMaxDays;
            public double totalInvestMinMoney;
            public double totalInvestMaxMoney;
            public int productInvestMinDays;
            public int productInvestMaxDays;
            public double productInvestMinMoney;
            public double productInvestMaxMoney;
            public int specialAssetPackageId;
            public String specialCategoryId;
            public String specialCategoryIdDesc;
            public long lifeStartTime;
            public long lifeEndTime;
            public String couponStatus;
            public String couponStatusDesc;
            public boolean allowSuperpose;
            public String couponName;
            public int effectiveDay;

            @Override
            public int describeContents() {
                // Zero means the parcel carries no special objects such as file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order fixes the layout (int, double, String, two ints, two doubles and so
                // on), and the reads in the Parcel constructor match it one for one.
                dest.writeInt(this.couponId);
                dest.writeDouble(this.couponMoney);
                dest.writeString(this.couponType);
                dest.writeInt(this.totalRegMinDays);
                dest.writeInt(this.totalRegMaxDays);
                dest.writeDouble(this.totalInvestMinMoney);
                dest.writeDouble(this.totalInvestMaxMoney);
                dest.writeInt(this.productInvestMinDays);
                dest.writeInt(this.productInvestMaxDays);
                dest.writeDouble(this.productInvestMinMoney);
                dest.writeDouble(this.productInvestMaxMoney);
                dest.writeInt(this.specialAssetPackageId);
                dest.writeString(this.specialCategoryId);
                dest.writeString(this.specialCategoryIdDesc);
                dest.writeLong(this.lifeStartTime);
                dest.writeLong(this.lifeEndTime);
                dest.writeString(this.couponStatus);
                dest.writeString(this.couponStatusDesc);
                // The flag goes out as a single byte, 1 for true and 0 for false.
                dest.writeByte(this.allowSuperpose ? (byte) 1 : (byte) 0);
                dest.writeString(this.couponName);
                dest.writeInt(this.effectiveDay);
            }

            /**
             * The public no-argument constructor leaves every field at its default of zero, false
             * or null.
             */
            public AccessableCouponsEntity() {
            }

            /**
             * Each read takes the next value from the parcel, so the reads must follow the write
             * order above exactly.
             */
            protected AccessableCouponsEntity(Parcel in) {
                this.couponId = in.readInt();
                this.couponMoney = in.readDouble();
                this.couponType = in.readString();
                this.totalRegMinDays = in.readInt();
                this.totalRegMaxDays = in.readInt();
                this.totalInvestMinMoney = in.readDouble();
                this.totalInvestMaxMoney = in.readDouble();
                this.productInvestMinDays = in.readInt();
                this.productInvestMaxDays = in.readInt();
                this.productInvestMinMoney = in.readDouble();
                this.productInvestMaxMoney = in.readDouble();
                this.specialAssetPackageId = in.readInt();
                this.specialCategoryId = in.readString();
                this.specialCategoryIdDesc = in.readString();
                this.lifeStartTime = in.readLong();
                this.lifeEndTime = in.readLong();
                this.couponStatus = in.readString();
                this.couponStatusDesc = in.readString();
                // Any non-zero byte reads back as true, so a written 1 gives true and a written 0
                // gives false.
                this.allowSuperpose = in.readByte() != 0;
                this.couponName = in.readString();
                this.effectiveDay = in.readInt();
            }

            /**
             * The Parcelable contract needs a public static field named CREATOR, and the framework
             * finds it by that name to rebuild entries.
             */
            public static final Creator<AccessableCouponsEntity> CREATOR = new Creator<AccessableCouponsEntity>() {
                @Override
                public AccessableCouponsEntity createFromParcel(Parcel source) {
                    return new AccessableCouponsEntity(source);
                }

                @Override
                public AccessableCouponsEntity[] newArray(int size) {
                    // Returns an array of nulls of the given size for the framework to fill.
                    return new AccessableCouponsEntity[size];
                }
            };
        }
    }
}
