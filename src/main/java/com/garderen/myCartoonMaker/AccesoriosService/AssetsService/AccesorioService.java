/*
 * Manages accessory nodes in a skeleton drawing. createNodoAccesorio sends types 90 and 17 to the
 * eye and mouth services and sends every other type to createNodo. createNodo builds a node sized
 * from the first sprite frame and hangs it under the overzone parent node. putAccesorioHead then
 * places that node in the shared node list by prioridad. Other methods do the following: move the
 * paired accessories 19 and 20 together, center the selected skeleton, re-parent accessory states
 * under a fixed state index, disable menu icons and test ids against a fixed premium set.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.EsqueletoService.EsqueletoService;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccesorioService {

    /**
     * Only type 90 uses accesorio_other. Every type except 90 and 17 takes its size and position
     * from the accessory's own tam and pos.
     */
    public static void createNodoAccesorio(List<Nodo> nodos, MenuDraw menuDraw, Nodo overzone, int type, Accesorio accesorio, Accesorio accesorio_other) {
        switch (type){
            case 90:
                AccesorioOjosService.createNodo(nodos, menuDraw, overzone, accesorio, accesorio_other);
                break;
            case 17:
                AccesorioBocaService.createNodo(nodos, menuDraw, overzone, accesorio);
                break;
            default:
                createNodo(nodos, menuDraw, overzone, accesorio.tam.getWidth(), accesorio.tam.getHeigth(), accesorio.pos.getX(), accesorio.pos.getY(), accesorio);
        }



    }

    /**
     * Pairing depends on list adjacency: an accessory 20 must sit directly before its 19. The
     * neighbour index must exist, otherwise nodos.get throws. If the neighbour is not the matching
     * accessory, nothing moves.
     */
    public static void moveOtherNodos(Nodo accsNodo, List<Nodo> nodos, int direction,float scale, int desp) {
        // Los accesorios 19 y 20 van juntos: al mover uno se ajusta su vecino en la lista
        Nodo child_acc;
        switch (accsNodo.accesorio.id){
            case 19:
                child_acc = nodos.get(nodos.indexOf(accsNodo) -1 );
                if(child_acc.accesorio != null && child_acc.accesorio.id == 20)
                    moveMatrixFondo(child_acc, scale, direction, desp);
                break;
            case 20:
                child_acc = nodos.get(nodos.indexOf(accsNodo) + 1);
                if(child_acc.accesorio != null && child_acc.accesorio.id == 19)
                    moveMatrixFondo(child_acc, scale, direction, desp);
                break;
        }
    }

    /**
     * Stretches the node along one axis, anchored at the opposite edge, then moves the dragged
     * edge by desp. For example, direction 2 with scale 1.5, left 100, right 200 and desp 50
     * scales x about left=100, sets right to 250 and sets posicionFinal.x to 250. Any other
     * direction leaves mt as identity, but transformPath is still called.
     */
    private static void moveMatrixFondo(Nodo nodo, float scale, int direction, int desp) {
        // matrixFondo accumulates every step, while mt holds only this step's scale, so
        // transformPath receives just the increment.
        Matrix mt = new Matrix();
        // Aplicar transformacion a la matrix del fondo
        float sx = -1;
        switch (direction){
            case 4: // abajo
                nodo.matrixFondo.postScale(1,scale,nodo.areaRect.left, nodo.areaRect.top);
                mt.setScale(1,scale,nodo.areaRect.left,nodo.areaRect.top);
                nodo.areaRect.bottom += desp;
                nodo.posicionFinal.setY(nodo.areaRect.bottom);
                break;
            case 3: // arriba
                nodo.matrixFondo.postScale(1,scale,nodo.areaRect.left, nodo.areaRect.bottom);
                mt.setScale(1,scale,nodo.areaRect.left,nodo.areaRect.bottom);
                nodo.areaRect.top += desp;
                nodo.posicion.setY(nodo.areaRect.top);
                break;
            case 2: // derecha
                nodo.matrixFondo.postScale(scale,1, nodo.areaRect.left, nodo.areaRect.top);
                mt.setScale(scale,1, nodo.areaRect.left, nodo.areaRect.top);
                nodo.areaRect.right += desp;
                nodo.posicionFinal.setX(nodo.areaRect.right);
                break;
            case 1: // izquierda
                nodo.matrixFondo.postScale(scale,1, nodo.areaRect.right, nodo.areaRect.top);
                mt.setScale(scale,1, nodo.areaRect.right, nodo.areaRect.top);

                nodo.areaRect.left += desp;
                nodo.posicion.setX(nodo.areaRect.left);
                break;
        }
        // Aplicar transformacion al contorno del path
        nodo.transformPath(mt, sx);



    }

    /**
     * Uses node 7 of the selected skeleton as the reference. The ternary keeps the smaller of the
     * two 80% fit factors so the node fits both ways. For example, a screen of 1000x2000 and a
     * node of 250x200 give scale_x 3.2 and scale_y 8, so scale is 3.2.
     */
    static void putNodoSelected(MenuDraw menuDraw, Nodo nodo_selected) {
        // centrar el esqueleto creado en el centro
        //escalar la imagen y centrar
        float scale_y, scale_x, scale;
        scale_y = (menuDraw.screen_size_y / menuDraw.esqueleto_selected.getNodos().get(7).getTamanio().getHeigth());
        scale_y *= 0.8f;
        scale_x = (menuDraw.screen_size_x / menuDraw.esqueleto_selected.getNodos().get(7).getTamanio().getWidth());
        scale_x *= 0.8f;
        scale = !(scale_y < scale_x) ? scale_x : scale_y;
        // This translation places node 7's top-left at the screen center minus half the node's
        // size, which centers it. The move must come before the resize, so that scaling about the
        // screen center keeps the node centered.
        EsqueletoService.moveEsqueleto(menuDraw.esqueleto_selected,(menuDraw.screen_size_x / 2 - menuDraw.esqueleto_selected.getNodos().get(7).getTamanio().getWidth() / 2 )
                - menuDraw.esqueleto_selected.getNodos().get(7).posicion.getX(),(menuDraw.screen_size_y / 2 - menuDraw.esqueleto_selected.getNodos().get(7).getTamanio().getHeigth() / 2
        ) - menuDraw.esqueleto_selected.getNodos().get(7).posicion.getY());
        EventService.calcularRecizeMatrix(menuDraw, menuDraw.screen_size_x / 2, menuDraw.screen_size_y / 2 ,scale);

        // Assigned before the icon calls because showMoveIcon reads menuDraw.nodo_selected rather
        // than the parameter.
        menuDraw.nodo_selected = nodo_selected;
        // muestro el icono de move
        menuDraw.nodoSelectedIcons.showMoveIcon(menuDraw.nodo_selected);
        menuDraw.nodoSelectedIcons.activeRezise(nodo_selected);
    }

    /**
     * Marks each state whose node is an accessory and appends it to the children of state 7. The
     * list is created on first use. There is no duplicate check, so a second call appends the same
     * states again.
     */
    public static void createChildEstadoNodoHombreFrenteCabeza(EstadoEsqueleto template) {
        // Agrego con los nodos finales
        for (EstadoNodo estadoNodo : template.estados_nodos){
            if(estadoNodo.nodo.is_accesorio) {
                estadoNodo.is_accesorio = true;
                if(template.estados_nodos.get(7).nodos_hijos == null){
                    template.estados_nodos.get(7).nodos_hijos = new ArrayList<>();
                }
                template.estados_nodos.get(7).nodos_hijos.add(estadoNodo);
            }
        }
    }

    /**
     * Same logic as the head variant, but the parent is state 1.
     */
    public static void createChildEstadoNodoFantasmaTorso(EstadoEsqueleto template) {
        // Agrego con los nodos finales
        for (EstadoNodo estadoNodo : template.estados_nodos){
            if(estadoNodo.nodo.is_accesorio) {
                estadoNodo.is_accesorio = true;
                if(template.estados_nodos.get(1).nodos_hijos == null){
                    template.estados_nodos.get(1).nodos_hijos = new ArrayList<>();
                }
                template.estados_nodos.get(1).nodos_hijos.add(estadoNodo);
            }
        }
    }

    /**
     * Same logic again, with state 5 as the parent.
     */
    public static void createChildEstadoNodoCuadrupedoScCabeza(EstadoEsqueleto template) {
        // Agrego con los nodos finales
        for (EstadoNodo estadoNodo : template.estados_nodos){
            if(estadoNodo.nodo.is_accesorio) {
                estadoNodo.is_accesorio = true;
                if(template.estados_nodos.get(5).nodos_hijos == null){
                    template.estados_nodos.get(5).nodos_hijos = new ArrayList<>();
                }
                template.estados_nodos.get(5).nodos_hijos.add(estadoNodo);
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the icon of each item is disabled.
     */
    public static void hideCandados(List<ItemMenu> item ){
        if(item != null){
            for(ItemMenu it: item){
                it.icon.isEnabled = false;
            }
        }
    }

    /**
     * Width and height are the target on-screen size. For example, width 120 with a 60-pixel-wide
     * first frame gives new_scale_x 2. Scaling about (pos_x, pos_y) keeps the top-left corner
     * fixed.
     */
    public static void createNodo(List<Nodo> nodos, MenuDraw menuDraw, Nodo overzone,
                                  int width, int height,
                                  float pos_x, float pos_y,
                                  Accesorio accesorio){
        float[] mMatrixValues;
        mMatrixValues = new float[9];
        overzone.matrixFondo.getValues(mMatrixValues);

        // nodos.size() is taken before insertion. putAccesorioHead may later insert the node at an
        // earlier position, so its list index can differ from this value.
        Nodo nodo_actual = new Nodo(menuDraw.bits, nodos.size(), new Coordenada(pos_x, pos_y), new Tamanio(width, height), overzone, 3,
                0,0, null, 0, 0);
        nodo_actual.accesorio = accesorio;
        float new_scale_x = (float) width / nodo_actual.accesorio.sprite_animation.get(0).getWidth() ;
        float new_scale_y = (float) height / nodo_actual.accesorio.sprite_animation.get(0).getHeight();

        nodo_actual.matrixFondo.postScale(new_scale_x, new_scale_y, pos_x,pos_y );
        // matrix_original gets the same scale, so the node's original state already reflects the
        // created size.
        nodo_actual.matrix_original.postScale(new_scale_x, new_scale_y, pos_x, pos_y );
        nodo_actual.setBitDibujo(nodo_actual.accesorio.sprite_animation.get(0));
        nodo_actual.nodoOverZone = overzone;
        // The parent's child list is created lazily. Later code reaches the accessory through
        // overzone.nodos_hijos as well as through nodos.
        if(overzone.nodos_hijos == null)
            overzone.nodos_hijos = new ArrayList<>();
        overzone.nodos_hijos.add(nodo_actual);
        nodo_actual.is_accesorio = true;
        // This flag is set only here, not in createNodoSaved, which is what separates freshly
        // added accessories from restored ones.
        nodo_actual.is_update_accesorio = true;
        putAccesorioHead(nodos, nodo_actual);
    }

    /**
     * Matches createNodo except for two things: position comes before size in the parameters, and
     * is_update_accesorio is left unset.
     */
    public static void createNodoSaved(List<Nodo> nodos, MenuDraw menuDraw, Nodo overzone,
                                       float pos_x, float pos_y,
                                       int width, int height,Accesorio accesorio){
        float[] mMatrixValues;
        mMatrixValues = new float[9];
        overzone.matrixFondo.getValues(mMatrixValues);

        Nodo nodo_actual = new Nodo(menuDraw.bits, nodos.size(), new Coordenada(pos_x, pos_y), new Tamanio(width, height), overzone, 3,
                0,0, null, 0, 0);
        nodo_actual.accesorio = accesorio;
        float new_scale_x = (float) width / nodo_actual.accesorio.sprite_animation.get(0).getWidth() ;
        float new_scale_y = (float) height / nodo_actual.accesorio.sprite_animation.get(0).getHeight();

        nodo_actual.matrixFondo.postScale(new_scale_x, new_scale_y, pos_x,pos_y );
        nodo_actual.matrix_original.postScale(new_scale_x, new_scale_y, pos_x, pos_y );
        nodo_actual.setBitDibujo(nodo_actual.accesorio.sprite_animation.get(0));
        nodo_actual.nodoOverZone = overzone;
        if(overzone.nodos_hijos == null)
            overzone.nodos_hijos = new ArrayList<>();
        overzone.nodos_hijos.add(nodo_actual);
        nodo_actual.is_accesorio = true;
        putAccesorioHead(nodos, nodo_actual);
    }

    /**
     * Wraps a single bitmap as frame 0 of a new list, the same shape as the sprite_animation
     * frames that createNodo reads.
     */
    public static List<Bitmap> createBitmaps(Bitmap one_bit){
        List<Bitmap> toReturn = new ArrayList<>();
        toReturn.add(0, one_bit);
        return toReturn;
    }

    /**
     * Inserts before the first accessory node whose prioridad is strictly greater, and appends at
     * the end when there is none. For example, priorities [2, 5] plus a new 3 give [2, 3, 5]. Ties
     * go after existing equals, so insertion order is kept among them. Non-accessory nodes are
     * skipped. nodo_accesorio.accesorio must be non-null.
     */
    public static void putAccesorioHead(List<Nodo> nodos, Nodo nodo_accesorio){
        Iterator<Nodo> nodoIterator = nodos.iterator();
        int posicion = -1;
        while (nodoIterator.hasNext()){
            Nodo nodo_actual_between = nodoIterator.next();
            if(nodo_actual_between.is_accesorio && nodo_actual_between.accesorio != null )
            if(nodo_accesorio.accesorio.prioridad < nodo_actual_between.accesorio.prioridad){
                // indexOf returns the first match. Without an equals override, that is the
                // iterated node itself.
                posicion = nodos.indexOf(nodo_actual_between);
                break;
            }
        }

        if(posicion == -1 )
            nodos.add(nodos.size(),nodo_accesorio);
        else
            nodos.add(posicion, nodo_accesorio);

    }

    /**
     * Compares by exact string equality with the decimal ids, so a padded form such as "064" does
     * not match. A null id throws on equals.
     */
    public static boolean checkIsOnlyPremium(String id_accesorio){
        return id_accesorio.equals(String.valueOf(64)) ||
                id_accesorio.equals(String.valueOf(65)) ||
                id_accesorio.equals(String.valueOf(68)) ||
                id_accesorio.equals(String.valueOf(69)) ||
                id_accesorio.equals(String.valueOf(73)) ||
                id_accesorio.equals(String.valueOf(74)) ||
                id_accesorio.equals(String.valueOf(76)) ||
                id_accesorio.equals(String.valueOf(77)) ||
                id_accesorio.equals(String.valueOf(78)) ||
                id_accesorio.equals(String.valueOf(79)) ||
                id_accesorio.equals(String.valueOf(80)) ||
                id_accesorio.equals(String.valueOf(81)) ||
                id_accesorio.equals(String.valueOf(82)) ||
                id_accesorio.equals(String.valueOf(83)) ||
                id_accesorio.equals(String.valueOf(84)) ||
                id_accesorio.equals(String.valueOf(85)) ||
                id_accesorio.equals(String.valueOf(90)) ||
                id_accesorio.equals(String.valueOf(91)) ||
                id_accesorio.equals(String.valueOf(92)) ||
                id_accesorio.equals(String.valueOf(94)) ||
                id_accesorio.equals(String.valueOf(95)) ||
                id_accesorio.equals(String.valueOf(96));
    }
}
