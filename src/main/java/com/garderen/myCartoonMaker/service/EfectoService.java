/*
 * Static helpers that advance menu animations one step per call by changing a shared MenuDraw.
 * Each step moves positions, matrices or paint alpha by a fixed amount, snaps to a target (cota,
 * cota_2, cota_lista) when the next step would pass it, and then clears the matching animation
 * flag or returns true. The caller keeps calling while a flag is set. Deleting a story starts in
 * removeHistoria, which updates storage and carousels and raises the delete flags;
 * efectoDeleteItemMenu then fades, slides and fades in the items. The prepareForPrev methods
 * choose the carousel that animationListaDibujos then slides, and checkEfectOpen raises hide flags
 * for every open panel.
 */
package com.garderen.myCartoonMaker.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.EsqueletoService.EsqueletoService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.dao.ManagerDao;
import com.garderen.myCartoonMaker.model.Carrusel;
import com.garderen.myCartoonMaker.model.ColorSelectedIcon;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.ItemColor;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EfectoService
{
    /**
     * Alpha change per call for fades. A fade from 255 to 0 takes 26 calls: 25 steps reach 5, and
     * the 26th gives -5, which is clamped to 0.
     */
    static final int VARIACION_APARICION =  10;

    // Posiciona los dibujos de la lista despues de borrar desde adentro de la lista
    public static void efectoDeleteItemMenu(MenuDraw menuDraw, List<ItemMenu> dibujos, Carrusel carrusel_activo, List<Carrusel> list_carruseles)
    {
        // First phase of the delete animation: fade out the item in dibujos whose id_text equals
        // esqueleto_deleted_id. That item must be present and have a paint, because its alpha is
        // read right after the fade step.
        if(menuDraw.isAnimationDesaparicion)
        {
            ItemMenu del_item_menu = null;
            for (ItemMenu itemMenu : dibujos)
            {
                if (itemMenu.id_text.equals(menuDraw.esqueleto_deleted_id))
                {
                    del_item_menu = itemMenu;
                    break;
                }
            }

            // Lowers the deleted item's alpha by 10 on every call until it reaches 0. The flag
            // checks below run on the same call.
            animationAparicionDesaparicion(del_item_menu, false);

            // a mitad del desvanecimiento se inicia el corrimiento de la lista
            if(del_item_menu.paint.getAlpha() == 75)
            {
                // removeHistoria sets the alpha to 255, so subtracting 10 per call gives exactly
                // 75 on the 18th call, which is the midpoint where the other phases start. The
                // slide is enabled only if some item follows the deleted one. Example: deleting
                // index 3 of 4 items gives 4 > 4, which is false, so there is no slide.
                if(dibujos.size() > dibujos.indexOf(del_item_menu) + 1)
                {
                    menuDraw.isAminationListaDibujo = true;
                }
                else
                {
                    menuDraw.isAminationListaDibujo = false;
                }

                // Fade-in runs only when removeHistoria carried an item over from the next
                // carousel into esqueleto_next_move.
                if(menuDraw.esqueleto_next_move != null)
                {
                    menuDraw.isAnimationAparicion = true;
                }
                else{
                    menuDraw.isAnimationAparicion = false;
                }
            }
            else if(del_item_menu.paint.getAlpha() <= 0)
            {
                // Fade-out ends at alpha 0, after 26 calls from 255. The slide and fade-in keep
                // running on their own flags.
                menuDraw.isAnimationDesaparicion = false;
            }
        }

        // The slide runs on every call while its flag is set, in parallel with the fades. It
        // clears the flag itself when the first following item reaches its cota.
        if(menuDraw.isAminationListaDibujo)
        {
            animactionCorreListaByDelete(menuDraw, carrusel_activo);
        }

        if(menuDraw.isAnimationAparicion)
        {
            // Starting from alpha 0, the carried item reaches 250 after 25 calls. The 26th call
            // gives 260, which is clamped to 255 and ends this phase.
            animationAparicionDesaparicion(menuDraw.esqueleto_next_move, true);

            if(menuDraw.esqueleto_next_move.paint.getAlpha() >= 255)
            {
                menuDraw.isAnimationAparicion = false;
            }
        }

        // Cleanup runs only after all three phases have finished. The deleted entry stays in
        // dibujos and is only disabled, so later loops skip it through isEnabled.
        if(!menuDraw.isAnimationDesaparicion && !menuDraw.isAminationListaDibujo && !menuDraw.isAnimationAparicion)
        {
            for (ItemMenu itemMenu : dibujos)
            {
                if (itemMenu.id_text.equals(menuDraw.esqueleto_deleted_id))
                {
                    itemMenu.isEnabled = false;
                }
            }

            menuDraw.esqueleto_next_move = null;
            menuDraw.isAnimationRemoveEfect = false;
            menuDraw.esqueleto_deleted_id = null;

            // When the active carousel has no items left, the drawings list is closed and a
            // rebuild of the item lists is requested.
            if(carrusel_activo.items.isEmpty())
            {
                menuDraw.is_lista_dibujos_for_open = false;
                menuDraw.actualizar_lista_items = true;
            }
        }
    }

    /**
     * Shifts every enabled item so the first enabled one sits exactly at INIT_COTA_LISTAS. The
     * same x offset is applied to the later enabled items, their icons and their node bitmaps,
     * which keeps their spacing, and each one is made fully opaque. Disabled items are neither
     * moved nor used to compute the offset.
     */
    public static void posicionarListaEnInit(MenuDraw menuDraw)
    {
        boolean is_init = true;
        float variacion = 0;

        for (ItemMenu itemMenu : menuDraw.dibujos)
        {
            if(itemMenu.isEnabled)
            {
                if(is_init)
                {
                    // The offset comes from the first enabled item only. Example: that item at
                    // x=300 with INIT_COTA_LISTAS=100 gives variacion=-200, so a later item at 500
                    // moves to 300.
                    variacion = menuDraw.INIT_COTA_LISTAS - itemMenu.pos.getX();
                    itemMenu.pos.setX(menuDraw.INIT_COTA_LISTAS);
                    is_init = false;
                }
                else
                {
                    itemMenu.pos.setX(itemMenu.pos.getX() + variacion);
                }

                // The icon and the node bitmaps of the first item also receive the offset, because
                // only the item itself is set directly to the target.
                itemMenu.icon.pos.setX(itemMenu.icon.pos.getX() + variacion);

                for (ItemMenu nodos :itemMenu.bitsNodos)
                {
                    nodos.pos.setX(nodos.pos.getX() + variacion);
                }

                itemMenu.paint.setAlpha(255);
            }
        }
    }

    /**
     * Gives each enabled item that has no paint a fully opaque Paint, so desaparecerLoteLista has
     * an alpha to fade. Items that already have a paint keep their current alpha. A null or empty
     * carousel does nothing.
     */
    public static void preparedesaparecerLoteLista(Carrusel carrusel)
    {
        if(carrusel != null && carrusel.items != null && !carrusel.items.isEmpty())
        {
            for(ItemMenu itemMenu :carrusel.items)
            {
                if(itemMenu.isEnabled )
                {
                    if(itemMenu.paint == null)
                    {
                        itemMenu.paint = new Paint();
                        itemMenu.paint.setAlpha(255);
                    }
                }
            }
        }
    }

    /**
     * One step of the list exit fade: every item with a paint and positive alpha loses 10 alpha.
     * The method returns true while anything was still fading, so the caller repeats until it
     * returns false.
     */
    public static  boolean desaparecerLoteLista(MenuDraw menuDraw, Carrusel carrusel)
    {
        boolean is_enabled_paint = false;

        for(ItemMenu itemMenu : carrusel.items)
        {
            if(itemMenu.paint != null && itemMenu.paint.getAlpha() > 0 )
            {
                animationAparicionDesaparicion(itemMenu, false);
                is_enabled_paint = true;
            }
        }

        // Nothing faded on this call, so the exit is complete: the list-open flags and every
        // active and previous carousel reference are cleared.
        if(!is_enabled_paint)
        {
            menuDraw.isAminationExitLista = false;
            menuDraw.is_lista_dibujos_for_open = false;

            for (ItemMenu itemMenu : carrusel.items)
            {
                // Restores full opacity so the items are visible the next time this carousel is
                // shown. This loop dereferences the paint of every item in the carousel, including
                // disabled ones.
                itemMenu.paint.setAlpha(255);
            }

            menuDraw.carrusel_anterior_backs = null;
            menuDraw.carrusel_anterior = null;
            menuDraw.carrusel_activo_backs = null;
            menuDraw.carrusel_activo = null;

            menuDraw.carrusel_anterior_historias = null;
            menuDraw.carrusel_activo_historia = null;
            menuDraw.carrusel_activo_esqueleto = null;
            menuDraw.carrusel_anterior_esqueletos = null;
            menuDraw.carrusel_activo_disenio = null;
            menuDraw.carrusel_activo_accesorio = null;
            menuDraw.getCarrusel_anterior_disenio = null;

            if(menuDraw.is_lista_esqueletos_for_open)
            {
                menuDraw.is_lista_esqueletos_for_open = false;
            }

            if(menuDraw.is_lista_disenio_for_open)
            {
                menuDraw.is_lista_disenio_for_open = false;
            }

            if(menuDraw.is_lista_accesorios_for_open)
            {
                menuDraw.is_lista_accesorios_for_open = false;
            }
        }

        return is_enabled_paint;
    }

    /**
     * Moves alpha 10 toward opaque (true) or transparent (false) and clamps to 0..255. Examples: 5
     * fading out becomes -5, which is stored as 0; 250 fading in becomes 260, which is stored as
     * 255. The item's paint must not be null.
     */
    public static void animationAparicionDesaparicion(ItemMenu itemMenu, boolean isAnimationAparicion)
    {
        int alpha;

        if(isAnimationAparicion)
        {
            alpha =itemMenu.paint.getAlpha() + VARIACION_APARICION;
        }
        else
        {
            alpha = itemMenu.paint.getAlpha() - VARIACION_APARICION;
        }

        if (alpha < 0)
        {
            alpha = 0;
        }
        if (alpha > 255)
        {
            alpha = 255;
        }

        itemMenu.paint.setAlpha(alpha);
    }

    /**
     * Slides every enabled item marked moving to the left by desplazamiento_lista_dibujos per
     * call. It stops when esqueleto_move_same_carrusel reaches its cota, which removeHistoria set
     * to the x of the deleted item.
     */
    public static  void animactionCorreListaByDelete(MenuDraw menuDraw, Carrusel carrusel_activo)
    {
        float fact_despl;
        float f_despl_aux ;
        boolean is_init = false;

        // No item follows the deleted one, so there is nothing to slide and the phase ends at
        // once.
        if(menuDraw.esqueleto_move_same_carrusel == null)
        {
            menuDraw.isAminationListaDibujo = false;
            return;
        }

        fact_despl = menuDraw.desplazamiento_lista_dibujos;
        f_despl_aux = fact_despl;

        // The last step is shortened so the lead item lands exactly on its cota. Example: x=320,
        // cota=300, step 50 gives 270 <= 300, so the items move by 20 instead.
        if(menuDraw.esqueleto_move_same_carrusel.pos.getX() - f_despl_aux <= menuDraw.esqueleto_move_same_carrusel.cota)
        {
            fact_despl = menuDraw.esqueleto_move_same_carrusel.pos.getX() - menuDraw.esqueleto_move_same_carrusel.cota;
            is_init = true;
        }

        for (ItemMenu itemMenu : carrusel_activo.items)
        {
            if(itemMenu.isEnabled)
            {
                if(itemMenu.moving)
                {
                    // The item, its icon and its image position move by the same amount, so they
                    // stay aligned.
                    itemMenu.pos.setX(itemMenu.pos.getX() - fact_despl);

                    itemMenu.icon.pos.setX(itemMenu.icon.pos.getX() - fact_despl);

                    itemMenu.pos_imagen.setX(itemMenu.pos_imagen.getX() - fact_despl);
                }
            }

            // On the final step every item loses its moving mark, including disabled ones. This
            // prevents a later slide from moving them again.
            if(is_init)
            {
                itemMenu.moving = false;
            }
        }

        if(is_init)
        {
            menuDraw.isAminationListaDibujo = false;
        }
    }

    /**
     * One step of sliding carrusel (and carrusel_aux, if given) toward menuDraw.cota_lista.
     * isFor_NEXT moves left (negative offset), otherwise the carousels move right. Once the target
     * is reached, every other carousel gets a single jump of distancia_mover.
     */
    public static void animationListaDibujos(MenuDraw menuDraw, boolean isFor_NEXT, Carrusel carrusel, Carrusel carrusel_aux, List<Carrusel> list_carruseles)
    {
        float despl;
        int carrusel_activo;

        despl = menuDraw.desplazamiento_lista_dibujos;
        if(isFor_NEXT) {despl *= -1;}

        // Clamps an overshooting step. Example with NEXT: pos 120, cota_lista 100, step 50 gives
        // 70 < 100, so despl becomes -20 and the carousel lands on 100.
        if((carrusel.pos.getX() + despl < menuDraw.cota_lista && isFor_NEXT) || (carrusel.pos.getX() + despl > menuDraw.cota_lista && !isFor_NEXT))
        {
            despl = menuDraw.cota_lista - carrusel.pos.getX();
        }

        carrusel.pos.setX(carrusel.pos.getX() + despl);
        if(carrusel_aux != null)
        {
            carrusel_aux.pos.setX(carrusel_aux.pos.getX() + despl);
        }

        // In the main carousel, only enabled items marked moving are shifted. The icon and image
        // position are null-checked here.
        for (ItemMenu itemMenu : carrusel.items)
        {
            if(itemMenu.isEnabled)
            {
                if(itemMenu.moving)
                {
                    itemMenu.pos.setX(itemMenu.pos.getX() + despl);

                    if(itemMenu.icon != null)
                    {
                        itemMenu.icon.pos.setX(itemMenu.icon.pos.getX() + despl);
                    }

                    if(itemMenu.pos_imagen != null)
                    {
                        itemMenu.pos_imagen.setX(itemMenu.pos_imagen.getX() + despl);
                    }
                }
            }
        }

        if(carrusel_aux != null)
        {
            // Items of carrusel_aux are shifted when enabled, whatever their moving mark. Their
            // pos_imagen is used without a null check.
            for (ItemMenu itemMenu : carrusel_aux.items)
            {
                if(itemMenu.isEnabled)
                {
                    itemMenu.pos.setX(itemMenu.pos.getX() + despl);

                    if(itemMenu.icon != null)
                    {
                        itemMenu.icon.pos.setX(itemMenu.icon.pos.getX() + despl);
                    }

                    itemMenu.pos_imagen.setX(itemMenu.pos_imagen.getX() + despl);
                }
            }
        }

        // Arrival is tested against the position after this step. It ends both list animations,
        // whichever list type called this method.
        if((carrusel.pos.getX() <= menuDraw.cota_lista && isFor_NEXT) || (carrusel.pos.getX() >= menuDraw.cota_lista && !isFor_NEXT))
        {
            menuDraw.isAminationListaDibujo = false;
            menuDraw.isAminationListaAccesorio = false;

            // The jump has the same sign as the slide. For NEXT a distancia_mover of 500 gives
            // -500, so every other carousel moves left with the one that just moved.
            int mover = isFor_NEXT ? -carrusel.distancia_mover : carrusel.distancia_mover;

            carrusel_activo = list_carruseles.indexOf(carrusel);

            for (Carrusel carrusel_list : list_carruseles)
            {
                // Skips the carousel that slid (matched by index) and carrusel_aux (matched by
                // equals), because both were already moved step by step above.
                if(list_carruseles.indexOf(carrusel_list) != carrusel_activo && (carrusel_aux == null || !carrusel_list.equals(carrusel_aux)))
                {
                    carrusel_list.pos.setX(carrusel_list.pos.getX() + mover);

                    for (ItemMenu itemMenu : carrusel_list.items)
                    {
                        // se posiciona todos los menu aplicando el cambio del menu seleccionado
                        itemMenu.pos.setX(itemMenu.pos.getX() + mover);

                        if(itemMenu.icon != null)
                        {
                            itemMenu.icon.pos.setX(itemMenu.icon.pos.getX() + mover);
                        }

                        itemMenu.pos_imagen.setX(itemMenu.pos_imagen.getX() + mover);
                    }

                    // The carousels that jumped are marked as no longer moving.
                    carrusel_list.isMoving = false;
                }
            }
        }
    }

    /**
     * Slides the list navigation buttons by desplazamiento_next_prev_exit per call. Appearing
     * moves next and prev up to next_lista.cota; hiding moves next, prev and exit down to
     * next_lista.cota_2. All of them snap to next_lista's bounds, so they end on one shared y.
     */
    public static void animationBotonesListas(MenuDraw draw, boolean isAparecer)
    {
        if(isAparecer)
        {
            // A full step is taken only while it still stays above the target. Example: y=130,
            // cota=100, step 20 moves to 110; the next call has 110 > 120 false, so it snaps to
            // 100 and clears the flag.
            if(draw.next_lista.pos.getY() > draw.next_lista.cota + draw.desplazamiento_next_prev_exit)
            {
                draw.next_lista.pos.setY(draw.next_lista.pos.getY() - draw.desplazamiento_next_prev_exit);
                draw.prev_lista.pos.setY(draw.prev_lista.pos.getY() - draw.desplazamiento_next_prev_exit);
            }
            else
            {
                draw.next_lista.pos.setY(draw.next_lista.cota);
                draw.prev_lista.pos.setY(draw.next_lista.cota);
                draw.isAminationApareceNextPrevExit = false;
            }
        }
        else
        {
            // The hide branch decides by exit_lista's y, while the appear branch decides by
            // next_lista's y. The appear branch also leaves exit_lista where it is.
            if(draw.exit_lista.pos.getY() < draw.next_lista.cota_2 - draw.desplazamiento_next_prev_exit)
            {
                draw.next_lista.pos.setY(draw.next_lista.pos.getY() + draw.desplazamiento_next_prev_exit);
                draw.prev_lista.pos.setY(draw.prev_lista.pos.getY() + draw.desplazamiento_next_prev_exit);
                draw.exit_lista.pos.setY(draw.exit_lista.pos.getY() + draw.desplazamiento_next_prev_exit);
            }
            else
            {
                draw.next_lista.pos.setY(draw.next_lista.cota_2);
                draw.prev_lista.pos.setY(draw.next_lista.cota_2);
                draw.exit_lista.pos.setY(draw.next_lista.cota_2);
                draw.isAminationApareceNextPrevExit = false;
            }
        }

    }

    /**
     * Same motion as animationBotonesListas, but all three buttons move in both directions. The
     * step is desplazamiento_exit and the flag cleared on completion is
     * isAminationApareceNextPrevExitFull.
     */
    public static void animationBotonesListasconExit(MenuDraw draw, boolean isAparecer)
    {
        if(isAparecer)
        {
            // Appearing takes a full upward step while next_lista stays more than one step below
            // cota. Otherwise all three buttons snap to cota.
            if(draw.next_lista.pos.getY() > draw.next_lista.cota + draw.desplazamiento_exit)
            {
                draw.next_lista.pos.setY(draw.next_lista.pos.getY() - draw.desplazamiento_exit);
                draw.prev_lista.pos.setY(draw.prev_lista.pos.getY() - draw.desplazamiento_exit);
                draw.exit_lista.pos.setY(draw.exit_lista.pos.getY() - draw.desplazamiento_exit);
            }
            else
            {
                draw.next_lista.pos.setY(draw.next_lista.cota);
                draw.prev_lista.pos.setY(draw.next_lista.cota);
                draw.exit_lista.pos.setY(draw.next_lista.cota);
                draw.isAminationApareceNextPrevExitFull = false;
            }
        }
        else
        {
            // Hiding takes a full downward step while next_lista stays more than one step above
            // cota_2. Otherwise all three buttons snap to cota_2.
            if(draw.next_lista.pos.getY() < draw.next_lista.cota_2 - draw.desplazamiento_exit)
            {
                draw.next_lista.pos.setY(draw.next_lista.pos.getY() + draw.desplazamiento_exit);
                draw.prev_lista.pos.setY(draw.prev_lista.pos.getY() + draw.desplazamiento_exit);
                draw.exit_lista.pos.setY(draw.exit_lista.pos.getY() + draw.desplazamiento_exit);
            }
            else
            {
                draw.next_lista.pos.setY(draw.next_lista.cota_2);
                draw.prev_lista.pos.setY(draw.next_lista.cota_2);
                draw.exit_lista.pos.setY(draw.next_lista.cota_2);
                draw.isAminationApareceNextPrevExitFull = false;
            }
        }

    }

    // calcula la cota de la posición del carrusel
    public static int calcularCotaCarrusel(int numero_pantalla,int max_items)
    {
        int n = 0;
        // Example: numero_pantalla=1000, max_items=100 gives variacion=400 and
        // n=(int)(1000-400-10)=590. Halving with integer division then returns 295.
        int variacion = max_items * 4;
        // The cast truncates the fractional part before the halving. Example: max_items=15
        // subtracts 1.5, so 1000-60-1.5=938.5 becomes 938, and the result is 469.
        n = (int)((numero_pantalla - variacion) - (max_items * 0.1));
        n = n / 2;

        return n;
    }

    /**
     * Gives only the first enabled drawing a cota of INIT_COTA_LISTAS. The break leaves every
     * later item's cota unchanged.
     */
    public static void prepareForExitLista(MenuDraw menuDraw)
    {
        for (ItemMenu itemMenu : menuDraw.dibujos)
        {
            if(itemMenu.isEnabled)
            {
                itemMenu.cota = menuDraw.INIT_COTA_LISTAS;
                break;
            }
        }
    }

    /**
     * Makes the carousel before the active one active and marks it and its items as moving, so
     * animationListaDibujos slides them. This assumes the active carousel is in carrusel_dib and
     * is not the first, because the index used is indexOf minus one.
     */
    public static void prepareForPrevLista(MenuDraw menuDraw)
    {
        int carrusel_activo;
        if(menuDraw.carrusel_dib.size() > 1)
        {
            menuDraw.next_lista.isEnabled = true;
            menuDraw.carrusel_anterior = menuDraw.carrusel_activo;

            // Example: with 3 carousels and the active one at index 2, the new index is 1, so prev
            // stays enabled. A second call gives 0, and the check below disables prev.
            carrusel_activo = menuDraw.carrusel_dib.indexOf(menuDraw.carrusel_activo) - 1;

            menuDraw.carrusel_activo = menuDraw.carrusel_dib.get(carrusel_activo);
        }
        else
        {
            // With a single carousel there is nothing to page to. The only carousel is selected,
            // next is disabled and carrusel_anterior is left as it was.
            menuDraw.next_lista.isEnabled = false;
            carrusel_activo = 0;
            menuDraw.carrusel_activo = menuDraw.carrusel_dib.get(0);
        }

        menuDraw.carrusel_activo.isMoving = true;
        for (ItemMenu itemMenu : menuDraw.carrusel_activo.items)
        {
            itemMenu.moving = true;
        }

        // Prev is disabled once the first carousel becomes active.
        if(carrusel_activo == 0)
        {
            menuDraw.prev_lista.isEnabled = false;
        }
    }

    /**
     * Same paging as prepareForPrevLista, applied to carrusel_esqueletos. The outgoing carousel is
     * stored in carrusel_anterior_esqueletos.
     */
    public static void prepareForPrevListaEsqueletos(MenuDraw menuDraw)
    {
        int carrusel_activo;
        if(menuDraw.carrusel_esqueletos.size() > 1)
        {
            menuDraw.next_lista.isEnabled = true;
            menuDraw.carrusel_anterior_esqueletos = menuDraw.carrusel_activo_esqueleto;
            carrusel_activo = menuDraw.carrusel_esqueletos.indexOf(menuDraw.carrusel_activo_esqueleto) - 1;
            menuDraw.carrusel_activo_esqueleto = menuDraw.carrusel_esqueletos.get(carrusel_activo);
        }
        else
        {
            menuDraw.next_lista.isEnabled = false;
            carrusel_activo = 0;
            menuDraw.carrusel_activo_esqueleto = menuDraw.carrusel_esqueletos.get(0);
        }

        // Marking the carousel and all of its items as moving is required, because
        // animationListaDibujos only shifts items that have moving set.
        menuDraw.carrusel_activo_esqueleto.isMoving = true;
        for (ItemMenu itemMenu : menuDraw.carrusel_activo_esqueleto.items)
        {
            itemMenu.moving = true;
        }

        if(carrusel_activo == 0)
        {
            menuDraw.prev_lista.isEnabled = false;
        }
    }

    /**
     * Same paging applied to carrusel_disenios. The outgoing carousel is kept in
     * getCarrusel_anterior_disenio.
     */
    public static void prepareForPrevListaDisenios(MenuDraw menuDraw)
    {
        int carrusel_activo;
        if(menuDraw.carrusel_disenios.size() > 1)
        {
            menuDraw.next_lista.isEnabled = true;
            menuDraw.getCarrusel_anterior_disenio = menuDraw.carrusel_activo_disenio;
            carrusel_activo = menuDraw.carrusel_disenios.indexOf(menuDraw.carrusel_activo_disenio) - 1;
            menuDraw.carrusel_activo_disenio = menuDraw.carrusel_disenios.get(carrusel_activo);
        }
        else
        {
            menuDraw.next_lista.isEnabled = false;
            carrusel_activo = 0;
            menuDraw.carrusel_activo_disenio = menuDraw.carrusel_disenios.get(0);
        }

        // The target carousel and its items are flagged so the next slide steps move them.
        menuDraw.carrusel_activo_disenio.isMoving = true;
        for (ItemMenu itemMenu : menuDraw.carrusel_activo_disenio.items)
        {
            itemMenu.moving = true;
        }

        if(carrusel_activo == 0)
        {
            menuDraw.prev_lista.isEnabled = false;
        }
    }

    /**
     * Same paging applied to carrusel_accesorios. The outgoing carousel is kept in
     * getCarrusel_anterior_accesorio.
     */
    public static void prepareForPrevListaAccesorios(MenuDraw menuDraw)
    {
        int carrusel_activo;
        if(menuDraw.carrusel_accesorios.size() > 1)
        {
            menuDraw.next_lista.isEnabled = true;
            menuDraw.getCarrusel_anterior_accesorio = menuDraw.carrusel_activo_accesorio;
            carrusel_activo = menuDraw.carrusel_accesorios.indexOf(menuDraw.carrusel_activo_accesorio) - 1;
            menuDraw.carrusel_activo_accesorio = menuDraw.carrusel_accesorios.get(carrusel_activo);
        }
        else
        {
            menuDraw.next_lista.isEnabled = false;
            carrusel_activo = 0;
            menuDraw.carrusel_activo_accesorio = menuDraw.carrusel_accesorios.get(0);
        }

        // The target carousel and its items are flagged so the next slide steps move them.
        menuDraw.carrusel_activo_accesorio.isMoving = true;
        for (ItemMenu itemMenu : menuDraw.carrusel_activo_accesorio.items)
        {
            itemMenu.moving = true;
        }

        if(carrusel_activo == 0)
        {
            menuDraw.prev_lista.isEnabled = false;
        }
    }

    /**
     * Same paging applied to carrusel_backs. The outgoing carousel is kept in
     * carrusel_anterior_backs.
     */
    public static void prepareForPrevListaBacks(MenuDraw menuDraw)
    {
        int carrusel_activo;
        if(menuDraw.carrusel_backs.size() > 1)
        {
            menuDraw.next_lista.isEnabled = true;
            menuDraw.carrusel_anterior_backs = menuDraw.carrusel_activo_backs;
            carrusel_activo = menuDraw.carrusel_backs.indexOf(menuDraw.carrusel_activo_backs) - 1;
            menuDraw.carrusel_activo_backs = menuDraw.carrusel_backs.get(carrusel_activo);
        }
        else
        {
            menuDraw.next_lista.isEnabled = false;
            carrusel_activo = 0;
            menuDraw.carrusel_activo_backs = menuDraw.carrusel_backs.get(0);
        }

        // The target carousel and its items are flagged so the next slide steps move them.
        menuDraw.carrusel_activo_backs.isMoving = true;
        for (ItemMenu itemMenu : menuDraw.carrusel_activo_backs.items)
        {
            itemMenu.moving = true;
        }

        if(carrusel_activo == 0)
        {
            menuDraw.prev_lista.isEnabled = false;
        }
    }

    /**
     * Same paging applied to carrusel_historias. The outgoing carousel is kept in
     * carrusel_anterior_historias.
     */
    public static void prepareForPrevListaHistorias(MenuDraw menuDraw)
    {
        int carrusel_activo;
        if(menuDraw.carrusel_historias.size() > 1)
        {
            menuDraw.next_lista.isEnabled = true;
            menuDraw.carrusel_anterior_historias = menuDraw.carrusel_activo_historia;
            carrusel_activo = menuDraw.carrusel_historias.indexOf(menuDraw.carrusel_activo_historia) - 1;
            menuDraw.carrusel_activo_historia = menuDraw.carrusel_historias.get(carrusel_activo);
        }
        else
        {
            menuDraw.next_lista.isEnabled = false;
            carrusel_activo = 0;
            menuDraw.carrusel_activo_historia = menuDraw.carrusel_historias.get(0);
        }

        // The target carousel and its items are flagged so the next slide steps move them.
        menuDraw.carrusel_activo_historia.isMoving = true;
        for (ItemMenu itemMenu : menuDraw.carrusel_activo_historia.items)
        {
            itemMenu.moving = true;
        }

        if(carrusel_activo == 0)
        {
            menuDraw.prev_lista.isEnabled = false;
        }
    }

    /**
     * Deletes the story named by esqueleto_deleted_id. The order is: stored image, audio, data,
     * then the menu items. It marks the items that must slide, carries the first item of each
     * later carousel back one carousel, and finally raises the flags that efectoDeleteItemMenu
     * animates.
     */
    public static void removeHistoria(Context context,MenuDraw menuDraw)
    {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        // The image is the PNG named after the story id, in the app's private "Dibujos" directory.
        // File.delete only returns false when the file is missing, and that result is not checked.
        File dir = contextWrapper.getDir("Dibujos", 0);
        File file_image_storage = new File(dir,menuDraw.esqueleto_deleted_id + ".png");

        file_image_storage.delete();
        // Audio is removed before deleteHistoria, because the story has to be looked up through
        // ManagerDao to find its audio.
        RecordService.removeAudiosFromStory(ManagerDao.getHistoria(menuDraw,menuDraw.esqueleto_deleted_id));

        // If the deleted story is the one loaded in the animation, its temporary audio is
        // discarded too.
        if(menuDraw.esqueleto_deleted_id.equals(menuDraw.animation.id_story))
        {
            RecordService.removeAllTempAudios(menuDraw);
        }

        ManagerDao.deleteHistoria(menuDraw, menuDraw.esqueleto_deleted_id);
        ItemMenu del_item_menu = null;

        for(ItemMenu itemMenu : menuDraw.historias)
        {
            if(itemMenu.id_text.equals(menuDraw.esqueleto_deleted_id))
            {
                del_item_menu = itemMenu;
                break;
            }
        }

        // At this point the stored data is already gone. If no menu item matches, a toast is shown
        // and no animation starts.
        if(del_item_menu == null)
        {
            Toast.makeText(menuDraw.context, R.string.story_ready_remove, Toast.LENGTH_LONG).show();
            return;
        }

        int pos = menuDraw.carrusel_activo_historia.items.indexOf(del_item_menu);
        // The item must belong to the active story carousel, because only that carousel is
        // animated. Otherwise the same toast is shown.
        if(pos == -1)
        {
            Toast.makeText(menuDraw.context, R.string.story_ready_remove, Toast.LENGTH_LONG).show();
            return;
        }

        // A new opaque paint makes the fade start at 255, which the alpha == 75 midpoint check in
        // efectoDeleteItemMenu relies on.
        del_item_menu.paint = new Paint();
        del_item_menu.paint.setAlpha(255);

        boolean is_init = false;

        for(ItemMenu itemMenu : menuDraw.carrusel_activo_historia.items)
        {
            // Items after the deleted one are marked moving. The first of them becomes the slide's
            // lead item, with the deleted item's x as its cota, so it ends up in the freed slot.
            // All earlier items are marked not moving.
            if(menuDraw.carrusel_activo_historia.items.indexOf(itemMenu) > pos)
            {
                if(!is_init)
                {
                    menuDraw.esqueleto_move_same_carrusel = itemMenu;
                    itemMenu.cota = del_item_menu.pos.getX();
                    is_init = true;
                }
                itemMenu.moving = true;
            }
            else
            {
                itemMenu.moving = false;
            }
        }

        // The removal happens after the marking loop, so the indexes compared above are the
        // original ones.
        menuDraw.carrusel_activo_historia.items.remove(pos);

        int carrusel_pos = menuDraw.carrusel_historias.indexOf(menuDraw.carrusel_activo_historia);

        // el primer item de cada carrusel siguiente pasa al final del carrusel anterior
        for(Carrusel carrusel : menuDraw.carrusel_historias)
        {
            // For each carousel after the active one, its first item moves to the end of the
            // previous carousel and its other items move one slot to the left.
            int carrusel_i = menuDraw.carrusel_historias.indexOf(carrusel);

            if(carrusel_i > carrusel_pos)
            {
                is_init = true;
                boolean is_init2 = true;
                ItemMenu anterior = null;
                for(ItemMenu itemMenu : carrusel.items)
                {
                    // The item carried into the active carrusel starts invisible and becomes
                    // esqueleto_next_move, so it is faded in.
                    if(is_init && menuDraw.carrusel_historias.get(carrusel_i - 1) == menuDraw.carrusel_activo_historia)
                    {
                        itemMenu.paint = new Paint();
                        itemMenu.paint.setAlpha(0);
                        menuDraw.esqueleto_next_move = itemMenu;
                        is_init = false;
                    }
                    if(is_init2)
                    {
                        // Placement of the carried item in the previous carousel: x = carousel x +
                        // 3*TAMANIO_ITEM + 0.2*TAMANIO_ITEM. Example: TAMANIO_ITEM=100 and
                        // carousel x=50 gives 370.
                        menuDraw.carrusel_historias.get(carrusel_i - 1).items.add(itemMenu);
                        float pos_x = (float)(menuDraw.carrusel_historias.get(carrusel_i - 1).pos.getX() + menuDraw.TAMANIO_ITEM * 3 + (menuDraw.TAMANIO_ITEM * 0.1 * 2));

                        itemMenu.pos.setX( pos_x);
                        itemMenu.moving = false;

                        float padding = menuDraw.icon_delete.getWidth() /2;

                        // The icon sits at the item's right edge, inset by one and a half icon
                        // widths. Example: x=370, TAMANIO_ITEM=100, icon width 20 gives
                        // 370+100-20-10=440.
                        itemMenu.icon.pos.setX(pos_x + menuDraw.TAMANIO_ITEM - menuDraw.icon_delete.getWidth() - padding);

                        // The image is inset by a tenth of the item size. For the same example the
                        // image sits at 380.
                        itemMenu.pos_imagen.setX(itemMenu.pos.getX() + (menuDraw.TAMANIO_ITEM * 0.1f));

                        anterior= itemMenu;
                        is_init2 = false;
                    }
                    else
                    {
                        // Every other item shifts left by 1.1 times its bitmap width. Example:
                        // width 100 at x=500 moves to 390, and mover=110 is applied to its image
                        // and icon.
                        float f = (float)(itemMenu.pos.getX() - itemMenu.bitmap.getWidth() - (itemMenu.bitmap.getWidth() * 0.1));
                        float mover = itemMenu.pos.getX() - f;
                        itemMenu.pos.setX(f);
                        itemMenu.pos_imagen.setX(itemMenu.pos_imagen.getX() - mover);
                        itemMenu.icon.pos.setX(itemMenu.icon.pos.getX() - mover);
                    }
                }
                // The carried item is removed after the inner loop, because removing it while
                // iterating the same list with for-each would throw
                // ConcurrentModificationException.
                carrusel.items.remove(anterior);

                if(carrusel.items.isEmpty())
                {
                    // A carousel left empty is removed from carrusel_historias. The break leaves
                    // the outer for-each right away, so that list is not iterated again after the
                    // change.
                    menuDraw.carrusel_historias.remove(carrusel);
                    break;
                }

                carrusel_pos = carrusel_i;
            }
        }

        // The active carousel's index is recomputed after the removals, and next is enabled only
        // if another carousel follows it.
        carrusel_pos = menuDraw.carrusel_historias.indexOf(menuDraw.carrusel_activo_historia);

        if(menuDraw.carrusel_historias.size() > carrusel_pos + 1)
        {
            menuDraw.next_lista.isEnabled = true;}
        else
        {
            menuDraw.next_lista.isEnabled = false;
        }

        // These flags start the fade, slide and fade-in sequence that efectoDeleteItemMenu runs on
        // later calls.
        menuDraw.isAnimationDesaparicion = true;
        menuDraw.isAnimationRemoveEfect = true;
    }

    public static void updateItemDibujo(MenuDraw menuDraw)
    {
        // The selected skeleton is appended at the end of esqueletos_dibujados.
        menuDraw.esqueletos_dibujados.add(menuDraw.esqueletos_dibujados.size(), menuDraw.esqueleto_selected);
        Esqueleto esq_item = menuDraw.esqueleto_selected;
        List<ItemMenu> nodos_bits = new ArrayList<>();
        // The target menu item is the dibujos entry at the skeleton's index in
        // esqueletos_dibujados. indexOf returns the first match, so a skeleton added twice maps to
        // its earlier slot.
        ItemMenu item_dibujo = menuDraw.dibujos.get(menuDraw.esqueletos_dibujados.indexOf(menuDraw.esqueleto_selected));
        Coordenada coordenada = MenuService.calculaPosicionDibujoEnLista(esq_item.getId(), item_dibujo.pos.getX(), menuDraw.item_izq.cota,menuDraw.TAMANIO_ITEM);
        esq_item.setPos(coordenada);
        // Computes node sizes and positions relative to the skeleton's new list position. The
        // returned list is indexed by node id below, so each id must be a valid index into it.
        List<Nodo> list_nodos = EsqueletoService.calcularSizePosicionNodoRelativa(menuDraw,esq_item.id, coordenada.getX(), coordenada.getY(), menuDraw.TAMANIO_ITEM,menuDraw.bits);
        for (Nodo nodo :esq_item.getNodos())
        {
            if(nodo.getBitDibujo() != null)
            {
                // Each node that has a drawing is rescaled, without filtering, to the size
                // computed for it. It then becomes a small ItemMenu at the computed position.
                // Nodes without a drawing are skipped.
                Bitmap bitmap = Bitmap.createScaledBitmap(nodo.getBitDibujo(), list_nodos.get(nodo.getId()).getTamanio().getWidth(), list_nodos.get(nodo.getId()).getTamanio().getHeigth(),false);
                list_nodos.get(nodo.getId()).setBitDibujo(bitmap);
                nodos_bits.add(new ItemMenu(list_nodos.get(nodo.getId()).getBitDibujo(), list_nodos.get(nodo.getId()).posicion));
            }
        }

        // Replaces the item's node bitmaps entirely instead of adding to them.
        item_dibujo.bitsNodos = nodos_bits;
    }

    /**
     * One step of the submenu item row animation. The y translation of item_der's matrix is the
     * reference for the whole row. Appearing moves the row up to item_der.cota and exit_lista up
     * to next_lista.cota. Hiding moves the row down until it passes EFECT_HIDE_COLOR_FILA_1_Y.
     */
    public static void animationItemsMenu(MenuDraw menuDraw, boolean isAparecer)
    {
        boolean is_completo_item = false;
        boolean is_completo_next_prev = false;
        float mover;

        float m[] = new float[9];
        menuDraw.item_der.matrix.getValues(m);

        if(isAparecer)
        {
            // Clamps the last upward step. Example: translate y=130, cota=100, step 50 gives 80 <
            // 100, so mover is 30 and the row lands exactly on the cota.
            if(m[Matrix.MTRANS_Y] - menuDraw.desplazamiento_item_menu < menuDraw.item_der.cota)
            {
                mover = m[Matrix.MTRANS_Y] - menuDraw.item_der.cota;
            }
            else
            {
                mover = menuDraw.desplazamiento_item_menu;
            }

            float mover_next_prev;
            // exit_lista has its own step and clamp, because it moves by desplazamiento_exit
            // toward next_lista.cota.
            if(menuDraw.exit_lista.pos.getY() - menuDraw.desplazamiento_exit < menuDraw.next_lista.cota)
            {
                mover_next_prev = menuDraw.exit_lista.pos.getY() - menuDraw.next_lista.cota;
            }
            else
            {
                mover_next_prev = menuDraw.desplazamiento_exit;
            }
            // The row moves only while it is still below its cota. The call on which it is already
            // there only records completion.
            if(m[Matrix.MTRANS_Y] > menuDraw.item_der.cota)
            {
                if(menuDraw.item_tercero != null)
                {
                    menuDraw.item_tercero.matrix.postTranslate(0, -mover);
                    menuDraw.item_tercero.matrix_dibujo.postTranslate(0, -mover);
                }

                if(menuDraw.item_accesorios_draw != null)
                {
                    menuDraw.item_accesorios_draw.matrix.postTranslate(0, -mover);
                    menuDraw.item_accesorios_draw.matrix_dibujo.postTranslate(0, -mover);
                }

                menuDraw.item_izq.matrix.postTranslate(0, -mover);
                menuDraw.item_der.matrix.postTranslate(0, -mover);
                menuDraw.item_izq.matrix_dibujo.postTranslate(0, -mover);
                menuDraw.item_der.matrix_dibujo.postTranslate(0, -mover);
            }
            else
            {
                is_completo_item = true;
            }

            if(menuDraw.exit_lista.pos.getY() > menuDraw.next_lista.cota)
            {
                menuDraw.exit_lista.pos.setY(menuDraw.exit_lista.pos.getY() - mover_next_prev);
            }
            else
            {
                is_completo_next_prev = true;
            }

            // The appear animation ends only after both the item row and exit_lista have reached
            // their targets, which can take a different number of calls.
            if(is_completo_item && is_completo_next_prev)
            {
                menuDraw.isAminationAapareceItemsSubMenu = false;
            }
        }
        else
        {
            // Hiding has no clamp. Each call adds a full step, so the row can end up to one step
            // past EFECT_HIDE_COLOR_FILA_1_Y.
            if(m[Matrix.MTRANS_Y] < menuDraw.EFECT_HIDE_COLOR_FILA_1_Y)
            {
                menuDraw.item_izq.matrix.postTranslate(0, menuDraw.desplazamiento_item_menu);
                menuDraw.item_der.matrix.postTranslate(0, menuDraw.desplazamiento_item_menu);
                menuDraw.item_izq.matrix_dibujo.postTranslate(0, menuDraw.desplazamiento_item_menu);
                menuDraw.item_der.matrix_dibujo.postTranslate(0, menuDraw.desplazamiento_item_menu);

                if(menuDraw.item_tercero != null)
                {
                    menuDraw.item_tercero.matrix.postTranslate(0, menuDraw.desplazamiento_item_menu);
                    menuDraw.item_tercero.matrix_dibujo.postTranslate(0, menuDraw.desplazamiento_item_menu);
                }

                if(menuDraw.item_accesorios_draw != null)
                {
                    menuDraw.item_accesorios_draw.matrix.postTranslate(0, menuDraw.desplazamiento_item_menu);
                    menuDraw.item_accesorios_draw.matrix_dibujo.postTranslate(0, menuDraw.desplazamiento_item_menu);
                }

                // exit_lista follows the row down only when checkEfectOpen has set
                // exit_for_submenu.
                if(menuDraw.exit_for_submenu)
                {
                    menuDraw.exit_lista.pos.setY(menuDraw.exit_lista.pos.getY() + menuDraw.desplazamiento_item_menu);
                }
            }
            else
            {
                menuDraw.isAminationDesapareceItemsSubMenu = false;
                menuDraw.is_item_menu_for_open = false;
            }
        }
    }

    /**
     * Runs both opening animations for one frame. It returns true only when level_ball_icon has
     * reached its cota and fondo_menu_izq's x translation has reached its cota. Each part is
     * stepped only while it is short of its target.
     */
    public static boolean animationInit(MenuDraw menuDraw)
    {
        boolean is_completo_arriba = true;
        boolean is_completo_izquierda = true;

        if(menuDraw.level_ball_icon.pos.getY() < menuDraw.level_ball_icon.cota)
        {
            animacionShowMenuArriba(menuDraw);
            is_completo_arriba = false;
        }

        float m[] = new float[9];
        menuDraw.fondo_menu_izq.matrix.getValues(m);
        if(m[Matrix.MTRANS_X] < menuDraw.fondo_menu_izq.cota)
        {
            EfectoService.desplazarMenu(menuDraw);
            is_completo_izquierda = false;
        }

        if(is_completo_arriba && is_completo_izquierda)
            return true;
        else
            return false;
    }

    /**
     * Applies the same x shift to the stroke panel and all nine stroke buttons, so they move as
     * one block.
     */
    private static void desplazamientoMenuTrazo(MenuDraw menuDraw, float mover)
    {
        menuDraw.fondo_menu_tipo_trazo.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_libre.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_rectangular.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_oval.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_rectangular_round.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_recto.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_libre_relleno.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_rectangular_relleno.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_oval_relleno.matrix.postTranslate(mover, 0.0f);
        menuDraw.btn_trazo_rectangular_relleno_round.matrix.postTranslate(mover, 0.0f);
    }

    /**
     * One step of the stroke panel slide. Showing moves left by desplazamiento_menu_open toward
     * cota, and hiding moves right toward cota_2. The method returns true on the clamped final
     * step.
     */
    public static boolean animationShowTrazos(MenuDraw menuDraw, boolean isAparecer)
    {
        float m[] = new float[9];
        menuDraw.fondo_menu_tipo_trazo.matrix.getValues(m);
        float mover = 0.0f;

        if(isAparecer)
        {
            // Example: x translation 130, cota 100, step 50 gives 80 < 100, so mover is -30 and
            // the method returns true.
            if(m[Matrix.MTRANS_X] - menuDraw.desplazamiento_menu_open < menuDraw.fondo_menu_tipo_trazo.cota)
            {
                mover = menuDraw.fondo_menu_tipo_trazo.cota - m[Matrix.MTRANS_X];
                desplazamientoMenuTrazo(menuDraw, mover);

                return true;
            }
            else{

                mover = -menuDraw.desplazamiento_menu_open;
                desplazamientoMenuTrazo(menuDraw, mover);

                return false;
            }
        }
        else
        {
            // Hiding uses the same rule mirrored: a step that would pass cota_2 is shortened to
            // land on it, and that call returns true.
            if(m[Matrix.MTRANS_X] + menuDraw.desplazamiento_menu_open > menuDraw.fondo_menu_tipo_trazo.cota_2)
            {
                mover = menuDraw.fondo_menu_tipo_trazo.cota_2 - m[Matrix.MTRANS_X];
                desplazamientoMenuTrazo(menuDraw, mover);

                return true;
            }
            else
            {
                mover = menuDraw.desplazamiento_menu_open;
                desplazamientoMenuTrazo(menuDraw, mover);
            }

            return false;
        }
    }

    /**
     * Moves the level icon, the level ball and prev_draw down together. On the step that reaches
     * the ball's cota it builds the colorSelectedIcon at the final position. A disabled level ball
     * makes this a no-op that returns false.
     */
    public static boolean animacionShowMenuArriba(MenuDraw menuDraw)
    {
        boolean is_completo = false;

        if(menuDraw.level_ball_icon.isEnabled)
        {
            float f = 0.0f;

            if(menuDraw.level_ball_icon.pos.getY() + menuDraw.desplazamiento_menu_arriba >= menuDraw.level_ball_icon.cota)
            {
                f = menuDraw.level_ball_icon.cota - menuDraw.level_ball_icon.pos.getY();
                menuDraw.isAnimationApareceMenuArriba = false;

                // The ColorSelectedIcon x is 1.1 level-icon widths to the right of level_icon.
                // Example: x=10 and width 40 give 54. Its y is the ball's y after this step.
                double x = menuDraw.level_icon.pos.getX() + (menuDraw.level_icon.bitmap.getWidth() * 1.1);
                menuDraw.colorSelectedIcon = new ColorSelectedIcon(menuDraw.level_icon.bitmap.getHeight() * 3, (int)x, (int)(menuDraw.level_ball_icon.pos.getY() + f),
                        ContextCompat.getColor(menuDraw.context, R.color.colorNegro), ContextCompat.getColor(menuDraw.context, R.color.colorVerdeClaro),
                        menuDraw.btn_borrar.bitmap,menuDraw.SIZE_MENU,menuDraw.context);
                is_completo = true;
            }
            else
            {
                f = menuDraw.desplazamiento_menu_arriba;
            }

            menuDraw.level_icon.pos.setY(menuDraw.level_icon.pos.getY() + f);
            menuDraw.level_ball_icon.pos.setY(menuDraw.level_ball_icon.pos.getY() + f);
            menuDraw.prev_draw.pos.setY(menuDraw.prev_draw.pos.getY() + f);
        }

        return is_completo;
    }

    /**
     * Opens the side menus: the left background moves right and the right background moves left by
     * the same amount until the left one reaches cota. frame_actual selects which buttons follow
     * each side; for other frame values only the two backgrounds move.
     */
    public static boolean desplazarMenu(MenuDraw menuDraw)
    {
        float m[] = new float[9];
        float mover;
        menuDraw.fondo_menu_izq.matrix.getValues(m);
        boolean is_completo = false;

        // Clamps the final step. Example: x translation 90, cota 100, step 50 gives 140 > 100, so
        // mover is 10 and this is the final call.
        if(m[Matrix.MTRANS_X] + menuDraw.desplazamiento_menu_open > menuDraw.fondo_menu_izq.cota)
        {
            mover = menuDraw.fondo_menu_izq.cota - m[Matrix.MTRANS_X] ;
            is_completo = true;
        }
        else
        {
            mover = menuDraw.desplazamiento_menu_open;
        }

        menuDraw.fondo_menu_izq.matrix.postTranslate(mover, 0);
        menuDraw.fondo_menu_der.matrix.postTranslate(-mover, 0);

        if(menuDraw.frame_actual == 1 || menuDraw.frame_actual == 2)
        {
            // In frames 1 and 2 the drawing tools move with the right background, and either the
            // file and image buttons or the image editing buttons move with the left one,
            // depending on is_imagen_config.
            menuDraw.btn_borrar.matrix.postTranslate(-mover, 0);
            menuDraw.btn_lapiz.matrix.postTranslate(-mover, 0);
            menuDraw.btn_pintura.matrix.postTranslate(-mover, 0);
            menuDraw.btn_colores.matrix.postTranslate(-mover, 0);

            if(!menuDraw.is_imagen_config)
            {
                menuDraw.btn_file.matrix.postTranslate(mover, 0);
                if(menuDraw.btn_articula != null)
                {
                    menuDraw.btn_articula.matrix.postTranslate(mover, 0);
                }

                menuDraw.btn_image.matrix.postTranslate(mover, 0);
                menuDraw.btn_esq_dib.matrix.postTranslate(mover, 0);
            }
            else
            {
                menuDraw.btn_invertir.matrix.postTranslate(mover, 0);
                menuDraw.btn_rotar.matrix.postTranslate(mover, 0);
                menuDraw.btn_cortar.matrix.postTranslate(mover, 0);
            }
        }
        else if(menuDraw.frame_actual == 3)
        {
            // In frame 3 the video buttons follow the left background. The frame navigation, the
            // scroll and the level ball's x follow the right one.
            menuDraw.btn_file.matrix.postTranslate(mover, 0);
            menuDraw.btn_get_object.matrix.postTranslate(mover, 0);
            menuDraw.btn_create_video.matrix.postTranslate(mover, 0);
            menuDraw.btn_get_historia.matrix.postTranslate(mover, 0);
            menuDraw.btn_menu_video.matrix.postTranslate(mover, 0);

            menuDraw.next_frame.matrix.postTranslate(-mover, 0);
            menuDraw.prev_frame.matrix.postTranslate(-mover, 0);
            menuDraw.scroll.matrix.postTranslate(-mover, 0);
            menuDraw.level_ball_icon.pos.setX(menuDraw.level_ball_icon.pos.getX() - mover);

        }

        if(is_completo)
        {
            return true;
        }

        return false;
    }

    /**
     * Slides the left menu left toward cota_2 by desplazamiento_menu_open per call. The method
     * returns true on the final clamped step, or at once, without moving anything, when the menu
     * is already at cota_2.
     */
    public static boolean esconderMenuIzquierda(MenuDraw menuDraw)
    {
        float m[] = new float[9];
        float mover;
        menuDraw.fondo_menu_izq.matrix.getValues(m);
        boolean is_completo = false;

        if(m[Matrix.MTRANS_X] - menuDraw.desplazamiento_menu_open < menuDraw.fondo_menu_izq.cota_2)
        {
            mover = m[Matrix.MTRANS_X] - menuDraw.fondo_menu_izq.cota_2;
            if(mover == 0)
            {
                return true;
            }
            is_completo = true;
        }
        else
        {
            mover = menuDraw.desplazamiento_menu_open;
        }

        menuDraw.fondo_menu_izq.matrix.postTranslate(-mover, 0);
        // Only the left-side buttons of frames 1 and 2 move here. In frame 3 only the background
        // moves.
        if(menuDraw.frame_actual == 1 || menuDraw.frame_actual == 2)
        {
            if(!menuDraw.is_imagen_config)
            {
                menuDraw.btn_file.matrix.postTranslate(-mover, 0);
                if(menuDraw.btn_articula != null)
                {
                    menuDraw.btn_articula.matrix.postTranslate(-mover, 0);
                }

                menuDraw.btn_image.matrix.postTranslate(-mover, 0);
                menuDraw.btn_esq_dib.matrix.postTranslate(-mover, 0);
            }
            else
            {
                menuDraw.btn_invertir.matrix.postTranslate(-mover, 0);
                menuDraw.btn_rotar.matrix.postTranslate(-mover, 0);
                menuDraw.btn_cortar.matrix.postTranslate(-mover, 0);
            }
        }

        if(is_completo)
        {
            return true;
        }

        return false;
    }

    /**
     * Slides the left menu back right toward cota. It moves the same buttons that
     * esconderMenuIzquierda moves, then calls calcularCentro on them once, only on the final step.
     */
    public static boolean showMenuIzquierda(MenuDraw menuDraw)
    {
        float m[] = new float[9];
        float mover;
        menuDraw.fondo_menu_izq.matrix.getValues(m);
        boolean is_completo = false;

        // Clamps the final step. Example: x translation -20, cota 0, step 50 gives 30 > 0, so
        // mover is 20 and is_completo is set.
        if(m[Matrix.MTRANS_X] + menuDraw.desplazamiento_menu_open > menuDraw.fondo_menu_izq.cota)
        {
            mover = menuDraw.fondo_menu_izq.cota - m[Matrix.MTRANS_X];
            is_completo = true;
        }
        else
        {
            mover = menuDraw.desplazamiento_menu_open;
        }

        menuDraw.fondo_menu_izq.matrix.postTranslate(mover, 0);

        if(menuDraw.frame_actual == 1 || menuDraw.frame_actual == 2)
        {
            if(!menuDraw.is_imagen_config)
            {
                menuDraw.btn_file.matrix.postTranslate(mover, 0);
                if(menuDraw.btn_articula != null)
                {
                    menuDraw.btn_articula.matrix.postTranslate(mover, 0);
                }

                menuDraw.btn_image.matrix.postTranslate(mover, 0);
                menuDraw.btn_esq_dib.matrix.postTranslate(mover, 0);
            }
            else
            {
                menuDraw.btn_invertir.matrix.postTranslate(mover, 0);
                menuDraw.btn_rotar.matrix.postTranslate(mover, 0);
                menuDraw.btn_cortar.matrix.postTranslate(mover, 0);
            }
        }

        if(is_completo)
        {
            if(!menuDraw.is_imagen_config)
            {
                menuDraw.btn_file.calcularCentro();
                if(menuDraw.btn_articula != null)
                {
                    menuDraw.btn_articula.calcularCentro();
                }

                menuDraw.btn_image.calcularCentro();
                menuDraw.btn_esq_dib.calcularCentro();
            }
            else
            {
                menuDraw.btn_invertir.calcularCentro();
                menuDraw.btn_rotar.calcularCentro();
                menuDraw.btn_cortar.calcularCentro();
            }

            return true;
        }

        return false;
    }
    /**
     * Not gradual: a single call moves the palette background and every colour by the full
     * distance to cotaSuperior, keeping their relative offsets. The method always returns true.
     * Example: y=800 and cotaSuperior=500 move everything up by 300.
     */
    public static boolean animationShowColores(MenuDraw menuDraw)
    {
        float f;
        f = menuDraw.fondo_paleta.pos.getY() - menuDraw.fondo_paleta.cotaSuperior;
        menuDraw.fondo_paleta.pos.setY(menuDraw.fondo_paleta.pos.getY() - f);

        for(ItemColor colore : menuDraw.colores)
        {
            colore.pos.setY(colore.pos.getY() - f);
        }

        return true;
    }

    /**
     * The single-call counterpart of animationShowColores, moving the palette and its colours to
     * cotaInferior. The method always returns true.
     */
    public static boolean animationHideColores(MenuDraw menuDraw)
    {
        float f;
        f = menuDraw.fondo_paleta.pos.getY() - menuDraw.fondo_paleta.cotaInferior;
        menuDraw.fondo_paleta.pos.setY(menuDraw.fondo_paleta.pos.getY() - f);

        for(ItemColor colore : menuDraw.colores)
        {
            colore.pos.setY(colore.pos.getY() - f);
        }

        return true;
    }

    /**
     * Moves the message panel, confirm, cancel and text up together by desplazamiento_cartel per
     * call. On the final clamped step it ends the animation, releases is_block_for_animation and
     * marks the panel as open.
     */
    public static void animationShowCartel(MenuDraw menuDraw)
    {
        float f;
        // Landing exactly on the cota also counts as the final step. Example: y=140, step 40 and
        // cota 100 give 100 <= 100, so f=40.
        if(menuDraw.cartel_mensaje.pos.getY() - menuDraw.desplazamiento_cartel <= menuDraw.cartel_mensaje.cota)
        {
            f = menuDraw.cartel_mensaje.pos.getY() - menuDraw.cartel_mensaje.cota;
            menuDraw.isAnimationApareceCartel = false;
            menuDraw.is_block_for_animation = false;
            menuDraw.is_cartel_mensaje_for_open = true;
        }
        else
        {
            f = menuDraw.desplazamiento_cartel;
        }

        menuDraw.cartel_mensaje.pos.setY(menuDraw.cartel_mensaje.pos.getY() - f);
        menuDraw.confirm.pos.setY(menuDraw.confirm.pos.getY() - f);
        menuDraw.cancel.pos.setY(menuDraw.cancel.pos.getY() - f);
        menuDraw.text_mensaje.pos.setY(menuDraw.text_mensaje.pos.getY() - f);

    }

    /**
     * Mirror of animationShowCartel, moving down to cota_2. It clears the open mark but does not
     * change is_block_for_animation.
     */
    public static void animationHideCartel(MenuDraw menuDraw)
    {
        float f;
        if(menuDraw.cartel_mensaje.pos.getY() + menuDraw.desplazamiento_cartel >= menuDraw.cartel_mensaje.cota_2)
        {
            // The last step is shortened to the remaining distance, so all four parts stop exactly
            // at cota_2.
            f = menuDraw.cartel_mensaje.cota_2 - menuDraw.cartel_mensaje.pos.getY();
            menuDraw.isAnimationHideCartel = false;
            menuDraw.is_cartel_mensaje_for_open = false;
        }
        else
        {
            f = menuDraw.desplazamiento_cartel;
        }

        menuDraw.cartel_mensaje.pos.setY(menuDraw.cartel_mensaje.pos.getY() + f);
        menuDraw.confirm.pos.setY(menuDraw.confirm.pos.getY() + f);
        menuDraw.cancel.pos.setY(menuDraw.cancel.pos.getY() + f);
        menuDraw.text_mensaje.pos.setY(menuDraw.text_mensaje.pos.getY() + f);

    }

    /**
     * Raises a hide animation for each panel that is currently open. Several can be raised in the
     * same call. The buttons that opened those panels are enabled again.
     */
    public static void checkEfectOpen(MenuDraw menuDraw)
    {
        if(menuDraw.fondo_menu_tipo_trazo != null && menuDraw.fondo_menu_tipo_trazo.isEnabled)
        {
            menuDraw.isAnimationHideTrazo = true;
        }

        // The colour palette is hidden only in frames 1 and 2.
        if(menuDraw.is_colores_for_open && (menuDraw.frame_actual == 2 || menuDraw.frame_actual == 1))
        {
            menuDraw.is_block_for_animation =  true;
            menuDraw.isAnimationHideColores = true;
            menuDraw.btn_colores.isEnabled = true;

        }

        if(menuDraw.is_item_menu_for_open)
        {
            menuDraw.is_block_for_animation = true;
            menuDraw.isAminationDesapareceItemsSubMenu = true;
            // exit_for_submenu makes animationItemsMenu move exit_lista down along with the item
            // row.
            menuDraw.exit_for_submenu = true;
            if(menuDraw.btn_esq_dib != null)
            {
                menuDraw.btn_esq_dib.isEnabled = true;
            }
            if(menuDraw.btn_image != null)
            {
                menuDraw.btn_image.isEnabled = true;
            }
        }

        if(menuDraw.is_lista_dibujos_for_open)
        {
            // Each visible item gets a paint first, because desaparecerLoteLista only fades items
            // that have one.
            preparedesaparecerLoteLista(menuDraw.carrusel_activo);
            menuDraw.is_block_for_animation = true;
            menuDraw.isAminationExitLista = true;
            menuDraw.isAminationApareceNextPrevExit = true;
            menuDraw.isForOpen = false;

            menuDraw.btn_esq_dib.isEnabled = true;
            menuDraw.btn_image.isEnabled = true;
        }

        if(menuDraw.is_lista_esqueletos_for_open)
        {
            // The skeleton list is closed the same way as the drawings list, using the active
            // skeleton carousel.
            preparedesaparecerLoteLista(menuDraw.carrusel_activo_esqueleto);
            menuDraw.is_block_for_animation = true;
            menuDraw.isAminationExitLista = true;
            menuDraw.isAminationApareceNextPrevExit = true;
            menuDraw.isForOpen = false;
            menuDraw.btn_esq_dib.isEnabled = true;
            menuDraw.btn_image.isEnabled = true;
        }
    }
}
