/*
 * Places accessory sprites on a background and paces their animation during video playback.
 * createNodo builds a node from an accessory, scales its matrices so that the accessory's first
 * sprite frame fills the requested size, and attaches the node under its zone node and at the end
 * of the shared node list. It then makes the node the current selection and shows its icons
 * through putNodoSelected. getSprites looks up an accessory's frames by id. The two changeEstado
 * methods step a node's video frame index, using a per-node sleep counter to slow the animation.
 */
package com.garderen.myCartoonMaker.AccesoriosService.FondoService;

import android.content.Context;
import android.graphics.Bitmap;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;

public class AccesorioFondoService {

    public static void createNodo(List<Nodo> nodos, MenuDraw md, Nodo nodoOverZone, Accesorio accesorio, Tamanio tamanio, Coordenada cordenadaInicial, boolean is_update_accesorio) {
        // The id is nodos.size(), the same index at which the node is appended below, so the id
        // matches its list position.
        Nodo nodoAccesorio = new Nodo(md.bits,nodos.size(),cordenadaInicial, tamanio, nodoOverZone,3,0,0,null,0,0);
        nodoAccesorio.accesorio = accesorio;
        //dibujo accesorio
        float scaleWidth = ((float) tamanio.getWidth()) / nodoAccesorio.accesorio.sprite_animation.get(0).getWidth();
        float scaleHeight = ((float) tamanio.getHeigth()) / nodoAccesorio.accesorio.sprite_animation.get(0).getHeight();
        nodoAccesorio.tamanio_original = new Tamanio(nodoAccesorio.getTamanio().getWidth(), nodoAccesorio.getTamanio().getHeigth());
        // The scale is applied around cordenadaInicial, so the top-left corner stays fixed. The
        // original matrix gets the same scale so the node keeps a reference state.
        nodoAccesorio.matrixFondo.postScale(scaleWidth, scaleHeight,cordenadaInicial.getX(), cordenadaInicial.getY());
        nodoAccesorio.matrix_original.postScale(scaleWidth, scaleHeight,cordenadaInicial.getX(), cordenadaInicial.getY());
        nodoAccesorio.setBitDibujo(nodoAccesorio.accesorio.sprite_animation.get(0));
        nodoAccesorio.nodoOverZone=nodoOverZone;
        // The child list is created lazily on the first accessory added to this zone.
        if(nodoOverZone.nodos_hijos == null){nodoOverZone.nodos_hijos = new ArrayList<Nodo>();}
        nodoOverZone.nodos_hijos.add(nodoAccesorio);
        nodoAccesorio.is_accesorio = true;
        nodoAccesorio.is_update_accesorio = is_update_accesorio;
        nodos.add(nodos.size(), nodoAccesorio);

        nodoAccesorio.is_accesorio_fondo = true;
        md.nodo_selected = nodoAccesorio;
        putNodoSelected(md);
        // The skeleton is flagged as modified only when one is selected.
        if(md.esqueleto_selected != null)md.esqueleto_selected.isModificado = true;
    }

    public static void putNodoSelected(MenuDraw md) {
        // Icons are not shown when frame_actual is 3.
        if(md.frame_actual!=3)IconService.showIconNodo(md, md.nodo_selected);
    }


    public static List<Bitmap> getSprites(int idSprite, MenuDraw md){

        // Linear search that returns the first accessory with a matching id that has frames
        // loaded, or null if there is none.
        for(Accesorio a: md.accesorioManager.accesorios){
            if( (a.id==idSprite) && (a.sprite_animation != null)){
                return a.sprite_animation;
            }
        }
        return null;
    }

    public static void changeEstadoAccesorioVideo(EstadoNodo estado_accesorio,int update){

        // The counter delays each step: from 0, two calls only increment it, and the third
        // advances the frame. After an advance the counter restarts at 1, so later steps come
        // every second call.
        if(estado_accesorio.count_animation_sleep_for_video<2){estado_accesorio.count_animation_sleep_for_video++; return;}

        if(estado_accesorio.estado_accesorio_for_video+1<estado_accesorio.nodo.accesorio.sprite_animation.size()){
            estado_accesorio.estado_accesorio_for_video+= update;
            estado_accesorio.count_animation_sleep_for_video = 1;
        }else{
            estado_accesorio.estado_accesorio_for_video=0;
            estado_accesorio.count_animation_sleep_for_video = 0;
        }

    }
    public static void changeEstadoAccesorioVideoContinuo(EstadoNodo estado_accesorio,int update){

        // Same pacing with a threshold of 3 and a reset to 0, so the frame advances on every
        // fourth call.
        if(estado_accesorio.count_animation_sleep_for_video<3){estado_accesorio.count_animation_sleep_for_video++; return;}

        if(estado_accesorio.estado_accesorio_for_video+1<estado_accesorio.nodo.accesorio.sprite_animation.size()){
            estado_accesorio.estado_accesorio_for_video+= update;
            estado_accesorio.count_animation_sleep_for_video = 0;
        }else{
            estado_accesorio.estado_accesorio_for_video=0;
            estado_accesorio.count_animation_sleep_for_video = 0;
        }

    }

    public static List<Bitmap> createBitmaps(Context context) {
        return null;
    }
}
