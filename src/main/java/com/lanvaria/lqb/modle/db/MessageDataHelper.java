/*
 * Opens message.db and, on first open, creates t_system_notify, which holds an autoincrement id, a
 * notification id as text and an integer read flag. The schema version follows the app's version
 * code, and onUpgrade does nothing. A new version code therefore leaves the table and its rows as
 * they were.
 */
package com.lanvaria.lqb.modle.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvaria.lqb.utils.PackageUtils;
import com.lanvaria.lqb.utils.UIUtils;

/**
 * Description: 操作数据基类
 */

public class MessageDataHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "t_system_notify";

    // 自增长id  每个表中添加的唯一标记
    public static final String AUTO_ID = "_id";

    // 系统通知的通知id
    public static final String NOTIFY_ID = "notify_id";

    //信息是否已经阅读
    public final static String IS_ALREADY_READ = "already_read";

    // 生成数据库表名格式
    public static final String SQL_CREATE_TABLE =
            "create table " + TABLE_NAME + "("
                    + AUTO_ID + " integer primary key autoincrement,"
                    + NOTIFY_ID + " text,"
                    + IS_ALREADY_READ + " integer)";

    // 获取当前的版本的唯一标识
    public static final int VERSION = PackageUtils.getVersionCode(UIUtils.getContext());
    /**
     * VERSION is computed once, when the class is first loaded, and SQLiteOpenHelper rejects a
     * version below 1.
     */
    public static final String USERDATA="message.db";

    public MessageDataHelper(Context context) {
        super(context, USERDATA, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 当创建数据库时执行此代码
        // 执行sql脚本
        db.execSQL(SQL_CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
