/*
 * Builds and refreshes two carousels on a shared MenuDraw model: one of character icons and one of
 * background icons. Each public entry point builds its ItemModel list once and caches it on the
 * model. It then hands that list to InterfaceAnimation, updates the lock and enabled state of the
 * matching ItemMenu entries, and runs a fixed chain of MenuService calls (first view, active
 * carousel, page bounds, exit animation). Finally it resets the model's touch and animation flags.
 * The model's context is cast to DrawActivity throughout, so any other Context type fails with a
 * ClassCastException.
 */
package com.garderen.mycartoonmakerstar.CarrucelService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.Interfaces.InterfaceAnimation;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.ItemModel;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.BlockItemService;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

public class CarrucelService {
    /**
     * Passed unchanged as the limit argument to BlockItemService.checkBlockItem for every
     * non-premium menu entry; it is not final, so changing it at runtime affects later checks.
     */
    private static int Q_LIMITE_BLOCK= 3;
    /**
     * Sets up the character carousel; the order of the calls below matters because each
     * MenuService step reads model fields left by the previous one.
     */
    public static void createCarrucelDibujos(MenuDraw drawModel){

        // Built only when the cache is null, so the tipo values reflect premium status at the
        // first call; later calls reuse the same list even if premium status has changed since.
        if( drawModel.itemsCartoons == null ) drawModel.itemsCartoons = createItemsCarrucel(drawModel);

        InterfaceAnimation.createItemsCartoons(drawModel, drawModel.itemsCartoons);
        // Lock state is checked on drawModel.dibujos, the menu entries, not on the itemsCartoons
        // list built above.
        checkEstadoBlockItems( drawModel.dibujos, drawModel.context);
        MenuService.viewLista(drawModel , false , true, false ); // primer view
        // createNuevaCotaPagina receives carrusel_activo and carrusel_dib as read after
        // loadCarruselActivo has run, so reordering these two lines changes the values it sees.
        MenuService.loadCarruselActivo(drawModel);
        MenuService.createNuevaCotaPagina(drawModel, drawModel.carrusel_activo, drawModel.carrusel_dib );
        // The boolean selects the carousel kind: false here for characters, true in
        // createCarrucelBacks for backgrounds.
        MenuService.calculateAnimacionExit( drawModel , false);

        // These flags are cleared only after the whole setup chain has run; this method clears the
        // right-hand sub-menu touch flag, while the backgrounds version clears the left-hand one.
        drawModel.exit_for_submenu = false;
        drawModel.is_block_for_animation = true;
        drawModel.touch_sub_menu_der = false;

    }

    /**
     * Updates each entry's icon. For a premium user, any enabled icon is disabled and the block
     * check is skipped. Otherwise tipo_icon is recomputed by BlockItemService from the entry's
     * id_text and its current tipo_icon. A result of 2 enables the icon and 1 disables it; any
     * other value leaves isEnabled as it was. A null list throws NullPointerException in the loop,
     * and an empty list does nothing.
     */
    private static void checkEstadoBlockItems(List<ItemMenu> dibujos, Context mcontext) {
            for (ItemMenu lista: dibujos) {
                // A null premiumData counts as non-premium, so the entry falls through to the
                // block check.
                if ( ((DrawActivity)mcontext).premiumData != null && ((DrawActivity)mcontext).premiumData.is_premium ) {

                    if ( lista.icon.isEnabled) lista.icon.isEnabled = false;
                    // The continue skips the checkBlockItem call, so tipo_icon keeps whatever
                    // value it already had for premium users.
                    continue;
                }
                // Example: an entry with tipo_icon 2 and isEnabled true for which the service
                // returns 1 ends with tipo_icon 1 and isEnabled false; if it returns 2, isEnabled
                // stays true.
                lista.icon.tipo_icon = BlockItemService.checkBlockItem(lista.id_text,mcontext,Q_LIMITE_BLOCK,lista.icon.tipo_icon);
                if ( lista.icon.tipo_icon == 2 && !lista.icon.isEnabled ) {
                    lista.icon.isEnabled = true;
                } else if( lista.icon.tipo_icon == 1 && lista.icon.isEnabled ) {
                    lista.icon.isEnabled = false;
                }
            }
    }

    /**
     * Background counterpart of createCarrucelDibujos, with the same call order but using the
     * backs list, the backgrounds menu entries and the backs carousel fields.
     */
    public static void createCarrucelBacks(MenuDraw drawModel){

        // Cached like itemsCartoons, so tipo values come from the premium state at first build.
        if( drawModel.itemsBacks == null  ) drawModel.itemsBacks = createItemsCarrucelBacks(drawModel);


        InterfaceAnimation.createItemsBacks(drawModel, drawModel.itemsBacks);
        checkEstadoBlockItems( drawModel.backgrounds, drawModel.context );
        MenuService.viewLista(drawModel , false , true, false );  // primer view
        // Loads the backs carousel before its page bounds are computed from carrusel_activo_backs
        // and carrusel_backs on the next line.
        MenuService.loadCarruselBacksActivo(drawModel);
        MenuService.createNuevaCotaPagina(drawModel, drawModel.carrusel_activo_backs, drawModel.carrusel_backs );
        MenuService.calculateAnimacionExit( drawModel , true);
        drawModel.exit_for_submenu = false;
        drawModel.is_block_for_animation = true;
        drawModel.touch_sub_menu_izq = false;

    }


    /**
     * Decodes twenty drawable resources, scales each to a square icon, and wraps it in an
     * ItemModel whose id is a number rendered as a String. Tipo values depend on premium status.
     */
    private static List<ItemModel> createItemsCarrucel(MenuDraw drawModel) {

        // Icon side is 70% of TAMANIO_ITEM, truncated by the int cast: 100 gives 70, 101 gives 70
        // (from 70.7), 150 gives 105. A TAMANIO_ITEM of 1 or less gives 0, and createScaledBitmap
        // then throws IllegalArgumentException because width and height must be positive.
        final int tama = (int)( drawModel.TAMANIO_ITEM * 0.7d );

        List<ItemModel> defaultItems = new ArrayList<ItemModel>();

        Bitmap manBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.man_icon);
        // Scaled with filtering off, so pixels are picked by nearest neighbour rather than
        // smoothed; every icon below uses the same square size.
        Bitmap resizeMan = Bitmap.createScaledBitmap(manBM, tama, tama , false);
        // Ids are not in list order: man is 24 but caballero, added later, is 20, and some ids
        // jump to 200, 207 and 404 to 407. Code matching on id must use the string, not the
        // position.
        ItemModel man = new ItemModel(String.valueOf(24),resizeMan);

        Bitmap boyBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.boy_icon);
        Bitmap resizeBoy = Bitmap.createScaledBitmap(boyBM, tama, tama , false);
        ItemModel boy = new ItemModel(String.valueOf(25),resizeBoy);

        Bitmap girlBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.girl_icon);
        Bitmap resizeGirl = Bitmap.createScaledBitmap(girlBM, tama, tama , false);
        ItemModel girl = new ItemModel(String.valueOf(26),resizeGirl);

        Bitmap robotBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.robot_icon);
        Bitmap resizeRobot = Bitmap.createScaledBitmap(robotBM, tama, tama , false);
        ItemModel robot = new ItemModel(String.valueOf(23),resizeRobot);

        Bitmap indimanBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.indiman_icon);
        Bitmap resizeIndiman = Bitmap.createScaledBitmap(indimanBM, tama, tama , false);
        ItemModel indiman = new ItemModel(String.valueOf(21),resizeIndiman);

        Bitmap indigirlBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.indigirl_icon);
        Bitmap resizeIndigirl = Bitmap.createScaledBitmap(indigirlBM, tama, tama , false);
        ItemModel indigirl = new ItemModel(String.valueOf(22),resizeIndigirl);

        Bitmap cavernicolaBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.cavernicola_icon);
        Bitmap resizeCavernicola = Bitmap.createScaledBitmap(cavernicolaBM, tama, tama , false);
        ItemModel cavernicola = new ItemModel(String.valueOf(32),resizeCavernicola);

        Bitmap calabazaBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.calabaza_icon);
        Bitmap resizeCalabaza = Bitmap.createScaledBitmap(calabazaBM, tama, tama , false);
        ItemModel calabaza = new ItemModel(String.valueOf(27),resizeCalabaza);

        Bitmap papanoelBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.papanoel_icon);
        Bitmap resizePapanoel = Bitmap.createScaledBitmap(papanoelBM, tama, tama , false);
        ItemModel papanoel = new ItemModel(String.valueOf(28),resizePapanoel);

        Bitmap capitanBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.capitan_icon);
        Bitmap resizeCapitan = Bitmap.createScaledBitmap(capitanBM, tama, tama , false);
        ItemModel capitan = new ItemModel(String.valueOf(29),resizeCapitan);

        Bitmap quarterBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.quarter_icon);
        Bitmap resizeQuarter = Bitmap.createScaledBitmap(quarterBM, tama, tama , false);
        ItemModel quarter = new ItemModel(String.valueOf(30),resizeQuarter);

        Bitmap pirataBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.pirata_icon);
        Bitmap resizePirata = Bitmap.createScaledBitmap(pirataBM, tama, tama , false);
        ItemModel pirata = new ItemModel(String.valueOf(31),resizePirata);

        Bitmap caballeroBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.caballero_icon);
        Bitmap resizeCaballero = Bitmap.createScaledBitmap(caballeroBM, tama, tama , false);
        ItemModel caballero = new ItemModel(String.valueOf(20),resizeCaballero);

        Bitmap magoBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.mago_icon);
        Bitmap resizeMago = Bitmap.createScaledBitmap(magoBM, tama, tama , false);
        ItemModel mago = new ItemModel(String.valueOf(33),resizeMago);

        Bitmap brujaBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.bruja_icon);
        Bitmap resizeBruja = Bitmap.createScaledBitmap(brujaBM, tama, tama , false);
        ItemModel bruja = new ItemModel(String.valueOf(34),resizeBruja);

        Bitmap zombie_gorritaBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.zombie_gorrita_icon);
        Bitmap resizeZombie_gorrita = Bitmap.createScaledBitmap(zombie_gorritaBM, tama, tama , false);
        ItemModel zombie_gorrita = new ItemModel(String.valueOf(200),resizeZombie_gorrita);

        Bitmap zombie_punkBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.zombie_punk_icon);
        Bitmap resizeZombie_punk = Bitmap.createScaledBitmap(zombie_punkBM, tama, tama , false);
        ItemModel zombie_punk = new ItemModel(String.valueOf(207),resizeZombie_punk);

        Bitmap cicloBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.ciclope_icon);
        Bitmap resizeCiclope = Bitmap.createScaledBitmap(cicloBM, tama, tama , false);
        ItemModel ciclope = new ItemModel(String.valueOf(404),resizeCiclope);

        Bitmap ogro_cicloBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.ogro_ciclo_icon);
        Bitmap resizeOgro_ciclo = Bitmap.createScaledBitmap(ogro_cicloBM, tama, tama , false);
        ItemModel ogro_ciclo = new ItemModel(String.valueOf(406),resizeOgro_ciclo);

        Bitmap snow_manBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.snow_man_icon);
        Bitmap resizeSnow_man = Bitmap.createScaledBitmap(snow_manBM, tama, tama , false);
        ItemModel snow_man = new ItemModel(String.valueOf(407),resizeSnow_man);


        // Premium sets tipo 3 on all twenty items; otherwise man, boy and girl get 1 and the other
        // seventeen get 2.
        if ( ((DrawActivity)drawModel.context).premiumData != null && ((DrawActivity)drawModel.context).premiumData.is_premium  ) {
            man.tipo = 3;
            boy.tipo = 3;
            girl.tipo = 3;
            robot.tipo = 3;
            indiman.tipo = 3;
            indigirl.tipo = 3;
            cavernicola.tipo = 3;
            calabaza.tipo = 3;
            papanoel.tipo = 3;
            capitan.tipo = 3;
            quarter.tipo = 3;
            pirata.tipo = 3;
            caballero.tipo = 3;
            mago.tipo = 3;
            bruja.tipo = 3;
            zombie_gorrita.tipo = 3;
            zombie_punk.tipo = 3;
            ciclope.tipo = 3;
            ogro_ciclo.tipo = 3;
            snow_man.tipo = 3;

        } else {

            man.tipo = 1;
            boy.tipo = 1;
            girl.tipo = 1;

            robot.tipo = 2;
            indiman.tipo = 2;
            indigirl.tipo = 2;
            cavernicola.tipo = 2;
            calabaza.tipo = 2;
            papanoel.tipo = 2;
            capitan.tipo = 2;
            quarter.tipo = 2;
            pirata.tipo = 2;
            caballero.tipo = 2;
            mago.tipo = 2;
            bruja.tipo = 2;
            zombie_gorrita.tipo = 2;
            zombie_punk.tipo = 2;
            ciclope.tipo = 2;
            ogro_ciclo.tipo = 2;
            snow_man.tipo = 2;

        }

        // Insertion order here, not id order, decides the order of items in the carousel.
        defaultItems.add(man);
        defaultItems.add(boy);
        defaultItems.add(girl);
        defaultItems.add(robot);
        defaultItems.add(indiman);
        defaultItems.add(indigirl);
        defaultItems.add(cavernicola);
        defaultItems.add(calabaza);
        defaultItems.add(papanoel);
        defaultItems.add(capitan);
        defaultItems.add(quarter);
        defaultItems.add(pirata);
        defaultItems.add(caballero);
        defaultItems.add(mago);
        defaultItems.add(bruja);
        defaultItems.add(zombie_gorrita);
        defaultItems.add(zombie_punk);
        defaultItems.add(ciclope);
        defaultItems.add(ogro_ciclo);
        defaultItems.add(snow_man);

        return defaultItems;

    }


    /**
     * Same pattern for eight background icons, except that all bitmaps are decoded and scaled
     * first and then wrapped in ItemModels.
     */
    private static  List<ItemModel> createItemsCarrucelBacks(MenuDraw drawModel){

        // Same 70% truncated size as the character icons, with the same failure when it comes out
        // as 0.
        final int tama = (int)( drawModel.TAMANIO_ITEM * 0.7d );

        List<ItemModel> defaultItemsBacks = new ArrayList<ItemModel>();

        Bitmap fondoPradBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.fondo_pradera_icon);
        Bitmap resizeFondoPrd = Bitmap.createScaledBitmap(fondoPradBM, tama, tama , false);

        Bitmap fondoDesBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.fondo_desierto_icon);
        Bitmap resizeFondoDes = Bitmap.createScaledBitmap(fondoDesBM, tama, tama , false);

        Bitmap fondoCastillBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.fondo_castillo_icon);
        Bitmap resizeCastill = Bitmap.createScaledBitmap(fondoCastillBM, tama, tama , false);

        Bitmap pirataFondoBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.pirata_fondo_icon);
        Bitmap resizePirataFondo = Bitmap.createScaledBitmap(pirataFondoBM, tama, tama , false);

        Bitmap fondoCalleBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.fondo_calle_icon);
        Bitmap resizeFondoCalle = Bitmap.createScaledBitmap(fondoCalleBM, tama, tama , false);

        Bitmap fondoCementerioBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.back_cementerio_icon);
        Bitmap resizeFondoCementerio = Bitmap.createScaledBitmap(fondoCementerioBM, tama, tama , false);

        Bitmap fondoNieveBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.fondo_nieve_icon);
        Bitmap resizeFondoNieve = Bitmap.createScaledBitmap(fondoNieveBM, tama, tama , false);

        Bitmap fondoCieloBM = BitmapFactory.decodeResource( drawModel.context.getResources() , R.drawable.fondo_cielo_icon);
        Bitmap resizeFondoCielo = Bitmap.createScaledBitmap(fondoCieloBM, tama, tama , false);


        // Ids run 35 to 38, then 301, 300, 303, 302; as with characters, list position and id do
        // not line up.
        ItemModel fondoPrd = new ItemModel(String.valueOf(35),resizeFondoPrd);
        ItemModel fondoDes = new ItemModel(String.valueOf(36),resizeFondoDes);
        ItemModel castill = new ItemModel(String.valueOf(37),resizeCastill);
        ItemModel pirataFondo = new ItemModel(String.valueOf(38),resizePirataFondo);
        ItemModel fondoCalle = new ItemModel(String.valueOf(301),resizeFondoCalle);
        ItemModel fondoCementerio = new ItemModel(String.valueOf(300),resizeFondoCementerio);
        ItemModel fondoNieve = new ItemModel(String.valueOf(303),resizeFondoNieve);
        ItemModel fondoCielo = new ItemModel(String.valueOf(302),resizeFondoCielo);


        // Unlike the character list, no background item ever gets tipo 2: all eight get 3 for
        // premium users and 1 otherwise.
        if ( ((DrawActivity)drawModel.context).premiumData != null && ((DrawActivity)drawModel.context).premiumData.is_premium  ) {
            fondoPrd.tipo = 3;
            fondoDes.tipo = 3;
            castill.tipo = 3;
            pirataFondo.tipo = 3;
            fondoCalle.tipo = 3;
            fondoCementerio.tipo = 3;
            fondoNieve.tipo = 3;
            fondoCielo.tipo = 3;

        } else {

            fondoPrd.tipo = 1;
            fondoDes.tipo = 1;
            castill.tipo = 1;
            pirataFondo.tipo = 1;
            fondoCalle.tipo = 1;
            fondoCementerio.tipo = 1;
            fondoNieve.tipo = 1;
            fondoCielo.tipo = 1;

        }


        // List order follows these add calls; fondoCalle (301) comes before fondoCementerio (300).
        defaultItemsBacks.add(fondoPrd);
        defaultItemsBacks.add(fondoDes);
        defaultItemsBacks.add(castill);
        defaultItemsBacks.add(pirataFondo);
        defaultItemsBacks.add(fondoCalle);
        defaultItemsBacks.add(fondoCementerio);
        defaultItemsBacks.add(fondoNieve);
        defaultItemsBacks.add(fondoCielo);

        // A new list is built on every call; createCarrucelBacks stores it in itemsBacks so the
        // decoding happens only once per model.
        return defaultItemsBacks;

    }

}
