/*
 * Turns touches on the animation screen into changes to the shared MenuDraw state. On press,
 * animationtouckEventDown hit-tests the controls in a fixed priority order and, for most of them,
 * only raises a touch flag, while a few act at once. On move, animationtouckEventMove passes the
 * coordinates to every drag routine. On release, animationtouckEventUp runs a control's action
 * only when its press flag is set, and for most controls only when the finger is still over that
 * control; it then clears the press flags through EventService.allTouchDownFalse. drawMultiFingers
 * handles two-pointer gestures on its own.
 */
package com.garderen.mycartoonmakerstar.EventService;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Toast;

import com.garderen.myCartoonMaker.BotonService.IconManager;
import com.garderen.myCartoonMaker.EventService.EventService;
import com.garderen.myCartoonMaker.Interfaces.InterfaceAnimation;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.MovimientoService.ActionButtonService;
import com.garderen.myCartoonMaker.MovimientoService.CursorManager;
import com.garderen.myCartoonMaker.MovimientoService.MovimientoManager;
import com.garderen.myCartoonMaker.MultiFingerService.MultiFingersService;
import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.R;
import com.garderen.mycartoonmakerstar.VideoService.CreateVideoService;

/**
 * Has only static methods and no fields. All state for a gesture lives in the MenuDraw passed to
 * each call, so the down, move and up handlers must receive the same menu instance.
 */
public class AnimacionEventService {

    /**
     * Handles the press. The first matching branch wins, so when two controls overlap, the earlier
     * test in this chain takes the touch. It returns false for a background click and for the
     * previous and next frame buttons. It returns true for everything else, including a touch that
     * hits nothing.
     */
    public static boolean animationtouckEventDown(MenuDraw menu, MotionEvent event, Context context){
        // The background check runs first. When it consumes the touch, none of the buttons below
        // is tested.
        if (AnimationService.eventBackgroundManager(menu, event)) {
            // Background Click
            return false;
        }else if (InterfaceAnimation.detectedTouchItem(menu.btn_file, event.getX(), event.getY())) {
            //Button save story
            menu.btn_file.is_increment = true;
            // Pressing the file button only raises touch_save. Saving happens on release, and only
            // if the finger is still over btn_file there.
            menu.touch_save = true;
            return true;
        } else if (menu.btn_record.isEnabled &&
                (menu.recordService == null ||
                        (menu.recordService != null && ! menu.recordService.is_recording)) &&
                InterfaceAnimation.detectedTouchItem(menu.btn_record, event.getX(), event.getY())) {
            //play record
            menu.btn_record.is_increment = true;
            // Reached only when the record button is enabled and there is either no record service
            // or one that is not recording. While a recording runs, a press here falls through to
            // the later tests instead.
            menu.touch_record = true;
            return true;
        } else if (menu.btn_delete_record.isEnabled &&
                menu.recordService == null &&
                InterfaceAnimation.detectedTouchItem(menu.btn_delete_record, event.getX(), event.getY())) {
            //play delete record
            menu.touch_record_delete = true;
            // The delete-record press is accepted only while recordService is null. Whenever a
            // record service object exists, this button is skipped even if it is enabled.
            return true;
        } else if(InterfaceAnimation.detectedTouchItem(menu.prev_frame, event.getX(), event.getY())){
            //prev frame
            InterfaceAnimation.touchPrevFrame(menu);
            // The previous-frame step happens on press and no flag is raised. The release has
            // nothing to match for this button.
            return false;
        } else if (menu.moveCursor != null &&
                menu.moveCursor.is_enabled &&
                InterfaceAnimation.detectedTouchItem(menu.moveCursor.cancel, event.getX(), event.getY())){
            //Mover cursor touch cancel
            menu.touch_cursor_cancel = true;
            // The cursor cancel and confirm tests come before next_frame. Where they overlap it,
            // the cursor controls take the touch.
            return true;
        } else if (menu.moveCursor != null &&
                menu.moveCursor.is_enabled &&
                InterfaceAnimation.detectedTouchItem(menu.moveCursor.confirm, event.getX(), event.getY())){
            //Mover cursor touch confirm
            menu.touch_cursor_confirm = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.next_frame, event.getX(), event.getY())){
            //next frame
            menu.is_next_frame_in_progress = true;
            // is_next_frame_in_progress is raised before touchNextFrame runs, and nothing in this
            // class clears it. As with the previous-frame button, the step happens on press and
            // false is returned.
            InterfaceAnimation.touchNextFrame(menu);
            return false;
        }else if(menu.remove_frame.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.remove_frame, event.getX(), event.getY())){
            //reamoverFrame
            menu.touch_remove_frame = true;
            // remove_frame is hit-tested with detectedTouchItemByPosicion, not detectedTouchItem.
            // The release branch uses the same test and also requires the button to still be
            // enabled.
            return true;
        }else if(menu.btn_back_recize.isEnabled &&
                InterfaceAnimation.detectedTouchItem(menu.btn_back_recize, event.getX(), event.getY())){
            //back recize
            menu.btn_back_recize.is_increment = true;
            menu.touch_recize = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItemByPosicion(menu.level_ball_icon, event.getX(), event.getY())){
            // The drawing icon's state is saved before touch_ball_level is raised. Later moves
            // drive moveFrameByBall with the y coordinate, and the release calls touchBallEvent.
            AnimationService.saveEstadoIconoDibujo(menu);
            menu.touch_ball_level = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.btn_get_object, event.getX(), event.getY()) &&
                !menu.is_item_menu_for_open &&
                !menu.is_lista_dibujos_for_open){
            //getObject
            menu.btn_get_object.is_increment = true;
            // The object, story and video menu buttons react only while neither the item menu nor
            // the drawings list is being opened. While either flag is set, a press on them falls
            // through.
            menu.touch_esq_dib = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.btn_get_historia, event.getX(), event.getY()) &&
                !menu.is_item_menu_for_open &&
                !menu.is_lista_dibujos_for_open){
            //getHistoria
            menu.btn_get_historia.is_increment = true;
            menu.touch_clear = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.btn_menu_video, event.getX(), event.getY()) &&
                !menu.is_item_menu_for_open &&
                !menu.is_lista_dibujos_for_open){
            //createVideo
            menu.btn_menu_video.is_increment = true;
            menu.touch_menu_video = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.item_der, event.getX(), event.getY())){
            //submenu derecho
            menu.touch_sub_menu_der = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.item_izq, event.getX(), event.getY())){
            //submenu izquierdo
            menu.touch_sub_menu_izq = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItemByPosicion(menu.exit_lista, event.getX(), event.getY())){
            //Salir del submenu
            menu.touch_exit_lista = true;
            return true;
        }else if(menu.next_lista.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.next_lista, event.getX(), event.getY())){
            //Boton Next Lista
            menu.touch_lista_next = true;
            return true;
        }else if(menu.prev_lista.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.prev_lista, event.getX(), event.getY())){
            //Boton prev Lista
            menu.touch_prev_lista = true;
            return true;
        }else if(InterfaceAnimation.detectedTouchItem(menu.btn_create_video, event.getX(), event.getY()) &&
                !menu.is_item_menu_for_open &&
                !menu.is_lista_dibujos_for_open){
            //play animacion
            menu.btn_create_video.is_increment = true;
            // Pressing btn_create_video raises touch_paleta. On release that flag starts
            // PlayService.activePlay from the animation's current nro_frame with a last argument
            // of 0.
            menu.touch_paleta = true;
            return true;
        }else if((menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS &&
                InterfaceAnimation.detectedItemListDibujosPrevio(menu, event.getX(), event.getY())) ||
                (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS &&
                        InterfaceAnimation.detectedItemListBacksPrevio(menu, event.getX(), event.getY())) ||
                (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_HISTORIAS &&
                        InterfaceAnimation.detectedItemListHistoriasPrevio(menu, event.getX(), event.getY()))){
            //Item Dibujos carrucel
            menu.touch_dibujo = true;
            // The carousel hit test is chosen by tipoAnimacionCarrucel: drawings, backgrounds or
            // stories. The press uses the Previo checkers, while the release checks the item again
            // with the plain detectedItemList variants.
            return true;
        }else if(menu.moveCursor != null &&
                menu.moveCursor.is_enabled &&
                InterfaceAnimation.detectedTouchItem(menu.moveCursor.arrow, event.getX(), event.getY())){
            //Mover cursor touch arrow
            menu.touch_cursor_move = true;
            // Dropping the animation's simulador happens when an arrow drag starts. The drag
            // itself is carried out by CursorManager.moveArrow on each move event.
            menu.animation.simulador = null;
            return true;
        }else if (menu.esqueleto_selected != null &&
                menu.action_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.action_icon, event.getX(), event.getY())) {
            // The action icon branches and the branches for record and remove icons do not return
            // here. They reach the final return true after setting their flags.
            menu.action_icon.is_increment = true;
            menu.touch_action_icon = true;
        }else if (menu.esqueleto_selected != null &&
                menu.action_icon.isEnabled &&
                menu.animation.actions != null &&
                !menu.animation.actions.isEmpty() &&
                InterfaceAnimation.detectedTouchItemByPosicionList(menu.animation, event.getX(), event.getY())) {
            //actionList
            InterfaceAnimation.touchActionEvent(menu, context);
        }else if (menu.esqueleto_selected != null &&
                menu.esqueleto_selected.is_accesorio_fondo &&
                menu.animation.actions != null &&
                !menu.animation.actions.isEmpty() &&
                InterfaceAnimation.detectedTouchItemByPosicionList(menu.animation, event.getX(), event.getY())) {
            // This branch is reached only when the previous one did not match on the same list
            // hit. That means a selected background accessory whose action_icon is disabled. The
            // movement is then created at once from the selected action's id and etapa, without
            // waiting for the release.
            MovimientoManager.movimientoCreateSimple(menu,
                    menu.animation.action_selected.id,
                    menu.animation.action_selected.etapa);
        }else if (menu.esqueleto_selected != null &&
                menu.record_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.record_icon, event.getX(), event.getY())) {
            menu.touch_record_icon = true;
        }else if (menu.esqueleto_selected != null &&
                menu.remove_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.remove_icon, event.getX(), event.getY())) {
            menu.remove_icon.is_increment = true;
            menu.touch_remove_icon = true;
        }else if (menu.estadoEsqueletoSelected != null &&
                menu.move_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.move_icon, event.getX(), event.getY())) {
            menu.move_icon.is_increment = true;
            // Pressing the move icon hides every other edit icon and keeps only the move icon
            // shown. is_move_icon_touch is read on release with no hit test, so lifting the finger
            // anywhere applies the move.
            menu.is_move_icon_touch = true;
            menu.is_resize_icon_show = false;
            menu.is_remove_icon_show = false;
            menu.is_action_icon_show = false;
            menu.is_record_icon_show = false;
            menu.is_move_icon_show = true;
            menu.is_invert_icon_show = false;
            menu.is_reorder_icon_show = false;
            return true;
        }else if (menu.estadoEsqueletoSelected != null &&
                menu.resize_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.resize_icon, event.getX(), event.getY())) {
            //esRecize
            IconManager.recizeEstadoEsqueletoDownEvent(menu, event.getX());
            // Only the x coordinate is passed when the resize press starts. The move handler
            // likewise passes only x to calcularRecizeMatrix, so resizing follows horizontal
            // motion alone.
            return true;
        }else if (menu.estadoEsqueletoSelected != null &&
                menu.reorder_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.reorder_icon, event.getX(), event.getY())) {
            //esReordenar
            menu.reorder_icon.is_increment = true;
            // The reorder action on release needs this flag, a selected state, an enabled icon,
            // and the finger still over reorder_icon.
            menu.is_reorder_icon_touch = true;
            return true;
        }else if (menu.estadoEsqueletoSelected != null &&
                menu.inverse_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.inverse_icon, event.getX(), event.getY())) {
            //esinvertir
            menu.inverse_icon.is_increment = true;
            // Inversion is only flagged here. The release toggles isInverted, provided the finger
            // is still over inverse_icon.
            menu.touch_inverted_icon = true;
            return true;
        }else if (menu.estadoEsqueletoSelected != null &&
                MenuService.detectedTouchArticulaciones(menu, event.getX(), event.getY())) {
            // A touch on a joint of the selected state begins a rotation. Moves call rotationNodo
            // with both coordinates, and the release finishes it through touchRotationEvent.
            menu.is_rotation_event = true;
        }else if(MenuService.detectedTouchDibujoPrevio(menu, event.getX(), event.getY())){
            //get Esqueleto select
            menu.touch_selected_icon = true;
        }
        // Every branch that did not return earlier, and any touch that hit nothing, ends here with
        // true.
        return true;
    }

    /**
     * Calls all five drag routines on every move, whichever control was pressed: frame ball,
     * resize, translate, joint rotation and cursor arrow, in that order. It always returns true.
     */
    public static boolean animationtouckEventMove(MenuDraw menu, MotionEvent event){
        AnimationService.moveFrameByBall(menu, event.getY());
        AnimationService.calcularRecizeMatrix(menu, event.getX());
        AnimationService.calcularTranslateMatrixInit(menu, event.getX(), event.getY());
        AnimationService.rotationNodo(menu, event.getX(), event.getY());
        CursorManager.moveArrow(menu, event.getX());
        return true;
    }

    /**
     * Handles the release. Audio recording is ended and checkItemsIncrese runs first, before
     * anything else, so both happen on every release, including the one blocked while a video is
     * being created.
     */
    public static boolean animationtouckEventUp(final MenuDraw menu, MotionEvent event, final Context context){
        AnimationPlusService.endRecordAudio(menu);
        AnimationPlusService.checkItemsIncrese(menu);

        // The context must be a DrawActivity, or this cast throws ClassCastException. The activity
        // is also used below to open the remove-frame and delete dialogs.
        DrawActivity activity = (DrawActivity) context;
        // While CreateVideoService is running, a release only shows a long toast, clears the press
        // flags and returns false. No pending button action is carried out.
        if(activity.isServiceRunning( CreateVideoService.class )){
            Toast.makeText(context.getApplicationContext(),
                    R.string.msj_creating_video,
                    Toast.LENGTH_LONG).show();
            EventService.allTouchDownFalse(menu);
            return false;
        }

        // A first-match chain. Most branches need both the flag set on press and the finger still
        // over the same control, so sliding off a button before lifting cancels its action.
        if(menu.touch_save &&
                InterfaceAnimation.detectedTouchItem(menu.btn_file, event.getX(), event.getY())) {
            InterfaceAnimation.saveStory(menu);
        }else if(menu.touch_record &&
                menu.btn_record.isEnabled &&
                InterfaceAnimation.detectedTouchItem(menu.btn_record, event.getX(), event.getY())) {
            // Recording starts or stops and the method returns straight away. The closing
            // allTouchDownFalse call is not reached on this path, nor on the delete-record path
            // below.
            AnimationEventServiceAuxiliar.touchRecordEvent(menu);
            return false;
        }else if(menu.touch_record_delete &&
                menu.btn_delete_record.isEnabled &&
                InterfaceAnimation.detectedTouchItem(menu.btn_delete_record, event.getX(), event.getY())) {
            AnimationEventServiceAuxiliar.touchDeleteRecordEvent(menu, context);
            return false;
        }else if(menu.touch_esq_dib &&
                InterfaceAnimation.detectedTouchItem(menu.btn_get_object, event.getX(), event.getY())){
            //menu Esqueletos y dibujos
            InterfaceAnimation.getSubmenuDibujos(menu);
        }else if(menu.touch_menu_video &&
                InterfaceAnimation.detectedTouchItem(menu.btn_menu_video, event.getX(), event.getY())){
            //menu Video
            AnimationEventServiceAuxiliar.createVideoEvent(menu, context);
        }else if(menu.touch_remove_frame &&
                menu.remove_frame.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.remove_frame, event.getX(), event.getY())){
            //remove frame
            activity.popRemoveFrame();
        }else if(menu.touch_recize &&
                InterfaceAnimation.detectedTouchItem(menu.btn_back_recize, event.getX(), event.getY())){
            //back recize
            MultiFingersService.backResizeAnimation(menu);
            // After the animation's size is restored, the back-resize button is hidden.
            MenuService.hideBtnBackRecize(menu);
        }else if(menu.touch_clear &&
                InterfaceAnimation.detectedTouchItem(menu.btn_get_historia, event.getX(), event.getY())){
            //menu Historias
            InterfaceAnimation.getSubmenuStories(menu);
        }else if(menu.touch_sub_menu_der &&
                InterfaceAnimation.detectedTouchItem(menu.item_der, event.getX(), event.getY())){
            //submenu derecho
            AnimationEventServiceAuxiliar.touchSubmenuDerechoEvent(menu, context);
        }else if(menu.touch_sub_menu_izq &&
                InterfaceAnimation.detectedTouchItem(menu.item_izq, event.getX(), event.getY())){
            //submenu izquierdo
            AnimationEventServiceAuxiliar.touchSubmenuIzquierdoEvent(menu);
        }else if(menu.touch_exit_lista &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.exit_lista, event.getX(), event.getY())){
            //Salir del submenu
            InterfaceAnimation.exitSubmenu(menu);
        }else if(menu.touch_lista_next &&
                menu.next_lista.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.next_lista, event.getX(), event.getY())){
            //Next submenu
            InterfaceAnimation.touchNextListSubmenu(menu);
        }else if(menu.touch_prev_lista &&
                menu.prev_lista.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.prev_lista, event.getX(), event.getY())){
            //Prev submenu
            InterfaceAnimation.touchPrevListSubmenu(menu);
        }else if (menu.touch_remove_icon &&
                menu.estadoEsqueletoSelected != null &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.remove_icon, event.getX(), event.getY())) {
            //dialog Delete
            activity.popDeleteAsk(Constantes.TIPO_DELETE_DIBUJO_ANIMACION);
        }else if (menu.touch_action_icon &&
                menu.estadoEsqueletoSelected != null &&
                menu.action_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.action_icon, event.getX(), event.getY())) {
            //lista de action
            ActionButtonService.actionButtonsManager(menu);
            // touch_action_icon is cleared here right after the action buttons are managed, before
            // the general flag reset at the end.
            menu.touch_action_icon = false;
        }else if (menu.touch_record_icon &&
                menu.estadoEsqueletoSelected != null &&
                menu.record_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.record_icon, event.getX(), event.getY())) {
            //record menu de gravar audio
            menu.is_record_audio_from_back = false;
            ((DrawActivity) menu.context).permisoAudio();
            // The audio-recording request goes through the activity's permisoAudio.
            // is_record_audio_from_back is set to false before that call, and the activity is
            // reached through menu.context rather than the context argument.
            menu.touch_record_icon = false;
        }else if (menu.touch_inverted_icon &&
                menu.estadoEsqueletoSelected != null &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.inverse_icon, event.getX(), event.getY())) {
            //invertir esqueleto
            if(menu.estadoEsqueletoSelected != null) {
                // Flips the inversion flag of the selected state.
                menu.estadoEsqueletoSelected.isInverted = (!menu.estadoEsqueletoSelected.isInverted);
                // The inversion matrix is rebuilt from the new flag first.
                AnimationService.calcularInvertirMatrix(menu.estadoEsqueletoSelected);
                // Node positions are then recomputed for the same state, so they are derived after
                // its matrix has been updated.
                AnimationService.calcularPosicionNodoMatrixByEsqueleto(menu.estadoEsqueletoSelected);
            }
        }else if(menu.touch_paleta &&
                InterfaceAnimation.detectedTouchItem(menu.btn_create_video, event.getX(), event.getY())){
            //animacion play
            PlayService.activePlay(menu, menu.animation.nro_frame, 0);
        }else if(menu.touch_dibujo &&
                ((menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_DIBUJOS && //Item Dibujos carrucel
                        InterfaceAnimation.detectedItemListDibujos(menu, event.getX(), event.getY())) ||
                        (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_BACKS && //Item Backgrounds carrucel
                                InterfaceAnimation.detectedItemListBacks(menu, event.getX(), event.getY())) ||
                        (menu.tipoAnimacionCarrucel == Constantes.CARRUCEL_TIPO_HISTORIAS && //Item Historia carrucel
                                InterfaceAnimation.detectedItemListHistoria(menu, event.getX(), event.getY())))){
            //Event Touch Carrucel
            AnimationEventServiceAuxiliar.touchItemCarrucel(menu);
            // Release-time carousel checks use the plain list detectors matching the current
            // carousel type. If none matches, touch_dibujo stays set until the final reset.
            menu.touch_dibujo = false;
        }else if(menu.touch_selected_icon &&
                MenuService.detectedTouchDibujo(menu, event.getX(), event.getY())) {
            //Selected esqueleto
            InterfaceAnimation.touchSelectedIcon(menu);
            // Selection happens only if the finger is over a drawing on release, as checked by
            // detectedTouchDibujo. The press only needed detectedTouchDibujoPrevio.
            menu.touch_selected_icon = false;
        } else if (menu.estadoEsqueletoSelected != null &&
                menu.is_reorder_icon_touch &&
                menu.reorder_icon.isEnabled &&
                InterfaceAnimation.detectedTouchItemByPosicion(menu.reorder_icon, event.getX(), event.getY())) {
            //reorder
            InterfaceAnimation.touchReorderIcon(menu);
            // Reorder is applied after the icon is checked again on release, and its flag is
            // cleared at once.
            menu.is_reorder_icon_touch = false;
        } else if(menu.is_move_icon_touch){
            //opcion MOVE el esqueleto
            InterfaceAnimation.touchMoveIcon(menu);
            // The move is applied without checking where the finger was lifted. The flag was set
            // by the move-icon press.
            menu.is_move_icon_touch = false;
        } else if(menu.is_resize_icon_touch){
            //recize esqueleto
            InterfaceAnimation.touchRecizeIcon(menu);
            // is_resize_icon_touch is never set in this class. The branch runs on whatever value
            // the menu holds when the finger is lifted.
            menu.is_resize_icon_touch = false;
        } else if(menu.is_rotation_event){
            //rotacion de articulaciones
            InterfaceAnimation.touchRotationEvent(menu, event);
            menu.is_rotation_event = false;
        }else if(menu.touch_ball_level){
            //bola de simulacion de los frames para crear el movimiento
            InterfaceAnimation.touchBallEvent(menu);
            menu.touch_ball_level = false;
        }else if(menu.touch_cursor_move){
            // The cursor move is finished with the release event, so its final coordinates are
            // used. Unlike cancel and confirm, touch_cursor_move is not cleared in this branch.
            InterfaceAnimation.touchCursorMove(menu, event);
        }else if(menu.touch_cursor_cancel){
            // Cancel uses the touchCursorMove overload that takes only the menu and no event.
            InterfaceAnimation.touchCursorMove(menu);
            menu.touch_cursor_cancel = false;
        }else if(menu.touch_cursor_confirm){
            // Confirm is applied and its flag cleared. The remaining press flags are cleared by
            // the reset below.
            InterfaceAnimation.touchCursorConfirm(menu);
            menu.touch_cursor_confirm = false;
        }
        // Resets the press flags, so the next gesture starts only from what its own press sets.
        EventService.allTouchDownFalse(menu);
        // Every path through the end of the chain returns false, whether or not an action ran.
        return false;
    }

    /**
     * Handles two-pointer gestures. Both pointer indices 0 and 1 are read before the action is
     * checked, so it must only be called with events that carry at least two pointers; otherwise
     * MotionEvent.getX(1) throws.
     */
    public static boolean drawMultiFingers(MenuDraw menu, MotionEvent event, Context context){
        // getActionMasked strips the pointer index bits. ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // then compare equal whichever finger caused them.
        int action = event.getActionMasked();
        // Coordinates are truncated to int. For example, 120.9 becomes 120 before being passed to
        // the multi-finger handlers.
        int x1 = (int) event.getX(0);
        int y1 = (int) event.getY(0);
        int x2 = (int) event.getX(1);
        int y2 = (int) event.getY(1);

        if(action == MotionEvent.ACTION_POINTER_DOWN){
            // Each gesture phase returns whatever the matching InterfaceAnimation handler returns,
            // with the same four coordinates.
            return InterfaceAnimation.multifingerDownEvent(menu, x1, y1, x2, y2);
        }else if(action == MotionEvent.ACTION_MOVE){
            return InterfaceAnimation.multifingerMoveEvent(menu, x1, y1, x2, y2);
        }else if(action == MotionEvent.ACTION_POINTER_UP){
            return InterfaceAnimation.multifingerUpEvent(menu, x1, y1, x2, y2);
        }
        // Any other action, such as the first finger's ACTION_DOWN or ACTION_CANCEL, is ignored
        // and reported as true.
        return true;
    }
}
