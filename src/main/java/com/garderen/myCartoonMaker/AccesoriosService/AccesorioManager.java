/*
 * Handles accessory nodes of skeletons in an animation. It flips and rescales their drawing
 * matrices, steps sprite indices for continuous animations, and inserts accessory states into a
 * frame's state list and its order list. For ids 48 to 51, createEstadosEsqueletosBackground first
 * adds the accessory's own state. It then finds the drawn skeleton whose accessory id is 56 to 59
 * and adds a paired state that copies the accessory's matrix and shares its grupo_accesorio
 * string. A second strand drives mouth accessories from RecordData entries: configAnimationAudio
 * appends a record, and later calls read the last or active record to change or restore the mouth
 * sprite.
 */
package com.garderen.myCartoonMaker.AccesoriosService;

import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioBocaService;
import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioService;
import com.garderen.myCartoonMaker.AccesoriosService.FondoService.AccesorioFondoService;
import com.garderen.myCartoonMaker.AccesoriosService.FondoService.FondoService;
import com.garderen.myCartoonMaker.Entities.EstadoEsqueletoEntity;
import com.garderen.myCartoonMaker.Entities.EstadoNodoEntity;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.CotaAudio;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Se encarga de manejar los Accesorios
 * */
public class AccesorioManager {

    /**
     * Holds the last packed frame computed by changeTalkForVideo as nroFrame * 10 +
     * frames_sub_matriz, e.g. frame 4, sub-frame 6 gives 46; every call overwrites it.
     */
    public static int f;
    /**
     * Set by animacionCaraContinuaConFramesExistentes and reset to null only after a matching
     * mouth change, so a record that did not match stays here for the next call when neither
     * source supplies a new one.
     */
    static RecordData rd; //cuando funciona por video. Auxiliar.

    /**
     * Only paused-type accessories are switched on; other types keep their is_enabled value.
     * nodo.accesorio must not be null.
     */
    public static void animateManager(Nodo nodo){
        if(nodo.accesorio.tipo_animacion==Constantes.TIPO_ANIMACION_PAUSADO){
            nodo.accesorio.is_enabled=true;
        }
    }

    /**
     * Agranda o achica los objetos seleccionados actualmente en
     * limboNodos (adquiridos al crear un nodo complejo en MenuDraw)
     *
     * @param limboNodos interfaz principal donde se editan los esqueletos nuevos
     * @param mainNodo   papa, el cual contiene la matriz original que se utilizo para
     *                   redimensionar los bitmap de los demas nodos.
     * */
    public static void recizeBitmapAccesorio(List<Nodo> limboNodos, Nodo mainNodo, float division, float px, float py, int margenMinimo, int nro_frame){
        // Scale factor is the ratio of the target size to the current node size along one axis.
        float valor_scale=0f;
        // Margins 1 and 2 scale horizontally against width, others vertically against height; e.g.
        // division 150 with height 100 gives 1.5 and postScale(1, 1.5, px, py) around the pivot.
        if(margenMinimo!=1 && margenMinimo!=2) {
            valor_scale=division/mainNodo.getTamanio().getHeigth();
            // An exact ratio of 1 leaves the matrix untouched, but the factor is still passed on
            // to moveOtherNodos.
            if (valor_scale != 1) {
                mainNodo.matrixFondo.postScale(1,
                        valor_scale, px, py);
            }
        }else {
            valor_scale=division/mainNodo.getTamanio().getWidth();
            if (valor_scale != 1) {
                mainNodo.matrixFondo.postScale(valor_scale,1,px, py);
            }
        }

        //Mueve todos los nodos para volverlos a armar desde centroid
        AccesorioService.moveOtherNodos(mainNodo,
                    limboNodos,margenMinimo,valor_scale,nro_frame);
    }

    /**
     * True only for drawing id 19 with a state node at index 7, or drawing id 20 with one at index
     * 1, whose node has child nodes while face animation is on; the state list must be long enough
     * for get, which throws on a shorter list.
     */
    public static boolean checkHasNodoAccesorio(
            EstadoEsqueleto estado_esqueleto){
        return (estado_esqueleto.dibujo.id == 19 && estado_esqueleto.estados_nodos.get(7)!=null &&
                estado_esqueleto.estados_nodos.get(7).nodo.nodos_hijos != null
                && estado_esqueleto.dibujo.is_face_animate) ||
                (estado_esqueleto.dibujo.id == 20 && estado_esqueleto.estados_nodos.get(1)!=null &&
                estado_esqueleto.estados_nodos.get(1).nodo.nodos_hijos != null
                && estado_esqueleto.dibujo.is_face_animate);
    }

    public static void createChildEstadoNodoHombreFrenteCabeza(EstadoEsqueleto estado_esqueleto){
        AccesorioService.createChildEstadoNodoHombreFrenteCabeza(estado_esqueleto);
    }

    /**
     * Toggles the inverted flag and mirrors the matrix on the x axis about the node centre, so two
     * calls restore the matrix when the computed centre is the same both times.
     */
    public static void invertirNodo(Nodo nodo) {
        nodo.isInverted=!nodo.isInverted;
        Coordenada centro_nodo = FondoService.calcularCentroNodo(
                nodo);
        nodo.matrixFondo.postScale(-1f,1f,
                centro_nodo.getX(),centro_nodo.getY());
    }

    /**
     * Continuous accessories advance one sprite every fourth call: count_animation_sleep climbs 0,
     * 1, 2, 3, and the call that finds 3 advances or wraps the index and resets the counter. With
     * three sprites the index runs 0, 1, 2, 0. Null or non-continuous accessories are left alone.
     */
    public static void checkEstadoAccesorio(EstadoNodo estado_nodo) {
        if(estado_nodo.nodo.accesorio!=null){
            if(estado_nodo.nodo.accesorio.tipo_animacion==Constantes.TIPO_ANIMACION_CONTINUA){
                    if(estado_nodo.count_animation_sleep<3){
                        estado_nodo.count_animation_sleep++;
                    }else{
                        // Wraps to 0 when the next index would reach the sprite count; an empty
                        // sprite list also lands on 0.
                        if(estado_nodo.estado_accesorio+1<estado_nodo.nodo.accesorio.sprite_animation.size()){
                            estado_nodo.estado_accesorio++;
                            estado_nodo.count_animation_sleep=0;
                        }else{
                            estado_nodo.estado_accesorio=0;
                            estado_nodo.count_animation_sleep=0;
                        }
                    }
                }
            }
    }

    /**
     * @param estado_nodo es el estado_nodo del accesorio del estado esqueleto
     * */
    public static void changeEstadoNodoAccesorioForVideo(EstadoNodo estado_nodo,
                                                         int nro_frame) {
        // Inanimate accessories fall through both branches unchanged; nodo.accesorio must not be
        // null.
        if(estado_nodo.nodo.accesorio.tipo_animacion==Constantes.TIPO_ANIMACION_CONTINUA){
            AccesorioFondoService.changeEstadoAccesorioVideoContinuo(estado_nodo,nro_frame);
        }else if(estado_nodo.nodo.accesorio.tipo_animacion==Constantes.TIPO_ANIMACION_PAUSADO){
            AccesorioFondoService.changeEstadoAccesorioVideo(estado_nodo,nro_frame);
        }
    }

    /**
     * Ids 52 to 55 are continuous and ids 48 to 51 paused; every other id is inanimate. The paused
     * ids are the same ones checkAccesorioFondoGetFondo accepts.
     */
    public static int tipoAnimation(int id) {
        if (id==52 || id==53 ||
                id==54 || id==55)
            return Constantes.TIPO_ANIMACION_CONTINUA;
        else if(id==48 || id==49 ||
                id==50 || id==51)
            return Constantes.TIPO_ANIMACION_PAUSADO;
        else
            return Constantes.TIPO_ANIMACION_INANIMADO;
    }

    /**
     * Builds a one-node state for the given node and appends it at the end of the frame's state
     * list. Its storage index is inserted at position orden of the frame's order list, so orden
     * sets the order while storage only grows. orden must not exceed the order list size, or add
     * throws.
     */
    public static EstadoEsqueleto createEstadoEsqueleto(Nodo nodo ,
                                                        Esqueleto esqueletoOrigen,
                                                        int nroFrame,
                                                        Animation animation,
                                                        int orden,
                                                        List<EstadoEsqueletoEntity> estadoEsqueletoEntities) {
        // A fresh UUID is passed as the last constructor argument on every call.
        String idFondo = UUID.randomUUID().toString();

        EstadoEsqueleto fondoEsqueleto = new EstadoEsqueleto(nodo.init.getX(),
                nodo.init.getY(),
                (nodo.init.getX() + (nodo.getTamanio().getWidth() / 2)),
                nodo.init.getY() + (nodo.getTamanio().getHeigth() / 2),
                1,
                esqueletoOrigen.id,
                nodo.getTamanio(),
                true,
                esqueletoOrigen,
                false,
                idFondo);

        EstadoNodo estado_nodo_fondo = new EstadoNodo(nodo.posicion.getX(), nodo.posicion.getY(),
                nodo.getPosicionArticulacion().getX(), nodo.getPosicionArticulacion().getY(),
                new Tamanio(nodo.getTamanio().getWidth(), nodo.getTamanio().getHeigth()),
                -1, 0, nodo.tipo_articulacion, nodo.margen_articulacion, 1, 0, nodo);

        // Read before the add below, so it equals the position the new state takes.
        int nuevoIndex = animation.estados.get(nroFrame).size();//el fondo queda al ultimo

        if (estadoEsqueletoEntities == null) {//Es clon o es Animacion creada
            fondoEsqueleto.id_nodo_fondo_original = nodo.getId();
        } else {//Es key
            // Every entity matching both node id and frame is applied, so the last match wins.
            // With no match, id_nodo_fondo_original stays unset and the matrix keeps its
            // constructed values.
            for (EstadoEsqueletoEntity entity : estadoEsqueletoEntities) {
                if (entity.getId_nodo_fondo_original() == nodo.getId()
                        && entity.getNro_frame() == nroFrame) {
                    fondoEsqueleto.id_nodo_fondo_original = nodo.getId();
                    fondoEsqueleto.grupo = entity.getGrupo();
                    // Sprite index and matrix come only from the first node entity of the match.
                    estado_nodo_fondo.estado_accesorio=entity.getNodoEntities().get(0).getEstado_accesorio();
                    fondoEsqueleto.grupo_accesorio=entity.getGrupo_accesorio();
                    // getMatrixValues returns the nine entries in M0 to M8 order, the layout
                    // setValues reads.
                    float[] values=getMatrixValues(entity.getNodoEntities().get(0));
                    estado_nodo_fondo.matrixDibujo.setValues(values);
                }
            }
        }

        // The state gets a fresh one-element list whose single node is the accessory node state.
        fondoEsqueleto.estados_nodos = new ArrayList<>();
        fondoEsqueleto.estados_nodos.add(0,estado_nodo_fondo);
        animation.estados.get(nroFrame).add(nuevoIndex,fondoEsqueleto);
        animation.ordenEstadoEsqueletoByFrame.get(nroFrame)
                .add(orden,nuevoIndex);
        // The flag is set only after the state has been inserted into both lists.
        estado_nodo_fondo.is_accesorio = true;

        return fondoEsqueleto;
    }

    /**
     * Copies the nine stored fields into a new array in order, so index i holds getMi.
     */
    public static float[] getMatrixValues(EstadoNodoEntity estadoNodoEntity) {
        float[] values = new float[9];
        values[0] = estadoNodoEntity.getM0();
        values[1] = estadoNodoEntity.getM1();
        values[2] = estadoNodoEntity.getM2();
        values[3] = estadoNodoEntity.getM3();
        values[4] = estadoNodoEntity.getM4();
        values[5] = estadoNodoEntity.getM5();
        values[6] = estadoNodoEntity.getM6();
        values[7] = estadoNodoEntity.getM7();
        values[8] = estadoNodoEntity.getM8();

        return values;
    }

    public static void createEstadosEsqueletosBackground(Esqueleto nuevo_esqueleto,
                                                   MenuDraw menuDraw,Animation animation,
                                                   int nro_frame_seleccionado ,
                                                   int orden,
                                                   List<EstadoEsqueletoEntity> estadoEsqueletoEntities){
            // The accessory's own state must exist first, because createFondoEstadoEsqueleto reads
            // its grupo_accesorio and its first node's matrix.
            EstadoEsqueleto puerta_esqueleto = createEstadoEsqueleto(nuevo_esqueleto.getNodos().get(0),
                    nuevo_esqueleto,nro_frame_seleccionado, animation,orden,estadoEsqueletoEntities);
        // Only accessory ids 48 to 51 get a paired state; other ids add just the single state.
        if(checkAccesorioFondoGetFondo(
                nuevo_esqueleto.getNodos().get(0).accesorio.id)) {
            Esqueleto esqueleto_fondo=getEsqueletoFondo(menuDraw.esqueletos_dibujados,
                    nuevo_esqueleto);
            createFondoEstadoEsqueleto(animation,esqueleto_fondo,
                    nuevo_esqueleto,puerta_esqueleto,nro_frame_seleccionado,estadoEsqueletoEntities);
        }
    }

    /**
     * Maps accessory id 48 to 56, 49 to 57, 50 to 58 and 51 to 59, and any other id to -10.
     * Returns the first skeleton whose first node has an accessory with that id, or null when none
     * does.
     */
    public static Esqueleto getEsqueletoFondo(List<Esqueleto> esqueletos,
                                              Esqueleto nuevo_esqueleto) {
        int idAccesorioFondo;
        if(nuevo_esqueleto.getNodos().get(0).accesorio.id==48)
            idAccesorioFondo=56;
        else if(nuevo_esqueleto.getNodos().get(0).accesorio.id==49)
            idAccesorioFondo=57;
        else if(nuevo_esqueleto.getNodos().get(0).accesorio.id==50)
            idAccesorioFondo=58;
        else if(nuevo_esqueleto.getNodos().get(0).accesorio.id==51)
            idAccesorioFondo=59;
        else
            idAccesorioFondo=-10;

        for(Esqueleto esqueleto : esqueletos){
            if(esqueleto.getNodos().get(0).accesorio!=null &&
                    esqueleto.getNodos().get(0).accesorio.id==idAccesorioFondo){
                return esqueleto;
            }
        }

        return null;
    }

    public static void createFondoEstadoEsqueleto(Animation animation,
                                                  Esqueleto nuevoEsqueletoFondo,
                                                  Esqueleto esqueletoAccesorio,
                                                  EstadoEsqueleto estadoPuertaAccesorio,
                                                  int nroFrame,
                                                  List<EstadoEsqueletoEntity> estadoEsqueletoEntities){
        // Reuses the accessory's group when it already has one, e.g. one restored from an entity
        // in createEstadoEsqueleto. Otherwise it creates a UUID and stores it on the accessory
        // state too, so both states share the same string.
        String grupo_fondo_puerta_accesorio;
        if(estadoPuertaAccesorio.grupo_accesorio!=null) {
            grupo_fondo_puerta_accesorio = estadoPuertaAccesorio.grupo_accesorio;
        }else{
            grupo_fondo_puerta_accesorio = UUID.randomUUID().toString();
            estadoPuertaAccesorio.grupo_accesorio=grupo_fondo_puerta_accesorio;
        }

       // Position and size come from the paired skeleton's first node, while the id argument is
       // the accessory skeleton's id and the last argument is the shared group string.
       EstadoEsqueleto estadoFondo = new EstadoEsqueleto(
               nuevoEsqueletoFondo.getNodos().get(0).init.getX(),
               nuevoEsqueletoFondo.getNodos().get(0).init.getY(),
               (nuevoEsqueletoFondo.getNodos().get(0).init.getX() + (nuevoEsqueletoFondo.getNodos().get(0).getTamanio().getWidth() / 2)),
               nuevoEsqueletoFondo.getNodos().get(0).init.getY() + (nuevoEsqueletoFondo.getNodos().get(0).getTamanio().getHeigth() / 2),
               1,
               esqueletoAccesorio.id,
               nuevoEsqueletoFondo.getNodos().get(0).getTamanio(),
               true,
               nuevoEsqueletoFondo,
               false,
               grupo_fondo_puerta_accesorio);

        // Unlike createEstadoEsqueleto, this constructor call also passes the paired node's id
        // before the node itself.
        EstadoNodo estado_nodo_fondo = new EstadoNodo(nuevoEsqueletoFondo.getNodos().get(0).posicion.getX(),
                nuevoEsqueletoFondo.getNodos().get(0).posicion.getY(),
                nuevoEsqueletoFondo.getNodos().get(0).getPosicionArticulacion().getX(),
                nuevoEsqueletoFondo.getNodos().get(0).getPosicionArticulacion().getY(),
                new Tamanio(nuevoEsqueletoFondo.getNodos().get(0).getTamanio().getWidth(),
                        nuevoEsqueletoFondo.getNodos().get(0).getTamanio().getHeigth()),
                -1, 0, nuevoEsqueletoFondo.getNodos().get(0).tipo_articulacion,
                nuevoEsqueletoFondo.getNodos().get(0).margen_articulacion, 0,
                nuevoEsqueletoFondo.getNodos().get(0).getId(),
                nuevoEsqueletoFondo.getNodos().get(0));

       // The paired state always starts on its first sprite.
       estado_nodo_fondo.estado_accesorio=0;

        estadoFondo.estados_nodos = new ArrayList<>();
        estadoFondo.estados_nodos.add(0,estado_nodo_fondo);

        // Copies the accessory's current drawing matrix so both states start with the same
        // transform.
        float[] matrixFondo=new float[9];
        estadoPuertaAccesorio.estados_nodos.get(0).matrixDibujo.getValues(matrixFondo);
        estado_nodo_fondo.matrixDibujo.setValues(matrixFondo);

        // The paired state is appended at the end of storage, but its index is always inserted at
        // position 1 of the order list whatever orden was; the order list must already hold at
        // least one entry.
        int ultimoIndex=animation.estados.get(nroFrame).size();
        int nuevoIndex=1;
        animation.estados.get(nroFrame).add(ultimoIndex,estadoFondo);
        animation.ordenEstadoEsqueletoByFrame.get(nroFrame).add(nuevoIndex,ultimoIndex);
        estado_nodo_fondo.is_accesorio = true;
    }

    /**
     * Scans the frame at frame_seek for the first enabled state whose non-null grupo equals this
     * one's and returns its first node's video sprite index. It returns 0 when frame_seek is
     * negative, the frame is empty or nothing matches, e.g. frame_seek -1 returns 0.
     */
    public static int getEstadoAccesorioVideoFrameAnterior(Animation animation, int frame_seek
            , EstadoEsqueleto estadoEsqueleto) {

        if(frame_seek>-1 && !animation.estados.get(frame_seek).isEmpty()){
            for(EstadoEsqueleto estadoEsqueletoB : animation.estados.get(frame_seek)){
                if(estadoEsqueletoB.isEnabled &&
                        estadoEsqueletoB.grupo!=null && estadoEsqueleto.grupo!=null &&
                        estadoEsqueleto.grupo.equals(estadoEsqueletoB.grupo)){
                    return estadoEsqueletoB.estados_nodos.get(0).estado_accesorio_for_video;
                }
            }
        }
        return 0;
    }
    /**
     * Same lookup as the video variant, but returns the editing sprite index estado_accesorio.
     */
    public static int getEstadoAccesorioFrameAnterior(Animation animation, int frame_seek
            , EstadoEsqueleto estadoEsqueleto) {

        if(frame_seek>-1 && !animation.estados.get(frame_seek).isEmpty()){
            for(EstadoEsqueleto estadoEsqueletoB : animation.estados.get(frame_seek)){
                if(estadoEsqueletoB.isEnabled &&
                        estadoEsqueletoB.grupo!=null && estadoEsqueleto.grupo!=null &&
                        estadoEsqueleto.grupo.equals(estadoEsqueletoB.grupo)){
                    return estadoEsqueletoB.estados_nodos.get(0).estado_accesorio;
                }
            }
        }
        return 0;
    }

    /**
     * Acts only while recording and not blocked for video. It uses the newest RecordData, which
     * must exist then, since get(size - 1) throws on an empty list. The mouth changes only when
     * that record is a character record for this skeleton's group.
     */
    public static void animacionCaraContinua(MenuDraw menuDraw,
                                             EstadoNodo estadoNodo,
                                             EstadoEsqueleto estadoEsqueleto) {
        if(menuDraw.recordService!=null && menuDraw.recordService.is_recording){
            if(!menuDraw.is_block_for_video_local) {
                if(estadoNodo.nodo.accesorio.id== Constantes.ID_ACCESORIO_BOCA) {
                    RecordData rd = menuDraw.animation.recordData.get(menuDraw.animation.recordData.size() - 1);
                    if (rd.tipo_record == Constantes.BOTON_RECORD_ORIGEN_PERSONAJE &&
                            rd.grupo_original.equals(estadoEsqueleto.grupo)) {
                        AccesorioBocaService.cambioBocaAnimacion(estadoNodo, rd);
                    }
                }
            }
        }
    }

    /**
     * Runs only when blocked for video, the reverse of animacionCaraContinua.
     */
    public static void animacionCaraContinuaConFramesExistentes(MenuDraw menuDraw,
                                             EstadoNodo estadoNodo,
                                             EstadoEsqueleto estadoEsqueleto) {
        if(menuDraw.is_block_for_video_local){
            if(estadoNodo.nodo.accesorio!= null && estadoNodo.nodo.accesorio.id==Constantes.ID_ACCESORIO_BOCA) {

                // An active recording takes precedence over the audio service's active record;
                // when neither applies, rd keeps whatever an earlier call left.
                if ((menuDraw.recordService != null && menuDraw.recordService.is_recording)) {
                    rd = menuDraw.animation.recordData.get(menuDraw.animation.recordData.size() - 1);
                } else if ((menuDraw.audioService != null && menuDraw.audioService.rd_activo != null)) {
                    rd = menuDraw.audioService.rd_activo;
                }
                if (rd != null && rd.tipo_record == Constantes.BOTON_RECORD_ORIGEN_PERSONAJE &&
                        rd.grupo_original.equals(estadoEsqueleto.grupo)) {
                    AccesorioBocaService.cambioBocaAnimacion(estadoNodo, rd);
                    // Cleared after use so a later call cannot reuse this record unless a source
                    // sets it again.
                    rd=null;
                }
            }
        }
    }

    /**
     * For each character record, sets its stage to 1 and restores the original mouth sprite on
     * enabled states of its group in every frame from min_frame to max_frame inclusive. For
     * example, min 3 and max 5 touch frames 3, 4 and 5.
     */
    public static void setCaraOriginalPorFrame(MenuDraw menuDraw) {
        if(menuDraw.animation.recordData!=null){
            for(RecordData rdData:menuDraw.animation.recordData){
                if(rdData.tipo_record== Constantes.BOTON_RECORD_ORIGEN_PERSONAJE){
                    rdData.etapa_estado_accesorio=1;
                    for(int i=0;i<menuDraw.animation.estados.size();i++){
                        if(rdData.cotaAudio.min_frame<=i && rdData.cotaAudio.max_frame>=i){
                            for(EstadoEsqueleto estadoEsqueleto :menuDraw.animation.estados.get(i)){
                                if(estadoEsqueleto.isEnabled){
                                    if(rdData.grupo_original.equals(estadoEsqueleto.grupo)){
                                        for(EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos){
                                            if(estadoNodo.nodo.accesorio!=null) {
                                                if (estadoNodo.nodo.accesorio.id == Constantes.ID_ACCESORIO_BOCA) {
                                                    estadoNodo.estado_accesorio = rdData.estado_accesorio_original;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends a back-type record anchored at nroFrame, creating the record list on first use.
     */
    public static void configAnimationAudioBack(MenuDraw menuDraw, int nroFrame) {
        RecordData rd = new RecordData();
        rd.cotaAudio = new CotaAudio(nroFrame);
        rd.tipo_record = Constantes.BOTON_RECORD_ORIGEN_BACK;

        if(menuDraw.animation.recordData==null){
            menuDraw.animation.recordData = new ArrayList<>();
        }
        menuDraw.animation.recordData.add(rd);
    }

    /**
     * Registers only the first mouth node found: it stores its sprite index as both original and
     * auxiliar, plus the group and the node's position in the list. It returns true; without a
     * mouth node it adds nothing and returns false.
     */
    public static boolean configAnimationAudio(MenuDraw menuDraw,
                                            EstadoEsqueleto estado_esqueleto,
                                            int nroFrame) {

        for(EstadoNodo estadoNodo: estado_esqueleto.estados_nodos){
            if(estadoNodo.nodo.accesorio!=null && estadoNodo.nodo.accesorio.id==Constantes.ID_ACCESORIO_BOCA){
                RecordData rd = new RecordData();
                rd.cotaAudio = new CotaAudio(nroFrame);
                rd.estado_accesorio_original = estadoNodo.estado_accesorio;
                rd.estado_accesorio_auxiliar = estadoNodo.estado_accesorio;
                rd.grupo_original = estado_esqueleto.grupo;
                rd.nro_estado_nodo = estado_esqueleto.estados_nodos.indexOf(estadoNodo);
                rd.tipo_record = Constantes.BOTON_RECORD_ORIGEN_PERSONAJE;

                if(menuDraw.animation.recordData==null){
                    menuDraw.animation.recordData = new ArrayList<>();
                }
                menuDraw.animation.recordData.add(rd);
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the mouth on sub-frames 0, 3, 6 and 9 while the packed frame lies inside a matching
     * character record's range.
     */
    public static void changeTalkForVideo(MenuDraw menuDraw,
                                          EstadoEsqueleto estado_esqueleto,
                                          int nroFrame,
                                          int frames_sub_matriz,
                                          EstadoNodo estadoNodo) {
        if (menuDraw.animation.recordData != null) {
            for (RecordData rdData : menuDraw.animation.recordData) {
                // Recomputed for each record with the same result, so after the loop f holds this
                // call's packed frame.
                f = nroFrame * 10 + frames_sub_matriz;

                // The >= check on max_frame_con_submatrix is implied by the strict > later, so the
                // packed frame must be below it. Example: nroFrame 4, sub-frame 6 gives f 46,
                // which needs min_frame <= 4 and max_frame_con_submatrix >= 47.
                if ((rdData.tipo_record == Constantes.BOTON_RECORD_ORIGEN_PERSONAJE && estado_esqueleto.isEnabled
                        && estado_esqueleto.grupo.equals(rdData.grupo_original) &&
                        (rdData.cotaAudio.min_frame <= nroFrame &&
                                rdData.cotaAudio.max_frame_con_submatrix >= f))
                        && (estadoNodo.nodo.accesorio.id == Constantes.ID_ACCESORIO_BOCA
                        && (rdData.cotaAudio.max_frame_con_submatrix > f ) &&
                        (frames_sub_matriz == 3 ||
                                frames_sub_matriz == 6 ||
                                frames_sub_matriz == 0 || frames_sub_matriz == 9))) {
                    AccesorioBocaService.cambioBocaByVideo(estadoNodo, rdData);
                }
            }
        }
    }

    /**
     * Sets every mouth node in the skeleton to the given sprite index; nodes without an accessory
     * are skipped.
     */
    public static void fixFaceLastFrameOriginal(EstadoEsqueleto estadoEsqueleto,int etapa_estado_accesorio_original) {
        for (EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
            if (estadoNodo.nodo.accesorio!=null &&estadoNodo.nodo.accesorio.id == Constantes.ID_ACCESORIO_BOCA) {
                estadoNodo.estado_accesorio = etapa_estado_accesorio_original;
            }
        }
    }

    /**
     * Ids 48 to 51, the same ids tipoAnimation treats as paused, are the accessories that get a
     * paired state.
     */
    public static boolean checkAccesorioFondoGetFondo(int id) {
        return id==48||
                id==49||
                id==50||
                id==51;
    }
    /**
     * Ids 56 to 59 are the targets getEsqueletoFondo maps ids 48 to 51 to.
     */
    public static boolean checkAccesorioIsFondoPuerta(int id) {
        return id==56||
                id==57||
                id==58||
                id==59;
    }

}
