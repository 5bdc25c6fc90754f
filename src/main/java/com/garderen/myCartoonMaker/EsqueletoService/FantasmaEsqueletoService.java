/*
 * Builds a three-node skeleton, with a body at index 1 and two arms at indexes 0 and 2, and
 * restores its scale. initCreateEqueleto drives setup: calcularEsqueleto picks a screen origin,
 * sizes and places the shared design nodes in menuDraw.nodosDisenio, then builds live nodes whose
 * list index equals their id and scales the arm bitmaps. Origin, centre and size all come from the
 * body alone, and recizeOriginal resets scaling through the body's matrix.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioService;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;

public class FantasmaEsqueletoService {

    /*TOCA CAMBIAR CALCULAR ALTO INCICIAL*/
    public static void recizeOriginal(MenuDraw menuDraw) {
        /*VOLVEMOS EL TAMANIO ORIGINAL*/
        float valuesMatrixActual[] = new float[9];
        // Runs when the back-resize button is enabled or the body's X scale is not 1, and scales
        // by the inverse, for example 0.5 for a scale of 2. It then rereads the matrix because the
        // translation moved, and shifts the skeleton so the body's matrix origin returns to init.
        getNodoPrincipal(menuDraw.esqueleto_selected).matrix_original.getValues(valuesMatrixActual);

        if(menuDraw.btn_back_recize.isEnabled || valuesMatrixActual[Matrix.MSCALE_X] != 1){
            float resize = 1/valuesMatrixActual[Matrix.MSCALE_X];

            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY() , resize);
            getNodoPrincipal(menuDraw.esqueleto_selected).matrix_original.getValues(valuesMatrixActual);

            /*CENTRAL EL ESQUELETO*/
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX()-valuesMatrixActual[Matrix.MTRANS_X], menuDraw.esqueleto_selected.init.getY()-valuesMatrixActual[Matrix.MTRANS_Y]);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }




    /*
    3 nodos

    ORDEN PARA CALCULAR: 0_1_2
    0 - BRAZO DERECHO
    1 - CUERPO / centro
    2 - BRAZO IZQUIERDO
    */
    public static Nodo getNodoPrincipal(Esqueleto e){
        // Index 1 holds the body, which createChildsNodo makes the parent of both arms.
        return e.getNodos().get(1);
    }


    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo padre){
        return padre.matrix_original;
    }

    /**
     * Returns the body's top-left corner, which calcularPosicionNodos set to the layout origin.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto e) {
        return new Coordenada(e.getNodos().get(1).getPosicion().getX(), e.getNodos().get(1).getPosicion().getY()/*CENTRAL*/);
    }

    /**
     * Nodes are built before pos, init, centre and size because all four read esqueleto.nodos, and
     * parent links come last. pos and init are separate objects from two calls.
     */
    public static void initCreateEqueleto(MenuDraw menuDraw, int sizePantallaWidth, int sizePantallaHeigth, List<Bitmap> bitmaps, Esqueleto esqueleto, Tamanio visiblePantalla){
        esqueleto.id = 20;
        esqueleto.orden_render_nodo = new int[3];
        restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = FantasmaEsqueletoService.calcularEsqueleto(menuDraw, sizePantallaWidth, sizePantallaHeigth, bitmaps, visiblePantalla);
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);

        createChildsNodo(esqueleto);

    }


    public static Coordenada calcularCentroByNodo(List<Nodo> nodo){
        Nodo n = nodo.get(1);
        // A body at (300, 400) sized 240 by 500 gives a centre of (420, 650); the halves use
        // integer division.
        return new Coordenada(n.getPosicion().getX() + n.getTamanio().getWidth() / 2, n.getPosicion().getY() + n.getTamanio().getHeigth() / 2);
    }

    /**
     * Body height is alto times prop_tronco and body width follows the visible area's aspect
     * ratio, so a height of 500 on a 1080 by 1920 view gives 500*1080/1920 = 281. Arm height is a
     * share of body height, and arm width follows design bitmap 2's width-to-height ratio, so both
     * arms share one size. The design nodes are changed in place and returned.
     */
    public static List<Nodo> calcularPosicionNodosDefault(MenuDraw menuDraw, int alto, float posX, float posY, Tamanio visiblePantalla){
        List<Nodo> nodosDisenio = menuDraw.nodosDisenio;

        int NODO_TRONCO = (int) (alto * menuDraw.disenioParametrosBicho.prop_tronco);

        /*CUERPO*/
        int sizeTronco = ((NODO_TRONCO *visiblePantalla.getWidth())/visiblePantalla.getHeigth());

        /*BRAZOS*/
        int BRAZO_HEIGTH = (int) (NODO_TRONCO * menuDraw.disenioParametrosBicho.prop_brazo_izq);
        int BRAZO_WITH =  ((BRAZO_HEIGTH * nodosDisenio.get(2).getBitDibujo().getWidth())/ (nodosDisenio.get(2).getBitDibujo().getHeight()));

        nodosDisenio.get(1).setTamanio(new Tamanio(sizeTronco, NODO_TRONCO));/*CUERPO*/

        nodosDisenio.get(0).setTamanio(new Tamanio(BRAZO_WITH, BRAZO_HEIGTH));/*BRAZO DERECHO*/
        nodosDisenio.get(2).setTamanio(new Tamanio(BRAZO_WITH, BRAZO_HEIGTH));/*BRAZO IZQUIERDO*/

        calcularPosicionNodos(menuDraw, nodosDisenio, posX, posY);

        return nodosDisenio;
    }


    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos){
        int sizeWith = nodos.get(1).getTamanio().getWidth(); /*CUERPO*/
        int sizeHeight = nodos.get(1).getTamanio().getHeigth(); /*CUERPO*/

        /*SI EL CUERPO ES MAS ALTO Y PORTANTAO EL TAMANIO DE PANTALLA ES COMO TODO EL ESQUELTE, pues el tronco es mas grande y ancho que el resto de elementos*/
        return new Tamanio(sizeWith, sizeHeight);
    }

    /*LOS PORCENTAJES NO TIENEN MNINGUN SENTIDO AQUI*/
    private static void calcularPosicionNodos(MenuDraw menuDraw, List<Nodo> nodos, float x, float y){
        /*TODOS LOS NUMEROS REPRESNETAN LA POSICION RELATIVA SUMANDO CORDENADA X E Y*/

        Tamanio sizeTorso = nodos.get(1).getTamanio();

        // Arms sit at fractions of the body's width and height from the origin, which is also the
        // body's top-left corner. A body 240 wide at x 300 with pos_brazo_izq_x 0.8 puts the left
        // arm at x 492.
        float brazoIzquierdoX = x + sizeTorso.getWidth() *menuDraw.disenioParametrosBicho.pos_brazo_izq_x;
        float brazoIzquierdoY = y + sizeTorso.getHeigth()*menuDraw.disenioParametrosBicho.pos_brazo_izq_y;

        float brazoDerechoX = x + sizeTorso.getWidth() *menuDraw.disenioParametrosBicho.pos_brazo_der_x;
        float brazoDerechoY = y + sizeTorso.getHeigth()*menuDraw.disenioParametrosBicho.pos_brazo_der_y;

        nodos.get(1).posicion = new Coordenada(x, y);
        nodos.get(2).posicion = new Coordenada(brazoIzquierdoX, brazoIzquierdoY);
        nodos.get(0).posicion = new Coordenada(brazoDerechoX, brazoDerechoY);
    }


    /*RECOJO VALORES DE LA MATRIX ORIGINAL DEL NODO*/
    public static void getValuesMatrix(Esqueleto e, Nodo n, float values[]/*LOS VALORES DE SALIDA*/){
        // Needs an array of at least nine floats, the count Matrix.getValues fills.
        n.matrix_original.getValues(values);
    }

    /**
     * Each live node takes its position and size from the design node with the same index, and the
     * screen height, truncated to int, drives all sizes.
     */
    public static List<Nodo> calcularEsqueleto(MenuDraw menuDraw, float sizePantallaWidth, float sizePantallaHeigth, List<Bitmap> bitmap, Tamanio visiblePantalla) {
        /*BIBLIOTECA PLANTILLAS DE ESQUELETO*/
        List<Nodo> nodos = new ArrayList<Nodo>();

        /*CALCULAMOS POSICION DEL ESQUELETO DEPENDIENDO DEL TAMANIO DE LA PANTALLA*/
        Coordenada cor = FantasmaEsqueletoService.calcularPosicionEsqueletoBySizePantalla(sizePantallaWidth, sizePantallaHeigth);
        List<Nodo> posicionesNodos = calcularPosicionNodosDefault(menuDraw, (int) sizePantallaHeigth, cor.getX(), cor.getY(), visiblePantalla);

        /*CREAMOS LOS NODOS Y LO RELACIONAMOS SU IMAGEN*/
        Nodo brazoDerecho = new Nodo(bitmap, 2, posicionesNodos.get(2).getPosicion(), posicionesNodos.get(2).getTamanio(),
                null, 1, 0,0, null, 0,  0);
        Nodo brazoIzquierdo = new Nodo(bitmap, 0, posicionesNodos.get(0).getPosicion(), posicionesNodos.get(0).getTamanio(),
                null, 1, 0,0, null, 0,  0);

        Nodo cuerpo = new Nodo(bitmap, 1, posicionesNodos.get(1).getPosicion(), posicionesNodos.get(1).getTamanio(),
                null, 3, 0,0,null,  0,  0);


        // Adding by index keeps node ids equal to list positions, which the bitmap loop relies on
        // when it looks up design bitmaps by id.
        nodos.add(0, brazoIzquierdo);
        nodos.add(1, cuerpo);
        nodos.add(2, brazoDerecho);


        for(Nodo nodo : nodos){
            /*EL CUERPO NO SE REESCALA*/
            if(nodo != null && nodo.getId() != 1) {
                nodo.setBitDibujo(Bitmap.createScaledBitmap(menuDraw.nodosDisenio.get(nodo.getId()).getBitDibujo(), nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth(), false));

            }

        }


        return nodos;
    }



    public static void restablecerOrden(int[] orden){
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
    }

    /*CALCULO POSICION INICIAL DEL ESQUELTOE EN LA PANTALLA*/
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float sizePantallaWidth, float sizePantallaHeigth){
        /*ALTURA DE NODO PRINTIPAL*/
        final double P_ALTURA_PANTALLA = 0.35;
        // A 2400 by 1200 screen gives a body height of 350, x = 1200 - 595 = 605 and y = 600 -
        // 385/4 = 504, using integer division.
        int NODO_TRONCO = (int) (sizePantallaHeigth * P_ALTURA_PANTALLA / 1.2);

        float x = sizePantallaWidth/2 - ((int) (NODO_TRONCO * 1.7*2)/2);
        float y = sizePantallaHeigth/2 - ((int) (NODO_TRONCO * 1.1))/4;

        return new Coordenada(x, y);
    }


    public static void createChildsNodo(Esqueleto e){
        // Both arms hang from the body, giving a one-level tree.
        e.nodos.get(1).nodos_hijos = new ArrayList<Nodo>();
        e.nodos.get(1).nodos_hijos.add(e.nodos.get(0/*BRAZO DERECHO*/));
        e.nodos.get(1).nodos_hijos.add(e.nodos.get(2/*BRAZO IZQUIERDO*/));
    }

    /**
     * Links both arm states under the body state, then hands the state to AccesorioService for its
     * torso-specific handling.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto e){
        e.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
        e.estados_nodos.get(1).nodos_hijos.add(e.estados_nodos.get(0/*BRAZO DERECHO*/));
        e.estados_nodos.get(1).nodos_hijos.add(e.estados_nodos.get(2/*BRAZO IZQUIERDO*/));

        /*NECESITAMOS NUESTRO PROPIO TRATAMIENTO*/
        AccesorioService.createChildEstadoNodoFantasmaTorso(e);
    }


    /**
     * Returns a new array on each call, holding the identity order 0, 1, 2.
     */
    public static int[] ordenSubmatrix(){
        int arrayExistences[];
        arrayExistences = new int[3];
        /*ORDENADOS POR RENDER (PRIMERO LO MAS AVANZADO)*/
        arrayExistences[0] = 0;
        arrayExistences[1] = 1;
        arrayExistences[2] = 2;
        return arrayExistences;
    }

}
