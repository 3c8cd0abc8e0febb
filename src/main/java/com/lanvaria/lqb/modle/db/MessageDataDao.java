package com.lanvaria.lqb.modle.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvaria.lqb.modle.bean.message.SystemMessagebean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the read state of system notices per notify id. Each public method opens the database and
 * closes it before returning. The private overloads take an open database and leave it open, so
 * one caller can run several steps on a single connection.
 */
public class MessageDataDao {
    private MessageDataHelper messageDataHelper;
    Context context;

    public MessageDataDao(Context context) {
        this.context=context;
        messageDataHelper = new MessageDataHelper(context);
    }

    /**
     * 插入但项
     * @param notifyId
     * @return
     */
    public boolean add(int notifyId) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();

        // Ids are stored as text, so lookups and map keys use the decimal string: 42 becomes "42".
        // New rows start unread (0).
        values.put(MessageDataHelper.NOTIFY_ID, notifyId+"");
        values.put(MessageDataHelper.IS_ALREADY_READ, 0);
        // 最终存入SQLite数据库中
        // // 第一个参数：表的名字
        // 第二个参数：空列的默认值
        // 第三个参数：ContentValues 键值对的映射
        long rowId = sqLiteDatabase.insert(MessageDataHelper.TABLE_NAME, null, values);
        sqLiteDatabase.close();
        // insert returns -1 on failure, so true means a row was written.
        if (rowId != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 插入list集合
     * @param list
     */
    public void add(List<SystemMessagebean.DataBean.SystemNoticesBean> list){
        // Inserts every bean with no duplicate check, so an id already in the table gets a second
        // row.
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getWritableDatabase();
        //// 生成键值对的映射
        for(SystemMessagebean.DataBean.SystemNoticesBean dataEntity:list){
            ContentValues values = new ContentValues();
            values.put(MessageDataHelper.NOTIFY_ID, dataEntity.id+"");
            values.put(MessageDataHelper.IS_ALREADY_READ, 0);
            sqLiteDatabase.insert(MessageDataHelper.TABLE_NAME, null, values);
        }
        sqLiteDatabase.close();
    }

    /**
     * 当rlist集合中的bean的id在数据库中存在就不插入，反之插入
     * @param rlist
     */
    public void addNoRepetition(List<SystemMessagebean.DataBean.SystemNoticesBean> rlist){
        SQLiteDatabase database = messageDataHelper.getWritableDatabase();
        // The existing ids are read once before the loop. Two beans with the same id in one list
        // are therefore both inserted.
        Map<String,Boolean> map=queryAll(database);
        //// 生成键值对的映射
        for(SystemMessagebean.DataBean.SystemNoticesBean bean:rlist){
            if(!map.keySet().contains(bean.id+"")){
                ContentValues values = new ContentValues();
                values.put(MessageDataHelper.NOTIFY_ID, bean.id+"");
                values.put(MessageDataHelper.IS_ALREADY_READ, 0);
                database.insert(MessageDataHelper.TABLE_NAME, null, values);
            }
        }
        database.close();
    }

    /**
     * 当id在数据库中不存在就插入，反之不插入
     * @param id
     * @return
     */
    public boolean addNoRepetition(int id) {
        // Stays -1 when the id already exists. The method then returns false, the same as for a
        // failed insert.
        long rowId = -1;
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getWritableDatabase();
        Map<String,Boolean> map=queryAll(sqLiteDatabase);
        //// 生成键值对的映射
        if(!map.keySet().contains(id+"")){
            ContentValues values = new ContentValues();
            values.put(MessageDataHelper.NOTIFY_ID, id + "");
            values.put(MessageDataHelper.IS_ALREADY_READ, 0);
            rowId = sqLiteDatabase.insert(MessageDataHelper.TABLE_NAME, null, values);
        }
        sqLiteDatabase.close();
        if (rowId != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 使用已打开的数据库查询所有记录，不关闭数据库
     * @return key:notify_id  value:false 未读   true 已读
     */
    private Map<String,Boolean> queryAll(SQLiteDatabase sqLiteDatabase){
        // Keys are notify ids. If an id has several rows, the last row read decides its value.
        Map<String,Boolean> allQuery=new LinkedHashMap<String,Boolean>();
        Cursor cursor=sqLiteDatabase.query(MessageDataHelper.TABLE_NAME,null,null,null,null,null,null);
        if(cursor!=null){
            while (cursor.moveToNext()){
                String notify_id=cursor.getString(cursor.getColumnIndex(MessageDataHelper.NOTIFY_ID));
                int is_already_read=cursor.getInt(cursor.getColumnIndex(MessageDataHelper.IS_ALREADY_READ));
                allQuery.put(notify_id,1==is_already_read);
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
        }
        return allQuery;
    }

    /**
     * 作用：判断id在数据库是否已读
     * @param id
     * @return
     */
    public boolean queayById(int id){
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getReadableDatabase();

        // Returns the flag of the first matching row. If no row matches, the result is false.
        Cursor cursor=sqLiteDatabase.query(MessageDataHelper.TABLE_NAME,new String[]{MessageDataHelper.IS_ALREADY_READ},MessageDataHelper.NOTIFY_ID+"=?",new String[]{id+""},null,null,null,null);
        if(cursor==null){
            return false;
        }
        while (cursor.moveToNext()){
            int i=cursor.getInt(cursor.getColumnIndex(MessageDataHelper.IS_ALREADY_READ));
            if(!cursor.isClosed()){
                cursor.close();
            }
            sqLiteDatabase.close();
            return i==1;
        }
        return false;
    }

    /**
    * @return 返回Map<String,Boolean>
    *         key:notify_id
            *     value:false 未读   true 已读
    */
    public Map<String,Boolean> queryAll(){
        // Never returns null; an empty table gives an empty map.
        Map<String,Boolean> allQuery=new LinkedHashMap<String,Boolean>();
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.query(MessageDataHelper.TABLE_NAME,null,null,null,null,null,null);
        if(cursor!=null){
            while (cursor.moveToNext()){
                String notify_id=cursor.getString(cursor.getColumnIndex(MessageDataHelper.NOTIFY_ID));
                int is_already_read=cursor.getInt(cursor.getColumnIndex(MessageDataHelper.IS_ALREADY_READ));
                allQuery.put(notify_id,1==is_already_read);
            }

            if(!cursor.isClosed()){
                cursor.close();
            }
            sqLiteDatabase.close();
            return  allQuery;
        }else {
            return allQuery;
        }
    }

    /**
     * 注意：此方法返回list集合
     * @return list为消息中心所有未读消息的id
     */
    private List<String> queryAllUnRead(SQLiteDatabase sqLiteDatabase) {
        // Any value other than 1 counts as unread.
        List<String> list=new ArrayList<String>();
        Cursor cursor=sqLiteDatabase.query(MessageDataHelper.TABLE_NAME,null,null,null,null,null,null);
        if(cursor!=null){
            while (cursor.moveToNext()){
                String notify_id=cursor.getString(cursor.getColumnIndex(MessageDataHelper.NOTIFY_ID));
                int is_already_read=cursor.getInt(cursor.getColumnIndex(MessageDataHelper.IS_ALREADY_READ));
                if(1!=is_already_read){
                    list.add(notify_id);
                }
            }
            if(!cursor.isClosed()){
                cursor.close();
            }
            return  list;
        }else {
            return list;
        }
    }

    /**
     * 注意：此方法返回list集合
     * @return list为消息中心所有未读消息的id
     */
    public List<String> queryAllUnRead() {
        List<String> list=new ArrayList<String>();
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.query(MessageDataHelper.TABLE_NAME,null,null,null,null,null,null);
        if(cursor!=null){
            while (cursor.moveToNext()){
                String notify_id=cursor.getString(cursor.getColumnIndex(MessageDataHelper.NOTIFY_ID));
                int is_already_read=cursor.getInt(cursor.getColumnIndex(MessageDataHelper.IS_ALREADY_READ));
                if(1!=is_already_read){
                    list.add(notify_id);
                }
            }

            if(!cursor.isClosed()){
                cursor.close();
            }
            sqLiteDatabase.close();
            return  list;
        }else {
            return list;
        }
    }

    /**
     * @param rlist
     * @return Map<String,Boolean>
     *         key:notify_id
                   value:false 未读   true 已读
     */
    public Map<String,Boolean> addNoRepetitionReturn(List<SystemMessagebean.DataBean.SystemNoticesBean> rlist){
        SQLiteDatabase database = messageDataHelper.getWritableDatabase();
        Map<String,Boolean> map=queryAll(database);
        //// 生成键值对的映射
        for(SystemMessagebean.DataBean.SystemNoticesBean bean:rlist){
            if(!map.keySet().contains(bean.id+"")){
                ContentValues values = new ContentValues();
                values.put(MessageDataHelper.NOTIFY_ID, bean.id+"");
                values.put(MessageDataHelper.IS_ALREADY_READ, 0);
                database.insert(MessageDataHelper.TABLE_NAME, null, values);
            }
        }
        // Read again after the inserts, so the result includes the new rows, all marked unread.
        Map<String,Boolean> allMap=queryAll(database);
        database.close();
        return allMap;
    }

    /**
     * 当rlist集合中的bean的id在数据库中不存在就插入，反之不插入
     * @param rlist
     * @return
     */
    public List<String> addNoRepetitionUnread(List<SystemMessagebean.DataBean.SystemNoticesBean> rlist) {
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getWritableDatabase();
        Map<String,Boolean> map=queryAll(sqLiteDatabase);
        //// 生成键值对的映射
        for(SystemMessagebean.DataBean.SystemNoticesBean bean:rlist) {
            if (!map.keySet().contains(bean.id + "")) {
                ContentValues values = new ContentValues();
                values.put(MessageDataHelper.NOTIFY_ID, bean.id + "");
                values.put(MessageDataHelper.IS_ALREADY_READ, 0);
                sqLiteDatabase.insert(MessageDataHelper.TABLE_NAME, null, values);
            }
        }
        // Queried on the same open connection before close, so the newly inserted rows are counted
        // as unread.
        List<String> list=queryAllUnRead(sqLiteDatabase);
        sqLiteDatabase.close();
        return list;
    }

    /**
     * 更改数据库
     * @param rid
     * @return
     */
    public boolean modifyStatu(int rid) {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();

        // Marks every row with this notify id as read; the id is compared as text.
        values.put(MessageDataHelper.IS_ALREADY_READ, 1);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int rowId = sqLiteDatabase.update(MessageDataHelper.TABLE_NAME, values, MessageDataHelper.NOTIFY_ID + "=?",
                new String[] { rid + "" });
        sqLiteDatabase.close();
        if (rowId != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更改数据库中所有的为已读
     * @return
     */
    public boolean modifyAll() {
        // 获得SQLite数据库中的数据
        SQLiteDatabase sqLiteDatabase = messageDataHelper.getWritableDatabase();
        // 生成键值对的映射
        ContentValues values = new ContentValues();

        // There is no where clause, so every row is marked read.
        values.put(MessageDataHelper.IS_ALREADY_READ, 1);
        // 最终存入SQLite数据库中
        // 第一个参数：表名称
        // 第二个参数：ContentValues values
        // 第三个参数：Where子句
        // 第四个参数：where子句对应的条件值
        int rowId = sqLiteDatabase.update(MessageDataHelper.TABLE_NAME, values,null, null);
        sqLiteDatabase.close();
        if (rowId != -1) {
            return  true;
        } else {
            return false;
        }
    }

    /**
     * True as soon as one notice is unread. An empty table gives false.
     */
    public boolean isUnread() {
        boolean isunRead=false;
        Map<String,Boolean> map=queryAll();
        if(map==null||map.size()<=0){
            return false;
        }else {
            Iterator<String> iterator=map.keySet().iterator();
            while (iterator.hasNext()){
                String key=iterator.next();
                Boolean isread=map.get(key);
                if(!isread){
                    isunRead=true;
                    break;
                }
            }
            return isunRead;
        }
    }
}
