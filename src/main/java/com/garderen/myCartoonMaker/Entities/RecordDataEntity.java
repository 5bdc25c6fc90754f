/*
 * Realm-persisted record holding a frame range, a group string, three integer states, a type
 * number, a name and an audio number. Each field is reached only through a getter and setter that
 * store the value unchanged, so any consistency between fields is left to callers.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RecordDataEntity extends RealmObject{
    /**
     * Realm needs a public no-argument constructor to build instances when reading; all fields
     * start at null, 0 or 0L.
     */
    public RecordDataEntity() {
    }

    /**
     * Primary key in Realm; it is never set here, so callers must give each record a distinct id
     * before saving.
     */
    @PrimaryKey
    private String id;
    private int min_frame,max_frame,max_frame_con_submatrix;//indica los frames donde se cargaron en el movimiento los datos del movimientos
    private String grupo_original;//conjunto de elementos que tienen ciertos desplazamiento
    private int estado_accesorio_original,estado_accesorio_auxiliar,nro_estado_nodo;
    /**
     * A long, unlike the int fields, so values beyond the int range fit without truncation.
     */
    private long tipo_record;
    private String nombre;
    private int nro_audio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMin_frame() {
        return min_frame;
    }

    /**
     * No check ties this to max_frame: setting min 10 and max 5 keeps both as given.
     */
    public void setMin_frame(int min_frame) {
        this.min_frame = min_frame;
    }

    public int getMax_frame() {
        return max_frame;
    }

    public void setMax_frame(int max_frame) {
        this.max_frame = max_frame;
    }

    public int getMax_frame_con_submatrix() {
        return max_frame_con_submatrix;
    }

    public void setMax_frame_con_submatrix(int max_frame_con_submatrix) {
        this.max_frame_con_submatrix = max_frame_con_submatrix;
    }

    public String getGrupo_original() {
        return grupo_original;
    }

    public void setGrupo_original(String grupo_original) {
        this.grupo_original = grupo_original;
    }

    public int getEstado_accesorio_original() {
        return estado_accesorio_original;
    }

    public void setEstado_accesorio_original(int estado_accesorio_original) {
        this.estado_accesorio_original = estado_accesorio_original;
    }

    public int getEstado_accesorio_auxiliar() {
        return estado_accesorio_auxiliar;
    }

    public void setEstado_accesorio_auxiliar(int estado_accesorio_auxiliar) {
        this.estado_accesorio_auxiliar = estado_accesorio_auxiliar;
    }

    public int getNro_estado_nodo() {
        return nro_estado_nodo;
    }

    public void setNro_estado_nodo(int nro_estado_nodo) {
        this.nro_estado_nodo = nro_estado_nodo;
    }

    public long getTipo_record() {
        return tipo_record;
    }

    public void setTipo_record(long tipo_record) {
        this.tipo_record = tipo_record;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getNro_audio() {
        return nro_audio;
    }

    public void setNro_audio(int nro_audio) {
        this.nro_audio = nro_audio;
    }
}
