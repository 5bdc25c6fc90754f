/*
 * Handles taps on the drawing screen's menus and carousels by reading and changing the shared
 * MenuDraw state. touchItemCarrucel uses tipoAnimacionCarrucel to choose one of three actions:
 * select a character, apply a scene background (getBacks) or load a saved story (getStory). The
 * other methods send taps on record, delete-record, video and the submenus to DrawActivity dialogs
 * and permission requests. Those methods cast the given context, or menuDraw.context, to
 * DrawActivity, so it must be one. Most handlers clear their own touch flag after handling the
 * tap, and carousel handling sets is_block_for_animation.
 */
package com.garderen.mycartoonmakerstar.EventService;

import android.content.Context;
import android.widget.Toast;

import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.Interfaces.InterfaceAnimation;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.BlockItemService;
import com.garderen.myCartoonMaker.service.EfectoService;
import com.garderen.myCartoonMaker.service.EstadoEsqueletoService;
import com.garderen.myCartoonMaker.service.ModalService;
import com.garderen.mycartoonmakerstar.CarrucelService.CarrucelService;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackBarcoService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackCalleService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackCampoService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackCastilloService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackCementerioService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackCieloService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackDesiertoService;
import com.garderen.mycartoonmakerstar.EsqueletoService.BackNieveService;
import com.garderen.mycartoonmakerstar.EsqueletoService.EsqueletoManager;
import com.garderen.mycartoonmakerstar.Model.DataModelBacks;
import com.garderen.mycartoonmakerstar.PublicidadService.PublicidadManager;
import com.garderen.mycartoonmakerstar.R;

import java.util.ArrayList;
import java.util.List;

import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_BARCO;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_CALLE;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_CAMPO;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_CASTILLO;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_CEMENTERIO;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_CIELO;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_DESIERTO;
import static com.garderen.mycartoonmakerstar.Model.Constants.TIPO_BACK_NIEVE;

/**
 * Stateless: every method is static and works only on the MenuDraw (and Context) it is given.
 */
public class AnimationEventServiceAuxiliar {

    /////TOUCH ITEMS CARRUCEL //////////////

    static public void getBacks(MenuDraw menuDraw) {
        // The switch fills this list, and each element pairs a back id with the position where
        // that back is placed.
        List<DataModelBacks> datBacks = null;

        // esqueleto_selected_id must hold a decimal integer, because parseInt throws otherwise;
        // for example "301" selects the BackCalleService case. Only the Campo and Castillo
        // builders receive menuDraw.
        switch (Integer.parseInt(menuDraw.esqueleto_selected_id)) {


            case TIPO_BACK_CAMPO://foto -> 35
                datBacks = BackCampoService.createEsqueletoData(menuDraw);

                break;
            case TIPO_BACK_DESIERTO://foto -> 36
                datBacks = BackDesiertoService.createEsqueletoData();
                break;
            case TIPO_BACK_CASTILLO://foto -> 37
                datBacks = BackCastilloService.createEsqueletoData(menuDraw);
                break;
            case TIPO_BACK_BARCO://foto -> 38
                datBacks = BackBarcoService.createEsqueletoData();
                break;


            case TIPO_BACK_CALLE://foto -> 301 CALLE.
                datBacks = BackCalleService.createEsqueletoData();
                break;

            case TIPO_BACK_CEMENTERIO://foto -> 300 Cementerio.
                datBacks = BackCementerioService.createEsqueletoData();
                break;

            case TIPO_BACK_CIELO://foto -> 302 CIELO
                datBacks = BackCieloService.createEsqueletoData();
                break;
            case TIPO_BACK_NIEVE://foto -> 303  Nieve
                datBacks = BackNieveService.createEsqueletoData();
                break;


        }

        // Index passed to addEstadoBack: 0 for the first back, 1 for the second, and so on,
        // following the list order.
        int count = 0;

        // Before new backs are added, every estado of the current frame is disabled. The checks
        // skip this when the list is null or empty, when nro_frame is out of range, or when the
        // frame entry is null. For example, nro_frame 2 needs a size of at least 3.
        if (menuDraw.animation.estados != null && !menuDraw.animation.estados.isEmpty()) {
            if (  menuDraw.animation.estados.size() >  menuDraw.animation.nro_frame) {
                if (menuDraw.animation.estados.get(menuDraw.animation.nro_frame) != null) {
                    for (EstadoEsqueleto st : menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {
                        st.isEnabled = false;
                    }
                    //se oculto todos sel esqueletos
                    EstadoEsqueletoService.estadoEsqueletoSelectedDisabled(menuDraw);
                }
            }
        }


        /// Se agrego el fondo seleccionado
        for (DataModelBacks  dat : datBacks) {
            // EsqueletoManager.addBackground builds each back from its id, and the result is
            // registered with its index and its position from the list.
            InterfaceAnimation.addEstadoBack(menuDraw, EsqueletoManager.addBackground(menuDraw, dat.id), count, dat.pos);
            count++;
        }


    }
    //////////////////STORY ///////////////

    static public void getStory(MenuDraw menuDraw) {

        // While a deletion is pending, the delete-confirmation dialog opens and no story is
        // loaded.
        if ( menuDraw.esqueleto_deleted_id != null) {
            DrawActivity dibuja = (DrawActivity) menuDraw.context;
            dibuja.popDeleteAsk(0);
        }
        else {
            // Returns null when no story is selected; the audio and character steps are then
            // skipped, but the list still runs its exit animation below.
            StoryEntity historia_selected = InterfaceAnimation.createEsqueletosStory(menuDraw);

            if (historia_selected != null) {
                // Temporary audios are cleared before the story's characters and states are
                // rebuilt, and recording is enabled again only after that.
                RecordService.removeAllTempAudios(menuDraw);
                EsqueletoManager.createEsqueletosFromEntity(menuDraw, historia_selected);
                InterfaceAnimation.createEstadosEsqueletosStory(menuDraw,  menuDraw.esqueleto_selected_id, historia_selected);
                RecordService.enable(menuDraw);
            }

            // These flags start the exit animation of the story list and of the next/prev
            // controls, and mark that the list is no longer opening.
            EfectoService.preparedesaparecerLoteLista( menuDraw.carrusel_activo_historia);
            menuDraw.isAminationExitLista = true;
            menuDraw.isAminationApareceNextPrevExit = true;
            menuDraw.isForOpen = false;

        }
    }
    //////////////////RECORD ///////////////
    static public void touchRecordEvent(MenuDraw menuDraw) {

        // When the modal is blocked, only the touch flag below is reset. Otherwise a loading modal
        // is shown and the activity asks for audio permission.
        if (!ModalService.isBlockModal(menuDraw.modal)) {
            menuDraw.is_record_audio_from_back = true;
            ModalService.activarModal(menuDraw.modal, "Loading...");
            DrawActivity activity = (DrawActivity) menuDraw.context;
            activity.permisoAudio();
        }
        // Reset on both paths, so the same tap is handled only once.
        menuDraw. touch_record = false;
    }
    //////////////////DELETE SELECTED RECORD ///////////////
    static public void touchDeleteRecordEvent(MenuDraw menuDraw, Context  context) {

        // Returns the recording the current frame falls inside, or null. It is stored in
        // rd_selected so the removal dialog knows which recording to act on.
        RecordData rd = RecordService.checkIsFrameBetweenAudio(menuDraw);
        if (rd != null) {
            menuDraw.animation.rd_selected = rd;
            DrawActivity dibuja = (DrawActivity) context;
            dibuja.popRemoveAudio();
        }
        // Reset whether or not a recording was found.
        menuDraw.touch_record_delete = false;
    }
    //////////////////VIDEO ///////////////
    static public void createVideoEvent(MenuDraw menuDraw, Context  context) {

        // Becomes true when any estado in any frame is enabled; the loops do not stop early, so
        // every frame is scanned.
        boolean isNotVacia = false;
        /**** VALIDO SI SON TODOS VACIOS LOS FRAMES **/


        for (int i = 0; i < menuDraw.animation.estados.size(); i++) {

            for (EstadoEsqueleto est : menuDraw.animation.estados.get(i)) {

                if (est.isEnabled) {
                    isNotVacia = true;
                }
            }
        }
        // The story counts as empty only when no estado is enabled and no fondo_selected is set.
        // For example, if every estado is disabled but a fondo is chosen, the export still goes
        // ahead.
        if (!isNotVacia && menuDraw.fondo_selected == null) {

            Toast.makeText(menuDraw.context.getApplicationContext(),
                    R.string.historia_vacia,
                    Toast.LENGTH_LONG).show();
            menuDraw.btn_menu_video.isShakeit = true;
        } else {

            // The file type is set before the write permission is requested, so it is already in
            // place when the export continues.
            menuDraw.tipo_archivo = "mp4";
            DrawActivity activity = (DrawActivity) context;
            activity.getPermisoWrite();
        }
    }

    /**
     * The story submenu opens the saved-stories list, after a reload if one is needed; any other
     * submenu type builds the drawings carousel.
     */
    static public  void touchSubmenuDerechoEvent(MenuDraw menuDraw, Context  context){
        if (menuDraw.tipo_sub_menu == Constantes.TIPO_SUBMENU_HISTORIA) {
            menuDraw.tipoAnimacionCarrucel = Constantes.CARRUCEL_TIPO_HISTORIAS;

            // Setting carrusel_historias to null forces the reload below to run.
            if (menuDraw.actualizar_lista_items) {
                menuDraw.carrusel_historias = null;
                menuDraw.historias = new ArrayList<>();
                menuDraw.actualizar_lista_items = false;
            }

            if (menuDraw.carrusel_historias == null) {
                AnimationService.getHistoriasGuardadas(menuDraw);
            }


            // A null or empty list after loading shows a toast and shakes the right-hand menu item
            // instead of opening the list.
            if (menuDraw.carrusel_historias == null || menuDraw.carrusel_historias.size() <= 0) {
                Toast.makeText(context.getApplicationContext(),
                        R.string.lista_historia_vacia,
                        Toast.LENGTH_LONG).show();
                menuDraw.item_der.isShakeit = true;
            } else {
                // The order matters: fill the list view, load the active carousel, compute the
                // page bounds from that carousel and the list, and then compute the appear
                // animation.
                MenuService.viewLista(menuDraw, false, true, false); //VIEW LLENAR DATA
                MenuService.loadCarruselHistoriaActivo(menuDraw);
                MenuService.createNuevaCotaPagina(menuDraw, menuDraw.carrusel_activo_historia, menuDraw.carrusel_historias);
                MenuService.calculateAnimacionExit(menuDraw, false); //BLOQUE ANIMACION APARECE LISTA

                menuDraw.exit_for_submenu = false;
                menuDraw.is_block_for_animation = true;
                menuDraw. touch_sub_menu_der = false;
            }


        } else {
            CarrucelService.createCarrucelDibujos(menuDraw);
        }


    }
    /**
     * The story submenu starts a new story; any other submenu type builds the backgrounds
     * carousel.
     */
    static public void touchSubmenuIzquierdoEvent(MenuDraw menuDraw){
        if (menuDraw.tipo_sub_menu == Constantes.TIPO_SUBMENU_HISTORIA) {
            InterfaceAnimation.createNewStory(menuDraw);
        } else {
            CarrucelService.createCarrucelBacks(menuDraw);
        }

    }
    // flag add block
    static public void touchItemCarrucel(MenuDraw menuDraw){
        // Set when the selected id matches an icon that is enabled and has tipo_icon 2. Selection
        // is then replaced by the unlock popup.
        boolean is_block_by_ads = false;
        if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS) {
            // The loop does not break, so the popup is shown once for each matching icon.
            for (ItemMenu icon: menuDraw.dibujos ) {
                if (menuDraw.esqueleto_selected_id!= null && menuDraw.esqueleto_selected_id.equals(icon.id_text)
                        && icon.icon != null && icon.icon.isEnabled && icon.icon.tipo_icon == 2) {
                    PublicidadManager.popupDialogDesBlock(menuDraw);
                    is_block_by_ads = true;
                }
            }

            if (!is_block_by_ads) {
                EsqueletoManager.selectedEsqueleto(menuDraw);
            }
        } else if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS) {
            for (ItemMenu icon: menuDraw.backgrounds){

                if (menuDraw.esqueleto_selected_id!= null && menuDraw.esqueleto_selected_id.equals(icon.id_text)
                        && icon.icon != null && icon.icon.isEnabled && icon.icon.tipo_icon == 2) {
                    PublicidadManager.popupDialogDesBlock(menuDraw);
                    is_block_by_ads = true;
                }
            }
            if (!is_block_by_ads) {
                // The block count is saved for the selected id before the backgrounds are applied.
                BlockItemService.saveCountBlock(menuDraw.esqueleto_selected_id, menuDraw.context );
                getBacks(menuDraw);
            }
        } else if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_HISTORIAS) {
            //cargar estados de una historia
            getStory(menuDraw);
        }
        // Set on every path, including when tipoAnimacionCarrucel matches no branch.
        menuDraw.is_block_for_animation = true;

    }
}
