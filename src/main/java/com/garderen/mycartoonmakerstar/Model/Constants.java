/*
 * Holds numeric type ids for characters, props and scene backgrounds, plus string keys for many of
 * them. The ints are compile-time constants, so they can label switch cases, as getBacks does with
 * the eight scene ids. Every int value in this class is distinct.
 */
package com.garderen.mycartoonmakerstar.Model;

public class Constants {
    /**
     * Character ids fill 20–34, but they are not declared in numeric order; HOMBRE (24) and the
     * 20–23 ids appear after higher values.
     */
    public static final int TIPO_ESQUELETO_CHICO = 25;
    public static final int TIPO_ESQUELETO_CHICA = 26;
    public static final int TIPO_ESQUELETO_CALABAZA = 27;
    public static final int TIPO_ESQUELETO_PAPA_NOEL = 28;
    public static final int TIPO_ESQUELETO_PIRATA_CAPITAN = 29;
    public static final int TIPO_ESQUELETO_PIRATA_MUJER = 30;
    public static final int TIPO_ESQUELETO_PIRATA_MARINERO = 31;
    public static final int TIPO_ESQUELETO_CAVERNICOLA = 32;
    public static final int TIPO_ESQUELETO_HOMBRE = 24;
    public static final int TIPO_ESQUELETO_MAGO = 33;
    public static final int TIPO_ESQUELETO_BRUJA = 34;
    public static final int TIPO_ESQUELETO_CHICA_INDY = 22;
    public static final int TIPO_ESQUELETO_CHICO_INDY = 21;
    public static final int TIPO_ESQUELETO_CABALLERO = 20;
    public static final int TIPO_ESQUELETO_ROBOT = 23;

    /**
     * Zombie character ids are in the 200s, apart from the 20–34 range.
     */
    public static final int TIPO_ESQUELETO_ZOOMBIE_PUNK = 207;
    public static final int TIPO_ESQUELETO_ZOOMBIE_GORRITA = 200;

    /**
     * These ids use 404 and 406–410; 405 is not used here.
     */
    public static final int TIPO_ESQUELETO_FANTASMA_FLY = 409;
    public static final int TIPO_ESQUELETO_FANTASMA= 408;
    public static final int TIPO_ESQUELETO_SNOW_MAN = 407;
    public static final int TIPO_ESQUELETO_ORCO_ARQ = 406;
    public static final int TIPO_ESQUELETO_CICLOPE = 404;
    public static final int TIPO_ESQUELETO_LOBO = 410;

    /**
     * For these newer characters, each string value equals its field name.
     */
    public static final String TIPO_ESQUELETO_LOBO_STRING = "TIPO_ESQUELETO_LOBO_STRING";
    public static final String TIPO_ESQUELETO_FANTASMA_FLY_STRING = "TIPO_ESQUELETO_FANTASMA_FLY_STRING";
    public static final String TIPO_ESQUELETO_FANTASMA_STRING = "TIPO_ESQUELETO_FANTASMA_STRING";
    public static final String TIPO_ESQUELETO_ORCO_ARQ_STRING= "TIPO_ESQUELETO_ORCO_ARQ_STRING";
    public static final String TIPO_ESQUELETO_CICLOPE_STRING= "TIPO_ESQUELETO_CICLOPE_STRING";

    public static final String TIPO_ESQUELETO_ZOMBIE_PUNK_STRING= "TIPO_ESQUELETO_ZOMBIE_PUNK_STRING";
    public static final String TIPO_ESQUELETO_ZOMBIE_GORRITA_STRING= "TIPO_ESQUELETO_ZOMBIE_GORRITA_STRING";


    /**
     * From here on, the string values drop the _STRING suffix; for example,
     * TIPO_ESQUELETO_CALABAZA_STRING holds "TIPO_ESQUELETO_CALABAZA". Compare by value, not by the
     * field name.
     */
    public static final String TIPO_ESQUELETO_CALABAZA_STRING= "TIPO_ESQUELETO_CALABAZA";
    public static final String TIPO_ESQUELETO_PAPA_NOEL_STRING= "TIPO_ESQUELETO_PAPA_NOEL";
    public static final String TIPO_ESQUELETO_PIRATA_CAPITAN_STRING= "TIPO_ESQUELETO_PIRATA_CAPITAN";
    public static final String TIPO_ESQUELETO_PIRATA_MUJER_STRING= "TIPO_ESQUELETO_PIRATA_MUJER";
    public static final String TIPO_ESQUELETO_PIRATA_MARINERO_STRING= "TIPO_ESQUELETO_PIRATA_MARINERO";
    public static final String TIPO_ESQUELETO_CAVERNICOLA_STRING= "TIPO_ESQUELETO_CAVERNICOLA";
    public static final String TIPO_ESQUELETO_HOMBRE_STRING= "TIPO_ESQUELETO_HOMBRE";
    public static final String TIPO_ESQUELETO_MAGO_STRING= "TIPO_ESQUELETO_MAGO";
    public static final String TIPO_ESQUELETO_BRUJA_STRING= "TIPO_ESQUELETO_BRUJA";
    public static final String TIPO_ESQUELETO_CHICO_STRING = "TIPO_ESQUELETO_CHICO";
    public static final String TIPO_ESQUELETO_CHICA_STRING= "TIPO_ESQUELETO_CHICA";
    public static final String TIPO_ESQUELETO_CHICO_INDY_STRING= "TIPO_ESQUELETO_CHICO_INDY";
    public static final String TIPO_ESQUELETO_CHICA_INDY_STRING= "TIPO_ESQUELETO_CHICA_INDY";
    public static final String TIPO_ESQUELETO_CABALLERO_STRING= "TIPO_ESQUELETO_CABALLERO";
    public static final String TIPO_ESQUELETO_ROBOT_STRING= "TIPO_ESQUELETO_ROBOT";

    /*************************
     ************ PLANTAS *****
     * ***********************/
    public static final int TIPO_BACK_ARBOL = 100;
    /**
     * Prop ids cover 100–121 with no gaps, but they are declared out of order (for example, 113
     * follows 119 and 116 follows 121).
     */
    public static final String TIPO_BACK_ARBOL_STRING = "TIPO_BACK_ARBOL_STRING";

    public static final int TIPO_BACK_CACTUS = 101;
    public static final String TIPO_BACK_CACTUS_STRING = "TIPO_BACK_CACTUS_STRING";


    public static final int TIPO_BACK_STONE_1 = 102;
    public static final String TIPO_BACK_STONE_1_STRING = "TIPO_BACK_STONE_1_STRING";

    public static final int TIPO_BACK_STONE_2 = 103;
    public static final String TIPO_BACK_STONE_2_STRING = "TIPO_BACK_STONE_2_STRING";


    public static final int TIPO_BACK_SKELETON = 104;
    public static final String TIPO_BACK_SKELETON_STRING = "TIPO_BACK_SKELETON_STRING";

    public static final int TIPO_BACK_IRON_DOOR = 105;
    public static final String TIPO_BACK_IRON_DOOR_STRING = "TIPO_BACK_IRON_DOOR_STRING";

    public static final int TIPO_BACK_WOOD_DOOR = 106;
    public static final String TIPO_BACK_WOOD_DOOR_STRING = "TIPO_BACK_WOOD_DOOR_STRING";

    public static final int TIPO_BACK_TOURCH = 107;
    public static final String TIPO_BACK_TOURCH_STRING = "TIPO_BACK_TOURCH_STRING";

    public static final int TIPO_BACK_LIGTHING = 108;
    public static final String TIPO_BACK_LIGTHING_STRING = "TIPO_BACK_LIGTHING_STRING";


    public static final int TIPO_BACK_PUERTA_HIERRO_FONDO = 109;
    public static final String TIPO_BACK_PUERTA_HIERRO_FONDO_STRING = "TIPO_BACK_PUERTA_HIERRO_FONDO_STRING";




    /**
     * 114, 115, 118, 120 and 121 have no string key beside them; some keys for them appear further
     * down.
     */
    public static final int TIPO_BACK_PUERTA_MADERA = 114;
    public static final int TIPO_BACK_LAMPARA_CALLE = 115;

    public static final int TIPO_BACK_LAPIDA = 117;
    public static final String TIPO_BACK_LAPIDA_STRING = "TIPO_BACK_LAPIDA_STRING";

    public static final int TIPO_BACK_PLANTA_ARBOL_SECO = 118;

    public static final int TIPO_BACK_PLANTA_ARBUSTO_OSCURO = 119;
    public static final String TIPO_BACK_ABUSTO_OSCURO_STRING = "TIPO_BACK_ABUSTO_OSCURO_STRING";

    public static final int TIPO_BACK_PUERTA_MADERA_FONDO = 113;
    public static final String TIPO_BACK_PUERTA_MADERA_FONDO_STRING = "TIPO_BACK_PUERTA_MADERA_FONDO_STRING";
    /**
     * Unlike the key above it, this value has no _STRING suffix.
     */
    public static final String TIPO_BACK_PUERTA_MADERA_STRING = "TIPO_BACK_PUERTA_MADERA";


    public static final int TIPO_BACK_ARBOLES_NIEVE = 120;

    public static final int TIPO_BACK_ARBOL_NIEVE = 121;


    public static final int TIPO_BACK_PLANTA_CALLE = 116;
    public static final String TIPO_BACK_PLANTA_CALLE_STRING = "TIPO_BACK_PLANTA_CALLE_STRING";

    public static final int TIPO_BACK_CASA_1 = 110;

    /**
     * The values of the three CASA keys contain PUERTA, although their field names do not.
     */
    public static final String TIPO_BACK_CASA_1_STRING = "TIPO_BACK_PUERTA_CASA_1_STRING";

    public static final int TIPO_BACK_CASA_2 = 111;

    public static final String TIPO_BACK_CASA_2_STRING = "TIPO_BACK_PUERTA_CASA_2_STRING";

    public static final int TIPO_BACK_CASA_3 = 112;

    public static final String TIPO_BACK_CASA_3_STRING = "TIPO_BACK_PUERTA_CASA_3_STRING";




    public static final String TIPO_BACK_ARBOLES_NIEVE_STRING = "TIPO_BACK_ARBOLES_NIEVE_STRING";

    public static final String TIPO_BACK_ARBOL_NIEVE_STRING = "TIPO_BACK_ARBOL_NIEVE_STRING";

    public static final String TIPO_BACK_ARBOL_SECO_STRING = "TIPO_BACK_ARBOL_SECO_STRING";
    public static final String TIPO_BACK_FAROL_CALLE_STRING = "TIPO_BACK_FAROL_CALLE_STRING";






    /**
     * Scene backgrounds use 35–38 and then jump to 300–303. getBacks maps each of these eight ids
     * to its own Back*Service builder.
     */
    public static final int TIPO_BACK_CAMPO = 35; //CAMPO
    public static final String TIPO_BACK_CAMPO_STRING = "TIPO_BACK_CAMPO_STRING";
    public static final int TIPO_BACK_DESIERTO = 36; //DESIERTO
    public static final String TIPO_BACK_DESIERTO_STRING = "TIPO_BACK_DESIERTO_STRING";
    public static final int TIPO_BACK_CASTILLO = 37; //CASTILLO
    public static final String TIPO_BACK_CASTILLO_STRING = "TIPO_BACK_CASTILLO_STRING";
    public static final int TIPO_BACK_BARCO = 38; //BARCO
    public static final String TIPO_BACK_BARCO_STRING = "TIPO_BACK_BARCO_STRING";

    public static final int TIPO_BACK_CEMENTERIO = 300; //CEMENTERIO.
    public static final String TIPO_BACK_CEMENTERIO_STRING = "TIPO_BACK_CEMENTERIO_STRING";

    public static final int TIPO_BACK_CALLE = 301;   //CALLE
    public static final String TIPO_BACK_CALLE_STRING = "TIPO_BACK_CALLE_STRING";

    public static final int TIPO_BACK_CIELO = 302;  //CIELO STAR
    public static final String TIPO_BACK_CIELO_STRING = "TIPO_BACK_CIELO_STRING";

    public static final int TIPO_BACK_NIEVE = 303;  //NIEVE
    public static final String TIPO_BACK_NIEVE_STRING = "TIPO_BACK_NIEVE_STRING";




}
