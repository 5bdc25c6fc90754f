/*
 * Turns touch gestures from the animation screen into changes on one shared MenuDraw object that
 * every method receives. The handlers open and close the submenus and the carousels of saved
 * drawings, backgrounds and stories, place drawings on frames, step between frames, and run
 * two-finger pan and zoom. Most methods hand detection and geometry to service classes, then raise
 * boolean flags on MenuDraw such as is_block_for_animation and isForOpen, and clear the touch flag
 * that triggered them. The two-finger handlers must run in the order down, move, up: down records
 * the start points and sets multifinger_move_active, move acts only while those are set, and up
 * clears them.
 */
package com.garderen.myCartoonMaker.Interfaces;

import android.content.Context;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.AccesoriosService.AssetsService.AccesorioService;
import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.MenuService.AnimationMenuService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.MovimientoService.ActionButtonService;
import com.garderen.myCartoonMaker.MovimientoService.CursorManager;
import com.garderen.myCartoonMaker.MovimientoService.MovimientoManager;
import com.garderen.myCartoonMaker.MultiFingerService.MultiFingersService;
import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Accesorio;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.ItemModel;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.MoveCursor;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.EfectoService;
import com.garderen.myCartoonMaker.service.EstadoEsqueletoService;
import com.garderen.myCartoonMaker.service.ModalService;

import java.util.ArrayList;
import java.util.List;

public class InterfaceAnimation {

    /**
     * Hit-test wrappers: the touch coordinates go to MenuService unchanged and its answer is
     * returned as is.
     */
    public static boolean detectedTouchItem(ItemMenu itemMenu, float currentX, float currentY) {
        return MenuService.detectedTouchItem(itemMenu, currentX, currentY);
    }

    public static boolean detectedTouchItemByPosicion(ItemMenu itemMenu, float currentX, float currentY) {
        return MenuService.detectedTouchItemByPosicion(itemMenu, currentX, currentY);
    }

    public static boolean detectedTouchItemByPosicionList(Animation animation, float currentX, float currentY) {
        return MenuService.detectedTouchItemByPosicionList(animation, currentX, currentY);
    }

    /**
     * Puts the drawings bitmap and label on the right item and the backgrounds bitmap and label on
     * the left. The submenu type is set before checkEfectOpen and calculateAnimacionExit run,
     * because both receive the whole MenuDraw. touch_esq_dib is cleared last, which consumes the
     * touch that opened the submenu.
     */
    public static void getSubmenuDibujos(MenuDraw menuAux) {
        menuAux.item_der.bitmap = menuAux.submenu_anim_dibujos;
        menuAux.item_izq.bitmap = menuAux.submenu_anim_backs;

        menuAux.item_der.bitmap_dibujo = menuAux.text_anim_dibujos;
        menuAux.item_izq.bitmap_dibujo = menuAux.text_anim_backs;


        menuAux.tipo_sub_menu = Constantes.TIPO_SUBMENU_DIBUJOS;
        EfectoService.checkEfectOpen(menuAux);
        menuAux.isAminationAapareceItemsSubMenu = true;
        menuAux.is_item_menu_for_open = true;
        menuAux.is_block_for_animation = true;
        MenuService.calculateAnimacionExit(menuAux, true);
        menuAux.touch_esq_dib = false;
    }


    /**
     * Same sequence as getSubmenuDibujos, but the right item shows saved stories and the left item
     * shows a new story, under TIPO_SUBMENU_HISTORIA.
     */
    public static void getSubmenuStories(MenuDraw menuAux) {
        menuAux.item_der.bitmap = menuAux.submenu_anim_historias;
        menuAux.item_izq.bitmap = menuAux.submenu_new_historia;

        menuAux.item_der.bitmap_dibujo = menuAux.text_anim_histories;
        menuAux.item_izq.bitmap_dibujo = menuAux.text_anim_new_story;


        menuAux.tipo_sub_menu = Constantes.TIPO_SUBMENU_HISTORIA;
        EfectoService.checkEfectOpen(menuAux);
        menuAux.isAminationAapareceItemsSubMenu = true;
        menuAux.is_item_menu_for_open = true;
        menuAux.is_block_for_animation = true;
        MenuService.calculateAnimacionExit(menuAux, true);
        menuAux.touch_esq_dib = false;
    }


    /**
     * The two checks are independent, so an open submenu and an open list are both closed in one
     * call. The carousel to fade is chosen by tipoAnimacionCarrucel: BACKS gives
     * carrusel_activo_backs, DIBUJOS gives carrusel_activo, and any other value gives
     * carrusel_activo_historia. is_block_for_animation is set even when neither is open.
     */
    public static void exitSubmenu(MenuDraw menuDraw) {
        if(menuDraw.is_item_menu_for_open){
            menuDraw.exit_for_submenu = true;
            menuDraw.isAminationDesapareceItemsSubMenu = true;
        }

        if (menuDraw.is_lista_dibujos_for_open) {
            if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS) {
                EfectoService.preparedesaparecerLoteLista(menuDraw.carrusel_activo_backs);
            } else if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS) {
                EfectoService.preparedesaparecerLoteLista(menuDraw.carrusel_activo);
            } else {
                EfectoService.preparedesaparecerLoteLista(menuDraw.carrusel_activo_historia);
            }

            menuDraw.isAminationExitLista = true;
            menuDraw.isAminationApareceNextPrevExit = true;
            menuDraw.isForOpen = false;
        }
        menuDraw.is_block_for_animation = true;
        menuDraw.touch_exit_lista = false;
    }

    /**
     * The carousel type is set on every call, but carrusel_dib is filled only while it is null.
     * Later calls reuse the cached list until carrusel_dib is set back to null. The call passes 1
     * here and 2 in createItemsBacks, each with its own target list and source collection.
     */
    public static void createItemsCartoons(MenuDraw menuDraw, List<ItemModel> itemModelList) {
        menuDraw.tipoAnimacionCarrucel = Constantes.CARRUCEL_TIPO_DIBUJOS;

        if (menuDraw.carrusel_dib == null) {
            menuDraw.carrusel_dib = new ArrayList<>();
            AnimationService.getDibujosGuardados(menuDraw, itemModelList, 1, menuDraw.carrusel_dib, menuDraw.dibujos);
        }
    }

    public static void createItemsBacks(MenuDraw menuDraw, List<ItemModel> itemModelList) {
        menuDraw.tipoAnimacionCarrucel = Constantes.CARRUCEL_TIPO_BACKS;

        if (menuDraw.carrusel_backs == null) {
            menuDraw.carrusel_backs = new ArrayList<>();
            AnimationService.getDibujosGuardados(menuDraw, itemModelList, 2, menuDraw.carrusel_backs, menuDraw.backgrounds);
        }
    }



    /**
     * Previous/next and item hit-tests for each carousel, each delegated to MenuService.
     */
    public static boolean detectedItemListDibujosPrevio(MenuDraw menuDraw, float currentX, float currentY) {
        return MenuService.detectedItemListDibujosPrevio(menuDraw, currentX, currentY);
    }

    public static boolean detectedItemListBacksPrevio(MenuDraw menuDraw, float currentX, float currentY) {
        return MenuService.detectedItemListBacksPrevio(menuDraw, currentX, currentY);
    }

    public static boolean detectedItemListHistoriasPrevio(MenuDraw menuDraw, float currentX, float currentY) {
        return MenuService.detectedItemListHistoriasPrevio(menuDraw, currentX, currentY);
    }

    public static boolean detectedItemListDibujos(MenuDraw menuDraw, float currentX, float currentY) {
        return MenuService.detectedItemListDibujos(menuDraw, currentX, currentY);
    }

    public static boolean detectedItemListBacks(MenuDraw menuDraw, float currentX, float currentY) {
        return MenuService.detectedItemListBacks(menuDraw, currentX, currentY);
    }

    public static boolean detectedItemListHistoria(MenuDraw menuDraw, float currentX, float currentY) {
        return MenuService.detectedItemListHistoria(menuDraw, currentX, currentY);
    }

    /**
     * Loads the saved story whose id is held in esqueleto_selected_id, so that id must be set
     * before this call.
     */
    public static StoryEntity createEsqueletosStory(MenuDraw menuDraw) {
        return AnimationService.getHistoriaGuardada(menuDraw, menuDraw.esqueleto_selected_id);
    }

    public static void createEstadosEsqueletosStory(MenuDraw menuDraw, String historia_json, StoryEntity storyEntity) {
        AnimationService.createStoryFromSave(menuDraw, historia_json, storyEntity);
    }


    public static void getBackground(Context activityContext, MenuDraw menuDraw, List<ItemModel> itemModelList, boolean isForDelete) {
    }

    /**
     * putBackTolista makes the same MenuService call, so drawings and backgrounds are looked up
     * the same way.
     */
    public static Esqueleto putEsqueletoTolista(MenuDraw menuDraw, int position) {
        return MenuService.checkExistListEsqueletosDibujados(menuDraw, position);
    }

    public static Esqueleto putBackTolista(MenuDraw menuDraw, int position) {
        return MenuService.checkExistListEsqueletosDibujados(menuDraw, position);
    }

    /**
     * The selection is stored first because addDibujoToFrame receives only menuDraw, the frame
     * index and the size, not the skeleton. After the drawing is added to the current frame and
     * its state shown, the drawings carousel (carrusel_activo) is faded out and the drawing icons
     * are shown.
     */
    public static void selectedEsqueleto(MenuDraw menuDraw, Esqueleto esqueletoSelected) {
        menuDraw.esqueleto_selected = esqueletoSelected;
        RecordService.enable(menuDraw);

        AnimationService.addDibujoToFrame(menuDraw, menuDraw.animation.nro_frame, null, esqueletoSelected.tamanio);
        AnimationService.showEstadoEsqueleto(menuDraw);

        EfectoService.preparedesaparecerLoteLista(menuDraw.carrusel_activo);
        IconService.showIconsDibujo(menuDraw);
        menuDraw.isAminationExitLista = true;
        menuDraw.isAminationApareceNextPrevExit = true;
        menuDraw.isForOpen = false;
    }


    /**
     * Adds the chosen background to the current frame, passing p and offset through unchanged,
     * then fades out the backgrounds carousel rather than the drawings carousel.
     */
    public static void addEstadoBack(MenuDraw menuDraw, Esqueleto esqueletoSelected, int p, Coordenada offset) {
        RecordService.enable(menuDraw);


        AnimationService.addFondoToFrame(esqueletoSelected, menuDraw, menuDraw.animation, menuDraw.animation.nro_frame, esqueletoSelected.tamanio, p, offset);

        EfectoService.preparedesaparecerLoteLista(menuDraw.carrusel_activo_backs);
        IconService.showIconsDibujo(menuDraw);
        menuDraw.isAminationExitLista = true;
        menuDraw.isAminationApareceNextPrevExit = true;
        menuDraw.isForOpen = false;
    }


    /**
     * Temporary audio is removed before the animation is replaced. The lock is taken on the
     * outgoing animation instance while the new one is built.
     */
    public static void createNewStory(MenuDraw menuDraw) {
        RecordService.removeAllTempAudios(menuDraw);
        synchronized (menuDraw.animation) {
            menuDraw.animation = new Animation();

            AnimationPlusService.createMatrixFondoDefault(menuDraw);

            // Frame 0 gets an empty list so code that calls estados.get(nro_frame) on the new
            // story finds a list instead of null.
            menuDraw.animation.nro_frame = 0;
            menuDraw.esqueletos_dibujados = new ArrayList<>();
            menuDraw.reorder_icon.isEnabled = false;
            menuDraw.is_reorder_icon_show = false;
            menuDraw.animation.estados.put(0, new ArrayList<EstadoEsqueleto>());
            menuDraw.level_ball_icon.pos.setY( AnimationService.calculatePosYBallFrame(menuDraw, -1));

            MultiFingersService.backResizeAnimation(menuDraw);
        }


        // Runs after the lock is released and the new animation is in place; the steps after it
        // clear the background and the selected state, disable recording and close the submenu.
        MenuService.calculateAnimacionExit(menuDraw, true);

        menuDraw.fondo_selected = null;
        EstadoEsqueletoService.estadoEsqueletoSelectedDisabled(menuDraw);
        RecordService.disable(menuDraw);

        menuDraw.exit_for_submenu = true;
        menuDraw.isAminationDesapareceItemsSubMenu = true;
        menuDraw.is_block_for_animation = true;
        menuDraw.touch_exit_lista = false;
        menuDraw.touch_sub_menu_izq = false;
    }

    public static void createNodosAccesorios(MenuDraw menuDraw, Esqueleto esqueletoSelected, Nodo nodo, int type, Accesorio accesorio, Accesorio accesorio_other) {
        AccesorioService.createNodoAccesorio(esqueletoSelected.nodos, menuDraw, nodo, type, accesorio, accesorio_other);
    }

    /**
     * A story counts as empty only when no frame holds an enabled skeleton state and no background
     * is selected. The scan reads frames by index from 0 to size-1, so the frame keys must run
     * without gaps. Example: one frame with two disabled states and fondo_selected null shows the
     * toast, shakes the file button and saves nothing.
     */
    public static void saveStory(MenuDraw menuDraw) {
        boolean isNotVacia = false;
        for (int q = 0; q < menuDraw.animation.estados.size(); q++) {
            for (EstadoEsqueleto estadoEsqueleto : menuDraw.animation.estados.get(q)) {
                if (estadoEsqueleto.isEnabled)
                    isNotVacia = true;
            }
        }

        if (!isNotVacia && menuDraw.fondo_selected == null) {
            Toast.makeText(menuDraw.context.getApplicationContext(), R.string.historia_vacia, Toast.LENGTH_LONG).show();
            menuDraw.btn_file.isShakeit = true;
            return;
        }

        // Sets actualizar_lista_items after inserting, which marks the saved-items list for a
        // refresh.
        AnimationService.insertarHistoria(menuDraw.context, menuDraw);
        menuDraw.actualizar_lista_items = true;

    }

    /**
     * The modal text is the current index, which is the 1-based number of the frame being moved
     * to: at index 3 it shows "3", the number of index 2. At index 0 no modal is shown, but
     * prevFrame is still called.
     */
    public static void touchPrevFrame(MenuDraw menuDraw) {

        if (menuDraw.animation.nro_frame > 0)
            ModalService.activarModal(menuDraw.modal, String.valueOf(menuDraw.animation.nro_frame));

        AnimationService.prevFrame(menuDraw);
        RecordService.enabledNombreAudioDelete(menuDraw);

    }

    /**
     * The modal shows index + 2, the 1-based number of the next frame: at index 0 it shows "2".
     * nextFrame and addDibujosNextFrames run while nro_frame still holds the old index, and the
     * increment comes after them. The scroll icon position is recalculated only after the
     * increment.
     */
    public static void touchNextFrame(MenuDraw menuDraw) {
        ModalService.activarModal(menuDraw.modal, String.valueOf(menuDraw.animation.nro_frame + 2));
        AnimationService.nextFrame(menuDraw);

        menuDraw.is_next_frame_in_progress = false;
        AnimationService.addDibujosNextFrames(menuDraw);

        if(!menuDraw.remove_frame.isEnabled)  menuDraw.remove_frame.isEnabled = true;
        menuDraw.animation.nro_frame = menuDraw.animation.nro_frame + 1;
        AnimationService.calcularPosicionIconScroll(menuDraw);
        RecordService.enabledNombreAudioDelete(menuDraw);
    }


    /**
     * There are three branches on the selected action. An accessory submenu action needs the
     * selected state to have an accessory node, otherwise a toast is shown. A simple accessory
     * animation creates the movement at once from its id and etapa. Every other action starts the
     * interactive cursor.
     */
    public static void touchActionEvent(MenuDraw menuDraw, Context activityContext) {
        if (menuDraw.animation.action_selected.is_accesorio_sub_menu) {

            if(AccesorioManager.checkHasNodoAccesorio(menuDraw.estadoEsqueletoSelected)) ActionButtonService.actionSubButtonsManager(menuDraw);
            else Toast.makeText(activityContext.getApplicationContext(), R.string.msj_no_accesorio,Toast.LENGTH_LONG).show();

        } else if (menuDraw.animation.action_selected.is_accesorio_simple_animation) {
            MovimientoManager.movimientoCreateSimple(menuDraw, menuDraw.animation.action_selected.id, menuDraw.animation.action_selected.etapa);
            ActionButtonService.disabledActions( menuDraw.animation);

        } else {

            // The cursor is built once and reused. Its width is ydpi / DENSITY_DEFAULT (160) * 5,
            // rounded: a screen with ydpi 320 gives 10.
            if(menuDraw.moveCursor==null){
                int COLOR_CURSOR = ContextCompat.getColor(menuDraw.context, R.color.colorLila);
                float anchoCursor =            Math.round( ( menuDraw.context.getResources().getDisplayMetrics().ydpi / DisplayMetrics.DENSITY_DEFAULT )*5  );
                menuDraw.moveCursor = new MoveCursor(  COLOR_CURSOR , anchoCursor ,menuDraw.context, (menuDraw.SIZE_ITEM_MENU_WIDTH/3));
            }


            //ANIMATION on ACTIVE!!!!
            CursorManager.initMovimiento(menuDraw.moveCursor, menuDraw.estadoEsqueletoSelected,(menuDraw.SIZE_ITEM_MENU_WIDTH*2), menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x - menuDraw.fondo_menu_der.bitmap.getWidth() );

            // The cursor is limited horizontally to the strip between the right edge of the left
            // menu and the left edge of the right menu. The simulation then runs, and the icons
            // are hidden and the action buttons disabled.
            MovimientoManager.simulacionManager(menuDraw,   menuDraw.animation.action_selected.id);


            IconService.hideIconos(menuDraw);
            ActionButtonService.disabledActions( menuDraw.animation);

        }
    }



    /**
     * Moving forward always leaves an earlier page, so the previous button is enabled first. Each
     * branch loads the active page and then computes the next page bounds from the full list of
     * the same type. isForOpen is true here.
     */
    public static void touchNextListSubmenu(MenuDraw menuDraw) {
        menuDraw.prev_lista.isEnabled = true;
        if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS) {
            MenuService.loadCarruselBacksActivo(menuDraw);
            MenuService.createNuevaCotaPagina(menuDraw, menuDraw.carrusel_activo_backs, menuDraw.carrusel_backs);
        } else if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS) {
            MenuService.loadCarruselActivo(menuDraw);
            MenuService.createNuevaCotaPagina(menuDraw, menuDraw.carrusel_activo, menuDraw.carrusel_dib);
        } else {
            MenuService.loadCarruselHistoriaActivo(menuDraw);
            MenuService.createNuevaCotaPagina(menuDraw, menuDraw.carrusel_activo_historia, menuDraw.carrusel_historias);
        }
            menuDraw.isAminationListaDibujo = true;
            menuDraw.isForOpen = true;
            menuDraw.is_block_for_animation = true;
            menuDraw.touch_lista_next = false;
    }

    /**
     * Same type dispatch as touchNextListSubmenu, but the work goes to the EfectoService
     * previous-page helpers, and isForOpen is false.
     */
    public static void touchPrevListSubmenu(MenuDraw menuDraw) {

        if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS) {
            EfectoService.prepareForPrevListaBacks(menuDraw);
        } else if (menuDraw.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS) {
            EfectoService.prepareForPrevLista(menuDraw);
        } else {
            EfectoService.prepareForPrevListaHistorias(menuDraw);
        }


        menuDraw.isAminationListaDibujo = true;
        menuDraw.isForOpen = false;
        menuDraw.is_block_for_animation = true;
        menuDraw.touch_prev_lista = false;
    }

    public static void touchSelectedIcon(MenuDraw menuDraw) {
        IconService.showIconsDibujo(menuDraw);


        AnimationMenuService.checkSuperposicionEvent(menuDraw);
    }

    public static void touchReorderIcon(MenuDraw menuDraw) {
        AnimationService.changeOrdenDibujos(menuDraw);
    }

    /**
     * Recomputes the node matrices, then centres the selected icon on the skeleton: x = pos.x +
     * width/2 - iconWidth/2. Example: pos.x 100, width 200 and icon 40 give 180. The result is
     * then kept within the left menu width and the screen size. Icons are shown and overlap is
     * checked even when no state is selected.
     */
    public static void touchMoveIcon(MenuDraw menuDraw) {

        if (menuDraw.estadoEsqueletoSelected != null) {

            AnimationService.calcularPosicionNodoMatrixByEsqueleto(menuDraw.estadoEsqueletoSelected);
            menuDraw.estadoEsqueletoSelected.selected_pos.setCord(menuDraw.estadoEsqueletoSelected.pos.getX() + menuDraw.estadoEsqueletoSelected.tamanio.getWidth() / 2 - menuDraw.selected_icon.bitmap.getWidth() / 2, menuDraw.estadoEsqueletoSelected.pos.getY() + menuDraw.estadoEsqueletoSelected.tamanio.getHeigth() / 2 - menuDraw.selected_icon.bitmap.getHeight() / 2);
            IconService.controlPosicionSelectedIcon(menuDraw.estadoEsqueletoSelected, menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon);


        }
        IconService.showIconsDibujo(menuDraw);

        AnimationMenuService.checkSuperposicionEvent(menuDraw);
    }

    /**
     * The radius-only parent state is rebuilt only when a state is selected; the button layout and
     * overlap check run in every case.
     */
    public static void touchRecizeIcon(MenuDraw menuDraw) {

        if (menuDraw.estadoEsqueletoSelected != null) {

            AnimationService.calcularPosicionNodoMatrixByEsqueleto(menuDraw.estadoEsqueletoSelected);
            AnimationService.createPadreNodoEstadoSoloRadio(menuDraw.estadoEsqueletoSelected);
        }

        IconService.calcularPosicionBotonesEsqueletoRespectoNodos(menuDraw.estadoEsqueletoSelected, menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon, menuDraw.fondo_menu_izq.bitmap.getWidth());
        IconService.showIconsDibujo(menuDraw);

        AnimationMenuService.checkSuperposicionEvent(menuDraw);
    }

    /**
     * The rotation uses the raw touch point. Buttons are repositioned only while the back-resize
     * button is disabled, and the rotation is then passed on to the child nodes.
     */
    public static void touchRotationEvent(MenuDraw menuDraw, MotionEvent event) {

        AnimationService.rotationNodo(menuDraw, event.getX(), event.getY());


        if (menuDraw.estadoEsqueletoSelected != null) {

            AnimationService.calcularPosicionNodoMatrixByEsqueleto(menuDraw.estadoEsqueletoSelected);


            if(!menuDraw.btn_back_recize.isEnabled)  IconService.calcularPosicionBotonesEsqueletoRespectoNodos(menuDraw.estadoEsqueletoSelected, menuDraw.screen_size_x, menuDraw.screen_size_y, menuDraw.selected_icon, menuDraw.fondo_menu_izq.bitmap.getWidth());
            AnimationService.recalcularRotacionHijosUp(menuDraw);

        }

    }

    /**
     * Loads the selected drawing state for the current frame, then copies drawings into the
     * following frames.
     */
    public static void touchBallEvent(MenuDraw menuDraw) {

        AnimationService.getEstadoDibujoSelected(menuDraw, menuDraw.animation.nro_frame);
        AnimationService.addDibujosNextFrames(menuDraw);
        RecordService.enabledNombreAudioDelete(menuDraw);
    }

    //create arrow FRAMES
    public static void touchCursorMove(MenuDraw menuDraw, MotionEvent event) {
        CursorManager.upArrow(menuDraw, event.getX());
    }

    //reset arrow FRAMES
    public static void touchCursorMove(MenuDraw menuDraw) {
        CursorManager.hideCursor(menuDraw);
    }

    /**
     * A blocking modal stays up while every following frame receives the drawings and the movement
     * is built. Frames are reordered from movimiento.q_frame as it stands after movimientoCreate.
     * createMovimientoInterface runs the same steps for a hand movement, without hiding a cursor.
     */
    public static void touchCursorConfirm(MenuDraw menuDraw) {

        ModalService.activarModalBlockForEvent(menuDraw.modal, String.valueOf(menuDraw.animation.nro_frame));
        AnimationService.addDibujosAllNextFrames(menuDraw);
        MovimientoManager.movimientoCreate(menuDraw, menuDraw.animation.action_selected.id);
        CursorManager.hideCursor(menuDraw);

        PlayService.reorderFrameActual(menuDraw, menuDraw.animation.movimiento.q_frame, menuDraw.animation.nro_frame);
        ModalService.desactivarModalEvent(menuDraw.modal);
    }

    /**
     * Two-finger gestures are refused while buttons are disabled, while a move, resize or invert
     * icon is touched, or while a list or submenu is open.
     */
    public static boolean multifingerDownEvent(MenuDraw menuDraw, int x1, int y1, int x2, int y2) {
        //validate not event multidedos
        if(AnimationPlusService.checkDisabledBotones(menuDraw) || menuDraw.is_move_icon_touch || menuDraw.is_resize_icon_touch || menuDraw.touch_inverted_icon || menuDraw.is_lista_dibujos_for_open || menuDraw.is_item_menu_for_open) {
            menuDraw.multifinger_move_active = false;
            return false;
        }

        // The start points are stored before the bounds check, so they stay set even when a finger
        // lands on a side menu and the call returns false.
        menuDraw.multi_dedos_init_ant = new Coordenada(x1,y1);
        menuDraw.multi_dedos_end_ant = new Coordenada(x2,y2);

        // A finger left of the left menu's right edge, or right of the right menu's x, cancels the
        // gesture. Example: with the left menu at x 0 and 120 wide, a finger at x 100 is refused.
        if( (x1 < (menuDraw.fondo_menu_izq.pos.getX() + menuDraw.fondo_menu_izq.bitmap.getWidth()))  || (x2 < (menuDraw.fondo_menu_izq.pos.getX() + menuDraw.fondo_menu_izq.bitmap.getWidth())) || (x1 > (menuDraw.fondo_menu_der.pos.getX())) || (x2 > (menuDraw.fondo_menu_der.pos.getX()))   )
        {
            menuDraw.multifinger_move_active = false;
            return false;
        }

        // At rest, each root joint keeps its place in posPrevResize, where the back-resize button
        // puts it back (the children follow their root).
        if (!menuDraw.btn_back_recize.isEnabled) {
            // MTRANS_X and MTRANS_Y pick the translation entries of the 3x3 Android Matrix. One
            // buffer is reused for every root node.
            float[] values = new float[9];
            for (EstadoEsqueleto estadoEsqueleto : menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {
                for (EstadoNodo estadoNodo : estadoEsqueleto.estados_nodos) {
                    if (estadoNodo.nodo_padre == null) {
                        estadoNodo.matrix_articulacion.getValues(values);
                        estadoNodo.posPrevResize = new Coordenada(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
                    }
                }
            }
        }
        // The centre between the two fingers is stored for the move handler, and the gesture is
        // marked active.
        menuDraw.multi_dedos_centro =  MultiFingersService.calculateCentro(x1, y1, x2, y2);
        menuDraw.multifinger_move_active = true;
        return true;
    }

    /**
     * Acts only after a successful down, with the stored start points passed next to the new
     * points. It returns true even when nothing was done.
     */
    public static boolean multifingerMoveEvent(MenuDraw menuDraw, int x1, int y1, int x2, int y2) {

        if(menuDraw.multifinger_move_active && menuDraw.multi_dedos_centro != null &&  menuDraw.multi_dedos_init_ant != null &&  menuDraw.multi_dedos_end_ant !=  null ) {
            //calculate move centro
            EventService.eventMoveMultiFinger(menuDraw, menuDraw.multi_dedos_init_ant.getX(), menuDraw.multi_dedos_init_ant.getY(), x1, y1, menuDraw.multi_dedos_end_ant.getX(), menuDraw.multi_dedos_end_ant.getY(), x2, y2, true);
        }
        return true;
    }

    /**
     * Reads the background matrix of the current frame. values[0] is the x scale, and the check
     * uses exact float equality, so a scale of 1.0001 or a one-pixel offset from the default
     * origin still counts as moved and shows the back-resize button. Only the x scale is compared.
     */
    public static boolean multifingerUpEvent(MenuDraw menuDraw, int x1, int y1, int x2, int y2) {
        float[] values = new float[9];
        menuDraw.animation.matrixFondosDefault.get(menuDraw.animation.nro_frame).getValues(values);

        // background back at default scale and position
        if(  values[0] == 1.0F && (menuDraw.coordenada_fondo_default_init.getX() - values[Matrix.MTRANS_X]) == 0 && ( menuDraw.coordenada_fondo_default_init.getY() - values[Matrix.MTRANS_Y]) == 0)
            IconService.showIconsDibujo(menuDraw);
        else
            MenuService.showBtnBackRecize(menuDraw);


        // Clearing the start points makes later move calls do nothing until the next down event.
        menuDraw.multi_dedos_init_ant = null;
        menuDraw.multi_dedos_end_ant = null;

            // Node matrices are recomputed only for enabled states in the current frame. The
            // method always returns false.
            for (EstadoEsqueleto estadoEsqueleto: menuDraw.animation.estados.get(menuDraw.animation.nro_frame)) {
                if (estadoEsqueleto.isEnabled) {
                    AnimationService.calcularPosicionNodoMatrixByEsqueleto(estadoEsqueleto);
                }
            }

        menuDraw.multifinger_move_active = false;
        return false;
    }

    /**
     * Same blocking sequence as touchCursorConfirm, but the movement is built from the given
     * accessory stack and no cursor is hidden.
     */
    public static void  createMovimientoInterface(MenuDraw menuDraw, Accesorio stack) {

        ModalService.activarModalBlockForEvent(menuDraw.modal,  String.valueOf(menuDraw.animation.nro_frame) );
        AnimationService.addDibujosAllNextFrames(menuDraw);
        MovimientoManager.movimientoCreateHandMove(menuDraw, stack);
        PlayService.reorderFrameActual(menuDraw, menuDraw.animation.movimiento.q_frame, menuDraw.animation.nro_frame);
        ModalService.desactivarModalEvent(menuDraw.modal);
    }
}
