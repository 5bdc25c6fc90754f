/*
 * Builds mouth accessory nodes on a face zone and drives the mouth's talking animation. The two
 * create methods scale the first sprite frame to a target size, attach the node as a child of the
 * zone and hand it to AccesorioService.putAccesorioHead. The animation methods read
 * RecordData.estado_accesorio_original to pick one of four six-step cycles. Each step writes a
 * sprite state into EstadoNodo.estado_accesorio and stores the next step in
 * RecordData.etapa_estado_accesorio. The throttled entry point advances at most one step per 110
 * ms, while cambioBocaByVideo advances one step on every call.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;

public class AccesorioBocaService {

    public static void createNodo(List<Nodo> nodos, MenuDraw menu, Nodo overzone, Accesorio accesorio) {
        float values[] = new float[9];
        overzone.matrixFondo.getValues(values);

        // Position and size come from the accessory itself, and the current list size is passed as
        // the node's second argument.
        Nodo prueba = new Nodo(menu.bits, nodos.size(), new Coordenada(accesorio.pos.getX(), accesorio.pos.getY()), new Tamanio(accesorio.tam.getWidth(), accesorio.tam.getHeigth()), overzone,
                3, 0, 0, null, 0, 0);

        prueba.accesorio = accesorio;

        prueba.is_accesorio = true;
        // The scale maps the first frame onto the target size on each axis. A 60x30 target over a
        // 120x60 frame gives 0.5 and 0.5. The axes scale independently, so the drawn aspect ratio
        // can differ from the frame's.
        float x2 = (float) accesorio.tam.getWidth() / prueba.accesorio.sprite_animation.get(0).getWidth(), y2 = (float) accesorio.tam.getHeigth() / prueba.accesorio.sprite_animation.get(0).getHeight();
        prueba.matrixFondo.postScale(x2, y2, accesorio.pos.getX(), accesorio.pos.getY());
        // Both matrices get the same scale, so matrix_original holds the same scaled baseline as
        // matrixFondo.
        prueba.matrix_original.postScale(x2, y2, accesorio.pos.getX(), accesorio.pos.getY());
        prueba.setBitDibujo(prueba.accesorio.sprite_animation.get(0));
        prueba.nodoOverZone = overzone;
        // The child list is created the first time any accessory is attached to this zone.
        if (overzone.nodos_hijos == null)
            overzone.nodos_hijos = new ArrayList<>();
        overzone.nodos_hijos.add(prueba);
        prueba.is_update_accesorio = true;
        AccesorioService.putAccesorioHead(nodos,prueba);

    }
    /**
     * Restores a mouth from a stored position and size instead of the accessory's own. Unlike
     * createNodo, it does not set is_update_accesorio, and it sets is_accesorio only after the
     * node is added to the zone.
     */
    public static void createNodoSaved(List<Nodo> nodos, MenuDraw menu, Nodo overzone, float posx,float posy, int auxwith, int auxheigth, Accesorio accesorio) {
        float values[] = new float[9];
        overzone.matrixFondo.getValues(values);

        Nodo prueba = new Nodo(menu.bits, nodos.size(), new Coordenada(posx,posy), new Tamanio(auxwith,auxheigth), overzone,
                3, 0, 0, null, 0, 0);
        prueba.accesorio = accesorio;

        float x2 = (float) auxwith / prueba.accesorio.sprite_animation.get(0).getWidth(), y2 = (float) auxheigth / prueba.accesorio.sprite_animation.get(0).getHeight();
        prueba.matrixFondo.postScale(x2, y2,posx,posy);
        prueba.matrix_original.postScale(x2, y2, posx, posy);
        prueba.setBitDibujo(prueba.accesorio.sprite_animation.get(0));
        prueba.nodoOverZone = overzone;
        if (overzone.nodos_hijos == null)
            overzone.nodos_hijos = new ArrayList<>();
        overzone.nodos_hijos.add(prueba);

        prueba.is_accesorio = true;
        List<Nodo> nodos_auxiliar = new ArrayList<>();
        nodos_auxiliar.add(prueba);

        AccesorioService.putAccesorioHead(nodos,prueba);

    }

    /**
     * Dispatches on the original state: 0 and 1 share the laughing cycle, and 2, 4 and 5 each pick
     * their own cycle. Any other value, such as 3, leaves the mouth unchanged.
     */
    public static void cambioBocaAnimacion(EstadoNodo estado, RecordData recordData) {
        if (
            recordData.estado_accesorio_original == 1 ||
                    recordData.estado_accesorio_original == 0) {
            cambioBocaAnimacionInit(estado, recordData);
        } else if (recordData.estado_accesorio_original == 2) {
            cambioBocaAnimacionSad(estado, recordData);
        }
        else if (recordData.estado_accesorio_original == 4) {
            cambioBocaAnimacionEnojo(estado, recordData);
        }
        else if (recordData.estado_accesorio_original == 5) {
            cambioBocaAnimacionMiedo(estado, recordData);
        }
    }

    private static void cambioBocaAnimacionInit(EstadoNodo estado, RecordData r) {
        // The timestamp is refreshed only when a step runs. At about 16.7 ms per call, a step
        // therefore fires on every seventh call, since 7 × 16.7 = 116.7 ms, which exceeds 110 ms.
        if (System.currentTimeMillis() - estado.time_animacion_anterior > 110L) {
            cambioBocaInitRisa(estado, r);
            estado.time_animacion_anterior = System.currentTimeMillis();
        }
    }

    private static void cambioBocaAnimacionSad(EstadoNodo estado, RecordData r) {
        if (System.currentTimeMillis() - estado.time_animacion_anterior > 110L) {
            cambioBocaEtapaSad(estado, r);
            estado.time_animacion_anterior = System.currentTimeMillis();
        }
    }
    private static void cambioBocaAnimacionEnojo(EstadoNodo estado, RecordData r) {
        if (System.currentTimeMillis() - estado.time_animacion_anterior > 110L) {
            cambioBocaEtapaEnojo(estado, r);
            estado.time_animacion_anterior = System.currentTimeMillis();
        }
    }
    private static void cambioBocaAnimacionMiedo(EstadoNodo estado, RecordData r) {
        if (System.currentTimeMillis() - estado.time_animacion_anterior > 110L) {
            cambioBocaEtapaMiedo(estado, r);
            estado.time_animacion_anterior = System.currentTimeMillis();
        }
    }

    // Advances one animation step per call, without the time throttle
    public static void cambioBocaByVideo(EstadoNodo estado, RecordData r) {
        // Uses the same dispatch rules as cambioBocaAnimacion but never touches
        // time_animacion_anterior, so calls made through this path do not restart the 110 ms
        // timer.
        if (
            r.estado_accesorio_original == 1 ||
                    r.estado_accesorio_original == 0) {
            cambioBocaInitRisa(estado, r);
        } else if (r.estado_accesorio_original == 2) {
            cambioBocaEtapaSad(estado, r);
        }
        else if (r.estado_accesorio_original == 4) {
            cambioBocaEtapaEnojo(estado, r);
        }
        else if (r.estado_accesorio_original == 5) {
            cambioBocaEtapaMiedo(estado, r);
        }
    }

    // Six-step cycle: each step sets the mouth sprite state and moves to the next step
    private static void cambioBocaInitRisa(EstadoNodo estado, RecordData r) {
        // The sprite states go 1,0,1,0,3,0, and the step wraps from 6 back to 1. A step outside
        // 1..6 reaches default and changes nothing, so the cycle stays stuck until
        // etapa_estado_accesorio is set to a value in range.
        switch (r.etapa_estado_accesorio) {
            case 1:
                estado.estado_accesorio = 1;
                r.etapa_estado_accesorio = 2;
                break;
            case 2:
                estado.estado_accesorio = 0;
                r.etapa_estado_accesorio = 3;
                break;
            case 3:
                estado.estado_accesorio = 1;
                r.etapa_estado_accesorio = 4;
                break;
            case 4:
                estado.estado_accesorio = 0;
                r.etapa_estado_accesorio = 5;
                break;

            case 5:
                estado.estado_accesorio = 3;
                r.etapa_estado_accesorio = 6;
                break;

            case 6:
                estado.estado_accesorio = 0;
                r.etapa_estado_accesorio = 1;
                break;

            default:
                break;

        }
    }
    /**
     * The sad cycle writes 6,2,6,2,3,2, with the same wrap and the same no-op default for a step
     * outside 1..6.
     */
    private static void cambioBocaEtapaSad(EstadoNodo estado, RecordData r) {
        switch (r.etapa_estado_accesorio) {
            case 1:
                estado.estado_accesorio = 6;
                r.etapa_estado_accesorio = 2;
                break;
            case 2:
                estado.estado_accesorio = 2;
                r.etapa_estado_accesorio = 3;
                break;
            case 3:
                estado.estado_accesorio = 6;
                r.etapa_estado_accesorio = 4;
                break;
            case 4:
                estado.estado_accesorio = 2;
                r.etapa_estado_accesorio = 5;
                break;
            case 5:
                estado.estado_accesorio = 3;
                r.etapa_estado_accesorio = 6;
                break;
            case 6:
                estado.estado_accesorio = 2;
                r.etapa_estado_accesorio = 1;
                break;
            default:
                break;

        }
    }
    /**
     * The angry cycle writes 6,4,6,4,3,4, using the same step layout as the sad cycle.
     */
    private static void cambioBocaEtapaEnojo(EstadoNodo estado, RecordData r) {
        switch (r.etapa_estado_accesorio) {
            case 1:
                estado.estado_accesorio = 6;
                r.etapa_estado_accesorio = 2;
                break;
            case 2:
                estado.estado_accesorio = 4;
                r.etapa_estado_accesorio = 3;
                break;
            case 3:
                estado.estado_accesorio = 6;
                r.etapa_estado_accesorio = 4;
                break;
            case 4:
                estado.estado_accesorio = 4;
                r.etapa_estado_accesorio = 5;
                break;
            case 5:
                estado.estado_accesorio = 3;
                r.etapa_estado_accesorio = 6;
                break;
            case 6:
                estado.estado_accesorio = 4;
                r.etapa_estado_accesorio = 1;
                break;
            default:
                break;

        }
    }
    /**
     * The fear cycle writes 6,5,6,5,3,5. It differs from the sad and angry cycles only in the
     * state written at steps 2, 4 and 6.
     */
    private static void cambioBocaEtapaMiedo(EstadoNodo estado, RecordData r) {
        switch (r.etapa_estado_accesorio) {
            case 1:
                estado.estado_accesorio = 6;
                r.etapa_estado_accesorio = 2;
                break;
            case 2:
                estado.estado_accesorio = 5;
                r.etapa_estado_accesorio = 3;
                break;
            case 3:
                estado.estado_accesorio = 6;
                r.etapa_estado_accesorio = 4;
                break;
            case 4:
                estado.estado_accesorio = 5;
                r.etapa_estado_accesorio = 5;
                break;
            case 5:
                estado.estado_accesorio = 3;
                r.etapa_estado_accesorio = 6;
                break;
            case 6:
                estado.estado_accesorio = 5;
                r.etapa_estado_accesorio = 1;
                break;
            default:
                break;

        }
    }

}
