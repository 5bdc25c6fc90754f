/*
 * Creates a pair of eye accessory nodes on a face zone from two accessories that already carry
 * their position and size. Both nodes are scaled by one uniform factor, added as children of the
 * zone and passed to AccesorioService.putAccesorioHead, with the second eye first.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;

import java.util.ArrayList;
import java.util.List;

public class AccesorioOjosService {

    public static void createNodo(List<Nodo> nodos, MenuDraw menu, Nodo overzone, Accesorio accesorio, Accesorio accesorio_2) {
        Tamanio aux = accesorio.tam;
        // The two nodes receive consecutive values, nodos.size() and nodos.size()+1, as their
        // second argument.
        Nodo prueba = new Nodo(menu.bits, nodos.size(), accesorio.pos, aux, overzone,
                3, 0, 0, null, 0, 0);
        Nodo prueba2 = new Nodo(menu.bits, nodos.size() + 1, accesorio_2.pos, accesorio_2.tam, overzone,
                3, 0, 0, null, 0, 0);
        prueba.accesorio = accesorio;
        prueba2.accesorio = accesorio_2;
        // One factor serves both axes and both eyes: the first accessory's width divided by its
        // first frame's width. A 50-wide target over a 100-wide frame scales everything by 0.5 and
        // keeps the frame's aspect ratio; accesorio_2.tam does not affect the scale.
        float x2 = (float) aux.getWidth() / prueba.accesorio.sprite_animation.get(0).getWidth(), y2 = x2;
        prueba.matrixFondo.postScale(x2, y2, accesorio.pos.getX(), accesorio.pos.getY());
        prueba2.matrixFondo.postScale(x2, y2, accesorio_2.pos.getX(), accesorio_2.pos.getY());
        prueba.matrix_original.postScale(x2, y2, accesorio.pos.getX(), accesorio.pos.getY());
        prueba2.matrix_original.postScale(x2, y2, accesorio_2.pos.getX(), accesorio_2.pos.getY());
        prueba.setBitDibujo(prueba.accesorio.sprite_animation.get(0));
        prueba.nodoOverZone = overzone;
        prueba2.setBitDibujo(prueba.accesorio.sprite_animation.get(0));
        prueba2.nodoOverZone = overzone;
        if (overzone.nodos_hijos == null)
            overzone.nodos_hijos = new ArrayList<>();
        overzone.nodos_hijos.add(prueba2);
        overzone.nodos_hijos.add(prueba);
        prueba.is_accesorio = true;
        prueba2.is_accesorio = true;
        prueba.is_update_accesorio = true;
        prueba2.is_update_accesorio = true;
        AccesorioService.putAccesorioHead(nodos,prueba2);
        AccesorioService.putAccesorioHead(nodos,prueba);

    }

}
