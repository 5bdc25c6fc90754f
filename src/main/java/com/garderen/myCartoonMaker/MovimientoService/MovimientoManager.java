/*
 * Turns a chosen movement into animation frames for the selected skeleton group, or into a
 * preview. movimientoCreate and simulacionManager take the target point from the cursor arrow and
 * then loop. In each pass, getEtapaMovimiento updates the stage, an iterate method applies one
 * step, and the loop stops once the returned X nears the target after a cycle has ended.
 * movimientoIterate writes into the frame at an offset from the current frame, creating that frame
 * or the group's state when absent. movimientoIterateSimulacion instead appends translucent copies
 * to the simulator's own list. movimientoAction is the one dispatcher from skeleton type and
 * movement type to the per-creature routines.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import android.graphics.Matrix;

import com.garderen.myCartoonMaker.AccesoriosService.FondoService.AccesorioFondoWesternService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteNewEsqueletoService;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.ConstantesMovimiento;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.FrameService;
import com.garderen.myCartoonMaker.service.ModalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovimientoManager {
    public static void movimientoCreate(MenuDraw menu, int tipoMovimiento) {
        // The arrow's translation plus half its bitmap size gives the arrow's centre, which
        // becomes the target point; matrixValues is filled here and read on the next line.
        menu.moveCursor.arrow.matrix.getValues(matrixValues);
        // The final false sets this apart from the preview, which passes true; the result lives in
        // menu.animation.movimiento, which movimientoIterate and fixEstadosEsqueletos read.
        menu.animation.movimiento = new Movimiento(menu.estadoEsqueletoSelected.tipo_esqueleto,menu.estadoEsqueletoSelected.pos,new Coordenada(matrixValues[Matrix.MTRANS_X] + (menu.moveCursor.arrow.bitmap.getWidth() / 2),matrixValues[Matrix.MTRANS_Y] + (menu.moveCursor.arrow.bitmap.getHeight() / 2)), tipoMovimiento,false);
        // contador is the frame offset from menu.animation.nro_frame; starting at 1 leaves the
        // current frame untouched and writes from the next one.
        int contador = 1;
        boolean terminar = true;
        int resultado; boolean posteriorFinal; boolean iteracionFinal;
        // Each pass updates the stage before applying the step, and the loop ends only through the
        // test below.
        while(terminar) {
            MovimientoService.getEtapaMovimiento(menu.animation.movimiento);
            resultado = MovimientoManager.movimientoIterate(menu, contador);
            contador++;
            // The loop stops only once the cycle has ended and the returned X is within one step
            // of the target on the approach side. With target X 500 and pixs_move 20, a move to
            // the right stops once resultado exceeds 480, and a move to the left once it drops
            // below 520.
            iteracionFinal = resultado > menu.animation.movimiento.pos_final.getX() - menu.animation.movimiento.pixs_move;
            posteriorFinal = resultado < menu.animation.movimiento.pos_final.getX() + menu.animation.movimiento.pixs_move;
            if((menu.animation.movimiento.is_direction_right && iteracionFinal && menu.animation.movimiento.is_ciclo_end) || (!menu.animation.movimiento.is_direction_right && posteriorFinal && menu.animation.movimiento.is_ciclo_end)) {
                terminar = false;
            }
        }
        // For every type except single-node and ghost skeletons, the stage goes back to 0, so the
        // extra step below is computed from stage 0.
        if(menu.estadoEsqueletoSelected.tipo_esqueleto != Constantes.TIPO_ESQUELETO_UNI_NODAL && menu.estadoEsqueletoSelected.tipo_esqueleto != Constantes.TIPO_ESQUELETO_FANTASMA) {
            menu.animation.movimiento.etapa = 0;
        }
        MovimientoService.getEtapaMovimiento(menu.animation.movimiento);
        // contador was already incremented in the last pass, so this writes one frame past the
        // last loop frame.
        MovimientoManager.movimientoIterate(menu, contador);
        // q_frame becomes the absolute index of that last written frame. With nro_frame 10 and
        // loop offsets 1 to 4, contador is 5, the extra step writes frame 15, and q_frame is 15.
        menu.animation.movimiento.q_frame = contador + menu.animation.nro_frame;
        ModalService.desactivarModal(menu.modal);
    }

    /**
     * Applies one step directly to the selected skeleton state rather than to a frame copy; no
     * frame is created and the returned value is dropped.
     */
    public static void movimientoCreateSimple(MenuDraw menu, int tipoMovimiento, int nroFrame) {
        Movimiento movimiento = new Movimiento(menu.estadoEsqueletoSelected.tipo_esqueleto,tipoMovimiento,nroFrame);
        MovimientoManager.movimientoAction(menu.estadoEsqueletoSelected,movimiento,menu);
    }

    public static void movimientoCreateHandMove(MenuDraw menu, Accesorio accesorio) {
        // The movement spans the next two frames, which is recorded in q_frame.
        menu.animation.movimiento = new Movimiento(menu.estadoEsqueletoSelected.tipo_esqueleto,6,1);
        menu.animation.movimiento.q_frame = menu.animation.nro_frame + 2;
        // This step must run before the lookup below, because movimientoIterate creates frame
        // nro_frame+1 and the group's state in it when either is absent.
        MovimientoManager.movimientoIterate(menu, 1);

        // Only the first state of the selected group in that frame receives the extra node
        // carrying the accessory.
        for(EstadoEsqueleto ee:menu.animation.estados.get(menu.animation.nro_frame + 1)) {
            if(menu.estadoEsqueletoSelected.grupo.equals(ee.grupo)) {
                HombreFrenteNewEsqueletoService.addNodoExtra(menu.esqueleto_selected, ee, accesorio);
                break;
            }
        }
        // The stage for the second frame is set directly instead of through getEtapaMovimiento.
        menu.animation.movimiento.etapa = 2;
        MovimientoManager.movimientoIterate(menu, 2);
    }

    /**
     * Applies one step of menu.animation.movimiento to the selected group's state in frame
     * menu.animation.nro_frame + nro_frame. It returns the step's result, which callers compare
     * with the target X, or 0 when the group has no state in this frame or the previous one.
     */
    public static int movimientoIterate(MenuDraw menu, int nro_frame) {
        List<EstadoEsqueleto> esqueletos;
        int nro_frame_actual = menu.animation.nro_frame + nro_frame;
        // A frame index at or past the count of stored frames means the frame doesn't exist yet;
        // with eight frames stored, index 8 triggers creation.
        if(menu.animation.estados.size() <= nro_frame_actual) {
            FrameService.createNuevoFrame(menu,nro_frame_actual);
        }
        esqueletos = menu.animation.estados.get(nro_frame_actual);
        int resultado = 0;
        boolean exists = false;
        for(EstadoEsqueleto es:esqueletos) {
            if(es.grupo.equals(menu.estadoEsqueletoSelected.grupo)) {

                // Simple moves skip the facing fix, so the state keeps its current orientation.
                if(!menu.animation.movimiento.is_move_simple) {
                    MovimientoService.fixEstadosEsqueletos(menu, es);
                }

                resultado = MovimientoManager.movimientoAction(es, menu.animation.movimiento, menu);
                // nro_frame is passed as the offset, because checkIconPosition adds the current
                // frame itself.
                MovimientoService.checkIconPosition(menu,es,nro_frame);
                exists = true;
                break;
            }
        }
        // When the frame holds no state of the group, copies of the group's states from the
        // previous frame become this frame's state list, with a draw order computed from the
        // previous frame. These copies skip the facing fix and the icon check done above.
        if(!exists) {
            List<EstadoEsqueleto> estados = new ArrayList<EstadoEsqueleto>();
            for(EstadoEsqueleto es:menu.animation.estados.get(nro_frame_actual - 1)) {
                if(es.grupo.equals(menu.estadoEsqueletoSelected.grupo)) {
                    estados.add(MovimientoService.createEstadoEsqueleto(es));
                }
            }
            List<Integer> orden = AnimationService.reorderEstadoEsqueletoByFrameNewFrame(menu.animation, nro_frame_actual - 1);
            menu.animation.estados.put(nro_frame_actual,estados);
            menu.animation.ordenEstadoEsqueletoByFrame.put(nro_frame_actual,orden);

            // Only the first copy of the group is moved, as in the branch above.
            for (EstadoEsqueleto es : estados) {
                if (es.grupo.equals(menu.estadoEsqueletoSelected.grupo)) {
                    resultado = MovimientoManager.movimientoAction(es, menu.animation.movimiento, menu);
                    break;
                }
            }
        }
        return resultado;
    }

    /**
     * Each call appends a fresh translucent copy of the selected skeleton, not of the previous
     * copy, to the end of the simulator's list and moves it with the simulator's movement.
     */
    public static int movimientoIterateSimulacion(MenuDraw menu) {
        EstadoEsqueleto es_aux = MovimientoService.createEstadoEsqueletoSimulado(menu.estadoEsqueletoSelected);
        menu.animation.simulador.esqueletos.add(menu.animation.simulador.esqueletos.size(), es_aux);
        return MovimientoManager.movimientoAction(es_aux, menu.animation.simulador, menu);
    }

    /**
     * Picks the routine from the state's skeleton type, then the movement type. A pair with no
     * match leaves the state alone and returns 0, but still adds to q_movimiento.
     */
    public static int movimientoAction(EstadoEsqueleto es_aux, Movimiento movimiento, MenuDraw menu) {
        int resultado = 0;
        if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_HOMBRE_PERFIL) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = HombrePerfilMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = HombrePerfilMovimientoService.correr(es_aux,movimiento,menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_HOMBRE_FRENTE) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = HombreFrenteMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = HombreFrenteMovimientoService.correr(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CARA) {
                // el movimiento de cara no cuenta en q_movimiento
                return HombreFrenteMovimientoService.cara(es_aux,movimiento);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_HOMBRE_FRENTE_NEW) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = HombreFrenteNewMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = HombreFrenteNewMovimientoService.correr(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CARA) {
                // Face moves return before the q_movimiento increment, as for the older
                // front-facing type above.
                return HombreFrenteNewMovimientoService.cara(es_aux,movimiento);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_DESENFUNDAR_DE_ESPALDA) {
                // This routine's result isn't kept, so the call returns 0.
                HombreFrenteNewMovimientoService.desenfundarEspalda(es_aux, movimiento, menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_CUADRUPEDO || es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_DINO_DIPLO) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = CuadrupedoMovimientoService.caminar(es_aux, movimiento, menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = CuadrupedoMovimientoService.correr(es_aux, movimiento, menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_PAJARO) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = PajaroMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_VOLAR) {
                resultado = PajaroMovimientoService.volar(es_aux,movimiento,menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_AVESTRUZ) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = AvestruzMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = AvestruzMovimientoService.correr(es_aux,movimiento,menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_DINO_REX) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = RexMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = RexMovimientoService.correr(es_aux,movimiento,menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_UNI_NODAL) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = UninodalMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if (movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_ROTAR) {
                resultado = UninodalMovimientoService.rotar(es_aux, movimiento, menu);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_BACKGROUND) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_ABRIR_CERRAR) {
                resultado = AccesorioFondoWesternService.movimientoPuerta(es_aux);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_FANTASMA) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = UninodalMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if (movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_ROTAR) {
                resultado = UninodalMovimientoService.rotar(es_aux, movimiento, menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CARA) {
                return HombreFrenteNewMovimientoService.cara(es_aux,movimiento);
            }
        }
        else if(es_aux.tipo_esqueleto == Constantes.TIPO_ESQUELETO_CUADRUPEDO_SC) {
            if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CAMINAR) {
                resultado = CuadrupedoSCMovimientoService.caminar(es_aux,movimiento,menu);
            }
            else if(movimiento.tipo_movimiento == ConstantesMovimiento.TIPO_MOVIMIENTO_CORRER) {
                resultado = CuadrupedoSCMovimientoService.correr(es_aux,movimiento,menu);
            }
        }
        // Reached by every dispatch except face moves, including unmatched pairs.
        movimiento.q_movimiento++;
        return resultado;
    }

    /**
     * Previews the movement under a modal. It runs the same stage-and-step loop as
     * movimientoCreate but writes nothing into animation frames.
     */
    public static void simulacionManager(MenuDraw menu, int tipo_movimiento) {
        ModalService.activarModal(menu.modal,null);
        boolean caminar_final, correr_final;
        //colocando los resultados del cursor en el objeto movimiento:
        menu.moveCursor.arrow.matrix.getValues(matrixValues);
        // true marks the movement as simulated; it is kept in menu.animation.simulador, apart from
        // menu.animation.movimiento.
        menu.animation.simulador = new Movimiento(menu.estadoEsqueletoSelected.tipo_esqueleto,menu.estadoEsqueletoSelected.pos,new Coordenada(matrixValues[Matrix.MTRANS_X] + (menu.moveCursor.arrow.bitmap.getWidth() / 2),matrixValues[Matrix.MTRANS_Y] + (menu.moveCursor.arrow.bitmap.getHeight() / 2)), tipo_movimiento,true);
        // lista propia del simulador, separada de los estados de la animacion
        menu.animation.simulador.esqueletos = Collections.synchronizedList(new ArrayList<>());
        boolean terminar = true;
        while(terminar) {
            MovimientoService.getEtapaMovimiento(menu.animation.simulador);
            int resultado = MovimientoManager.movimientoIterateSimulacion(menu);

            // The stop test sits one step beyond the target, unlike movimientoCreate. With target
            // X 500 and pixs_move 20, a move to the right stops once resultado exceeds 520, and a
            // move to the left once it drops below 480; both still need the cycle end.
            caminar_final = resultado > menu.animation.simulador.pos_final.getX() + menu.animation.simulador.pixs_move && menu.animation.simulador.is_ciclo_end;
            correr_final = resultado < menu.animation.simulador.pos_final.getX() - menu.animation.simulador.pixs_move && menu.animation.simulador.is_ciclo_end;
            if((menu.animation.simulador.is_direction_right && caminar_final) || (!menu.animation.simulador.is_direction_right && correr_final)) {
                terminar = false;
            }
        }
        // Unlike movimientoCreate, ghost skeletons also get their stage reset here; only
        // single-node ones keep theirs.
        if(menu.estadoEsqueletoSelected.tipo_esqueleto != Constantes.TIPO_ESQUELETO_UNI_NODAL) {
            menu.animation.simulador.etapa = 0;
        }
        MovimientoService.getEtapaMovimiento(menu.animation.simulador);
        // One more copy past the stopping point, like movimientoCreate's extra frame.
        movimientoIterateSimulacion(menu);
        ModalService.desactivarModal(menu.modal);
    }

    /**
     * Moves a paused background accessory's image index one step toward its value in the next
     * frame, only while sub_matrix is even and positive. For example, index 1 with next-frame
     * value 3 becomes 2 at sub_matrix 2 and stays 1 at sub_matrix 3.
     */
    public static void changeImageEfecto(EstadoEsqueleto es_fondo, MenuDraw menu, int nro_frame) {
        int nro_frame_next = nro_frame + 1;
        // On the last frame there is no next frame, so nothing changes.
        if(nro_frame_next < menu.animation.estados.size()) {
            if (es_fondo.dibujo.is_accesorio_fondo && es_fondo.dibujo.nodos.get(0).accesorio != null && es_fondo.dibujo.nodos.get(0).accesorio.tipo_animacion == Constantes.TIPO_ANIMACION_PAUSADO) {
                for (EstadoEsqueleto estadoSiguiente : menu.animation.estados.get(nro_frame_next)) {
                    if (es_fondo.grupo.equals(estadoSiguiente.grupo)) {
                        if (es_fondo.estados_nodos.get(0).estado_accesorio < estadoSiguiente.estados_nodos.get(0).estado_accesorio && menu.animation.sub_matrix > 0 && menu.animation.sub_matrix % 2 == 0) {

                            es_fondo.estados_nodos.get(0).estado_accesorio = es_fondo.estados_nodos.get(0).estado_accesorio + 1;
                        } else if (es_fondo.estados_nodos.get(0).estado_accesorio > estadoSiguiente.estados_nodos.get(0).estado_accesorio && menu.animation.sub_matrix > 0 && menu.animation.sub_matrix % 2 == 0) {
                            es_fondo.estados_nodos.get(0).estado_accesorio = es_fondo.estados_nodos.get(0).estado_accesorio - 1;
                        }
                        // Only the first state of the same group in the next frame is compared;
                        // equal values leave the index as it is.
                        break;
                    }
                }
            }
        }
    }
    /**
     * Remaps the first node's image index of each enabled background accessory in the frame: 4
     * becomes 0, 1 becomes 5, and other values stay.
     */
    public static void changeImagenEfectoInit(MenuDraw menu, int nro_frame) {
        for(EstadoEsqueleto es_fondo : menu.animation.estados.get(nro_frame)) {
            if (es_fondo.isEnabled && es_fondo.dibujo.is_accesorio_fondo) {
                if( es_fondo.estados_nodos.get(0).estado_accesorio == 4) {
                    es_fondo.estados_nodos.get(0).estado_accesorio = 0;
                }
                else if (es_fondo.estados_nodos.get(0).estado_accesorio == 1) {
                    es_fondo.estados_nodos.get(0).estado_accesorio = 5;
                }
            }
        }
    }
    /**
     * Buffer for Matrix.getValues shared by movimientoCreate and simulacionManager; each reads it
     * right after filling it.
     */
    static float[] matrixValues = new float[9];
}
