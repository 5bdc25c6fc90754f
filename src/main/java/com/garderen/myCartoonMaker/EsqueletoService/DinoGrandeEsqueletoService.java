/*
 * Builds and edits a nine-node dinosaur skeleton, in which the list indices stand for fixed parts:
 * 6 head, 5 mouth, 3 neck, 4 body, 2 tail, 7 and 0 front legs, 8 and 1 rear legs. createEqueleto
 * is the entry point. It resets the render order, builds the nodes from a default layout scaled by
 * screen height or from saved positions, derives position, centre and size, and links the parent
 * tree with body 4 as root. Nodes 0 and 1 are never drawn and mirror 7 and 8 through their end
 * path, bitmap and coordinates. Other callers reorder rendering and dim parts when one is
 * selected, query positions per index, or undo a resize.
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
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

public class DinoGrandeEsqueletoService {



    /**
     * Reverts a resize by scaling with the inverse of the head's current X scale, then moving the
     * skeleton so it starts at its init point again. Index 0 of an Android Matrix value array is
     * the X scale, 2 is the X translation and 5 is the Y translation. For example, a head scale of
     * 2 gives a factor of 0.5, which brings the scale back to 1.
     */
    public static void recizeOriginal(MenuDraw draw){
        float[] values =new float[9];
        float[] values2 =new float[9];
        draw.esqueleto_selected.getNodos().get(6).matrix_original.getValues(values);
        draw.esqueleto_selected.getNodos().get(2).matrix_original.getValues(values2);
        // Runs while the back button is enabled or the head is still scaled. If the scale is
        // already 1 and the button is off, nothing changes.
        if (draw.btn_back_recize.isEnabled || values[0] !=1f) {
              EventService.calcularRecizeMatrix(draw,draw.esqueleto_selected.init.getX(),draw.esqueleto_selected.init.getY(),1f/values[0]);
            // The matrices are read again because the scaling call above changed them. The move
            // offsets must come from the new translations.
            draw.esqueleto_selected.getNodos().get(6).matrix_original.getValues(values);
            draw.esqueleto_selected.getNodos().get(2).matrix_original.getValues(values2);
            // The X offset comes from the tail's translation and the Y offset from the head's.
            // These match the tail's left edge and the head's top, which together form the origin
            // given by calcularPosicionOriginal.
            EsqueletoService.moveEsqueleto(draw.esqueleto_selected,(draw.esqueleto_selected.init.getX() - (values2[2])),(draw.esqueleto_selected.init.getY() - (values[5])));
            MenuService.hideBtnBackRecize(draw);
        }
    }


    /**
     * The head, node 6, is the node whose matrix recizeOriginal reads for the skeleton's scale.
     */
    public static Nodo getNodoPrincipal(Esqueleto esqueleto){
        return esqueleto.getNodos().get(6);
    }

    /**
     * Returns the parent's own matrix, not a copy, so changes made through the result change the
     * parent. The esqueleto argument is not read.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto , Nodo nodoPadre){
        return  nodoPadre.matrix_original;
    }

    /**
     * Selecting part pos reorders orden_render_nodo for that part. It dims some nodes with
     * bajarAlphaNodo and restores the alpha of the rest. Every case from 0 to 8 sets the alpha of
     * all nine nodes, so no earlier dimming survives a new selection. Any pos outside 0 to 8
     * leaves both the order and the alpha unchanged.
     */
    public static void changeOrdenNodoRender(int[] orden_render_nodo, int pos, List<Nodo> nodos, Context context, List<UnidadBitmap> bitmaps) {
        switch (pos) {
            // A hidden front leg is selected: 0 and 7 swap slots, and the body and the visible
            // front leg 7 are dimmed.
            case 0:
                DinoGrandeEsqueletoService.upPataInferiorDelantera(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(7),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            // A hidden rear leg is selected: 1 and 8 swap slots, and the body and rear leg 8 are
            // dimmed.
            case 1:
                DinoGrandeEsqueletoService.upOrdenPataInferiorTrasera(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(8),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 2:
               DinoGrandeEsqueletoService.upordenCola(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            // Neck selected: it moves to slot 6, after the head and mouth, while body, head and
            // mouth are dimmed. This leaves the neck and the parts it does not cover at full
            // alpha.
            case 3:
                DinoGrandeEsqueletoService.upOrdenCuello(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(6),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(5),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                break;
            // Body selected: it moves to the last slot, and every node except head, mouth and body
            // is dimmed.
            case 4:
                DinoGrandeEsqueletoService.upOrdenLomo(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(3),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(2),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(7),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(8),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(1),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(0),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(4));
                break;
            case 5:
                DinoGrandeEsqueletoService.upOrdenBoca(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(6),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                EventService.reestableceAlpha(nodos.get(4));
                break;
            // Cases 6 to 8 keep the default order and change only which nodes are dimmed. Case 7
            // dims the body and hidden leg 0 while keeping 7 at full alpha, and case 8 dims the
            // body and hidden leg 1.
            case 6:
                DinoGrandeEsqueletoService.restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(5),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(3),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(4));
                EventService.reestableceAlpha(nodos.get(6));
                break;
            case 7:
                DinoGrandeEsqueletoService.restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(6));
                EventService.bajarAlphaNodo(nodos.get(0),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(1));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
            case 8:
                DinoGrandeEsqueletoService.restablecerOrden(orden_render_nodo);
                EventService.bajarAlphaNodo(nodos.get(4),context,bitmaps);
                EventService.bajarAlphaNodo(nodos.get(1),context,bitmaps);
                EventService.reestableceAlpha(nodos.get(6));
                EventService.reestableceAlpha(nodos.get(0));
                EventService.reestableceAlpha(nodos.get(8));
                EventService.reestableceAlpha(nodos.get(7));
                EventService.reestableceAlpha(nodos.get(2));
                EventService.reestableceAlpha(nodos.get(3));
                EventService.reestableceAlpha(nodos.get(5));
                break;
        }
    }


    /**
     * The X comes from the tail, the leftmost part, and the Y from the head, the topmost part. In
     * the default layout this is exactly the origin passed to calcularPosicionNodos.
     */
    public static Coordenada calcularPosicionOriginal(Esqueleto esqueleto){
        return new Coordenada(esqueleto.getNodos().get(2).getPosicion().getX(),esqueleto.getNodos().get(6).getPosicion().getY());
    }



    /**
     * The order matters. Nodes must exist before position, centre and size can be read from them,
     * and the child lists are built last over the final node objects. pos and init come from two
     * separate calls, so each gets its own Coordenada and moving one does not move the other.
     */
    public static void createEqueleto(int width, int height,List<Bitmap> my_esqueleto,Esqueleto esqueleto, List<NodoDibujoEntity> nodos ){
        esqueleto.orden_render_nodo=new int[9];
        DinoGrandeEsqueletoService.restablecerOrden(esqueleto.orden_render_nodo);
        esqueleto.nodos= DinoGrandeEsqueletoService.calcularEsqueleto(width, height,my_esqueleto ,esqueleto.isModificado,nodos );
        esqueleto.pos=DinoGrandeEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.init=DinoGrandeEsqueletoService.calcularPosicionOriginal(esqueleto);
        esqueleto.posCentro=DinoGrandeEsqueletoService.calcularCentroByNodo(esqueleto.nodos);
        esqueleto.tamanio=DinoGrandeEsqueletoService.calcularTamanioEsqueleto(esqueleto.nodos);
        disabledNodosDraw(esqueleto);
        getNodosPath(esqueleto.nodos);
        DinoGrandeEsqueletoService.createChildsNodo(esqueleto);
    }

    /**
     * Nodes 0 and 1 stay in the list so they can take part in hierarchy and render order, but they
     * are flagged as not drawable.
     */
    private static void disabledNodosDraw(Esqueleto esqueleto){
        esqueleto.nodos.get(1).is_enabled_to_draw=false;
        esqueleto.nodos.get(0).is_enabled_to_draw=false;
    }

    /**
     * Each node's end path is its own id, except hidden nodes 0 and 1, which take the ids of front
     * leg 7 and rear leg 8. This way each hidden node ends on its visible twin.
     */
    private static void getNodosPath(List<Nodo> nodos){
        nodos.get(6).end_path=String.valueOf(nodos.get(6).getId());
        nodos.get(4).end_path=String.valueOf(nodos.get(4).getId());
        nodos.get(0).end_path=String.valueOf(nodos.get(7).getId());
        nodos.get(1).end_path=String.valueOf(nodos.get(8).getId());
        nodos.get(7).end_path=String.valueOf(nodos.get(7).getId());
        nodos.get(8).end_path=String.valueOf(nodos.get(8).getId());
        nodos.get(3).end_path=String.valueOf(nodos.get(3).getId());
        nodos.get(2).end_path=String.valueOf(nodos.get(2).getId());
        nodos.get(5).end_path=String.valueOf(nodos.get(5).getId());
    }

    /**
     * Returns the centre of the body rectangle. The halves use integer division, so for a body at
     * (100,200) sized 161x40 the result is (180,220).
     */
    public  static Coordenada calcularCentroByNodo(List<Nodo> nodos){
        Nodo nodo=nodos.get(4);
        return new Coordenada(nodo.getPosicion().getX()+(nodo.getTamanio().getWidth()/2),nodo.getPosicion().getY()+(nodo.getTamanio().getHeigth()/2));
    }

    /**
     * All sizes derive from alto. For alto 1000: leg height 200, body width 400, head 240x120, leg
     * width 133 and neck-piece height 120. The resulting sizes are: head 240x120, body 400x200,
     * each leg 133x200, neck 120x400 (standing upright), tail 400x120, and mouth 156x60 (120 plus
     * 15% of 240).
     */
    public static List<Nodo> calcularPosicionNodosDefault(int alto,float posicionx,float posiciony) {
        // The node list must exist before sizes can be set; calcularPosicionNodos then reads those
        // sizes to place the nodes.
        List<Nodo> nodos=createNodos();
        int alto_pata = (int) (alto * 0.2);
        int ancho_cuerpo = (int) (alto * 0.4);
        int alto_cabeza =(int)(ancho_cuerpo*0.3);
        int ancho_cabeza=alto_cabeza*2;
        int ancho_pata = ancho_cuerpo/3;
        int alto_cuello=(int)(alto_pata*0.6);
        nodos.get(6).setTamanio(new Tamanio(ancho_cabeza,alto_cabeza));
        nodos.get(4).setTamanio(new Tamanio(ancho_cuerpo,alto_pata));
        nodos.get(0).setTamanio(new Tamanio(ancho_pata,alto_pata));
        nodos.get(1).setTamanio(new Tamanio(ancho_pata,alto_pata));
        nodos.get(7).setTamanio(new Tamanio(ancho_pata,alto_pata));
        nodos.get(8).setTamanio(new Tamanio(ancho_pata,alto_pata));
        nodos.get(3).setTamanio(new Tamanio(alto_cabeza,ancho_cuerpo));
        nodos.get(2).setTamanio(new Tamanio(ancho_cuerpo,alto_cuello));
        nodos.get(5).setTamanio(new Tamanio((ancho_cabeza/2)+((int)(ancho_cabeza*0.15)),(alto_cabeza/2)));
       DinoGrandeEsqueletoService.calcularPosicionNodos(nodos, posicionx, posiciony);
        return nodos;
    }

    /**
     * Places each part so it overlaps its neighbour by half of that neighbour's thickness. With
     * the alto 1000 sizes and origin (X,Y): head (620+X,Y), neck (620+X,60+Y), body (340+X,400+Y),
     * tail (X,400+Y), rear legs (340+X,534+Y), front legs (607+X,534+Y) and mouth (740+X,60+Y).
     * Paired legs share a position, so each hidden node starts exactly on its twin.
     */
    private static void calcularPosicionNodos(List<Nodo> nodos, float posicionx, float posiciony) {
        Tamanio t0=nodos.get(6).getTamanio();//cabeza
        Tamanio t1=nodos.get(4).getTamanio();//lomo
        Tamanio t2=nodos.get(3).getTamanio();//cuello
        Tamanio t3=nodos.get(2).getTamanio();//cola
        Tamanio t4=nodos.get(8).getTamanio();//pa_traser
        float yCabezaCuello=(t0.getHeigth()/2)+posiciony;
        // The neck's top sits halfway down the head, and the body's top sits half the neck's width
        // above the neck's bottom edge.
        float yCuelloLomo= t2.getHeigth()+yCabezaCuello-t2.getWidth()/2;
        float yLomoPataDelantera= t1.getHeigth()+yCuelloLomo-t4.getWidth()/2;
        float yLomoPataTrasera= t1.getHeigth()+yCuelloLomo-t4.getWidth()/2;
        // The body starts where the tail ends, less half the tail's thickness, so the two overlap
        // at the joint.
        float xColaLomo=t3.getWidth()+posicionx-t3.getHeigth()/2;
        float xCuelloLomo=t1.getWidth()+xColaLomo-t2.getWidth();
        // The front legs are right-aligned with the body's right edge: 340 + 400 - 133 = 607 in
        // the example.
        float xLomoPataDelantera=t1.getWidth()+xColaLomo-t4.getWidth();
        nodos.get(6).posicion= new Coordenada(xCuelloLomo,posiciony);//cabeza
        nodos.get(3).posicion= new Coordenada(xCuelloLomo,yCabezaCuello);//cuello
        nodos.get(4).posicion= new Coordenada(xColaLomo,yCuelloLomo);//lomo
        nodos.get(2).posicion= new Coordenada(posicionx,yCuelloLomo);//cola
        nodos.get(8).posicion= new Coordenada(xColaLomo,yLomoPataTrasera);//pata trasera
        nodos.get(1).posicion= new Coordenada(xColaLomo,yLomoPataTrasera);//pata trasera
        nodos.get(7).posicion= new Coordenada(xLomoPataDelantera,yLomoPataDelantera);//pata delantera
        nodos.get(0).posicion= new Coordenada(xLomoPataDelantera,yLomoPataDelantera);//pata delantera
        nodos.get(5).posicion= new Coordenada(xCuelloLomo+(t0.getWidth()/2),posiciony+(t0.getHeigth()/2));//boca
    }

    /**
     * Android Matrix.getValues needs an array of at least nine entries. The esqueleto argument is
     * not read.
     */
    public static void getValuesMatrix(Esqueleto esqueleto ,Nodo nodo, float[] values){
        nodo.matrix_original.getValues(values);
    }

    /**
     * Recomputes where node indice belongs for origin (x,y), using the sizes already in nodos.
     * Indices 0 and 7 share the front-leg formula, and 1 and 8 share the rear-leg one. Any other
     * index returns null, so callers must check the index or handle null.
     */
    public static Coordenada calcularPosicionNodo(float x, float y, List<Nodo> nodos, int indice) {
        switch (indice){
            case 0:
                return DinoGrandeEsqueletoService.calcularPosicionNodoPataDelantera(x,y,nodos);
            case 1:
                return DinoGrandeEsqueletoService.calcularPosicionNodoPataTrasera(x,y,nodos);
            case 2:
                return DinoGrandeEsqueletoService.calcularPosicionNodoCola(x,y,nodos);
            case 3:
                return DinoGrandeEsqueletoService.calcularPosicionNodoCuello(x,y,nodos);
            case 4:
                return DinoGrandeEsqueletoService.calcularPosicionNodoLomo(x,y,nodos);
            case 5:
                return DinoGrandeEsqueletoService.calcularPosicionNodoBoca(x,y,nodos);
            case 6:
                return DinoGrandeEsqueletoService.calcularPosicionNodoCabeza(x,y,nodos);
            case 7:
                return DinoGrandeEsqueletoService.calcularPosicionNodoPataDelantera(x,y,nodos);
            case 8:
                return DinoGrandeEsqueletoService.calcularPosicionNodoPataTrasera(x,y,nodos);
        }
        return null;
    }
    /**
     * Builds the drawable nodes in index order 0 to 8. Each is added at its own index, so the list
     * indices match the node ids. Positions and sizes come from the default layout when
     * isModificado is false, or otherwise from the saved entities applied to fresh empty nodes.
     * Only the head receives a centre of gravity.
     */
    public static List<Nodo> calcularEsqueleto(float width, float height, List<Bitmap> bitmaps,boolean isModificado,List<NodoDibujoEntity> nodoDibujoEntities) {
        List<Nodo> nodos= new ArrayList<>();
        Coordenada posicion=calcularPosicionEsqueletoBySizePantalla(width,height);
        List<Nodo> nodosCalculados = null;
        if (!isModificado){
            // Only the screen height scales the default layout; width affects only the origin.
            nodosCalculados=calcularPosicionNodosDefault((int) height ,posicion.getX(),posicion.getY());
        }else{
            nodosCalculados= EsqueletoService.calcularPosicionNodosModificados(nodoDibujoEntities,createNodos());
        }

        Coordenada centroGravedad0 = NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosCalculados.get(0).getPosicion(), nodosCalculados.get(0).getTamanio());
        nodos.add(0,new Nodo(bitmaps,0,nodosCalculados.get(0).getPosicion(),nodosCalculados.get(0).getTamanio(),null,1,0f,0f,null,0f,0));//ps_delantera
        Coordenada centroGravedad1 = NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosCalculados.get(1).getPosicion(), nodosCalculados.get(1).getTamanio());
        nodos.add(1,new Nodo(bitmaps,1,nodosCalculados.get(1).getPosicion(),nodosCalculados.get(1).getTamanio(),null,1,0f,0f,null,0f,0));//ps_trazera
        nodos.add(2,new Nodo(bitmaps,2,nodosCalculados.get(2).getPosicion(),nodosCalculados.get(2).getTamanio(),null,4,0f,0f,null,0f,0));//cola
        Coordenada centroGravedad3 = NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosCalculados.get(3).getPosicion(), nodosCalculados.get(3).getTamanio());
        nodos.add(3,new Nodo(bitmaps,3,nodosCalculados.get(3).getPosicion(),nodosCalculados.get(3).getTamanio(),null,3,0f,0f,null,0f,0));//cuello
        // The body's relative centre is half a rear leg's width. Its joint is placed at the top
        // centre of rear leg 8, which is (406+X,534+Y) in the example layout.
        float centro_relativo_4= nodosCalculados.get(8).getTamanio().getWidth() /2;
        nodos.add(4,new Nodo(bitmaps,4,nodosCalculados.get(4).getPosicion(),nodosCalculados.get(4).getTamanio(),null,2,centro_relativo_4,0f,null,0f,0));//cuerpo
        // posicionArticulacion is changed in place, so the Nodo constructor must have created it.
        nodos.get(4).posicionArticulacion.setX(nodosCalculados.get(8).getPosicion().getX() +(nodosCalculados.get(8).getTamanio().getWidth() /2));
        nodos.get(4).posicionArticulacion.setY(nodosCalculados.get(8).getPosicion().getY());
        int ancho_nodo_5=nodosCalculados.get(5).getTamanio().getWidth();
        int ancho_cabeza=nodosCalculados.get(6).getTamanio().getWidth();
        Coordenada centroGravedad6 = NodoService.calculaCoordenadaGravedadNodoRotaArriba(nodosCalculados.get(6).getPosicion(), nodosCalculados.get(6).getTamanio());
        nodos.add(5,new Nodo(bitmaps,5,nodosCalculados.get(5).getPosicion(),nodosCalculados.get(5).getTamanio(),null,2,0f,0f,null,0f,0));//boca
        // The head hinges at the neck's horizontal centre (680+X in the example). Its Y is set by
        // calcularArticulacionEspeciales from the head's area rectangle.
        float centro_relativo_6=nodosCalculados.get(3).getTamanio().getWidth()/2;
        nodos.add(6,new Nodo(bitmaps,6,nodosCalculados.get(6).getPosicion(),nodosCalculados.get(6).getTamanio(),null,2,centro_relativo_6,0f,centroGravedad6,0f,0));//cabeza
        nodos.get(6).posicionArticulacion.setX(nodosCalculados.get(3).getPosicion().getX() +(nodosCalculados.get(3).getTamanio().getWidth() /2));
        nodos.add(7,new Nodo(bitmaps,7,nodosCalculados.get(7).getPosicion(),nodosCalculados.get(7).getTamanio(),null,1,0f,0f,null,0f,0));//pd
        nodos.add(8,new Nodo(bitmaps,8,nodosCalculados.get(8).getPosicion(),nodosCalculados.get(8).getTamanio(),null,1,0f,0f,null,0f,0));//pt
        return nodos;
    }


    /**
     * Sums the widths of tail, body, neck and head, and stacks neck, body and leg heights less the
     * two half-width overlaps. With the alto 1000 sizes this gives 400+400+120+240 = 1160 wide and
     * 400+200+200-66-60 = 674 high. Leg node 0's size stands in for every leg, which holds when
     * all legs share one size.
     */
    public static Tamanio calcularTamanioEsqueleto(List<Nodo> nodos) {
        int width=nodos.get(2).getTamanio().getWidth()+nodos.get(4).getTamanio().getWidth()+nodos.get(3).getTamanio().getWidth()+nodos.get(6).getTamanio().getWidth();
        int heigth=nodos.get(3).getTamanio().getHeigth()+nodos.get(4).getTamanio().getHeigth()+nodos.get(0).getTamanio().getHeigth()-(nodos.get(0).getTamanio().getWidth()/2)-(nodos.get(3).getTamanio().getWidth()/2);
        return new Tamanio(width,heigth);
    }


    /**
     * Each method below overwrites all nine slots with a permutation of 0 to 8, so the array needs
     * at least nine entries. This one places the neck at slot 6, after the mouth and head, and
     * moves the body forward to slot 2.
     */
    public static void upOrdenCuello(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 4;
        orden_render_nodo[3] = 2;
        orden_render_nodo[4] = 5;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 3;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
    }

    /**
     * Body to the last slot; all other nodes keep their relative order.
     */
    public static void upOrdenLomo(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 2;
        orden_render_nodo[3] = 3;
        orden_render_nodo[4] = 5;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 4;
    }

    /**
     * Swaps rear leg 8 with hidden rear leg 1, so 1 takes the last slot and 8 takes slot 1.
     */
    public static void upOrdenPataInferiorTrasera(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 8;
        orden_render_nodo[2] = 4;
        orden_render_nodo[3] = 2;
        orden_render_nodo[4] = 3;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 1;
    }

    /**
     * Swaps front leg 7 with hidden front leg 0, so 7 comes first and 0 sits at slot 7.
     */
    public static void upPataInferiorDelantera(int[] orden_render_nodo) {
        orden_render_nodo[0] = 7;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 4;
        orden_render_nodo[3] = 2;
        orden_render_nodo[4] = 3;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 0;
        orden_render_nodo[8] = 8;
    }

    /**
     * Identity order: slot i holds node i. createEqueleto uses it as the starting order, and cases
     * 6 to 8 of changeOrdenNodoRender use it too.
     */
    public static void restablecerOrden(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 2;
        orden_render_nodo[3] = 3;
        orden_render_nodo[4] = 4;
        orden_render_nodo[5] = 5;
        orden_render_nodo[6] = 6;
        orden_render_nodo[7] = 7;
        orden_render_nodo[8] = 8;
    }

    /**
     * Tail to the last slot; the other nodes shift one slot forward.
     */
    public static void upordenCola(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3;
        orden_render_nodo[3] = 4;
        orden_render_nodo[4] = 5;
        orden_render_nodo[5] = 6;
        orden_render_nodo[6] = 7;
        orden_render_nodo[7] = 8;
        orden_render_nodo[8] = 2;
    }

    /**
     * Mouth last and head just before it. The legs move ahead of the tail, which sits at slot 6.
     */
    public static void upOrdenBoca(int[] orden_render_nodo) {
        orden_render_nodo[0] = 0;
        orden_render_nodo[1] = 1;
        orden_render_nodo[2] = 3;
        orden_render_nodo[3] = 4;
        orden_render_nodo[4] = 7;
        orden_render_nodo[5] = 8;
        orden_render_nodo[6] = 2;
        orden_render_nodo[7] = 6;
        orden_render_nodo[8] = 5;
    }

    /**
     * Nine empty placeholders, so that later get(i) and set calls on indices 0 to 8 cannot go out
     * of bounds.
     */
    private static List<Nodo> createNodos() {
        List<Nodo> nodos=new ArrayList<>();
        nodos.add(0,new Nodo());
        nodos.add(1,new Nodo());
        nodos.add(2,new Nodo());
        nodos.add(3,new Nodo());
        nodos.add(4,new Nodo());
        nodos.add(5,new Nodo());
        nodos.add(6,new Nodo());
        nodos.add(7,new Nodo());
        nodos.add(8,new Nodo());
        return nodos;
    }

    /**
     * Centres a box 1.2 times the screen height wide and 0.9 times high. For a 1920x1000 screen
     * the box is 1200x900 and the origin is (360,50).
     */
    private static Coordenada calcularPosicionEsqueletoBySizePantalla(float width, float heigth) {
        int widthOriginal=(int)(heigth*1.2);
        int heigthOriginal=(int)(heigth*0.9);
        float x0=(width/2)-(widthOriginal/2);
        float y0=(heigth/2)-(heigthOriginal/2);
        return new Coordenada(x0,y0);
    }

    /**
     * The formulas below rebuild calcularPosicionNodos from the node sizes already in the list.
     * Here: tail width plus body width, less half the tail height and the neck width, which is
     * 400+400-60-120 = 620 in the example.
     */
    private static Coordenada calcularPosicionNodoCabeza(float posicionx, float posiciony, List<Nodo> nodos) {
        float x0=posicionx+nodos.get(2).getTamanio().getWidth()+nodos.get(4).getTamanio().getWidth()-(nodos.get(2).getTamanio().getHeigth()/2)-nodos.get(3).getTamanio().getWidth();
        float y0=posiciony;
        return new Coordenada(x0,y0);
    }


    /**
     * Same X as the head, shifted by half the head's size to the head's centre, (740+X,60+Y) in
     * the example.
     */
    private static Coordenada calcularPosicionNodoBoca(float posicionx, float posiciony, List<Nodo> nodos) {
        float x0=posicionx+nodos.get(2).getTamanio().getWidth()+nodos.get(4).getTamanio().getWidth()-(nodos.get(2).getTamanio().getHeigth()/2)-nodos.get(3).getTamanio().getWidth();
        float y0=posiciony;
        return new Coordenada(x0+(nodos.get(6).getTamanio().getWidth()/2),y0+(nodos.get(6).getTamanio().getHeigth()/2));
    }

    private static Coordenada calcularPosicionNodoCuello(float posicionx, float posiciony,  List<Nodo> nodos) {
        float x0=posicionx+nodos.get(2).getTamanio().getWidth()+nodos.get(4).getTamanio().getWidth()-(nodos.get(2).getTamanio().getHeigth()/2)-nodos.get(3).getTamanio().getWidth();
        float y0=posiciony+(nodos.get(6).getTamanio().getHeigth()/2);
        return new Coordenada(x0,y0);
    }

    /**
     * Y is half the head height plus the neck height less half the neck width: 60+400-60 = 400.
     */
    private static Coordenada calcularPosicionNodoLomo(float posicionx, float posiciony,  List<Nodo> nodos) {
        float x0=posicionx+nodos.get(2).getTamanio().getWidth()-(nodos.get(2).getTamanio().getHeigth()/2);
        float y0=posiciony+(nodos.get(6).getTamanio().getHeigth()/2)+nodos.get(3).getTamanio().getHeigth()-nodos.get(3).getTamanio().getWidth()/2;
        return new Coordenada(x0,y0);
    }

    private static Coordenada calcularPosicionNodoCola(float posicionx, float posiciony,  List<Nodo> nodos) {
        float x0=posicionx;
        float y0=posiciony+(nodos.get(6).getTamanio().getHeigth()/2)+nodos.get(3).getTamanio().getHeigth()-nodos.get(3).getTamanio().getWidth()/2;
        return new Coordenada(x0,y0);
    }

    /**
     * The leg offset uses node 1's width. That matches the default layout, where all legs share
     * one size, giving 534 in the example.
     */
    private static Coordenada calcularPosicionNodoPataTrasera(float posicionx, float posiciony,  List<Nodo> nodos) {
        float x0=posicionx+nodos.get(2).getTamanio().getWidth()-(nodos.get(2).getTamanio().getHeigth()/2);
        float y0=posiciony+(nodos.get(6).getTamanio().getHeigth()/2)+nodos.get(3).getTamanio().getHeigth()-nodos.get(3).getTamanio().getWidth()/2+nodos.get(4).getTamanio().getHeigth()-nodos.get(1).getTamanio().getWidth()/2;
        return new Coordenada(x0,y0);
    }

    private static Coordenada calcularPosicionNodoPataDelantera(float posicionx, float posiciony,  List<Nodo> nodos) {
        // Right-aligns the leg with the body using front leg 7's width, 607 in the example.
        float x0=posicionx+nodos.get(2).getTamanio().getWidth()+nodos.get(4).getTamanio().getWidth()-(nodos.get(2).getTamanio().getHeigth()/2)-nodos.get(7).getTamanio().getWidth();
        float y0=posiciony+(nodos.get(6).getTamanio().getHeigth()/2)+nodos.get(3).getTamanio().getHeigth()-nodos.get(3).getTamanio().getWidth()/2+nodos.get(4).getTamanio().getHeigth()-nodos.get(1).getTamanio().getWidth()/2;
        return new Coordenada(x0,y0);
    }

    /**
     * Builds the same tree over a saved state's nodes, but under the body it links only neck,
     * front legs 0 and 7, and tail 2. The rear legs get no parent here. Each call replaces
     * existing child lists rather than adding to them.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto esqueleto) {
        esqueleto.estados_nodos.get(3).nodos_hijos=new ArrayList<>();
        esqueleto.estados_nodos.get(3).nodos_hijos.add(esqueleto.estados_nodos.get(6));
        esqueleto.estados_nodos.get(4).nodos_hijos=new ArrayList<>();
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(3));
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(0));
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(7));
        esqueleto.estados_nodos.get(4).nodos_hijos.add(esqueleto.estados_nodos.get(2));
        esqueleto.estados_nodos.get(6).nodos_hijos=new ArrayList<>();
        esqueleto.estados_nodos.get(6).nodos_hijos.add(esqueleto.estados_nodos.get(5));
    }

    /**
     * Body 4 is the root, with neck, all four legs and tail as children. Neck holds head, and head
     * holds mouth. The child lists hold the same Nodo objects as esqueleto.nodos.
     */
    public static void createChildsNodo(Esqueleto esqueleto) {
        esqueleto.nodos.get(3).nodos_hijos=new ArrayList<>();
        esqueleto.nodos.get(3).nodos_hijos.add(esqueleto.nodos.get(6));
        esqueleto.nodos.get(4).nodos_hijos=new ArrayList<>();
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(3));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(0));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(7));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(2));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(1));
        esqueleto.nodos.get(4).nodos_hijos.add(esqueleto.nodos.get(8));
        esqueleto.nodos.get(6).nodos_hijos=new ArrayList<>();
        esqueleto.nodos.get(6).nodos_hijos.add(esqueleto.nodos.get(5));


        // nodoOverZone points each node at its parent in the tree above. This method never sets
        // one for the body.
        esqueleto.nodos.get(5).nodoOverZone=esqueleto.nodos.get(6);
        esqueleto.nodos.get(6).nodoOverZone=esqueleto.nodos.get(3);
        esqueleto.nodos.get(3).nodoOverZone=esqueleto.nodos.get(4);
        esqueleto.nodos.get(0).nodoOverZone=esqueleto.nodos.get(4);
        esqueleto.nodos.get(7).nodoOverZone=esqueleto.nodos.get(4);
        esqueleto.nodos.get(2).nodoOverZone=esqueleto.nodos.get(4);
        esqueleto.nodos.get(1).nodoOverZone=esqueleto.nodos.get(4);
        esqueleto.nodos.get(8).nodoOverZone=esqueleto.nodos.get(4);

    }

    /**
     * Lists the node indices root first (body, neck, head, mouth, then legs and tail), so each
     * parent comes before its children in the tree from createChildsNodo. A new array is returned
     * on each call, so callers may change it.
     */
    public static int[] ordenSubmatrix(){
        int[] puntos=new int[9];
        puntos[0]=4;
        puntos[1]=3;
        puntos[2]=6;
        puntos[3]=5;
        puntos[4]=0;
        puntos[5]=1;
        puntos[6]=7;
        puntos[7]=8;
        puntos[8]=2;

       return puntos;
    }

    /**
     * Returns true only for body and head, whose joint is set here. For any other node it returns
     * false and changes nothing. The body takes rear leg 8's current joint. The head takes the
     * neck's joint X and the vertical centre of its own area rectangle.
     */
    public static boolean calcularArticulacionEspeciales(Nodo nodo, List<Nodo> nodos) {
        if (nodo.getId()==4){
            nodo.posicionArticulacion.setCord(nodos.get(8).posicionArticulacion.getX(),nodos.get(8).posicionArticulacion.getY());
            return true;
        }
        if (nodo.getId()==6){
            nodo.posicionArticulacion.setCord(nodos.get(3).posicionArticulacion.getX(),nodo.areaRect.centerY());
            return true;
        }
        return false;
    }


    /**
     * Hidden legs 1 and 0 take the drawing of visible legs 8 and 7. A null drawing on the visible
     * leg leaves the hidden leg's drawing as it was.
     */
    public static void copyBitmapDibujo(Nodo nodo, List<Nodo> nodos) {
        if (nodo.getId()==1){
            if (nodos.get(8).getBitDibujo()!=null){
                nodo.setBitDibujo(nodos.get(8).getBitDibujo());
            }
        }
        if (nodo.getId()==0){
            if (nodos.get(7).getBitDibujo()!=null){
                nodo.setBitDibujo(nodos.get(7).getBitDibujo());
            }
        }
    }

    /**
     * Syncs each hidden leg with its visible twin, 1 with 8 and 0 with 7, via EsqueletoService.
     */
    public static void calcularCoordenadasNodosOcultos(List<Nodo> nodos) {
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(1),nodos.get(8));
        EsqueletoService.calcularCoordenadasNodosOcultos(nodos.get(0),nodos.get(7));
    }

}
