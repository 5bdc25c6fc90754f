/*
 * Builds background props for a drawing scene. Each public create method takes an Esqueleto from
 * the caller, stamps it with a fixed type name, a distinct id_accesorio from 100 to 121 and a set
 * of flags, and then sizes and places one drawable relative to the background rectangle that
 * FondoService reports. Every builder runs the same steps in order: read the background size and
 * origin, decode the resource, take the height as a fraction of the background height and the
 * width from the image's aspect ratio, and scale the image. It then passes the skeleton to
 * BackgroundService.createEsqueletoAccesorio and writes the scaled image into node 0 through
 * createImgFondo. The door, torch and light builders also decode a series of frames and attach
 * them to node 0 through createAccesorio with a paused or continuous animation type. The three
 * createCoordenada helpers only compute and return a position, using the same fractions as some
 * builders, and touch no skeleton.
 */
package com.garderen.mycartoonmakerstar.AccesorioService.AccesorioBackService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.AccesoriosService.FondoService.FondoService;
import com.garderen.myCartoonMaker.AccesoriosService.FondoService.Fondos.BackgroundService;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and keeps no state of its own. Every call recomputes the background
 * geometry from the MenuDraw it receives, so results follow the current screen_size_x and
 * screen_size_y values and whatever FondoService.getTamanioFondo reads from that MenuDraw.
 */
public class CreateAccesorioFondo {

    /**
     * Stores the already scaled bitmap on the skeleton's first node and raises both is_update_img
     * and is_update on that node. It reads index 0 of getNodos(), so the skeleton must already
     * hold a node when this runs, and get(0) throws IndexOutOfBoundsException on an empty list.
     * Each builder therefore calls it only after BackgroundService.createEsqueletoAccesorio has
     * received the skeleton.
     */
    private static void createImgFondo(Esqueleto esqueleto,Tamanio tamanio,Bitmap img) {
        Nodo nd = esqueleto.getNodos().get(0);
        nd.setBitDibujo(img);
        nd.is_update_img = true;
        nd.is_update = true;
    }

    /**
     * Builds the plant prop from plant_4 at 40 % of the background height, anchored 30 % across
     * and 40 % down the background rectangle, with is_selectable false and is_reorderable true.
     */
    public static void createArbol(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        // The type name is a literal string that repeats the identifier in the comment further
        // down. It is stored as text and is not taken from Constantes.
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_ARBOL_STRING";
        // isDisenio, is_accesorio_fondo and is_be_transparente get the same values (true, true,
        // false) in every builder of this class. Only is_selectable and is_reorderable vary from
        // prop to prop.
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 100;
        // id is reset to -1 on every build, while id_accesorio carries the fixed prop number.
        // Across the 22 builders here, id_accesorio runs from 100 to 121 and each value is used
        // once, so it tells which builder filled the skeleton.
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        // is_selectable is true only in the three door builders that attach paused frame
        // animations: createPuertaMadera, createIronDoor and createWoodDoor.
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        // is_reorderable is false for the two door backgrounds, the torch, the light and the three
        // houses, and true for every other prop.
        esqueleto.is_reorderable = true;

        // The background size and origin are fetched fresh on each call. The origin comes from the
        // screen size together with the background size, so a change in either moves every prop
        // anchored below.
        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_ARBOL_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.plant_4);
        // The height is a fraction of the background height, truncated toward zero by the int
        // cast. With a background 600 pixels high, 600 * 0.4 = 240.
        int height = (int)(fondo_size.getHeigth() * 0.4f);
        // The width keeps the decoded image's aspect ratio. The float cast makes both the multiply
        // and the divide floating point, and the result is then truncated. For a 300x700 decode
        // and a height of 240, 240 * 300 / 700 = 102.86, so the width is 102. If decodeResource
        // returns null, getWidth throws NullPointerException here.
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        // The anchor is the background origin plus a fraction of the background size. With origin
        // (100, 50) and size 1000x600, x = 100 + 1000 * 0.3 = 400 and y = 50 + 600 * 0.4 = 290.
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.3f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.4f;
        Tamanio tam = new Tamanio(width,height);
        // filter=false makes the scaling sample nearest-neighbour instead of bilinear. The local
        // variable is then pointed at the scaled copy, and the unscaled decode is no longer used
        // by this method.
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        // The caller's listBitmap goes straight to BackgroundService along with the computed size
        // and anchor. The flags set above are already on the skeleton when it is passed, and this
        // class never reads that list itself.
        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        // Runs after BackgroundService so that node 0 exists when the scaled image is written into
        // it.
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Same steps as createArbol, using cactus_1 at 25 % of the background height, anchored 20 %
     * across and 60 % down. For a 600-pixel-high background the height is 150.
     */
    public static void createCactus(MenuDraw menuDraw, List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_CACTUS_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 101;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_CACTUS_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.cactus_1);
        int height = (int)(fondo_size.getHeigth() * 0.25f);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.2f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.6f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Same steps with stone_1 at 15 % of the background height, anchored 4 % across and 70 % down,
     * near the left edge of the background.
     */
    public static void createStone1(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_STONE_1_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 102;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_STONE_1_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.stone_1);
        List<Bitmap> listBitmapFondo = new ArrayList<>();
        listBitmapFondo.add(img);

        // For a background 600 pixels high, 600 * 0.15 = 90, and the width follows the stone
        // image's aspect ratio.
        int height = (int)(fondo_size.getHeigth() * 0.15f);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.04f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.7f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Same steps with stone_2 at 12 % of the background height, anchored 80 % across and 70 %
     * down, on the same row as createStone1 but at the right side. A 600-pixel-high background
     * gives a height of 72.
     */
    public static void createStone2(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_STONE_2_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 103;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_STONE_2_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.stone_2);
        int height = (int)(fondo_size.getHeigth() * 0.12f);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.8f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.7f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Same steps with the skeleton drawable at 7 % of the background height, anchored 70 % across
     * and 80 % down, the smallest fraction in this class.
     */
    public static void createSkeleton(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_SKELETON_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 104;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_SKELETON_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.skeleton);
        // For 600 pixels this gives 42. A background under 15 pixels high truncates the height to
        // 0 (14 * 0.07 = 0.98), and Android rejects a zero dimension in createScaledBitmap with an
        // exception.
        int height = (int)(fondo_size.getHeigth() * 0.07f);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.7f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.8f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the iron-door background piece at 30 % of the background height, anchored 4.8 %
     * across and 54 % down. That is the same anchor and height fraction as createWoodDoor, so the
     * two share a position. It is neither selectable nor reorderable and carries no animation.
     */
    public static void createFondoPuertaIron(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        //TIPO_BACK_PUERTA_HIERRO_FONDO_STRING
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PUERTA_HIERRO_FONDO_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 109;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;//No se puede mover

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x, menuDraw.screen_size_y, fondo_size);
        //Crear Puerta
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_fondo);
        int height = (int) (fondo_size.getHeigth() * 0.3f);
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.048f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.54f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the selectable wooden door with six frames, puerta_t_1b to puerta_t_6b. It uses 10 %
     * of the background height at 14 % across and 70 % down, the same fractions as
     * createFondoPuertaMadera. The first frame doubles as the node's still image.
     */
    public static void createPuertaMadera(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PUERTA_MADERA";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 114;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = true;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_t_1b);
        Bitmap img_1 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_t_2b);
        Bitmap img_2 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_t_3b);
        Bitmap img_3 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_t_4b);
        Bitmap img_4 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_t_5b);
        Bitmap img_5 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_t_6b);

        //Fondo
        int height = (int) (fondo_size.getHeigth() * 0.1f);
        // Only the first frame's aspect ratio sets the width. All six frames are scaled to that
        // one size, so a frame with a different ratio is stretched to match.
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.14f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.7f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);

        img_1 = Bitmap.createScaledBitmap(img_1, tam.getWidth(), tam.getHeigth(), false);
        img_2 = Bitmap.createScaledBitmap(img_2, tam.getWidth(), tam.getHeigth(), false);
        img_3 = Bitmap.createScaledBitmap(img_3, tam.getWidth(), tam.getHeigth(), false);
        img_4 = Bitmap.createScaledBitmap(img_4, tam.getWidth(), tam.getHeigth(), false);
        img_5 = Bitmap.createScaledBitmap(img_5, tam.getWidth(), tam.getHeigth(), false);

        // The order img through img_5 is the frame order handed to createAccesorio. Index 0 is the
        // same Bitmap object that createImgFondo stores on the node.
        List<Bitmap>listBImg = new ArrayList<>();
        listBImg.add(img);
        listBImg.add(img_1);
        listBImg.add(img_2);
        listBImg.add(img_3);
        listBImg.add(img_4);
        listBImg.add(img_5);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
        // Runs after createImgFondo and passes TIPO_ANIMACION_PAUSADO as the animation type. It
        // also reads node 0, so it has the same precondition that the skeleton already has a node.
        createAccesorio(esqueleto,listBImg,Constantes.TIPO_ANIMACION_PAUSADO);
    }


    /**
     * Builds the wooden-door background from puerta_fondob with the same 10 % height and the same
     * 14 % / 70 % anchor as createPuertaMadera. When the two drawables share an aspect ratio, both
     * get identical size and position. This piece is not selectable, not reorderable and has no
     * frames.
     */
    public static void createFondoPuertaMadera(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PUERTA_MADERA_FONDO_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 113;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_fondob);
        int height = (int) (fondo_size.getHeigth() * 0.1f);
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.14f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.7f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Returns a point 45 % across and 70 % down the background, on the same row as the wooden-door
     * builders but further right. With origin (100, 50) and size 1000x600 it gives (550, 470).
     */
    public static Coordenada createCoordenadaPuertaMaderaFondo1(MenuDraw menuDraw) {
        Tamanio fondoSize = FondoService.getTamanioFondo(menuDraw);
        Coordenada cordenadaFondo=FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondoSize);
        float coordenadaX = cordenadaFondo.getX() + fondoSize.getWidth()* 0.45f;
        float coordenadaY = cordenadaFondo.getY() + fondoSize.getHeigth()* 0.7f;
        return new Coordenada(coordenadaX,coordenadaY);
    }

    /**
     * Same row at 70 % across. With origin (100, 50) and size 1000x600 it gives (800, 470).
     */
    public static Coordenada createCoordenadaPuertaMaderaFondo2(MenuDraw menuDraw) {
        Tamanio fondoSize = FondoService.getTamanioFondo(menuDraw);
        Coordenada cordenadaFondo=FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondoSize);
        float coordenadaX = cordenadaFondo.getX() + fondoSize.getWidth()* 0.7f;
        float coordenadaY = cordenadaFondo.getY() + fondoSize.getHeigth()* 0.7f;
        return new Coordenada(coordenadaX,coordenadaY);
    }

    /**
     * Builds the selectable iron door from puerta_hierro_t_1 to puerta_hierro_t_6 at 30 % of the
     * background height, anchored 85 % across and 54 % down. createCoordenadaPuertaHierroFondo
     * returns this same point. The six frames are attached with TIPO_ANIMACION_PAUSADO.
     */
    public static void createIronDoor(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        //TIPO_BACK_IRON_DOOR_STRING
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_IRON_DOOR_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 105;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = true;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x, menuDraw.screen_size_y, fondo_size);
        //Crear Puerta
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_t_1);
        Bitmap img_1 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_t_2);
        Bitmap img_2 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_t_3);
        Bitmap img_3 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_t_4);
        Bitmap img_4 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_t_5);
        Bitmap img_5 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.puerta_hierro_t_6);

        // For a background 600 pixels high, 600 * 0.3 = 180. All frames are scaled to the width
        // taken from the first frame's ratio.
        int height = (int) (fondo_size.getHeigth() * 0.3f);//Tamaño
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.85f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.54f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);
        img_1 = Bitmap.createScaledBitmap(img_1, tam.getWidth(), tam.getHeigth(),false);
        img_2 = Bitmap.createScaledBitmap(img_2, tam.getWidth(), tam.getHeigth(),false);
        img_3 = Bitmap.createScaledBitmap(img_3, tam.getWidth(), tam.getHeigth(),false);
        img_4 = Bitmap.createScaledBitmap(img_4, tam.getWidth(), tam.getHeigth(),false);
        img_5 = Bitmap.createScaledBitmap(img_5, tam.getWidth(), tam.getHeigth(),false);

        List<Bitmap>listBImg = new ArrayList<>();
        listBImg.add(img);
        listBImg.add(img_1);
        listBImg.add(img_2);
        listBImg.add(img_3);
        listBImg.add(img_4);
        listBImg.add(img_5);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
        createAccesorio(esqueleto,listBImg,Constantes.TIPO_ANIMACION_PAUSADO);
    }

    /**
     * Builds the selectable wooden door from wood_door_t_1 to wood_door_t_6 at 30 % of the
     * background height. It sits at 4.8 % across and 54 % down, the anchor also used by
     * createFondoPuertaIron. The six frames are attached with TIPO_ANIMACION_PAUSADO.
     */
    public static void createWoodDoor(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_WOOD_DOOR_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 106;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = true;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x, menuDraw.screen_size_y, fondo_size);
        //Crear Puerta
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.wood_door_t_1);
        Bitmap img_1 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.wood_door_t_2);
        Bitmap img_2 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.wood_door_t_3);
        Bitmap img_3 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.wood_door_t_4);
        Bitmap img_4 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.wood_door_t_5);
        Bitmap img_5 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.wood_door_t_6);

        int height = (int) (fondo_size.getHeigth() * 0.3f);//Tamaño
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.048f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.54f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);
        img_1 = Bitmap.createScaledBitmap(img_1, tam.getWidth(), tam.getHeigth(), false);
        img_2 = Bitmap.createScaledBitmap(img_2, tam.getWidth(), tam.getHeigth(), false);
        img_3 = Bitmap.createScaledBitmap(img_3, tam.getWidth(), tam.getHeigth(), false);
        img_4 = Bitmap.createScaledBitmap(img_4, tam.getWidth(), tam.getHeigth(), false);
        img_5 = Bitmap.createScaledBitmap(img_5, tam.getWidth(), tam.getHeigth(), false);

        List<Bitmap>listBImg = new ArrayList<>();
        listBImg.add(img);
        listBImg.add(img_1);
        listBImg.add(img_2);
        listBImg.add(img_3);
        listBImg.add(img_4);
        listBImg.add(img_5);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto, tam, img);
        createAccesorio(esqueleto,listBImg,Constantes.TIPO_ANIMACION_PAUSADO);
    }

    /**
     * Builds the torch from four frames, antorcha_1 to antorcha_4, at 20 % of the background
     * height, anchored 12 % across and halfway down. It is neither selectable nor reorderable.
     */
    public static void createAntorcha(MenuDraw menuDraw,List<Bitmap> listBitmap, Esqueleto esqueleto) {
        //TIPO_BACK_TOURCH_STRING
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_TOURCH_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 107;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;

        //Crear Antorcha
        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x, menuDraw.screen_size_y, fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.antorcha_1);
        Bitmap img_1 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.antorcha_2);
        Bitmap img_2 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.antorcha_3);
        Bitmap img_3 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.antorcha_4);

        // For a background 600 pixels high this gives 120. The four frames share the width taken
        // from antorcha_1's aspect ratio.
        int height = (int) (fondo_size.getHeigth() * 0.2f);//Tamaño
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.12f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.50f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);
        img_1 = Bitmap.createScaledBitmap(img_1, tam.getWidth(), tam.getHeigth(), false);
        img_2 = Bitmap.createScaledBitmap(img_2, tam.getWidth(), tam.getHeigth(), false);
        img_3 = Bitmap.createScaledBitmap(img_3, tam.getWidth(), tam.getHeigth(), false);

        List<Bitmap>listBImg = new ArrayList<>();
        listBImg.add(img);
        listBImg.add(img_1);
        listBImg.add(img_2);
        listBImg.add(img_3);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto, tam, img);
        // Unlike the doors, the torch passes TIPO_ANIMACION_CONTINUA along with a four-frame list.
        createAccesorio(esqueleto,listBImg,Constantes.TIPO_ANIMACION_CONTINUA);
    }

    /**
     * Builds the light prop from four frames, luz_1 to luz_4, at 25 % of the background height,
     * anchored 53 % across and halfway down. It is neither selectable nor reorderable and uses
     * TIPO_ANIMACION_CONTINUA like the torch.
     */
    public static void createlighting(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        //TIPO_BACK_LIGTHING_STRING
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_LIGTHING_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 108;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;

        //Crear Luz
        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x, menuDraw.screen_size_y, fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.luz_1);
        Bitmap img_1 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.luz_2);
        Bitmap img_2 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.luz_3);
        Bitmap img_3 = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.luz_4);

        // For a background 600 pixels high this gives 150. The width comes from luz_1 and applies
        // to all four frames.
        int height = (int) (fondo_size.getHeigth() * 0.25f);//Tamaño
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.53f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.5f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);
        img_1 = Bitmap.createScaledBitmap(img_1, tam.getWidth(), tam.getHeigth(), false);
        img_2 = Bitmap.createScaledBitmap(img_2, tam.getWidth(), tam.getHeigth(), false);
        img_3 = Bitmap.createScaledBitmap(img_3, tam.getWidth(), tam.getHeigth(), false);

        List<Bitmap>listBImg = new ArrayList<>();
        listBImg.add(img);
        listBImg.add(img_1);
        listBImg.add(img_2);
        listBImg.add(img_3);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto, tam, img);
        createAccesorio(esqueleto,listBImg,Constantes.TIPO_ANIMACION_CONTINUA);
    }

    /**
     * The three house builders differ only in drawable, type name, id_accesorio (110, 111, 112)
     * and x fraction (0.25, 0.6, 0.01). All of them sit halfway down at 30 % of the background
     * height, and none is selectable or reorderable. This one uses casa_1 at 25 % across.
     */
    public static void createFondoCasa1(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PUERTA_CASA_1_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 110;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.casa_1);
        int height = (int) (fondo_size.getHeigth() * 0.3f);
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.25f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.5f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Second house, casa_2, at 60 % across. With origin (100, 50) and size 1000x600 the anchor is
     * (700, 350).
     */
    public static void createFondoCasa2(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PUERTA_CASA_2_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 111;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.casa_2);
        int height = (int) (fondo_size.getHeigth() * 0.3f);
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.6f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.5f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Third house, casa_3, at 1 % across, which puts it nearly on the background's left edge. With
     * origin (100, 50) and size 1000x600 the anchor is (110, 350).
     */
    public static void createFondoCasa3(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PUERTA_CASA_3_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 112;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = false;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.casa_3);
        int height = (int) (fondo_size.getHeigth() * 0.3f);
        int width = (int) ((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.01f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.5f;
        Tamanio tam = new Tamanio(width, height);

        img = Bitmap.createScaledBitmap(img, tam.getWidth(), tam.getHeigth(), false);

        BackgroundService.createEsqueletoAccesorio(esqueleto, listBitmap, tam, coor_x, coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Wraps the frame list in a new Accesorio keyed by the skeleton's id_accesorio and the given
     * animation type, stores it on node 0 and sets is_accesorio. The skeleton must already have a
     * node at index 0. Calling it again replaces the Accesorio that the earlier call stored on
     * that node.
     */
    public static void createAccesorio(Esqueleto esqueleto,List<Bitmap> listBitmap,int tipo_animacion) {

        Nodo nd = esqueleto.getNodos().get(0);
        nd.accesorio = new Accesorio(esqueleto.id_accesorio,0,listBitmap,0,tipo_animacion);
        nd.is_accesorio = true;
    }

    /**
     * Returns the same point that createIronDoor uses, 85 % across and 54 % down. With origin
     * (100, 50) and size 1000x600 it gives (950, 374).
     */
    public static Coordenada createCoordenadaPuertaHierroFondo(MenuDraw menuDraw) {
        Tamanio fondoSize = FondoService.getTamanioFondo(menuDraw);
        Coordenada cordenadaFondo=FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondoSize);
        float coordenadaX = cordenadaFondo.getX() + fondoSize.getWidth()* 0.85f;
        float coordenadaY = cordenadaFondo.getY() + fondoSize.getHeigth()* 0.54f;
        return new Coordenada(coordenadaX,coordenadaY);
    }

    /**
     * Builds the street lamp from lamp_calle at 70 % of the background height, the tallest prop
     * here, anchored 15 % across and only 4 % down.
     */
    public static void createFarolCalle(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_FAROL_CALLE_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 115;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_FAROL_CALLE_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lamp_calle);

        // The fraction is a double literal, so the product is computed in double before
        // truncation. For a background 600 pixels high it gives 420.
        int height = (int)(fondo_size.getHeigth() * 0.7);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.15f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.04f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the street tree from arbol_calle at 40 % of the background height, anchored 60 %
     * across and 25 % down. It uses a double fraction like createFarolCalle, so 600 pixels gives
     * 240.
     */
    public static void createPlantaCalle(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_PLANTA_CALLE_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 116;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_PLANTA_CALLE_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.arbol_calle);
        int height = (int)(fondo_size.getHeigth() * 0.4);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.6f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.25f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the dry tree from arbol_seco at half the background height, anchored 30 % across and
     * 30 % down. Its id_accesorio is 118, while 117 belongs to createLapida further down.
     */
    public static void createArbolSeco(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_ARBOL_SECO_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 118;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_ARBOL_SECO_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.arbol_seco);
        int height = (int)(fondo_size.getHeigth() * 0.5);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.3f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.3f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the dark bush from arbusto_oscuro at 30 % of the background height, anchored 5 %
     * across and 60 % down. Its type name string is spelled as shown and matches the comment
     * inside the method.
     */
    public static void createArbustoOscuro(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_ABUSTO_OSCURO_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 119;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_ABUSTO_OSCURO_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.arbusto_oscuro);
        int height = (int)(fondo_size.getHeigth() * 0.3);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.05f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.6f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the tombstone from lapida at 20 % of the background height, anchored 70 % across and
     * 60 % down. For a background 600 pixels high the height is 120.
     */
    public static void createLapida(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_LAPIDA_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 117;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_LAPIDA_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.lapida);
        int height = (int)(fondo_size.getHeigth() * 0.2);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.7f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.6f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the snowy tree group from arboles_nieve at 40 % of the background height, anchored 10
     * % across and 40 % down. With origin (100, 50) and size 1000x600 the anchor is (200, 290).
     */
    public static void createArbolesNieve(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_ARBOLES_NIEVE_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 120;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_ARBOLES_NIEVE_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.arboles_nieve);
        int height = (int)(fondo_size.getHeigth() * 0.4f);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.1f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.4f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }

    /**
     * Builds the single snowy tree from arbol_nieve at half the background height, anchored 70 %
     * across and halfway down. id_accesorio 121 is the highest value used in this class.
     */
    public static void createArbolNieve(MenuDraw menuDraw,List<Bitmap> listBitmap,Esqueleto esqueleto) {
        esqueleto.nombre_tipo_esqueleto = "TIPO_BACK_ARBOL_NIEVE_STRING";
        esqueleto.isDisenio = true;
        esqueleto.id_accesorio = 121;
        esqueleto.id = -1;
        esqueleto.is_accesorio_fondo = true;
        esqueleto.is_selectable = false;
        esqueleto.is_be_transparente = false;
        esqueleto.is_reorderable = true;

        Tamanio fondo_size = FondoService.getTamanioFondo(menuDraw);
        Coordenada coor_fondo = FondoService.getCordenadaFondo(menuDraw.screen_size_x,menuDraw.screen_size_y,fondo_size);

        //TIPO_BACK_ARBOL_NIEVE_STRING
        Bitmap img = BitmapFactory.decodeResource(menuDraw.context.getResources(), R.drawable.arbol_nieve);
        int height = (int)(fondo_size.getHeigth() * 0.5f);
        int width = (int)((float) height * img.getWidth() / img.getHeight());
        float coor_x = coor_fondo.getX() + fondo_size.getWidth() * 0.7f;
        float coor_y = coor_fondo.getY() + fondo_size.getHeigth() * 0.5f;
        Tamanio tam = new Tamanio(width,height);
        img = Bitmap.createScaledBitmap(img,tam.getWidth(),tam.getHeigth(),false);

        BackgroundService.createEsqueletoAccesorio(esqueleto,listBitmap,tam,coor_x,coor_y);
        createImgFondo(esqueleto,tam,img);
    }
}
