/*
 * Builds an eight-node quadruped skeleton and restores its scale, with the torso at index 3 acting
 * as the main node. Setup runs through initCreateEqueleto: calcularEsqueleto picks a screen
 * origin, calcularPosicionNodosDefault sizes the shared design nodes in menuDraw.nodosDisenio and
 * calcularPosicionNodos places them. New nodes with scaled bitmaps are then built, and the origin,
 * centre, size and parent links are derived from them. Node ids match list indexes, so every
 * method reaches body parts by fixed index.
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

public class CuadrupedoSinCuelloEsqueletoService {
    /*TOCA CAMBIAR CALCULAR ALTO INCICIAL*/
    public static void recizeOriginal(MenuDraw menuDraw) {
        /*VOLVEMOS EL TAMANIO ORIGINAL*/
        float valuesMatrixActual[] = new float[9];
        // Reads the torso's 3x3 matrix into nine floats. The reset runs only when the back-resize
        // button is enabled or the X scale differs from 1, so an unscaled skeleton with the button
        // off is left untouched.
        getNodoPrincipal(menuDraw.esqueleto_selected).matrix_original.getValues(valuesMatrixActual);

        if(menuDraw.btn_back_recize.isEnabled || valuesMatrixActual[Matrix.MSCALE_X] != 1){
            // The inverse of the current X scale brings it back to 1: a scale of 2 gives 0.5 and a
            // scale of 0.5 gives 2.
            float resize = 1/valuesMatrixActual[Matrix.MSCALE_X];


            EventService.calcularRecizeMatrix(menuDraw, menuDraw.esqueleto_selected.init.getX(), menuDraw.esqueleto_selected.init.getY() , resize);
            // The matrix is read again because scaling about the init point changed its
            // translation. Moving the skeleton by init minus the new translation puts the torso's
            // matrix origin back on init before the button is hidden.
            getNodoPrincipal(menuDraw.esqueleto_selected).matrix_original.getValues(valuesMatrixActual);


            /*CENTRAL EL ESQUELETO*/
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected, menuDraw.esqueleto_selected.init.getX()-valuesMatrixActual[Matrix.MTRANS_X], menuDraw.esqueleto_selected.init.getY()-valuesMatrixActual[Matrix.MTRANS_Y]);
            MenuService.hideBtnBackRecize(menuDraw);
        }
    }
    /*
    8 nodos

    ORDEN PARA CALCULAR: 3_5_4_0_1_6_7_2
    0 - BRAZO DERECHO // pata delantera derecha
    1 - BRAZO IZQUIERDO // pata DEL_TRAS_IZQ
    2 - PIERNA DERECHA // cola
    3 - TORSO
    4 - PLANTILLA DERECHA // boca
    5 - PLANTILLA IZQUIERDA / CABEZA
    6 - PIERNA IZQUIERDA // pata delantera izq
    7 - BRAZO IZQUIERDO // pata DEL_TRAS_DERECHO
     */
    public static Nodo getNodoPrincipal(Esqueleto e){
        // calcularEsqueleto stores the node with id 3 here, and createChildsNodo makes it the
        // parent of every other part except the mouth, so its matrix is the one recizeOriginal
        // reads.
        return e.getNodos().get(3);
    }

    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo padre){
        return padre.matrix_original;
    }

    /*PARA CENTRAR EL BOCETO PRINCIPAL*/
    public static Coordenada calcularPosicionOriginal(Esqueleto e) {
        // Takes the tail's x and the head's y. calcularPosicionNodos puts the tail at the layout's
        // origin x and the head at its origin y, so this gives back that origin point.
        return new Coordenada(e.getNodos().get(2).getPosicion().getX(), e.getNodos().get(5).getPosicion().getY());
    }

    /**
     * Steps must run in this order: the nodes are built first because the position, centre and
     * size are all read from esqueleto.nodos, and the parent links come last. The render order
     * starts as the identity 0 to 7.
     */
    public static void initCreateEqueleto(MenuDraw menuDraw, int sizePantallaWidth, int sizePantallaHeigth, List<Bitmap> bitmaps, Esqueleto esqueleto, Tamanio visiblePantalla){
        esqueleto.id = 21;
        esqueleto.orden_render_nodo = new int[8];
        restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = CuadrupedoSinCuelloEsqueletoService.calcularEsqueleto(menuDraw, sizePantallaWidth, sizePantallaHeigth, bitmaps, visiblePantalla);
        esqueleto.pos = CuadrupedoSinCuelloEsqueletoService.calcularPosicionOriginal(esqueleto);
        // pos and init come from two separate calls, so they are distinct Coordenada objects and
        // changing one does not change the other.
        esqueleto.init = CuadrupedoSinCuelloEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = CuadrupedoSinCuelloEsqueletoService.calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = CuadrupedoSinCuelloEsqueletoService.calcularTamanioEsqueleto(esqueleto.nodos);

        createChildsNodo(esqueleto);

    }


    public static Coordenada calcularCentroByNodo(List<Nodo> nodo){
        Nodo n = nodo.get(3);
        // A torso at (100, 200) sized 168 by 300 gives (184, 350). The halves use integer
        // division, so an odd width of 169 still adds 84.
        return new Coordenada(n.getPosicion().getX() + n.getTamanio().getWidth() / 2, n.getPosicion().getY() + n.getTamanio().getHeigth() / 2);
    }

    /**
     * Sizes the design nodes in menuDraw.nodosDisenio in place and returns that same list. Head,
     * tail and mouth widths scale from the torso or head, leg width scales from torso height, and
     * each height follows its design bitmap's aspect ratio.
     */
    public static List<Nodo> calcularPosicionNodosDefault(MenuDraw menuDraw, int alto, float posX, float posY, Tamanio visiblePantalla){
        List<Nodo> nodosDisenio = menuDraw.nodosDisenio;
        Tamanio sizeNodoPrincipal = visiblePantalla;

        /*TORSO*/
        int NODO_TRONCO = (int) (alto * menuDraw.disenioParametrosCuadrupedoSC.prop_tronco);
        // Multiplying before dividing keeps integer precision: alto 1000 with prop_tronco 0.3
        // gives a torso height of 300, and a 1080 by 1920 visible area gives a width of
        // 300*1080/1920 = 168. A visible height of 0 throws ArithmeticException.
        int sizeTronco = (NODO_TRONCO*sizeNodoPrincipal.getWidth())/sizeNodoPrincipal.getHeigth();

        /*CABEZA*/
        int NODO_CABEZA = (int) (sizeTronco * menuDraw.disenioParametrosCuadrupedoSC.prop_cabeza);
        int sizeCabeza = (NODO_CABEZA * nodosDisenio.get(5).getBitDibujo().getHeight())
                / nodosDisenio.get(5).getBitDibujo().getWidth();

        /*PATAS*/
        int NODO_PATA_TRASERA = (int) (NODO_TRONCO * menuDraw.disenioParametrosCuadrupedoSC.prop_pata);
        // Leg width is a share of torso height, not width, and the bitmap at index 0 sets the
        // height shared by all four legs.
        int sizePataDelanteraHeigth = (NODO_PATA_TRASERA * nodosDisenio.get(0).getBitDibujo().getHeight()) / (nodosDisenio.get(0).getBitDibujo().getWidth());


        /*TAIL*/
        int NODO_COLA = (int) (sizeTronco * menuDraw.disenioParametrosCuadrupedoSC.prop_cola);
        int sizeColaHeigth = (NODO_COLA * nodosDisenio.get(2).getBitDibujo().getHeight()) / (nodosDisenio.get(2).getBitDibujo().getWidth());


        /*BOCA*/
        int NODO_BOCA = (int) (NODO_CABEZA * menuDraw.disenioParametrosCuadrupedoSC.prop_boca);
        int sizeBoca = (NODO_BOCA * nodosDisenio.get(4).getBitDibujo().getHeight()) / (nodosDisenio.get(4).getBitDibujo().getWidth());


        nodosDisenio.get(5).setTamanio(new Tamanio(NODO_CABEZA, sizeCabeza));
        nodosDisenio.get(3).setTamanio(new Tamanio(sizeTronco, NODO_TRONCO));
        nodosDisenio.get(0).setTamanio(new Tamanio(NODO_PATA_TRASERA, sizePataDelanteraHeigth));
        nodosDisenio.get(1).setTamanio(new Tamanio(NODO_PATA_TRASERA, sizePataDelanteraHeigth));
        nodosDisenio.get(6).setTamanio(new Tamanio(NODO_PATA_TRASERA, sizePataDelanteraHeigth));
        nodosDisenio.get(7).setTamanio(new Tamanio(NODO_PATA_TRASERA, sizePataDelanteraHeigth));
        nodosDisenio.get(2).setTamanio(new Tamanio(NODO_COLA, sizeColaHeigth));
        nodosDisenio.get(4).setTamanio(new Tamanio(NODO_BOCA, sizeBoca));

        calcularPosicionNodos(menuDraw, nodosDisenio, posX, posY);

        return nodosDisenio;
    }


    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos){
        int sizeWith = (nodos.get(2).getTamanio().getWidth()/*COLA*/+  nodos.get(3).getTamanio().getWidth() /*TRONCO*/+  nodos.get(5).getTamanio().getWidth() /*CABEZA*/);
        int sizeHeight = (nodos.get(5).getTamanio().getHeigth()/*CABEZA*/+ nodos.get(3).getTamanio().getHeigth() /*TRONCO*/+ nodos.get(0).getTamanio().getHeigth() /*PATA*/);

        return new Tamanio(sizeWith, sizeHeight);
    }

    /*LOS PORCENTAJES NO TIENEN MNINGUN SENTIDO AQUI*/
    private static void calcularPosicionNodos(MenuDraw menuDraw, List<Nodo> nodos, float x, float y){
        /*TODOS LOS NUMEROS REPRESNETAN LA POSICION RELATIVA SUMANDO CORDENADA X E Y*/

        Tamanio sizeNodoCabeza = nodos.get(5).getTamanio();
        // Lays the parts out from the origin (x, y) as a chain. The torso's y drops below the head
        // top by a fraction of head height, and its x sits right of the tail by a fraction of tail
        // width. The head's x is offset from the torso start, and the mouth sits inside the head.
        // With x 100, a tail 80 wide and tronco_pos_x 0.5, the torso starts at x 140.
        Tamanio sizeNodoTronco = nodos.get(3).getTamanio();
        Tamanio sizeNodoCola = nodos.get(2).getTamanio();
        Tamanio sizeNodoPata = nodos.get(7).getTamanio();

        float posY_Tronco =  y + menuDraw.disenioParametrosCuadrupedoSC.tronco_pos_y* sizeNodoCabeza.getHeigth();
        float posY_Cola = posY_Tronco + sizeNodoTronco.getHeigth() * menuDraw.disenioParametrosCuadrupedoSC.cola_pos_y;
        float posY_PataTraseraIzq =   posY_Tronco + sizeNodoTronco.getHeigth() * menuDraw.disenioParametrosCuadrupedoSC.pata_trasera_pos_y;
        float posY_PataDelanteraIzq = posY_Tronco + sizeNodoTronco.getHeigth() * menuDraw.disenioParametrosCuadrupedoSC.pata_delantera_pos_y;


        float posY_Boca =  y +  sizeNodoCabeza.getHeigth()*menuDraw.disenioParametrosCuadrupedoSC.boca_pos_y;

        float posX_Tronco = x + sizeNodoCola.getWidth() * menuDraw.disenioParametrosCuadrupedoSC.tronco_pos_x;
        float posX_Cabeza = posX_Tronco + sizeNodoTronco.getWidth() *menuDraw.disenioParametrosCuadrupedoSC.cabeza_pos_x;
        // Front legs align their right edge with the torso's right edge: a torso at 140 that is
        // 168 wide, with legs 90 wide, puts them at 218.
        float posX_PataDelanteraDerecha = posX_Tronco + sizeNodoTronco.getWidth() - sizeNodoPata.getWidth();
        float posX_Boca = posX_Cabeza +  sizeNodoCabeza.getWidth()*menuDraw.disenioParametrosCuadrupedoSC.boca_pos_x;

        nodos.get(5).posicion = new Coordenada(posX_Cabeza, y); /*CABEZA*/
        nodos.get(3).posicion = new Coordenada(posX_Tronco, posY_Tronco); /*TRONCO*/
        nodos.get(2).posicion = new Coordenada(x, posY_Cola); /*COLA*/

        // Both rear legs share one position, as do both front legs below, so each pair starts
        // fully overlapped.
        nodos.get(7).posicion = new Coordenada(posX_Tronco, posY_PataTraseraIzq); /*PATA TRASERA DERECHA*/
        nodos.get(1).posicion = new Coordenada(posX_Tronco, posY_PataTraseraIzq); /*PATA TRASERA IZQUIERDA real*/

        nodos.get(6).posicion = new Coordenada(posX_PataDelanteraDerecha, posY_PataDelanteraIzq); /*PATA DELANTERA IZQUIERDA*/
        nodos.get(0).posicion = new Coordenada(posX_PataDelanteraDerecha, posY_PataDelanteraIzq); /*PATA DELANTERA DERECHA*/

        nodos.get(4).posicion = new Coordenada(posX_Boca, posY_Boca);
    }


    /*RECOJO VALORES DE LA MATRIX ORIGINAL DEL NODO*/
    public static void getValuesMatrix(Esqueleto e, Nodo n, float values[]/*LOS VALORES DE SALIDA*/){
        // Matrix.getValues fills nine entries, so values needs a length of at least 9; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        n.matrix_original.getValues(values);
    }

    /**
     * Creates the live nodes from the laid-out design nodes, taking each node's position and size
     * from the design node with the same index, then swaps in bitmaps scaled to those sizes. The
     * screen height, truncated to int, is the alto that every part size derives from.
     */
    public static List<Nodo> calcularEsqueleto(MenuDraw menuDraw, float sizePantallaWidth, float sizePantallaHeigth, List<Bitmap> bitmap, Tamanio visiblePantalla) {
        /*BIBLIOTECA PLANTILLAS DE ESQUELETO*/
        List<Nodo> nodos = new ArrayList<Nodo>();

        /*CALCULAMOS POSICION DEL ESQUELETO DEPENDIENDO DEL TAMANIO DE LA PANTALLA*/
        Coordenada cor = CuadrupedoSinCuelloEsqueletoService.calcularPosicionEsqueletoBySizePantalla(sizePantallaWidth, sizePantallaHeigth);

        List<Nodo> posicionesNodos = calcularPosicionNodosDefault(menuDraw, (int) sizePantallaHeigth, cor.getX(), cor.getY(), visiblePantalla);

        /*CREAMOS LOS NODOS Y LO RELACIONAMOS SU IMAGEN*/
        Nodo patasTraseraDerecha = new Nodo(bitmap, 0, posicionesNodos.get(0).getPosicion(), posicionesNodos.get(0).getTamanio(),
                null, 1, 0,0, null, 0, 0);
        Nodo patasTraseraIzquierda = new Nodo(bitmap, 1, posicionesNodos.get(1).getPosicion(), posicionesNodos.get(1).getTamanio(),
                null, 1, 0,0, null, 0, 0);
        Nodo colas = new Nodo(bitmap, 2, posicionesNodos.get(2).getPosicion(), posicionesNodos.get(2).getTamanio(),
                null, 4, 0,0, null, 0, 0);

        /*DEBEMOS PONER LA ARTICULACION DONDE SE ENCUENTRA LA ARTORCACION PARA QUE ROTE BIEN*/
        float ARTICULACION_POS_X, ARTICULACION_POS_Y;

        float sizePataTrasera = posicionesNodos.get(7).getTamanio().getWidth()/2;
        Nodo tronco = new Nodo(bitmap, 3, posicionesNodos.get(3).getPosicion(), posicionesNodos.get(3).getTamanio(),
                null, 2, sizePataTrasera,0, null, 0, 0);

        /*MOVEMOS LA ARTICULCACION,*/
        ARTICULACION_POS_X = posicionesNodos.get(7).getPosicion().getX() + posicionesNodos.get(7).getTamanio().getWidth()/2;
        // The torso's joint is set at the horizontal middle of the top edge of leg 7, so the torso
        // rotates about that point.
        tronco.posicionArticulacion.setX(ARTICULACION_POS_X);
        ARTICULACION_POS_Y = (posicionesNodos.get(7).getPosicion().getY());
        tronco.posicionArticulacion.setY(ARTICULACION_POS_Y);


        Coordenada posCentralCabeza = NodoService.calculaCoordenadaGravedadNodoRotaArriba(posicionesNodos.get(5).getPosicion(), posicionesNodos.get(5).getTamanio());

        Nodo boca = new Nodo(bitmap, 4, posicionesNodos.get(4).getPosicion(), posicionesNodos.get(4).getTamanio(),
                null, 2, 0,0, null, 0, 0);

        Nodo cabeza = new Nodo(bitmap, 5, posicionesNodos.get(5).getPosicion(), posicionesNodos.get(5).getTamanio(),
                null, 2, 0,0, posCentralCabeza, 0, 0);

        Nodo patasDelanteraIzquierda = new Nodo(bitmap, 6, posicionesNodos.get(6).getPosicion(), posicionesNodos.get(6).getTamanio(),
                null, 1, 0,0, null, 0, 0);
        Nodo patasDelanteraDerecha = new Nodo(bitmap, 7, posicionesNodos.get(7).getPosicion(), posicionesNodos.get(7).getTamanio(),
                null, 1, 0,0, null, 0, 0);

        // Adding by index keeps each node at the index equal to its id, which the bitmap loop
        // below and the other methods rely on.
        nodos.add(0, patasTraseraDerecha);
        nodos.add(1, patasTraseraIzquierda);
        nodos.add(2, colas);
        nodos.add(3, tronco);
        nodos.add(4, boca);
        nodos.add(5, cabeza);
        nodos.add(6, patasDelanteraIzquierda);
        nodos.add(7, patasDelanteraDerecha);


        for(Nodo nodo : nodos){
            if(nodo != null) {
                // Each bitmap is a fresh copy of the design bitmap with the same id, scaled to the
                // node's size without filtering. A width or height of 0 makes createScaledBitmap
                // throw IllegalArgumentException.
                nodo.setBitDibujo(Bitmap.createScaledBitmap(menuDraw.nodosDisenio.get(nodo.getId()).getBitDibujo(), nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth(), false));

            }

        }


        return nodos;
    }


    /**
     * Returns a new array on each call: torso 3 first, then head 5, mouth 4, legs 0, 1, 6 and 7,
     * and tail 2.
     */
    public static int[] ordenSubmatrix(){
        int arrayExistences[];
        arrayExistences = new int[8];
        /*ORDENADOS POR RENDER (PRIMERO LO MAS AVANZADO)*/
        arrayExistences[0] = 3;
        arrayExistences[1] = 5;
        arrayExistences[2] = 4;

        arrayExistences[3] = 0;
        arrayExistences[4] = 1;
        arrayExistences[5] = 6;
        arrayExistences[6] = 7;
        arrayExistences[7] = 2;
        return arrayExistences;
    }

    public static void restablecerOrden(int[] orden){
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
        orden[3] = 3;
        orden[4] = 4;
        orden[5] = 5;
        orden[6] = 6;
        orden[7] = 7;
    }

    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float sizePantallaWidth, float sizePantallaHeigth){
        /*ALTURA DE NODO PRINTIPAL*/
        final double P_ALTURA_PANTALLA = 0.35;
        // Trace for a 2400 by 1200 screen: 1200*0.35/1.2 gives 350, x = 1200 - (int)(350*3.4)/2 =
        // 1200 - 595 = 605, and y = 600 - 385/4 = 600 - 96 = 504, where /4 is integer division.
        int NODO_TRONCO = (int) (sizePantallaHeigth * P_ALTURA_PANTALLA / 1.2);

        float x = sizePantallaWidth/2 - ((int) (NODO_TRONCO * 1.7*2)/2);
        float y = sizePantallaHeigth/2 - ((int) (NODO_TRONCO * 1.1))/4;

        return new Coordenada(x, y);
    }


    public static void createChildsNodo(Esqueleto e){
        // The torso becomes parent of legs 0, 6, 1 and 7, the tail and the head, and the head
        // becomes parent of the mouth, giving a two-level tree rooted at the main node.
        e.nodos.get(3).nodos_hijos = new ArrayList<Nodo>();
        e.nodos.get(3).nodos_hijos.add(e.nodos.get(0/*PATA DERECHA DELANTERA*/));
        e.nodos.get(3).nodos_hijos.add(e.nodos.get(6/*PATA IZQUIERDA DELANTERA*/));
        e.nodos.get(3).nodos_hijos.add(e.nodos.get(2/*COLAS*/));
        e.nodos.get(3).nodos_hijos.add(e.nodos.get(1/*PATA IZQUIERDA TRASERA*/));
        e.nodos.get(3).nodos_hijos.add(e.nodos.get(7/*PATA DERECHA TRASERA*/));
        e.nodos.get(3).nodos_hijos.add(e.nodos.get(5/*CABEZA*/));


        /*BOCA*/
        e.nodos.get(5).nodos_hijos = new ArrayList<Nodo>();
        e.nodos.get(5).nodos_hijos.add(e.nodos.get(4/*BOCA*/));

        /*DETECTORES DE TOUCH*/
        e.nodos.get(0).nodoOverZone = e.nodos.get(3);
        // Each part's nodoOverZone points at its parent in that tree: the legs, tail and head at
        // the torso, and the mouth at the head.
        e.nodos.get(6).nodoOverZone = e.nodos.get(3);
        e.nodos.get(6).nodoOverZone = e.nodos.get(3);

        e.nodos.get(2).nodoOverZone = e.nodos.get(3);

        e.nodos.get(1).nodoOverZone = e.nodos.get(3);
        e.nodos.get(7).nodoOverZone = e.nodos.get(3);

        e.nodos.get(5).nodoOverZone = e.nodos.get(3);
        e.nodos.get(4).nodoOverZone = e.nodos.get(5);
    }


    /**
     * Builds parent links for a skeleton state: state 3 gets states 0, 6, 2 and 5 as children, and
     * state 5 gets state 4.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto e){
        e.estados_nodos.get(3).nodos_hijos = new ArrayList<>();
        e.estados_nodos.get(3).nodos_hijos.add(e.estados_nodos.get(0/*PATA DERECHA DELANTERA*/));
        e.estados_nodos.get(3).nodos_hijos.add(e.estados_nodos.get(6/*PATA IZQUIERDA DELANTERA*/));
        e.estados_nodos.get(3).nodos_hijos.add(e.estados_nodos.get(2/*COLAS*/));
        e.estados_nodos.get(3).nodos_hijos.add(e.estados_nodos.get(5/*CABEZA*/));


        /*BOCA*/
        e.estados_nodos.get(5).nodos_hijos = new ArrayList<>();
        e.estados_nodos.get(5).nodos_hijos.add(e.estados_nodos.get(4/*BOCA*/));

    }



}
