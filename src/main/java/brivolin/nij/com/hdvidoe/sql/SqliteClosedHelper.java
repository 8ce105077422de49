package brivolin.nij.com.hdvidoe.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class SqliteClosedHelper {
    private helpmesqlite Sqlite;
    /**
     * Opened once in the constructor; every statement in this class runs on this handle.
     */
    public SQLiteDatabase database;

    /**
     * Obtaining the writable database here means opening or creating the file happens at
     * construction time.
     */
    public SqliteClosedHelper(Context c, String name) {
        Sqlite = new helpmesqlite(c,name);
        this.database = Sqlite.getDatabase();

    }
    public void Query(String statement) {
        database.execSQL(statement);
    }

    /**
     * 單引號轉義，避免字串值破壞 SQL 語法
     */
    private static String escape(Object value) {
        // Doubling single quotes keeps O'Brien from ending the literal, so it becomes 'O''Brien'
        // once wrapped.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     *轉型
    */
    public <T> ArrayList<Method> decompile(T clazz){
        // getDeclaredFields returns only fields declared on the object's own class, not inherited
        // ones. The reflection API fixes no order for them, and column order in CREATE follows
        // that order.
        ArrayList<Field> fields = new ArrayList<>(Arrays.asList(clazz.getClass().getDeclaredFields()));
        ArrayList<Method> methods = new ArrayList<>();

        for (Field field : fields) {
            Method method = new Method<>(field, clazz);
            if (method.checkAnnotations(MethodAnnotations.Exclude.class)) {
                continue;
            }
            else if (method.checkAnnotations(SqliteAnnotations.Last.class)) {
                continue;
            }
            methods.add(method);
        }
        return methods;
    }


    /**
     * 創建table
     */
    public <T> SqliteClosedHelper createTable(T clazz){
        // Each fragment's last character is replaced by " )" once the loop ends. With no fields,
        // the cut removes the opening parenthesis itself.
        ArrayList<Method> methods = decompile(clazz);
        StringBuilder first = new StringBuilder("CREATE TABLE if not exists `" + clazz.getClass().getSimpleName() + "` (");
        for (Method m : methods) {
            first.append(m.getCreateTableQuery());
        }
        StringBuilder create = new StringBuilder(first.substring(0, first.length() - 1) + " )");
        Log.d("QUERY", create.toString());
        Query(create.toString());
        return this;
    }

    /**
     * 添加資料
     */
    public <T> SqliteClosedHelper insertTable(T object){
        ArrayList<Method> methods = decompile(object);
        StringBuilder insert = new StringBuilder("INSERT INTO `" + object.getClass().getSimpleName() + "`(");
        // The column list skips isNull fields, auto-increment fields and null values. The comma
        // after the last column is cut before " VALUES (" is appended.
        for (Method m : methods){
            if (m.isNull()){

                continue;
            }else if (m.isAutoIncrement()){
                continue;
            }else if (m.getValue() ==null){
                continue;
            }
            insert.append("`"+m.key() +"`,");
        }

        StringBuilder values = new StringBuilder(insert.substring(0, insert.length() - 1) + ") VALUES (");

        for (Method m : methods) {
            if (m.isNull()) {

                continue;
            } else if (m.isAutoIncrement()) {
                continue;
            }
            // Strings are wrapped in quotes after escaping. Other values are appended through
            // string conversion, so 3 becomes 3.
            if (m.isString()) {

                values.append("'" + escape(m.getValue()) + "' ,");
            } else {
                values.append(m.getValue() + ",");
            }

        }
        StringBuilder insert1 = new StringBuilder(values.substring(0, values.length() - 1) + ")");

        Log.d("QUERY", String.valueOf(insert1));
        database.execSQL(String.valueOf(insert1));
        return this;
    }


    /**
     * 更新資料
     */
    public <T> SqliteClosedHelper updateTable(T clazz){
        ArrayList<Method> methods = decompile(clazz);
        // Fields where isPrimary() is true go into the WHERE text and every other field into SET,
        // each piece ending in a comma.
        StringBuilder condition = new StringBuilder(" WHERE ");
        StringBuilder update = new StringBuilder("UPDATE " + clazz.getClass().getSimpleName() + " SET ");
        for (Method m : methods) {
            String string = "";
            if (m.isNull()) {
                continue;
            } else {
                if (m.isString()) {
                    string = m.key() + "=" + "'" + escape(m.getValue()) + "',";
                } else {
                    string = m.key() + "=" + m.getValue() + ",";
                }
                if (!m.isPrimary()) {
                    update.append(string);
                } else {
                    condition.append(string);
                }
            }
        }

        // Only the trailing comma goes; one inside a value stays.
        Cursor cursor = database.rawQuery("SELECT * FROM " + clazz.getClass().getSimpleName() + condition.substring(0, condition.length() - 1), null);
        // No row matches the primary-key condition, so the object is inserted instead, which makes
        // this an update-or-insert.
        if (cursor.getCount() == 0) {
            cursor.close();
            insertTable(clazz);
            return this;
        }
        cursor.close();
        // Both trailing commas are cut, giving text such as UPDATE Video SET title='a',views=3
        // WHERE id=5.
        StringBuilder update1 = new StringBuilder(update.substring(0, update.length() - 1));
        update1.append(new StringBuilder(condition.substring(0, condition.length() - 1)));
        Log.d("QUERY", String.valueOf(update1));
        database.execSQL(String.valueOf(update1));
        return this;
    }


    /**
     * 刪除資料
     */
    public <T> SqliteClosedHelper delete(T clazz) {
        // Every field where isNull() is false becomes an equality joined by AND. Trimming four
        // characters removes the final "AND ", so "id = 5 AND name = 'x' AND " ends as "id = 5 AND
        // name = 'x' ".
        StringBuilder delete = new StringBuilder("DELETE FROM " + clazz.getClass().getSimpleName() + " WHERE ");
        ArrayList<Method> methods = decompile(clazz);
        for (Method m : methods) {
            if (m.isNull()) {
                continue;
            } else {
                if (m.isString()) {
                    delete.append(m.key()).append(" = ").append("'").append(escape(m.getValue())).append("' ").append("AND").append(" ");
                } else {
                    delete.append(m.key()).append(" = ").append(m.getValue()).append(" ").append("AND").append(" ");
                }

            }
        }
        StringBuilder delete1 = new StringBuilder(delete.substring(0, delete.length() - 4));
        database.execSQL(String.valueOf(delete1));
        return this;
    }

    /**
     * 全部刪除
     */
    public <T> SqliteClosedHelper deleteall(T clazz, String condition) {
        // The condition is appended as given, for example "WHERE views > 10". An empty condition
        // removes every row of the table.
        StringBuilder delete = new StringBuilder("DELETE FROM " + clazz.getClass().getSimpleName() + "  " + condition);
        database.execSQL(String.valueOf(delete));
        return this;
    }

    /**
     * 獲取全部資料
     */

    public <T> ArrayList<T> getAll(T clazz,Class<T> tc) {
        // The passed instance only supplies the table name and field layout. Each result row is a
        // new instance of tc.
        Cursor cursor = database.rawQuery("SELECT * FROM " + clazz.getClass().getSimpleName(), null);

        ArrayList<Method> methods = decompile(clazz);
        return getArrayFromCursorC(cursor,clazz, methods,tc);
    }

    /**
     * 利用 SQL 語法獲取指定資料  Where student_name = ?
     */
    public <T> ArrayList<T> getAllBy(T clazz, Class<T> tc, String sql) {
        // sql is appended verbatim after the table name, such as "WHERE title = 'a'".
        Cursor cursor = database.rawQuery("SELECT * FROM " + clazz.getClass().getSimpleName() + " " + sql, null);
        ArrayList<Method> methods = decompile(clazz);
        return getArrayFromCursorC(cursor,clazz, methods,tc);
    }


    /**
     * 將獲得的資料存入ArrayList<T>中
     */
    private <T> ArrayList<T> getArrayFromCursorC(Cursor cursor,T object, ArrayList<Method> methods,Class<T> tc) {

        ArrayList<T> ts = new ArrayList<>();
        // An empty result returns an empty list after closing the cursor.
        if (cursor.getCount() == 0) {
            cursor.close();
            return ts;
        } else {
            while (cursor.moveToNext()) {
                ArrayList<Method> methods1 = null;
                try {
                    // tc needs an accessible no-argument constructor. Each row gets a new object
                    // and new wrappers bound to it.
                    T t = tc.newInstance();

                    methods1 = decompile(t);

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
                for (Method m : methods1) {
                    // Each field reads the column of the same name, chosen by field type. Float
                    // read errors store 0. Booleans are parsed from text, so "true" in any case
                    // gives true and anything else, including a null column, gives false. Other
                    // field types keep their defaults.
                    if (m.getType().equals(String.class)) {
                        m.setValue(cursor.getString(cursor.getColumnIndex(m.field.getName())));
                    } else if (m.getType().equals(Integer.class) || m.getType().equals(int.class)) {
                        m.setValue(cursor.getInt(cursor.getColumnIndex(m.field.getName())));
                    } else if (m.getType().equals(Double.class) || m.getType().equals(double.class)) {
                        m.setValue(cursor.getDouble(cursor.getColumnIndex(m.field.getName())));
                    } else if (m.getType().equals(Float.class) || m.getType().equals(float.class)) {
                        try {
                            m.setValue(cursor.getFloat(cursor.getColumnIndex(m.field.getName())));
                        } catch (Exception e) {
                            m.setValue(0);
                        }
                    } else if (m.getType().equals(Long.class) || m.getType().equals(long.class)) {
                        m.setValue(cursor.getLong(cursor.getColumnIndex(m.field.getName())));
                    } else if (m.getType().equals(boolean.class) || m.getType().equals(Boolean.class)) {
                        m.setValue(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(m.field.getName()))));
                    }

                }
                T add = (T) methods1.get(0).table;
                ts.add(add);
                methods1.clear();
            }

            cursor.close();
            return ts;
        }
    }

}
