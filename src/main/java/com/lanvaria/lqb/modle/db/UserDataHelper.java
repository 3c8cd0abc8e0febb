/*
 * Defines the SQLite table of per-user security settings in userdata.db: an autoincrement id, a
 * unique user name, and columns for the gesture lock, fingerprint lock and fingerprint pay flags,
 * the gesture password and the remaining attempts. UserDataDao opens the database through this
 * helper, and onCreate builds the table on first open.
 */
package com.lanvaria.lqb.modle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvaria.lqb.utils.PackageUtils;
import com.lanvaria.lqb.utils.UIUtils;

/**
 * 操作数据基类
 */

public class UserDataHelper extends SQLiteOpenHelper {
    /**
     * All setting columns are declared text, so the 1/0 integers UserDataDao writes are stored as
     * text and converted back by getInt. The unique user name allows at most one row per user.
     */
    public static final String TABLE_NAME = "t_userdata";
    // 用户名
    public static final String USER_NAME = "user_name";
    // 自增长id
    public static final String AUTO_ID = "_id";
    //是否开启了手势密码
    public final static String GESTURELOCK_BL = "gesturelock_bl";
    //是否开启了指纹密码
    public final static String FINGERLOCK_BL = "fingerlock_bl";
    // 是否开启指纹支付
    public final static String FINGERPAY_BL = "fingerpay_bl";
    //手势密码
    public final static String GESTURELOCK_PASSWORD = "gesturelock_password";
    //手势密码剩余输入次数
    public final static String GESTURELOCK_TIMES = "gesturelock_times";
    // 生成数据库表名格式
    public static final String SQL_CREATE_TABLE =
            "create table " + TABLE_NAME + "("
                    + AUTO_ID + " integer primary key autoincrement,"
                    + USER_NAME + " text unique,"
                    + FINGERLOCK_BL + " text,"
                    + GESTURELOCK_BL + " text,"
                    + GESTURELOCK_PASSWORD + " text,"
                    + GESTURELOCK_TIMES + " text,"
                    + FINGERPAY_BL + " text)";

    // 获取当前的版本的唯一标识
    public static final int VERSION = PackageUtils.getVersionCode(UIUtils.getContext());
    public static final String USERDATA="userdata.db";

    /**
     * VERSION comes from the app's version code, so the open fails with an exception if that value
     * is below 1.
     */
    public UserDataHelper(Context context) {
        super(context, USERDATA, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 当创建数据库时执行此代码
        // 执行sql脚本
        db.execSQL(SQL_CREATE_TABLE);

    }

    /**
     * Nothing runs on a version change, so an existing table keeps its layout and rows when
     * VERSION rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
