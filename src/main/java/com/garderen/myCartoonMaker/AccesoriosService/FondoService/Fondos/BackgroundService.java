/*
 * Builds single-node skeletons for a background or for a background accessory. Each method places
 * one node at the given corner with the given size. It records the node's midpoint as the skeleton
 * centre and sets a render order containing only node 0. The accessory variant also flags that
 * node as a background accessory.
 */
package com.garderen.myCartoonMaker.AccesoriosService.FondoService.Fondos;

import android.graphics.Bitmap;

import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;

public class BackgroundService {




    public static void createEsqueleto(Esqueleto esqueleto, List<Bitmap> spriteLetter, Coordenada cordenadaFondo, Tamanio tamanioFondo) {

        // pos and init are separate Coordenada objects, so moving pos leaves the initial position
        // unchanged.
        esqueleto.pos = new Coordenada(cordenadaFondo.getX(), cordenadaFondo.getY());
        esqueleto.init = new Coordenada(cordenadaFondo.getX(), cordenadaFondo.getY());

        // creacion de nodos
        esqueleto.nodos = new ArrayList<>();
        esqueleto.nodos.add(0,new Nodo(spriteLetter,0, new Coordenada(cordenadaFondo.getX(), cordenadaFondo.getY()), tamanioFondo, null,3,0,0,null,0,0));

        //coordenada centro
        float PosX = esqueleto.nodos.get(0).getPosicion().getX()+((esqueleto.nodos.get(0).getPosicionFinal().getX()-esqueleto.nodos.get(0).getPosicion().getX())/2);
        float PosY = esqueleto.nodos.get(0).getPosicion().getY()+((esqueleto.nodos.get(0).getPosicionFinal().getY()-esqueleto.nodos.get(0).getPosicion().getY())/2);
        esqueleto.posCentro = new Coordenada(PosX, PosY);

        //orden de los nodos cargados
        esqueleto.orden_render_nodo = new int[1];
        esqueleto.orden_render_nodo[0] = 0;

        esqueleto.tamanio = tamanioFondo;
    }

    public static void createEsqueletoAccesorio(Esqueleto esqueleto, List<Bitmap> spriteLetter, Tamanio t, float cord_up_x, float cord_up_y) {


        // Same layout as createEsqueleto, but it takes raw coordinates instead of a Coordenada.
        esqueleto.pos = new Coordenada(cord_up_x, cord_up_y);
        esqueleto.init = new Coordenada(cord_up_x, cord_up_y);

        // creacion de nodos
        esqueleto.nodos = new ArrayList<>();
        esqueleto.nodos.add(0,new Nodo(spriteLetter, 0, new Coordenada(cord_up_x, cord_up_y), t,null,3,0,0,null,0,0));

        //coordenada centro
        float PosX = esqueleto.nodos.get(0).getPosicion().getX()+((esqueleto.nodos.get(0).getPosicionFinal().getX()-esqueleto.nodos.get(0).getPosicion().getX())/2);
        float PosY = esqueleto.nodos.get(0).getPosicion().getY()+((esqueleto.nodos.get(0).getPosicionFinal().getY()-esqueleto.nodos.get(0).getPosicion().getY())/2);
        esqueleto.posCentro = new Coordenada(PosX, PosY);

        //orden de los nodos cargados
        esqueleto.orden_render_nodo = new int[1];
        esqueleto.orden_render_nodo[0] = 0;

        esqueleto.tamanio = t;

        // The only difference from the background skeleton is that its node is marked as a
        // background accessory.
        esqueleto.getNodos().get(0).is_accesorio_fondo = true;
    }
}
