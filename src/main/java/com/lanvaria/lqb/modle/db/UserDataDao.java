/*
 * Reads and writes one row of security settings per user name in the userdata table: fingerprint
 * lock, gesture lock, fingerprint pay, gesture password and remaining gesture attempts. Each
 * database access opens the database through the shared helper and closes it before returning. add
 * inserts the row, or overwrites it when findHave finds one. The single-field update methods only
 * change an existing row, so add must run first for a new user. findAll returns defaults for an
 * unknown user without writing them.
 */
package com.lanvaria.lqb.modle.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvaria.lqb.modle.bean.UserDataBean;

/**
 *@desc:    添加，删除，修改，查找数据的dao操作
 */

public class UserDataDao {
    /**
     * Shared helper; every method asks it for a database and closes that database itself, so each
     * call opens the database again.
     */
    private UserDataHelper mHelper;
    Context context;
    public UserDataDao(Context context) {
        this.context=context;
        mHelper=new UserDataHelper(context);
    }

    /**
     * 插入但项
     * @param user_name
     * @param fingerlock_bl
     * @param gesturelock_bl
     * @param gesturelock_password
     * @param fingerpay_bl
     * @return
     */
    public boolean add(String user_name, boolean fingerlock_bl,boolean gesturelock_bl,String gesturelock_password,int gesturelock_times,
                       boolean fingerpay_bl) {
        // _id stays -1 for failure. On the insert path it is the row id from insert, which returns
        // -1 on error; on the update path a successful update maps to 1. Example: an existing user
        // whose update changes one row gives 1, so add returns true. findHave runs first and
        // closes its own connection before the writable one is opened.
        long _id = -1;
        boolean isHave=findHave(user_name);
        if(isHave){
            _id=update(user_name,fingerlock_bl,gesturelock_bl,gesturelock_password,gesturelock_times,fingerpay_bl)?1:-1;
        }else {
            // 获得SQLite数据库中的数据
            SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
            // 生成键值对的映射
            ContentValues values = new ContentValues();
            values.put(UserDataHelper.USER_NAME, user_name);
            // Booleans are written as 1 or 0, but the columns are declared text, so SQLite stores
            // them as the text '1' or '0'. findAll's getInt turns them back into numbers.
            values.put(UserDataHelper.FINGERLOCK_BL, fingerlock_bl?1:0);
            values.put(UserDataHelper.GESTURELOCK_BL, gesturelock_bl?1:0);
            values.put(UserDataHelper.GESTURELOCK_PASSWORD, gesturelock_password);
            values.put(UserDataHelper.GESTURELOCK_TIMES, gesturelock_times);
            values.put(UserDataHelper.FINGERPAY_BL, fingerpay_bl?1:0);
            // 最终存入SQLite数据库中
            // // 第一个参数：表的名字
            // 第二个参数：空列的默认值
            // 第三个参数：ContentValues 键值对的映射
            _id = sqLiteDatabase.insert(UserDataHelper.TABLE_NAME, null, values);
            sqLiteDatabase.close();
        }
        if (_id != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除该用户下的所有的数据
     * @param user_name
     * @return
     */
    public boolean  deleteAll(String user_name){
        // sqlLiteDatabase数据库
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();

        // 第一个参数：表名
        // 第二个参数：条件字句where（id＝？）
        // 第三个参数：条件字句参数
        int count = sqLiteDatabase.delete(UserDataHelper.TABLE_NAME, UserDataHelper.USER_NAME + "=?", new String[] { user_name });
        // user_name is unique in the table, so count is 0 or 1 here, and a user without a row
        // gives false.
        sqLiteDatabase.close();
        return (count>0)?true:false;
        }

    /**
     * 更新该用户的所有设置
     * @return
     */
    public boolean update(String user_name, boolean fingerlock_bl,boolean gesturelock_bl,String gesturelock_password,int gesturelock_times,boolean fingerpay_bl) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();

        // Overwrites the five settings columns of the matching row but leaves user_name and _id
        // untouched. With no matching row, count is 0 and the method returns false without
        // inserting.
        values.put(UserDataHelper.FINGERLOCK_BL, fingerlock_bl?1:0);
        values.put(UserDataHelper.GESTURELOCK_BL, gesturelock_bl?1:0);
        values.put(UserDataHelper.GESTURELOCK_PASSWORD, gesturelock_password);
        values.put(UserDataHelper.GESTURELOCK_TIMES,gesturelock_times);
        values.put(UserDataHelper.FINGERPAY_BL, fingerpay_bl?1:0);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values, UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }
    /**
     * 更改手势锁密码
     * @return
     */
    public boolean updateGestureLockPassword(String user_name,String gesturelock_password) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();

        // Only the password column is written; the lock flags and attempt count keep their stored
        // values.
        values.put(UserDataHelper.GESTURELOCK_PASSWORD, gesturelock_password);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values,UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }


    /**
     * 更改指纹密码
     * @return
     */
    public boolean updateFingerLockSate(String user_name,boolean flag) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();
        // Same pattern as the other single-field updates: 1 for true, 0 for false, and false
        // returned when the user has no row.
        values.put(UserDataHelper.FINGERLOCK_BL, flag?1:0);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values, UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }
    /**
     * 更改指纹支付开关
     * @return
     */
    public boolean updateFingerPaySate(String user_name,boolean flag) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();

        // Touches only the fingerprint pay flag, separate from the fingerprint lock flag written
        // by updateFingerLockSate.
        values.put(UserDataHelper.FINGERPAY_BL, flag?1:0);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values, UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }
    /**
     * 更新手势锁剩余次数
     * @return
     */
    public boolean updateGestureLockTimes(String user_name,int gesturelock_tiems) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();
        // Stores the given attempt count as is, with no range check; findAll uses 5 as the
        // starting count for unknown users.
        values.put(UserDataHelper.GESTURELOCK_TIMES,gesturelock_tiems);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values, UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }
    /**
     * 更改手势开关
     * @return
     */
    public boolean updateGestureLockSate(String user_name,boolean flag) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();
        // Changes the gesture lock flag only; the stored gesture password stays in the row.
        values.put(UserDataHelper.GESTURELOCK_BL, flag?1:0);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values, UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }/**
     * 更改手势开关/和指纹开关
     * @return
     */
    public boolean updateGestureLockAndFingerSate(String user_name,boolean gesturelock_bl,boolean fingerlock_bl) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();
        // Both flags go into one ContentValues, so a single update statement writes them together.
        values.put(UserDataHelper.GESTURELOCK_BL,gesturelock_bl?1:0 );
        values.put(UserDataHelper.FINGERLOCK_BL, fingerlock_bl?1:0);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int count = sqLiteDatabase.update(UserDataHelper.TABLE_NAME, values, UserDataHelper.USER_NAME+"=?",
                new String[] { user_name });
        sqLiteDatabase.close();
        return (count!=0)?true:false;
    }

    /**
     * Returns a filled bean in both branches, never null. For a user without a row it builds
     * defaults without storing them: locks and finger pay off, an empty password and 5 remaining
     * attempts. Otherwise it reads the select's columns by position 0 to 4, so that order must
     * match the column list. A flag is true only when its stored value reads as 1.
     */
    public UserDataBean findAll(String user_name){
        UserDataBean ud=new UserDataBean();
        boolean isHave=findHave(user_name);
        if(!isHave){
            ud.fingerlock_bl=false;
            ud.gesturelock_bl=false;
            ud.gesturelock_password="";
            ud.gesturelock_times=5;
            ud.fingerpay_bl=false;
            ud.user_name = user_name;
            return ud;
        }else {
            SQLiteDatabase sqLiteDatabase = mHelper.getReadableDatabase();
            String sql = "select fingerlock_bl,gesturelock_bl,gesturelock_password,gesturelock_times,fingerpay_bl from " + UserDataHelper.TABLE_NAME + " where " + UserDataHelper.USER_NAME + "=?";
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{user_name});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ud.fingerlock_bl = (cursor.getInt(0)==1);
                    ud.gesturelock_bl = (cursor.getInt(1)==1);
                    ud.gesturelock_password = cursor.getString(2);
                    ud.gesturelock_times = cursor.getInt(3);
                    ud.fingerpay_bl = (cursor.getInt(4)==1);
                    ud.user_name = user_name;
                }
                cursor.close();
            }
            sqLiteDatabase.close();
            return ud;
        }
    }

    /**
     * 查找数据库中想要用户下的数据和表名是否存在
     *
     * @param user_name
     * @return
     */
    private boolean findHave(String user_name) {

        // count(*) yields one row even when nothing matches, so the loop runs once and flag is
        // true for a count of 1 or more. Example: no row for the name gives count 0 and false.
        SQLiteDatabase sqLiteDatabase = mHelper.getReadableDatabase();
        boolean flag=false;
        String sql="select count(*) as c from " + UserDataHelper.TABLE_NAME + " where " + UserDataHelper.USER_NAME + "=?";
        Cursor cursor=sqLiteDatabase.rawQuery(sql,new String[]{user_name});
        if(cursor!=null){
            while (cursor.moveToNext()){
                int count=cursor.getInt(0);
                if(count>0){
                    flag=true;
                }else {
                    flag=false;
                }

            }
            cursor.close();
        }
        sqLiteDatabase.close();
        return flag;
    }
}
