/*
 * Defines static constants shared by the animation code: small int codes for stages, movement
 * kinds, face kinds and door states, and long rotation amounts for body parts. Several rotations
 * are computed from other constants, so editing a base value such as ROTATION_PIERNA also changes
 * every constant built on it. Most base and _INV pairs differ by exactly 180, such as 30 and -150
 * or -60 and 120. Not all do: the _CAMINAR arm pairs and ROTATION_PANTORRILLA_CORRER_ADELANTE
 * differ by other amounts.
 */
package com.garderen.myCartoonMaker.model;

public class ConstantesMovimiento {
    /**
     * Stage codes form separate groups that each restart at 1 (ETAPA_*, ETAPA_HOMBRE_PERFIL_*,
     * ETAPA_HOMBRE_FRENTE_DESENFUNDAR_*), so a stage value only has meaning together with the
     * group it came from.
     */
    public final static int ETAPA_INIT = 1;
    public final static int ETAPA_MOVE_1 = 2;
    public final static int ETAPA_MOVE_2 = 3;

    public final static int ETAPA_HOMBRE_PERFIL_INIT = 1;
    public final static int ETAPA_HOMBRE_PERFIL_MOVE_PIERNA_DERECHA = 2;
    public final static int ETAPA_HOMBRE_PERFIL_MOVE_PANTORRILLA_DERECHA = 3;
    public final static int ETAPA_HOMBRE_PERFIL_MOVE_PIERNA_IZQUIERDA = 4;
    public final static int ETAPA_HOMBRE_PERFIL_MOVE_PANTORRILLA_IZQUIERDA = 5;

    public final static int ETAPA_HOMBRE_FRENTE_DESENFUNDAR_INIT = 1;
    public final static int ETAPA_HOMBRE_FRENTE_DESENFUNDAR_END = 2;

    /**
     * SIN_ESTADO is 0, below every stage code, so it never matches any ETAPA value defined here.
     */
    public final static int SIN_ESTADO = 0;

    /**
     * Movement kinds are numbered from 1 upward.
     */
    public final static int TIPO_MOVIMIENTO_CAMINAR = 1;
    public final static int TIPO_MOVIMIENTO_CORRER = 2;
    public final static int TIPO_MOVIMIENTO_VOLAR = 3;
    public final static int TIPO_MOVIMIENTO_ROTAR = 4;
    public final static int TIPO_MOVIMIENTO_CARA = 5;

    public final static int TIPO_MOVIMIENTO_ABRIR_CERRAR= 5;


    public final static int TIPO_MOVIMIENTO_DESENFUNDAR_DE_ESPALDA= 6;


    public final static long ROTATION_PIERNA = 30;
    public final static long ROTATION_PIERNA_INV = -150;
    /**
     * Negation of ROTATION_PIERNA, giving -30.
     */
    public final static long ROTATION_PANTORRILLA = -ROTATION_PIERNA;

    /**
     * Computed as -30 * 2 = -60, so this arm value is tied to the leg value above.
     */
    public final static long ROTATION_BRAZO_ADELANTE = -ROTATION_PIERNA * 2;
    public final static long ROTATION_BRAZO_ADELANTE_DERECHO = 120;
    public final static long ROTATION_BRAZO_ADELANTE_INV = 120;
    public final static long ROTATION_BRAZO_ADELANTE_DERECHO_INV = -60;

    public final static long ROTATION_BRAZO_ATRAS = -90;
    /**
     * Negation of ROTATION_BRAZO_ATRAS, giving 90.
     */
    public final static long ROTATION_BRAZO_ATRAS_DERECHO = -ROTATION_BRAZO_ATRAS;
    public final static long ROTATION_BRAZO_ATRAS_INV = 90;
    public final static long ROTATION_BRAZO_ATRAS_DERECHO_INV = -90;

    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2 = -30;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_DERECHO = 150;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_INV = 150;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_DERECHO_INV = -30;


    /**
     * Long integer arithmetic gives (-90 * 4) / 3 = -360 / 3 = -120; the division is exact, so
     * nothing is truncated.
     */
    public final static long ROTATION_BRAZO_ATRAS_ETAPA_2 = (ROTATION_BRAZO_ATRAS * 4) / 3;
    public final static long ROTATION_BRAZO_ATRAS_ETAPA_2_DERECHO = 60;
    public final static long ROTATION_BRAZO_ATRAS_ETAPA_2_INV = 60;
    public final static long ROTATION_BRAZO_ATRAS_ETAPA_2_DERECHO_INV = -120;
    public final static long ROTATION_PATAS_CORRER_ATRAS = -50;
    public final static long ROTATION_PATAS_CORRER_ATRAS_INV = 130;
    public final static long ROTATION_CUELLO_CORRER_REX = -70;

    public final static long ROTATION_CUELLO_REX = -40;

    public final static long ROTATION_PIERNA_CORRER_ATRAS = -30;
    /**
     * Computed as -(-30) * 5 = 150. ROTATION_PANTORRILLA_INV below reuses this value, so the two
     * change together.
     */
    public final static long ROTATION_PIERNA_CORRER_ATRAS_INV = -ROTATION_PIERNA_CORRER_ATRAS * 5;


    public final static long ROTATION_PIERNA_BACK_REX = -40;
    public final static long ROTATION_PIERNA_BACK_CORRER_REX = -60;
    public final static long ROTATION_PIERNA_CORRER = 50;
    public final static long ROTATION_PIERNA_CORRER_INV = -130;
    public final static long ROTATION_PIERNA_CORRER_REX = 20;
    public final static long ROTATION_PIERNA_REX = 0;

    public final static long ROTATION_PANTORRILLA_INV = ROTATION_PIERNA_CORRER_ATRAS_INV;

    public final static long ROTATION_PANTORRILLA_CORRER = -90;
    /**
     * Negation of -90, giving 90.
     */
    public final static long ROTATION_PANTORRILLA_CORRER_INV = -ROTATION_PANTORRILLA_CORRER;

    public final static long ROTATION_PANTORRILLA_CORRER_REX = 20;
    public final static long ROTATION_PANTORRILLA_SUBE_REX = 40;
    public final static long ROTATION_PANTORRILLA_SUBE_CORRER_REX = 80;
    public final static long ROTATION_PANTORRILLA_CORRER_ADELANTE = -90;
    /**
     * Computed as -90 + 181 = 91.
     */
    public final static long ROTATION_PANTORRILLA_CORRER_ADELANTE_INV = ROTATION_PANTORRILLA_CORRER_ADELANTE + 181;
    public final static long ROTATION_PANTORRILLA_CORRER_AVESTRUZ = 10;
    /**
     * Computed as -30 * 2 = -60.
     */
    public static final long ROTATION_PANTORRILLA_INFERIOR = ROTATION_PIERNA_CORRER_ATRAS * 2;
    public static final long ROTATION_PANTORRILLA_INFERIOR_INV = 120;

    public final static long ROTATION_PANTORRILLA_REX = 20;

    public static final long ROTATION_BRAZO_ATRAS_ETAPA_2_CORRER = -170;
    public static final long ROTATION_BRAZO_ATRAS_ETAPA_2_CORRER_DERECHO = 10;
    public final static long ROTATION_BRAZO_ATRAS_ETAPA_2_CORRER_INV = 10;
    public final static long ROTATION_BRAZO_ATRAS_ETAPA_2_CORRER_DERECHO_INV = -170;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_CAMINAR = -60;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_CAMINAR_INV = 150;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_DERECHO_CAMINAR = 120;
    public final static long ROTATION_BRAZO_ADELANTE_ETAPA_2_DERECHO_CAMINAR_INV = ROTATION_BRAZO_ADELANTE_ETAPA_2_CAMINAR;
    public final static long ROTATION_BRAZO_ADELANTE_CAMINAR = -75;
    public final static long ROTATION_BRAZO_ADELANTE_CAMINAR_INV = 120;
    public final static long ROTATION_BRAZO_ADELANTE_DERECHO_CAMINAR = 105;
    public final static long ROTATION_BRAZO_ADELANTE_DERECHO_CAMINAR_INV = ROTATION_BRAZO_ADELANTE_CAMINAR;
    /**
     * Dividing the long 91 by the double 1.81 gives about 50.28, and the cast truncates toward
     * zero to 50. Changing ROTATION_PANTORRILLA_CORRER_ADELANTE therefore shifts this value as
     * well.
     */
    public final static long ROTATION_UNINODAL =(long) (ROTATION_PANTORRILLA_CORRER_ADELANTE_INV/1.81);
    public static final long ROTATION_PATA__BACK_PAJARO = -30;
    /**
     * The leg and wing pairs here are plain negations: -30 and 30, then -40 and 40.
     */
    public static final long ROTATION_PATA_PAJARO = -ROTATION_PATA__BACK_PAJARO;

    public static final long ROTATION_ALA__BACK_PAJARO = -40;
    public static final long ROTATION_ALA_PAJARO = -ROTATION_ALA__BACK_PAJARO;


    /**
     * Face kinds run from 0 to 2, with 0 as the normal face.
     */
    public static final int TIPO_CARA_NORMAL = 0;
    public static final int TIPO_CARA_SMILE = 1;
    public static final int TIPO_CARA_SAD = 2;

    /**
     * Door states use 0 for closed and 5 for open; no values in between are defined here.
     */
    public static final int ESTADO_MOVIMIENTO_PUERTA_CERRADA = 0;
    public static final int ESTADO_MOVIMIENTO_PUERTA_ABIERTA = 5;

}
