// Stand-in for xUtils' TableEntity: an entity class's table name and @Column fields.
package org.xutils.db.table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class TableEntity<T> {
    private final Class<T> entityType;
    private final String name;
    final List<Field> columns = new ArrayList<>();
    Field id;

    public TableEntity(Class<T> entityType) {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        name = table != null ? table.name() : entityType.getSimpleName();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col == null) continue;
                f.setAccessible(true);
                columns.add(f);
                if (col.isId()) id = f;
            }
        }
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public List<Field> getColumns() {
        return columns;
    }

    public Field getId() {
        return id;
    }

    public static String columnName(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    public boolean isAutoGenId() {
        return id != null && id.getAnnotation(Column.class).autoGen()
                && (id.getType() == int.class || id.getType() == long.class || id.getType() == Integer.class || id.getType() == Long.class);
    }
}
