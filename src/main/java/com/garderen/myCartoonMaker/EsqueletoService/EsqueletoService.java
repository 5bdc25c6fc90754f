/*
 * Keeps the nodes of a skeleton-based figure in step with pinch and drag gestures, and builds the
 * bitmaps drawn for those nodes. Some methods edit an Esqueleto's Nodo objects directly: the same
 * scale or translation goes onto each node's matrices, paths and drawing units, and position, size
 * and articulation point are then derived again from the new geometry. Other methods edit the
 * animation frame chosen by menu.animation.nro_frame. They move that frame's background matrix and
 * the EstadoNodo matrices of each enabled EstadoEsqueleto, then ask IconService to place the icons
 * again. Work that depends on the kind of skeleton is routed by skeleton id to a matching service
 * class. The bitmap helpers size each image as node size divided by matrixFondo's MSCALE_X, so
 * images made by different calls line up at (0, 0).
 */
package com.garderen.myCartoonMaker.EsqueletoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.Entities.NodoDibujoEntity;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.UnidadDibujo;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; every method is static and works on the objects passed to it.
 */
public class EsqueletoService {


    /**
     * Metodo para volver la animación a la escala de los nodos originales, El truco es escalar los valores de la matrix
     * con la escala que se paso por parametro
     */
    public static void resizeOriginalAnimation(MenuDraw menu, float scaleOlD){

        /**
         * veo cual es mi matriz nuevamente, las voy a multiplicar por las propiedades
         */
        float[] valoresOriginales = new float[9];
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).getValues(valoresOriginales);

        //seteo la coordenada master aqui tambien para no perderme
        float x = (menu.screen_size_x - menu.tam_frame.getWidth())/2;
        float y = (menu.screen_size_y - menu.tam_frame.getHeigth())/2;
        // The frame is centred on the screen and that point is the pivot for the background
        // rescale: a 1080-wide screen and an 800-wide frame give x = (1080 - 800) / 2 = 140. The
        // point is stored in coordenada_fondo_default_init, so it stays available after this call.
        menu.coordenada_fondo_default_init.setCord(x,y);

        //escalo las mtrix originales para que vuelvan a su sacale original
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).postScale(scaleOlD, scaleOlD, menu.coordenada_fondo_default_init.getX(), menu.coordenada_fondo_default_init.getY());

        /**
         * veo cual es mi matriz nuevamente, las voy a multiplicar por las propiedades
         */
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).getValues(valoresOriginales);


        // With no node states for the frame, only the background is rescaled and the method stops
        // here.
        if (menu.animation.estados.get(menu.animation.nro_frame)==null || menu.animation.estados.get(menu.animation.nro_frame).isEmpty()) return;
        for (EstadoEsqueleto eend:menu.animation.estados.get(menu.animation.nro_frame)){
            // Disabled skeletons keep their current matrices.
            if (eend.isEnabled) {


                // Only root nodes (nodo_padre null) are scaled here, each about its own
                // posPrevResize point; their descendants are reached through
                // calcularRecizeBackHijo.
                for (EstadoNodo e : eend.estados_nodos) {

                    /**
                     * El nodo padre es el encargado de escalar a los hijos
                     */
                    if (e.nodo_padre==null){

                        /**
                         * Ahora van los calculos para reasignar la propotcion con el centro de recize previo
                         */
                        if (e.posPrevResize!=null){

                            // A root with no posPrevResize is skipped together with its whole
                            // subtree, because the recursive call sits inside this branch.
                            float xNew = e.posPrevResize.getX();
                            float yNew = e.posPrevResize.getY();

                            // Both matrices are scaled about the same point, so the drawing stays
                            // attached to its joint.
                            e.matrix_articulacion.postScale(scaleOlD, scaleOlD, xNew, yNew);
                            e.matrixDibujo.postScale(scaleOlD, scaleOlD, xNew,  yNew);

                            //recorro la lista de nodos hijos para calcular todo esto

                            if (e.nodos_hijos != null) calcularRecizeBackHijo(e, scaleOlD);
                        }
                    }
                }
            }

        }
    }

    /**
     * Metodo que en un esquema arborecente hace el efecto contrario de escalar todo lo que anteriormente se habia dado,
     * para poder "deshacer" lo anteriormente ya calculado
     * @param nodo_actual
     */
    private static void calcularRecizeBackHijo(EstadoNodo nodo_actual,float scaleOld){

        /**
         * veo cual es mi matriz nuevamente, las voy a multiplicar por las propiedades
         */
        float[] valoresOriginales = new float[9];
        // Walks the subtree depth first: each child's matrices are scaled, then its own children
        // are visited, so every descendant of the root is scaled exactly once.
        nodo_actual.matrix_articulacion.getValues(valoresOriginales);

        /**
         * Para cada hijo hago la asignación y luego la recursividad
         */

        if (nodo_actual.nodos_hijos!=null)
        for (EstadoNodo e : nodo_actual.nodos_hijos) {

            float[] valoresDibujo = new float[9];
            e.matrixDibujo.getValues(valoresDibujo);

            /**
             * escalo para hacer el recize calculado
             */
            e.matrix_articulacion.postScale(scaleOld, scaleOld);
            // postScale with no pivot scales about (0, 0), so the translation held in the matrix
            // is multiplied as well: a translation of (100, 40) with scaleOld 0.5 becomes (50,
            // 20).
            e.matrixDibujo.postScale(scaleOld, scaleOld);

            /**
             * Llamdo recursivo
             */
            calcularRecizeBackHijo(e, scaleOld);
        }


    }

    /**
     * Esquema general que responde al pinch para escalar, abrir y cerrar los nodos
     * la escala del fondo queda entre 1 y 4 para no perder la referencia
     * de lo que señale el usuario
     * @param menu
     * @param scaleFactor
     * @param pivotX
     * @param pivotY
     */
    public static void resizeAnimation(MenuDraw menu, float scaleFactor, float pivotX, float pivotY) {

        /**
         * veo cual es mi matriz nuevamente, las voy a multiplicar por las propiedades
         */

        Matrix m = menu.animation.matrixFondosDefault.get(menu.animation.nro_frame);

        // With no background matrix for the frame there is nothing to scale against, so neither
        // the background nor the nodes change.
        if (m==null) return;
        float[] valoresOriginalesNodo = new float[9];
        m.getValues(valoresOriginalesNodo);

        // The limit is tested on the current MSCALE_X before scaling, so one step can overshoot
        // it: at 3.9 a factor of 1.1 is still applied and gives 4.29, and after that only factors
        // below 1 get through. The lower bound of 1 works the same way.
        if ((valoresOriginalesNodo[Matrix.MSCALE_X]>=4 && scaleFactor>1) || (valoresOriginalesNodo[Matrix.MSCALE_X]<=1 && scaleFactor<1)) return;

        // The background is scaled before the node check below, so a frame with no node states
        // still zooms its background.
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).postScale(scaleFactor, scaleFactor, pivotX, pivotY);

        /**
         * Veo todos los esqueletos
         */

        if (menu.animation.estados.get(menu.animation.nro_frame)==null || menu.animation.estados.get(menu.animation.nro_frame).isEmpty()) return;
        for (EstadoEsqueleto eend : menu.animation.estados.get(menu.animation.nro_frame)) {

            if (eend.isEnabled) {

                for (EstadoNodo e : eend.estados_nodos) {


                    // Unlike resizeOriginalAnimation, every node, root or child, is scaled about
                    // the same gesture pivot. This keeps the whole skeleton fixed relative to the
                    // background.
                    e.matrix_articulacion.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
                    e.matrixDibujo.postScale(scaleFactor, scaleFactor, pivotX, pivotY);

                }

                // The selection icon is computed from the matrices just updated, so this call has
                // to come after the node loop.
                IconService.setPosicionSelectedIconWithMatrixEstadoEsqueleto(menu, eend);


            }

        }

        // Edit icons are placed again only for the selected skeleton; background accessories
        // (is_accesorio_fondo) use their own placement routine.
        if (menu.estadoEsqueletoSelected !=null) {
            if (menu.estadoEsqueletoSelected.dibujo.is_accesorio_fondo){
                IconService.setPosicionIconFondoWithMatrixEstadoEsqueleto(menu, menu.estadoEsqueletoSelected);
            }else {
                IconService.setPosicionIconsWithMatrixEstadoEsqueleto(menu, menu.estadoEsqueletoSelected);
            }
        }

    }


    /**
     * Esquema general que responde al pinch para escalar, abrir y cerrar los nodos
     * la escala del nodo principal queda entre 0.5 y 5 para no perder la referencia
     * de lo que señale el usuario
     * @param esqueleto_animado
     * @param scaleFactor
     * @param pivotX
     * @param pivotY
     */
    public static void resizeEsqueleto(Esqueleto esqueleto_animado, float scaleFactor, float pivotX, float pivotY) {

        // m carries the same scale as a separate matrix and is used to transform the paths, while
        // the node matrices are post-scaled in place.
        Matrix m = new Matrix();
        // The 0.5 to 5 limit is read from the principal node's matrix, which
        // getMatrixNodoByNodoPadre picks by skeleton id.
        Matrix matrixNodoPrincipal = getMatrixNodoByNodoPadre(esqueleto_animado, NodoService.getNodoPrincipal(esqueleto_animado));

        float[] valoresOriginales = new float[9];
        matrixNodoPrincipal.getValues(valoresOriginales);

        // As in resizeAnimation, the limit is checked before scaling: an MSCALE_X of 4.8 with
        // factor 1.2 passes and gives 5.76.
        if ((valoresOriginales[Matrix.MSCALE_X]>=5 && scaleFactor>1) || (valoresOriginales[Matrix.MSCALE_X]<=.5 && scaleFactor<1)) return;


        m.setScale(scaleFactor, scaleFactor, pivotX, pivotY);

        // For ids 7, 6 and 1 the nodes are visited in the order returned by that service's
        // ordenaListaAlreves; other ids use esqueleto.nodos as it is.
        List<Nodo> listaNodos = checkOrdenEsqueleto(esqueleto_animado);

        // y voy recalculando Los hijos para ajustar su posición
        float[] valoresMatrixFondo = new float[9];

        // For each node, the matrices are scaled about the pivot, the area and articulation paths
        // are transformed with m, and areaRect is recomputed. Position, size and articulation
        // point are then derived from that new state.
        for (final Nodo nodo : listaNodos) {

            //aplico la matriz con la escala
            nodo.matrix_original.postScale(scaleFactor, scaleFactor, pivotX, pivotY);

            nodo.matrixFondo.postScale(scaleFactor, scaleFactor, pivotX, pivotY);

            nodo.matrixFondo.getValues(valoresMatrixFondo);

            nodo.transformPath(m, scaleFactor);
            nodo.transformPathArticulacion(m, scaleFactor);
            // computeBounds has to follow transformPath so that areaRect holds the scaled outline,
            // which the non-accessory branch below reads.
            nodo.areaPath.computeBounds(nodo.areaRect, true);
            nodo.matrixArticulacion.postScale(scaleFactor, scaleFactor, pivotX, pivotY);

            // Background accessories take position and size from matrixFondo. Other nodes take
            // them from areaRect: a rect (10, 20) to (110, 70) gives posicion (10, 20),
            // posicionFinal (110, 70), width 100 and height 50.
            if (nodo.is_accesorio_fondo) {
                nodo.matrixFondo.getValues(valoresMatrixFondo);
                NodoService.setPosicionTamanioByMatrix(nodo,valoresMatrixFondo);
            }else{
                nodo.posicion.setCord(nodo.areaRect.left, nodo.areaRect.top);
                nodo.posicionFinal.setCord(nodo.areaRect.right, nodo.areaRect.bottom);
                // The int cast truncates, so a height of 50.9 is stored as 50.
                nodo.getTamanio().setHeigth((int) Math.abs(nodo.areaRect.bottom - nodo.areaRect.top));
                nodo.getTamanio().setWidth((int) Math.abs(nodo.areaRect.right - nodo.areaRect.left));
            }

            // The array is refilled with the already scaled articulation matrix, and
            // posicionArticulacion is derived from those values.
            nodo.matrixArticulacion.getValues(valoresMatrixFondo);
            setCoordenadaArticulacionByMatrixRecf(nodo, valoresMatrixFondo);


            /*lo escalo respecto del pivot*/
            synchronized (nodo.getDibujos()) {
                // The drawing list is locked while its units are changed. Each path is transformed
                // by m and each stroke width is multiplied by scaleFactor, so lines thicken with
                // the node: a width of 4 at factor 1.5 becomes 6.
                for (UnidadDibujo unidadDibujo : nodo.getDibujos()) {
                    if (unidadDibujo.getTrazo() != null) {
                        unidadDibujo.getTrazo().getPath().transform(m);
                        unidadDibujo.getTrazo().getPaint().setStrokeWidth(unidadDibujo.getTrazo().getPaint().getStrokeWidth() * scaleFactor);
                    }
                    if (unidadDibujo.getRelleno() != null) {
                        // A fill path is transformed only when the fill has a paint.
                        if (unidadDibujo.getRelleno().getPaint() != null) {
                            unidadDibujo.getRelleno().getPath().transform(m);
                            unidadDibujo.getRelleno().getPaint().setStrokeWidth(unidadDibujo.getRelleno().getPaint().getStrokeWidth() * scaleFactor);
                        }
                    }

                    if (unidadDibujo.getRect() != null) {
                        unidadDibujo.getRect().getPath().transform(m);
                        unidadDibujo.getRect().getPaint().setStrokeWidth(unidadDibujo.getRect().getPaint().getStrokeWidth() * scaleFactor);
                    }

                }
            }

        }

    }

    /**
     * Routes by skeleton id to that skeleton's service class. Id -1 uses the node's own
     * matrix_original, and an id not listed returns null.
     */
    public static Matrix getMatrixNodoByNodoPadre(Esqueleto esqueleto, Nodo nodo){

        switch (esqueleto.getId()){

            case -1:
                return nodo.matrix_original;
            case 19:
                return HombreFrenteNewEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 1:
                return HombrePerfilEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 2:
                return HombreFrenteEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 3:
                return CuadrupedoEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 4:
                return UninodalEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 5:
                return PajaroEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 6:
                return AvestruzEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 7:
                return RexEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 8:
                return DinoGrandeEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 9:
                return PezEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 10:
                return BichoEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 11:
                return GusanoEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);
            case 12:
                return CaracolEsqueletoService.getMatrixNodoByNodoPadre(esqueleto,nodo);


        }
        return null;
    }

    public static void moveEsqueleto(Esqueleto esqueleto_action_tmp, float distanceX, float distanceY){


        // One translation is applied both to the paths, through m, and to each node matrix,
        // through postTranslate, so all node data moves by the same (distanceX, distanceY).
        Matrix m = new Matrix();
        m.setTranslate(distanceX, distanceY);
        // The skeleton's stored position moves with its nodes: pos (50, 80) with a drag of (5, -3)
        // becomes (55, 77).
        esqueleto_action_tmp.setPos(esqueleto_action_tmp.getPos().getX() + distanceX, esqueleto_action_tmp.getPos().getY() + distanceY);

        /**
         * Voy a obtener la lista ordenarda priorisando todos los padres
         */
        final List<Nodo> listaNodos = checkOrdenEsqueleto(esqueleto_action_tmp);

        float[] valoresOriginales = new float[9];
        for (final  Nodo nodo :listaNodos) {

            nodo.matrix_original.postTranslate(distanceX, distanceY);
            nodo.matrixFondo.postTranslate(distanceX, distanceY);
            nodo.matrixArticulacion.postTranslate(distanceX, distanceY);

            nodo.transformPath(m, -1);
            nodo.transformPathArticulacion(m, -1);
            // The bounds are recomputed after the paths move, so areaRect matches the shifted
            // outline before it is read below.
            nodo.areaPath.computeBounds(nodo.areaRect, true);

            // Accessories fill valoresOriginales from matrixFondo and other nodes fill it from
            // matrixArticulacion. In both cases that array is what
            // setCoordenadaArticulacionByMatrixRecf reads next.
            if (nodo.is_accesorio_fondo) {
                nodo.matrixFondo.getValues(valoresOriginales);
                NodoService.setPosicionTamanioByMatrix(nodo, valoresOriginales);
            }else{
                nodo.posicion.setCord(nodo.areaRect.left, nodo.areaRect.top);
                nodo.posicionFinal.setCord(nodo.areaRect.right, nodo.areaRect.bottom);
                nodo.matrixArticulacion.getValues(valoresOriginales);
            }
            setCoordenadaArticulacionByMatrixRecf(nodo, valoresOriginales);

            synchronized (nodo.getDibujos()){
                for (UnidadDibujo unidadDibujo : nodo.getDibujos()) {
                    // Neither trazo nor relleno is null-checked here, so every drawing unit that
                    // reaches this loop must have both. Stroke widths are left unchanged because a
                    // translation does not change scale.
                    unidadDibujo.getTrazo().getPath().transform(m);
                    unidadDibujo.getRelleno().getPath().transform(m);
                }
            }

        }

    }

    /**
     * Sets posicionArticulacion from the translation in the given matrix values. The one exception
     * is tipo_articulacion 3, where the bounds of articulacionPath can supply the point instead.
     */
    public static void setCoordenadaArticulacionByMatrixRecf(Nodo nodo, float[] valoresOriginales){
        float x,y;
        //1.- veo si la articulacion sale del area del path
        if (nodo.tipo_articulacion==3){

            //2.- veo cual es articulacion
            RectF areaRecorte = new RectF();
            nodo.articulacionPath.computeBounds(areaRecorte, true);

            // If any bound is exactly 0, the path bounds are not used and the translation is taken
            // instead. computeBounds on an empty path gives all zeros, which this test also
            // catches.
            if (areaRecorte.top==0 || areaRecorte.bottom==0 || areaRecorte.left==0 || areaRecorte.right==0 ){
                x = valoresOriginales[Matrix.MTRANS_X];
                y = valoresOriginales[Matrix.MTRANS_Y];

            }else {
                //3.-  tomo el borde mas alejado de la traslacion de la matrix
                if (Math.abs(areaRecorte.top - valoresOriginales[Matrix.MTRANS_Y])> Math.abs(areaRecorte.bottom - valoresOriginales[Matrix.MTRANS_Y])){
                    // Each axis takes the bound farther from the translation: top 10, bottom 50
                    // and translation y 15 give |10 - 15| = 5 against |50 - 15| = 35, so y = 50. A
                    // tie picks bottom, and likewise right for x.
                    y = areaRecorte.top;
                }else{
                    y = areaRecorte.bottom;
                }

                if (Math.abs(areaRecorte.left - valoresOriginales[Matrix.MTRANS_X])> Math.abs(areaRecorte.right - valoresOriginales[Matrix.MTRANS_X])){
                    x = areaRecorte.left;
                }else{
                    x = areaRecorte.right;
                }

            }
        }else{
            x = valoresOriginales[Matrix.MTRANS_X];
            y = valoresOriginales[Matrix.MTRANS_Y];
        }

        nodo.posicionArticulacion.setCord(x, y);
    }


    public static void moveEsqueletoAnimation(MenuDraw menu, float distanceX, float distanceY){

        // The background moves even when the frame has no node states.
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).postTranslate( distanceX, distanceY);

        // Stops when estados is absent, has no entry for this frame, or that entry is empty.
        if (menu.animation.estados==null || (menu.animation.estados!=null &&  menu.animation.estados.get(menu.animation.nro_frame)==null) || (menu.animation.estados!=null &&  menu.animation.estados.get(menu.animation.nro_frame).size()<=0)) return;

        for (EstadoEsqueleto eend : menu.animation.estados.get(menu.animation.nro_frame)) {
            if (eend.isEnabled) {
                // Only roots start the walk: translateNodosBackRecize puts each root at its
                // posPrevResize and places every descendant from its parent, so children are not
                // translated one by one here.
                for (EstadoNodo e : eend.estados_nodos) { if (e.nodo_padre == null) translateNodosBackRecize(e, eend.isInverted);
                }
            }
        }

    }

    /**
     * Moves nodo_actual so that its articulation translation equals posPrevResize. For each child
     * it then computes a new posPrevResize on a circle of radius radio_nodo_padre around the
     * parent, and recurses to lay out the subtree from the root down.
     */
    public static void translateNodosBackRecize(EstadoNodo nodo_actual,boolean isInverted){

        /**
         * veo cual es mi matriz nuevamente, las voy a multiplicar por las propiedades
         */
        float[] valoresOriginales = new float[9];
        nodo_actual.matrix_articulacion.getValues(valoresOriginales);

        if (nodo_actual.posPrevResize!=null){
            // The offset is the target minus the current translation, applied to both matrices so
            // drawing and joint stay together: a translation of (120, 40) with posPrevResize (100,
            // 50) gives an offset of (-20, 10).
            nodo_actual.matrixDibujo.postTranslate(nodo_actual.posPrevResize.getX() - valoresOriginales[Matrix.MTRANS_X], nodo_actual.posPrevResize.getY() - valoresOriginales[Matrix.MTRANS_Y]);
            nodo_actual.matrix_articulacion.postTranslate(nodo_actual.posPrevResize.getX() - valoresOriginales[Matrix.MTRANS_X], nodo_actual.posPrevResize.getY() - valoresOriginales[Matrix.MTRANS_Y]);
        }

        //recorro la lista de nodos hijos para calcular todo esto
        if (nodo_actual.nodos_hijos!=null){

            float[] valoresOriginalesResize = new float[9];
            // The values are read again after the move, so children are placed around the parent's
            // new translation.
            nodo_actual.matrix_articulacion.getValues(valoresOriginalesResize);

            for (EstadoNodo e : nodo_actual.nodos_hijos) {

                /**
                 * Calculo la pendiente y fijo la posicion final de ajuste con la misma y el radio
                 */
                // The child's angle is the parent's rotation turned by grados_respecto_padre; an
                // inverted skeleton turns it the other way.
                double anguloFinal = Math.atan2(valoresOriginalesResize[Matrix.MSKEW_Y], valoresOriginalesResize[Matrix.MSCALE_X]) * (180/Math.PI)
                        + (isInverted ? - e.grados_respecto_padre : e.grados_respecto_padre);
                // Example: a parent with MSCALE_X 0 and MSKEW_Y 1 gives atan2 = 90 degrees, and
                // grados_respecto_padre 30 makes it 120 (60 when inverted). With radius 100 and
                // parent translation (200, 300), cos 120 = -0.5 and sin 120 ≈ 0.866, so the
                // child's target is (150, 386.6).
                float x  = (float) Math.cos(Math.toRadians(anguloFinal));
                float y = (float) Math.sin(Math.toRadians(anguloFinal));

                float xnew = valoresOriginalesResize[Matrix.MTRANS_X] + (x * e.radio_nodo_padre);
                float ynew = valoresOriginalesResize[Matrix.MTRANS_Y] + (y * e.radio_nodo_padre);

                // An existing posPrevResize is updated in place and a missing one is created, so
                // the recursive call always finds a target to move the child to.
                if (e.posPrevResize != null) e.posPrevResize.setCord(xnew, ynew);
                else e.posPrevResize = new Coordenada(xnew, ynew);

                translateNodosBackRecize(e,isInverted);
            }

        }
    }

    public static void moveAnimation(MenuDraw menu, float dx, float dy){


        // A pure shift by (dx, dy): the background moves, then both matrices of every node in each
        // enabled skeleton. No hierarchy walk is needed because a translation moves parent and
        // child alike.
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).postTranslate( dx, dy);

        if (menu.animation.estados==null || (menu.animation.estados!=null && menu.animation.estados.isEmpty() )) return;
        for (EstadoEsqueleto eend:menu.animation.estados.get(menu.animation.nro_frame)){
            if (eend.isEnabled) {


                for (EstadoNodo e : eend.estados_nodos) {

                    e.matrixDibujo.postTranslate(dx, dy);
                    e.matrix_articulacion.postTranslate(dx, dy);

                }

                // Selection icons are shifted by the same delta, rather than computed again from
                // matrices as in resizeAnimation.
                IconService.movePositionSelectedIcon(eend,dx,dy);

            }
        }

        // Edit icons move only while a skeleton is selected.
        if (menu.estadoEsqueletoSelected !=null) {
            IconService.movePositionIconsWithMatrix(menu, dx,dy);
        }

    }

    /**
     * metodo para calcular los valores de la matrix en un esqueleto
     * @param esqueleto
     * @param nodoPrincipal
     * @param valoresOriginales
     */
    public static void getValuesMatrix(Esqueleto esqueleto, Nodo nodoPrincipal, float[] valoresOriginales) {

        // Fills valoresOriginales with the nine matrix values for the principal node. Ids -1 and 4
        // copy matrix_original directly, the other listed ids hand off to their service, and an
        // unlisted id leaves the array as it was.
        switch (esqueleto.id){

            case -1:
                //No tengo esqueleto, por ende no tengo posicion edentificada
                nodoPrincipal.matrix_original.getValues(valoresOriginales);
                break;
            case 19:
                HombreFrenteNewEsqueletoService.getValuesMatrix(esqueleto,nodoPrincipal,valoresOriginales);
                break;
            case 1:
                HombrePerfilEsqueletoService.getValuesMatrix(esqueleto,nodoPrincipal,valoresOriginales);
                break;
            case 2:
                HombreFrenteEsqueletoService.getValuesMatrix(esqueleto,nodoPrincipal,valoresOriginales);
                break;
            case 3:
                CuadrupedoEsqueletoService.getValuesMatrix(esqueleto,nodoPrincipal,valoresOriginales);
                break;
            case 4:
                //No tengo esqueleto, por ende no tengo posicion edentificada
                nodoPrincipal.matrix_original.getValues(valoresOriginales);
                break;
            case 5:
                PajaroEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 6:
                AvestruzEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 7:
                RexEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 8:
                DinoGrandeEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 9:
                PezEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 10:
                BichoEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 11:
                GusanoEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;
            case 12:
                CaracolEsqueletoService.getValuesMatrix(esqueleto, nodoPrincipal, valoresOriginales);
                break;

        }

    }

    /**
     * Para cada nodo devuelve su coordenada posicion en el 0 0 y su tamaño por default
     * @param esqueletoId
     * @return
     */
    public static List<Nodo> calcularSizePosicionNodoRelativa(MenuDraw menu, int esqueletoId, float x, float y, int size, List<Bitmap> p_bit) {

        switch (esqueletoId){

            case -1: {
                List<Nodo> nodo1 = new ArrayList<>();
                Coordenada posicion_Nodo = new Coordenada(x, y);
                // Ids -1 and 4 build one square node at 80% of size, truncated to an int: size 125
                // gives 100 by 100.
                int percentOfWredth = (int) ((double) size * .8);
                Tamanio tamanio_nodo = new Tamanio(percentOfWredth, percentOfWredth);
                nodo1.add(0, new Nodo(p_bit, 0, posicion_Nodo, tamanio_nodo, null, 1, 0,0,null,0, 0));
                return nodo1;
            }
            case 19:
                // Ids 19, 1 and 2 return their service's list. The remaining listed ids call their
                // service and return null, as does any unlisted id.
                return HombreFrenteNewEsqueletoService.calcularPosicionNodosDefault(menu, size,x,y);
            case 1:
                return HombrePerfilEsqueletoService.calcularPosicionNodosDefault( size, x, y);
            case 2:
                return HombreFrenteEsqueletoService.calcularPosicionNodosDefault(size, x, y);
            case 3:
                CuadrupedoEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 4: {
                List<Nodo> nodo = new ArrayList<>();
                Coordenada posicion_Nodo = new Coordenada(x, y);
                int percentOfWredth = (int) ((double) size * .8);
                Tamanio tamanio_nodo = new Tamanio(percentOfWredth, percentOfWredth);
                nodo.add(0, new Nodo(p_bit, 0, posicion_Nodo, tamanio_nodo, null, 1, 0,0,null,0,0));
                return nodo;
            }
            case 5:
                PajaroEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 6:
                AvestruzEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 7:
                RexEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 8:
                DinoGrandeEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 9:
                PezEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 10:
                BichoEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 11:
                GusanoEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
            case 12:
                CaracolEsqueletoService.calcularPosicionNodosDefault( size, x, y);
                return null;
        }

        return null;
    }

    public static float calcularVariacion(float new_value, float old_value){

        // A plain difference that is positive when the value grew: 7 against 4 gives 3.
        return new_value - old_value;

    }

    /**
     * Draws one UnidadDibujo into a bitmap sized to its node in unscaled units, that is node size
     * divided by matrixFondo's MSCALE_X: a 200 by 120 node at scale 2 yields 100 by 60.
     */
    public static Bitmap createBitmapDibujo(UnidadDibujo unidad, float scale_nodo){


        float[] valoresOriginales = new float[9];
        Nodo nodo_actual = unidad.nodo;

        nodo_actual.matrixFondo.getValues(valoresOriginales);
        // A non-zero MSKEW_X makes the method return null before anything is drawn.
        if (valoresOriginales[Matrix.MSKEW_X] != 0) return null;

        Matrix matrixAux = new Matrix();
        float x;
        float y;

        //si esta rotado
        if (valoresOriginales[Matrix.MSKEW_X] != 0) {

            final float xDisp = (float) Math.toDegrees(valoresOriginales[Matrix.MSKEW_X]);
            x = nodo_actual.init.getX();
            y = nodo_actual.init.getY();

            /**
             * si tengo padre roto respecto de su articulacion
             */
            if (nodo_actual.getNodoPadre() != null){

                matrixAux.preRotate(xDisp, nodo_actual.getNodoPadre().posicionArticulacion.getX(), nodo_actual.getNodoPadre().posicionArticulacion.getY());

            }else{

                matrixAux.preRotate(xDisp, nodo_actual.posicionArticulacion.getX(), nodo_actual.posicionArticulacion.getY());
            }
        } else {

            // The node's translation becomes the bitmap origin; the postTranslate(-x, -y) below
            // moves the paths so that this point lands at (0, 0).
            x = valoresOriginales[Matrix.MTRANS_X];
            y = valoresOriginales[Matrix.MTRANS_Y];

        }

        // Scaling about (x, y) before the shift makes the drawing grow from the node's origin. A
        // scale of 1 skips this step.
        if (scale_nodo != 1) {
            matrixAux.preScale(scale_nodo, scale_nodo, x, y);
        }

        matrixAux.postTranslate(-x, -y);

        final Matrix translateMatrix = matrixAux;

        //me rijo para el bitmap segun el judador
        Drawable sprite_boton = new Drawable() {
            @Override
            public void draw(Canvas canvas) {

                canvas.drawColor(Color.TRANSPARENT);
                // Only units with estado 1 or 3 draw anything; any other unit gives a transparent
                // bitmap.
                if (unidad.estado == 1 || unidad.estado == 3) {

                    if (unidad.getRelleno() != null && unidad.getRelleno().getPaint() != null) {
                        // Path.transform changes the unit's own paths, so after drawing they stay
                        // in the bitmap's coordinates. Drawing order sets layering: fill, stroke,
                        // rect fill, rect, oval fill, then oval on top.
                        unidad.getRelleno().getPath().transform(translateMatrix);
                        canvas.drawPath(unidad.getRelleno().getPath(), unidad.getRelleno().getPaint());
                    }
                    if (unidad.getTrazo() != null) {
                        unidad.getTrazo().getPath().transform(translateMatrix);
                        // The stroke width is multiplied in place on the unit's paint, matching
                        // the scale applied to its path.
                        unidad.getTrazo().getPaint().setStrokeWidth(unidad.getTrazo().getPaint().getStrokeWidth() * scale_nodo);
                        canvas.drawPath(unidad.getTrazo().getPath(), unidad.getTrazo().getPaint());
                    }
                    if (unidad.getRect_relleno() != null) {
                        unidad.getRect_relleno().getPath().transform(translateMatrix);
                        canvas.drawPath(unidad.getRect_relleno().getPath(), unidad.getRect_relleno().getPaint());
                    }
                    if (unidad.getRect() != null) {
                        unidad.getRect().getPath().transform(translateMatrix);
                        canvas.drawPath(unidad.getRect().getPath(), unidad.getRect().getPaint());
                    }

                    if (unidad.getOval_relleno() != null) {
                        unidad.getOval_relleno().getPath().transform(translateMatrix);
                        canvas.drawPath(unidad.getOval_relleno().getPath(), unidad.getOval_relleno().getPaint());
                    }
                    if (unidad.getOval() != null) {
                        unidad.getOval().getPath().transform(translateMatrix);
                        canvas.drawPath(unidad.getOval().getPath(), unidad.getOval().getPaint());
                    }
                }
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return -1;
            }
        };

        float[] matrixvalores = new float[9];
        nodo_actual.matrixFondo.getValues(matrixvalores);

        int widht, heigth;
        widht = (int) (nodo_actual.getTamanio().getWidth() / matrixvalores[Matrix.MSCALE_X]);
        heigth = (int) (nodo_actual.getTamanio().getHeigth() / matrixvalores[Matrix.MSCALE_X]);
        // A width or height of zero or less returns null without drawing.
        if (widht<=0 || heigth <=0) {

            try {
                Bitmap.createBitmap(widht, heigth, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                String textoNodo = "nodo " + nodo_actual.getId()+" tam "+nodo_actual.getTamanio().getWidth()+","+nodo_actual.getTamanio().getHeigth()+" matrix "+ matrixvalores[Matrix.MSCALE_X];
                if (nodo_actual.accesorio != null) textoNodo = textoNodo + " accesorio " + nodo_actual.accesorio.id;
            }
            return null;
        }else{
            Bitmap b = Bitmap.createBitmap(widht, heigth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            // The drawable's bounds cover the whole bitmap and draw is called directly, so the
            // canvas origin is the node origin set up above.
            sprite_boton.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            sprite_boton.draw(canvas);
            return b;
        }

    }

    /**
     * Copies the width by heigth region starting at (left, top) of dibujo into a new bitmap by
     * drawing it shifted by (-left, -top): with left 30 and top 10, source pixel (30, 10) lands at
     * (0, 0). Any part outside dibujo stays transparent.
     */
    public static Bitmap cortarBitmapDibujo(Bitmap dibujo, int left , int top , int width , int heigth ){

        //me rijo para el bitmap segun el judador

        float[] matrixvalores = new float[9];

        final Matrix translateMatrix = new Matrix();
        translateMatrix.postTranslate(-left, -top);

        Drawable sprite_boton = new Drawable() {
            @Override
            public void draw(Canvas canvas) {

                canvas.drawColor(Color.TRANSPARENT);

                translateMatrix.getValues(matrixvalores);

                canvas.drawBitmap(dibujo, translateMatrix, null);
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return -1;
            }
        };


        Bitmap b = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        sprite_boton.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        sprite_boton.draw(canvas);
        return b;
    }


    /**
     * Draws bitDibujoNew over the node's current bitmap, or over transparency when there is none,
     * into a new bitmap. That new bitmap then replaces the node's reference.
     */
    public static void addBitmapDibujo(Bitmap bitDibujoNew, Nodo nodo_actual){

        Drawable sprite_boton = new Drawable() {
            @Override
            public void draw(Canvas canvas) {

                if (nodo_actual.getBitDibujo()==null)
                    canvas.drawColor(Color.TRANSPARENT);
                else
                    canvas.drawBitmap(nodo_actual.getBitDibujo(), 0,0, null);

                canvas.drawBitmap(bitDibujoNew, 0,0, null);
            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return -1;
            }
        };


        float[] matrixvalores = new float[9];
        nodo_actual.matrixFondo.getValues(matrixvalores);


        // Uses the same size rule as createBitmapDibujo, so both images line up at (0, 0);
        // anything larger is clipped at the right and bottom edges.
        Bitmap newDibujo = Bitmap.createBitmap(  (int) (nodo_actual.getTamanio().getWidth() / matrixvalores[Matrix.MSCALE_X]), (int) (nodo_actual.getTamanio().getHeigth() / matrixvalores[Matrix.MSCALE_X]), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newDibujo);

        sprite_boton.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        sprite_boton.draw(canvas);


        nodo_actual.setBitDibujo(newDibujo);


    }

    /**
     * Returns the nodes in processing order. Ids 7, 6 and 1 use the list from their service's
     * ordenaListaAlreves; any other id gets the skeleton's own list object, not a copy.
     */
    private static List<Nodo> checkOrdenEsqueleto(Esqueleto esqueleto_animale){

        List<Nodo> listaNodos;
        switch (esqueleto_animale.id){
            case 7:
                listaNodos = RexEsqueletoService.ordenaListaAlreves(esqueleto_animale.nodos);
                break;
            case 6:
                listaNodos = AvestruzEsqueletoService.ordenaListaAlreves(esqueleto_animale.nodos);
                break;
            case 1:
                listaNodos = HombrePerfilEsqueletoService.ordenaListaAlreves(esqueleto_animale.nodos);
                break;
            default:
                listaNodos = esqueleto_animale.nodos;
        }

        return listaNodos;
    }

    /**
     * Passes the selected skeleton's render order, the index of menu.nodo, the nodes, the context
     * and the unit bitmaps to that skeleton's service. Ids -1 and 4 do nothing, and id 10 passes
     * only the order and the index. If menu.nodo is not in the list, indexOf passes -1.
     */
    public static void changeOrdenNodoRender(MenuDraw menu, Context contextFinal) {
        switch (menu.esqueleto_selected.id){
            case -1:

                break;
            case 19:
                HombreFrenteNewEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 1:
                HombrePerfilEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 2:
                HombreFrenteEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 3:
                CuadrupedoEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 4:
                break;
            case 5:
                PajaroEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 6:
                AvestruzEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 7:
                RexEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 8:
                DinoGrandeEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 9:
                PezEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 10:
                BichoEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo));
                break;
            case 11:
                GusanoEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;
            case 12:
                CaracolEsqueletoService.changeOrdenNodoRender(menu.esqueleto_selected.orden_render_nodo, menu.esqueleto_selected.getNodos().indexOf(menu.nodo), menu.esqueleto_selected.nodos, contextFinal, menu.unidadBitmaps);
                break;

        }

    }

    /**
     * Gives nodoNuevoOculto the placement of nodoOcultizado and marks it is_oculto. Positions,
     * size, both matrices and the area path are copied by value, so later edits to one node do not
     * move the other.
     */
    public static void calcularCoordenadasNodosOcultos(Nodo nodoNuevoOculto, Nodo nodoOcultizado){

        float[] valoresMatriz = new float[9];

        nodoNuevoOculto.posicion.setCord(nodoOcultizado.posicion.getX(), nodoOcultizado.posicion.getY());
        nodoNuevoOculto.posicionFinal.setCord(nodoOcultizado.posicionFinal.getX(),nodoOcultizado.posicionFinal.getY());
        nodoNuevoOculto.posicionArticulacion.setCord(nodoOcultizado.posicionArticulacion.getX(),nodoOcultizado.posicionArticulacion.getY());

        nodoNuevoOculto.getTamanio().setWidth(nodoOcultizado.getTamanio().getWidth());
        nodoNuevoOculto.getTamanio().setHeigth(nodoOcultizado.getTamanio().getHeigth());

        // One array serves both matrices, because setValues copies its contents before the array
        // is refilled.
        nodoOcultizado.matrixFondo.getValues(valoresMatriz);
        nodoNuevoOculto.matrixFondo.setValues(valoresMatriz);


        nodoOcultizado.matrixArticulacion.getValues(valoresMatriz);
        nodoNuevoOculto.matrixArticulacion.setValues(valoresMatriz);

        // reset comes first so that addPath replaces the old outline instead of adding to it.
        nodoNuevoOculto.areaPath.reset();
        nodoNuevoOculto.areaPath.addPath(nodoOcultizado.areaPath);

        nodoNuevoOculto.is_oculto = true;

    }

    /**
     * Aplica a los nodos originales el tamaño y la posicion guardados en los nodos modificados,
     * salteando los que son accesorios
     */
    public static List<Nodo> calcularPosicionNodosModificados(List<NodoDibujoEntity> nodos_mod, List<Nodo> nodos_org) {

        // Each entry's nro_nodo indexes nodos_org directly, so it must be in range. Accessory
        // entries are skipped, a later entry for the same node overwrites an earlier one, and the
        // same list is returned changed in place.
        for (NodoDibujoEntity nd:nodos_mod){

            int nro_nodo = nd.getNro_nodo();

            if (nd.isIs_accesorio()) continue;

            nodos_org.get(nro_nodo).setTamanio(new Tamanio(nd.getSize_x(),nd.getSize_y()));
            nodos_org.get(nro_nodo).posicion = new Coordenada(nd.getPos_x(),nd.getPos_y());

        }

        return nodos_org;
    }


}
