/*
 * Builds and maintains a three-node skeleton held in index order 0, 1, 2, where node 2 is the
 * widest base, node 0 sits at its right edge and node 1 hangs from node 0. createEqueleto is the
 * entry point: it computes default or stored node boxes, wraps them with the bitmaps, records
 * position, centre and size from node 2, then links node 2 → node 0 → node 1 as parent and child.
 * The other helpers reset the int[3] render order, adjust node alpha through EventService, or undo
 * a resize by reading node 2's matrix.
 */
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

import java.util.ArrayList;
import java.util.List;

public class CaracolEsqueletoService {

    /**
     * Reads node 2's matrix; values[0] is its x scale. It acts when the back button is enabled or
     * the scale is not 1, and passes the reciprocal scale (2 gives 0.5) around init. It then
     * re-reads the matrix so the translation in values[2] and values[5] reflects the rescale, and
     * moves the skeleton by the gap between init and that translation.
     */
    public static void recizeOriginal(MenuDraw menu){
        float[]values= new float[9];
        menu.esqueleto_selected.getNodos().get(2).matrix_original.getValues(values);

        if (menu.btn_back_recize.isEnabled || values[0]!=1){
            EventService.calcularRecizeMatrix(menu,menu.esqueleto_selected.init.getX()
                    ,menu.esqueleto_selected.init.getY(),1/values[0]);
            menu.esqueleto_selected.getNodos().get(2).matrix_original.getValues(values);
            EsqueletoService.moveEsqueleto(menu.esqueleto_selected,menu.esqueleto_selected.init.getX()-values[2]
                    ,menu.esqueleto_selected.init.getY()-values[5]);
            MenuService.hideBtnBackRecize(menu);
        }
    }

    public static Nodo getNodoPrincipal(Esqueleto esqueleto) {
        return esqueleto.getNodos().get(1);
    }

    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo) {
        return nodo.matrix_original;
    }

    /**
     * numero picks which node comes forward: 0 gives order {2,1,0}, 1 gives {2,0,1}, and 2
     * restores {0,1,2}. The chosen node gets its alpha restored and the other two are dimmed; any
     * other value changes nothing.
     */
    public static void changeOrdenNodoRender(int[] esqueleto, int numero, List<Nodo> unidades, Context context
            , List<UnidadBitmap> unidadBitmaps) {

        switch (numero){
            case 0:
                upOrdenCuello(esqueleto);
                EventService.reestableceAlpha(unidades.get(0));
                EventService.bajarAlphaNodo(unidades.get(1),context,unidadBitmaps);
                EventService.bajarAlphaNodo(unidades.get(2),context,unidadBitmaps);
                break;
            case 1:
                upOrdenCabeza(esqueleto);
                EventService.bajarAlphaNodo(unidades.get(0),context,unidadBitmaps);
                EventService.reestableceAlpha(unidades.get(1));
                EventService.bajarAlphaNodo(unidades.get(2),context,unidadBitmaps);
                break;
            case 2:
                restablecerOrden(esqueleto);
                EventService.bajarAlphaNodo(unidades.get(0),context,unidadBitmaps);
                EventService.bajarAlphaNodo(unidades.get(1),context,unidadBitmaps);
                EventService.reestableceAlpha(unidades.get(2));
                break;
            default: break;

        }

    }

    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto) {

        return new Coordenada(esqueleto.getNodos().get(2).getPosicion().getX(),
                esqueleto.getNodos().get(2).getPosicion().getY());
    }

    /**
     * Order matters. pos and init read node 2, so nodos must be built first. They are two separate
     * Coordenada objects, so changing pos leaves init as the reference that recizeOriginal moves
     * back to. Child links come last because they index into the new list.
     */
    public static void createEqueleto(int valor,int numero, List<Bitmap> listas, Esqueleto esqueleto
            ,List<NodoDibujoEntity> nodos) {
        esqueleto.orden_render_nodo = new int[3];
        CaracolEsqueletoService.restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos = calcularEsqueleto(valor,numero, listas, esqueleto.isModificado,nodos);
        esqueleto.pos = calcularPosicionOriginal(esqueleto);
        esqueleto.init = calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro = calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio = calcularTamanioEsqueleto(esqueleto.nodos);

        createChildsNodo(esqueleto);
    }
    /**
     * Uses int arithmetic on the base node: a 533x400 node at (x,y) gives (x+399, y+200), which is
     * near the x+400 where node 0 begins.
     */
    public static Coordenada calcularCentroByNodo(List<Nodo> nodos)
    {
        Nodo nodo = nodos.get(2);
        return new Coordenada(nodo.getPosicion().getX() +3*nodo.getTamanio().getWidth() / 4
                , nodo.getPosicion().getY() + nodo.getTamanio().getHeigth() / 2);
    }
    /**
     * With numero 1000, base is 400 and cuadrado 133. The sizes are node 2 533x400, node 0 133x400
     * and node 1 266x133, all truncated by int division.
     */
    public static List<Nodo> calcularPosicionNodosDefault(int numero, float x, float y) {
        List<Nodo> nodos = createNodos();
        int tamanioBase = (int) (numero * 0.4);
        int tamanioCuadrado = tamanioBase / 3;
        nodos.get(2).setTamanio(new Tamanio(tamanioCuadrado + tamanioBase, tamanioBase));
        nodos.get(0).setTamanio(new Tamanio(tamanioCuadrado, tamanioBase));
        nodos.get(1).setTamanio(new Tamanio(2 * tamanioBase / 3, tamanioCuadrado));
        calcularPosicionNodos(nodos, x, y);
        return nodos;
    }

    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodo, float[] vector) {
        nodo.matrix_original.getValues(vector);
    }

    /**
     * Node 0 and node 1 share one formula that right-aligns them with node 2. Ids outside 0 to 2
     * return null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos,int id_nodo) {
        switch (id_nodo) {
            case 0:
                return calcularPosicionNodoCuello(x, y, nodos);
            case 1:
                return calcularPosicionNodoCabeza(x, y, nodos);
            case 2:
                return calcularPosicionNodoCasa(x, y, nodos);
            default:
                return null;
        }
    }

    /**
     * Either centres default boxes on the screen or rebuilds them from the stored NodoDibujoEntity
     * list, depending on modificado. despX is half of node 0's width after int division, so 133
     * gives 66. Node 1's joint x is then set to the horizontal middle of node 0.
     */
    public static List<Nodo> calcularEsqueleto(float numero,float altoP, List<Bitmap> lista, boolean modificado,List<NodoDibujoEntity> nodos) {
        List<Nodo> nodoss = new ArrayList<>();
        Coordenada cord = calcularPosicionEsqueletoBySizePantalla(numero,altoP);
        List<Nodo> posNodos;

        if (!modificado) {
            posNodos = calcularPosicionNodosDefault((int)altoP, cord.getX(), cord.getY());
        } else {
           posNodos = EsqueletoService.calcularPosicionNodosModificados(nodos, createNodos());
        }

        // The list must be filled in index order 0, 1, 2 because the add(index, …) calls require
        // each index to be at most the current size.
        nodoss.add(0, new Nodo(lista, 0, posNodos.get(0).getPosicion(), posNodos.get(0).getTamanio(), null, 3, 0, 0, null, 0,0));
        float despX = posNodos.get(0).getTamanio().getWidth() / 2;
        nodoss.add(1, new Nodo(lista, 1, posNodos.get(1).getPosicion(), posNodos.get(1).getTamanio(), null, 2, despX, 0, null, 0,0));
        float posX = posNodos.get(0).getPosicion().getX() + posNodos.get(0).getTamanio().getWidth() / 2;
        nodoss.get(1).posicionArticulacion.setX(posX);
        nodoss.add(2, new Nodo(lista, 2, posNodos.get(2).getPosicion(), posNodos.get(2).getTamanio(), null, 3, 0, 0, null, 0,0));
        return nodoss;
    }

    public static void restablecerOrden(int[] orden) {
        orden[0] = 0;
        orden[1] = 1;
        orden[2] = 2;
    }

    public static void upOrdenCabeza(int[] orden) {
        orden[0] =2;
        orden[1] = 0;
        orden[2] = 1;
    }

    public static void upOrdenCuello(int[] orden) {
        orden[0] = 2;
        orden[1] =  1;
        orden[2] = 0;
    }

    private static List<Nodo> createNodos() {
        List<Nodo> nodos = new ArrayList<>();
        nodos.add(0, new Nodo());
        nodos.add(1, new Nodo());
        nodos.add(2, new Nodo());
        return nodos;
}
    /**
     * Node 0 and node 1 both start at the same point, node 2's right edge minus node 0's width.
     * With x=694 and widths 533 and 133, that point is 1094.
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float x, float y) {
        Tamanio tamanioCabeza = nodos.get(2).getTamanio();
        Tamanio tamanioCuello = nodos.get(0).getTamanio();
        float anchoCasa = tamanioCabeza.getWidth() + x;
        nodos.get(2).posicion = new Coordenada(x, y);
        nodos.get(0).posicion = new Coordenada(anchoCasa - tamanioCuello.getWidth(), y);
        nodos.get(1).posicion = new Coordenada(anchoCasa - tamanioCuello.getWidth(), y);
    }

    private static Coordenada calcularPosicionNodoCasa(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x, y);
    }

    private static Coordenada calcularPosicionNodoCuello(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x + nodos.get(2).getTamanio().getWidth() - nodos.get(0).getTamanio().getWidth(), y);
    }

    private static Coordenada calcularPosicionNodoCabeza(float x, float y, List<Nodo> nodos) {
        return new Coordenada(x + nodos.get(2).getTamanio().getWidth() - nodos.get(0).getTamanio().getWidth(), y);
    }

    /**
     * Centres a box about 4/3·escala wide and escala high. For i=1920 and v=1000, escala is 400,
     * the width truncates to 533 and halves to 266, so the result is (694, 300).
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float i, float v) {
        double escala = v*0.4;
        float x = (i / 2) - (int) (escala / 3 + escala) / 2;
        float y = (v / 2) - (int) (escala) / 2;
        return new Coordenada(x, y);
    }

    /**
     * Reports only node 2's box, because the other nodes are placed inside its horizontal span.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int x = nodos.get(2).getTamanio().getWidth();
        int y = nodos.get(2).getTamanio().getHeigth();

        return new Tamanio(x, y);
    }

    /**
     * Mirrors the node hierarchy onto saved states but, unlike createChildsNodo, sets no
     * nodoOverZone links.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto){
        esqueleto.estados_nodos.get(0).nodos_hijos= new ArrayList<>();
        esqueleto.estados_nodos.get(0).nodos_hijos.add(esqueleto.estados_nodos.get(1));
        esqueleto.estados_nodos.get(2).nodos_hijos= new ArrayList<>();
        esqueleto.estados_nodos.get(2).nodos_hijos.add(esqueleto.estados_nodos.get(0));
    }

    public static void createChildsNodo(Esqueleto esqueleto){
        esqueleto.nodos.get(0).nodos_hijos= new ArrayList<Nodo>();
        esqueleto.nodos.get(0).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(2).nodos_hijos= new ArrayList<Nodo>();
        esqueleto.nodos.get(2).nodos_hijos.add(esqueleto.nodos.get(0));


        // nodoOverZone points each node at its parent: node 1 to node 0, and node 0 to node 2.
        // Node 2 keeps whatever it had.
        esqueleto.nodos.get(1).nodoOverZone= esqueleto.nodos.get(0);
        esqueleto.nodos.get(0).nodoOverZone= esqueleto.nodos.get(2);
    }

    /**
     * Only the first three slots are set, giving {2,0,1}. The remaining seven stay 0.
     */
    public static int[] ordenSubmatrix(){
        int[] ordem =new int[10];
        ordem[0]=2;
        ordem[1]=0;
        ordem[2]=1;
        return ordem;
    }

    /**
     * Only node id 1 is handled: its joint takes node 0's joint x and the vertical centre of its
     * own areaRect. The true return tells the caller the joint was set here.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo,List<Nodo> nodop) {
        if (nodo.getId() == 1) {
            nodo.posicionArticulacion.setCord(nodop.get(0).posicionArticulacion.getX(),nodo.areaRect.centerY());
            return true;
        }

        return false;
    }
}
