package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored state of one node of a skeleton state (EstadoEsqueletoEntity.nodoEntities): rotation,
 * quadrant, articulation points, parent data, accessory state and two matrices as 9 values each,
 * ma0..ma8 for the articulation matrix and m0..m8 for the drawing matrix (Matrix.getValues order).
 */
public class EstadoNodoEntity extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * Link back to the skeleton state whose list holds this node state.
     */
    private EstadoEsqueletoEntity estadoEsqueleto;
    /**
     * Id of the Nodo of the drawing, matched with Nodo.getId() on load.
     */
    private int id_nodo;
    private float rotacion;
    /**
     * Stored size; loading rebuilds the size from the Nodo and the resize coefficient instead.
     */
    private int tamanio_x, tamanio_y;
    private int cuadrante;
    private float articula_pos_x, articula_pos_y;
    private float articula_final_pos_x, articula_final_pos_y;
    private long grados_respecto_padre;
    private float radio_nodo_padre;
    private int estado_accesorio;
    private float ma0, ma1, ma2, ma3, ma4, ma5, ma6, ma7, ma8;
    private float m0, m1, m2, m3, m4, m5, m6, m7, m8;

    /**
     * Realm needs this public no-argument constructor.
     */
    public EstadoNodoEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EstadoEsqueletoEntity getEstadoEsqueleto() {
        return estadoEsqueleto;
    }

    public void setEstadoEsqueleto(EstadoEsqueletoEntity estadoEsqueleto) {
        this.estadoEsqueleto = estadoEsqueleto;
    }

    public int getId_nodo() {
        return id_nodo;
    }

    public void setId_nodo(int id_nodo) {
        this.id_nodo = id_nodo;
    }

    public float getRotacion() {
        return rotacion;
    }

    public void setRotacion(float rotacion) {
        this.rotacion = rotacion;
    }

    public int getTamanio_x() {
        return tamanio_x;
    }

    public void setTamanio_x(int tamanio_x) {
        this.tamanio_x = tamanio_x;
    }

    public int getTamanio_y() {
        return tamanio_y;
    }

    public void setTamanio_y(int tamanio_y) {
        this.tamanio_y = tamanio_y;
    }

    public int getCuadrante() {
        return cuadrante;
    }

    public void setCuadrante(int cuadrante) {
        this.cuadrante = cuadrante;
    }

    public float getArticula_pos_x() {
        return articula_pos_x;
    }

    public void setArticula_pos_x(float articula_pos_x) {
        this.articula_pos_x = articula_pos_x;
    }

    public float getArticula_pos_y() {
        return articula_pos_y;
    }

    public void setArticula_pos_y(float articula_pos_y) {
        this.articula_pos_y = articula_pos_y;
    }

    public float getArticula_final_pos_x() {
        return articula_final_pos_x;
    }

    public void setArticula_final_pos_x(float articula_final_pos_x) {
        this.articula_final_pos_x = articula_final_pos_x;
    }

    public float getArticula_final_pos_y() {
        return articula_final_pos_y;
    }

    public void setArticula_final_pos_y(float articula_final_pos_y) {
        this.articula_final_pos_y = articula_final_pos_y;
    }

    public long getGrados_respecto_padre() {
        return grados_respecto_padre;
    }

    public void setGrados_respecto_padre(long grados_respecto_padre) {
        this.grados_respecto_padre = grados_respecto_padre;
    }

    public float getRadio_nodo_padre() {
        return radio_nodo_padre;
    }

    public void setRadio_nodo_padre(float radio_nodo_padre) {
        this.radio_nodo_padre = radio_nodo_padre;
    }

    public int getEstado_accesorio() {
        return estado_accesorio;
    }

    public void setEstado_accesorio(int estado_accesorio) {
        this.estado_accesorio = estado_accesorio;
    }

    public float getMa0() {
        return ma0;
    }

    public void setMa0(float ma0) {
        this.ma0 = ma0;
    }

    public float getMa1() {
        return ma1;
    }

    public void setMa1(float ma1) {
        this.ma1 = ma1;
    }

    public float getMa2() {
        return ma2;
    }

    public void setMa2(float ma2) {
        this.ma2 = ma2;
    }

    public float getMa3() {
        return ma3;
    }

    public void setMa3(float ma3) {
        this.ma3 = ma3;
    }

    public float getMa4() {
        return ma4;
    }

    public void setMa4(float ma4) {
        this.ma4 = ma4;
    }

    public float getMa5() {
        return ma5;
    }

    public void setMa5(float ma5) {
        this.ma5 = ma5;
    }

    public float getMa6() {
        return ma6;
    }

    public void setMa6(float ma6) {
        this.ma6 = ma6;
    }

    public float getMa7() {
        return ma7;
    }

    public void setMa7(float ma7) {
        this.ma7 = ma7;
    }

    public float getMa8() {
        return ma8;
    }

    public void setMa8(float ma8) {
        this.ma8 = ma8;
    }

    public float getM0() {
        return m0;
    }

    public void setM0(float m0) {
        this.m0 = m0;
    }

    public float getM1() {
        return m1;
    }

    public void setM1(float m1) {
        this.m1 = m1;
    }

    public float getM2() {
        return m2;
    }

    public void setM2(float m2) {
        this.m2 = m2;
    }

    public float getM3() {
        return m3;
    }

    public void setM3(float m3) {
        this.m3 = m3;
    }

    public float getM4() {
        return m4;
    }

    public void setM4(float m4) {
        this.m4 = m4;
    }

    public float getM5() {
        return m5;
    }

    public void setM5(float m5) {
        this.m5 = m5;
    }

    public float getM6() {
        return m6;
    }

    public void setM6(float m6) {
        this.m6 = m6;
    }

    public float getM7() {
        return m7;
    }

    public void setM7(float m7) {
        this.m7 = m7;
    }

    public float getM8() {
        return m8;
    }

    public void setM8(float m8) {
        this.m8 = m8;
    }
}
