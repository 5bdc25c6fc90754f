/*
 * Gathers the app's shared codes into static fields of one class that has no methods or state of
 * its own, so every caller reads the same values by name. The codes fall into groups: animation
 * and menu modes, string keys paired with long origin and type codes, video sizes and file
 * extensions, drawing sizes, accessory ids and priorities, skeleton type ids with their node
 * numbers, background ids, and several direction sets. Most fields are final compile-time
 * constants, but a handful are plain static fields that any class can reassign at runtime, and
 * every reader then sees the new value.
 */
package com.garderen.myCartoonMaker.model;

public class Constantes {

    /**
     * Not final, like the other two animation codes after it, so these can be reassigned at
     * runtime and cannot serve as case labels in a switch; the values are 0, 1 and 3, so checks
     * must compare against the named field rather than assume consecutive numbers.
     */
    public static int TIPO_ANIMACION_PAUSADO=0;
    public static int TIPO_ANIMACION_CONTINUA=1;
    public static int TIPO_ANIMACION_INANIMADO=3;
    /**
     * Also not final; changing it changes the limit for every other reader in the process.
     */
    public static int COUNT_SHOW_MSJ_LIMIT=60;
    public static final int CANT_LOOP_ANIMATION_SHORT=3;


    /**
     * The value ends with an underscore, so any text appended to it follows that separator.
     */
    public static final String CONTEXT_NOMBRE_FILE="DRAW_MY_STORY_";


    /**
     * Each value equals its own field name, so a stored tier string can be matched against these
     * constants with equals.
     */
    public static final String TIPO_FREE="TIPO_FREE";
    public static final String TIPO_PREMIUM="TIPO_PREMIUM";




    public static final int TIEMPO_DURACION_ANIMACION_LISTA=400;
    public static final int TIEMPO_DURACION_ANIMACION_SUB_ITEMS=400;


    /**
     * Non-final longs; 1 and 2 keep the two origins apart only as long as nothing reassigns them
     * to equal values.
     */
    public static long BOTON_RECORD_ORIGEN_PERSONAJE =1;
    public static long BOTON_RECORD_ORIGEN_BACK =2;



    /**
     * The codes paired with this key are declared long, so a boxed Integer holding the same number
     * is not equal to a boxed Long under equals; compare as long.
     */
    public static final String KEY_TEMPORAL_ORIGEN="KEY_TEMPORAL_ORIGEN";
    public static final long ORIGEN_INIT=0;
    public static final long ORIGEN_DIBUJO=1;
    public static final long ORIGEN_BACKGROUND=2;
    public static final long ORIGEN_ANIMACION=3;



    /**
     * Same pattern as the origin key: a string key plus long codes, with only 1 and 3 defined
     * here, while the CARRUCEL codes near the end use int 1, 2 and 3 as a separate set.
     */
    public static final String KEY_TEMPORAL_TIPO="KEY_TEMPORAL_TIPO";
    public static final long TIPO_SUBMENU_DIBUJOS=1;
    public static final long TIPO_SUBMENU_HISTORIA=3;


    /**
     * The value ends with a trailing space that the field name lacks, so lookups must go through
     * this constant; a retyped literal without the space is a different key.
     */
    public static final String KEY_TEMPORAL_TIPO_ESQUELETO="KEY_TEMPORAL_TIPO_ESQUELETO ";
    public static final String TIPO_ESQUELETO="TIPO_ESQUELETO";





    /**
     * "es" is the ISO 639-1 code for Spanish, so it can be compared with a locale's language
     * string.
     */
    public static final String IDIOMA_ESPANIOL="es";



    public static final int TIPO_DELETE_DIBUJO_ANIMACION=2;


    public static final float MARGEN_MOVE_DPI=5;

    /**
     * Sizes run 176, 480, 640, 896 and 1152, with -1 for none; the top three step by 256 each (640
     * + 256 = 896, 896 + 256 = 1152), and the negative value lets a test such as quality > 0 tell
     * none apart from every real size.
     */
    public static final int VIDEO_480_QUALITY=480;
    public static final int VIDEO_NOT_QUALITY=-1;
    public static final int VIDEO_176_QUALITY=176;
    public static final int VIDEO_LOW_QUALITY=640;
    public static final int VIDEO_MEDIUM_QUALITY=896;
    public static final int VIDEO_HIGHT_QUALITY=1152;





    /**
     * Both file types are lowercase extensions with no leading dot, so a file name needs the dot
     * added, e.g. name + "." + TIPO_ARCHIVO_VIDEO gives name.mp4.
     */
    public static final String TIPO_ARCHIVO="TIPO_ARCHIVO";
    public static final String TIPO_ARCHIVO_GIF="gif";
    public static final String TIPO_ARCHIVO_VIDEO="mp4";


    /**
     * Not final, like the two floats after it; reassigning any of them changes the value for all
     * readers.
     */
    public static long LIMITE_SEGUNDOS_DURATION=30;

    public static float NORMAL_HEIGHT_MOVE=720;
    public static float MOVE_CAMINAR_DPI=20;


    public static final int MAX_NUMERO_SUB_MATRIX=10;


    public static final float STROKE_AREA_DPI =2;
    public static final float STROKE_ARTICULACION_DPI =3;
    public static final float trazo_coeficiente=64;






    /**
     * Face accessory ids form a block from 60: face 60, noses 61 to 65, beards 66 to 69, then hair
     * and hats from 70 on, with hats interleaved among hair ids (BOINA 75 sits between PELO_3 and
     * PELO_4), so the kind of an accessory cannot be read from a numeric range without checking
     * these names.
     */
    public static final int ID_ACCESORIO_CARA=60;
    public static final int ID_ACCESORIO_NARIZ_1=61;
    public static final int ID_ACCESORIO_NARIZ_PIRATA=62;
    public static final int ID_ACCESORIO_NARIZ_SANTA=63;
    public static final int ID_ACCESORIO_NARIZ_RUBIA=64;
    public static final int ID_ACCESORIO_NARIZ_NEGRO=65;

    public static final int ID_ACCESORIO_BARBA_PIRATA=66;
    public static final int ID_ACCESORIO_BARBA_SANTA=67;
    public static final int ID_ACCESORIO_BARBA_RUBIA=68;
    public static final int ID_ACCESORIO_BARBA_NEGRO=69;

    public static final int ID_ACCESORIO_PELO_CHICA=70;
    public static final int ID_ACCESORIO_PELO_INDIAN=71;
    public static final int ID_ACCESORIO_PELO_1=72;
    public static final int ID_ACCESORIO_PELO_2=73;
    public static final int ID_ACCESORIO_PELO_3=74;
    public static final int ID_ACCESORIO_SOMBRERO_BOINA=75;
    public static final int ID_ACCESORIO_PELO_4=76;
    public static final int ID_ACCESORIO_PELO_5=77;
    public static final int ID_ACCESORIO_PELO_6=78;
    public static final int ID_ACCESORIO_PELO_7=79;
    public static final int ID_ACCESORIO_PELO_8=80;
    public static final int ID_ACCESORIO_PELO_9=81;
    public static final int ID_ACCESORIO_PELO_10=82;
    public static final int ID_ACCESORIO_PELO_11=83;
    public static final int ID_ACCESORIO_PELO_12=84;
    public static final int ID_ACCESORIO_PELO_13=85;
    public static final int ID_ACCESORIO_SOMBRERO_GORRA=86;
    public static final int ID_ACCESORIO_SOMBRERO_VAQUERO_CLARO=87;
    public static final int ID_ACCESORIO_SOMBRERO_CACEROLA=88;
    public static final int ID_ACCESORIO_SOMBRERO_VAQUERO_OSCURO=89;
    public static final int ID_ACCESORIO_SOMBRERO_POLICIA=90;
    public static final int ID_ACCESORIO_CEJAS=90;
    public static final int ID_ACCESORIO_SOMBRERO_CABALLERO=91;
    public static final int ID_ACCESORIO_SOMBRERO_CASCO=92;
    public static final int ID_ACCESORIO_SOMBRERO_SANTA=93;
    public static final int ID_ACCESORIO_SOMBRERO_PIRATA_CAPITAN=94;
    public static final int ID_ACCESORIO_SOMBRERO_PIRATA_QUARTER=95;
    public static final int ID_ACCESORIO_SOMBRERO_PIRATA_TRIPULANTE=96;
    public static final int ID_ACCESORIO_SOMBRERO_BRUJA=96;




    /**
     * Eye ids 18, 19, 20 and the mouth id 17 sit apart from the block starting at 60; the eyes'
     * initial action is 1, while the mouth's initial action is 0.
     */
    public static final int ID_ACCESORIO_OJO_IZQUIERDO=19;
    public static final int ID_ACCESORIO_OJO_DERECHO=20;
    public static final int ID_ACCESORIO_OJOS=18;
    public static final int ID_ACCESORIO_OJOS_ACTION_INIT=1;



    public static final int ID_ACCESORIO_BOCA=17;
    /**
     * Mouth action codes are 0, 1, 2, 4 and 5, so code stepping through them must use the names:
     * TRISTE (2) plus 1 gives 3, which has no name here.
     */
    public static final int ID_ACCESORIO_BOCA_ACTIO_INIT=0;
    public static final int ID_ACCESORIO_BOCA_ACTIO_RISA=1;
    public static final int ID_ACCESORIO_BOCA_ACTIO_TRISTE=2;
    public static final int ID_ACCESORIO_BOCA_ACTIO_ENOJO=4;
    public static final int ID_ACCESORIO_BOCA_ACTIO_MIEDO=5;


    /**
     * The sword id 200 lies far from every other accessory id in this class.
     */
    public static final int ID_ACCESORIO_ESPADA_CABALLERO=200;


    /**
     * Non-final priorities that rise in declaration order from 0 to 7, with BOCA at 34, so any
     * ordering by these numbers puts BOCA after every other kind, e.g. 34 > 7 for SOMBRERO.
     */
    public static int PRIORIDAD_ACCESORIO_CARA=0;
    public static int PRIORIDAD_ACCESORIO_BARBA=1;
    public static int PRIORIDAD_ACCESORIO_OJOS=2;
    public static int PRIORIDAD_ACCESORIO_CEJAS=3;
    public static int PRIORIDAD_ACCESORIO_NARIZ=5;
    public static int PRIORIDAD_ACCESORIO_PELO=6;
    public static int PRIORIDAD_ACCESORIO_SOMBRERO=7;
    public static int PRIORIDAD_ACCESORIO_BOCA=34;


    /**
     * Each skeleton type pairs a TIPO_ESQUELETO id with NODO_ constants numbered from 0 without
     * gaps; the fish has four, 0 through 3. The type ids spread across this class are all
     * distinct, from 1 to 21, so a new skeleton needs a number not already used.
     */
    public static final int TIPO_ESQUELETO_PEZ=9;
    public static final int NODO_PEZ_TRASERO=0;
    public static final int NODO_PEZ_MEDIO=1;
    public static final int NODO_PEZ_BOCA=2;
    public static final int NODO_PEZ_CABEZA=3;



    public static final int TIPO_ESQUELETO_UNI_NODAL=4;



    /**
     * Thirteen nodes, 0 through 12: six PANTORRILLA nodes at 0 to 5, six PATA nodes at 6 to 11,
     * and TORSO last at 12.
     */
    public static final int TIPO_ESQUELETO_BICHO=10;

    public static final int NODO_BICHO_PANTORRILLA_1=0;
    public static final int NODO_BICHO_PANTORRILLA_2=1;
    public static final int NODO_BICHO_PANTORRILLA_3=2;
    public static final int NODO_BICHO_PANTORRILLA_4=3;
    public static final int NODO_BICHO_PANTORRILLA_5=4;
    public static final int NODO_BICHO_PANTORRILLA_6=5;
    public static final int NODO_BICHO_PATA_1=6;
    public static final int NODO_BICHO_PATA_2=7;
    public static final int NODO_BICHO_PATA_3=8;
    public static final int NODO_BICHO_PATA_4=9;
    public static final int NODO_BICHO_PATA_5=10;
    public static final int NODO_BICHO_PATA_6=11;
    public static final int NODO_BICHO_TORSO=12;




    /**
     * Four nodes, 0 through 3, numbered from CABEZA to TRASERO.
     */
    public static final int TIPO_ESQUELETO_GUSANO=11;

    public static final int NODO_GUSANO_CABEZA=0;
    public static final int NODO_GUSANO_MEDIO_DELANTERO=1;
    public static final int NODO_GUSANO_MEDIO_TRASERO=2;
    public static final int NODO_GUSANO_TRASERO=3;


    public static final int TIPO_ESQUELETO_CARACOL=12;



    /**
     * Three nodes, 0 through 2.
     */
    public static final int NODO_CARACOL_CUELLO=0;
    public static final int NODO_CARACOL_CABEZA=1;
    public static final int NODO_CARACOL_CASA=2;



    /**
     * Nine nodes, 0 through 8; the _SC variant that follows has eight because it has no CUELLO, so
     * from LOMO on its numbers are one lower, e.g. LOMO is 4 here and 3 there.
     */
    public static final int TIPO_ESQUELETO_CUADRUPEDO=3;


    public static final int NODO_CUADRUPEDO_PIERNA_INFERIOR_DELANTERA=0;
    public static final int NODO_CUADRUPEDO_PIERNA_INFERIOR_TRASERA=1;
    public static final int NODO_CUADRUPEDO_COLA=2;
    public static final int NODO_CUADRUPEDO_CUELLO=3;
    public static final int NODO_CUADRUPEDO_LOMO=4;
    public static final int NODO_CUADRUPEDO_BOCA=5;
    public static final int NODO_CUADRUPEDO_CABEZA=6;
    public static final int NODO_CUADRUPEDO_PIERNA_SUP_DELANTERA=7;
    public static final int NODO_CUADRUPEDO_PIERNA_SUP_TRASERA=8;




    /**
     * Shares node names with the plain quadruped but not their numbers past COLA, so a node number
     * from one of the two types must not be used for the other.
     */
    public static final int TIPO_ESQUELETO_CUADRUPEDO_SC=21;



    public static final int NODO_CUADRUPEDO_SC_PIERNA_INFERIOR_DELANTERA=0;
    public static final int NODO_CUADRUPEDO_SC_PIERNA_INFERIOR_TRASERA=1;
    public static final int NODO_CUADRUPEDO_SC_COLA=2;
    public static final int NODO_CUADRUPEDO_SC_LOMO=3;
    public static final int NODO_CUADRUPEDO_SC_BOCA=4;
    public static final int NODO_CUADRUPEDO_SC_CABEZA=5;
    public static final int NODO_CUADRUPEDO_SC_PIERNA_SUP_DELANTERA=6;
    public static final int NODO_CUADRUPEDO_SC_PIERNA_SUP_TRASERA=7;




    /**
     * Three nodes, with TORSO in the middle at 1 between the two hands.
     */
    public static final int TIPO_ESQUELETO_FANTASMA=20;


    public static final int NODO_FANTASMA_MANO_DER=0;
    public static final int NODO_FANTASMA_TORSO=1;
    public static final int NODO_FANTASMA_MANO_IZQ=2;




    /**
     * Nine nodes, 0 through 8.
     */
    public static final int TIPO_ESQUELETO_AVESTRUZ=6;


    public static final int NODO_AVESTRUZ_PANTORRILLA_INFERIOR=0;
    public static final int NODO_AVESTRUZ_PATA_INFERIOR=1;
    public static final int NODO_AVESTRUZ_TORSO=2;
    public static final int NODO_AVESTRUZ_CUELLO=3;
    public static final int NODO_AVESTRUZ_PICO=4;
    public static final int NODO_AVESTRUZ_CABEZA=5;
    public static final int NODO_AVESTRUZ_PANTORRILLA_SUPERIOR=6;
    public static final int NODO_AVESTRUZ_PATA_SUPERIOR=7;
    public static final int NODO_AVESTRUZ_ALA=8;

    /**
     * Thirteen nodes: left limbs take 0 to 3, right limbs 9 to 12, and tail, neck, trunk, mouth
     * and head fill 4 to 8.
     */
    public static final int TIPO_ESQUELETO_DINO_REX=7;


    public static final int NODO_REX_ANTE_BRAZO_IZQUIERDO=0;
    public static final int NODO_REX_BRAZO_IZQUIERDO=1;
    public static final int NODO_REX_PANTORRILLA_IZQUIERDA=2;
    public static final int NODO_REX_PIERNA_IZQUIERDA=3;
    public static final int NODO_REX_COLA=4;
    public static final int NODO_REX_CUELLO=5;
    public static final int NODO_REX_TRONCO=6;
    public static final int NODO_REX_BOCA=7;
    public static final int NODO_REX_CABEZA=8;
    public static final int NODO_REX_ANTE_BRAZO_DERECHO=9;
    public static final int NODO_REX_BRAZO_DERECHO=10;
    public static final int NODO_REX_PANTORRILLA_DERECHA=11;
    public static final int NODO_REX_PIERNA_DERECHA=12;


    /**
     * Six nodes; it shares names with the ostrich but not numbers, e.g. PICO is 2 here and 4
     * there.
     */
    public static final int TIPO_ESQUELETO_PAJARO=5;



    public static final int NODO_PAJARO_PATA_INFERIOR=0;
    public static final int NODO_PAJARO_TORSO=1;
    public static final int NODO_PAJARO_PICO=2;
    public static final int NODO_PAJARO_CABEZA=3;
    public static final int NODO_PAJARO_PATA_SUPERIOR=4;
    public static final int NODO_PAJARO_ALA=5;


    /**
     * DIPLO (8) and UNI_NODAL (4) have no NODO_ constants in this class.
     */
    public static final int TIPO_ESQUELETO_DINO_DIPLO=8;



    /**
     * Ten nodes, 0 through 9.
     */
    public static final int TIPO_ESQUELETO_HOMBRE_PERFIL=1;



    public static final int NODO_HOMBRE_PERFIL_ANTE_BRAZO_IZQUIERDO=0;
    public static final int NODO_HOMBRE_PERFIL_BRAZO_IZQUIERDO=1;
    public static final int NODO_HOMBRE_PERFIL_PANTORRILLA_IZQUIERDA=2;
    public static final int NODO_HOMBRE_PERFIL_PIERNA_IZQUIERDA=3;
    public static final int NODO_HOMBRE_PERFIL_TRONCO=4;
    public static final int NODO_HOMBRE_PERFIL_CABEZA=5;
    public static final int NODO_HOMBRE_PERFIL_PANTORRILLA_DERECHA=6;
    public static final int NODO_HOMBRE_PERFIL_PIERNA_DERECHA =7;
    public static final int NODO_HOMBRE_PERFIL_ANTE_BRAZO_DERECHO=8;
    public static final int NODO_HOMBRE_PERFIL_BRAZO_DERECHO=9;



    public static final float LIMITE_RECIZE=20;





    /**
     * Unit types are 0, 1 and 2.
     */
    public static final int TIPO_UNIDAD_TRAZO=0;
    public static final int TIPO_UNIDAD_RECT=1;
    public static final int TIPO_UNIDAD_OVAL=2;

    public static final int ROUND_RECT=10;
    public static final int ROUND_RECT_TRAZO=80;

    /**
     * Both sentinels are -1, the same number as VIDEO_NOT_QUALITY, so a bare -1 cannot tell which
     * of these it stands for without knowing the field it came from.
     */
    public static final int COLOR_FONDO_EMPTY=-1;
    public static final int FRAME_VACIO=-1;

    public static final int grosor_linea_move=5;



    public static final int TIPO_ESQUELETO_FARMER=15;



    /**
     * 0 is the success state and 1 the only other state defined.
     */
    public static final int STATE_CREATE_VIDEO_OK=0;
    public static final int STATE_CREATE_VIDEO_BREAK_DEQUE_INPUT=1;







    /**
     * This set numbers DERECHA 1, IZQUIERDA 2, ARRIBA 3, ABAJO 4; the ARTICULACION set and the
     * TOP/LEFT/RIGHT/BOTOM set number the same sides differently (left is 2 here and in
     * ARTICULACION but LEFT is 1), so a value from one set must be mapped by name before use with
     * another.
     */
    public static final int NODO_PADRE_ARRIBA=3;
    public static final int NODO_PADRE_ABAJO=4;
    public static final int NODO_PADRE_DERECHA=1;
    public static final int NODO_PADRE_IZQUIERDA=2;




    /**
     * Ten nodes, 0 through 9; each limb lists its lower segment before its upper one, e.g.
     * ANTE_BRAZO_IZQUIERDO 0 then BRAZO_IZQUIERDO 1.
     */
    public static final int NODO_HOMBRE_FRENTE_ANTE_BRAZO_IZQUIERDO=0;
    public static final int NODO_HOMBRE_FRENTE_BRAZO_IZQUIERDO=1;
    public static final int NODO_HOMBRE_FRENTE_PANTORRILLA_IZQUIERDA=2;
    public static final int NODO_HOMBRE_FRENTE_PIERNA_IZQUIERDA =3;
    public static final int NODO_HOMBRE_FRENTE_PANTORRILLA_DERECHA=4;
    public static final int NODO_HOMBRE_FRENTE_PIERNA_DERECHA =5;
    public static final int NODO_HOMBRE_FRENTE_TRONCO=6;
    public static final int NODO_HOMBRE_FRENTE_CABEZA=7;
    public static final int NODO_HOMBRE_FRENTE_ANTE_BRAZO_DERECHO=8;
    public static final int NODO_HOMBRE_FRENTE_BRAZO_DERECHO=9;


    public static final int TIPO_ESQUELETO_HOMBRE_FRENTE=2;






    public static final int TIPO_ESQUELETO_SUIT_HOMBRE=13;


    /**
     * The NEW numbering reverses every limb pair of the older front set, upper segment first:
     * BRAZO_IZQUIERDO is 0 here but 1 there, while TRONCO 6 and CABEZA 7 are the same in both.
     */
    public static final int NODO_HOMBRE_FRENTE_NEW_BRAZO_IZQUIERDO=0;
    public static final int NODO_HOMBRE_FRENTE_NEW_ANTE_BRAZO_IZQUIERDO=1;
    public static final int NODO_HOMBRE_FRENTE_NEW_PIERNA_IZQUIERDA =2;
    public static final int NODO_HOMBRE_FRENTE_NEW_PANTORRILLA_IZQUIERDA=3;
    public static final int NODO_HOMBRE_FRENTE_NEW_PIERNA_DERECHA =4;
    public static final int NODO_HOMBRE_FRENTE_NEW_PANTORRILLA_DERECHA=5;
    public static final int NODO_HOMBRE_FRENTE_NEW_TRONCO=6;
    public static final int NODO_HOMBRE_FRENTE_NEW_CABEZA=7;
    public static final int NODO_HOMBRE_FRENTE_NEW_BRAZO_DERECHO=8;
    public static final int NODO_HOMBRE_FRENTE_NEW_ANTE_BRAZO_DERECHO=9;






    /**
     * Types 19, 16 and 14 have no node constants in this class.
     */
    public static final int TIPO_ESQUELETO_HOMBRE_FRENTE_NEW=19;
    public static final int TIPO_ESQUELETO_HEREO=16;
    public static final int TIPO_ESQUELETO_INDI=14;


    /**
     * Background ids use 32 to 35, and TIPO_BACKGROUND is -1.
     */
    public static final int TIPO_FONDO_CASTILLO=34;
    public static final int TIPO_FONDO_BARCO=35;
    public static final int TIPO_FONDO_MEDIOEVO=33;
    public static final int TIPO_FONDO_WESTERN=32;
    public static final int TIPO_BACKGROUND =-1;



    /**
     * Five codes, 1 to 5, with CENTRO added after the four sides.
     */
    public static final int ARTICULACION_DESDE_ARRIBA=1;
    public static final int ARTICULACION_DESDE_IZQUIERDA=2;
    public static final int ARTICULACION_DESDE_ABAJO=3;
    public static final int ARTICULACION_DESDE_DERECHA=4;
    public static final int ARTICULACION_DESDE_CENTRO=5;



    /**
     * Background accessory ids run 48 to 59 in three groups of four: PUERTA 48 to 51, LUZ 52 to
     * 55, PUERTA_FONDO 56 to 59; the face accessory block begins right after, at 60.
     */
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_1=48;
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_2=49;
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_3=50;
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_4=51;


    public static final int TIPO_FONDO_ACCESORIO_LUZ_1=52;
    public static final int TIPO_FONDO_ACCESORIO_LUZ_2=53;
    public static final int TIPO_FONDO_ACCESORIO_LUZ_3=54;
    public static final int TIPO_FONDO_ACCESORIO_LUZ_4=55;


    public static final int TIPO_FONDO_ACCESORIO_PUERTA_FONDO_1=56;
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_FONDO_2=57;
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_FONDO_3=58;
    public static final int TIPO_FONDO_ACCESORIO_PUERTA_FONDO_4=59;


    /**
     * Quadrants are numbered clockwise from the top left: SUP_IZQ 1, SUP_DER 2, INF_DER 3, INF_IZQ
     * 4.
     */
    public static final int CUADRANTE_SUP_IZQ=1;
    public static final int CUADRANTE_SUP_DER=2;
    public static final int CUADRANTE_INF_DER=3;
    public static final int CUADRANTE_INF_IZQ=4;

    public static final int TOP=3;
    public static final int LEFT=1;
    public static final int RIGHT=2;
    public static final int BOTOM=4;


    /**
     * Carousel codes are ints 1 to 3, unlike the long submenu codes, so the two sets compare equal
     * as primitives but not as boxed values.
     */
    public static final int CARRUCEL_TIPO_DIBUJOS=1;
    public static final int CARRUCEL_TIPO_BACKS=2;
    public static final int CARRUCEL_TIPO_HISTORIAS=3;

}
