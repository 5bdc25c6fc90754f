/*
 * Computes the on-screen size and position of the background and resizes or locates a selected
 * node through its matrixFondo. Drag input reaches calcularRecizeMatrix, which filters out small
 * moves, caps the scale and delegates to parametrizarImagen. parametrizarImagen scales the matrix
 * and copies the result back into the node's position and size. The static arrays are shared
 * scratch buffers that every call overwrites.
 */
package com.garderen.myCartoonMaker.AccesoriosService.FondoService;

import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.List;

public class FondoService {

    static float[] v_recize = new float[9];
    static float[] v_centro = new float[9];

    public static Tamanio getTamanioFondo(MenuDraw md) {

        int margen = md.screen_size_y / 6;

        // For a 1920x1080 screen: margen=180, int(198)*2=396, (1920-396)*0.9 → 1371 wide, and
        // 1080*0.9 → 972 high.
        return new Tamanio((int) ((md.screen_size_x - ((int) (margen * 1.1) * 2)) * 0.9), (int) (md.screen_size_y * 0.9));
    }

    /**
     * Centred like the frame (AnimationMenuService), e.g. (1080-972)/2 = 54.
     */
    public static Coordenada getCordenadaFondo(int screen_size_x, int screen_size_y, Tamanio tamanio_fondo) {

        // The subtraction is integer division before the float conversion, so odd differences
        // truncate: (1920-1371)/2 = 274.
        float margen_x = ((screen_size_x - tamanio_fondo.getWidth()) / 2);
        float margen_y = ((screen_size_y - tamanio_fondo.getHeigth()) / 2);


        return new Coordenada(margen_x, margen_y);
    }


    public static void calcularRecizeMatrix(MenuDraw md, float cord_x1) {

        // calculo de redimension
        if(Math.abs(cord_x1 - md.cord_x1) > md.PIXEL_MINIMOS_RESIZE) {

            float pixels = cord_x1 - md.cord_x1;

            float recize = (md.COEFICIENTE_RESIZE_MATRIX*pixels) + 1;


            // The anchor moves only once a move passes the threshold, so small drags add up until
            // they exceed it.
            md.cord_x1 = cord_x1;


            md.nodo_selected.matrixFondo.getValues(v_recize);

            // The length of the x axis vector (MSCALE_X, MSKEW_Y) gives the scale even when
            // rotated.
            float tamanio_fondo = (float) (Math.sqrt((v_recize[0] * v_recize[0])+(v_recize[3] * v_recize[3])));

            // Shrinking stops below 0.2 and growing stops above 3, but the opposite direction is
            // still allowed.
            if (!( ((tamanio_fondo<0.2) && (recize<1)) || (((tamanio_fondo>3) && (recize>1)))  )){


                //se desplaza el icono de redimension
                md.resize_icon.pos.setCord(md.resize_icon.pos.getX() + pixels, md.resize_icon.pos.getY() - pixels);
                parametrizarImagen(md, md.nodo_selected, recize);

            }

        }

    }

    public static void parametrizarImagen(MenuDraw md, Nodo nodo, float recize) {

        // Uniform scale around the resize icon's auxiliary point, then the node's position and
        // size are synced from the matrix.
        nodo.matrixFondo.postScale(recize, recize,md.resize_icon.cord_auxiliar.getX(), md.resize_icon.cord_auxiliar.getY());

        nodo.matrixFondo.getValues(v_recize);

        NodoService.setPosicionTamanioByMatrix(nodo, v_recize);

    }

    public static Coordenada calcularCentroNodo(Nodo nodo){

        Coordenada coordenadaMedia = new Coordenada();

        nodo.matrixFondo.getValues(v_centro);


        // tamaño actual
        float factorX = v_centro[0];
        float factorY = v_centro[3];

        float factor = (float)(Math.sqrt(((factorX*factorX) + (factorY*factorY))));

        float media_x,media_y;

        // The centre is the translation offset by half the scaled bitmap: added when inverted and
        // subtracted otherwise. For example, translation (100,50), a 200x100 bitmap and factor 0.5
        // give (50,25) when not inverted.
        if(nodo.isInverted){

            media_x = v_centro[2] + (nodo.getBitDibujo().getWidth()*factor/2);
            media_y = v_centro[5] + (nodo.getBitDibujo().getHeight()*factor/2);

        }else{
            media_x = v_centro[2] - (nodo.getBitDibujo().getWidth()*factor/2);
            media_y = v_centro[5] - (nodo.getBitDibujo().getHeight()*factor/2);

        }



        coordenadaMedia.setCord(media_x,media_y);



        return coordenadaMedia;
    }



    public static List<String> createIdsDisenios() {


        // Each call returns a new list of the four ids as strings.
        List<String> listIdsDisenio = new ArrayList<>();

        listIdsDisenio.add(String.valueOf(32));
        listIdsDisenio.add(String.valueOf(33));
        listIdsDisenio.add(String.valueOf(34));
        listIdsDisenio.add(String.valueOf(35));

        return listIdsDisenio;
    }
}
