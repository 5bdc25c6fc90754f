// Stand-in for Realm Java's storage engine (no public API): the objects of one Realm file, kept in
// memory by class and primary key and written whole to the file after each committed transaction.
//
// The stored objects are the model classes themselves; their persisted fields are the non-static,
// non-transient fields declared below RealmObject, read and written by reflection. Supported field
// types: String, int, long, float, boolean, a link to another model object and a RealmList
// of them. File layout (java.io Data streams): a header and the schema version, then each class
// (name and its fields' names and types), then every object (its class and its field values).
// Links are written as the position of the linked object in the file (-1 = null), so cycles and
// objects without a primary key need nothing else; a link to an object that is not stored (deleted,
// or not made by createObject) is written as null. On reading, fields are matched by name; values
// of fields or classes the program no longer has are skipped.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the objects of one Realm file for every Realm opened on it. abrir loads the file once per
 * path and counts the instances that use it, and cerrar drops the store when that count reaches
 * zero. crear and delete throw unless they run between iniciarTransaccion and one of two ends:
 * confirmarTransaccion, which rewrites the file, or cancelarTransaccion, which restores the
 * snapshot taken when the transaction began. The version counter rises on each create, delete,
 * commit and rollback, so live results compute again. Each model class's reflected fields are
 * cached in MODELOS, which every store shares.
 */
final class RealmStore {
    private static final String CABECERA = "io.realm stand-in";
    private static final int FORMATO = 1;

    private static final byte STRING = 1, INT = 2, LONG = 3, FLOAT = 4, BOOLEAN = 6, LINK = 7, LIST = 8;

    /** Open stores by file path; a store is dropped when its last Realm closes. */
    private static final Map<String, RealmStore> ABIERTOS = new HashMap<>();
    /** Persisted fields of each model class, and its primary key field. */
    private static final Map<Class<?>, Modelo> MODELOS = new HashMap<>();

    private final File file;
    private long schemaVersion;
    private int instancias;
    /** Grows on every change, so live RealmResults know when to look again. */
    long version;
    /** Objects by class, then by primary key (the object itself when the class has none). */
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tablas = new LinkedHashMap<>();

    /** While a transaction is open: the objects before it and their field values. */
    private List<RealmObject> antes;
    private List<Object[]> valoresAntes;

    private RealmStore(File file) {
        this.file = file;
    }

    /** The persisted fields of one model class. */
    private static final class Modelo {
        final List<Field> campos = new ArrayList<>();
        final List<Byte> tipos = new ArrayList<>();
        Field primaryKey;
    }

    /**
     * Every instance opened on a file gets this same store, on any thread, and so the same object
     * instances. Realm instead confines each instance to its thread and gives each thread its own
     * view of the data.
     */
    static synchronized RealmStore abrir(RealmConfiguration config) {
        File file = config.getRealmFile();
        String clave = file.getAbsolutePath();
        RealmStore store = ABIERTOS.get(clave);
        if (store == null) {
            store = new RealmStore(file);
            try {
                store.cargar(config);
            } catch (IOException e) {
                throw new IllegalStateException("Could not open the Realm file " + clave, e);
            }
            ABIERTOS.put(clave, store);
        }
        store.instancias++;
        return store;
    }

    static synchronized void cerrar(RealmStore store) {
        store.instancias--;
        if (store.instancias == 0) {
            ABIERTOS.remove(store.file.getAbsolutePath());
        }
    }

    // ---------------------------------------------------------------- objects

    <E extends RealmObject> E crear(Class<E> clazz, Object primaryKeyValue) {
        enTransaccion();
        Modelo modelo = modelo(clazz);
        if (modelo.primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        LinkedHashMap<Object, RealmObject> tabla = tabla(clazz);
        if (tabla.containsKey(primaryKeyValue)) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .(existing_primary_key_value)");
        }
        E objeto = instanciar(clazz);
        escribir(modelo.primaryKey, objeto, primaryKeyValue);
        objeto.store = this;
        tabla.put(primaryKeyValue, objeto);
        version++;
        return objeto;
    }

    /** Removes the object, its links from other objects and its places in their lists. */
    void delete(RealmObject objeto) {
        enTransaccion();
        tabla(objeto.getClass()).remove(clave(objeto));
        objeto.deleted = true;
        for (LinkedHashMap<Object, RealmObject> tabla : tablas.values()) {
            for (RealmObject otro : tabla.values()) {
                Modelo modelo = modelo(otro.getClass());
                for (int i = 0; i < modelo.campos.size(); i++) {
                    Field campo = modelo.campos.get(i);
                    Object valor = leer(campo, otro);
                    if (modelo.tipos.get(i) == LINK && valor == objeto) {
                        escribir(campo, otro, null);
                    } else if (modelo.tipos.get(i) == LIST && valor != null) {
                        List<?> lista = (List<?>) valor;
                        for (int j = lista.size() - 1; j >= 0; j--) {
                            if (lista.get(j) == objeto) {
                                lista.remove(j);
                            }
                        }
                    }
                }
            }
        }
        version++;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objetos(Class<E> clazz) {
        LinkedHashMap<Object, RealmObject> tabla = tablas.get(clazz);
        return tabla == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) tabla.values());
    }

    /** A persisted field of the class by name; like Realm, an unknown name throws. */
    Field campo(Class<?> clazz, String nombre) {
        for (Field campo : modelo(clazz).campos) {
            if (campo.getName().equals(nombre)) {
                return campo;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + nombre + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    // ---------------------------------------------------------------- transactions

    void iniciarTransaccion() {
        if (antes != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        antes = new ArrayList<>();
        valoresAntes = new ArrayList<>();
        for (LinkedHashMap<Object, RealmObject> tabla : tablas.values()) {
            for (RealmObject objeto : tabla.values()) {
                Modelo modelo = modelo(objeto.getClass());
                Object[] valores = new Object[modelo.campos.size()];
                for (int i = 0; i < valores.length; i++) {
                    valores[i] = leer(modelo.campos.get(i), objeto);
                    if (modelo.tipos.get(i) == LIST && valores[i] != null) {
                        // the list itself and a copy of its elements
                        valores[i] = new Object[]{valores[i], new ArrayList<>((List<?>) valores[i])};
                    }
                }
                antes.add(objeto);
                valoresAntes.add(valores);
            }
        }
    }

    /** Writes the file; if that fails the transaction stays open so it can be cancelled. */
    void confirmarTransaccion() throws IOException {
        enTransaccion();
        guardar();
        antes = null;
        valoresAntes = null;
        version++;
    }

    /** Puts back every object and field value as they were when the transaction began. */
    @SuppressWarnings("unchecked")
    void cancelarTransaccion() {
        if (antes == null) {
            return;
        }
        for (LinkedHashMap<Object, RealmObject> tabla : tablas.values()) {
            for (RealmObject objeto : tabla.values()) {
                objeto.deleted = true;
            }
            tabla.clear();
        }
        for (int j = 0; j < antes.size(); j++) {
            RealmObject objeto = antes.get(j);
            Modelo modelo = modelo(objeto.getClass());
            Object[] valores = valoresAntes.get(j);
            for (int i = 0; i < valores.length; i++) {
                Object valor = valores[i];
                if (modelo.tipos.get(i) == LIST && valor != null) {
                    List<Object> lista = (List<Object>) ((Object[]) valor)[0];
                    lista.clear();
                    lista.addAll((List<Object>) ((Object[]) valor)[1]);
                    valor = lista;
                }
                escribir(modelo.campos.get(i), objeto, valor);
            }
            objeto.store = this;
            objeto.deleted = false;
            tabla(objeto.getClass()).put(clave(objeto), objeto);
        }
        antes = null;
        valoresAntes = null;
        version++;
    }

    private void enTransaccion() {
        if (antes == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---------------------------------------------------------------- file

    /**
     * Reads the file (a missing one starts empty) and migrates it when its schema version is older
     * than the configuration's. A newer stored version is refused, as Realm does.
     */
    private void cargar(RealmConfiguration config) throws IOException {
        if (!file.exists()) {
            schemaVersion = config.getSchemaVersion();
            guardar();
            return;
        }
        RealmSchema schema = new RealmSchema();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (!CABECERA.equals(in.readUTF()) || in.readInt() != FORMATO) {
                throw new IOException("Not a Realm stand-in file: " + file);
            }
            schemaVersion = in.readLong();

            int nClases = in.readInt();
            Class<?>[] clases = new Class<?>[nClases];
            byte[][] tiposClase = new byte[nClases][];
            Field[][] camposClase = new Field[nClases][];
            for (int c = 0; c < nClases; c++) {
                String nombre = in.readUTF();
                RealmObjectSchema objectSchema = schema.create(nombre.substring(nombre.lastIndexOf('.') + 1));
                clases[c] = buscarClase(nombre);
                Modelo modelo = clases[c] != null ? modelo(clases[c]) : null;
                if (modelo != null) {
                    tabla(clases[c]);
                }
                int nCampos = in.readInt();
                tiposClase[c] = new byte[nCampos];
                camposClase[c] = new Field[nCampos];
                for (int f = 0; f < nCampos; f++) {
                    String campo = in.readUTF();
                    tiposClase[c][f] = in.readByte();
                    objectSchema.agregar(campo);
                    if (modelo != null) {
                        int i = indiceCampo(modelo, campo);
                        if (i >= 0 && modelo.tipos.get(i) == tiposClase[c][f]) {
                            camposClase[c][f] = modelo.campos.get(i);
                        }
                    }
                }
            }

            int nObjetos = in.readInt();
            RealmObject[] objetos = new RealmObject[nObjetos];
            List<Object[]> enlaces = new ArrayList<>();
            for (int o = 0; o < nObjetos; o++) {
                int c = in.readInt();
                RealmObject objeto = clases[c] != null ? instanciar(clases[c].asSubclass(RealmObject.class)) : null;
                for (int f = 0; f < tiposClase[c].length; f++) {
                    Object valor = leerValor(in, tiposClase[c][f]);
                    Field campo = camposClase[c][f];
                    if (objeto == null || campo == null) {
                        continue;
                    }
                    if (tiposClase[c][f] == LINK || tiposClase[c][f] == LIST) {
                        enlaces.add(new Object[]{objeto, campo, valor});
                    } else {
                        escribir(campo, objeto, valor);
                    }
                }
                if (objeto != null) {
                    objeto.store = this;
                    tabla(objeto.getClass()).put(clave(objeto), objeto);
                }
                objetos[o] = objeto;
            }
            for (Object[] enlace : enlaces) {
                Object valor = enlace[2];
                if (valor instanceof Integer) {
                    int i = (Integer) valor;
                    valor = i >= 0 ? objetos[i] : null;
                } else if (valor != null) {
                    RealmList<RealmObject> lista = new RealmList<>();
                    for (int i : (int[]) valor) {
                        if (i >= 0 && objetos[i] != null) {
                            lista.add(objetos[i]);
                        }
                    }
                    valor = lista;
                }
                escribir((Field) enlace[1], enlace[0], valor);
            }
        }
        long nueva = config.getSchemaVersion();
        if (schemaVersion > nueva) {
            throw new IllegalArgumentException("Provided schema version " + nueva + " is less than last set version " + schemaVersion + ".");
        }
        if (schemaVersion < nueva) {
            if (config.getMigration() != null) {
                config.getMigration().migrate(new DynamicRealm(schema), schemaVersion, nueva);
            }
            schemaVersion = nueva;
            guardar();
        }
    }

    /** Writes every stored object to a temporary file that then replaces the Realm file. */
    private void guardar() throws IOException {
        List<RealmObject> todos = new ArrayList<>();
        Map<RealmObject, Integer> posicion = new IdentityHashMap<>();
        for (LinkedHashMap<Object, RealmObject> tabla : tablas.values()) {
            for (RealmObject objeto : tabla.values()) {
                posicion.put(objeto, todos.size());
                todos.add(objeto);
            }
        }

        List<Class<?>> clases = new ArrayList<>(tablas.keySet());
        File temporal = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temporal)))) {
            out.writeUTF(CABECERA);
            out.writeInt(FORMATO);
            out.writeLong(schemaVersion);
            out.writeInt(clases.size());
            for (Class<?> clazz : clases) {
                Modelo modelo = modelo(clazz);
                out.writeUTF(clazz.getName());
                out.writeInt(modelo.campos.size());
                for (int i = 0; i < modelo.campos.size(); i++) {
                    out.writeUTF(modelo.campos.get(i).getName());
                    out.writeByte(modelo.tipos.get(i));
                }
            }
            out.writeInt(todos.size());
            for (RealmObject objeto : todos) {
                Modelo modelo = modelo(objeto.getClass());
                out.writeInt(clases.indexOf(objeto.getClass()));
                for (int i = 0; i < modelo.campos.size(); i++) {
                    escribirValor(out, modelo.tipos.get(i), leer(modelo.campos.get(i), objeto), posicion);
                }
            }
        }
        if (!temporal.renameTo(file)) {
            throw new IOException("Could not replace the Realm file " + file);
        }
    }

    private static void escribirValor(DataOutputStream out, byte tipo, Object valor, Map<RealmObject, Integer> posicion) throws IOException {
        switch (tipo) {
            case STRING:
                out.writeBoolean(valor != null);
                if (valor != null) {
                    byte[] bytes = ((String) valor).getBytes(StandardCharsets.UTF_8);
                    out.writeInt(bytes.length);
                    out.write(bytes);
                }
                break;
            case INT:
                out.writeInt((Integer) valor);
                break;
            case LONG:
                out.writeLong((Long) valor);
                break;
            case FLOAT:
                out.writeFloat((Float) valor);
                break;
            case BOOLEAN:
                out.writeBoolean((Boolean) valor);
                break;
            case LINK:
                out.writeInt(posicionDe(valor, posicion));
                break;
            default: // LIST
                if (valor == null) {
                    out.writeInt(-1);
                    break;
                }
                List<?> lista = (List<?>) valor;
                out.writeInt(lista.size());
                for (Object elemento : lista) {
                    out.writeInt(posicionDe(elemento, posicion));
                }
        }
    }

    /** -1 for null and for an object that is not stored. */
    private static int posicionDe(Object objeto, Map<RealmObject, Integer> posicion) {
        Integer i = objeto == null ? null : posicion.get(objeto);
        return i == null ? -1 : i;
    }

    /** A value as written by escribirValor; links come back as Integer positions, lists as int[]. */
    private static Object leerValor(DataInputStream in, byte tipo) throws IOException {
        switch (tipo) {
            case STRING:
                if (!in.readBoolean()) {
                    return null;
                }
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case FLOAT:
                return in.readFloat();
            case BOOLEAN:
                return in.readBoolean();
            case LINK:
                return in.readInt();
            case LIST:
                int n = in.readInt();
                if (n < 0) {
                    return null;
                }
                int[] posiciones = new int[n];
                for (int i = 0; i < n; i++) {
                    posiciones[i] = in.readInt();
                }
                return posiciones;
            default:
                throw new IOException("Unknown field type " + tipo + " in " + CABECERA + " file");
        }
    }

    // ---------------------------------------------------------------- reflection

    private LinkedHashMap<Object, RealmObject> tabla(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> tabla = tablas.get(clazz);
        if (tabla == null) {
            modelo(clazz);
            tabla = new LinkedHashMap<>();
            tablas.put(clazz, tabla);
        }
        return tabla;
    }

    private static Object clave(RealmObject objeto) {
        Field primaryKey = modelo(objeto.getClass()).primaryKey;
        return primaryKey == null ? objeto : leer(primaryKey, objeto);
    }

    private static synchronized Modelo modelo(Class<?> clazz) {
        Modelo modelo = MODELOS.get(clazz);
        if (modelo != null) {
            return modelo;
        }
        modelo = new Modelo();
        for (Class<?> k = clazz; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
            for (Field campo : k.getDeclaredFields()) {
                int mod = campo.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || campo.isSynthetic()) {
                    continue;
                }
                modelo.tipos.add(tipo(campo));
                campo.setAccessible(true);
                modelo.campos.add(campo);
                if (campo.isAnnotationPresent(PrimaryKey.class)) {
                    modelo.primaryKey = campo;
                }
            }
        }
        MODELOS.put(clazz, modelo);
        return modelo;
    }

    /**
     * Only String, int, long, float and boolean fields, links and RealmLists are accepted. Other
     * field types that Realm stores, such as double, Date, byte[] or boxed numbers, throw
     * IllegalStateException when the class's fields are first read.
     */
    private static byte tipo(Field campo) {
        Class<?> t = campo.getType();
        if (t == String.class) return STRING;
        if (t == int.class) return INT;
        if (t == long.class) return LONG;
        if (t == float.class) return FLOAT;
        if (t == boolean.class) return BOOLEAN;
        if (RealmObject.class.isAssignableFrom(t)) return LINK;
        if (RealmList.class.isAssignableFrom(t)) return LIST;
        throw new IllegalStateException("Field type not supported by the Realm stand-in: "
                + campo.getDeclaringClass().getName() + "." + campo.getName() + " (" + t.getName() + ")");
    }

    private static int indiceCampo(Modelo modelo, String nombre) {
        for (int i = 0; i < modelo.campos.size(); i++) {
            if (modelo.campos.get(i).getName().equals(nombre)) {
                return i;
            }
        }
        return -1;
    }

    private static Class<?> buscarClase(String nombre) {
        try {
            Class<?> clazz = Class.forName(nombre, false, RealmStore.class.getClassLoader());
            return RealmObject.class.isAssignableFrom(clazz) ? clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static <E extends RealmObject> E instanciar(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName()
                    + "; a model class needs a no-argument constructor", e);
        }
    }

    static Object leer(Field campo, Object objeto) {
        try {
            return campo.get(objeto);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void escribir(Field campo, Object objeto, Object valor) {
        try {
            campo.set(objeto, valor);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
