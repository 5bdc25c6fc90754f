/*
 * Turns numeric ids into Esqueleto objects for the drawing menu. Characters and background pieces
 * each have a switch that hands a fresh Esqueleto to a builder class chosen by id. Each also has a
 * wrapper that first asks InterfaceAnimation for an entry and builds and registers a new one only
 * when that returns null. selectedEsqueleto drives the character path from the menu's current
 * selection, and createEsqueletosFromEntity replays a saved story by sending each stored state to
 * the background or character path. All state lives in the MenuDraw passed in; the class keeps
 * none of its own.
 */
package com.garderen.mycartoonmakerstar.EsqueletoService;

import com.garderen.myCartoonMaker.Entities.EstadoEsqueletoEntity;
import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.Interfaces.InterfaceAnimation;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.BlockItemService;
import com.garderen.mycartoonmakerstar.AccesorioService.AccesorioBackService.CreateAccesorioFondo;
import com.garderen.mycartoonmakerstar.DrawActivity;

public class EsqueletoManager {

    /**
     * Gets or builds the skeleton for the menu's selected id and passes it to
     * InterfaceAnimation.selectedEsqueleto. It then calls popAddDibujo when a later frame exists,
     * and finally records the id through BlockItemService. esqueleto_selected_id must hold a
     * decimal integer string, since Integer.parseInt throws NumberFormatException otherwise; "0"
     * hands a null skeleton on.
     */
    public static void selectedEsqueleto(MenuDraw menu) {
        InterfaceAnimation.selectedEsqueleto(menu,
                createEsqueletoPutList( menu, Integer.parseInt(menu.esqueleto_selected_id)));

        // Runs only when a later frame exists: with nro_frames_total 10, nro_frame 8 passes (8 <
        // 9) and nro_frame 9 does not. The cast requires menu.context to be a DrawActivity; any
        // other Context throws ClassCastException.
        if (menu.animation.nro_frame < menu.animation.nro_frames_total - 1)
            ((DrawActivity) menu.context).popAddDibujo();

        // Receives the raw string id, not the parsed number, and runs whether or not the frame
        // check above fired.
        BlockItemService.saveCountBlock(menu.esqueleto_selected_id, menu.context);
    }

    /**
     * Returns the skeleton for a character id. It reuses whatever putEsqueletoTolista hands back,
     * and otherwise builds one with createEsqueleto and adds it through
     * MenuService.addEsqueletoToLista. An id of 0 returns null at once, without any lookup or
     * registration.
     */
    public static Esqueleto createEsqueletoPutList(
            MenuDraw menu, int idEsqueleto) {
        Esqueleto esqueleto = null;
        if (idEsqueleto != 0) {
            esqueleto = InterfaceAnimation.putEsqueletoTolista(menu, idEsqueleto);
            // A null from the lookup is the only trigger for building, so a non-null answer is
            // returned as is and nothing is added a second time.
            if (esqueleto == null) {
                esqueleto = createEsqueleto(menu,
                        idEsqueleto);
                MenuService.addEsqueletoToLista(menu, esqueleto);
            }
        }
        return esqueleto;
    }

    /**
     * Background counterpart of createEsqueletoPutList, with the same lookup, build-on-null and
     * register steps, done through putBackTolista, createBacks and addFondotoToLista. There is no
     * guard for id 0 here, so every id reaches the lookup.
     */
    public static Esqueleto addBackground(MenuDraw menu, int id_accesorio) {
        Esqueleto esqueleto;
        esqueleto = InterfaceAnimation.putBackTolista(menu, id_accesorio);
        if (esqueleto == null) {
            esqueleto = createBacks(menu, id_accesorio);
            MenuService.addFondotoToLista(menu, esqueleto);
        }
        return esqueleto;
    }

    /**
     * Allocates a blank Esqueleto and stamps the id and a false isModificado. The builder chosen
     * by id then fills it in place, using the screen size and the shared bitmap list from menu.
     * Builders may overwrite these fields; FantasmaService, for example, sets isModificado back to
     * true. Ids outside the switch, such as 35, a background id, return null rather than an empty
     * skeleton.
     */
    public static Esqueleto createEsqueleto(MenuDraw menu, int id_esqueleto) {
        Esqueleto hombre = new Esqueleto();
        hombre.id = id_esqueleto;
        hombre.isModificado = false;
        // Ids 20 to 34 each map to their own builder; the other accepted character ids are 200,
        // 207, 404 and 406 to 410.
        switch (id_esqueleto) {
            case 200:
                ZombieGorrita.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 207:
                ZombiePunk.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            // Bicho basico
            case 20:
                CaballeroService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y, menu.bits, hombre);
                break;
            case 21:
                IndiManService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y, menu.bits, hombre);
                break;
            case 22:
                IndiGirlService.createEsqueleto(menu, menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 23:
                RobotService.createEsqueleto(menu, menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 24:
                HombreTrajeService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y, menu.bits, hombre);
                break;
            case 25:
                FlatboyService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y, menu.bits, hombre);
                break;
            case 26:
                CuteGirlService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 27:
                CabalazaService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 28:
                PapaNoelService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;

            case 29:
                PirataCapitanService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 30:
                PirataMujerService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 31:
                PirataMarineroService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 32:
                CavernicolaService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 33:
                MagoService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 34:
                BrujaService.createEsqueleto(menu,
                        menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;

            case 410:
                LoboService.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 404:
                CiclopeService.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 408:
                FantasmaService.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 409:
                FantasmaFlyService.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            case 407:
                SnowManService.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;

            case 406:
                OrcoArqueroService.createEsqueleto(menu,  menu.screen_size_x, menu.screen_size_y,
                        menu.bits, hombre);
                break;
            default:
                hombre = null;
                break;
        }

        return hombre;
    }

    /**
     * Works like createEsqueleto: it pre-sets id and isModificado on a fresh Esqueleto, but its
     * builders receive only menu and the bitmap list, not the screen size. Ids 35 to 38 and 300 to
     * 303 go to the Back*Service classes, and every id from 100 to 121 goes to a
     * CreateAccesorioFondo method. Any other id returns null.
     */
    public static Esqueleto createBacks(MenuDraw menu, int id_fondo) {

        Esqueleto esqueleto = new Esqueleto();
        esqueleto.id = id_fondo;
        esqueleto.isModificado = false;
        switch (id_fondo) {
            case 35:
                BackCampoService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 36:
                BackDesiertoService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 37:
                BackCastilloService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 38:
                BackBarcoService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 100:
                CreateAccesorioFondo.createArbol(menu, menu.bits, esqueleto);
                break;
            case 101:
                CreateAccesorioFondo.createCactus(menu, menu.bits, esqueleto);
                break;
            case 102:
                CreateAccesorioFondo.createStone1(menu, menu.bits, esqueleto);
                break;
            case 103:
                CreateAccesorioFondo.createStone2(menu, menu.bits, esqueleto);
                break;
            case 104:
                CreateAccesorioFondo.createSkeleton(menu, menu.bits, esqueleto);
                break;
            case 105:
                CreateAccesorioFondo.createIronDoor(menu, menu.bits, esqueleto);
                break;
            case 106:
                CreateAccesorioFondo.createWoodDoor(menu, menu.bits, esqueleto);
                break;
            case 107:
                CreateAccesorioFondo.createAntorcha(menu, menu.bits, esqueleto);
                break;
            case 108:
                CreateAccesorioFondo.createlighting(menu, menu.bits, esqueleto);
                break;

            case 109:
                CreateAccesorioFondo.createFondoPuertaIron(menu, menu.bits, esqueleto);
                break;
            case 110:
                CreateAccesorioFondo.createFondoCasa1(menu, menu.bits, esqueleto);
                break;
            case 111:
                CreateAccesorioFondo.createFondoCasa2(menu, menu.bits, esqueleto);
                break;
            case 112:
                CreateAccesorioFondo.createFondoCasa3(menu, menu.bits, esqueleto);
                break;
            case 113:
                CreateAccesorioFondo.createFondoPuertaMadera(menu, menu.bits, esqueleto);
                break;
            case 114:
                CreateAccesorioFondo.createPuertaMadera(menu, menu.bits, esqueleto);
                break;
            case 115:
                CreateAccesorioFondo.createFarolCalle(menu, menu.bits, esqueleto);
                break;
            case 116:
                CreateAccesorioFondo.createPlantaCalle(menu, menu.bits, esqueleto);
                break;
            case 117:
                CreateAccesorioFondo.createLapida(menu, menu.bits, esqueleto);
                break;

            case 300:
                BackCementerioService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 301:
                BackCalleService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 118:
                CreateAccesorioFondo.createArbolSeco(menu, menu.bits, esqueleto);
                break;
            case 119:
                CreateAccesorioFondo.createArbustoOscuro(menu, menu.bits, esqueleto);
                break;
            case 302:
                BackCieloService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 303:
                BackNieveService.createEsqueleto(menu, menu.bits, esqueleto);
                break;
            case 120:
                CreateAccesorioFondo.createArbolesNieve(menu, menu.bits, esqueleto);
                break;
            case 121:
                CreateAccesorioFondo.createArbolNieve(menu, menu.bits, esqueleto);
                break;

            default:
                esqueleto = null;
                break;
        }

        return esqueleto;
    }

    /**
     * Rebuilds a saved story's skeletons in the order getEstadoEsqueletoEntities returns them,
     * using getId_accesorio as the id on both paths. Both paths build only when their lookup
     * returns null, so whether a repeated id creates a second skeleton depends on that lookup.
     * Return values are discarded.
     */
    public static void createEsqueletosFromEntity(MenuDraw menu, StoryEntity story) {

        for (EstadoEsqueletoEntity entiEsqueleto: story.getEstadoEsqueletoEntities()) {
            // The flag picks which switch reads the id. For example, 35 with the flag set goes to
            // BackCampoService, while 35 without it reaches createEsqueleto's default.
            if (entiEsqueleto.isIs_background())
                EsqueletoManager.addBackground(menu, entiEsqueleto.getId_accesorio());
            else
                EsqueletoManager.createEsqueletoPutList( menu, entiEsqueleto.getId_accesorio());
        }
    }
}
