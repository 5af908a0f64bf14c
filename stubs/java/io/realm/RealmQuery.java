// Stand-in for Realm's io.realm.RealmQuery: the rows of one class's table that match every
// condition given so far (conditions name model fields).
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final Table table;
    private final List<Long> rows = new ArrayList<>();

    RealmQuery(Table table) {
        this.table = table;
        // Rows are listed here, once: objects stored after the query is made are not found,
        // whereas Realm runs the query when its results are asked for.
        for (long row = 0; row < table.size(); row++) {
            rows.add(row);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        long column = table.getColumnIndex(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in table '" + table.getName() + "'.");
        }
        rows.removeIf(row -> !Objects.equals(table.getUncheckedRow(row).getString(column), value));
        return this;
    }

    public long count() {
        return rows.size();
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> objects = new ArrayList<>();
        for (long row : rows) {
            objects.add((E) table.getObjects().get((int) row));
        }
        return new RealmResults<>(objects);
    }
}
