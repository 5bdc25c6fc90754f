/*
 * Builds the lists of action icons shown beside the selected skeleton's action icon, choosing the
 * set by skeleton type, and clears them when a touch lands elsewhere. Every icon is decoded and
 * scaled to the size of menuDraw.action_icon, and most sets lay out a column 1.2 icon widths to
 * its right with rows 1.1 icon heights apart. The resulting list is stored in
 * menuDraw.animation.actions, while the face-expression list goes to the selected action's
 * bitsNodos. For skeleton types 2, 19, 20 and 21 the list lives in menuDraw.action_icon_sub_menu;
 * it is built once and later calls only rewrite positions and enabled flags.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonService {


    /**
     * Keeps the character's x and takes the y halfway between the two points, e.g. character y 400
     * and new y 100 give 100 + (400 - 100) / 2 = 250.
     */
    public static Coordenada getCoordenadaRelativa(Coordenada coordenadaPersonaje, Coordenada nuevaCoordenada){

        float x = coordenadaPersonaje.getX();
        float y = nuevaCoordenada.getY() + ((coordenadaPersonaje.getY() - nuevaCoordenada.getY()) / 2);

        return new Coordenada(x,y);
    }

    /**
     * Checks the skeleton's id, not its type; for ids 9 to 12 it shows a toast and leaves the
     * current actions as they were.
     */
    public static void actionButtonsManager(MenuDraw menuDraw) {
        if(ActionButtonService.isEnabledMove(menuDraw.esqueleto_selected.id)){
            menuDraw.animation.actions = ActionButtonService.createListAction(menuDraw);
        }else{
            Toast toast=Toast.makeText(menuDraw.context.getApplicationContext(),R.string.mensaje_not_move_default,Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Always installs the face-expression list, whatever the skeleton type, so
     * animation.action_selected must be set before this is called.
     */
    public static void actionSubButtonsManager(MenuDraw menuDraw){
        menuDraw.animation.action_selected.bitsNodos = ActionButtonService.createListSubAction(menuDraw);
    }

    /**
     * Type -1 returns before the switch, so the switch never sees it; every path returns a freshly
     * built or cached list that actionButtonsManager stores as the animation's actions.
     */
    public static List<ItemMenu> createListAction(MenuDraw menuDraw) {
        int TIPO_ESQUELETO = menuDraw.estadoEsqueletoSelected.tipo_esqueleto;

        // skeleton type -1: single action placed beside the first node
        if(TIPO_ESQUELETO == -1){
            // Places the single icon against the right edge of the first node and vertically
            // centred on it, e.g. a node at (300, 200) sized 100x60 with a 40-pixel icon gives
            // (400, 200 + 30 - 20 = 210); estados_nodos must not be empty.
            Coordenada coordenada = new Coordenada(menuDraw.estadoEsqueletoSelected.estados_nodos.get(0).pos.getX()+
            menuDraw.estadoEsqueletoSelected.estados_nodos.get(0).tamanio.getWidth(),(menuDraw.estadoEsqueletoSelected.estados_nodos.get(0).pos.getY()+
            (menuDraw.estadoEsqueletoSelected.estados_nodos.get(0).tamanio.getHeigth()/2)) - menuDraw.action_icon.bitmap.getHeight()/2);

            return itemsUninodalPuertas(menuDraw.context, menuDraw.action_icon,coordenada);
        }


        // Types 2 and 19 share one set; any other type gets the generic walk and run pair.
        switch(TIPO_ESQUELETO){
            case 2:
                return itemsHombreFrente(menuDraw.context, menuDraw.action_icon, menuDraw);
            case 19:
                return itemsHombreFrente(menuDraw.context, menuDraw.action_icon, menuDraw);
            case 20:
                return itemsFantasma(menuDraw.context,menuDraw.action_icon, menuDraw);
            case 21:
                return itemsCuadrupedoSC(menuDraw.context,menuDraw.action_icon, menuDraw);
            case 4:
                return itemsUninodal(menuDraw.context,menuDraw.action_icon);
            case 5:
                return itemsPajaro(menuDraw.context,menuDraw.action_icon);
            default:
                return itemsGenerico(menuDraw.context, menuDraw.action_icon);
        }



    }

    public static List<ItemMenu> createListSubAction(MenuDraw menuDraw) {
        return itemsHombreFrenteCara(menuDraw.context, menuDraw.action_icon);
    }

    /**
     * Move (id 1) and rotate (id 4) icons in one column; with the action icon 80x80 at (50, 100),
     * they land at (146, 100) and (146, 188).
     */
    private static List<ItemMenu> itemsUninodal(Context context, ItemMenu itemMenu){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.move_uni_icon);
        // Scaling to the action icon's size keeps the 1.2 and 1.1 spacing factors, which use that
        // same size, from overlapping icons.
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 1;
        // The first item sits in the action icon's row, 1.2 of its widths to the right.
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY());

        list.add(0,item);

        //add item 2
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.rotation_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 4;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);

        list.add(1,item);

        return list;
    }

    /**
     * One door icon with id 5 at the caller's coordinate, marked enabled.
     */
    private static List<ItemMenu> itemsUninodalPuertas(Context context, ItemMenu itemMenu,Coordenada coordenada){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_action_puerta);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(coordenada.getX(), coordenada.getY());
        item.isEnabled = true;

        list.add(0,item);

        return list;
    }

    /**
     * Walk (id 1) and fly (id 3) icons, stacked in the same column layout as the other two-item
     * sets.
     */
    private static List<ItemMenu> itemsPajaro(Context context, ItemMenu itemMenu){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.caminar_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 1;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY());

        list.add(0,item);

        //add item 2
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.volar_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 3;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);

        list.add(1,item);

        return list;
    }

    /**
     * Fallback walk (id 1) and run (id 2) pair for skeleton types with no set of their own.
     */
    private static List<ItemMenu> itemsGenerico(Context context, ItemMenu itemMenu){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.caminar_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 1;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY());

        list.add(0,item);

        //add item 2
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.correr_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 2;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);

        list.add(1,item);

        return list;
    }

    /**
     * Creates the cached list on first use, then on every call repositions all three items into
     * one column and enables them; the cached list itself is returned, so it and animation.actions
     * end up as the same object.
     */
    private static List<ItemMenu> itemsHombreFrente(Context context, ItemMenu itemMenu, MenuDraw menuDraw){

        if(menuDraw.action_icon_sub_menu == null)
            menuDraw.action_icon_sub_menu = createItemsSubActionHombreFrente(context, itemMenu);

        menuDraw.action_icon_sub_menu.get(0).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY());
        // Enabling each item here undoes any disabling done on the shared cache by itemsFantasma
        // or itemsCuadrupedoSC.
        menuDraw.action_icon_sub_menu.get(0).isEnabled = true;

        menuDraw.action_icon_sub_menu.get(1).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);
        menuDraw.action_icon_sub_menu.get(1).isEnabled  = true;

        menuDraw.action_icon_sub_menu.get(2).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*2.2f);
        menuDraw.action_icon_sub_menu.get(2).isEnabled  = true;
        // Clears any child list left on the reused face item, so it starts without sub-items.
        menuDraw.action_icon_sub_menu.get(2).bitsNodos = null;

        return menuDraw.action_icon_sub_menu;
    }

    /**
     * Builds walk (id 1), run (id 2) and face (id 5) items without positions; callers set pos each
     * time before the list is shown.
     */
    private static List<ItemMenu> createItemsSubActionHombreFrente(Context context, ItemMenu itemMenu){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.caminar_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 1;

        list.add(0,item);

        //add item 2
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.correr_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 2;

        list.add(1,item);

        //add item sub accesorio cara
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        // Flags the face item with is_accesorio_sub_menu, the only item in this list that sets it.
        item.is_accesorio_sub_menu = true;

        list.add(2,item);

        return list;
    }

    /**
     * Six face icons, all id 5 and told apart by etapa, in two columns 2.4 and 3.6 icon widths to
     * the right of the action icon, beside the first column; with an 80-pixel icon at x 50 the
     * columns sit at 242 and 338. Rows repeat the 1.1 spacing, and the list order is etapa 1, 2,
     * 0, 3, 4, 5.
     */
    private static List<ItemMenu> itemsHombreFrenteCara(Context context, ItemMenu itemMenu){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_risa_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*2.4f, itemMenu.pos.getY());
        item.is_accesorio_simple_animation = true;
        item.etapa = 1;

        list.add(0,item);

        //add item 2
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_triste_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*2.4f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);
        item.is_accesorio_simple_animation = true;
        item.etapa = 2;

        list.add(1,item);

        //add item init
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_init_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*2.4f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*2.2f);
        item.is_accesorio_simple_animation = true;
        // Etapa 0 goes in the third slot of the first column, not first in the list.
        item.etapa = 0;

        list.add(2,item);


        //add item 4
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_asombro_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*3.6f, itemMenu.pos.getY());
        item.is_accesorio_simple_animation = true;
        item.etapa = 3;

        list.add(3,item);

        //add item 5
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_enojo_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*3.6f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);
        item.is_accesorio_simple_animation = true;
        item.etapa = 4;

        list.add(4,item);

        //add item 6
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_miedo_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.pos = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*3.6f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*2.2f);
        item.is_accesorio_simple_animation = true;
        item.etapa = 5;

        list.add(5,item);

        return list;
    }

    /**
     * Clears the actions only when a skeleton is selected, the action icon is enabled, a non-empty
     * list is showing and the touch at (X, Y) hits none of its items.
     */
    public static void hideActions(MenuDraw menuDraw, float X, float Y) {
        if(menuDraw.esqueleto_selected != null &&
                menuDraw.action_icon.isEnabled &&
                menuDraw.animation.actions != null && !menuDraw.animation.actions.isEmpty() &&
                !MenuService.detectedTouchItemByPosicionList(menuDraw.animation, X, Y)){

            ActionButtonService.disabledActions(menuDraw.animation);
        }
    }

    /**
     * Only skeleton ids 9, 10, 11 and 12 return false; any other id, including negative ones,
     * returns true.
     */
    public static boolean isEnabledMove(int id_esqueleto){
        boolean isEnable = true;

        if(id_esqueleto == 9 ||
           id_esqueleto == 10 ||
           id_esqueleto == 11 ||
           id_esqueleto == 12){

            isEnable = false;
        }

        return isEnable;
    }

    /**
     * Sets the list to null rather than emptying it, which hideActions already checks for.
     */
    public static void disabledActions(Animation animation) {
        animation.actions =  null;
    }

    /**
     * Reuses the three-item cache: walk stays in the first row, run is disabled, and the face item
     * moves up into the second row with its child list cleared.
     */
    private static List<ItemMenu> itemsFantasma(Context context, ItemMenu itemMenu, MenuDraw menuDraw){

        if(menuDraw.action_icon_sub_menu == null)
            menuDraw.action_icon_sub_menu = createItemsSubActionFantasma(context, itemMenu);

        menuDraw.action_icon_sub_menu.get(0).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY());
        menuDraw.action_icon_sub_menu.get(0).isEnabled = true;

        menuDraw.action_icon_sub_menu.get(1).isEnabled  = false;

        menuDraw.action_icon_sub_menu.get(2).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);
        menuDraw.action_icon_sub_menu.get(2).isEnabled  = true;
        menuDraw.action_icon_sub_menu.get(2).bitsNodos = null;

        return menuDraw.action_icon_sub_menu;
    }

    /**
     * Uses the same cached list as types 2, 19 and 20: walk and run are shown in two rows, and the
     * face item is disabled without being moved.
     */
    private static List<ItemMenu> itemsCuadrupedoSC(Context context, ItemMenu itemMenu, MenuDraw menuDraw){

        if(menuDraw.action_icon_sub_menu == null)
            menuDraw.action_icon_sub_menu = createItemsSubActionFantasma(context, itemMenu);

        menuDraw.action_icon_sub_menu.get(0).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY());
        menuDraw.action_icon_sub_menu.get(0).isEnabled = true;

        menuDraw.action_icon_sub_menu.get(1).pos  = new Coordenada(itemMenu.pos.getX() + itemMenu.bitmap.getWidth()*1.2f, itemMenu.pos.getY() + itemMenu.bitmap.getHeight()*1.1f);
        menuDraw.action_icon_sub_menu.get(1).isEnabled  = true;

        menuDraw.action_icon_sub_menu.get(2).isEnabled  = false;

        return menuDraw.action_icon_sub_menu;
    }

    /**
     * Builds the same walk, run and face items, with the same ids and flags, as
     * createItemsSubActionHombreFrente.
     */
    private static List<ItemMenu> createItemsSubActionFantasma(Context context, ItemMenu itemMenu){

        List<ItemMenu> list = new ArrayList<>();

        //add item 1
        Bitmap bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.caminar_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        ItemMenu item = new ItemMenu(bit,1.0f);
        item.id = 1;

        list.add(0,item);

        //add item 2
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.correr_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 2;

        list.add(1,item);

        //add item sub accesorio cara
        bit = BitmapFactory.decodeResource(context.getResources(),R.drawable.cara_icon);
        bit = Bitmap.createScaledBitmap(bit, itemMenu.bitmap.getWidth(),itemMenu.bitmap.getHeight(), false);

        item = new ItemMenu(bit,1.0f);
        item.id = 5;
        item.is_accesorio_sub_menu = true;

        list.add(2,item);

        return list;
    }
}
