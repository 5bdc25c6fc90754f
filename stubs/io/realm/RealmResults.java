// Stand-in for Realm Java's io.realm.RealmResults (10.x): the live result of a query. It is
// evaluated again whenever the store has changed, so later writes and deletes show up in it.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmStore store;
    private final RealmQuery<E> query;
    private final Field campoOrden;
    private List<E> datos;
    private long version = -1;

    RealmResults(RealmStore store, RealmQuery<E> query, Field campoOrden) {
        this.store = store;
        this.query = query;
        this.campoOrden = campoOrden;
    }

    /**
     * Ascending order of that field; nulls first, equal values keep their stored order.
     */
    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(store, query, store.campo(query.getClazz(), fieldName));
    }

    @Override
    public E get(int location) {
        return datos().get(location);
    }

    @Override
    public int size() {
        return datos().size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> datos() {
        if (datos == null || version != store.version) {
            List<E> nuevos = query.buscar();
            if (campoOrden != null) {
                nuevos.sort((a, b) -> {
                    Comparable va = (Comparable) RealmStore.leer(campoOrden, a);
                    Comparable vb = (Comparable) RealmStore.leer(campoOrden, b);
                    if (va == null || vb == null) {
                        return va == null ? (vb == null ? 0 : -1) : 1;
                    }
                    return va.compareTo(vb);
                });
            }
            datos = Collections.unmodifiableList(nuevos);
            version = store.version;
        }
        return datos;
    }
}
