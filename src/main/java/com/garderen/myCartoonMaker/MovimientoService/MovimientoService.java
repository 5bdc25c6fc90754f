/*
 * Helpers used around each movement step. They rotate a node and its children, copy a skeleton
 * state for a new frame or for a translucent preview, and pick the stage routine by skeleton type
 * code. They also keep a state's facing in line with the movement direction, and clear or set
 * per-frame selection and simulation flags. The rotation methods change matrices in place and
 * share the static matrixValues buffer.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import android.graphics.Matrix;
import android.graphics.Paint;

import com.garderen.myCartoonMaker.model.EstadoDibujoSelected;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.service.AnimationService;

import java.util.ArrayList;

public class MovimientoService {

    /**
     * Turns the node so its drawing reaches the angle rotate as read here, where grado_actual is
     * atan2(MSKEW_X, MSCALE_X) in whole degrees. With MSKEW_X 1 and MSCALE_X 0 the reading is 90,
     * so rotate 30 gives a turn of -60 when moving right and 60 when moving left.
     */
    public static void moveEstadoNodo(EstadoNodo en, long rotate, boolean direction_right) {
        en.matrixDibujo.getValues(matrixValues);
        long grado_actual = Math.round(Math.atan2(matrixValues[Matrix.MSKEW_X],matrixValues[Matrix.MSCALE_X]) * (180/Math.PI));
        float grados;
        if(direction_right) {
            grados = rotate - grado_actual;
        }
        else {
            grados = grado_actual - rotate;
        }
        // Both matrices turn about the same articulation point so the joint and the drawing stay
        // aligned before the descendants follow.
        en.matrix_articulacion.postRotate(grados, en.posicionArticulacion.getX(), en.posicionArticulacion.getY());
        en.matrixDibujo.postRotate(grados, en.posicionArticulacion.getX(), en.posicionArticulacion.getY());
        AnimationService.rotationNodosHijos(en, grados, en.posicionArticulacion);

        // Child positions are recomputed only after the matrices have turned, since they come from
        // those matrices; a null or empty child list skips this.
        if (en.nodos_hijos != null && !en.nodos_hijos.isEmpty()) {
            for (EstadoNodo e : en.nodos_hijos) {
                e.recalcularPosicionesByMatrix(direction_right);
            }
        }

        // Render rotations are refreshed last, once every child position is final.
        AnimationService.recalcularRotationHijosRender(en);
    }

    /**
     * Same rotation sequence, but grados is a relative turn applied as given, whatever the current
     * angle.
     */
    public static void moveEstadoNodoVarGrados(EstadoNodo en, float grados, boolean direction_right) {
        en.matrixDibujo.getValues(matrixValues);

        en.matrix_articulacion.postRotate(grados, en.posicionArticulacion.getX(), en.posicionArticulacion.getY());
        en.matrixDibujo.postRotate(grados, en.posicionArticulacion.getX(), en.posicionArticulacion.getY());
        AnimationService.rotationNodosHijos(en, grados, en.posicionArticulacion);
        if (en.nodos_hijos != null && !en.nodos_hijos.isEmpty()) {
            for (EstadoNodo e : en.nodos_hijos) {
                e.recalcularPosicionesByMatrix(direction_right);
            }
        }

        AnimationService.recalcularRotationHijosRender(en);
    }

    /**
     * Builds a state for a new frame from an existing one. Size, paint alpha, node states (through
     * the EstadoNodo copy constructor), the background node id and the accessory group carry over,
     * while the same dibujo and grupo references are passed in.
     */
    public static EstadoEsqueleto createEstadoEsqueleto(EstadoEsqueleto es_actual) {
        EstadoEsqueleto es_aux = new EstadoEsqueleto(
                es_actual.pos.getX(),
                es_actual.pos.getY(),
                es_actual.posCentro.getX(),
                es_actual.posCentro.getY(),
                es_actual.resize_coeficiente_var,
                es_actual.tipo_esqueleto,
                new Tamanio(es_actual.tamanio.getWidth(), es_actual.tamanio.getHeigth()),
                es_actual.isEnabled,
                es_actual.dibujo,
                es_actual.isInverted,
                es_actual.grupo
        );
        // A separate Paint keeps later alpha changes on the copy off the source.
        es_aux.paint = new Paint();
        es_aux.paint.setAlpha(es_actual.paint.getAlpha());
        es_aux.estados_nodos = new ArrayList<EstadoNodo>();
        es_aux.id_nodo_fondo_original = es_actual.id_nodo_fondo_original;
        es_aux.grupo_accesorio = es_actual.grupo_accesorio;

        int i = 0;

        for (EstadoNodo en : es_actual.estados_nodos) {
            es_aux.estados_nodos.add(i, new EstadoNodo(en));
            i++;
        }
        // Runs only once the node list is complete, and on the copies rather than the source
        // nodes.
        AnimationService.createChildsNodoEstados(es_aux,false);
        return es_aux;
    }

    /**
     * Preview copy with the same fields as createEstadoEsqueleto, except that alpha is fixed at
     * 160 of 255 and the background node id and accessory group aren't set.
     */
    public static EstadoEsqueleto createEstadoEsqueletoSimulado(EstadoEsqueleto es) {
        EstadoEsqueleto es_aux = new EstadoEsqueleto(
                es.pos.getX(),
                es.pos.getY(),
                es.posCentro.getX(),
                es.posCentro.getY(),
                es.resize_coeficiente_var,
                es.tipo_esqueleto,
                new Tamanio(es.tamanio.getWidth(), es.tamanio.getHeigth()),
                es.isEnabled,
                es.dibujo,
                es.isInverted,
                es.grupo
        );
        es_aux.paint = new Paint();
        es_aux.paint.setAlpha(160);
        es_aux.estados_nodos = new ArrayList<EstadoNodo>();

        int i = 0;

        for (EstadoNodo en : es.estados_nodos) {
            es_aux.estados_nodos.add(i, new EstadoNodo(en));
            i++;
        }
        AnimationService.createChildsNodoEstados(es_aux,false);
        return es_aux;
    }

    /**
     * Dispatches on movimiento.tipo, the skeleton type code given to the Movimiento. Codes 3 and 8
     * share the quadruped stage routine, and a code not listed leaves the stage untouched.
     */
    public static void getEtapaMovimiento(Movimiento movimiento) {
        int tipo = movimiento.tipo;
        switch(tipo) {
            case 1:
                HombrePerfilMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 2:
                HombreFrenteMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 3:
                CuadrupedoMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 4:
                UninodalMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 5:
                PajaroMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 6:
                AvestruzMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 7:
                RexMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 8:
                CuadrupedoMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 19:
                HombreFrenteNewMovimientoService.getEtapaCaminar(movimiento);
                break;
            case 20:
                UninodalMovimientoService.getEtapaCaminar(movimiento);
                // sigue tambien con la etapa del tipo 21
            case 21:
                CuadrupedoSCMovimientoService.getEtapaCaminar(movimiento);
                break;
        }
    }

    /**
     * Clears the frame's selected-drawing record when it points at es's index in that frame;
     * nro_frame is an offset from menu.animation.nro_frame.
     */
    public static void checkIconPosition(MenuDraw menu, EstadoEsqueleto es, int nro_frame) {
        EstadoDibujoSelected estadoDibujo = menu.nro_dibujo_selected_by_frame.get(menu.animation.nro_frame + nro_frame);
        if(estadoDibujo != null && estadoDibujo.pos_estado_esqueleto_selected == menu.animation.estados.get(menu.animation.nro_frame + nro_frame).indexOf(es)) {
            menu.nro_dibujo_selected_by_frame.put(menu.animation.nro_frame + nro_frame,null);
        }
    }
    /**
     * Flips the state when isInverted equals the right-direction flag, so afterwards isInverted is
     * true exactly when moving left. The matrix is inverted before node positions are recomputed
     * from it, and the flag toggles last.
     */
    public static void fixEstadosEsqueletos(MenuDraw menu, EstadoEsqueleto es) {
        if( (menu.animation.movimiento.is_direction_right == false && es.isInverted == false) || (menu.animation.movimiento.is_direction_right == true && es.isInverted == true)) {
            AnimationService.calcularInvertirMatrix(es);
            AnimationService.calcularPosicionNodoMatrixByEsqueleto(es);
            es.isInverted = !es.isInverted;
        }
    }

    /**
     * Marks es simulated and stores pos_last once the position has moved more than distancia past
     * the stored one in the movement direction. Moving right from 100 with distancia 50, 160
     * qualifies and becomes the new mark, while 140 does not.
     */
    public static void activeEeSim(EstadoEsqueleto es, float distancia, Movimiento movimiento, int pos_last) {
        if(movimiento.is_direction_right == true) {
            if(movimiento.pos_last + distancia < pos_last) {
                es.isSimulated = true;
                movimiento.pos_last = pos_last;
            }
        }
        else {
            if(movimiento.pos_last - distancia > pos_last) {
                es.isSimulated = true;
                movimiento.pos_last = pos_last;
            }
        }
    }

    /**
     * Buffer for Matrix.getValues, separate from MovimientoManager's.
     */
    static float[] matrixValues = new float[9];
}
