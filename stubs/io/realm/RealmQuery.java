// Stand-in for Realm Java's io.realm.RealmQuery (10.x): equality conditions on fields of one model
// class, evaluated over the store's objects in the order they were stored.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> campos = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field campo = store.campo(clazz, fieldName);
        if (campo.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        campos.add(campo);
        valores.add(value);
        return this;
    }

    /**
     * Returns null when no object matches.
     */
    public E findFirst() {
        List<E> encontrados = buscar();
        return encontrados.isEmpty() ? null : encontrados.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this, null);
    }

    /**
     * Long for integer fields, Double for float and double fields; null when no object matches.
     */
    public Number max(String fieldName) {
        Field campo = store.campo(clazz, fieldName);
        Class<?> tipo = campo.getType();
        boolean entero = tipo == int.class || tipo == long.class;
        if (!entero && tipo != float.class && tipo != double.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch - not a numeric field.");
        }
        Number max = null;
        for (E objeto : buscar()) {
            Number valor = (Number) RealmStore.leer(campo, objeto);
            if (entero) {
                if (max == null || valor.longValue() > max.longValue()) {
                    max = valor.longValue();
                }
            } else if (max == null || valor.doubleValue() > max.doubleValue()) {
                max = valor.doubleValue();
            }
        }
        return max;
    }

    /** The matching objects as they are now. */
    List<E> buscar() {
        List<E> encontrados = new ArrayList<>();
        for (E objeto : store.objetos(clazz)) {
            boolean coincide = true;
            for (int i = 0; i < campos.size() && coincide; i++) {
                coincide = Objects.equals(RealmStore.leer(campos.get(i), objeto), valores.get(i));
            }
            if (coincide) {
                encontrados.add(objeto);
            }
        }
        return encontrados;
    }

    Class<E> getClazz() {
        return clazz;
    }
}
