package com.garderen.myCartoonMaker.MenuService;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.dao.ManagerDao;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Carrusel;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.Init;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.ItemModel;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.EfectoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MenuService {

    public static float DP_MARGEN = 30;



    /**
     * ponemos inicial matrix para todos los items de Menu
     * de esta funcion depende los efectos del menu,dibujo...
     * todos los efectos se ejecutan dependiento de las variables de esta clase
     * al evento del onTouch o del timer
     *
     * @param context
     * @param width
     * @param height
     */
    public static MenuDraw createBitmaps(Context context, int width, int height, long frame, Bitmap fondo, Init init) {

        //saco el menor valor y empiezo a calcular los Matrix
        int final_size = width < height ? width : height;
        // final_size is the shorter screen side and all sizes are derived from it; width is raised
        // to the longer side. For 1080x1920, final_size is 1080, width becomes 1920 and size_menu
        // is 180.
        if (width < height) {
            width = height;
        }
        int size_menu = final_size / 6;

        MenuDraw menuDraw = new MenuDraw();
        menuDraw.context = context;
        menuDraw.SCREEN_WIDTH = width;
        menuDraw.SIZE_MENU = size_menu;
        menuDraw.SIZE_ITEM_MENU_WIDTH = size_menu * 2;
        menuDraw.SIZE_ITEM_MENU_HEIGHT = size_menu / 2;
        menuDraw.SIZE_MENU_COLOR = (int)((double)size_menu * 0.9);
        int MARGEN_ENTRE_COLORS = size_menu / 10;
        menuDraw.MARGEN_PLUS =  size_menu /4 ;
        menuDraw.MARGEN_LISTA =  size_menu /5;
        // With size_menu 180: SIZE_MENU_COLOR is 162, the colour gap is 18, MARGEN_PLUS is 45,
        // MARGEN_LISTA is 36 and TAMANIO_ITEM is 378.
        menuDraw.TAMANIO_ITEM = size_menu*2 + (MARGEN_ENTRE_COLORS);

        // Visible row tops stack upward from the bottom edge: row 3 at 1080-162-18-45 = 855, row 2
        // at 675 and row 1 at 495.
        menuDraw.EFECT_SHOW_COLOR_FILA_3_Y = final_size - menuDraw.SIZE_MENU_COLOR - MARGEN_ENTRE_COLORS - menuDraw.MARGEN_PLUS;
        // Hidden row tops all lie below final_size, which is also screen_size_y, so hidden items
        // start off screen. With the numbers above: row 3 is at 1503, row 2 at 1323 and row 1 at
        // 1143.
        menuDraw.EFECT_HIDE_COLOR_FILA_3_Y = final_size + (menuDraw.SIZE_MENU_COLOR * 2) + (MARGEN_ENTRE_COLORS * 3) + menuDraw.MARGEN_PLUS;
        menuDraw.EFECT_SHOW_COLOR_FILA_2_Y = menuDraw.EFECT_SHOW_COLOR_FILA_3_Y - menuDraw.SIZE_MENU_COLOR - MARGEN_ENTRE_COLORS;
        menuDraw.EFECT_HIDE_COLOR_FILA_2_Y = final_size + (menuDraw.SIZE_MENU_COLOR) + (MARGEN_ENTRE_COLORS * 2) + menuDraw.MARGEN_PLUS;
        menuDraw.EFECT_SHOW_COLOR_FILA_1_Y = menuDraw.EFECT_SHOW_COLOR_FILA_2_Y - menuDraw.SIZE_MENU_COLOR - MARGEN_ENTRE_COLORS;
        menuDraw.EFECT_HIDE_COLOR_FILA_1_Y = final_size + (MARGEN_ENTRE_COLORS) + menuDraw.MARGEN_PLUS;

        menuDraw.screen_size_x = width;
        menuDraw.screen_size_y = final_size;

        menuDraw.PIXEL_DETECT_RESIZE = AnimationPlusService.convertDpToPixel(20);
        menuDraw.PIXEL_MINIMOS_RESIZE = AnimationPlusService.convertDpToPixel(10);
        menuDraw.COEFICIENTE_RESIZE_MATRIX = AnimationPlusService.convertDpToPixel(0.0025f);
        //si es animacion creo los botones de animacion, si es el inicio solo lo basico del init
        if (frame == 3) {

            // DP_MARGEN is converted only on the frame 3 path, so margen_rotation keeps its
            // default on other frames.
            menuDraw.margen_rotation = convertDpToPixel(DP_MARGEN, context);
            menuDraw.MOV_X_EFECT_MENU = (size_menu / 10);
            createBits(menuDraw, context);
            AnimationMenuService.createBotonoesAnimation(menuDraw, final_size, context);

        } else if (frame == 0) {

            menuDraw.MOV_X_EFECT_MENU = (size_menu / 10);

            // At frame 0 a given Init is reused as is. Init buttons are only built when none is
            // passed in.
            if (init == null) {
                InitMenuService.createBotonoesInit(menuDraw, width, final_size, context, new Init(), fondo);
            } else {

                menuDraw.init = init;
            }
        }


        // Every frame other than 0 builds the full-screen submenu. The order matters:
        // createSubMenu2 sets item_der and configLista sets next_lista, and
        // calcularDesplazamientosEfectos reads both. fondo_menu_izq must already be set before
        // that call.
        if (frame != 0) {
            //este es un menu que cubre toda la pantalla pasado el menu init
            createSubMenu2(menuDraw, context, frame);

            //configuro los botones y marcos de la lista
            configLista(menuDraw, width, context);
            calcularDesplazamientosEfectos(menuDraw);
            menuDraw.cota_lista = EfectoService.calcularCotaCarrusel(width, menuDraw.TAMANIO_ITEM);


        }
        menuDraw.frame_actual = frame;
        return menuDraw;

    }

    public static boolean detectedTouchItem(ItemMenu menu, float x, float y) {

        float[] arrayMatrix = new float[9];
        menu.matrix.getValues(arrayMatrix);
        // Both width and height use the x scale, so this assumes uniform scale and no rotation.
        // Points exactly on an edge count as outside.
        if (x > arrayMatrix[2] && x < arrayMatrix[2] + (menu.bitmap.getWidth() * arrayMatrix[0]) && y > arrayMatrix[5] && y < arrayMatrix[5] + (menu.bitmap.getHeight() * arrayMatrix[0])) {
            return true;
        }

        return false;
    }

    public static boolean detectedTouchItemByPosicion(ItemMenu menu, float x, float y) {

        // Uses the stored position and the unscaled bitmap size, ignoring the matrix. A null
        // position is never hit.
        if (menu.pos != null && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())) {
            return true;
        }

        return false;
    }

    public static boolean detectedTouchItemByPosicionList(Animation animation, float x, float y) {

        for (ItemMenu menu : animation.actions) {

            if (menu.pos != null && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())) {
                animation.action_selected = menu;
                return true;
            }else  if (menu.is_accesorio_sub_menu && menu.bitsNodos != null && !menu.bitsNodos.isEmpty()) { // si abrio mas opciones flotantes entonces consultamos  para todos
                for (ItemMenu item_sub : menu.bitsNodos) {

                    if (item_sub.pos != null && x > item_sub.pos.getX() && x < item_sub.pos.getX() + (item_sub.bitmap.getWidth()) && y > item_sub.pos.getY() && y < item_sub.pos.getY() + (item_sub.bitmap.getHeight())) {

                        animation.action_selected = item_sub;
                        return true;
                    }
                }
            }
        }

        return false;
    }


    public static void createBits(MenuDraw submenu, Context context) {
        Bitmap bit1;
        bit1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.esq_articulacion);

        List<Bitmap> salida = new ArrayList<>();

        // Index 2 holds the joint bitmap and indices 0 and 1 stay null. Readers index into this
        // list by position.
        salida.add(0, null);
        salida.add(1, null);
        salida.add(2, bit1);
        submenu.bits = salida;

    }

    /**
     * regenera los bitmaps al ir hacia detras desde
     * la edicion de personaje para volver a la animacion o inicio de animacion
     * @param submenu
     * @param context
     */
    public static void createBitsBack(MenuDraw submenu, Context context) {
        Bitmap bit1;
        bit1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.esq_articulacion);

        List<Bitmap> salida = new ArrayList<>();

        salida.add(0, null);
        salida.add(1, null);
        salida.add(2, bit1);
        submenu.bits = salida;
    }


    private static void createSubMenu2(MenuDraw submenu, Context context, long frame_actual) {

        Bitmap mis_fondos_text;
        Bitmap mis_historias_txt;
        Bitmap mis_dibujos_txt ;
        Bitmap nueva_historia_txt ;

        String  idioma = Locale.getDefault().getLanguage();

        Bitmap mis_fondos_img = BitmapFactory.decodeResource(context.getResources(), R.drawable.backs_icon);
        Bitmap mis_dibujos_img = BitmapFactory.decodeResource(context.getResources(), R.drawable.dibujos_icon);
        Bitmap mis_historias_img = BitmapFactory.decodeResource(context.getResources(), R.drawable.historias);
        Bitmap nueva_historia_img = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_historia);


        mis_fondos_img = Bitmap.createScaledBitmap(mis_fondos_img, submenu.TAMANIO_ITEM, submenu.TAMANIO_ITEM, false);
        mis_dibujos_img = Bitmap.createScaledBitmap(mis_dibujos_img, submenu.TAMANIO_ITEM, submenu.TAMANIO_ITEM, false);
        mis_historias_img = Bitmap.createScaledBitmap(mis_historias_img, submenu.TAMANIO_ITEM, submenu.TAMANIO_ITEM, false);
        nueva_historia_img = Bitmap.createScaledBitmap(nueva_historia_img, submenu.TAMANIO_ITEM, submenu.TAMANIO_ITEM, false);


        //el alto de los textos se calcula con la proporcion del texto de nuevo cartoon
        Bitmap nuevo_cartoon_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_new_cartoon);

        int tamanio = (int) ((double)submenu.TAMANIO_ITEM * 0.8);

        // All labels share the height of the new-cartoon label at 80% of the item width. For 378
        // the width is 302, and a 400x100 source gives 100*302/400 = 75. The integer math
        // truncates.
        int alto_nuevo_cartoon = (nuevo_cartoon_txt.getHeight() * tamanio) / nuevo_cartoon_txt.getWidth();

        // Spanish locales get the Spanish text images; every other language gets the English ones.
        if(idioma.equals("es")){
            mis_fondos_text = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_mis_fondos);
            mis_dibujos_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_mis_dibujos);
            mis_historias_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_mis_historias);
            nueva_historia_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_nueva_historia);

        }else{
            mis_fondos_text = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_my_backgrounds);
            mis_dibujos_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_my_cartoons);
            mis_historias_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_my_stories);
            nueva_historia_txt = BitmapFactory.decodeResource(context.getResources(), R.drawable.text_new_story);
        }


        mis_fondos_text = Bitmap.createScaledBitmap(mis_fondos_text, tamanio, alto_nuevo_cartoon, false);
        mis_dibujos_txt = Bitmap.createScaledBitmap(mis_dibujos_txt, tamanio, alto_nuevo_cartoon, false);

        submenu.text_anim_backs = mis_fondos_text;
        submenu.text_anim_dibujos = mis_dibujos_txt;

        mis_historias_txt = Bitmap.createScaledBitmap(mis_historias_txt, tamanio, alto_nuevo_cartoon, false);
        nueva_historia_txt = Bitmap.createScaledBitmap(nueva_historia_txt, tamanio, alto_nuevo_cartoon, false);

        submenu.text_anim_histories = mis_historias_txt;
        submenu.text_anim_new_story = nueva_historia_txt;


        //configuro ahora los item del menu con los backs y los dibujos

        ItemMenu item1 = new ItemMenu(mis_fondos_img, mis_fondos_text, 1.3f);
        // Both items start on hidden row 1 with one item width between them. For x 1920 and item
        // 378: left at 960-567 = 393, right at 960+189 = 1149.
        item1.matrix.setTranslate((submenu.screen_size_x / 2) - (int) ((double) item1.bitmap.getWidth() * 1.5), submenu.EFECT_HIDE_COLOR_FILA_1_Y);

        ItemMenu item2 = new ItemMenu(mis_dibujos_img, mis_dibujos_txt, 1.3f);
        item2.matrix.setTranslate((submenu.screen_size_x / 2) + (int) ((double) item1.bitmap.getWidth() * 0.5), submenu.EFECT_HIDE_COLOR_FILA_1_Y);

        submenu.submenu_anim_backs = item1.bitmap;
        submenu.submenu_anim_dibujos = item2.bitmap;
        submenu.submenu_anim_historias = mis_historias_img;
        submenu.submenu_new_historia = nueva_historia_img;

        submenu.item_izq = item1;
        submenu.item_der = item2;

        float[] values = new float[9];
        item1.matrix.getValues(values);
        float cota_x_izq = values[Matrix.MTRANS_X];
        float cota_y_izq = values[Matrix.MTRANS_Y];

        item2.matrix.getValues(values);
        float cota_x_der = values[Matrix.MTRANS_X];
        float cota_y_der = values[Matrix.MTRANS_Y];


        // Labels sit 5% of an item in from the left and just below the icon, at 105% of its
        // height.
        submenu.item_izq.matrix_dibujo.setTranslate(cota_x_izq + submenu.TAMANIO_ITEM * 0.05f, cota_y_izq + (item1.bitmap.getHeight()) * 1.05f);
        submenu.item_der.matrix_dibujo.setTranslate(cota_x_der + submenu.TAMANIO_ITEM * 0.05f, cota_y_der + (item2.bitmap.getHeight()) * 1.05f);

        //guardo la cordenadas finales
        submenu.item_izq.cota = submenu.SIZE_MENU_COLOR*2;
        // cota is the y these items slide up to, 324 for SIZE_MENU_COLOR 162.
        submenu.item_der.cota = submenu.SIZE_MENU_COLOR*2;

        // The third and accessory items are repositioned only when they already exist on this
        // MenuDraw.
        if(submenu.item_tercero != null ){

            submenu.item_tercero.matrix.getValues(values);
            float x = values[Matrix.MTRANS_X];
            float y = values[Matrix.MTRANS_Y];
            submenu.item_tercero.matrix_dibujo.setTranslate(x + submenu.TAMANIO_ITEM * 0.05f, y + (submenu.item_tercero.bitmap.getHeight()) * 1.05f);
            submenu.item_tercero.cota = submenu.SIZE_MENU_COLOR*2;

        }

        if(submenu.item_accesorios_draw != null){

            submenu.item_accesorios_draw.matrix.getValues(values);
            float x4 = values[Matrix.MTRANS_X];
            float y4 = values[Matrix.MTRANS_Y];
            submenu.item_accesorios_draw.matrix_dibujo.setTranslate(x4 + submenu.TAMANIO_ITEM * 0.05f, y4 + (submenu.item_accesorios_draw.bitmap.getHeight()) * 1.05f);
            submenu.item_accesorios_draw.cota = submenu.SIZE_MENU_COLOR*2;

        }





    }

    private static void configLista(MenuDraw menuDraw, int w, Context context) {

        //creo tambien las cordenadas donde se ubicara la lista de los items

        menuDraw.exit_lista = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.exit_icon), menuDraw.SIZE_MENU, menuDraw.SIZE_MENU, false),1);

        menuDraw.exit_lista.cota = (float)menuDraw.SIZE_MENU * 4.2f;
        // exit is centred. next begins two icon widths right of centre, and prev ends two icon
        // widths left of it, so the arrows sit symmetrically. All three start on hidden row 1 and
        // slide to 4.2 icon sizes, 756 px for 180.
        menuDraw.exit_lista.pos = new Coordenada(w / 2 - menuDraw.exit_lista.bitmap.getWidth() / 2, menuDraw.EFECT_HIDE_COLOR_FILA_1_Y);


        menuDraw.next_lista = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.arrow_left_icon), menuDraw.SIZE_MENU, menuDraw.SIZE_MENU , false),1);

        menuDraw.next_lista.cota = (float)menuDraw.SIZE_MENU * 4.2f;
        menuDraw.next_lista.pos = new Coordenada((w / 2 + menuDraw.next_lista.bitmap.getWidth()*2), menuDraw.EFECT_HIDE_COLOR_FILA_1_Y);
        // cota_2 keeps next's hidden y for the return trip.
        menuDraw.next_lista.cota_2 = menuDraw.EFECT_HIDE_COLOR_FILA_1_Y;


        menuDraw.prev_lista = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.arrow_rigth_icon), menuDraw.SIZE_MENU , menuDraw.SIZE_MENU, false),1);

        menuDraw.prev_lista.cota = (float)menuDraw.SIZE_MENU * 4.2f;
        menuDraw.prev_lista.pos = new Coordenada((w / 2 - menuDraw.prev_lista.bitmap.getWidth()*3), menuDraw.EFECT_HIDE_COLOR_FILA_1_Y);
        // The list always opens on its first page, so prev starts disabled.
        menuDraw.prev_lista.isEnabled = false;

        menuDraw.distancia_recorre_items_views = distanciaRecorreLista(menuDraw.TAMANIO_ITEM);
        menuDraw.COTA_LISTA = calcularCotaLista(w, menuDraw.TAMANIO_ITEM);


        //creo los marcos donde vendran dibujaqdos los dibujos que luego puede el usuario
        //seleccionar cuando se arma la historia

        menuDraw.frameLista = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.cartel_vista_prev), menuDraw.TAMANIO_ITEM, menuDraw.TAMANIO_ITEM, false);

        menuDraw.icon_delete = BitmapFactory.decodeResource(context.getResources(), R.drawable.remove_icon);
        // Corner icons are 20% of an item, 75 px for 378.
        menuDraw.icon_delete = Bitmap.createScaledBitmap(menuDraw.icon_delete, (int)((double)menuDraw.TAMANIO_ITEM * 0.2), (int)((double)menuDraw.TAMANIO_ITEM * 0.2), false);


        menuDraw.icon_candado = BitmapFactory.decodeResource(context.getResources(), R.drawable.watch_video_icon);
        menuDraw.icon_candado = Bitmap.createScaledBitmap(menuDraw.icon_candado, (int)((double)menuDraw.TAMANIO_ITEM * 0.2), (int)((double)menuDraw.TAMANIO_ITEM * 0.2), false);

        menuDraw.icon_premium = BitmapFactory.decodeResource(context.getResources(), R.drawable.candado_cerrado);
        menuDraw.icon_premium = Bitmap.createScaledBitmap(menuDraw.icon_premium, (int)((double)menuDraw.TAMANIO_ITEM * 0.2), (int)((double)menuDraw.TAMANIO_ITEM * 0.2), false);


    }

    private static void calcularDesplazamientosEfectos(MenuDraw menuDraw) {
        //calculo la variacion o desplazamiento que debera hacer al actualizarse el estado
        float[] table = new float[9];
        menuDraw.item_der.matrix.getValues(table);
        // Each shift is the per-tick step for a 400 ms move at 20 ms per tick, so 20 ticks. The
        // menu-open distance is the negated x of the left background, which is positive while it
        // starts left of the screen. The item move from 1143 down to cota 324 is 819 px, giving
        // 819*20/400 = 40 px per tick; integer division leaves 800 px covered after 20 ticks.
        menuDraw.desplazamiento_menu_open = calcularVariacionAnimacion((int)(menuDraw.fondo_menu_izq.pos.getX()*-1.0f),400);
        menuDraw.desplazamiento_item_menu = calcularVariacionAnimacion((int)(table[Matrix.MTRANS_Y] - menuDraw.item_der.cota),400);
        menuDraw.desplazamiento_next_prev_exit = calcularVariacionAnimacion((int)(menuDraw.next_lista.pos.getY()-menuDraw.next_lista.cota),400);





    }


    public static boolean detectedItemListDibujos(MenuDraw menuDraw, float x, float y) {


        if (menuDraw.is_lista_dibujos_for_open) {
            for (ItemMenu menu: menuDraw.dibujos) {

                // Second half of a two-touch choice. It confirms only when the touch lands on the
                // same item whose id the Previo check stored. Any other outcome clears the stored
                // id, so nothing is added to the scene.
                if(menu.isEnabled && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())){
                    //el toque tiene que ser sobre el mismo item que se selecciono antes
                    if(menuDraw.esqueleto_selected_id != null && menuDraw.esqueleto_selected_id.equals(menu.id_text)){
                        return true;
                    }
                }
            }

        }
        if(menuDraw.esqueleto_selected_id != null){
            menuDraw.esqueleto_selected_id = null; //lo pongo null para indicar que no fue agregado a la escena.. si esta null no se cargara a la escena

        }

        return false;
    }



    public static boolean detectedItemListBacks(MenuDraw menuDraw, float x, float y) {

        if (menuDraw.is_lista_dibujos_for_open) {
            for (ItemMenu menu: menuDraw.backgrounds) {

                if(menu.isEnabled && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())){
                    //el toque tiene que ser sobre el mismo item que se selecciono antes
                    if(menuDraw.esqueleto_selected_id != null   && menuDraw.esqueleto_selected_id.equals(menu.id_text)){
                        return true;
                    }
                }
            }

        }
        if(menuDraw.esqueleto_selected_id != null){
            menuDraw.esqueleto_selected_id = null; //lo pongo null para indicar que no fue agregado a la escena.. si esta null no se cargara a la escena

        }

        return false;
    }

    public static void addEsqueletoToLista(MenuDraw menuDraw, Esqueleto esqueletoClone) {

        if(menuDraw.esqueletos_dibujados == null){
            menuDraw.esqueletos_dibujados = new ArrayList<>();
        }

        // The list is created on first use and duplicates are kept. Backgrounds go into this same
        // list.
        menuDraw.esqueletos_dibujados.add(esqueletoClone);
    }

    public static void addFondotoToLista(MenuDraw menuDraw, Esqueleto esqueletoClone) {

        if(menuDraw.esqueletos_dibujados == null){
            menuDraw.esqueletos_dibujados = new ArrayList<>();
        }

        //armo aqui una lista que guarde todos los esqueletos dibujdos en la escena
        menuDraw.esqueletos_dibujados.add(esqueletoClone);
    }






    public static boolean detectedItemListDibujosPrevio(MenuDraw menuDraw, float x, float y) {


        if (menuDraw.is_lista_dibujos_for_open) {
            for (ItemMenu menu: menuDraw.dibujos) {



                if(menuDraw.frame_actual != 3) { //en la animacion no se detecta el icono de borrar
                    if (menu.isEnabled && x > menu.icon.pos.getX() && x < menu.icon.pos.getX() + (menu.icon.bitmap.getWidth()) && y > menu.icon.pos.getY() && y < menu.icon.pos.getY() + (menu.icon.bitmap.getHeight())) {
                        menuDraw.esqueleto_deleted_id = menu.id_text;
                        return true;
                    }
                }
                // The delete icon is tested before the item body, so a touch on the overlapping
                // icon counts as delete. Outside frame 3 every item needs an icon with a position.
                if(menu.isEnabled && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())){
                    menuDraw.esqueleto_selected_id = menu.id_text;
                    return true;
                }
            }

        }


        return false;

    }


    public static boolean detectedItemListHistoria(MenuDraw menuDraw, float x, float y) {

        if (menuDraw.is_lista_dibujos_for_open) {
            for (ItemMenu menu: menuDraw.historias) {
                // The delete icon wins here too. The body only confirms an item that was already
                // selected, and unlike the drawings check a miss leaves the selected id untouched.
                if(menu.isEnabled && x > menu.icon.pos.getX() && x < menu.icon.pos.getX() + (menu.icon.bitmap.getWidth()) && y > menu.icon.pos.getY() && y < menu.icon.pos.getY() + (menu.icon.bitmap.getHeight())){
                    menuDraw.esqueleto_deleted_id = menu.id_text;
                    return true;

                }else  if(menu.isEnabled && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight()) && menuDraw.esqueleto_selected_id != null && menuDraw.esqueleto_selected_id.equals(menu.id_text)){
                     //selecciono para modificar la animacion
                    return true;
                }
            }

        }


        return false;
    }


    public static boolean detectedItemListBacksPrevio(MenuDraw menuDraw, float x, float y) {

        if (menuDraw.is_lista_dibujos_for_open) {
            for (ItemMenu menu: menuDraw.backgrounds) {

                if (menu.isEnabled && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())) {
                    menuDraw.esqueleto_selected_id = menu.id_text;
                    return true;
                }
            }

        }


        return false;

    }


    public static boolean detectedItemListHistoriasPrevio(MenuDraw menuDraw, float x, float y) {

        if (menuDraw.is_lista_dibujos_for_open) {
            for (ItemMenu menu: menuDraw.historias) {


                if (menu.isEnabled && x > menu.icon.pos.getX() && x < menu.icon.pos.getX() + (menu.icon.bitmap.getWidth()) && y > menu.icon.pos.getY() && y < menu.icon.pos.getY() + (menu.icon.bitmap.getHeight())) {
                    menuDraw.esqueleto_deleted_id = menu.id_text;
                    return true;
                }

                if (menu.isEnabled && x > menu.pos.getX() && x < menu.pos.getX() + (menu.bitmap.getWidth()) && y > menu.pos.getY() && y < menu.pos.getY() + (menu.bitmap.getHeight())) {
                    menuDraw.esqueleto_selected_id = menu.id_text;
                    return true;
                }
            }

        }


        return false;
    }


    public static boolean detectedTouchDibujoPrevio(MenuDraw menuDraw, float x, float y) {

        if(menuDraw.animation.estados.get(menuDraw.animation.nro_frame) == null){
            return false;

        }

        // Only reports a hit and never changes the selection. Disabled, non-selectable and already
        // selected states are skipped.
        for (EstadoEsqueleto estado_esqueleto: menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {

            //recorro todos los esqueletos y compruebo para cada uno si esta contenido el punto en su region
            if (estado_esqueleto.isEnabled && estado_esqueleto.dibujo.is_selectable  &&  (menuDraw.estadoEsqueletoSelected == null || !menuDraw.estadoEsqueletoSelected.equals(estado_esqueleto)) ) {

                if(estado_esqueleto.dibujo.is_selectable) { //me fijo si puede ser seleccionado
                    if (IconService.detectedSelectedTouch(estado_esqueleto, (int) x, (int) y)) {
                        return true;
                    }
                }


            }
        }
        return false;


    }


    public static boolean detectedTouchDibujo(MenuDraw menuDraw, float x, float y) {

        if(menuDraw.animation.estados.get(menuDraw.animation.nro_frame) == null){
            return false;

        }

        for (EstadoEsqueleto estado_esqueleto: menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {

            //recorro todos los esqueletos y compruebo para cada uno si esta contenido el punto en su region
            if (estado_esqueleto.isEnabled && estado_esqueleto.dibujo.is_selectable && (menuDraw.estadoEsqueletoSelected == null || !menuDraw.estadoEsqueletoSelected.equals(estado_esqueleto))) {

                // The first state hit becomes the selection, and any selected joint is cleared so
                // joint editing starts fresh.
                if(IconService.detectedSelectedTouchWithRegionCalculada(estado_esqueleto, (int) x, (int) y)) {
                    //lo seleciono y quito el nodo seleccionado
                    menuDraw.estadoEsqueletoSelected = estado_esqueleto;
                    menuDraw.esqueleto_selected =menuDraw.estadoEsqueletoSelected.dibujo; // tb le damos el esqueleto sel. directamente a draw esqueleto..usaremos despues
                    menuDraw.nodo_selected = null;
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean detectedTouchArticulaciones(MenuDraw menuDraw, float x, float y) {

        Nodo nodo_selected = null;
        EstadoNodo estadoNodo;
        int indice;

        float[] arrayMatrix = new float[9];
        float pos_x;
        float pos_y;
        float distancia_y;
        float distancia_x;

        float octante;
        float valor = 0.0f;

        // Candidates may start up to five times the margin away, but only one within
        // margen_rotation is accepted at the end. At 480 dpi the 30 dp margin is 90 px, so the
        // search starts at 450 px.
        float distancia_margen = menuDraw.margen_rotation *5;

        // Background accessories never expose movable joints.
        if (menuDraw.esqueleto_selected.is_accesorio_fondo) {

            //si es un fondo no se mueven las articulaciones
            return false;
        }

        //tengo que averiguar cual es la articulacion mas cercana al toque detectado
        //para eso voy a comprobar si el toque esta en algun margen de alguna articulacion
        // osea si esta el toque en X o Y cerca de una articulacion y en ese caso elegir la mas cercana a ese
        for (int i = menuDraw.esqueleto_selected.orden_render_nodo.length - 1; i >= 0; i--) {

            // Nodes are walked from the last render position back to the first. On a tie the later
            // node keeps the match, because the distance checks below use a strict greater-than.
            // estados_nodos must have at least orden_render_nodo.length entries.
            estadoNodo = menuDraw.estadoEsqueletoSelected.estados_nodos.get(i);
            estadoNodo.matrix_articulacion.getValues(arrayMatrix);

            //escala de la articulacion
            distancia_y = (float) Math.sqrt((arrayMatrix[Matrix.MSCALE_X] * arrayMatrix[Matrix.MSCALE_X]) + (arrayMatrix[Matrix.MSKEW_Y] * arrayMatrix[Matrix.MSKEW_Y]));

            // distancia_y holds the joint's scale here, taken as the length of the matrix's first
            // column, and is reused further down as a plain distance. The angle is rounded to
            // whole degrees before the quadrant corrections below.
            float angulo = Math.round(Math.atan2(arrayMatrix[Matrix.MSKEW_X], arrayMatrix[Matrix.MSCALE_X]) * (180 / Math.PI));

            if (menuDraw.estadoEsqueletoSelected.isInverted) {

                if (estadoNodo.tipo_articulacion == 3 || estadoNodo.tipo_articulacion == 4 || estadoNodo.tipo_articulacion == 1 || estadoNodo.tipo_articulacion == 2) {
                    //ajusta para 0 grado el valor del angulo con las articulaciones invertidas
                    angulo = angulo - 90;


                }

            } else {

                if (estadoNodo.tipo_articulacion == 3 || estadoNodo.tipo_articulacion == 4) {
                    //ajusta para 0 grado el valor del angulo
                    angulo = -1 * (angulo - 90);


                } else if ((estadoNodo.tipo_articulacion == 1 || estadoNodo.tipo_articulacion == 2)) {

                    angulo = 90 - angulo;
                }
            }

            //esto es para reubicar la cota de la articulacion o rotacion con el angulo actual solo para luego compararlo
            // con el toque y confirmar o no si estria en su margen

            //este valor es la cateto Opuesto a punta = angulo y cateto contiguo el dato que entra que seria el desplazamiento seno = opuesto / hipotenusa
            // luego reemplazamos la hipotenusa por el valor de la misma
            double cateOpuesto = Math.sin(Math.toRadians(angulo)) * estadoNodo.nodo.articulacion.getHeight() * distancia_y;
            // The joint tip is the matrix origin plus (cos, sin) of the angle times the joint
            // bitmap height times the scale. At 90 degrees, a height of 100 and a scale of 1, the
            // tip sits 100 px below the origin.
            pos_y = (float) cateOpuesto + arrayMatrix[Matrix.MTRANS_Y];

            //este valor es la cateto contiguo a punta = angulo y cateto opuesto el dato que entra que seria el desplazamiento coseno = contiguo / hipotenusa
            // luego reemplazamos la hipotenusa por el valor de la misma para obtener X
            double cateConti = Math.cos(Math.toRadians(angulo)) * estadoNodo.nodo.articulacion.getHeight() * distancia_y;
            pos_x = (float) cateConti + arrayMatrix[Matrix.MTRANS_X];

            //si la articulacion esta casi vertical compruebo el toque por X y que la Y este entre
            //la posicion Y original y la posicion Y de la punta
            if (Math.abs(arrayMatrix[Matrix.MTRANS_X] - pos_x) < menuDraw.margen_rotation) {


                //ahora comprubo con el toque X
                if ((Math.abs(arrayMatrix[Matrix.MTRANS_X] - x) < menuDraw.margen_rotation) || (Math.abs(pos_x - x) < menuDraw.margen_rotation)) {

                    // Nearly vertical joint. The touch must be within the margin of either end in
                    // x and fall between the two end y values.
                    if ((arrayMatrix[Matrix.MTRANS_Y] > pos_y && y <= arrayMatrix[Matrix.MTRANS_Y] && y >= pos_y) || (arrayMatrix[Matrix.MTRANS_Y] < pos_y && y >= arrayMatrix[Matrix.MTRANS_Y] && y <= pos_y)) {
                        //si la posicion X decena en el margen y la Y da en el margen
                        //entonces probablemente detecte el toque


                        //si la distancia es menor comparo con esa nueva distancia como seria si se alejara el punto
                        distancia_x = Math.abs(arrayMatrix[Matrix.MTRANS_X] - x);
                        // The closer of the two ends in x becomes the candidate distance.
                        distancia_y = Math.abs(pos_x - x);

                        if (distancia_x < distancia_y) {
                            //este valor sera el nuevo margen a verificar siempre cuando sea menor que el actual
                            if (distancia_margen > distancia_x) {

                                distancia_margen = distancia_x;
                                //busco cual fue el nodo
                                indice = menuDraw.estadoEsqueletoSelected.estados_nodos.indexOf(estadoNodo);
                                // estados_nodos and getNodos() must share the same order, because
                                // the state's index is used to pick the node.
                                nodo_selected = menuDraw.esqueleto_selected.getNodos().get(indice);

                            }
                        } else {

                            if (distancia_margen > distancia_y) {

                                distancia_margen = distancia_y;
                                //busco cual fue el nodo
                                indice = menuDraw.estadoEsqueletoSelected.estados_nodos.indexOf(estadoNodo);
                                nodo_selected = menuDraw.esqueleto_selected.getNodos().get(indice);

                            }
                        }

                        // A touch matched as nearly vertical skips the general line test, so one
                        // node cannot be scored twice.
                        continue;
                    }
                }
            }

            // The general line test only runs when the touch x lies between the joint origin and
            // the tip.
            if ((arrayMatrix[Matrix.MTRANS_X] > pos_x && x <= arrayMatrix[Matrix.MTRANS_X] && x >= pos_x) || (arrayMatrix[Matrix.MTRANS_X] < pos_x && x >= arrayMatrix[Matrix.MTRANS_X] && x <= pos_x)) {
                //segun el cuadrante y la parte del cuadrante en la que cae el angulo
                //compruebo la recta por Y o por X
                octante = (int) Math.abs(angulo / 90);

                // valor is the fraction of the way through the current 90 degree quadrant. For
                // -135 it is 1.5 % 1 = 0.5.
                valor = Math.abs(angulo) / 90;
                valor = valor % 1;


                // Choose which coordinate to solve the line for. Angles within 45 degrees of
                // horizontal take y from the touch x; steeper ones take x from the touch y, so the
                // slope never divides by a near-zero run. At 30 degrees octante is 0 and valor is
                // 0.33, so y is solved from x. At 120 degrees octante is 1 and valor is 0.33,
                // which is not above 0.5, so x is solved from y, since that bone is 30 degrees off
                // vertical.
                if ((octante % 2 == 0) ? (valor <= 0.5) : (valor > 0.5)) {


                    //utilizo una formula simple para calular la recta sabiendo dos punto toque y cota
                    //y = (y2-y1 / x2 -x1) * (x - x1) + y1
                    pos_y = ((pos_y - arrayMatrix[Matrix.MTRANS_Y]) / (pos_x - arrayMatrix[Matrix.MTRANS_X])) * (x - arrayMatrix[Matrix.MTRANS_X]) + arrayMatrix[Matrix.MTRANS_Y];

                    //compruebo el margen en m cercano a la diferencia entre las cordenadas de la y
                    distancia_y = Math.abs(pos_y - y);

                    if (distancia_y < menuDraw.margen_rotation) {
                        if (distancia_margen > distancia_y) {
                            //valido cual fue el mas cercano
                            distancia_margen = distancia_y;
                            indice = menuDraw.estadoEsqueletoSelected.estados_nodos.indexOf(estadoNodo);
                            nodo_selected = menuDraw.esqueleto_selected.getNodos().get(indice);


                        }

                    }
                } else {

                    //en este caso tenemos que invertir el x1 y x2 para comprobar por x
                    pos_x = ((pos_x - arrayMatrix[Matrix.MTRANS_X]) / (pos_y - arrayMatrix[Matrix.MTRANS_Y])) * (y - arrayMatrix[Matrix.MTRANS_Y]) + arrayMatrix[Matrix.MTRANS_X];


                    //compruebo el margen en m cercano a la diferencia entre las cordenada de la x
                    distancia_x = Math.abs(pos_x - x);

                    if (distancia_x < menuDraw.margen_rotation) {
                        if (distancia_margen > distancia_x) {
                            //valido cual fue el mas cercano
                            distancia_margen = distancia_x;
                            indice = menuDraw.estadoEsqueletoSelected.estados_nodos.indexOf(estadoNodo);
                            nodo_selected = menuDraw.esqueleto_selected.getNodos().get(indice);

                        }

                    }
                }
            }
        }


        // Both a chosen node and a final distance within margen_rotation are needed. Otherwise the
        // current node_selected is left as it was.
        if (nodo_selected != null && distancia_margen <= menuDraw.margen_rotation) {

            menuDraw.nodo_selected = nodo_selected;
            return true;
        } else {
            return false;
        }

    }


    /**
     * Opening picks either the design list or the skeleton list and always closes the accessory
     * list. Closing also sets is_lista_dibujos_for_open to the given flag.
     */
    public static void viewLista(MenuDraw menuDraw,  boolean for_open, boolean is_lista_dibujo, boolean is_disenio_for_open) {

        if (for_open) {



            if(is_disenio_for_open){

                menuDraw.isAminationListaDibujo = true;
                //activamos solo la lista de disenio
                menuDraw.is_lista_esqueletos_for_open = false;
                menuDraw.is_lista_disenio_for_open = true;




            }else {

                menuDraw.isAminationListaDibujo = is_lista_dibujo;
                menuDraw.is_lista_disenio_for_open = false;

                menuDraw.is_lista_esqueletos_for_open = is_lista_dibujo;


            }

            menuDraw.isAminationListaAccesorio = false;
            menuDraw.is_lista_accesorios_for_open = false;

            menuDraw.isAminationDesapareceItemsSubMenu = is_lista_dibujo;
            menuDraw.isAminationApareceNextPrevExit = is_lista_dibujo;
            menuDraw.isForOpen = is_lista_dibujo;

        } else {

            menuDraw.is_lista_dibujos_for_open = is_lista_dibujo;
            menuDraw.isAminationListaDibujo = is_lista_dibujo;
            menuDraw.isAminationDesapareceItemsSubMenu = is_lista_dibujo;
            menuDraw.isAminationApareceNextPrevExit = is_lista_dibujo;
            menuDraw.isForOpen = is_lista_dibujo;
        }



    }


    public static Bitmap getImagen(Context context, String id) {
        // The file is <id>.png in the private app_Dibujos directory, since getDir adds the app_
        // prefix.
        ContextWrapper cw = new ContextWrapper(context);
        // directorio privado app_Dibujos de la aplicacion
        String file =  cw.getDir("Dibujos", Context.MODE_PRIVATE)+"/"+id+".png" ;

        return ManagerDao.getDibujosGuardados(file);
    }


    public static Coordenada calculaPosicionDibujoEnLista(int tipo, float x, float y, int size) {


        Coordenada dibujo = null;
        int padding_x = 0;
        int padding_y = 0;


        // Any tipo other than -1, 1 or 4 returns null. For size 378 the padding is 37 px.
        switch (tipo) {
            case -1:

                padding_x = (int) ((double) size * 0.1);
                padding_y = (int) ((double) size * 0.1);
                dibujo = new Coordenada(x + padding_x, y + padding_y);
                break;

            case 1:
                padding_x = (int)((double)size * 0.3); // ajusto la posicion para que quede mejor al centro del ovalo dibujo
                dibujo = new Coordenada(x + padding_x, y);
                break;

            case 4:
                padding_x = (int) ((double) size * 0.1);
                padding_y = (int) ((double) size * 0.1);
                dibujo = new Coordenada(x + padding_x, y + padding_y);
                break;

        }


        return dibujo;
    }


    private static int distanciaRecorreLista(float tamanio) {

        double nuevo_item_padding =  tamanio * 0.1;
        // One page move in pixels, 5.5 items. For 378 that is 2079.
        return (int)(((5 * tamanio) + (nuevo_item_padding * 5)));
    }


    private static int calcularCotaLista(float dimensionWidth, int tamanio_item) {


        double MARGEN_PAGINAS_CARRUSELES = (tamanio_item * 0.1);
        // Left margin that centres one page of four items with three 10% gaps. For w 1920 and item
        // 378: 1920 - 1625.4 is truncated to 294 and halved to 147.
        return ((int) (dimensionWidth - (((tamanio_item * 4) + (MARGEN_PAGINAS_CARRUSELES * 3))))) / 2;
    }

    public static void showBtnBackRecize(MenuDraw menuDraw) {


        menuDraw.btn_back_recize.isEnabled = true;

    }

    public static void hideBtnBackRecize(MenuDraw menuDraw){

        menuDraw.btn_back_recize.isEnabled = false;
    }







    public static void calcularPosicionInicialListaDibujo(MenuDraw menuDraw, List<Carrusel> carrusels) {



        for (Carrusel carrusel:carrusels) {

            int indice_carrusel = carrusels.indexOf(carrusel);
            int cant_iems = 0;

            // Recomputes carousel and item x from INIT_COTA_LISTAS with the same stride and slot
            // formula as createListaImagen. indexOf finds the first equal carousel, so each
            // carousel must appear only once.
            carrusel.pos.setX((float)(menuDraw.INIT_COTA_LISTAS + (indice_carrusel * (carrusel.width + menuDraw.TAMANIO_ITEM + ((double)menuDraw.TAMANIO_ITEM * 0.2)))));

            for (ItemMenu menu:carrusel.items) {

                int indice = cant_iems;
                // Slot within the page, the same as indice % 4.
                indice = indice - ((indice / 4) * 4);
                float pos_x = (float)(carrusel.pos.getX() + (menuDraw.TAMANIO_ITEM *
                        indice) + ((double)menuDraw.TAMANIO_ITEM * 0.1 * (indice -1)));
                //el primero lo deja a la izquierda todo pegado
                menu.pos.setX(pos_x );

                if(menu.icon != null){

                    //configuro el icono del dibujito de liberar
                    float padding_icon = menuDraw.icon_delete.getWidth() / 2;
                    // The icon is pinned half an icon width in from the frame's right edge. With
                    // an icon of 75 px: pos_x + 378 - 75 - 37.
                    menu.icon.pos.setX(pos_x + menuDraw.TAMANIO_ITEM - menuDraw.icon_delete.getWidth() - padding_icon);

                }

                // la imagen la acomodo al centro de lo que es el frame marco ese es el objetivo del padding
                menu.pos_imagen.setX(pos_x  + (menuDraw.TAMANIO_ITEM * 0.1f));

                cant_iems++;
            }



        }

    }

    /**
     * carga desde el file la imagen de cada nombre de la lista
     * y omite los que no tienen imagen
     * @param menuDraw
     * @param files_list
     * @return
     */
    public static List<ItemModel> createItemsCarrucelStories(MenuDraw menuDraw, List<String> files_list) {

        int tamanio = menuDraw.TAMANIO_ITEM;

        List<ItemModel> itemModels = new ArrayList<>();

        //creo la lista de items Model para poder pasar por los carruseles


        for (String file_name: files_list) {


            // Names with no loadable image are skipped, and the remaining ones keep the order of
            // files_list.
            Bitmap image = MenuService.getImagen(menuDraw.context, file_name);
            if (image == null) {
                continue;
            }

            ItemModel itemModel = new ItemModel(file_name, image);
            itemModels.add(itemModel);
        }


        return itemModels;

    }


    public static void createListaImagen(MenuDraw menuDraw, List<ItemModel> dibujo, List<Carrusel> page_lista, List<ItemMenu> items, int tipo) {


        //tipo 3 lleva icono de borrar, 1 y 2 llevan candado o premium segun el tipo del item

        int tamanio = menuDraw.TAMANIO_ITEM;

        int indice_item = 0;
        Carrusel carrusel = null;


        for (ItemModel itemModel: dibujo) {


            //cada carrusel se llena con 4 items

            if (indice_item == 0 || indice_item % 4 == 0) {

                // A new carousel starts at every multiple of 4 items, so each page holds at most
                // four.
                carrusel = new Carrusel();
                carrusel.items = new ArrayList<>();
                carrusel.width = (int) ((tamanio * 4) + ((double) (tamanio * 3) * 0.1));
                // A carousel's x is its page index times the page stride, width + 1.2 items. With
                // TAMANIO_ITEM 378 the width is 1512 + 113.4, truncated to 1625, and the stride is
                // about 2078.6. This matches distanciaRecorreLista's 5.5 items (2079), so one page
                // move shifts exactly one carousel. All carousels share item_izq's cota as their
                // y.
                carrusel.pos = new Coordenada((float)((menuDraw.INIT_COTA_LISTAS + ((double)indice_item / 4) * (carrusel.width + tamanio + ((double)tamanio * 0.2)))), menuDraw.item_izq.cota);

                page_lista.add(page_lista.size(), carrusel);
            }

            //se posiciona cada item dentro de su carrusel
            int indice = indice_item;
            indice = indice - ((indice / 4) * 4);

            // Slot index 0-3 within the page. Each slot is 1.1 items from the next, and slot 0
            // starts 0.1 item left of the carousel x. With 378 the offsets are -37.8, 378, 793.8
            // and 1209.6.
            float cota_x = (float) (carrusel.pos.getX()  + (tamanio * indice) + ((double)menuDraw.TAMANIO_ITEM * 0.1 * (indice - 1)));
            /*
            cada item esta compuesto por un frame y el bitmap del dibujo guardado
             */


            Bitmap bitmap = itemModel.bitmap;


            //configuro el dibujito
            int padding_icon = 0;

            // la imagen la acomodo al centro de lo que es el frame marco ese es el objetivo del padding
            padding_icon = (menuDraw.frameLista.getWidth() - bitmap.getWidth()) / 2;
            // The drawing is centred in the frame on both axes. A drawing larger than the frame
            // gives negative padding and overflows the frame's top-left.
            Coordenada cota1 = new Coordenada((cota_x + padding_icon), (menuDraw.item_izq.cota + (menuDraw.frameLista.getHeight() - bitmap.getHeight()) / 2));


            //configuro el icono del dibujito de liberar
            padding_icon = menuDraw.icon_delete.getWidth() / 2;
            ItemMenu icon1 = null;

            // Only a list type of 3 gets a delete icon. Types 1 and 2 get a watch icon or a
            // premium lock depending on the item's own tipo, and any other combination leaves
            // icon1 null. All icons share icon_delete's size, so they share its top-right
            // placement.
            if (tipo == 3) {
                icon1 = new ItemMenu(menuDraw.icon_delete, new Coordenada((cota_x + tamanio - menuDraw.icon_delete.getWidth() - padding_icon), menuDraw.item_izq.cota + padding_icon));

            } else if ((tipo == 1 || tipo == 2) && itemModel.tipo == 2) {
                icon1 = new ItemMenu(menuDraw.icon_candado, new Coordenada((cota_x + tamanio - menuDraw.icon_delete.getWidth() - padding_icon), menuDraw.item_izq.cota + padding_icon));
                icon1.isEnabled = true;
                icon1.tipo_icon = 2;

            } else if ((tipo == 1 || tipo == 2) && itemModel.tipo == 1) {
                icon1 = new ItemMenu(menuDraw.icon_candado, new Coordenada((cota_x + tamanio - menuDraw.icon_delete.getWidth() - padding_icon), menuDraw.item_izq.cota + padding_icon));
                icon1.isEnabled = false;
                icon1.tipo_icon = 1;
            }else if ((tipo == 1 || tipo == 2) && itemModel.tipo == 3) {
                icon1 = new ItemMenu(menuDraw.icon_premium, new Coordenada((cota_x + tamanio - menuDraw.icon_delete.getWidth() - padding_icon), menuDraw.item_izq.cota + padding_icon));
                icon1.isEnabled = true;

            }


            // items.add inserts at indice_item, so items must hold exactly the entries added by
            // this loop so far, normally starting empty.
            ItemMenu item1_list = new ItemMenu(itemModel.id, menuDraw.frameLista, bitmap, new Coordenada(cota_x,
                    menuDraw.item_izq.cota), cota1, icon1, 1);

            item1_list.paint = new Paint();
            //a LOS items menu de lista y de histories le agrego un paint a esos items
            items.add(indice_item, item1_list);

            //despues de agregar el item tengo que agregar el item en el carrusl
            carrusel.items.add(carrusel.items.size(), item1_list);

            indice_item++;


        }

        //habilito el next si hay mas de una pagina

        if(page_lista.size() > 1){


            // More than one page enables next. The page count includes any carousels page_lista
            // already held.
            menuDraw.next_lista.isEnabled = true;
        }else{
            menuDraw.next_lista.isEnabled = false;
        }


    }


    public static Esqueleto checkExistListEsqueletosDibujados(MenuDraw menuDraw, int id) {

        if(menuDraw.esqueletos_dibujados != null){

            for (Esqueleto esqueleto:menuDraw.esqueletos_dibujados) {

                // Null entries are skipped and the first matching id_accesorio is returned.
                if(esqueleto != null && esqueleto.id_accesorio == id){
                    return esqueleto;
                }
            }

        }


        return null;

    }


    public static void loadCarruselActivo(MenuDraw menuDraw) {



        // The first call shows page 0 and disables prev; the list must be non-empty. Later calls
        // advance one page and need a page after the active one, or get throws
        // IndexOutOfBoundsException.
        if(menuDraw.carrusel_activo == null){

            menuDraw.carrusel_activo = menuDraw.carrusel_dib.get(0);
            menuDraw.carrusel_anterior = null;
            menuDraw.prev_lista.isEnabled = false;


        }else{
            menuDraw.carrusel_anterior = menuDraw.carrusel_activo;
            int indice = menuDraw.carrusel_dib.indexOf(menuDraw.carrusel_activo) + 1;
            menuDraw.carrusel_activo = menuDraw.carrusel_dib.get(indice);

        }


    }
    public static void loadCarruselBacksActivo(MenuDraw menuDraw) {


        if(menuDraw.carrusel_activo_backs == null){

            menuDraw.carrusel_activo_backs = menuDraw.carrusel_backs.get(0);
            menuDraw.carrusel_anterior_backs = null;
            menuDraw.prev_lista.isEnabled = false;

        }else{
            menuDraw.carrusel_anterior_backs = menuDraw.carrusel_activo_backs;
            int indice = menuDraw.carrusel_backs.indexOf(menuDraw.carrusel_activo_backs) + 1;
            menuDraw.carrusel_activo_backs = menuDraw.carrusel_backs.get(indice);

        }


    }

    public static void loadCarruselHistoriaActivo(MenuDraw menuDraw) {


        if(menuDraw.carrusel_activo_historia == null){

            menuDraw.carrusel_activo_historia = menuDraw.carrusel_historias.get(0);
            menuDraw.carrusel_anterior_historias = null;
            menuDraw.prev_lista.isEnabled = false;


        }else{
            menuDraw.carrusel_anterior_historias = menuDraw.carrusel_activo_historia;
            int indice = menuDraw.carrusel_historias.indexOf(menuDraw.carrusel_activo_historia) + 1;
            menuDraw.carrusel_activo_historia = menuDraw.carrusel_historias.get(indice);

        }

    }


    public static void createNuevaCotaPagina(MenuDraw menuDraw, Carrusel carrusel_activo, List<Carrusel> carruseles) {


        //utilizo un desplazamiento
        for(ItemMenu menu:carrusel_activo.items){

            menu.moving = true;


        }

        carrusel_activo.isMoving = true;
        // A positive distance means the carousel sits right of the list margin and moves left.
        // From 2226 to 147 it travels 2079 px, at 103 px per tick.
        carrusel_activo.distancia_mover = (int) (carrusel_activo.pos.getX() - menuDraw.cota_lista);


        //primero que todos calculo la variacion
        menuDraw.desplazamiento_lista_dibujos = calcularVariacionAnimacion(carrusel_activo.distancia_mover, 400);

        //habilito el next si queda otro carrusel despues del activo

        int posicion = carruseles.indexOf(carrusel_activo);
        // next stays enabled only while a carousel exists after the active one.
        if(carruseles.size() > posicion + 1){

            menuDraw.next_lista.isEnabled = true;

        }else {
            menuDraw.next_lista.isEnabled = false;
        }



    }

    public static void calculateAnimacionExit(MenuDraw menuDraw, boolean forOpen) {

        //calculo el desplazamiento del exit hasta su cota


        if(forOpen){

            // Step that moves exit from its current y to the y stored in next_lista.cota.
            menuDraw.desplazamiento_exit = calcularVariacionAnimacion((int)(menuDraw.exit_lista.pos.getY()-menuDraw.next_lista.cota),400);

        }else{

            menuDraw.desplazamiento_exit = calcularVariacionAnimacion((int)(menuDraw.exit_lista.pos.getY() - menuDraw.next_lista.cota),400);


        }

    }


    /**
     * Per-tick step for a move of variacion pixels over duracion_ms at 20 ms per tick. For
     * example, 800 px over 400 ms is 40 px per tick. The result is truncated toward zero, and a
     * zero duration throws ArithmeticException.
     */
    public static int calcularVariacionAnimacion(int variacion, int duracion_ms) {


        //variacion por paso = variacion * 20 / duracion
        return variacion * 20 / duracion_ms;
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi over 160 is the pixels-per-dp factor. At 480 dpi, 30 dp becomes 90 px.
        return dp * (metrics.densityDpi / 160f);
    }


    /**
     * Float version of the per-tick step, so there is no truncation. A zero duration yields
     * Infinity, or NaN when the distance is also 0.
     */
    public static float calcularVariacionExpand(float distancia_mover, int duracion) {
        return distancia_mover * 20 / duracion;
    }
}
