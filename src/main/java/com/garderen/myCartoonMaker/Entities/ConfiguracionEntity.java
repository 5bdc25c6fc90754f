/*
 * A Realm-persisted settings record with a string primary key and three key fields. Each key field
 * sits beside a value field of a different type: String for valor, long for valor2 and int for
 * valor3. Every field has a plain getter and setter, with no checks and no conversion.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ConfiguracionEntity extends RealmObject {
    /**
     * As the primary key, id lets Realm keep at most one stored ConfiguracionEntity per id value.
     */
    @PrimaryKey
    private String id;
    private String key;
    private String valor;
    private String key2;
    /**
     * Unset numeric values read back as 0, so a stored 0 cannot be told apart from a value that
     * was never written.
     */
    private long valor2;
    private String key3;
    private int valor3;

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getKey(){
        return key;
    }

    public void setKey(String key){
        this.key = key;
    }

    public String getValor(){
        return valor;
    }

    public void setValor(String valor){
        this.valor = valor;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public long getValor2() {
        return valor2;
    }

    public void setValor2(long valor2) {
        this.valor2 = valor2;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public int getValor3() {
        return valor3;
    }

    public void setValor3(int valor3) {
        this.valor3 = valor3;
    }
}
