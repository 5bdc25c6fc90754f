/*
 * Builds hair accessories for a node, sized from the node's width and placed from its background
 * matrix. Each factory first checks its own template field on menu.accesorioManager. While that
 * field is null, it decodes the drawable, splits it into frames with
 * AccesorioService.createBitmaps and stores the result, so later calls skip the decode. It then
 * sizes the first frame with its aspect ratio kept, offsets the origin for that style, and returns
 * a new Accesorio that reuses the cached frame list at hair priority.
 */
package com.garderen.mycartoonmakerstar.AccesorioService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioService;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.R;

import java.util.List;

/**
 * Holds no state of its own; the cached templates live on the MenuDraw's accesorioManager, so
 * callers must supply a menu whose context and accesorioManager are set.
 */
public class CreateAccesorioPelo {
    /**
     * Produces a hair piece wider than the head, shifted left and up so it frames the node.
     */
    public static Accesorio createCuteGirl(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        // Copies the node's nine matrix values; only indices 2 and 5 are read below, as the x and
        // y base for placement.
        nodo.matrixFondo.getValues(matrix);
        // Lazy cache: the template is built once per manager and reused by every later call for
        // this style.
        if (menu.accesorioManager.accesorio_pelo_girl_cute == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_chica);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_girl_cute = new Accesorio(73, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        // Only frame 0 is measured, so it alone decides the aspect ratio used for the height.
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_girl_cute.sprite_animation.get(0);

        int width    = (int)(nodo.getTamanio().getWidth()*1.4);
        // Height is width times spriteHeight over spriteWidth. A node width of 100 gives width
        // 140; with a 200x100 frame the ratio is 2.0, so the height is 70.
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        // Offsets use the node's own size. A 100x120 node at (50, 80) gives x = 50 - 30 = 20 and y
        // = 80 - 60 = 20.
        float coord_x = matrix[2] - nodo.getTamanio().getWidth() *0.30f;
        float coord_y = matrix[5] - nodo.getTamanio().getHeigth()*0.50f;
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        // The returned accessory shares the cached frame list rather than getting its own, so a
        // change to one list is seen through both.
        return new Accesorio(73, 0, menu.accesorioManager.accesorio_pelo_girl_cute.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    /**
     * Matches the node's width exactly and anchors at the node's translation with no offset, so
     * its top-left corner sits on the node's origin.
     */
    public static Accesorio createPeloRapado(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if (menu.accesorioManager.accesorio_pelo_rapado_transparente == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_rapado_transparente);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_rapado_transparente = new Accesorio(72, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_rapado_transparente.sprite_animation.get(0);

        int width = nodo.getTamanio().getWidth();
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        float coord_x = matrix[2];
        float coord_y = matrix[5];
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_rapado_transparente.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    /**
     * Same geometry as createPeloRapado, differing only in the drawable and the cache field it
     * fills.
     */
    public static Accesorio createPeloAzul(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if (menu.accesorioManager.accesorio_pelo_rapado_azul == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_rapado_azul);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_rapado_azul = new Accesorio(72, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_rapado_azul.sprite_animation.get(0);

        int width = nodo.getTamanio().getWidth();
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        float coord_x = matrix[2];
        float coord_y = matrix[5];
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_rapado_azul.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    /**
     * Same geometry as createPeloRapado, using the grey drawable and its own cache field.
     */
    public static Accesorio createPeloRapadoGris(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if(menu.accesorioManager.accesorio_pelo_rapado_gris == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_rapado_gris);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_rapado_gris = new Accesorio(72, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_rapado_gris.sprite_animation.get(0);

        int width = nodo.getTamanio().getWidth();
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        float coord_x = matrix[2];
        float coord_y = matrix[5];
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_rapado_gris.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    /**
     * Caches its template in the accesorio_pelo_chico field, so any other code that reads or
     * resets that field affects this style.
     */
    public static Accesorio createPeloMarronRulos(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if(menu.accesorioManager.accesorio_pelo_chico == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_rulos_marron);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_chico = new Accesorio(71, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_chico.sprite_animation.get(0);

        // Scaled to 135% of the node width, so a 100-wide node gets a 135-wide piece.
        int width= (int)(nodo.getTamanio().getWidth()*1.35);
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        // The shift comes from the node's size, not the piece's size. For a 100x120 node, x moves
        // left by 20 and y moves up by 36.
        float coord_x = matrix[2] - nodo.getTamanio().getWidth() *0.2f;
        float coord_y = matrix[5] - nodo.getTamanio().getHeigth()*0.3f;
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(71, 0, menu.accesorioManager.accesorio_pelo_chico.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    /**
     * Loads the mago_pelo drawable into the accesorio_pelo_blanco_corto cache field.
     */
    public static Accesorio createPeloBlancoCorto(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if(menu.accesorioManager.accesorio_pelo_blanco_corto == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.mago_pelo);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_blanco_corto = new Accesorio(72, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_blanco_corto.sprite_animation.get(0);

        int width= (int)(nodo.getTamanio().getWidth()*1.15);
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        // Unlike createCuteGirl, the offsets scale with the piece's own size. A 100-wide node
        // gives width 115, so x moves left by 5.75, and y moves up by a fifth of the computed
        // height.
        float coord_x = matrix[2] - width*0.05f;
        float coord_y = matrix[5] - height*0.2f;
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_blanco_corto.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    public static Accesorio createPeloPunkMarron(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if(menu.accesorioManager.accesorio_pelo_punk_marron == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_punk_marron);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_punk_marron = new Accesorio(72, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_punk_marron.sprite_animation.get(0);

        // Narrower than the node: 60% of its width, so a 100-wide node gives 60.
        int width= (int)(nodo.getTamanio().getWidth()*0.6);
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        // A positive x offset pushes the piece right, toward the middle of the head. At width 60
        // it sits 36 units right of the node's origin and rises by 30% of its own height.
        float coord_x = matrix[2] + width*0.6f;
        float coord_y = matrix[5] - height*0.3f;
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_punk_marron.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
    public static Accesorio createPeloPunRed(MenuDraw menu, Nodo nodo){
        float[] matrix = new float[9];
        nodo.matrixFondo.getValues(matrix);
        if(menu.accesorioManager.accesorio_pelo_punk_red == null){
            Bitmap bitmap = BitmapFactory.decodeResource(menu.context.getResources(), R.drawable.hair_punk_red);
            List<Bitmap> bitmaps = AccesorioService.createBitmaps(bitmap);
            menu.accesorioManager.accesorio_pelo_punk_red = new Accesorio(72, 0, bitmaps, Constantes.PRIORIDAD_ACCESORIO_PELO);
        }
        Bitmap sprite = menu.accesorioManager.accesorio_pelo_punk_red.sprite_animation.get(0);

        int width= (int)(nodo.getTamanio().getWidth()*1.15);
        int height = (int)(width/((float)sprite.getWidth() / (float)sprite.getHeight()));

        // At node width 100 the piece is 115 wide, so it starts 32.2 units right of the origin. It
        // is raised by half its own height so that it sticks out above the node.
        float coord_x = matrix[2] + width*0.28f;
        float coord_y = matrix[5] - height*0.5f;
        Coordenada coordenada = new Coordenada(coord_x, coord_y);
        Tamanio tamanio = new Tamanio(width, height);
        return new Accesorio(72, 0, menu.accesorioManager.accesorio_pelo_punk_red.sprite_animation,
                Constantes.PRIORIDAD_ACCESORIO_PELO, coordenada, tamanio);
    }
}
