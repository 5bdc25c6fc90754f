package com.garderen.myCartoonMaker.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.Entities.NodoDibujoEntity;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.UnidadBitmap;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

public class PezEsqueletoService {


    /**
     * Reads node 0's scale; if the back button is enabled or the scale is not 1, it rescales by
     * the inverse (scale 2 gives factor 0.5) about init. The matrix is read again after that call
     * so the move uses node 0's translation as it stands then, shifting the skeleton by init minus
     * that translation, and the button is then hidden.
     */
    public static void recizeOriginal(MenuDraw menuDraw) {

        float[] m= new float[9];
        menuDraw.esqueleto_selected.getNodos().get(0).matrix_original.getValues(m);

        if(menuDraw.btn_back_recize.isEnabled || m[Matrix.MSCALE_X] != 1) {


            EventService.calcularRecizeMatrix(menuDraw,menuDraw.esqueleto_selected.init.getX(),menuDraw.esqueleto_selected.init.getY(),1/m[Matrix.MSCALE_X]);


            menuDraw.esqueleto_selected.getNodos().get(0).matrix_original.getValues(m);
            EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected,menuDraw.esqueleto_selected.init.getX()-m[Matrix.MTRANS_X],menuDraw.esqueleto_selected.init.getY()-m[Matrix.MTRANS_Y]);

            MenuService.hideBtnBackRecize(menuDraw);


        }

    }

    /**
     * Index 3 is the node that createChildsNodo makes parent of node 2.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(3);
    }


    /**
     * Returns the node's own matrix; the skeleton argument is not used.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto,Nodo nodo) {
        return nodo.matrix_original;
    }


    /**
     * isDentro 0-3 picks a render order and which nodes get lowered alpha; any other value changes
     * nothing. Each case touches all four nodes, so alpha lowered by an earlier case is restored.
     * Lowered nodes: case 0 node 1, case 1 nodes 3 and 0, case 2 node 3, case 3 nodes 1 and 2.
     */
    public static void changeOrdenNodoRender(int[] orden_render_nodo,int isDentro, List<Nodo> nodos,Context context,List<UnidadBitmap> bitmaps) {
        switch (isDentro) {
            case 0:
                PezEsqueletoService.upOrdenTrasero(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(1),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(2));
                break;
            case 1:
                PezEsqueletoService.upOrdenMedio(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(3),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.bajarAlphaNodo(nodos.get(0),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(2));
                break;
            case 2:
                PezEsqueletoService.upOrdenBoca(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(3),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(2));
                break;
            case 3:
                PezEsqueletoService.restablecerOrden(orden_render_nodo);
                EventService.reestableceAlpha(nodos.get(3));
                EventService.bajarAlphaNodo(nodos.get(1),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.bajarAlphaNodo(nodos.get(2),context,bitmaps);
                break;

        }


    }

    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {
        return new Coordenada(esqueleto.getNodos().get(0).getPosicion().getX(),esqueleto.getNodos().get(0).getPosicion().getY());
    }

    public static void createEqueleto(int widtScreem, int height, List<Bitmap> bitmaps,Esqueleto esqueleto,List<NodoDibujoEntity> nodosDibujo) {

        // The order array must exist before restablecerOrden writes into it.
        esqueleto.orden_render_nodo = new int[4];

        restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = calcularEsqueleto(widtScreem,height,bitmaps,esqueleto.isModificado, nodosDibujo);

        // pos and init get separate Coordenada objects, so later changes to one do not alter the
        // other.
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        // The center and size both read esqueleto.nodos, so they must come after
        // calcularEsqueleto.
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);

        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);

        createChildsNodo(esqueleto);
    }

    /**
     * Center of node 1's rectangle using integer halves; with the height-1000 layout this is
     * (263+262, 0+262) = (525, 262).
     */
    public static Coordenada calcularCentroByNodo(List<Nodo> nodos) {
        Nodo nodoCentro= nodos.get(1);
        return new Coordenada(nodoCentro.getPosicion().getX() + nodoCentro.getTamanio().getWidth()/2,nodoCentro.getPosicion().getY() + nodoCentro.getTamanio().getHeigth()/2);
    }

    public static List<Nodo> calcularPosicionNodosDefault(int altoPantalla,float xEsque,float yEsque) {
        List<Nodo> nodos = createNodos();

        // All sizes derive from 35% of the screen height: every width is 1.5 times that base;
        // nodes 0 and 3 are one base tall, node 1 is 1.5 bases tall and node 2 half a base. Height
        // 1000 gives base 350, widths 525 and heights 350, 525, 175, 350.
        int anchoBase = (int)(altoPantalla*0.35);


        nodos.get(0).setTamanio(new Tamanio((int)((anchoBase) * 1.5),anchoBase));
        nodos.get(1).setTamanio(new Tamanio((int)((anchoBase) * 1.5),(int)(anchoBase * 1.5f)));
        nodos.get(2).setTamanio(new Tamanio((int)((anchoBase) * 1.5),anchoBase / 2));
        nodos.get(3).setTamanio(new Tamanio((int)((anchoBase) * 1.5),anchoBase));



        calcularPosicionNodos(nodos,xEsque,yEsque);


        return nodos;
    }

    public static void getValuesMatrix(Esqueleto esqueleto,Nodo nodo,float[] values) {
        nodo.matrix_original.getValues(values);

    }



    /**
     * Any index outside 0-3 returns null. Each branch reads the sizes of nodes 0, 1 and 3, so
     * those must be set first.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos,int index) {

        switch (index) {
            case 0:
                return PezEsqueletoService.calcularPosicionNodoTrasero(x,y,nodos);
            case 1:
                return PezEsqueletoService.calcularPosicionNodoMedio(x,y,nodos);
            case 2:
                return PezEsqueletoService.calcularPosicionNodoBoca(x,y,nodos);
            case 3:
                return PezEsqueletoService.calcularPosicionNodoCabeza(x,y,nodos);
        }

        return null;
    }

    /**
     * Each of these four methods writes a permutation of 0-3 into the first four slots of the
     * caller's array.
     */
    public static void restablecerOrden(int[] orden_nodo_render) {
        orden_nodo_render[0] = 0;
        orden_nodo_render[1] = 1;
        orden_nodo_render[2] = 2;
        orden_nodo_render[3] = 3;
    }

    public static void upOrdenMedio(int[] orden_nodo_render) {
        orden_nodo_render[0] = 2;
        orden_nodo_render[1] = 3;
        orden_nodo_render[2] = 0;
        orden_nodo_render[3] = 1;
    }

    public static void upOrdenTrasero(int[] orden_nodo_render) {
        orden_nodo_render[0] = 2;
        orden_nodo_render[1] = 3;
        orden_nodo_render[2] = 1;
        orden_nodo_render[3] = 0;
    }

    public static void upOrdenBoca(int[] orden_nodo_render) {
        orden_nodo_render[0] = 0;
        orden_nodo_render[1] = 1;
        orden_nodo_render[2] = 3;
        orden_nodo_render[3] = 2;
    }

    public static List<Nodo> calcularEsqueleto(float widtScreem, float height, List<Bitmap> bitmaps, boolean isModificado, List<NodoDibujoEntity> nodosDibujo) {
        List<Nodo> nodos_final = new ArrayList<>();

        // The default branch positions nodes from the screen; the modified branch takes them from
        // the stored drawing entities instead.
        Coordenada posEsqueleto = PezEsqueletoService.calcularPosicionEsqueletoBySizePantalla(widtScreem,height);
        List<Nodo> nodos;

        if(!isModificado) {
            nodos = calcularPosicionNodosDefault((int)height,posEsqueleto.getX(),posEsqueleto.getY());
        }else {
            nodos = EsqueletoService.calcularPosicionNodosModificados(nodosDibujo, createNodos());
        }

        NodoService.calculaCoordenadaGravedadNodoRotaLadoDerecho(nodos.get(0).getPosicion(),nodos.get(0).getTamanio());
        // The result lists are rebuilt as fresh Nodo objects carrying the bitmaps, with ids equal
        // to their index.
        nodos_final.add(0, new Nodo(bitmaps,0,nodos.get(0).getPosicion(),nodos.get(0).getTamanio(),null,4,0,0,null,0,0));
        nodos_final.add(1, new Nodo(bitmaps,1,nodos.get(1).getPosicion(),nodos.get(1).getTamanio(),null,2,nodos.get(0).getTamanio().getWidth()/2,0,null,0,0));

        // Copies the coordinate values of node 0's joint into node 1's, so the two start at the
        // same joint point without sharing the object.
        nodos_final.get(1).posicionArticulacion.setX(nodos_final.get(0).posicionArticulacion.getX());
        nodos_final.get(1).posicionArticulacion.setY(nodos_final.get(0).posicionArticulacion.getY());

        nodos_final.add(2, new Nodo(bitmaps,2,nodos.get(2).getPosicion(),nodos.get(2).getTamanio(),null,2,0,0,null,0,0));
        nodos_final.add(3, new Nodo(bitmaps,3,nodos.get(3).getPosicion(),nodos.get(3).getTamanio(),null,2,0,0,null,0,0));

        return nodos_final;
    }

    private static Coordenada calcularPosicionNodoTrasero(float x, float y, List<Nodo> nodos) {
        float xEsq = x;
        // Aligns the bottom of node 0 with the bottom of node 1.
        float yEsq = y + nodos.get(1).getTamanio().getHeigth() - nodos.get(0).getTamanio().getHeigth();

        return new Coordenada(xEsq,yEsq);
    }

    private static Coordenada calcularPosicionNodoMedio(float x, float y, List<Nodo> nodos) {
        // Node 1 starts half its own height before node 0's right edge, so the two overlap.
        float xEsq = x + nodos.get(0).getTamanio().getWidth() - nodos.get(1).getTamanio().getHeigth()/2;

        return new Coordenada(xEsq,y);
    }

    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos) {
        // Continues past node 1's width, overlapping node 3 by half its height; its bottom aligns
        // with node 1's.
        float xEsq = x + nodos.get(0).getTamanio().getWidth() -  nodos.get(1).getTamanio().getHeigth()/2 + nodos.get(1).getTamanio().getWidth() -  nodos.get(3).getTamanio().getHeigth()/2;
        float yEsq = y + nodos.get(1).getTamanio().getHeigth() - nodos.get(3).getTamanio().getHeigth();

        return new Coordenada(xEsq,yEsq);
    }

    private static Coordenada calcularPosicionNodoBoca(float x, float y, List<Nodo> nodos) {
        // With the height-1000 sizes and x=0, y=0: x = 525-262+525 = 788, y = 175+525-350 = 350,
        // matching node 2 in calcularPosicionNodos.
        float xEsq = x + nodos.get(0).getTamanio().getWidth() -  nodos.get(1).getTamanio().getHeigth()/2 + nodos.get(1).getTamanio().getWidth();
        float yEsq = y + nodos.get(3).getTamanio().getHeigth()/2 + (nodos.get(1).getTamanio().getHeigth()) - nodos.get(3).getTamanio().getHeigth();

        return new Coordenada(xEsq,yEsq);
    }

    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        // Sums the widths of nodes 0, 1 and 3 and subtracts the overlaps; node 2 is left out.
        // Height 1000 gives 1575-262-175 = 1138 wide and 525 high.
        int width = (nodos.get(0).getTamanio().getWidth() + nodos.get(1).getTamanio().getWidth() + nodos.get(3).getTamanio().getWidth()) - nodos.get(1).getTamanio().getHeigth()/2 - nodos.get(3).getTamanio().getHeigth()/2;
        int heigth = nodos.get(1).getTamanio().getHeigth();

        return new Tamanio(width,heigth);
    }

    /**
     * Four empty placeholders so callers can set sizes and positions by index.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();

        nodos.add(0, new Nodo());
        nodos.add(1, new Nodo());
        nodos.add(2, new Nodo());
        nodos.add(3, new Nodo());

        return nodos;
    }

    /**
     * Example: x=0, y=0, sizes from height 1000. Node 0 goes to (0,175), node 1 to (263,0), node 3
     * to (613,175), node 2 to (788,350).
     */
    private static void calcularPosicionNodos(List<Nodo> nodos,float x, float y) {

        Tamanio tamanioNodoTrasero = nodos.get(0).getTamanio();
        Tamanio tamanioNodoMedio = nodos.get(1).getTamanio();

        float yTrasero = tamanioNodoMedio.getHeigth() + y  - tamanioNodoTrasero.getHeigth();
        float xMedio = tamanioNodoTrasero.getWidth() + x - tamanioNodoMedio.getHeigth()/2;
        float xCabeza = tamanioNodoMedio.getWidth() + xMedio - nodos.get(3).getTamanio().getHeigth()/2;
        float yCabeza = tamanioNodoMedio.getHeigth()+ y - tamanioNodoTrasero.getHeigth();

        nodos.get(0).posicion = new Coordenada(x,yTrasero);
        nodos.get(1).posicion = new Coordenada(xMedio,y);
        nodos.get(3).posicion = new Coordenada(xCabeza,yCabeza);
        nodos.get(2).posicion = new Coordenada(xMedio+tamanioNodoMedio.getWidth(),yCabeza + tamanioNodoTrasero.getHeigth()/2);

    }

    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float width, float height) {
        // Centers horizontally on a width of 1.3 times the screen height and vertically on node
        // 1's default height. Width 1920, height 1000: x = 960-650 = 310, y = 500-262 = 238.
        float x = ((width/2) - (int)(height*1.3f)/2);
        float y = (height/2) - (int)(height*0.35*1.5)/2;

        return new Coordenada(x,y);
    }

    /**
     * Links only state 1 to 3 and state 3 to 2; state 0 is not attached here.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto originalCrop) {

        originalCrop.estados_nodos.get(1).nodos_hijos =new ArrayList<>();
        originalCrop.estados_nodos.get(1).nodos_hijos.add(originalCrop.estados_nodos.get(3));

        originalCrop.estados_nodos.get(3).nodos_hijos =new ArrayList<>();
        originalCrop.estados_nodos.get(3).nodos_hijos.add(originalCrop.estados_nodos.get(2));

    }

    /**
     * Node 1 is the root with children 3 and 0, and node 3 parents node 2; each child's
     * nodoOverZone points back to its parent. The lists are replaced, so repeated calls do not add
     * duplicate children.
     */
    public static void createChildsNodo(Esqueleto esqueleto){


        esqueleto.nodos.get(1).nodos_hijos =new ArrayList<>();
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(3));
        esqueleto.nodos.get(1).nodos_hijos.add(esqueleto.nodos.get(0));

        esqueleto.nodos.get(3).nodos_hijos =new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add( esqueleto.nodos.get(2) );

        esqueleto.nodos.get(0).nodoOverZone = esqueleto.nodos.get(1);
        esqueleto.nodos.get(3).nodoOverZone = esqueleto.nodos.get(1);
        esqueleto.nodos.get(2).nodoOverZone = esqueleto.nodos.get(3);

    }

    /**
     * A new array on each call, listing each node after its parent in the tree built by
     * createChildsNodo.
     */
    public static int[] ordenSubmatrix() {
        return new int[]{1,3,2,0};
    }

    /**
     * Only node id 1 is handled: its joint takes node 0's joint x and its own rectangle's vertical
     * center, and true is returned. Any other node is left unchanged and false is returned.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> nodos_final) {

        if(nodo.getId() == 1) {
            nodo.posicionArticulacion.setCord(nodos_final.get(0).posicionArticulacion.getX(),nodo.areaRect.centerY());
            return true;
        }

        return false;
    }
}
