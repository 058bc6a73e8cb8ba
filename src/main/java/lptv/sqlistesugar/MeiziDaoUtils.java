/*
 * Single-table SQLite store opened through a lazily built SQLiteOpenHelper. getDb creates the
 * helper on first use under the instance lock, and every operation asks it for the writable
 * database, which the helper keeps open after the first call. The table is created in onCreate,
 * and version 1 has no upgrade steps.
 */
package lptv.sqlistesugar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载歌曲表（MEIZI）的增删查
 */
public class MeiziDaoUtils {

    private static final String TAG = MeiziDaoUtils.class.getSimpleName();
    private static final String DB_NAME = "meizi.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "MEIZI";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_URL = "URL";
    private static final String COLUMN_SOURCE = "SOURCE";

    private final Context mContext;
    private DbHelper mHelper;

    public MeiziDaoUtils(Context context) {
        mContext = context;
    }

    /**
     * 数据库在第一次使用时才打开
     */
    private synchronized SQLiteDatabase getDb() {
        if (mHelper == null) {
            mHelper = new DbHelper(mContext);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 插入一条记录，id 已存在时替换
     */
    public boolean insertMeizi(Meizi meizi) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, meizi.getId());
        values.put(COLUMN_URL, meizi.getUrl());
        values.put(COLUMN_SOURCE, meizi.getSource());
        // CONFLICT_REPLACE removes the row with the same _id before inserting. A null id lets
        // SQLite assign one, since _id is INTEGER PRIMARY KEY. A failure returns -1.
        long row = getDb().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Log.i(TAG, "insertMeizi " + meizi.getSource() + " -> " + row);
        return row != -1;
    }

    /**
     * 删除一条记录：有 id 时按 id 删除，否则按 source 删除
     */
    public boolean deleteMeizi(Meizi meizi) {
        int rows;
        if (meizi.getId() != null) {
            // The value is bound as a ? argument rather than concatenated into the SQL.
            rows = getDb().delete(TABLE, COLUMN_ID + "=?", new String[]{String.valueOf(meizi.getId())});
        } else {
            // With a null source, String.valueOf yields the text "null", so only rows whose SOURCE
            // is literally "null" match.
            rows = getDb().delete(TABLE, COLUMN_SOURCE + "=?", new String[]{String.valueOf(meizi.getSource())});
        }
        return rows > 0;
    }

    public boolean deleteAll() {
        // Returns true even when the table was already empty, because the deleted-row count is
        // ignored.
        getDb().delete(TABLE, null, null);
        return true;
    }

    public List<Meizi> queryAllMeizi() {
        List<Meizi> list = new ArrayList<>();
        Cursor cursor = getDb().query(TABLE, new String[]{COLUMN_ID, COLUMN_URL, COLUMN_SOURCE},
                null, null, null, null, COLUMN_ID);
        try {
            while (cursor.moveToNext()) {
                Long id = cursor.isNull(0) ? null : cursor.getLong(0);
                list.add(new Meizi(id, cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally frees the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
                    + COLUMN_URL + " TEXT, " + COLUMN_SOURCE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
