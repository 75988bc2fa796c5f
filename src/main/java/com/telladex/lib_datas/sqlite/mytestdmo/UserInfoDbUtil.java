/*
 * Inserts, deletes, updates and reads rows of a "user" table with name and phone columns, through
 * a UserInfoOpenHelper built from the application that EasyData supplies. Each method opens the
 * database from the helper, keeps it in the shared db field and closes it before returning.
 */
package com.telladex.lib_datas.sqlite.mytestdmo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telladex.lib_datas.EasyData;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDbUtil {
    UserInfoOpenHelper ui;
    SQLiteDatabase db;


    public UserInfoDbUtil() {
        ui = new UserInfoOpenHelper(EasyData.getApplication());

    }

    //增加数据
    public boolean add(UserBean mit) {
        //获取SQLiteDatabase的实例
        db = ui.getReadableDatabase();
        //ContentValues以键值对的形式存放数据
        ContentValues cv = new ContentValues();
        cv.put("name", mit.realName);
        cv.put("phone", mit.phone);
        //第一个参数String：表名
        //第二个参数String:nullColumnHack 默认为空值 null；
        //第三个参数ContentValues：ContentValues类型的数据
        long index = db.insert("user", null, cv);
        db.close();
        if (index == -1) {
            return false;
        } else {
            return true;
        }

    }

    //删除数据
    public int delete(String name) {
        db = ui.getReadableDatabase();
        // Matches the name exactly and returns the number of rows removed, which is 0 when nothing
        // matches.
        int deletecount = db.delete("user",
                "name=?",
                new String[]{name});
        db.close();
        return deletecount;
    }

    //修改数据
    public int update(UserBean mit) {
        db = ui.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("phone", mit.phone);
        // SQLite table names ignore case, so "User" is the same table as "user"; only the phone of
        // rows whose name equals realName changes.
        int updatacount = db.update("User",
                values,
                "name=?",
                new String[]{mit.realName});
        db.close();
        return updatacount;
    }

    //查找数据
    public void query() {
        List<UserBean> list = new ArrayList<UserBean>();
        db = ui.getReadableDatabase();
        // Reads the name and phone of rows with one fixed name, newest first by _id.
        Cursor c = db.query("user", new String[]{"name", "phone"}, "name=?", new String[]{"王五"}, null, null, "_id desc");
        if (c != null) {
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    UserBean user = new UserBean();
                    user.realName = c.getString(c.getColumnIndex("name"));
                    user.phone = c.getString(c.getColumnIndex("phone"));
                    list.add(user);
                }
                c.close();
            }

        }
        db.close();
    }
}
