/*
 * Wraps one reflected field of a table object together with the object that owns it. The field's
 * name serves as the column name. The database helper reads the name, Java type, current value and
 * column definition through this class, and writes values back through it. getCreateTableQuery
 * maps int and long to INTEGER, float and double to REAL, and any other type to TEXT. It then adds
 * constraints read from SqliteAnnotations.
 */
package brivolin.nij.com.hdvidoe.sql;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One field of a table object: its column name, SQL type and current value.
 */
public class Method<T> {
    public Field field;
    public T table;

    public Method(Field field, T table) {
        this.field = field;
        this.table = table;
        // Without setAccessible, getValue and setValue would throw IllegalAccessException on
        // private fields.
        field.setAccessible(true);
    }

    // Static and compiler-made fields are never columns.
    boolean checkAnnotations(Class<? extends Annotation> annotation) {
        // When asked about Exclude, static and synthetic fields count as excluded even without the
        // annotation. For any other annotation, only its presence on the field is checked.
        if (annotation == MethodAnnotations.Exclude.class
                && (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()))
            return true;
        return field.isAnnotationPresent(annotation);
    }

    String key() {
        return field.getName();
    }

    Class<?> getType() {
        return field.getType();
    }

    Object getValue() {
        try {
            return field.get(table);
        } catch (IllegalAccessException e) {
            // Access failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    void setValue(Object value) {
        try {
            field.set(table, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // A column whose value is null is left out of inserts, updates and deletes.
    boolean isNull() {
        return getValue() == null;
    }

    boolean isAutoIncrement() {
        return field.isAnnotationPresent(SqliteAnnotations.AutoIncrement.class);
    }

    boolean isPrimary() {
        return field.isAnnotationPresent(SqliteAnnotations.Primary.class);
    }

    boolean isString() {
        return getType() == String.class;
    }

    String getCreateTableQuery() {
        Class<?> type = getType();
        String sqlType = "TEXT";
        // Any other type, such as boolean or String, keeps TEXT.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class)
            sqlType = "INTEGER";
        else if (type == float.class || type == Float.class || type == double.class || type == Double.class)
            sqlType = "REAL";
        StringBuilder column = new StringBuilder("`" + key() + "` ");
        // SQLite's AUTOINCREMENT works only on INTEGER PRIMARY KEY, so this form replaces the
        // mapped type. AutoIncrement without Primary adds nothing here.
        if (isPrimary() && isAutoIncrement())
            column.append("INTEGER PRIMARY KEY AUTOINCREMENT");
        else {
            column.append(sqlType);
            if (isPrimary())
                column.append(" PRIMARY KEY");
        }
        if (field.isAnnotationPresent(SqliteAnnotations.Unique.class))
            column.append(" UNIQUE");
        SqliteAnnotations.Nullable nullable = field.getAnnotation(SqliteAnnotations.Nullable.class);
        // An absent Nullable, or one left at true, adds nothing. Only isNullable = false adds NOT
        // NULL.
        if (nullable != null && !nullable.isNullable())
            column.append(" NOT NULL");
        // Each column ends with a comma. For example, a String field title marked Unique gives
        // "`title` TEXT UNIQUE,".
        return column.append(",").toString();
    }
}
