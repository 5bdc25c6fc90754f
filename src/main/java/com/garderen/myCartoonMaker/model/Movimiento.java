/*
 * Holds the parameters and progress of one movement. It is built either as a simple movement from
 * type, kind and stage, or as a movement between two positions whose horizontal direction is fixed
 * at construction.
 */
package com.garderen.myCartoonMaker.model;

import java.util.List;

public class Movimiento {
    public int tipo;
    public int etapa;
    public float pixs_move;
    public int q_movimiento;
    public Coordenada pos_original;
    public boolean is_ciclo_end;
    public Coordenada pos_final;
    public int tipo_movimiento;
    public boolean is_calculate_values;
    public boolean isSim;
    public boolean is_direction_right;
    public boolean is_move_simple;
    public int pos_last;
    public int[] order_init = null;
    public long[] angles_final = null;
    public int q_frame;
    public List<EstadoEsqueleto> esqueletos;

    public Movimiento(int tipo, int tipo_movimiento, int etapa) {
        this.tipo = tipo;
        this.etapa = etapa;
        this.tipo_movimiento = tipo_movimiento;
        is_move_simple = true;
    }

    /**
     * Both positions must be non-null, because their x values are read here.
     */
    public Movimiento(int tipo, Coordenada pos_original, Coordenada pos_final, int tipo_movimiento, boolean isSim) {
        this.tipo = tipo;
        this.etapa = 0;
        this.q_movimiento = 0;
        this.pixs_move = 0;
        this.is_ciclo_end = false;
        this.pos_original = pos_original;
        this.pos_final = pos_final;
        this.tipo_movimiento = tipo_movimiento;
        this.is_calculate_values = false;
        this.is_move_simple = false;

        // Only a strictly larger final x counts as rightward; equal x values, such as 100 and 100,
        // give false.
        if (pos_final.getX() > pos_original.getX())
            is_direction_right = true;
        else
            is_direction_right = false;
        this.isSim = isSim;

        // The cast truncates toward zero, so 12.7 becomes 12 and -3.7 becomes -3.
        pos_last = (int) pos_original.getX();
    }
}
