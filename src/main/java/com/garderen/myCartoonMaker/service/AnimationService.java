/*
 * Edits and renders a frame-based skeleton animation stored in a MenuDraw and its Animation. Touch
 * handlers move, resize, rotate and mirror an EstadoEsqueleto by posting transforms onto the
 * drawing and articulation matrices of its EstadoNodo entries, and node positions are then
 * recomputed from those matrices. Each frame keeps a list of states in animation.estados and a
 * draw-order list in ordenEstadoEsqueletoByFrame whose entries are indices into that frame's list.
 * nextFrame, createEstadoEsqueleto and the addDibujos methods copy states between frames and keep
 * both lists in step. createStoryFromSave rebuilds this structure from a StoryEntity,
 * insertarHistoria stores it with a thumbnail from createBitmaByFrame, and managerAnimation
 * advances the menu transitions flagged on the MenuDraw.
 */
package com.garderen.myCartoonMaker.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.Toast;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.Entities.EstadoEsqueletoAgregadoentity;
import com.garderen.myCartoonMaker.Entities.EstadoEsqueletoEntity;
import com.garderen.myCartoonMaker.Entities.EstadoNodoEntity;
import com.garderen.myCartoonMaker.Entities.FondoDefaultEntity;
import com.garderen.myCartoonMaker.Entities.FrameEntity;
import com.garderen.myCartoonMaker.Entities.RecordDataEntity;
import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.EsqueletoService.AvestruzEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.BichoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CaracolEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CuadrupedoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CuadrupedoSinCuelloEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.DinoGrandeEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.FantasmaEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.GusanoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteNewEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombrePerfilEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.PajaroEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.PezEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.RexEsqueletoService;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.AnimationMenuService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.MovimientoService.ActionButtonService;
import com.garderen.myCartoonMaker.MovimientoService.CursorManager;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.dao.ManagerDao;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Carrusel;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoDibujoSelected;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueletoAgregado;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.ItemModel;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.TextCanvas;
import com.garderen.myCartoonMaker.model.UnidadDibujo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Has only static methods. Apart from sharedPaint, every value they read or change lives on the
 * MenuDraw, Animation and entity objects passed in, so callers must set menu.animation and the
 * selection fields consistently before calling.
 */
public class AnimationService {

    /**
     * Rotates the selected node toward the touch point while a rotation gesture is active. It
     * compares the articulation matrix's current angle with the angle of the line from the node's
     * articulation to (x, y). It posts the difference as a rotation about the articulation onto
     * both matrices, then passes the same angle and pivot to rotationNodosHijos so the rest of the
     * limb follows. Mirrored skeletons (isInverted) measure the vertical offset the other way
     * round and flip the sign of the difference.
     */
    public static void rotationNodo(MenuDraw menu, float x, float y) {
        if(menu.is_rotation_event && menu.nodo_selected != null && menu.estadoEsqueletoSelected != null) {
            int index_nodo_selected = menu.nodo_selected.getId();
            // The node id is used as a list index, so each EstadoNodo must sit in estados_nodos at
            // the position equal to its nodo id.
            EstadoNodo estadoNodo = menu.estadoEsqueletoSelected.estados_nodos.get(index_nodo_selected);


            float[] val = new float[9];
            estadoNodo.matrix_articulacion.getValues(val);

            float[] valFondo = new float[9];
            menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).getValues(valFondo);

            float grados = 0F;
            Coordenada centro = estadoNodo.posicionArticulacion;
            Coordenada posUltimaRotation = estadoNodo.posUltimaRotation;

            float pos_x_origin = estadoNodo.posicionArticulacion.getX();
            float pos_y_origin = estadoNodo.posicionArticulacion.getY();
            float pos_x_actual_nodo = x;
            float pos_y_actual_nodo = y;

            // Distance from the point where the last rotation was applied. posUltimaRotation is
            // updated only after a rotation, so the finger must travel more than 10 px on either
            // axis from that point before another step is taken, and smaller movements are
            // ignored.
            float dyInicialRotation = posUltimaRotation.getY() - y;
            float dxInicialRotation = posUltimaRotation.getX() - x;

            double grado_actual;
            // Current angle of the articulation matrix in whole degrees, from atan2 of MSKEW_X
            // over MSCALE_X; 57.29577951308232 converts radians to degrees. For a pure rotation by
            // θ this reads −θ, since MSKEW_X holds −sin θ and MSCALE_X holds cos θ.
            float matrix_grado_actual = (float) Math.round(Math.atan2(val[Matrix.MSKEW_X], val[Matrix.MSCALE_X]) * 57.29577951308232);

            if ( (Math.abs(dxInicialRotation) > 10 || Math.abs(dyInicialRotation) > 10) ) {
                float dy = (pos_x_actual_nodo - pos_x_origin);
                // dy holds the horizontal offset of the touch from the articulation. When it is
                // within 0.1 px no rotation is applied, so a touch straight above or below the
                // joint does nothing.
                if(Math.abs(dy) > 0.1) {
                    if (!menu.estadoEsqueletoSelected.isInverted) {
                        // atan covers only −90°..90°, so the quadrant tests below add or subtract
                        // 180° when the touch is above the joint. Example, joint (100,100), matrix
                        // angle 0: touch (150,150) gives atan(50/50) = 45°, no shift, grados = 0 −
                        // 45 = −45. Touch (150,50) gives atan(50/−50) = −45°, shifted to 135°, so
                        // grados = −135. A touch level with the joint divides by zero and atan
                        // returns ±90°.
                        grado_actual = Math.toDegrees(Math.atan(dy / (pos_y_actual_nodo - pos_y_origin)));
                        if ((pos_x_actual_nodo <= pos_x_origin) && pos_y_actual_nodo < pos_y_origin) {
                            grado_actual -= 180D;
                        } else if ((pos_x_actual_nodo >= pos_x_origin) && pos_y_actual_nodo < pos_y_origin) {
                            grado_actual += 180D;
                        }
                        grados = matrix_grado_actual - (float) grado_actual;
                    } else {
                        // Mirrored case: the vertical offset is taken as origin minus touch, and
                        // the 180° shifts apply when the touch is below the joint instead of above
                        // it.
                        grado_actual = Math.toDegrees(Math.atan(dy / (pos_y_origin - pos_y_actual_nodo)));
                        if ((pos_x_actual_nodo <= pos_x_origin) && pos_y_actual_nodo > pos_y_origin) {
                            grado_actual -= 180D;
                        } else if ((pos_x_actual_nodo >= pos_x_origin) && pos_y_actual_nodo > pos_y_origin) {
                            grado_actual += 180D;
                        }
                        // The difference is taken in the opposite order to the non-mirrored
                        // branch.
                        grados = (float) grado_actual - matrix_grado_actual;
                    }

                    // The same rotation about the same pivot goes onto both matrices, so the drawn
                    // bitmap and its articulation point stay aligned.
                    estadoNodo.matrix_articulacion.postRotate(grados, centro.getX(), centro.getY());
                    estadoNodo.matrixDibujo.postRotate(grados, centro.getX(), centro.getY());
                    // Recording the touch here resets the 10 px threshold, so the next step is
                    // measured from this point.
                    posUltimaRotation.setCord(x, y);
                    rotationNodosHijos(estadoNodo, grados, centro);
                }
            }
        }

    }
    /**
     * Applies the same rotation about the same pivot to every descendant, depth first, so a whole
     * limb turns rigidly around the selected joint. Recursion stops at nodes whose child list is
     * null or empty, so the hierarchy must be acyclic for the recursion to end.
     */
    public static void rotationNodosHijos(EstadoNodo nodo, float grados, Coordenada centro) {
        if(nodo.nodos_hijos != null && !nodo.nodos_hijos.isEmpty()) {
            for(EstadoNodo nodoHijo : nodo.nodos_hijos) {
                float[] val = new float[9];
                nodoHijo.matrix_articulacion.getValues(val);
                nodoHijo.matrix_articulacion.postRotate(grados, centro.getX(), centro.getY());
                nodoHijo.matrixDibujo.postRotate(grados, centro.getX(), centro.getY());

                rotationNodosHijos(nodoHijo, grados, centro);
            }
        }
    }

    /**
     * Refreshes the cached angle and quadrant of every descendant of the selected node. Requires
     * menu.estadoEsqueletoSelected to be non-null whenever nodo_selected is.
     */
    public static void recalcularRotacionHijosUp(MenuDraw menu) {
        if(menu.nodo_selected != null) {
            int index_nodo_selected = menu.nodo_selected.getId();
            EstadoNodo estadoNodo = menu.estadoEsqueletoSelected.estados_nodos.get(index_nodo_selected);
            recalcularRotationHijosRender(estadoNodo);
        }
    }

    /**
     * Stores in each descendant the slope angle of its articulation segment, from
     * posicionArticulacion to posicionFinalArticulacion, and a quadrant code 1..4 from where the
     * end lies relative to the start. It recurses through the whole subtree. Example: start
     * (100,100) and end (80,60) give slope −40/−20 = 2, atan returns 63.4°, and both coordinates
     * are smaller, so cuadrante = 1.
     */
    public static void recalcularRotationHijosRender(EstadoNodo nodo) {
        if(nodo.nodos_hijos != null && !nodo.nodos_hijos.isEmpty()) {
            for(EstadoNodo nodoHijo : nodo.nodos_hijos) {
                // atan of the slope gives only −90°..90°; the quadrant code carries the missing
                // half-turn. A vertical segment divides by zero and yields ±90°. An end equal to
                // its start gives 0/0, so the angle is NaN.
                float grado_actual = (float) Math.toDegrees(Math.atan((nodoHijo.posicionFinalArticulacion.getY() - nodoHijo.posicionArticulacion.getY()) / (nodoHijo.posicionFinalArticulacion.getX() - nodoHijo.posicionArticulacion.getX())));


                // Branches are tried in order, the first with strict bounds and the rest
                // inclusive, so boundary points go to the earliest match. An end straight above
                // the start (same x, smaller y) gets 2, and an end equal to the start also gets 2.
                // Together the four tests cover every non-NaN position.
                if(nodoHijo.posicionFinalArticulacion.getX() < nodoHijo.posicionArticulacion.getX()  && nodoHijo.posicionFinalArticulacion.getY() < nodoHijo.posicionArticulacion.getY() ) {
                    // 1er cuadrante
                    nodoHijo.cuadrante = 1;
                } else if(nodoHijo.posicionFinalArticulacion.getX() >= nodoHijo.posicionArticulacion.getX() && nodoHijo.posicionFinalArticulacion.getY() <= nodoHijo.posicionArticulacion.getY()) {
                    // 2do cuadrante
                    nodoHijo.cuadrante = 2;
                } else if(nodoHijo.posicionFinalArticulacion.getX() >= nodoHijo.posicionArticulacion.getX() && nodoHijo.posicionFinalArticulacion.getY() >= nodoHijo.posicionArticulacion.getY()) {
                    // 3er cuadrante
                    nodoHijo.cuadrante = 3;
                } else if(nodoHijo.posicionFinalArticulacion.getX() <= nodoHijo.posicionArticulacion.getX() && nodoHijo.posicionFinalArticulacion.getY() >= nodoHijo.posicionArticulacion.getY()) {
                    // 4to cuadrante
                    nodoHijo.cuadrante = 4;
                }

                nodoHijo.grados_rotation = grado_actual;
                recalcularRotationHijosRender(nodoHijo);

            }
        }
    }


    /**
     * Removes the selected drawing from the current frame by setting isEnabled to false instead of
     * deleting it from the list. The state keeps its index, so the positions in
     * ordenEstadoEsqueletoByFrame and those saved in EstadoDibujoSelected still point at the right
     * entries. Renderers and nextFrame skip disabled states.
     */
    public static void deleteSelectedDibujo(MenuDraw menu) {
        if(menu.estadoEsqueletoCambiarOrden != null && menu.estadoEsqueletoCambiarOrden.equals(menu.estadoEsqueletoSelected)) {
            menu.estadoEsqueletoCambiarOrden = null;
        }

        // The frame's saved icon state is dropped so getEstadoDibujoSelected will not restore a
        // selection of the removed drawing.
        menu.nro_dibujo_selected_by_frame.put(menu.animation.nro_frame, null);
        // The match uses equals; only the first equal state is disabled.
        for(EstadoEsqueleto estadoEsqueleto : menu.animation.estados.get(menu.animation.nro_frame)) {
            if(estadoEsqueleto.equals(menu.estadoEsqueletoSelected)){
                estadoEsqueleto.isEnabled = false;
                break;
            }
        }
        EstadoEsqueletoService.estadoEsqueletoSelectedDisabled(menu);
    }


    /**
     * Resizes the selected skeleton while the resize icon is dragged horizontally. Each step
     * scales by COEFICIENTE_RESIZE_MATRIX * dx + 1. With that constant at 0.005, a 40 px drag to
     * the right gives 1.2 and one to the left gives 0.8. Steps smaller than PIXEL_MINIMOS_RESIZE
     * are ignored, and the root node's current scale is kept within limits.
     */
    public static void calcularRecizeMatrix(MenuDraw menu, float x) {
        if(menu.is_resize_icon_touch) {
            if (Math.abs(x - menu.cord_x1) > menu.PIXEL_MINIMOS_RESIZE) {
                float dx = x - menu.cord_x1;
                float coeficiente = menu.COEFICIENTE_RESIZE_MATRIX * dx + 1;

                // The reference x moves before the limit check, so a drag refused by the limits is
                // used up rather than carried over to a later step.
                menu.cord_x1 = x;

                EstadoEsqueleto estadoEsqueleto = menu.estadoEsqueletoSelected;

                float[] val = new float[9];
                estadoEsqueleto.estados_nodos.get(0).matrixDibujo.getValues(val);
                float mScalex = val[Matrix.MSCALE_X];
                float mSkewY = val[Matrix.MSKEW_Y];
                // Scale magnitude of the root node's drawing matrix, independent of rotation. A
                // matrix scaled by 2 and rotated 90° has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
                float scale = (float) Math.sqrt((mScalex * mScalex) + (mSkewY * mSkewY));



                // Shrinking stops below 0.2. Growing stops above 1.5 for every type except
                // TIPO_ESQUELETO_UNI_NODAL, which may grow until 4. The check uses the scale
                // before this step, so one step can pass a limit.
                if(( 0.2 > scale && coeficiente < 1) || (1.5 < scale && coeficiente > 1 && menu.estadoEsqueletoSelected.tipo_esqueleto != Constantes.TIPO_ESQUELETO_UNI_NODAL)
                || (4 < scale && coeficiente > 1)) {
                    return;
                }

                // The icon moves dx to the right and dx upward, following the drag along a
                // diagonal.
                menu.resize_icon.pos.setCord(menu.resize_icon.pos.getX() + dx, menu.resize_icon.pos.getY() - dx);

                parametrizarImagen(menu, menu.estadoEsqueletoSelected, coeficiente);
            }
        }
    }

    /**
     * Prepares a newly chosen skeleton state for editing. It halves the state, shows the drawing
     * icons and centres the state on screen. It then recomputes node positions and parent radii
     * from the moved matrices, lays out the icons again around the final nodes, and checks
     * overlaps.
     */
    public static void showEstadoEsqueleto(MenuDraw menu) {

        parametrizarImagen(menu, menu.estadoEsqueletoSelected, 0.5F);
        IconService.showIconsDibujo(menu);

        IconService.calcularPosicionBotonesEsqueletoRespectoNodos(menu.estadoEsqueletoSelected, menu.screen_size_x, menu.screen_size_y, menu.selected_icon, menu.fondo_menu_izq.bitmap.getWidth());


        // mantener centrado
        float xTranslate = (menu.screen_size_x / 2 - menu.estadoEsqueletoSelected.tamanio.getWidth() / 2) - menu.estadoEsqueletoSelected.pos.getX();
        float yTranslate = (menu.screen_size_y / 2 - menu.estadoEsqueletoSelected.tamanio.getHeigth() / 2) - menu.estadoEsqueletoSelected.pos.getY();

        // calcularTranslateMatrixPresentacionEE acts only while is_move_icon_touch is true, so the
        // flag is raised for this one call and lowered right after. Example: a 1000 x 600 screen,
        // a 200 x 100 size and pos (50,50) give a shift of (350, 200).
        menu.is_move_icon_touch = true;
        calcularTranslateMatrixPresentacionEE(menu, xTranslate, yTranslate);

        menu.is_move_icon_touch = false;

        // Runs after the translation so the recomputed node positions include it.
        // createPadreNodoEstadoSoloRadio then measures radii from each parent's
        // posicionArticulacion.
        calcularPosicionNodoMatrixByEsqueleto(menu.estadoEsqueletoSelected);

        createPadreNodoEstadoSoloRadio(menu.estadoEsqueletoSelected);

        // Second layout pass. The first placed the move icon before centring, and the translation
        // shifted it by the same amount. This pass places all icons around the final node
        // positions.
        IconService.calcularPosicionBotonesEsqueletoRespectoNodos(menu.estadoEsqueletoSelected, menu.screen_size_x, menu.screen_size_y, menu.selected_icon, menu.fondo_menu_izq.bitmap.getWidth());

        AnimationMenuService.checkSuperposicionEvent(menu);

    }

    /**
     * Scales every node of a state by coeficiente and keeps a running product in
     * resize_coeficiente_var. Each node's tamanio is multiplied and truncated to int, so 101 * 0.5
     * gives 50. Both matrices are scaled about a pivot at the state's left x and its lower edge,
     * clamped to the screen height. Example: pos (50,300), height 200 and screen 600 give pivot
     * (50,500). With pos.y 450 the edge at 650 is past the screen, so the pivot is (50,600).
     */
    public static void parametrizarImagen(MenuDraw menu, EstadoEsqueleto estadoEsqueleto, float coeficiente) {

        estadoEsqueleto.resize_coeficiente_var = estadoEsqueleto.resize_coeficiente_var * coeficiente;

        for(EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {

            float newWidth = estadoNodo.tamanio.getWidth() * coeficiente;
            float newHeigth = estadoNodo.tamanio.getHeigth() * coeficiente;


            estadoNodo.tamanio.setWidth((int) newWidth);
            estadoNodo.tamanio.setHeigth((int) newHeigth);

            float y_pos;
            if(estadoEsqueleto.pos.getY() + estadoEsqueleto.tamanio.getHeigth() < menu.screen_size_y) {
                y_pos = estadoEsqueleto.pos.getY() + estadoEsqueleto.tamanio.getHeigth();
            } else {
                y_pos = menu.screen_size_y;
            }

            // The same factor and pivot go onto both matrices, so each bitmap stays aligned with
            // its articulation.
            estadoNodo.matrixDibujo.postScale(coeficiente, coeficiente, estadoEsqueleto.pos.getX(), y_pos);
            estadoNodo.matrix_articulacion.postScale(coeficiente, coeficiente, estadoEsqueleto.pos.getX(), y_pos);

        }
    }





    /**
     * Places the resize icon at the right edge of the first node's bitmap, one move-icon height
     * above that node, and records y as the start of a vertical drag. It reads esqueleto_selected,
     * not the per-frame state.
     */
    private static void resizeMatrix(MenuDraw menu, Nodo nodo, float y) {
        menu.resize_icon.pos.setCord(menu.esqueleto_selected.getNodos().get(0).getPosicion().getX() + menu.esqueleto_selected.getNodos().get(0).getBitDibujo().getWidth(),
                (menu.esqueleto_selected.getNodos().get(0).getPosicion().getY() - menu.move_icon.bitmap.getHeight()));
        menu.cord_y1 = y;
    }

    /**
     * Moves the selected state so the move icon's centre follows the finger. The delta is the
     * touch minus the icon centre and is applied to the state, then to the icon. Example: an icon
     * at (100,100) with a 40 px bitmap has centre (120,120), so a touch at (150,130) shifts
     * everything by (30,10). Bitmap sizes are ints, so /2 truncates for odd sizes.
     */
    public static void calcularTranslateMatrixInit(MenuDraw menu, float x, float y) {
        if (menu.is_move_icon_touch) {
            float dx = x - (menu.move_icon.pos.getX() + menu.move_icon.bitmap.getWidth() / 2);
            float dy = y - (menu.move_icon.pos.getY() + menu.move_icon.bitmap.getHeight() / 2);

            AnimationService.calcularTranslateMatrix(menu.estadoEsqueletoSelected, dx, dy);

            // modifica move
            menu.move_icon.pos.setCord(menu.move_icon.pos.getX() + dx, menu.move_icon.pos.getY() + dy);
        }
    }


    /**
     * Same as calcularTranslateMatrixInit but takes the delta directly, for moves not driven by a
     * touch, such as the centring in showEstadoEsqueleto. It also requires is_move_icon_touch to
     * be true.
     */
    public static void calcularTranslateMatrixPresentacionEE(MenuDraw menu, float dx, float dy) {
        if (menu.is_move_icon_touch) {

            AnimationService.calcularTranslateMatrix(menu.estadoEsqueletoSelected, dx, dy);

            // modifica move
            menu.move_icon.pos.setCord(menu.move_icon.pos.getX() + dx, menu.move_icon.pos.getY() + dy);
        }
    }

    /**
     * Drags the shape being edited, which is always the last UnidadDibujo of menu.nodo. The delta
     * from the move handle's centre to the touch is truncated to int and added to all five handles
     * and to the shape's bounds. tipoDraw 3 shifts the rect and its fill rect, and 4 shifts the
     * oval and its fill oval; for other values only the handles move. menu.nodo must have at least
     * one drawing, or get(-1) throws.
     */
    public static void calcularTranslateFiguraTrazo(MenuDraw menu, float x, float y) {


        int dx = (int)(x - (menu.colorSelectedIcon.move_icon.pos.getX() + menu.colorSelectedIcon.move_icon.bitmap.getWidth() / 2));
        int dy = (int)(y - (menu.colorSelectedIcon.move_icon.pos.getY() + menu.colorSelectedIcon.move_icon.bitmap.getHeight() / 2));
        UnidadDibujo unidadDibujo =  menu.nodo.getDibujos().get(menu.nodo.getDibujos().size() - 1);

        menu.colorSelectedIcon.move_icon.pos.setCord(menu.colorSelectedIcon.move_icon.pos.getX() + dx, menu.colorSelectedIcon.move_icon.pos.getY() + dy);

        menu.colorSelectedIcon.right_icon.pos.setCord(menu.colorSelectedIcon.right_icon.pos.getX() + dx, menu.colorSelectedIcon.right_icon.pos.getY() + dy);
        menu.colorSelectedIcon.left_icon.pos.setCord(menu.colorSelectedIcon.left_icon.pos.getX() + dx, menu.colorSelectedIcon.left_icon.pos.getY() + dy);
        menu.colorSelectedIcon.top_icon.pos.setCord(menu.colorSelectedIcon.top_icon.pos.getX() + dx, menu.colorSelectedIcon.top_icon.pos.getY() + dy);
        menu.colorSelectedIcon.bottom_icon.pos.setCord(menu.colorSelectedIcon.bottom_icon.pos.getX() + dx, menu.colorSelectedIcon.bottom_icon.pos.getY() + dy);

        if(menu.tipoDraw == 3) {
            unidadDibujo.getRect().rect.set(unidadDibujo.getRect().rect.left + dx, unidadDibujo.getRect().rect.top + dy,
                    unidadDibujo.getRect().rect.right + dx, unidadDibujo.getRect().rect.bottom + dy);

            if(unidadDibujo.getRect_relleno() != null) {
                unidadDibujo.getRect_relleno().rect.set(unidadDibujo.getRect_relleno().rect.left + dx, unidadDibujo.getRect_relleno().rect.top + dy,
                        unidadDibujo.getRect_relleno().rect.right + dx, unidadDibujo.getRect_relleno().rect.bottom + dy);
            }
        } else if(menu.tipoDraw == 4) {
            unidadDibujo.getOval().oval.set(unidadDibujo.getOval().oval.left + dx, unidadDibujo.getOval().oval.top + dy,
                    unidadDibujo.getOval().oval.right + dx, unidadDibujo.getOval().oval.bottom + dy);

            if(unidadDibujo.getOval_relleno() != null) {
                unidadDibujo.getOval_relleno().oval.set(unidadDibujo.getOval_relleno().oval.left + dx, unidadDibujo.getOval_relleno().oval.top + dy,
                        unidadDibujo.getOval_relleno().oval.right + dx, unidadDibujo.getOval_relleno().oval.bottom + dy);
            }
        }
    }

    /**
     * Drags only the left edge of the edited shape by the delta from the left handle's centre. It
     * then recentres the top and bottom handles horizontally on the shape's new centre x. Example:
     * rect left 100, right 300 and a 40 px top handle; dragging left by 20 gives centre 190 and
     * puts both handles at x 170.
     */
    public static void calcularTranslateFiguraLeft(MenuDraw menu, float x) {
        int dx = (int)(x - (menu.colorSelectedIcon.left_icon.pos.getX() + menu.colorSelectedIcon.left_icon.bitmap.getWidth() / 2));
        UnidadDibujo unidadDibujo =  menu.nodo.getDibujos().get(menu.nodo.getDibujos().size() - 1);

        menu.colorSelectedIcon.left_icon.pos.setX(menu.colorSelectedIcon.left_icon.pos.getX() + dx);

        if(menu.tipoDraw == 3) {
            unidadDibujo.getRect().rect.left = unidadDibujo.getRect().rect.left + dx;

            if(unidadDibujo.getRect_relleno() != null) {
                unidadDibujo.getRect_relleno().rect.left = unidadDibujo.getRect_relleno().rect.left + dx;
            }

            menu.colorSelectedIcon.top_icon.pos.setX(unidadDibujo.getRect().rect.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
            menu.colorSelectedIcon.bottom_icon.pos.setX(unidadDibujo.getRect().rect.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
        } else if(menu.tipoDraw == 4) {
            unidadDibujo.getOval().oval.left = unidadDibujo.getOval().oval.left + dx;

            if(unidadDibujo.getOval_relleno() != null) {
                unidadDibujo.getOval_relleno().oval.left = unidadDibujo.getOval_relleno().oval.left + dx;
            }

            menu.colorSelectedIcon.top_icon.pos.setX(unidadDibujo.getOval().oval.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
            menu.colorSelectedIcon.bottom_icon.pos.setX(unidadDibujo.getOval().oval.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);

        }
    }

    /**
     * Mirror of calcularTranslateFiguraLeft for the right edge. The delta is measured from the
     * right handle's position plus half of the left handle's width.
     */
    public static void calcularTranslateFiguraRight(MenuDraw menu, float x) {
        int dx = (int)(x - (menu.colorSelectedIcon.right_icon.pos.getX() + menu.colorSelectedIcon.left_icon.bitmap.getWidth() / 2));
        UnidadDibujo unidadDibujo =  menu.nodo.getDibujos().get(menu.nodo.getDibujos().size() - 1);

        menu.colorSelectedIcon.right_icon.pos.setX(menu.colorSelectedIcon.right_icon.pos.getX() + dx);

        if(menu.tipoDraw == 3) {
            unidadDibujo.getRect().rect.right = unidadDibujo.getRect().rect.right + dx;

            if(unidadDibujo.getRect_relleno() != null) {
                unidadDibujo.getRect_relleno().rect.right = unidadDibujo.getRect_relleno().rect.right + dx;
            }

            menu.colorSelectedIcon.top_icon.pos.setX(unidadDibujo.getRect().rect.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
            menu.colorSelectedIcon.bottom_icon.pos.setX(unidadDibujo.getRect().rect.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
        } else if(menu.tipoDraw == 4) {
            unidadDibujo.getOval().oval.right = unidadDibujo.getOval().oval.right + dx;

            if(unidadDibujo.getOval_relleno() != null) {
                unidadDibujo.getOval_relleno().oval.right = unidadDibujo.getOval_relleno().oval.right + dx;
            }
            menu.colorSelectedIcon.top_icon.pos.setX(unidadDibujo.getOval().oval.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
            menu.colorSelectedIcon.bottom_icon.pos.setX(unidadDibujo.getOval().oval.centerX() - menu.colorSelectedIcon.top_icon.bitmap.getWidth() / 2);
        }
    }

    /**
     * Commits a shape edit when the user touches anywhere outside the five handles while the move
     * handle is enabled. The shape's bounds, and any fill bounds, are turned into its path, with
     * rect corners rounded according to isRectRound. EventService.recizeOriginalUnidadDibujo then
     * runs on the shape. Disabling the move handle afterwards makes the commit happen once per
     * edit.
     */
    public static void convertBitmapFiguras(MenuDraw menu, float x,float y) {

        if(menu.colorSelectedIcon != null && menu.colorSelectedIcon.move_icon.isEnabled
            && !MenuService.detectedTouchItemByPosicion(menu.colorSelectedIcon.move_icon, x, y)
            && !MenuService.detectedTouchItemByPosicion(menu.colorSelectedIcon.left_icon, x, y)
            && !MenuService.detectedTouchItemByPosicion(menu.colorSelectedIcon.right_icon, x, y)
            && !MenuService.detectedTouchItemByPosicion(menu.colorSelectedIcon.top_icon, x, y)
            && !MenuService.detectedTouchItemByPosicion(menu.colorSelectedIcon.bottom_icon, x, y)) {


            UnidadDibujo unidadDibujo =  menu.nodo.getDibujos().get(menu.nodo.getDibujos().size() - 1);

            if(menu.tipoDraw == 3 && unidadDibujo.getRect() != null) {
                NodoService.convertRectToPath(unidadDibujo.getRect().getPath(), unidadDibujo.getRect().rect, menu.colorSelectedIcon.isRectRound);
                if(unidadDibujo.getRect_relleno() != null) {
                    NodoService.convertRectToPath(unidadDibujo.getRect_relleno().getPath(), unidadDibujo.getRect_relleno().rect, menu.colorSelectedIcon.isRectRound);
                }
            } else if(menu.tipoDraw == 4 && unidadDibujo.getOval() != null) {
                NodoService.convertOvalToPath(unidadDibujo.getOval().getPath(), unidadDibujo.getOval().oval);
                if(unidadDibujo.getOval_relleno() != null) {
                    NodoService.convertOvalToPath(unidadDibujo.getOval_relleno().getPath(), unidadDibujo.getOval_relleno().oval);
                }
            }

            EventService.recizeOriginalUnidadDibujo(menu, unidadDibujo);
            menu.colorSelectedIcon.move_icon.isEnabled = false;

        }
    }

    /**
     * Mirrors every node horizontally about the state's centre x by posting a (-1, 1) scale on
     * both matrices. The pivot y has no effect since y is not scaled. Example: centre x 200 maps a
     * point at x 250 to 150. A second call restores the original layout.
     */
    public static void calcularInvertirMatrix(EstadoEsqueleto estadoEsqueleto) {

        for(EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
            estadoNodo.matrixDibujo.postScale(-1, 1, estadoEsqueleto.posCentro.getX(), estadoNodo.pos.getY());
            estadoNodo.matrix_articulacion.postScale(-1, 1, estadoEsqueleto.posCentro.getX(), estadoNodo.pos.getY());
        }
    }

    /**
     * Node positions are recomputed by EstadoNodo.recalcularPosicionesByMatrix, passing the
     * state's mirror flag.
     */
    public static void calcularPosicionNodoMatrixByEsqueleto(EstadoNodo estadoNodo, boolean isInverted) {

        estadoNodo.recalcularPosicionesByMatrix(isInverted);
    }
    /**
     * Runs the per-node recomputation for every node with the state's isInverted flag.
     * showEstadoEsqueleto and addFondoToFrame call it after moving the matrices.
     */
    public static void calcularPosicionNodoMatrixByEsqueleto(EstadoEsqueleto estadoEsqueleto) {
        for(EstadoNodo nodo : estadoEsqueleto.estados_nodos) {
            calcularPosicionNodoMatrixByEsqueleto(nodo, estadoEsqueleto.isInverted);
        }
    }

    /**
     * Shifts a state by (dx, dy): its pos and posCentro, and the drawing and articulation matrices
     * of each node. Node-level coordinates are not changed here. showEstadoEsqueleto and
     * addFondoToFrame follow up with calcularPosicionNodoMatrixByEsqueleto.
     */
    public static void calcularTranslateMatrix(EstadoEsqueleto estadoEsqueleto, float dx, float dy) {

        estadoEsqueleto.pos.setCord(estadoEsqueleto.pos.getX() + dx, estadoEsqueleto.pos.getY() + dy);

        estadoEsqueleto.posCentro.setCord(estadoEsqueleto.posCentro.getX() + dx, estadoEsqueleto.posCentro.getY() + dy);

        for(EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
            estadoNodo.matrixDibujo.postTranslate(dx, dy);
            estadoNodo.matrix_articulacion.postTranslate(dx, dy);
        }
    }

    /**
     * Fills every frame after the current one with the registered drawing groups it lacks. For
     * frame i, each active EstadoEsqueletoAgregado whose frameDesde is at most i is checked. If no
     * state in frame i has its id_grupo, createEstadoEsqueleto copies into frame i the newest
     * state of that group found by searching back from the current frame. A group with no such
     * state is marked inactive and skipped from then on.
     */
    public static void addDibujosAllNextFrames(MenuDraw menu) {
        if(menu.id_dibujo_next_frames_add != null && !menu.id_dibujo_next_frames_add.isEmpty() && menu.animation.nro_frame+1 > 0) {
            for( int i = menu.animation.nro_frame+1; i < menu.animation.estados.size(); i++) {

                for (EstadoEsqueletoAgregado esqueletoAgregado : menu.id_dibujo_next_frames_add) {

                    if(esqueletoAgregado.isActive && esqueletoAgregado.frameDesde <= i) {
                        if(menu.animation.estados != null && menu.animation.estados.size() > i) {
                            // Se manda a crear desde el ultimo frame creado
                            boolean is_exists_grupo = false;
                            for (EstadoEsqueleto estadoEsqueleto : menu.animation.estados.get(i)) {
                                if (esqueletoAgregado.id_grupo.equals(estadoEsqueleto.grupo)) {
                                    is_exists_grupo = true;
                                    break;
                                }
                            }
                            if(!is_exists_grupo) {
                                boolean is_ready_frame = false;
                                // The search starts at the current frame, not at i − 1, so each
                                // later frame gets a copy of the same source. Example: on frame 2
                                // with the group last seen in frame 1, frames 3, 4 and 5 each
                                // receive a copy of frame 1's state.
                                for (int j = menu.animation.nro_frame; j >= 0; j--) {

                                    for (EstadoEsqueleto estadoEsqueleto : menu.animation.estados.get(j)) {
                                        if (esqueletoAgregado.id_grupo.equals(estadoEsqueleto.grupo)) {
                                            createEstadoEsqueleto(estadoEsqueleto, menu, i);
                                            is_ready_frame = true;
                                            break;
                                        }
                                    }
                                    if (is_ready_frame) {
                                        break;
                                    }
                                }
                                if (!is_ready_frame) {
                                    esqueletoAgregado.isActive = false;
                                }
                            }

                        } else {
                            //ya no hay mas frames creado, se termina todo
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as addDibujosAllNextFrames but only for the frame right after the current one. Once
     * that frame is out of range, the loop over registrations ends with break.
     */
    public static void addDibujosNextFrames(MenuDraw menu) {
        if(menu.id_dibujo_next_frames_add != null && !menu.id_dibujo_next_frames_add.isEmpty() && menu.animation.nro_frame+1 > 0) {
            for (EstadoEsqueletoAgregado esqueletoAgregado : menu.id_dibujo_next_frames_add) {
                if(esqueletoAgregado.isActive && esqueletoAgregado.frameDesde <= menu.animation.nro_frame+1) {
                    // A group is added only if it starts at or before the next frame and the next
                    // frame exists.
                    if(menu.animation.estados != null && menu.animation.estados.size() > menu.animation.nro_frame+1) {
                        // Se manda a crear desde el ultimo frame creado

                        boolean is_exists_grupo = false;
                        for(EstadoEsqueleto estadoEsqueleto : menu.animation.estados.get(menu.animation.nro_frame+1)) {
                            if (esqueletoAgregado.id_grupo.equals(estadoEsqueleto.grupo)) {
                                is_exists_grupo = true;
                                break;
                            }
                        }

                        if(!is_exists_grupo) {
                            boolean is_ready_frame = false;
                            for (int i = menu.animation.nro_frame; i >= 0; i--) {

                                for (EstadoEsqueleto estadoEsqueleto : menu.animation.estados.get(i)) {
                                    if (esqueletoAgregado.id_grupo.equals(estadoEsqueleto.grupo)) {
                                        createEstadoEsqueleto(estadoEsqueleto, menu, menu.animation.nro_frame + 1);
                                        is_ready_frame = true;
                                        break;
                                    }
                                }
                                if (is_ready_frame) {
                                    break;
                                }
                            }
                            if (!is_ready_frame) {
                                esqueletoAgregado.isActive = false;
                            }
                        }

                    } else {
                        //ya no hay mas frames creado, break a todos
                        break;
                    }
                }

            }
        }
    }

    /**
     * Appends a new state of menu.esqueleto_selected to frame nro_frame at the skeleton's init
     * position, with a random UUID as id_accesorio when none is given. One EstadoNodo is built per
     * skeleton node from its init and articulation positions, with a copied Tamanio. Child links
     * are created, the new index is added to the frame's draw order, and the new state becomes the
     * selection.
     */
    public static void addDibujoToFrame(MenuDraw menu, int nro_frame, String id_accesorio, Tamanio tamanio) {
        if(id_accesorio == null) {
            // id aleatorio
            id_accesorio = UUID.randomUUID().toString();
        }


        Coordenada coordenadaCentral = menu.esqueleto_selected.init;
        EstadoEsqueleto estadoEsqueleto = new EstadoEsqueleto(coordenadaCentral.getX(),
                coordenadaCentral.getY(),
                menu.esqueleto_selected.getPosCentro().getX(),
                menu.esqueleto_selected.getPosCentro().getY(),
                1F,
                menu.esqueleto_selected.id,
                tamanio,
                true,
                menu.esqueleto_selected,
                false,
                id_accesorio);


        if (menu.animation.estados.get(nro_frame) == null) {
            menu.animation.estados.put(nro_frame, new ArrayList<>());
        }
        // The size before adding is the new state's index. It is used both in the state list and
        // in the draw order.
        int posicionList = menu.animation.estados.get(nro_frame).size();

        menu.animation.estados.get(nro_frame).add(posicionList, estadoEsqueleto);

        if (menu.animation.estados.get(nro_frame).get(posicionList).estados_nodos == null) {
            menu.animation.estados.get(nro_frame).get(posicionList).estados_nodos = new ArrayList<>();
        }

        for (Nodo nodo : menu.esqueleto_selected.getNodos()) {

            int nodoPosicionList = menu.animation.estados.get(nro_frame).get(posicionList).estados_nodos.size();
            menu.animation.estados.get(nro_frame).get(posicionList).estados_nodos.add(nodoPosicionList,
                    new EstadoNodo(
                            nodo.init.getX(),
                            nodo.init.getY(),
                            nodo.getPosicionArticulacion().getX(),
                            nodo.getPosicionArticulacion().getY(),
                            new Tamanio(nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth()),
                            -1,
                            0,
                            nodo.tipo_articulacion,
                            nodo.margen_articulacion,
                            nodo.articulacion.getHeight(),
                            nodo.getId(), nodo));
        }
        // true makes createPadreNodoEstado also compute each child's radius and angle to its
        // parent from the fresh matrices.
        createChildsNodoEstados(menu.animation.estados.get(nro_frame).get(posicionList), true);
        // When the state is the frame's first (index 0), addOrdenEstadoEsqueleto starts a new
        // order list for the frame.
        addOrdenEstadoEsqueleto(menu.animation, nro_frame, posicionList);
        menu.estadoEsqueletoSelected = estadoEsqueleto;
    }

    /**
     * Adds a one-node background state for esqueletoSeleccionado to frame nro_frame. Only the
     * skeleton's first node gets an EstadoNodo. The state is appended to the frame list and its
     * index is inserted into the draw order at posicionList. When coordenadaRelativa is given, the
     * state is moved so its pos equals it.
     */
    public static void addFondoToFrame(Esqueleto esqueletoSeleccionado, MenuDraw menu, Animation animation,
                                       int nro_frame, Tamanio tamanio, int posicionList,
                                       Coordenada coordenadaRelativa) {
        // Es fondo
        if(!menu.selected_icon.isEnabled) {
            menu.selected_icon.isEnabled = true;
        }

        Coordenada coordenadaCentral = esqueletoSeleccionado.init;

        EstadoEsqueleto estadoEsqueleto = new EstadoEsqueleto(coordenadaCentral.getX(),
                coordenadaCentral.getY(),
                esqueletoSeleccionado.getPosCentro().getX(),
                esqueletoSeleccionado.getPosCentro().getY(),
                1F,
                esqueletoSeleccionado.id,
                tamanio,
                true,
                esqueletoSeleccionado,
                false, UUID.randomUUID().toString());

        estadoEsqueleto.id_nodo_fondo_original = -1;


        if (animation.estados.get(nro_frame) == null) {
            animation.estados.put(nro_frame, new ArrayList<>());
        }
        int posicionListaNueva = animation.estados.get(nro_frame).size();

        animation.estados.get(nro_frame).add(posicionListaNueva, estadoEsqueleto);

        if (animation.estados.get(nro_frame).get(posicionListaNueva).estados_nodos == null) {
            animation.estados.get(nro_frame).get(posicionListaNueva).estados_nodos = new ArrayList<>();
        }
        Nodo nodo = esqueletoSeleccionado.nodos.get(0);

        EstadoNodo estadoNodo = new EstadoNodo(
                nodo.getPosicion().getX(),
                nodo.posicion.getY(),
                nodo.getPosicionArticulacion().getX(),
                nodo.getPosicionArticulacion().getY(),
                new Tamanio(nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth()),
                -1,
                0,
                nodo.tipo_articulacion,
                nodo.margen_articulacion,
                nodo.articulacion.getHeight(),
                nodo.getId(), nodo);

        animation.estados.get(nro_frame).get(posicionListaNueva).estados_nodos.add(0, estadoNodo);

        // At position 0, the new node's drawing matrix is copied into the frame's default
        // background matrix, so matrixFondosDefault must already hold a matrix for nro_frame.
        if(posicionList == 0) {
            float[] val = new float[9];
            estadoNodo.matrixDibujo.getValues(val);
            animation.matrixFondosDefault.get(nro_frame).setValues(val);
        }

        if (animation.ordenEstadoEsqueletoByFrame.get(nro_frame) == null) {
            animation.ordenEstadoEsqueletoByFrame.put(nro_frame, new ArrayList<>());
        }
        // List.add with an index inserts and shifts later entries, so posicionList must be between
        // 0 and the current order size. Example: order [0,1] with posicionList 0 becomes [2,0,1],
        // so the new background is drawn first, behind the others.
        animation.ordenEstadoEsqueletoByFrame.get(nro_frame).add(posicionList, posicionListaNueva);


        // Example: pos (0,0) and coordenadaRelativa (30,40) shift the state by (30,40), and node
        // positions are then recomputed from the moved matrices.
        if(coordenadaRelativa != null) {
            float xTranslate = coordenadaRelativa.getX() - estadoEsqueleto.pos.getX();
            float yTranslate = coordenadaRelativa.getY() - estadoEsqueleto.pos.getY();
            AnimationService.calcularTranslateMatrix(estadoEsqueleto, xTranslate, yTranslate);
            calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
        }

    }

    /**
     * Loads the saved stories through ManagerDao and collects their ids. It builds the stories
     * carousel from them with list type 3, creating the carousel and item lists on first use.
     */
    public static void getHistoriasGuardadas(MenuDraw menu) {
        List<StoryEntity> storyEntityList = ManagerDao.getHistoria(menu);

        if(menu.carrusel_historias == null) {
            menu.carrusel_historias = new ArrayList<>();
        }
        if(menu.historias == null) {
            menu.historias = new ArrayList<>();
        }
        List<String> listIdStory = new ArrayList<>();
        for (StoryEntity story : storyEntityList) {
            listIdStory.add(story.getId());
        }

        MenuService.createListaImagen(menu,
                MenuService.createItemsCarrucelStories(menu, listIdStory),
                menu.carrusel_historias,
                menu.historias,
                3);
    }

    /**
     * Passes straight through to MenuService.createListaImagen for an already built item list.
     */
    public static void getDibujosGuardados(MenuDraw menu,
                                           List<ItemModel> list,
                                           int tipoLista,
                                           List<Carrusel> carruseles,
                                           List<ItemMenu> itemMenuList) {
        MenuService.createListaImagen(menu, list, carruseles, itemMenuList, tipoLista);
    }

    /**
     * Returns the stored story. When it is missing, it shows the story_ready_remove toast and
     * returns null, so callers must handle null.
     */
    public static StoryEntity getHistoriaGuardada(MenuDraw menu, String idStory) {

        StoryEntity storyEntity = ManagerDao.getHistoria(menu, idStory);
        if(storyEntity == null) {
            Toast.makeText(menu.context.getApplicationContext(), R.string.story_ready_remove, Toast.LENGTH_LONG).show();
            return null;
        }

        return storyEntity;
    }

    /**
     * Rebuilds menu.animation from a saved story. For each saved state it finds the drawn skeleton
     * by id_accesorio and recreates the EstadoEsqueleto and its EstadoNodo entries from the stored
     * matrix values. It appends the state to its frame and draw order and links children without
     * recomputing radii. It then restores each frame's saved selection, installs the animation,
     * selects frame 0's saved drawing, restores group registrations and audio records, and resets
     * the scroll ball.
     */
    public static void createStoryFromSave(MenuDraw menu, String idDB, StoryEntity storyEntity) {
        menu.esqueleto_selected = null;

        Animation animation = new Animation();
        AnimationPlusService.createMatrixFondoDefault(menu);
        // establezco la nueva
        animation.id_story = idDB;
        animation.nro_historia = storyEntity.getNro_historia();
        animation.nro_frames_total = storyEntity.getCant_frames_totales();
        List<EstadoEsqueletoEntity> estadoEsqueletoEntities = storyEntity.getEstadoEsqueletoEntities();
        // Saved background matrices replace the defaults only when the story has any, and they are
        // keyed by their position in the saved list.
        setFondoDefault(animation, storyEntity);

        for (EstadoEsqueletoEntity estadoEsqueletoEntity : estadoEsqueletoEntities) {
            int nro_frame = estadoEsqueletoEntity.getNro_frame();
            if (animation.estados.get(nro_frame) == null) {
                animation.estados.put(nro_frame, new ArrayList<>());
            }
            // dibujos agregados
            if(estadoEsqueletoEntity.getNro_estado_esqueleto() == -1) {
                continue;
            }
            Esqueleto esqueletoSeleccionado = null;
            // A saved state must name a skeleton present in menu.esqueletos_dibujados. Otherwise
            // esqueletoSeleccionado stays null and building the state below throws.
            for (Esqueleto esqueletoDB : menu.esqueletos_dibujados) {
                if (esqueletoDB.id_accesorio == estadoEsqueletoEntity.getId_accesorio()) {
                    esqueletoSeleccionado = esqueletoDB;
                    break;
                }
            }
            List<EstadoNodoEntity> estadoNodoEntities = estadoEsqueletoEntity.getNodoEntities();

            if (animation.ordenEstadoEsqueletoByFrame.get(estadoEsqueletoEntity.getNro_frame()) == null) {
                animation.ordenEstadoEsqueletoByFrame.put(estadoEsqueletoEntity.getNro_frame(), new ArrayList<>());
            }

            // The frame list's size before adding is the new state's index. Appending the same
            // index to the draw order makes loaded frames draw in saved order.
            int posicionBitmaps = 0;
            if(animation.estados.get(estadoEsqueletoEntity.getNro_frame()) != null) {
                posicionBitmaps = animation.estados.get(estadoEsqueletoEntity.getNro_frame()).size();
            }

            EstadoEsqueleto estadoEsqueleto1 = new EstadoEsqueleto(estadoEsqueletoEntity.getPos_x(), estadoEsqueletoEntity.getPos_y(),
                    estadoEsqueletoEntity.getResize_coef(), esqueletoSeleccionado.id, true, esqueletoSeleccionado, estadoEsqueletoEntity.getGrupo());


            animation.estados.get(estadoEsqueletoEntity.getNro_frame()).add(posicionBitmaps, estadoEsqueleto1);
            animation.ordenEstadoEsqueletoByFrame.get(estadoEsqueletoEntity.getNro_frame()).add(posicionBitmaps);

            estadoEsqueleto1.selected_pos = new Coordenada(estadoEsqueletoEntity.getSelected_pos_x(),estadoEsqueletoEntity.getSelected_pos_y());
            // The centre is the saved selection point plus half the selection icon's width on both
            // axes.
            estadoEsqueleto1.posCentro = new Coordenada(estadoEsqueletoEntity.getSelected_pos_x() + menu.selected_icon.bitmap.getWidth()/2, estadoEsqueletoEntity.getSelected_pos_y() + menu.selected_icon.bitmap.getWidth()/2);

            estadoEsqueleto1.tamanio = new Tamanio(estadoEsqueletoEntity.getTamanio_width(), estadoEsqueletoEntity.getTamanio_height());
            estadoEsqueleto1.paint = new Paint();
            estadoEsqueleto1.paint.setAlpha(estadoEsqueletoEntity.getPaint_alpha());
            estadoEsqueleto1.isInverted = estadoEsqueletoEntity.isInverted();
            estadoEsqueleto1.estados_nodos = new ArrayList<>();

            for(EstadoNodoEntity estadoNodoEntity : estadoNodoEntities) {
                Nodo nodoRelacion = null;
                // Each saved node is matched to the skeleton node with the same id, which must
                // exist.
                for(Nodo n : esqueletoSeleccionado.getNodos()) {
                    if(estadoNodoEntity.getId_nodo() == n.getId()) {
                        nodoRelacion = n;
                        break;
                    }
                }

                int nodoPosicionList = animation.estados.get(estadoEsqueletoEntity.getNro_frame()).get(posicionBitmaps).estados_nodos.size();

                // Turns the saved rotation and quadrant into a full angle according to the node's
                // articulation type.
                float matriz_gral_calculada_xy_completo = calcularGradosRotationByFrames(nodoRelacion.tipo_articulacion, estadoNodoEntity.getRotacion(), estadoNodoEntity.getCuadrante());

                // Indices follow Android's Matrix layout, so [2] and [5] are MTRANS_X and
                // MTRANS_Y; they become the node's position below.
                float[] valMatrixDibujo = new float[9];
                valMatrixDibujo[0] = estadoNodoEntity.getM0();
                valMatrixDibujo[1] = estadoNodoEntity.getM1();
                valMatrixDibujo[2] = estadoNodoEntity.getM2();
                valMatrixDibujo[3] = estadoNodoEntity.getM3();
                valMatrixDibujo[4] = estadoNodoEntity.getM4();
                valMatrixDibujo[5] = estadoNodoEntity.getM5();
                valMatrixDibujo[6] = estadoNodoEntity.getM6();
                valMatrixDibujo[7] = estadoNodoEntity.getM7();
                valMatrixDibujo[8] = estadoNodoEntity.getM8();

                float[] valArticulacion = new float[9];
                valArticulacion[0] = estadoNodoEntity.getMa0();
                valArticulacion[1] = estadoNodoEntity.getMa1();
                valArticulacion[2] = estadoNodoEntity.getMa2();
                valArticulacion[3] = estadoNodoEntity.getMa3();
                valArticulacion[4] = estadoNodoEntity.getMa4();
                valArticulacion[5] = estadoNodoEntity.getMa5();
                valArticulacion[6] = estadoNodoEntity.getMa6();
                valArticulacion[7] = estadoNodoEntity.getMa7();
                valArticulacion[8] = estadoNodoEntity.getMa8();

                // Size is the skeleton node's size times the saved resize coefficient, truncated
                // to int.
                EstadoNodo estadoNodo = new EstadoNodo(
                        valMatrixDibujo[2],
                        valMatrixDibujo[5],
                        estadoNodoEntity.getArticula_pos_x(),
                        estadoNodoEntity.getArticula_pos_y(),
                        estadoNodoEntity.getArticula_final_pos_x(),
                        estadoNodoEntity.getArticula_final_pos_y(),
                        new Tamanio((int)(nodoRelacion.getTamanio().getWidth() * estadoEsqueletoEntity.getResize_coef()), (int)(nodoRelacion.getTamanio().getHeigth() * estadoEsqueletoEntity.getResize_coef())),
                        estadoEsqueletoEntity.getResize_coef(),
                        matriz_gral_calculada_xy_completo,
                        nodoRelacion.tipo_articulacion,
                        nodoRelacion.margen_articulacion,
                        nodoRelacion.articulacion.getHeight(),
                        nodoRelacion.getId(),
                        estadoNodoEntity.getCuadrante(),
                        estadoEsqueletoEntity.getNro_frame(),
                        valMatrixDibujo,
                        valArticulacion,
                        estadoNodoEntity.getRadio_nodo_padre(),
                        estadoNodoEntity.getGrados_respecto_padre(),
                        nodoRelacion);

                if(nodoRelacion.is_accesorio) {
                    estadoNodo.estado_accesorio = estadoNodoEntity.getEstado_accesorio();
                }
                animation.estados.get(estadoEsqueletoEntity.getNro_frame()).get(posicionBitmaps).estados_nodos.add(nodoPosicionList, estadoNodo);

            }

            // false means createPadreNodoEstado only sets parent links, so the radius and angle to
            // the parent passed to the constructor above are kept.
            createChildsNodoEstados(animation.estados.get(estadoEsqueletoEntity.getNro_frame()).get(posicionBitmaps), false);

        }

        // Frames with -1 have no saved selection and get a null entry. The others get the saved
        // icon positions and state index, with no reorder target.
        for (FrameEntity frameEntity : storyEntity.getFrameEntities()) {

            if(frameEntity.getNro_estado_esqueleto_selected() != -1) {
                EstadoDibujoSelected estadoDibujoSelected =
                        new EstadoDibujoSelected(
                                frameEntity.getMove_cord_x(),
                                frameEntity.getMove_cord_y(),
                                frameEntity.getResize_cord_x(),
                                frameEntity.getResize_cord_y(),
                                frameEntity.getReorder_cord_x(),
                                frameEntity.getReorder_cord_y(),
                                frameEntity.getInvert_cord_x(),
                                frameEntity.getInvert_cord_y(),
                                frameEntity.getRemove_cord_x(),
                                frameEntity.getRemove_cord_y(),
                                frameEntity.getNro_estado_esqueleto_selected(),
                                null,
                                frameEntity.isIs_reorder_icon_show()
                        );
                menu.nro_dibujo_selected_by_frame.put(frameEntity.getNro_frame(), estadoDibujoSelected);
            } else {
                menu.nro_dibujo_selected_by_frame.put(frameEntity.getNro_frame(), null);
            }
        }

        // The animation is installed before getEstadoDibujoSelected, which reads menu.animation to
        // restore frame 0's selection.
        menu.animation = animation;
        getEstadoDibujoSelected(menu, 0);

        for(EstadoEsqueletoEntity estadoEsqueletoEntity : estadoEsqueletoEntities) {
            estadoEsqueletoEntity.getNro_estado_esqueleto();
        }

        // Group registrations are restored only when the story has some. Otherwise
        // menu.id_dibujo_next_frames_add keeps its previous value.
        if(storyEntity.getEstadoEsqueletoAgregadoentities() != null && !storyEntity.getEstadoEsqueletoAgregadoentities().isEmpty()) {
            menu.id_dibujo_next_frames_add = new ArrayList<>();

            for(EstadoEsqueletoAgregadoentity agregadoentity : storyEntity.getEstadoEsqueletoAgregadoentities()) {
                menu.id_dibujo_next_frames_add.add(new EstadoEsqueletoAgregado(agregadoentity.getFrameDesde(), agregadoentity.getId_accesorio(),agregadoentity.getId_grupo(), agregadoentity.isActive()));
            }
        }

        // Records are restored only when present, with the audio count message placed next to the
        // record button.
        if(storyEntity.getRecords() != null && !storyEntity.getRecords().isEmpty()) {
            menu.animation.recordData = new ArrayList<>();

            for(RecordDataEntity recordDataEntity : storyEntity.getRecords()) {
                menu.animation.recordData.add(new RecordData(recordDataEntity));
            }

            Coordenada coordenadaMsj = TextCanvas.getCoordenadaMsj(menu.btn_record);
            menu.animation.msj_nro_audio = TextCanvas.createText(menu.context.getString(R.string.txt_nro_audio), coordenadaMsj);
            RecordService.enabledNombreAudioDelete(menu);
        }

        // Frame 0 is set after everything is loaded, and the scroll ball is placed for it.
        menu.animation.nro_frame = 0;

        calcularPosicionIconScroll(menu);

        if(!menu.selected_icon.isEnabled) {
            menu.selected_icon.isEnabled = !menu.selected_icon.isEnabled;
        }
    }

    /**
     * Links the child node states of a skeleton state. It dispatches on tipo_esqueleto to the
     * service for that skeleton type, then sets each child's parent through createPadreNodoEstado.
     * Codes not listed get no child links from this switch. getCoeficienteCuadrante decides
     * whether the radius and angle to the parent are recomputed from the matrices.
     */
    public static void createChildsNodoEstados(EstadoEsqueleto estadoesqueleto, boolean getCoeficienteCuadrante) {
        switch (estadoesqueleto.tipo_esqueleto) {
            case 1:
                HombrePerfilEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 2:
                HombreFrenteEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 3:
                CuadrupedoEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 21:
                CuadrupedoSinCuelloEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 19:
                HombreFrenteNewEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 20:
                FantasmaEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 5:
                PajaroEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 6:
                AvestruzEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 7:
                RexEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 8:
                DinoGrandeEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 9:
                PezEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 10:
                BichoEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 11:
                GusanoEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
            case 12:
                CaracolEsqueletoService.createChildsNodoEstados(estadoesqueleto);
                break;
        }

        createPadreNodoEstado(estadoesqueleto, getCoeficienteCuadrante);
    }

    /**
     * Sets nodo_padre on every child. When calcularPesoGradosByMatrix is true, it also sets the
     * child's distance from the parent's articulation and its angle to the parent, taken from the
     * two articulation matrices.
     */
    public static void createPadreNodoEstado(EstadoEsqueleto estadoesqueleto, boolean calcularPesoGradosByMatrix) {
        float[] val = new float[9];
        float[] valPadre;

        // Only nodes with a child list are visited. The parent's articulation values are read once
        // per parent and shared by its children.
        for(EstadoNodo estadoNodo : estadoesqueleto.estados_nodos) {
            if(estadoNodo.nodos_hijos != null) {
                valPadre = new float[9];
                estadoNodo.matrix_articulacion.getValues(valPadre);

                for(EstadoNodo estadoNodoHijo : estadoNodo.nodos_hijos) {
                    estadoNodoHijo.nodo_padre = estadoNodo;

                    if(calcularPesoGradosByMatrix) {

                        // Example for the angle: a parent with no rotation and translation
                        // (100,100), and a child translation (100,150). atan2(50, 0) is 90°, minus
                        // the parent's 0°, which gives 90.
                        estadoNodoHijo.matrix_articulacion.getValues(val);

                        // Distance from the parent's articulation position to the child's
                        // articulation translation. Example: a parent at (100,100) and a child at
                        // (130,140) give a radius of 50.
                        estadoNodoHijo.radio_nodo_padre = (float)Math.sqrt(Math.pow(estadoNodo.posicionArticulacion.getX() - val[Matrix.MTRANS_X], 2) + Math.pow(estadoNodo.posicionArticulacion.getY() - val[Matrix.MTRANS_Y], 2));


                        // The child's direction from the parent's articulation, relative to the
                        // parent's rotation, in whole degrees.
                        estadoNodoHijo.grados_respecto_padre = Math.round(Math.toDegrees(
                                Math.atan2(val[Matrix.MTRANS_Y] - valPadre[Matrix.MTRANS_Y], val[Matrix.MTRANS_X] - valPadre[Matrix.MTRANS_X])
                                - Math.atan2(valPadre[Matrix.MSKEW_Y], valPadre[Matrix.MSCALE_X])));
                    }
                }
            }
        }
    }

    /**
     * Like createPadreNodoEstado with the matrix option, but sets only the parent link and radius,
     * leaving grados_respecto_padre as it was.
     */
    public static void createPadreNodoEstadoSoloRadio(EstadoEsqueleto estadoesqueleto) {
        float[] val = new float[9];

        for(EstadoNodo estadoNodo : estadoesqueleto.estados_nodos) {
            if(estadoNodo.nodos_hijos != null) {
                for(EstadoNodo estadoNodoHijo : estadoNodo.nodos_hijos) {
                    estadoNodoHijo.nodo_padre = estadoNodo;
                    estadoNodoHijo.matrix_articulacion.getValues(val);
                    estadoNodoHijo.radio_nodo_padre = (float)Math.sqrt(Math.pow(estadoNodo.posicionArticulacion.getX() - val[Matrix.MTRANS_X], 2) + Math.pow(estadoNodo.posicionArticulacion.getY() - val[Matrix.MTRANS_Y], 2));
                }
            }
        }
    }


    /**
     * Appends to frame nro_frame a copy of estadoEsqueletoRe. Position, centre, resize factor,
     * type, size, enabled flag, drawing, mirror flag and group are copied; Paint is new with the
     * same alpha; each node is copied through EstadoNodo's copy constructor. The frame must
     * already have a state list and an order list. If the source was the selection or the reorder
     * target, those fields now point to the copy.
     */
    public static void createEstadoEsqueleto(EstadoEsqueleto estadoEsqueletoRe, MenuDraw menu, int nro_frame) {


        int posicionListaNueva = menu.animation.estados.get(nro_frame).size();
        EstadoEsqueleto estadoEsqueleto = new EstadoEsqueleto(estadoEsqueletoRe.pos.getX(), estadoEsqueletoRe.pos.getY(),
                estadoEsqueletoRe.posCentro.getX(), estadoEsqueletoRe.posCentro.getY(),
                estadoEsqueletoRe.resize_coeficiente_var, estadoEsqueletoRe.tipo_esqueleto,
                new Tamanio(estadoEsqueletoRe.tamanio.getWidth(), estadoEsqueletoRe.tamanio.getHeigth()),
                estadoEsqueletoRe.isEnabled, estadoEsqueletoRe.dibujo, estadoEsqueletoRe.isInverted, estadoEsqueletoRe.grupo);

        menu.animation.estados.get(nro_frame).add(posicionListaNueva, estadoEsqueleto);
        estadoEsqueleto.paint = new Paint();
        estadoEsqueleto.paint.setAlpha(estadoEsqueletoRe.paint.getAlpha());
        estadoEsqueleto.estados_nodos = new ArrayList<>();

        if(menu.estadoEsqueletoSelected != null && menu.estadoEsqueletoSelected.equals(estadoEsqueletoRe)) {
            menu.estadoEsqueletoSelected = estadoEsqueleto;
        }

        if(menu.estadoEsqueletoCambiarOrden != null && menu.estadoEsqueletoCambiarOrden.equals(estadoEsqueletoRe)) {
            menu.estadoEsqueletoCambiarOrden = estadoEsqueleto;
        }

        menu.animation.ordenEstadoEsqueletoByFrame.get(nro_frame).add(posicionListaNueva);

        int ii = 0;
        for(EstadoNodo estadoNodoRelacion : estadoEsqueletoRe.estados_nodos) {
            estadoEsqueleto.estados_nodos.add(ii, new EstadoNodo(estadoNodoRelacion));
            ii++;
        }
        // false means only parent links are set, so radius and angle stay as the copied nodes hold
        // them.
        createChildsNodoEstados(menu.animation.estados.get(nro_frame).get(posicionListaNueva), false);
    }

    /**
     * Stores the icon positions and the selected state's index for the current frame, so returning
     * to the frame restores the selection. When nothing is selected, or the selection is a
     * background (is_accesorio_fondo), the frame's entry is set to null.
     */
    public static void saveEstadoIconoDibujo(MenuDraw menu) {

        if(menu.estadoEsqueletoSelected != null && !menu.estadoEsqueletoSelected.dibujo.is_accesorio_fondo) {

            // indexOf gives -1 if the selection is not in this frame, and getEstadoDibujoSelected
            // treats a negative index as no selection.
            int pos_estado_esqueleto_selected = menu.animation.estados.get(menu.animation.nro_frame).indexOf(menu.estadoEsqueletoSelected);
            EstadoDibujoSelected estadoDibujoSelected =
                    new EstadoDibujoSelected(menu.move_icon.pos.getX(), menu.move_icon.pos.getY(),
                            menu.resize_icon.pos.getX(), menu.resize_icon.pos.getY(),
                            menu.reorder_icon.pos.getX(), menu.reorder_icon.pos.getY(),
                            menu.inverse_icon.pos.getX(), menu.inverse_icon.pos.getY(),
                            menu.remove_icon.pos.getX(), menu.remove_icon.pos.getY(),
                            pos_estado_esqueleto_selected,
                            menu.estadoEsqueletoCambiarOrden,
                            menu.is_reorder_icon_show);
            menu.nro_dibujo_selected_by_frame.put(menu.animation.nro_frame, estadoDibujoSelected);

        } else {
            menu.nro_dibujo_selected_by_frame.put(menu.animation.nro_frame, null);
        }
    }

    /**
     * Prepares the frame after the current one without changing nro_frame, saving the current
     * frame's icon state first. If that frame does not exist yet, it is created: nro_frames_total
     * grows, a default background matrix and an empty draw order are set, and each enabled state
     * of the current frame is copied in draw order. If it already exists, its saved selection is
     * restored.
     */
    public static void nextFrame(MenuDraw menu) {

        boolean isExists = true;
        if(menu.animation.estados.get(menu.animation.nro_frame + 1) == null) {
            isExists = false;
            menu.animation.nro_frames_total++;
            menu.animation.estados.put(menu.animation.nro_frame+1, new ArrayList<>());
        }

        int baseFrame = menu.animation.nro_frame+1;
        saveEstadoIconoDibujo(menu);

        if(!isExists) {
            // - create and apply Default Matrix
            AnimationPlusService.setNewMatrixFondoDefault(menu, baseFrame);
            menu.animation.ordenEstadoEsqueletoByFrame.put(baseFrame, new ArrayList<>());
            if (!menu.animation.estados.isEmpty()) {

                if(menu.animation.ordenEstadoEsqueletoByFrame != null && menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame) != null) {
                    int posNuevaBitmaps = 0;
                    // Copies are packed: disabled states are skipped and the rest take indices 0,
                    // 1, … in draw order, so the new order list is 0..n−1. Example: current order
                    // [2,0,1] with state 0 disabled gives new states [s2, s1] and order [0, 1].
                    for (int i = 0; i < menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame).size(); i++) {
                        int posicionDibujo = menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame).get(i);


                        EstadoEsqueleto estadoEsqueletoReal = menu.animation.estados.get(menu.animation.nro_frame).get(posicionDibujo);

                        if(estadoEsqueletoReal.isEnabled) {

                            EstadoEsqueleto estadoEsqueleto = new EstadoEsqueleto(estadoEsqueletoReal.pos.getX(), estadoEsqueletoReal.pos.getY(),
                                    estadoEsqueletoReal.posCentro.getX(), estadoEsqueletoReal.posCentro.getY(),
                                    estadoEsqueletoReal.resize_coeficiente_var, estadoEsqueletoReal.tipo_esqueleto,
                                    new Tamanio(estadoEsqueletoReal.tamanio.getWidth(), estadoEsqueletoReal.tamanio.getHeigth()),
                                    estadoEsqueletoReal.isEnabled, estadoEsqueletoReal.dibujo, estadoEsqueletoReal.isInverted, estadoEsqueletoReal.grupo);

                            menu.animation.estados.get(baseFrame).add(posNuevaBitmaps, estadoEsqueleto);
                            estadoEsqueleto.paint = new Paint();
                            estadoEsqueleto.paint.setAlpha(estadoEsqueletoReal.paint.getAlpha());
                            estadoEsqueleto.estados_nodos = new ArrayList<>();

                            estadoEsqueleto.id_nodo_fondo_original = estadoEsqueletoReal.id_nodo_fondo_original;
                            estadoEsqueleto.grupo_accesorio = estadoEsqueletoReal.grupo_accesorio;

                            // Selection and reorder target follow the copy, so editing continues
                            // on the new frame's state.
                            if(menu.estadoEsqueletoSelected != null && menu.estadoEsqueletoSelected.equals(estadoEsqueletoReal)) {
                                menu.estadoEsqueletoSelected = estadoEsqueleto;
                            }
                            if(menu.estadoEsqueletoCambiarOrden != null && menu.estadoEsqueletoCambiarOrden.equals(estadoEsqueletoReal)) {
                                menu.estadoEsqueletoCambiarOrden = estadoEsqueleto;
                            }

                            menu.animation.ordenEstadoEsqueletoByFrame.get(baseFrame).add(posNuevaBitmaps);


                            int ii = 0;
                            for(EstadoNodo estadoNodoRelacion : estadoEsqueletoReal.estados_nodos) {
                                estadoEsqueleto.estados_nodos.add(ii, new EstadoNodo(estadoNodoRelacion));
                                ii++;
                            }

                            createChildsNodoEstados(menu.animation.estados.get(baseFrame).get(posNuevaBitmaps), false);

                            posNuevaBitmaps++;
                        }
                    }
                }
            }
        } else {
            getEstadoDibujoSelected(menu, baseFrame);
        }

    }


    /**
     * Restores the selection saved for frame baseFrame if its index is within the frame's list;
     * otherwise it clears the selection through EstadoEsqueletoService. Icon positions are copied
     * into new Coordenada objects, so moving the icons later does not change the saved
     * EstadoDibujoSelected. The action and record icons are derived from the invert, remove and
     * resize icons. Every icon is shown, except reorder, which uses the saved flag.
     */
    public static void getEstadoDibujoSelected(MenuDraw menu, int baseFrame) {

        EstadoDibujoSelected estadoDibujoSelected = menu.nro_dibujo_selected_by_frame.get(baseFrame);
        if(estadoDibujoSelected != null && menu.animation.estados.get(baseFrame).size() > estadoDibujoSelected.pos_estado_esqueleto_selected && estadoDibujoSelected.pos_estado_esqueleto_selected >= 0) {
            menu.estadoEsqueletoSelected = menu.animation.estados.get(baseFrame).get(estadoDibujoSelected.pos_estado_esqueleto_selected);
            menu.esqueleto_selected = menu.estadoEsqueletoSelected.dibujo;


            menu.move_icon.pos = new Coordenada(estadoDibujoSelected.cord_move.getX(), estadoDibujoSelected.cord_move.getY());
            menu.resize_icon.pos = new Coordenada(estadoDibujoSelected.cord_recize.getX(), estadoDibujoSelected.cord_recize.getY());
            menu.reorder_icon.pos = new Coordenada(estadoDibujoSelected.cord_reorder.getX(), estadoDibujoSelected.cord_reorder.getY());
            menu.inverse_icon.pos = new Coordenada(estadoDibujoSelected.cord_invert.getX(), estadoDibujoSelected.cord_invert.getY());
            menu.remove_icon.pos = new Coordenada(estadoDibujoSelected.cord_remove.getX(), estadoDibujoSelected.cord_remove.getY());

            menu.action_icon.pos = ActionButtonService.getCoordenadaRelativa(menu.inverse_icon.pos, menu.resize_icon.pos);
            menu.record_icon.pos = ActionButtonService.getCoordenadaRelativa(menu.remove_icon.pos, menu.resize_icon.pos);

            menu.is_reorder_icon_show = estadoDibujoSelected.is_reorder_icon_show;
            menu.is_resize_icon_show = true;
            menu.is_remove_icon_show = true;
            menu.is_action_icon_show = true;
            menu.is_record_icon_show = true;
            menu.is_invert_icon_show = true;
            menu.is_move_icon_show = true;

            if(estadoDibujoSelected.estado_esqueleto_cambia_orden != null) {
                menu.estadoEsqueletoCambiarOrden = estadoDibujoSelected.estado_esqueleto_cambia_orden;
            } else {
                menu.estadoEsqueletoCambiarOrden = null;
            }

        } else {
            EstadoEsqueletoService.estadoEsqueletoSelectedDisabled(menu);
        }
    }

    /**
     * Moves one frame back, saving the current frame's icons first and restoring the earlier
     * frame's selection. Does nothing on frame 0.
     */
    public static void prevFrame(MenuDraw menu) {
        if(menu.animation.nro_frame > 0) {
            saveEstadoIconoDibujo(menu);

            menu.animation.nro_frame--;
            getEstadoDibujoSelected(menu, menu.animation.nro_frame);

            // Level scroll frame
            AnimationService.calcularPosicionIconScroll(menu);
        }
    }

    /**
     * Renders frame nro_frame on black into a new wfinal × hfinal bitmap for a given sub-step
     * nro_submatrix. Each enabled state is drawn in draw order. Non-accessory nodes draw their
     * bitmap and then their accessory children; root accessories pick a sprite stepped through
     * AccesorioManager. Drawing posts a shift and scale onto each node's matrixDibujoBis in place,
     * so that matrix must be reset from matrixDibujo before every render or the transforms
     * accumulate.
     */
    public static Bitmap createBitmaByFrameConScale(MenuDraw menu, Animation animation, int nro_frame, int nro_submatrix, int wfinal, int hfinal) {
        float[] valMatrix = new float[9];
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).getValues(valMatrix);

        Drawable drawable =  new Drawable() {

            @Override
            public void draw(Canvas canvas) {

                if(sharedPaint == null) {
                    sharedPaint = new Paint();
                    sharedPaint.setAntiAlias(true);
                    sharedPaint.setColor(Color.BLACK);
                    sharedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                }

                canvas.drawColor(Color.BLACK);

                float wActual = menu.screen_size_x - (menu.fondo_menu_izq.bitmap.getWidth()*2);
                float hActual = menu.screen_size_y;

                float interwidth = (wActual - wfinal);
                float interHeigth = (hActual - hfinal);
                // dx and dy reduce to wfinal / wActual and hfinal / hActual. wActual is the screen
                // width minus twice the left menu's width. Example: a wActual of 1600 and a wfinal
                // of 800 give 0.5.
                float dx = 1 - (interwidth/wActual);
                float dy = 1 - (interHeigth/hActual);

                if (animation.estados.size() > 0 && animation.estados.get(nro_frame).size() > 0) {

                    // Iteration holds the lock on animation.estados, so other code synchronizing
                    // on that object cannot change frames during the render.
                    synchronized (animation.estados) {
                        for(int i = 0; i < menu.animation.ordenEstadoEsqueletoByFrame.get(nro_frame).size(); i++) {
                            int posicionDibujo = menu.animation.ordenEstadoEsqueletoByFrame.get(nro_frame).get(i);
                            // Error frame by accesorio

                            if(menu.animation.estados.get(nro_frame).size() <= posicionDibujo) {
                                // An order entry past the end of the frame list stops drawing for
                                // the rest of the frame, so any entries after it are skipped as
                                // well.
                                break;
                            }

                            EstadoEsqueleto estadoEsqueleto = menu.animation.estados.get(nro_frame).get(posicionDibujo);

                            if(estadoEsqueleto.isEnabled) {
                                // Dibujal cada nodo a traves de su matriz
                                int nodoId = 0;
                                for (EstadoNodo nodo : estadoEsqueleto.estados_nodos) {
                                    if(!nodo.nodo.is_accesorio) {
                                        // indexOf by equals gives the node's position, which
                                        // selects the skeleton node's bitmap at that position, so
                                        // node states and skeleton nodes must share their order.
                                        nodoId = estadoEsqueleto.estados_nodos.indexOf(nodo);
                                        Bitmap bit = estadoEsqueleto.dibujo.getNodos().get(nodoId).getBitDibujo();

                                        if(bit != null && nodo.matrixDibujoBis != null) {
                                            // Shifts left by the right menu's width, then scales
                                            // about the origin into the output size.
                                            nodo.matrixDibujoBis.postTranslate(-menu.fondo_menu_der.bitmap.getWidth(), 0);
                                            nodo.matrixDibujoBis.postScale(dx, dy);
                                            canvas.drawBitmap(bit, nodo.matrixDibujoBis, null);
                                        }

                                        if(nodo.nodos_hijos != null) {
                                            // Accessory children are drawn right after their
                                            // parent, so they appear on top of it.
                                            for (EstadoNodo nodoHijo : nodo.nodos_hijos) {
                                                if(nodoHijo.is_accesorio) {
                                                    AccesorioManager.changeTalkForVideo(menu, estadoEsqueleto, nro_frame, nro_submatrix, nodoHijo);
                                                    Bitmap bitAccesorio = nodoHijo.nodo.accesorio.sprite_animation.get(nodoHijo.estado_accesorio);

                                                    if(bitAccesorio != null && nodoHijo.matrixDibujoBis != null) {
                                                        nodoHijo.matrixDibujoBis.postTranslate(-menu.fondo_menu_der.bitmap.getWidth(), 0);
                                                        nodoHijo.matrixDibujoBis.postScale(dx, dy);
                                                        canvas.drawBitmap(bitAccesorio, nodoHijo.matrixDibujoBis, null);
                                                    }
                                                }
                                            }
                                        }
                                    } else if(nodo.nodo.is_accesorio && nodo.nodo.getNodoPadre() == null) {
                                        Bitmap bitAccesorio;

                                        // Continuous accessories: on sub-step 0 the sprite index
                                        // is seeded from the previous frame, then each call steps
                                        // it by +1 through AccesorioManager.
                                        if(nodo.nodo.accesorio.tipo_animacion == Constantes.TIPO_ANIMACION_CONTINUA) {

                                            if(nro_submatrix == 0) {
                                                // para 0 dejo listo el que seguira y en el otro "0" pongo ese estado para todo el video
                                                nodo.estado_accesorio_for_video = AccesorioManager.getEstadoAccesorioVideoFrameAnterior(animation,nro_frame - 1, estadoEsqueleto);
                                            }

                                            AccesorioManager.changeEstadoNodoAccesorioForVideo(nodo, 1);
                                        } else if(nodo.nodo.accesorio.tipo_animacion == Constantes.TIPO_ANIMACION_PAUSADO) {


                                            // Paused accessories step toward this frame's
                                            // estado_accesorio. They step up when the previous
                                            // frame's value is lower (seeded with 1 on sub-step 0)
                                            // and down when it is higher (seeded with 4). Equal
                                            // values show the current state directly.
                                            int estadoAnterior = AccesorioManager.getEstadoAccesorioFrameAnterior(animation,nro_frame - 1, estadoEsqueleto);

                                            if(estadoAnterior != nodo.estado_accesorio) {
                                                if(estadoAnterior < nodo.estado_accesorio) {
                                                    if(nro_submatrix == 0) {
                                                        // para 0 dejo listo el que seguira y en el otro "0" pongo ese estado para todo el video
                                                        nodo.estado_accesorio_for_video = 1;
                                                    }

                                                    AccesorioManager.changeEstadoNodoAccesorioForVideo(nodo, 1);
                                                } else {
                                                    if(nro_submatrix == 0) {
                                                        nodo.estado_accesorio_for_video = 4;
                                                    }

                                                    AccesorioManager.changeEstadoNodoAccesorioForVideo(nodo, -1);
                                                }
                                            } else {
                                                nodo.estado_accesorio_for_video = nodo.estado_accesorio;
                                            }

                                        }
                                        // The sprite is looked up by the chosen index; a null
                                        // bitmap or a null matrixDibujoBis skips the node.
                                        bitAccesorio = nodo.nodo.accesorio.sprite_animation.get(nodo.estado_accesorio_for_video);


                                        if(bitAccesorio != null && nodo.matrixDibujoBis != null) {
                                            nodo.matrixDibujoBis.postTranslate(-menu.fondo_menu_der.bitmap.getWidth(), 0);
                                            nodo.matrixDibujoBis.postScale(dx, dy);
                                            canvas.drawBitmap(bitAccesorio, nodo.matrixDibujoBis, null);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void setAlpha(int alpha) {
                // This method is required
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                // This method is required
            }

            @Override
            public int getOpacity() {
                // Must be PixelFormat.UNKNOWN, TRANSLUCENT, TRANSPARENT, or OPAQUE
                return PixelFormat.OPAQUE;
            }
        };

        // The drawable paints straight into a fresh ARGB_8888 bitmap of the requested size.
        Bitmap newBitmap = Bitmap.createBitmap(wfinal, hfinal, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return newBitmap;
    }

    /**
     * Renders frame nro_frame on white, drawing every node of each enabled state with its own
     * bitmap and without accessory handling. The output bitmap takes menu.tam_frame's size, while
     * wfinal and hfinal only set the scale. As in createBitmaByFrameConScale, matrixDibujoBis is
     * changed in place, so it must be reset first and must be non-null for nodes that have a
     * bitmap.
     */
    public static Bitmap createBitmaByFrame(MenuDraw menu, Animation animation, int nro_frame, int wfinal, int hfinal) {
        float[] valMatrix = new float[9];
        menu.animation.matrixFondosDefault.get(menu.animation.nro_frame).getValues(valMatrix);

        Drawable drawable =  new Drawable() {

            @Override
            public void draw(Canvas canvas) {
                canvas.drawColor(Color.WHITE);

                float wActual = menu.screen_size_x - (menu.fondo_menu_izq.bitmap.getWidth()*2);
                float hActual = menu.screen_size_y;

                float interwidth = (wActual - wfinal);
                float interHeigth = (hActual - hfinal);
                float dx = 1 - (interwidth/wActual);
                float dy = 1 - (interHeigth/hActual);

                if (animation.estados.size() > 0 && animation.estados.get(nro_frame).size() > 0) {

                    synchronized (animation.estados) {
                        for(int i = 0; i < menu.animation.ordenEstadoEsqueletoByFrame.get(nro_frame).size(); i++) {
                            int posicionDibujo = menu.animation.ordenEstadoEsqueletoByFrame.get(nro_frame).get(i);
                            // Error frame by accesorio

                            if(menu.animation.estados.get(nro_frame).size() <= posicionDibujo) {
                                break;
                            }

                            EstadoEsqueleto estadoEsqueleto = menu.animation.estados.get(nro_frame).get(posicionDibujo);

                            if(estadoEsqueleto.isEnabled) {
                                // Dibujal cada nodo a traves de su matriz
                                for (EstadoNodo nodo : estadoEsqueleto.estados_nodos) {
                                    Bitmap bit = nodo.nodo.getBitDibujo();

                                    if(bit != null) {
                                        nodo.matrixDibujoBis.postTranslate(-menu.fondo_menu_der.bitmap.getWidth(), 0);
                                        nodo.matrixDibujoBis.postScale(dx, dy);
                                        canvas.drawBitmap(bit, nodo.matrixDibujoBis, null);
                                    }
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void setAlpha(int alpha) {
                // This method is required
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                // This method is required
            }

            @Override
            public int getOpacity() {
                // Must be PixelFormat.UNKNOWN, TRANSLUCENT, TRANSPARENT, or OPAQUE
                return PixelFormat.OPAQUE;
            }
        };

        Bitmap newBitmap = Bitmap.createBitmap(menu.tam_frame.getWidth(), menu.tam_frame.getHeigth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return newBitmap;
    }

    /**
     * Paint shared by the renders of createBitmaByFrameConScale, created on the first draw with
     * anti-aliasing, black and FILL_AND_STROKE.
     */
    static Paint sharedPaint;

    /**
     * Saves the current animation as a story. A story that already has an id has its stored copy
     * deleted first; a new one gets its number from ManagerDao.getMaxHistoriaSave. Each save gets
     * a fresh UUID, under which the records, the story and a thumbnail are stored. The thumbnail
     * is frame 0 rendered by createBitmaByFrame, then scaled down.
     */
    public static void insertarHistoria(Context context, MenuDraw menu) {

        for (Map.Entry<Integer, Matrix> matrix : menu.animation.matrixFondosDefault.entrySet()) {
            Matrix value = matrix.getValue();
            matrix.getKey().intValue();
        }

        if(menu.animation.id_story != null) {
            ManagerDao.deleteHistoria(menu, menu.animation.id_story);
        } else {

            long nro_story = ManagerDao.getMaxHistoriaSave(menu);
            menu.animation.nro_historia = nro_story;
        }
        String idDB = UUID.randomUUID().toString();
        // Records are saved under the new id before the id is assigned to the animation and the
        // story is inserted.
        RecordService.saveRecords(menu, idDB);

        menu.animation.id_story = idDB;
        ManagerDao.insertHistoria(menu);

        if(menu.animation.estados.get(0) != null && !menu.animation.estados.get(0).isEmpty()) {
            float[] val = new float[9];
            for (EstadoEsqueleto estadoEsqueleto : menu.animation.estados.get(0)) {

                if(estadoEsqueleto.isEnabled) {
                    // Dibujal cada nodo a traves de su matriz

                    for (EstadoNodo nodo : estadoEsqueleto.estados_nodos) {
                        nodo.matrixDibujo.getValues(val);
                        if(nodo.matrixDibujoBis == null) {
                            nodo.matrixDibujoBis = new Matrix();
                        }
                        // Resetting matrixDibujoBis from matrixDibujo gives createBitmaByFrame a
                        // fresh matrix to shift and scale. Disabled states are skipped, as the
                        // renderer skips them too.
                        nodo.matrixDibujoBis.setValues(val);
                    }
                }
            }
        }

        Bitmap newBitmap = AnimationService.createBitmaByFrame(menu, menu.animation, 0, menu.tam_frame.getWidth(), menu.tam_frame.getHeigth());

        // Thumbnail width is 80% of TAMANIO_ITEM, and the height keeps the aspect ratio. Example:
        // TAMANIO_ITEM 200 gives width 160, and an 800 × 450 render gives height 90.
        int anchoNew = (int) (menu.TAMANIO_ITEM * 0.8);
        int altoNew = (int)((float)anchoNew/newBitmap.getWidth() * newBitmap.getHeight());

        newBitmap = Bitmap.createScaledBitmap(newBitmap, anchoNew, altoNew, false);

        ManagerDao.guardarImagenPresentacion(context, idDB, newBitmap);
    }

    /**
     * Swaps the draw-order places of the selected state and the reorder target in the current
     * frame, then rechecks overlaps. Example: order [0,1,2] with the selection at index 2 and the
     * target at 0 becomes [2,1,0]. Nothing happens unless both states are in the frame, and both
     * indices must appear in the order list.
     */
    public static void changeOrdenDibujos(MenuDraw menu) {
        List<Integer> ordens = menu.animation.ordenEstadoEsqueletoByFrame.get(menu.animation.nro_frame);
        int pos_selected = menu.animation.estados.get(menu.animation.nro_frame).indexOf(menu.estadoEsqueletoSelected);
        int pos_reorder = menu.animation.estados.get(menu.animation.nro_frame).indexOf(menu.estadoEsqueletoCambiarOrden);

        if(pos_selected != -1 && pos_reorder != -1) {

            int index_selected = ordens.indexOf(pos_selected);
            int index_reorder = ordens.indexOf(pos_reorder);

            ordens.set(index_selected, pos_reorder);
            ordens.set(index_reorder, pos_selected);
            AnimationMenuService.checkSuperposicionEvent(menu);
        }
    }

    /**
     * Appends posicion to the frame's draw order. When posicion is 0, the order list is first
     * replaced with a new empty list, so the first state of a frame starts a fresh order.
     */
    public static void addOrdenEstadoEsqueleto(Animation animation, int nro_frame, int posicion) {
        if(posicion == 0) {
            animation.ordenEstadoEsqueletoByFrame.put(nro_frame, new ArrayList<>());
        }

        animation.ordenEstadoEsqueletoByFrame.get(nro_frame).add(animation.ordenEstadoEsqueletoByFrame.get(nro_frame).size(), posicion);
    }


    /**
     * Places the scroll ball for the current frame, using a slot height equal to the scroll
     * bitmap's height divided by the frame count in integer division. Example: 500 px and 4 frames
     * give 125. An empty estados map would divide by zero.
     */
    public static void calcularPosicionIconScroll(MenuDraw menu) {

        int level_ball_height = menu.scroll.bitmap.getHeight() / menu.animation.estados.size();

        menu.level_ball_icon.pos.setY(calculatePosYBallFrame(menu, level_ball_height));
    }

    public static void moveBallInit(MenuDraw menu) {
        menu.level_ball_icon.pos.setY(menu.scroll.pos.getY());
    }

    /**
     * While the ball is touched, picks the frame whose slot contains y. The slot height here
     * divides by nro_frames_total, while the loop runs over estados.size(). Bounds are strict, so
     * a y exactly on a slot edge or outside the scroll selects nothing. Example: scroll top 100,
     * slot 125 and y 300 lie in 225..350, selecting frame 1. nro_frame changes directly, without
     * saving the icon state.
     */
    public static void moveFrameByBall(MenuDraw menu, float y) {
        if(menu.touch_ball_level) {

            int level_ball_height = menu.scroll.bitmap.getHeight() / menu.animation.nro_frames_total;

            for(int i = 0; i < menu.animation.estados.size(); i++) {
                if(y > (menu.scroll.pos.getY() + level_ball_height*i) && y < (menu.scroll.pos.getY() + level_ball_height*(i+1))) {

                    if(i != menu.animation.nro_frame) {
                        menu.animation.nro_frame = i;
                        menu.level_ball_icon.pos.setY(calculatePosYBallFrame(menu, level_ball_height));
                    }
                    break;
                }
            }
        }
    }


    /**
     * The first frame puts the ball at the top of the scroll, the last frame flush with its
     * bottom, and any other frame centred in its slot. Example: top 100, slot 125, a 40 px ball
     * and frame 2 give 100 + 250 + 62 − 20 = 392, the halves being integer divisions.
     */
    public static float calculatePosYBallFrame(MenuDraw menu, int level_ball_height) {
        float y = 0;
        if(menu.animation.nro_frame == 0) {
            y = menu.scroll.pos.getY();
        } else if((menu.animation.nro_frame + 1) == (menu.animation.nro_frames_total)) {
            // ultimo
            y = menu.scroll.pos.getY() + menu.scroll.bitmap.getHeight() - menu.level_ball_icon.bitmap.getHeight();
        } else {
            y = menu.scroll.pos.getY() + menu.animation.nro_frame*level_ball_height + level_ball_height/2 - menu.level_ball_icon.bitmap.getHeight()/2;
        }

        return y;
    }

    /**
     * Returns false to hold back an opening animation while a closing one is still running. Colour
     * opening (isAnimationApareceColores) waits while isAminationDesapareceItemsSubMenu is set,
     * or, with a list open, while isAminationExitLista is set. Submenu opening waits while
     * isAnimationHideColores is set. In all other cases it returns true.
     */
    private static boolean checkAnimationActive(MenuDraw menu) {

         if(menu.isAnimationApareceColores) {
            if (menu.is_item_menu_for_open && !menu.isAminationDesapareceItemsSubMenu) {
                // items abiertos: se permite la animacion
            } else if (menu.is_item_menu_for_open && menu.isAminationDesapareceItemsSubMenu) {
                // Terminar de cerrar antes de abrir colores
                return false;
            } else if (menu.is_lista_dibujos_for_open && !menu.isAminationExitLista) {
                // lista de dibujos abierta: se permite la animacion
            } else if (menu.is_lista_dibujos_for_open && menu.isAminationExitLista) {
                return false;
            } else if (menu.is_lista_esqueletos_for_open && !menu.isAminationExitLista) {
                // lista de esqueletos abierta: se permite la animacion
            } else if (menu.is_lista_esqueletos_for_open && menu.isAminationExitLista) {
                return false;
            }
        } else if(menu.isAminationAapareceItemsSubMenu) {
            if (menu.isAnimationHideColores) {
                return false;
            }
        }
        return true;
    }

    /**
     * Advances the menu transitions flagged on the MenuDraw. The main chain is else-if, so per
     * call only the first flagged case in order runs: hide colours, hide stroke panel, show
     * colours, initial menu, left menu hide and reshow, submenu items closing or opening, then the
     * open list types. An EfectoService call that returns true has finished, and its flags are
     * cleared. Afterwards is_block_for_animation is lowered once no transition flag remains set.
     */
    public static void managerAnimation(MenuDraw menu) {

        // The result is true when a waiting opening animation may run; it gates the show-colours,
        // submenu-opening and drawings-list-opening branches.
        boolean isBlockAnimation = checkAnimationActive(menu);

        if(menu.isAnimationHideColores) {
            if(EfectoService.animationHideColores(menu)) {
                menu.isAnimationHideColores = false;
                menu.is_colores_for_open = false;
            }
        }else if(menu.isAnimationHideTrazo) {
            if(EfectoService.animationShowTrazos(menu, false)) {
                menu.isAnimationHideTrazo = false;
                menu.fondo_menu_tipo_trazo.isEnabled = false;
            }
        } else if(menu.isAnimationApareceColores && isBlockAnimation) {
            if(EfectoService.animationShowColores(menu)) {
                menu.isAnimationApareceColores = false;
                menu.is_colores_for_open = true;
            }
        } else if(menu.isAnimationMenuInit) {
            if(EfectoService.animationInit(menu)) {
                menu.isAnimationApareceMenuArriba = false;
                menu.level_ball_icon.isEnabled = true;
                menu.isAnimationMenuInit = false;
                menu.desplazamiento_menu_arriba = menu.desplazamiento_menu_arriba * 3;

                AnimationPlusService.calcularCentroItems(menu);
                AnimationPlusService.cacularShakes(menu);
            }
        } else if(menu.isAnimationHideMenuIzquierdaConfigImagen) {
            // Two phases: the left menu is hidden until esconderMenuIzquierda reports done, then
            // is_imagen_config is cleared and the menu is shown again until showMenuIzquierda
            // reports done.
            if(!menu.isFinisHideMenuIzquierdo) {
                menu.isFinisHideMenuIzquierdo = EfectoService.esconderMenuIzquierda(menu);
            } else {

                menu.is_imagen_config = false;
                if (EfectoService.showMenuIzquierda(menu)) {
                    menu.isAnimationHideMenuIzquierdaConfigImagen = false;
                }
            }
        }else if(menu.isAminationDesapareceItemsSubMenu) {
            EfectoService.animationItemsMenu(menu, false);
        }else if(menu.isAminationAapareceItemsSubMenu && isBlockAnimation) {
            EfectoService.animationItemsMenu(menu, true);
        } else if(menu.is_lista_dibujos_for_open) {
            // frame_actual 1 and 2 use the drawings carousel; 3 chooses among backgrounds,
            // drawings and stories by tipoAnimacionCarrucel. The delete effect takes precedence
            // over the list animation.
            if(menu.frame_actual == 2L || menu.frame_actual == 1L) {
                if(menu.isAnimationRemoveEfect) {
                    EfectoService.efectoDeleteItemMenu(menu, menu.dibujos, menu.carrusel_activo, menu.carrusel_dib);
                } else if (menu.isAminationListaDibujo && !menu.isAnimationRemoveEfect
                        && (menu.isForOpen && isBlockAnimation || !menu.isForOpen)) {
                    EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo, menu.carrusel_anterior, menu.carrusel_dib);
                }
            } else if(menu.frame_actual == 3L) {
                if(menu.isAnimationRemoveEfect) {
                    EfectoService.efectoDeleteItemMenu(menu, menu.historias, menu.carrusel_activo_historia, menu.carrusel_historias);
                } else if (menu.isAminationListaDibujo && !menu.isAnimationRemoveEfect) {
                    if (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS) {
                        EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo_backs, menu.carrusel_anterior_backs, menu.carrusel_backs);
                    } else if (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS) {
                        EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo, menu.carrusel_anterior, menu.carrusel_dib);
                    } else {
                        EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo_historia, menu.carrusel_anterior_historias, menu.carrusel_historias);
                    }
                }
            }

            if(menu.isAminationApareceNextPrevExit) {
                EfectoService.animationBotonesListas(menu, menu.isForOpen);
            }

            // When desaparecerLoteLista returns false, the list's carousel is reset to its
            // starting position.
            if(menu.isAminationExitLista) {
                if (menu.frame_actual == 3L) {
                    if (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS) {
                        if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo_backs)) {
                            MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_backs);
                        }
                    } else if (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS) {
                        if (menu.is_lista_esqueletos_for_open) {
                            if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo_esqueleto)) {
                                MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_esqueletos);
                            }
                        } else {
                            if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo)) {
                                MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_dib);
                            }
                        }
                    } else if (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_HISTORIAS) {
                        if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo_historia)) {
                            MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_historias);
                        }
                    }
                } else {
                    if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo)) {
                        MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_dib);
                    }
                }
            }
        }else if(menu.is_lista_esqueletos_for_open) {
            if(menu.isAminationListaDibujo && !menu.isAnimationRemoveEfect) {
                EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo_esqueleto, menu.carrusel_anterior_esqueletos, menu.carrusel_esqueletos);
            }

            if(menu.isAminationApareceNextPrevExit) {
                EfectoService.animationBotonesListas(menu, menu.isForOpen);
            }

            if(menu.isAminationExitLista) {
                if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo_esqueleto)) {
                    MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_esqueletos);
                }
            }
        }else if(menu.is_lista_disenio_for_open) {
            if(menu.isAminationListaDibujo && !menu.isAnimationRemoveEfect) {
                EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo_disenio, menu.getCarrusel_anterior_disenio, menu.carrusel_disenios);
            }

            if(menu.isAminationApareceNextPrevExit) {
                EfectoService.animationBotonesListas(menu, menu.isForOpen);
            }

            if(menu.isAminationExitLista) {
                if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo_disenio)) {
                    MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_disenios);
                }
            }
        } else if(menu.is_lista_accesorios_for_open) {
            if(menu.isAminationListaDibujo && !menu.isAnimationRemoveEfect) {
                EfectoService.animationListaDibujos(menu, menu.isForOpen, menu.carrusel_activo_accesorio, menu.getCarrusel_anterior_accesorio, menu.carrusel_accesorios);
            }

            if(menu.isAminationApareceNextPrevExit) {
                EfectoService.animationBotonesListas(menu, menu.isForOpen);
            }

            if(menu.isAminationExitLista) {
                if (!EfectoService.desaparecerLoteLista(menu, menu.carrusel_activo_accesorio)) {
                    MenuService.calcularPosicionInicialListaDibujo(menu, menu.carrusel_accesorios);
                }
            }
        }else {

            if(menu.isAnimationShowTrazo) {
                if(EfectoService.animationShowTrazos(menu, true)) {
                    menu.isAnimationShowTrazo = false;
                }
            }
        }

        // The block flag stays up while any listed transition flag is set.
        if(menu.is_block_for_animation && !menu.isAnimationApareceColores && !menu.isAnimationHideColores
        && !menu.isAnimationHideMenuArriba && !menu.isAnimationApareceMenuArriba && !menu.isAnimationMenuInit
                && !menu.isAminationDesapareceItemsSubMenu && !menu.isAminationAapareceItemsSubMenu
                && !menu.isAnimationRemoveEfect
                && !menu.isAminationListaDibujo
                && !menu.isAminationApareceNextPrevExit
                && !menu.isAminationExitLista) {

            menu.is_block_for_animation = false;
        }
    }

    /**
     * Screens a background touch. It returns true, consuming the touch, when buttons are disabled,
     * when the cursor check reports a hide at (x, y), or when a modal blocks. Only otherwise are
     * the action buttons hidden and false returned.
     */
    public static boolean eventBackgroundManager(MenuDraw menu, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        if (AnimationPlusService.checkDisabledBotones(menu)) {
            return true;
        }

        if(CursorManager.checkIsHideCursor(menu, x, y)){
            return true;
        }

        if(ModalService.isBlockModal(menu.modal)) {
            return true;
        }

        ActionButtonService.hideActions(menu, x, y);
        return false;
    }

    /**
     * Returns a new list with the same entries as frame nro_frame_old's draw order, so changing
     * one list does not affect the other.
     */
    public static List<Integer> reorderEstadoEsqueletoByFrameNewFrame(Animation animation, int nro_frame_old) {
        List<Integer> ordenEstadoEsqueletoByFrameNewFrame = new ArrayList<>();

        for (int j = 0; j < animation.ordenEstadoEsqueletoByFrame.get(nro_frame_old).size(); j++) {
            ordenEstadoEsqueletoByFrameNewFrame.add(j, animation.ordenEstadoEsqueletoByFrame.get(nro_frame_old).get(j));
        }

        return ordenEstadoEsqueletoByFrameNewFrame;
    }

    /**
     * Rebuilds the background matrices from the story as a TreeMap keyed 0, 1, … in saved order,
     * each built from nine saved values. With none saved, the existing map is kept.
     */
    private static void setFondoDefault(Animation animation, StoryEntity storyEntity) {
        if(storyEntity.getFondosDefualt() != null && !storyEntity.getFondosDefualt().isEmpty()) {
            animation.matrixFondosDefault = new TreeMap<>();
            int i = 0;
            for(FondoDefaultEntity fondoDefaultEntity : storyEntity.getFondosDefualt()) {
                float[] val = new float[9];
                val[0] = fondoDefaultEntity.getM0();
                val[1] = fondoDefaultEntity.getM1();
                val[2] = fondoDefaultEntity.getM2();
                val[3] = fondoDefaultEntity.getM3();
                val[4] = fondoDefaultEntity.getM4();
                val[5] = fondoDefaultEntity.getM5();
                val[6] = fondoDefaultEntity.getM6();
                val[7] = fondoDefaultEntity.getM7();
                val[8] = fondoDefaultEntity.getM8();

                Matrix matrix = new Matrix();
                matrix.setValues(val);
                animation.matrixFondosDefault.put(i, matrix);
                i++;
            }
        }

        for (Map.Entry<Integer, Matrix> matrix : animation.matrixFondosDefault.entrySet()) {
            Matrix value = matrix.getValue();
            matrix.getKey().intValue();
        }
    }

    /**
     * Converts a saved angle plus quadrant into a full rotation for articulation types 1, 2 and 3;
     * other types return 0. Type 1: quadrant 2 gives 180 − angle, 3 adds 270, and 1 and 4 add 90,
     * so 30 gives 150, 300 or 120. Type 3: quadrants 2 and 3 add 90, and 1 and 4 subtract 90. Type
     * 2: quadrants 1 and 4 add 180 and the others are unchanged. Quadrants outside 1..4 keep the
     * angle for types 1 to 3.
     */
    private static float calcularGradosRotationByFrames(int tipo_articulacion, float gradoAngle, int cuadrante) {
        float gradoFinal = 0;

        switch (tipo_articulacion) {
            case 1:
                gradoFinal = gradoAngle;
                if(cuadrante == 2) {
                    gradoFinal = 180 - gradoFinal;
                } else if(cuadrante == 3) {
                    gradoFinal += 270;
                } else if(cuadrante == 1 || cuadrante == 4) {
                    gradoFinal += 90;
                }
                break;
            case 3:
                gradoFinal = gradoAngle;
                if(cuadrante == 2 || cuadrante == 3) {
                    gradoFinal += 90;
                } else if(cuadrante == 1 || cuadrante == 4) {
                    gradoFinal += -90;
                }
                break;
            case 2:
                gradoFinal = gradoAngle;
                if(cuadrante == 1 || cuadrante == 4) {
                    gradoFinal += 180;
                }
                break;
            default:
                break;
        }

        return gradoFinal;
    }
}
