/*
 * Builds and updates the animation editing screen's state, all of it held in a MenuDraw.
 * goAnimationSurface gets a fresh MenuDraw from MenuService.createBitmaps and flags it as the
 * animation menu. createBotonoesAnimation decodes and scales the menu bitmaps, places the side
 * panels, frame controls, scroll bar and centred frame area, and starts an empty Animation at
 * frame 0. checkSuperposicionEvent and depurarlistaRenderEstados then read one frame's skeleton
 * states in the drawing order kept in ordenEstadoEsqueletoByFrame. Both depend on the vm.animation
 * that createBotonoesAnimation creates.
 */
package com.garderen.myCartoonMaker.MenuService;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Modal;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.service.AnimationPlusService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper: every method is static and works by reading and changing the MenuDraw passed
 * in.
 */
public class AnimationMenuService {

    /**
     * Takes only the screen size from the given menuDraw and returns a different instance, so
     * callers must keep the return value rather than the argument.
     */
    public static MenuDraw goAnimationSurface(MenuDraw menuDraw, Context context, long frame) {

        MenuDraw vm = MenuService.createBitmaps(context, menuDraw.screen_size_x, menuDraw.screen_size_y, frame , null , null);

        vm.isAnimationMenuInit = true;
        vm.is_block_for_animation = true;
        return vm;
    }

    /**
     * Works only through side effects on vm and expects SIZE_MENU, SCREEN_WIDTH, MOV_X_EFECT_MENU
     * and screen_size_x/y to be set already; SCREEN_HEIGHT is used only for the panel height.
     */
    public static void createBotonoesAnimation(MenuDraw vm, int SCREEN_HEIGHT, Context context){

        Bitmap tmp;

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.fondo_menu);
        // Each side panel is 1.1 × SIZE_MENU wide and as tall as the screen; for example,
        // SIZE_MENU 100 gives a 110 px wide panel.
        vm.fondo_menu_der = new ItemMenu(Bitmap.createScaledBitmap(tmp, (int) (1.1 * vm.SIZE_MENU) , SCREEN_HEIGHT , false), 1.0f);
        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.fondo_menu);
        vm.fondo_menu_izq = new ItemMenu(Bitmap.createScaledBitmap(tmp, (int) (1.1 * vm.SIZE_MENU) , SCREEN_HEIGHT , false), 1.0f);

        // Icons are square at 90% of the panel width, so a 110 px panel gives 99 px icons.
        int NEW_SIZE_ICON = (int)(vm.fondo_menu_der.bitmap.getWidth() * 0.9);

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.icon_file);
        vm.btn_file = new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON , NEW_SIZE_ICON , false), 1.3f);

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.submenu_fondo_dibujo);
        vm.btn_get_object =new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON , NEW_SIZE_ICON , false), 1.3f);

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.icon_tutorial);
        vm.btn_create_video = new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON , NEW_SIZE_ICON , false), 1.3f);

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.submenu_historias);
        vm.btn_get_historia = new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON , NEW_SIZE_ICON , false), 1.3f);

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.save_video);
        vm.btn_menu_video =new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON , NEW_SIZE_ICON , false), 1.3f);

        tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.prev_frame_icon);
        vm.prev_frame = new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON, NEW_SIZE_ICON, false) , 1.0f);

        tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.next_frame_icon);
        vm.next_frame = new ItemMenu(Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON, NEW_SIZE_ICON, false) , 1.0f);

        Bitmap tmp1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.micro_red_icon);
        tmp = Bitmap.createScaledBitmap(tmp1, NEW_SIZE_ICON / 1, NEW_SIZE_ICON / 1, false);
        vm.btn_record = new ItemMenu(tmp, 1.3f);

        Bitmap bmEnabled = BitmapFactory.decodeResource(context.getResources() , R.drawable.micro_stop_icon);
        bmEnabled = Bitmap.createScaledBitmap(bmEnabled , NEW_SIZE_ICON / 1, NEW_SIZE_ICON / 1, false);
        Bitmap bmWait = BitmapFactory.decodeResource(context.getResources() , R.drawable.micro_wait_icon);
        bmWait = Bitmap.createScaledBitmap(bmWait , NEW_SIZE_ICON / 1, NEW_SIZE_ICON / 1, false);

        // the record button's own bitmap doubles as its disabled state
        vm.btn_record.bitmap_disabled = tmp;

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.remove_icon);
        tmp1 = Bitmap.createScaledBitmap(tmp, NEW_SIZE_ICON / 2, NEW_SIZE_ICON / 2, false);
        vm.btn_delete_record = new ItemMenu(tmp1, 1.0f);

        vm.btn_record.bitmap_enabled = bmEnabled;
        vm.btn_record.bitmap_wait = bmWait;
        // Trace: a 110 px left panel and 99 px icons give limit_cord_x = 121 + 49 = 170, because
        // the integer half of 99 is 49; limit_cord_y adds the same 49 to MOV_X_EFECT_MENU.
        vm.limit_cord_x = (vm.fondo_menu_izq.bitmap.getWidth() * 1.1f) + (NEW_SIZE_ICON / 2);
        vm.limit_cord_y = (vm.MOV_X_EFECT_MENU) + (NEW_SIZE_ICON / 2);
        // Recording controls and frame removal start disabled, so they have to be switched on
        // later.
        vm.btn_record.isEnabled = false;
        vm.btn_delete_record.isEnabled = false;

        tmp = BitmapFactory.decodeResource(context.getResources() , R.drawable.remove_icon);
        tmp1 = Bitmap.createScaledBitmap(tmp, (int)(NEW_SIZE_ICON * 0.6), (int)(NEW_SIZE_ICON * 0.6), false);
        vm.remove_frame = new ItemMenu(tmp1, 1.0f);
        vm.remove_frame.isEnabled = false;

        // The cota of the right panel is its left edge when fully shown; for example, 1920 − 110 =
        // 1810.
        vm.fondo_menu_der.cota = vm.SCREEN_WIDTH - vm.fondo_menu_der.bitmap.getWidth();

        vm.dibujos = new ArrayList<>();
        vm.backgrounds = new ArrayList<>();

        IconService.instanceIcons(vm, true);

        // Both panels start off screen, the left one at −2 × width (−220 for 110 px) and the right
        // one one width past the screen edge; pos and matrix get the same values so that hit tests
        // and drawing agree.
        vm.fondo_menu_izq.pos = new Coordenada(-1.0f * vm.fondo_menu_izq.bitmap.getWidth() * 2, 0f);
        vm.fondo_menu_der.pos = new Coordenada(vm.SCREEN_WIDTH + vm.fondo_menu_der.bitmap.getWidth(), 0f);

        vm.fondo_menu_izq.matrix.setTranslate(-1.0f * vm.fondo_menu_izq.bitmap.getWidth() * 2, 0f);
        vm.fondo_menu_der.matrix.setTranslate(vm.SCREEN_WIDTH + vm.fondo_menu_der.bitmap.getWidth(), 0f);

        // The left buttons stack in slots where slot n has y = n·gap + (n−1)·iconHeight. With a
        // gap of 20 and height 99, historia, object, file, create_video and menu_video sit at 20,
        // 139, 258, 377 and 496.
        vm.btn_get_historia.matrix.setTranslate(vm.fondo_menu_izq.pos.getX(), vm.MOV_X_EFECT_MENU);
        vm.btn_get_object.matrix.setTranslate(vm.fondo_menu_izq.pos.getX(), (vm.MOV_X_EFECT_MENU * 2) + vm.btn_file.bitmap.getHeight());
        vm.btn_file.matrix.setTranslate(vm.fondo_menu_izq.pos.getX(), (vm.MOV_X_EFECT_MENU * 3) + (vm.btn_file.bitmap.getHeight() * 2));
        vm.btn_create_video.matrix.setTranslate(vm.fondo_menu_izq.pos.getX(), (vm.MOV_X_EFECT_MENU * 4) + (vm.btn_file.bitmap.getHeight() * 3));
        vm.btn_menu_video.matrix.setTranslate(vm.fondo_menu_izq.pos.getX(), (vm.MOV_X_EFECT_MENU * 5) + (vm.btn_file.bitmap.getHeight() * 4));

        tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.resize_back);
        vm.btn_back_recize = new ItemMenu(Bitmap.createScaledBitmap(tmp,
                Math.round(vm.SIZE_MENU), Math.round(vm.SIZE_MENU), false), 1.3f);

        // Horizontal offset inside the right panel that pushes an icon to the panel's right side:
        // 110 − 99 = 11.
        float alinearUltimoItem = vm.fondo_menu_der.bitmap.getWidth() -  vm.next_frame.bitmap.getWidth();

        // remove_frame sits just left of where the right panel ends up when shown: 1920 − 110 − 11
        // − 59 = 1740, since remove_frame is int(99 × 0.6) = 59 px.
        vm.remove_frame.pos = new Coordenada(vm.SCREEN_WIDTH - vm.fondo_menu_der.bitmap.getWidth() - alinearUltimoItem - vm.remove_frame.bitmap.getWidth() , vm.MOV_X_EFECT_MENU);
        // prev_frame takes the first slot and next_frame the fifth, which is the same y as
        // btn_menu_video. Their x follows the right panel's current off-screen position, so they
        // start hidden with it.
        vm.prev_frame.pos = new Coordenada(vm.fondo_menu_der.pos.getX() + alinearUltimoItem, vm.MOV_X_EFECT_MENU);
        vm.next_frame.pos = new Coordenada(vm.fondo_menu_der.pos.getX() + alinearUltimoItem, (vm.MOV_X_EFECT_MENU * 5) + (vm.next_frame.bitmap.getHeight() * 4));

        vm.prev_frame.matrix.setTranslate(vm.fondo_menu_der.pos.getX() + alinearUltimoItem, vm.MOV_X_EFECT_MENU);
        vm.next_frame.matrix.setTranslate(vm.fondo_menu_der.pos.getX() + alinearUltimoItem, (vm.MOV_X_EFECT_MENU * 5) + (vm.next_frame.bitmap.getHeight() * 4));

        tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.scroll_frame);
        // The scroll bar is 10% of prev_frame's width (9 px for 99). Its height is next_frame's y
        // minus 1.2 × prev_frame's bottom: with y 20 and height 99 the bottom is 119, and 496 −
        // 142.8 gives 353.
        tmp = Bitmap.createScaledBitmap(tmp, (int)(0.1 * vm.prev_frame.bitmap.getWidth()), (int)((vm.next_frame.pos.getY()) - (vm.prev_frame.pos.getY() + vm.prev_frame.bitmap.getHeight()) * 1.2), false);
        vm.scroll = new ItemMenu(tmp, 1.0f);

        tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.setting_bola_icon);
        // The level ball is a square four scroll-widths wide, which is 36 px for a 9 px scroll
        // bar.
        tmp = Bitmap.createScaledBitmap(tmp, vm.scroll.bitmap.getWidth() * 4 , vm.scroll.bitmap.getWidth() * 4, false);
        vm.level_ball_icon = new ItemMenu(tmp, 1.0f);

        // The scroll bar is centred horizontally on prev_frame, and its top is 1.1 × prev_frame's
        // bottom edge (119 × 1.1 = 130.9).
        vm.scroll.pos = new Coordenada(vm.prev_frame.pos.getX() + (vm.prev_frame.bitmap.getWidth() / 2) - (vm.scroll.bitmap.getWidth() / 2),
                (vm.prev_frame.pos.getY() + vm.prev_frame.bitmap.getHeight()) * 1.1f);

        vm.scroll.matrix.setTranslate(vm.prev_frame.pos.getX() + (vm.prev_frame.bitmap.getWidth() / 2) - (vm.scroll.bitmap.getWidth() / 2),
                (vm.prev_frame.pos.getY() + vm.prev_frame.bitmap.getHeight()) * 1.1f);

        RecordService.btnPosition(vm);

        // The ball is centred on the scroll bar and its bottom is aligned with the scroll bar's
        // bottom.
        vm.level_ball_icon.pos = new Coordenada(vm.scroll.pos.getX() + (vm.scroll.bitmap.getWidth() / 2) - (vm.level_ball_icon.bitmap.getWidth() / 2),
                (vm.scroll.pos.getY() + vm.scroll.bitmap.getHeight()) - (vm.level_ball_icon.bitmap.getHeight()));

        // The resize-back button is a SIZE_MENU square placed left of the shown right panel with a
        // gap of 10% of its width, at the fifth slot's height.
        vm.btn_back_recize.pos = new Coordenada(vm.SCREEN_WIDTH - vm.fondo_menu_der.bitmap.getWidth() - (vm.btn_back_recize.bitmap.getWidth() * 1.1f),
                (vm.MOV_X_EFECT_MENU * 5) + (vm.next_frame.bitmap.getHeight() * 4));

        vm.btn_back_recize.matrix.setTranslate(vm.SCREEN_WIDTH - vm.fondo_menu_der.bitmap.getWidth() - (vm.btn_back_recize.bitmap.getWidth() * 1.1f),
                (vm.MOV_X_EFECT_MENU * 5) + (vm.next_frame.bitmap.getHeight() * 4));

        // The frame area keeps a margin of int(1.1 × height/6) on each side. On a 1920×1080
        // screen: nROWS is 180 and the margin is 198, so the width is int(0.9 × 1524) = 1371 and
        // the height is 972.
        int nROWS =  vm.screen_size_y / 6;
        int nCOLS = vm.screen_size_x;

        int bg_width = (int)(0.9 * (nCOLS - (int)(nROWS * 1.1) * 2));
        int bg_heigth = (int)(0.9 * vm.screen_size_y);

        // Odd sizes are rounded up to even, so the 1371 in the example becomes 1372.
        if(bg_width % 2 != 0){
            bg_width = bg_width + 1;
        }

        if(bg_heigth % 2 != 0){
            bg_heigth = bg_heigth + 1;
        }

        Tamanio tam_animacion = new Tamanio( bg_width, bg_heigth);

        // The frame is centred on screen; in the example the offsets are (1920 − 1372)/2 = 274 and
        // (1080 − 972)/2 = 54.
        float pos_x_inicial = (vm.screen_size_x - tam_animacion.getWidth()) / 2;
        float pos_y_inicial = (vm.screen_size_y - tam_animacion.getHeigth()) / 2;

        tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.fondo_default);
        // The default background is scaled to exactly the frame size, and tam_frame keeps that
        // same size for later use.
        vm.fondo_default = Bitmap.createScaledBitmap(tmp, tam_animacion.getWidth(), tam_animacion.getHeigth() , false);
        vm.tam_frame = tam_animacion;

        vm.coordenada_fondo_default_init = new Coordenada(pos_x_inicial, pos_y_inicial);


        vm.btn_back_recize.isEnabled = false;

        vm.touch_ball_level = false;

        // A cota of 0 for left-panel items matches the panel's shown x. The cota of prev_frame and
        // next_frame is the screen width minus the other's width, which are equal since both use
        // NEW_SIZE_ICON.
        vm.btn_get_object.cota = 0;
        vm.btn_file.cota = 0;
        vm.btn_create_video.cota = 0;
        vm.btn_get_historia.cota = 0;
        vm.btn_menu_video.cota = 0;
        vm.fondo_menu_izq.cota = 0;
        vm.prev_frame.cota = vm.SCREEN_WIDTH - vm.next_frame.bitmap.getWidth();
        vm.next_frame.cota = vm.SCREEN_WIDTH - vm.prev_frame.bitmap.getWidth();

        // Lists start to the right of the screen past both margins, and their end limit is an
        // item's size plus margin beyond the left edge.
        vm.INIT_COTA_LISTAS = vm.SCREEN_WIDTH + vm.MARGEN_LISTA + vm.MARGEN_PLUS;
        vm.LIMITE_FINAL_LISTAS = (vm.TAMANIO_ITEM + vm.MARGEN_PLUS) * -1;

        // Replaces any earlier Animation, so existing frames and states are discarded; the frame
        // index is reset to 0 below.
        vm.animation = new Animation();

        vm.coordenada_fondo_default_init = new Coordenada(pos_x_inicial, pos_y_inicial);

        AnimationPlusService.createMatrixFondoDefault(vm);

        vm.is_move_icon_touch = false;
        vm.is_resize_icon_touch = false;
        vm.is_selected_icon_show = true;

        vm.animation.nro_frame = 0;
        vm.is_rotation_event = false;

        vm.is_menu_for_open = false;
        vm.is_block_for_animation = true;
        vm.is_for_wait_init = true;

        vm.esqueletos_dibujados = new ArrayList<>();

        // Frame 0 starts with an empty state list, so checkSuperposicionEvent returns early for it
        // until a state is added.
        vm.animation.estados.put(0 , new ArrayList<EstadoEsqueleto>());

        int textSize = context.getResources().getDimensionPixelSize(R.dimen.dmhFontSize);

        // Text size comes from a dimension resource already converted to pixels.
        vm.modal = new Modal(false, vm.screen_size_x, vm.screen_size_y, textSize ,context, false);

    }

    /**
     * Clears isSuperpuesto on the current frame's enabled states, then looks outward from the
     * selected state's place in the drawing order. It checks lower positions nearest-first, and
     * checks higher positions only if none of those overlap. The first enabled, reorderable
     * overlapping state is marked and stored in estadoEsqueletoCambiarOrden, so at most one state
     * is marked per call.
     */
    public static void checkSuperposicionEvent(MenuDraw vm){

        if(vm.animation.estados.get(vm.animation.nro_frame) == null)
            return;

        if(vm.animation.estados.get(vm.animation.nro_frame).size() == 0)
            return;

        for(EstadoEsqueleto es : vm.animation.estados.get(vm.animation.nro_frame)){

            if(es.isEnabled){
                es.isSuperpuesto = false;
            }

        }

        if(vm.estadoEsqueletoSelected == null)
            return;

        // Two lookups: the selected state's index in estados, then where that index sits in the
        // order list. With estados [A,B,C], order [2,0,1] and A selected: posEsqueleto is 0 and
        // idx_for_check is 1, so C is checked first, then B.
        int posEsqueleto = vm.animation.estados.get(vm.animation.nro_frame).indexOf(vm.estadoEsqueletoSelected);
        int idx_for_check = vm.animation.ordenEstadoEsqueletoByFrame.get(vm.animation.nro_frame).indexOf(posEsqueleto);

        // If the selected state is missing from the order list, the method returns here and leaves
        // the reorder icon as it was.
        if(idx_for_check < 0)
            return;

        boolean isChanged = false;

        for(int i = (idx_for_check - 1) ; i >= 0 ; i--){

            int pos = vm.animation.ordenEstadoEsqueletoByFrame.get(vm.animation.nro_frame).get(i);
            EstadoEsqueleto es = vm.animation.estados.get(vm.animation.nro_frame).get(pos);

            if(!es.isEnabled || !es.dibujo.is_reorderable)
                continue;

            if(checkSuperposicion(vm, es)){
                isChanged = true;
                vm.estadoEsqueletoCambiarOrden = es;
                es.isSuperpuesto = true;
                break;
            }

        }

        if(!isChanged){
            for( int i = (idx_for_check + 1) ; i < vm.animation.ordenEstadoEsqueletoByFrame.get(vm.animation.nro_frame).size() ; i++ ){

                int pos = vm.animation.ordenEstadoEsqueletoByFrame.get(vm.animation.nro_frame).get(i);
                EstadoEsqueleto es = vm.animation.estados.get(vm.animation.nro_frame).get(pos);

                if(!es.isEnabled || !es.dibujo.is_reorderable)
                    continue;

                if(checkSuperposicion(vm, es)){
                    isChanged = true;
                    vm.estadoEsqueletoCambiarOrden = es;
                    es.isSuperpuesto = true;
                    break;
                }
            }
        }

        if(isChanged){

            // Background accessories still get marked as overlapping but never show the icon. The
            // icon is centred between inverse_icon and remove_icon at remove_icon's height; for
            // example, x 100 and 300 give 200.
            if(!vm.estadoEsqueletoSelected.dibujo.is_accesorio_fondo){
                float centeredPos = ((vm.remove_icon.pos.getX() - vm.inverse_icon.pos.getX()) / 2) + vm.inverse_icon.pos.getX();
                vm.reorder_icon.pos = new Coordenada(centeredPos, vm.remove_icon.pos.getY());
                vm.is_reorder_icon_show = true;
                vm.reorder_icon.isEnabled = true;
            }
        }else{
            // With no overlap the reorder icon is hidden and disabled.
            vm.is_reorder_icon_show = false;
            vm.reorder_icon.isEnabled = false;
        }

    }

    /**
     * Returns a new list holding the frame's enabled states in drawing order. Each add at index i
     * appends because i always equals the list's size. With order [2,0,1] over [A,B,C] and B
     * disabled, the result is [C,A]. There is no null check, so the frame must have entries in
     * both maps.
     */
    public static List<EstadoEsqueleto> depurarlistaRenderEstados(MenuDraw vm, int idx_frame){

        List<EstadoEsqueleto> esTemp = new ArrayList<>();

        int i = 0;

        for (Integer nroEstado : vm.animation.ordenEstadoEsqueletoByFrame.get(idx_frame)) {

            EstadoEsqueleto esqueleto = vm.animation.estados.get(idx_frame).get(nroEstado);

            if(!esqueleto.isEnabled){
                continue;
            }

            esTemp.add(i, esqueleto);
            i++;
        }

        return esTemp;
    }

    /**
     * Returns true when any corner of one box lies strictly inside the other. It tests the
     * selected state's four corners against es, then es's four corners against the selected box.
     * Because the comparisons are strict, boxes that only share edges, or that coincide exactly,
     * give false.
     */
    private static boolean checkSuperposicion(MenuDraw vm, EstadoEsqueleto es){

        boolean flag = false;

        // A state is never counted as overlapping itself.
        if(vm.estadoEsqueletoSelected.equals(es))
            return false;

        //arriba izquierda
        flag = flag || (vm.estadoEsqueletoSelected.pos.getX() > es.pos.getX() && vm.estadoEsqueletoSelected.pos.getX() < (es.pos.getX() + es.tamanio.getWidth()) && vm.estadoEsqueletoSelected.pos.getY() > es.pos.getY() && vm.estadoEsqueletoSelected.pos.getY() < (es.pos.getY() + es.tamanio.getHeigth()));

        //arriba derecha
        flag = flag || (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth() > es.pos.getX() && (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth()) < (es.pos.getX() + es.tamanio.getWidth()) && vm.estadoEsqueletoSelected.pos.getY() > es.pos.getY() && vm.estadoEsqueletoSelected.pos.getY() < (es.pos.getY() + es.tamanio.getHeigth()));

        //abajo derecha
        flag = flag || (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth() > es.pos.getX() && (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth()) < (es.pos.getX() + es.tamanio.getWidth()) && (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()) > es.pos.getY() && (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()) < (es.pos.getY() + es.tamanio.getHeigth()));

        //abajo izquierda
        flag =  flag || (vm.estadoEsqueletoSelected.pos.getX() > es.pos.getX() && vm.estadoEsqueletoSelected.pos.getX() < (es.pos.getX() + es.tamanio.getWidth()) && (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()) > es.pos.getY() && (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()) < (es.pos.getY() + es.tamanio.getHeigth()));

        //arriba izquierda
        flag =  flag || (es.pos.getX() > vm.estadoEsqueletoSelected.pos.getX() && es.pos.getX() < (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth()) && es.pos.getY() > vm.estadoEsqueletoSelected.pos.getY() && es.pos.getY() < (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()));

        //arriba derecha
        flag =  flag || ((es.pos.getX() + es.tamanio.getWidth()) > vm.estadoEsqueletoSelected.pos.getX() && (es.pos.getX() + es.tamanio.getWidth()) < (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth()) && es.pos.getY() > vm.estadoEsqueletoSelected.pos.getY() && es.pos.getY() < (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()));

        //abajo derecha
        flag =  flag || ((es.pos.getX() + es.tamanio.getWidth()) > vm.estadoEsqueletoSelected.pos.getX() && (es.pos.getX() + es.tamanio.getWidth()) < (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth()) && (es.pos.getY() + es.tamanio.getHeigth()) > vm.estadoEsqueletoSelected.pos.getY() && (es.pos.getY() + es.tamanio.getHeigth()) < (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()));

        //abajo izquierda
        flag =  flag || (es.pos.getX() > vm.estadoEsqueletoSelected.pos.getX() && es.pos.getX() < (vm.estadoEsqueletoSelected.pos.getX() + vm.estadoEsqueletoSelected.tamanio.getWidth()) && (es.pos.getY() + es.tamanio.getHeigth()) > vm.estadoEsqueletoSelected.pos.getY() && (es.pos.getY() + es.tamanio.getHeigth()) < (vm.estadoEsqueletoSelected.pos.getY() + vm.estadoEsqueletoSelected.tamanio.getHeigth()));

        return flag;
    }
}
