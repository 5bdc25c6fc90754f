/*
 * Positions, shows, hides and draws the edit icons of a MenuDraw (move, resize, remove, invert,
 * plus action, record, reorder and a selection marker), and hit-tests touches against a skeleton's
 * nodes. Bitmaps are built first by instanceIcons. The show methods then work out a bounding box
 * from the nodes' transform matrices, place icons around its corners and clamp them against the
 * screen edges and the side-menu bitmaps. Drag handlers shift the icons by a delta and clamp them
 * again, and the draw methods paint whatever the is_*_show flags allow. Touch detection builds an
 * axis-aligned region for each node from its matrix rotation and scale and stores it on the node,
 * where a second method reuses it; state lives in the passed objects plus static scratch fields
 * shared by every call.
 */
package com.garderen.myCartoonMaker.BotonService;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garderen.myCartoonMaker.MovimientoService.ActionButtonService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.CoordenadasLimites;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.ItemMenu;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;

/**
 * Every method is static and works on the MenuDraw, EstadoEsqueleto or ItemMenu it is given; the
 * only class-level state is the scratch fields below.
 */
public class IconService {
    /**
     * Edges of the node region currently being built by detectedSelectedTouch; shared by all calls
     * and overwritten for each node before being copied into that node's region.
     */
    static int top;
    static int bottom;
    static int right;
    static int left;
    /**
     * Rotation in whole degrees and scale factor of the node matrix last read by
     * detectedSelectedTouch, tested by its angle bands.
     */
    static float realAngre_region;
    static float realScale_region;
    /**
     * Scale factor of the current node in getCoordenadasLimitesWithMatrixEstadoEsqueleto,
     * recomputed for each node.
     */
    static float realScale_limites;


    /**
     * Nine-value buffers that Matrix.getValues fills, indexed with the Matrix.MSCALE_X, MTRANS_X
     * and similar constants; shared by every call, so a value read from one holds only until the
     * next fill.
     */
    static float[] v_record = new float[9];
    static float[] v_limites = new float[9];
    static float[] v_region = new float[9];

    /**
     * Chooses between two icon modes for the selected skeleton: a background accessory hides the
     * edit icons and gets its action buttons from ActionButtonService, while any other drawing
     * gets the corner icons and has its action buttons disabled. Nothing happens when no skeleton
     * is selected.
     */
    public static void showIconsDibujo(MenuDraw menu) {
        if (menu.estadoEsqueletoSelected != null)
            if (menu.estadoEsqueletoSelected.dibujo.is_accesorio_fondo) {
                // Hiding comes before the action list is built, so the accessory ends with only
                // its action buttons active.
                hideIconosBis(menu);
                menu.animation.actions = ActionButtonService.createListAction(menu);
            } else {
                // Corner icons are placed and enabled first, and only then are the animation's
                // action buttons turned off.
                showTradicionalIcons(menu);
                ActionButtonService.disabledActions(menu.animation);
            }
    }

    /**
     * Decodes the four node-editing bitmaps and scales each to a square of 0.8 × SIZE_MENU pixels,
     * rounded, so SIZE_MENU 100 gives 80 × 80. With others set to true it also builds the action,
     * record, selected and reorder icons, which showTradicionalIcons, hideIconos, hideIconosBis
     * and instanceIconsPos dereference, so those need that call first.
     */
    public static void instanceIcons(MenuDraw menu, boolean others) {
        menu.move_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.move_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1.3f);
        menu.resize_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.resize_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1.3f);
        menu.remove_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.remove_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1.3f);
        menu.inverse_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.invert_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1.3f);
        // All four start enabled; whether they are drawn is governed separately by the menu's
        // is_*_show flags.
        menu.move_icon.isEnabled = true;
        menu.remove_icon.isEnabled = true;
        menu.resize_icon.isEnabled = true;
        menu.inverse_icon.isEnabled = true;
        // Only resize_icon gets a Paint, with alpha 120 of 255, but every draw call below passes
        // this same paint, so all drawn icons share that translucency.
        menu.resize_icon.paint = new Paint();
        menu.resize_icon.paint.setAlpha(120);
        if (others) instanceIconsOthers(menu);
    }

    /**
     * Builds the icons used beyond plain node editing. The selected marker is smaller at 0.5 ×
     * SIZE_MENU, 50 px for SIZE_MENU 100, and record is built with 1f where the others use 1.3f.
     */
    private static void instanceIconsOthers(MenuDraw menu) {
        menu.action_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.mover_action_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1.3f);
        menu.record_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.micro_red_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1f);
        menu.selected_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.selected_icon), Math.round(menu.SIZE_MENU * 0.5f),
                Math.round(menu.SIZE_MENU * 0.5f), false), 1.3f);
        menu.reorder_icon = new ItemMenu(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(menu.context.getResources(), R.drawable.reorder_icon), Math.round(menu.SIZE_MENU * 0.8f),
                Math.round(menu.SIZE_MENU * 0.8f), false), 1.3f);
        // Reorder starts disabled while action and record start enabled; selected_icon keeps
        // whatever enabled state its constructor gives until a show or hide method sets it.
        menu.action_icon.isEnabled = true;
        menu.record_icon.isEnabled = true;
        menu.reorder_icon.isEnabled = false;
    }

    /**
     * Places the four editing icons around one node's box, taken from nodo.posicion and its size.
     * Move goes outside the top-left corner, resize at top-right, remove at bottom-right and
     * invert at bottom-left. The icons are then pulled back inside the side menus and screen
     * edges, and all four are marked shown and enabled.
     */
    public static void showIconNodo(MenuDraw menu, Nodo nodo) {
        // Positions are created lazily so the method also works the first time a node is shown;
        // existing Coordenada objects are updated in place.
        if (menu.move_icon.pos == null)
            menu.move_icon.pos = new Coordenada();
        if (menu.resize_icon.pos == null)
            menu.resize_icon.pos = new Coordenada();
        if (menu.remove_icon.pos == null)
            menu.remove_icon.pos = new Coordenada();
        if (menu.inverse_icon.pos == null)
            menu.inverse_icon.pos = new Coordenada();
        // Move and invert sit one icon width left of the node, and resize and remove start exactly
        // at its right edge.
        menu.move_icon.pos.setX(nodo.posicion.getX() - menu.move_icon.bitmap.getWidth());
        menu.inverse_icon.pos.setX(nodo.posicion.getX() - menu.inverse_icon.bitmap.getWidth());
        menu.resize_icon.pos.setX(nodo.posicion.getX() + nodo.getTamanio().getWidth());
        menu.remove_icon.pos.setX(nodo.posicion.getX() + nodo.getTamanio().getWidth());
        menu.move_icon.pos.setY(nodo.posicion.getY() - menu.move_icon.bitmap.getHeight());
        // Resize uses the move icon's height for its vertical offset, so both top icons get the
        // same y.
        menu.resize_icon.pos.setY(nodo.posicion.getY() - menu.move_icon.bitmap.getHeight());
        menu.remove_icon.pos.setY(nodo.posicion.getY() + nodo.getTamanio().getHeigth());
        menu.inverse_icon.pos.setY(nodo.posicion.getY() + nodo.getTamanio().getHeigth());
        // Each edge test uses the node's own position rather than the icon's current one. Here a
        // move icon that would start inside the left menu bitmap is set to start at that bitmap's
        // right edge, and invert takes the same x.
        if (nodo.posicion.getX() - menu.move_icon.bitmap.getWidth() < menu.fondo_menu_izq.bitmap.getWidth()) {
            menu.move_icon.pos.setX(menu.fondo_menu_izq.bitmap.getWidth());
            menu.inverse_icon.pos.setX(menu.fondo_menu_izq.bitmap.getWidth());
        }
        // If the node's right edge passes the start of the right menu, resize and remove are
        // placed one icon width left of that menu; screen 1080, menu 120 and icon 80 give x = 880.
        if (nodo.posicion.getX() + nodo.getTamanio().getWidth() > menu.screen_size_x - menu.fondo_menu_der.bitmap.getWidth()) {
            menu.resize_icon.pos.setX(menu.screen_size_x - menu.fondo_menu_der.bitmap.getWidth() - menu.resize_icon.bitmap.getWidth());
            menu.remove_icon.pos.setX(menu.screen_size_x - menu.fondo_menu_der.bitmap.getWidth() - menu.remove_icon.bitmap.getWidth());
        }
        // Top icons that would go above the screen are pinned at y 0.
        if (nodo.posicion.getY() - menu.move_icon.bitmap.getHeight() < 0) {
            menu.move_icon.pos.setY(0);
            menu.resize_icon.pos.setY(0);
        }
        // The bottom test reserves two icon heights. With screen_y 1000, icon 80 and a node at y
        // 800 of height 100, 980 > 920, so remove and invert move to 1000 - 120 = 880.
        if (nodo.posicion.getY() + nodo.getTamanio().getHeigth() + menu.remove_icon.bitmap.getHeight() > menu.screen_size_y - menu.remove_icon.bitmap.getHeight()) {
            menu.remove_icon.pos.setY(menu.screen_size_y - menu.remove_icon.bitmap.getHeight() * 1.5f);
            menu.inverse_icon.pos.setY(menu.screen_size_y - menu.remove_icon.bitmap.getHeight() * 1.5f);
        }
        // Only the four node icons are made visible; the action, record and reorder flags keep
        // their previous values.
        menu.is_move_icon_show = true;
        menu.is_remove_icon_show = true;
        menu.is_resize_icon_show = true;
        menu.is_invert_icon_show = true;
        menu.move_icon.isEnabled = true;
        menu.remove_icon.isEnabled = true;
        menu.inverse_icon.isEnabled = true;
        menu.resize_icon.isEnabled = true;
    }

    //No dibuja iconos de acciones
    public static void drawIcons(MenuDraw menu, Canvas canvas) {
        // Draws resize, remove, invert and move in that order, so later icons paint over earlier
        // ones where they overlap. An icon is skipped while its show flag is false or its position
        // is null; isEnabled is not consulted.
        if (menu.is_resize_icon_show && menu.resize_icon.pos != null)
            canvas.drawBitmap(menu.resize_icon.bitmap, menu.resize_icon.pos.getX(), menu.resize_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_remove_icon_show && menu.remove_icon.pos != null)
            canvas.drawBitmap(menu.remove_icon.bitmap, menu.remove_icon.pos.getX(), menu.remove_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_invert_icon_show && menu.inverse_icon.pos != null)
            canvas.drawBitmap(menu.inverse_icon.bitmap, menu.inverse_icon.pos.getX(), menu.inverse_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_move_icon_show && menu.move_icon.pos != null)
            canvas.drawBitmap(menu.move_icon.bitmap, menu.move_icon.pos.getX(), menu.move_icon.pos.getY(), menu.resize_icon.paint);
    }

    /**
     * Draws the same four icons as drawIcons plus reorder, action and record. Action and record
     * additionally require isEnabled, which hideIconos clears, while reorder needs only its flag
     * and position. Show flags are tested first, so an icon object that was never built is not
     * dereferenced while its flag is false.
     */
    public static void drawIconsFull(MenuDraw menu, Canvas canvas) {
        if (menu.is_resize_icon_show && menu.resize_icon.pos != null)
            canvas.drawBitmap(menu.resize_icon.bitmap, menu.resize_icon.pos.getX(), menu.resize_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_remove_icon_show && menu.remove_icon.pos != null)
            canvas.drawBitmap(menu.remove_icon.bitmap, menu.remove_icon.pos.getX(), menu.remove_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_invert_icon_show && menu.inverse_icon.pos != null)
            canvas.drawBitmap(menu.inverse_icon.bitmap, menu.inverse_icon.pos.getX(), menu.inverse_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_move_icon_show && menu.move_icon.pos != null)
            canvas.drawBitmap(menu.move_icon.bitmap, menu.move_icon.pos.getX(), menu.move_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_reorder_icon_show && menu.reorder_icon.pos != null)
            canvas.drawBitmap(menu.reorder_icon.bitmap, menu.reorder_icon.pos.getX(), menu.reorder_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_action_icon_show && menu.action_icon.isEnabled && menu.action_icon.pos != null)
            canvas.drawBitmap(menu.action_icon.bitmap, menu.action_icon.pos.getX(), menu.action_icon.pos.getY(), menu.resize_icon.paint);
        if (menu.is_record_icon_show && menu.record_icon.isEnabled && menu.record_icon.pos != null)
            canvas.drawBitmap(menu.record_icon.bitmap, menu.record_icon.pos.getX(), menu.record_icon.pos.getY(), menu.resize_icon.paint);
    }

    /**
     * Stores two vertical thresholds, two icon heights below and above the resize icon's current
     * y; y 300 and height 80 give cota 460 and cota_2 140. The icon's pos must already be set.
     */
    public static void createCotaResize(ItemMenu resize_icon) {
        resize_icon.cota = resize_icon.pos.getY() + (2 * resize_icon.bitmap.getHeight());
        resize_icon.cota_2 = resize_icon.pos.getY() - (2 * resize_icon.bitmap.getHeight());
    }

    /**
     * Switches to resize-drag mode: the resize icon is marked as incrementing and touched, and
     * every other icon is hidden so only resize is drawn. Enabled flags are not changed.
     */
    public static void activeRecizeFullShow(MenuDraw menu) {
        menu.resize_icon.is_increment = true;
        menu.is_resize_icon_touch = true;
        menu.is_resize_icon_show = true;
        menu.is_move_icon_show = false;
        menu.is_remove_icon_show = false;
        menu.is_action_icon_show = false;
        menu.is_record_icon_show = false;
        menu.is_invert_icon_show = false;
        menu.is_reorder_icon_show = false;
    }

    /**
     * Computes the skeleton's bounding box, its centre and the selection-marker position. A single
     * node is treated as centred on its joint-matrix translation. With several nodes, each
     * drawing-matrix translation is the top-left corner and the node's size is added to it. Two
     * nodes at (10,20) sized 30×40 and (50,5) sized 20×10 give pos (10,5), size 60×55 and centre
     * (40,32.5).
     */
    public static void calcularPosicionBotonesEsqueletoRespectoNodos(EstadoEsqueleto estadoEsqueleto, float screen_x, float screen_y, ItemMenu selected_icon, int limit_cord_x) {
        // Max starts at 0 and min at the screen size so the first node replaces them; with an
        // empty node list they stay as they are, and the width and height come out negative.
        float maxx = 0;
        float maxy = 0;
        float minx = screen_x;
        float miny = screen_y;
        float[] valuesItera = new float[9];
        if (estadoEsqueleto.estados_nodos.size() == 1) {
            EstadoNodo estadoNodoTMP = estadoEsqueleto.estados_nodos.get(0);
            estadoNodoTMP.matrix_articulacion.getValues(valuesItera);
            // The box takes half the size on each side of the joint translation; translation
            // (100,100) with size 40×60 gives a box from (80,70) to (120,130).
            minx = valuesItera[Matrix.MTRANS_X] - estadoNodoTMP.tamanio.getWidth() / 2;
            miny = valuesItera[Matrix.MTRANS_Y] - estadoNodoTMP.tamanio.getHeigth() / 2;
            maxx = valuesItera[Matrix.MTRANS_X] + estadoNodoTMP.tamanio.getWidth() / 2;
            maxy = valuesItera[Matrix.MTRANS_Y] + estadoNodoTMP.tamanio.getHeigth() / 2;
        } else
            for (EstadoNodo estadoNodoTMP : estadoEsqueleto.estados_nodos) {
                // Only the translation is read here, so rotation and scale in matrixDibujo do not
                // change the box; its extent comes from tamanio alone. Min and max track top-left
                // and bottom-right corners separately, so the box covers every node's rectangle.
                estadoNodoTMP.matrixDibujo.getValues(valuesItera);
                minx = valuesItera[Matrix.MTRANS_X] < minx ? valuesItera[Matrix.MTRANS_X] : minx;
                miny = valuesItera[Matrix.MTRANS_Y] < miny ? valuesItera[Matrix.MTRANS_Y] : miny;
                maxx = valuesItera[Matrix.MTRANS_X] + estadoNodoTMP.tamanio.getWidth() > maxx ? valuesItera[Matrix.MTRANS_X] + estadoNodoTMP.tamanio.getWidth() : maxx;
                maxy = valuesItera[Matrix.MTRANS_Y] + estadoNodoTMP.tamanio.getHeigth() > maxy ? valuesItera[Matrix.MTRANS_Y] + estadoNodoTMP.tamanio.getHeigth() : maxy;
            }
        estadoEsqueleto.pos.setCord(minx, miny);
        // Width and height are truncated to int, so a 60.7 extent becomes 60.
        estadoEsqueleto.tamanio.setWidth((int) (maxx - minx));
        estadoEsqueleto.tamanio.setHeigth((int) (maxy - miny));
        estadoEsqueleto.posCentro.setCord(minx + (maxx - minx) / 2, miny + (maxy - miny) / 2);
        // The marker is centred on the box by subtracting half its bitmap size, using integer
        // division, and is then clamped.
        estadoEsqueleto.selected_pos.setCord(estadoEsqueleto.posCentro.getX() - selected_icon.bitmap.getWidth() / 2,
                estadoEsqueleto.posCentro.getY() - selected_icon.bitmap.getHeight() / 2);
        controlPosicionSelectedIcon(estadoEsqueleto, limit_cord_x, screen_x, screen_y, selected_icon);
    }

    /**
     * Keeps the selection marker inside margins of limit_cord_x on both sides, and vertically
     * between 0 and a point 100 px plus its own height above the bottom. Each upper bound is
     * applied after its lower bound, so on a screen too narrow for both, the upper bound wins.
     * Screen_x 1080, limit 120 and a marker 50 wide clamp x into 120..910.
     */
    public static void controlPosicionSelectedIcon(EstadoEsqueleto estadoEsqueleto, int limit_cord_x, float screen_x, float screen_y, ItemMenu selected_icon) {
        if (estadoEsqueleto.selected_pos.getX() < (float) limit_cord_x)
            estadoEsqueleto.selected_pos.setX((float) (limit_cord_x));
        if (estadoEsqueleto.selected_pos.getX() > (screen_x - limit_cord_x) - selected_icon.bitmap.getWidth())
            estadoEsqueleto.selected_pos.setX((screen_x - limit_cord_x) - selected_icon.bitmap.getWidth());
        if (estadoEsqueleto.selected_pos.getY() < 0)
            estadoEsqueleto.selected_pos.setY(0);
        if (estadoEsqueleto.selected_pos.getY() > (screen_y - selected_icon.bitmap.getHeight() - 100))
            estadoEsqueleto.selected_pos.setY((screen_y - selected_icon.bitmap.getHeight() - 100));
    }

    /**
     * Null-guarded, so it can run before instanceIcons; the result is all four node icons
     * disabled, with visibility flags untouched.
     */
    public static void disabledIconsNodo(MenuDraw menu) {
        if (menu.resize_icon != null && menu.resize_icon.isEnabled) menu.resize_icon.isEnabled = false;
        if (menu.remove_icon != null && menu.remove_icon.isEnabled) menu.remove_icon.isEnabled = false;
        if (menu.move_icon != null && menu.move_icon.isEnabled) menu.move_icon.isEnabled = false;
        if (menu.inverse_icon != null && menu.inverse_icon.isEnabled) menu.inverse_icon.isEnabled = false;
    }

    /**
     * Unlike disabledIconsNodo this has no null checks, so instanceIcons must have run first.
     */
    public static void enabledIconsNodo(MenuDraw menu) {
        if (!menu.resize_icon.isEnabled) menu.resize_icon.isEnabled = true;
        if (!menu.remove_icon.isEnabled) menu.remove_icon.isEnabled = true;
        if (!menu.move_icon.isEnabled) menu.move_icon.isEnabled = true;
        if (!menu.inverse_icon.isEnabled) menu.inverse_icon.isEnabled = true;
    }

    /**
     * Follows a drag. For a background accessory only the first action button is shifted by the
     * delta. Otherwise any missing positions are created, and then every icon is shifted and
     * clamped by setCoordenadasWithLimitScreen. A skeleton must be selected.
     */
    public static void movePositionIconsWithMatrix(MenuDraw menu, float distanceX, float distanceY) {
        if (menu.estadoEsqueletoSelected.dibujo.is_accesorio_fondo) {
            // A null or empty action list leaves everything where it is.
            if (menu.animation.actions != null && !menu.animation.actions.isEmpty()) {
                menu.animation.actions.get(0).pos.setCord(menu.animation.actions.get(0).pos.getX() + distanceX, menu.animation.actions.get(0).pos.getY() + distanceY);
            }
        } else {
            instanceIconsPos(menu);
            IconService.setCoordenadasWithLimitScreen(menu, distanceX, distanceY);
        }
    }

    /**
     * Shifts the marker by the raw delta without clamping; controlPosicionSelectedIcon can be run
     * afterwards to bring it back on screen.
     */
    public static void movePositionSelectedIcon(EstadoEsqueleto estado, float distanceX, float distanceY) {
        estado.selected_pos.setCord(estado.selected_pos.getX() + distanceX, estado.selected_pos.getY() + distanceY);
    }

    /**
     * Sets the marker to the exact centre of the drawing bounds. Unlike
     * calcularPosicionBotonesEsqueletoRespectoNodos it neither subtracts half the marker size nor
     * clamps; bounds (100,200)-(300,400) give (200,300).
     */
    public static void setPosicionSelectedIconWithMatrixEstadoEsqueleto(MenuDraw menu, EstadoEsqueleto estadoEsqueleto) {
        CoordenadasLimites cord = getCoordenadasLimitesWithMatrixEstadoEsqueleto(menu, estadoEsqueleto);
        estadoEsqueleto.selected_pos.setCord(cord.cordInit.getX() + (cord.cordEnd.getX() - cord.cordInit.getX()) / 2,
                cord.cordInit.getY() + (cord.cordEnd.getY() - cord.cordInit.getY()) / 2);
    }

    /**
     * Full placement from the drawing matrices: icons are laid out around the bounds, and the b
     * clamps then move only those outside their ranges.
     */
    public static void setPosicionIconsWithMatrixEstadoEsqueleto(MenuDraw menu, EstadoEsqueleto estadoEsqueleto) {
        setCoordenadasIconsByPosicionSizeEsqueleto(menu, getCoordenadasLimitesWithMatrixEstadoEsqueleto(menu, estadoEsqueleto));
        setCoordenadasWithLimitScreenb(menu);
    }

    /**
     * Places only the first action button, the single control shown for background accessories.
     */
    public static void setPosicionIconFondoWithMatrixEstadoEsqueleto(MenuDraw menu, EstadoEsqueleto estadoEsqueleto) {
        setCoordenadasIconsFondoByPosicionSizeEsqueleto(menu, getCoordenadasLimitesWithMatrixEstadoEsqueleto(menu, estadoEsqueleto));
    }

    //Actualiza posicion referenciando la informacion de la matriz del nodo.
    public static void setPosicionIconWithMatrix(MenuDraw menu, float[] matrix, Nodo nodo)//Actualizar posicion del iconMenu
    {
        // Only move_icon is checked for null; the other three positions must already exist, which
        // showIconNodo or instanceIconsPos ensure. matrix holds the nine values from
        // Matrix.getValues.
        if (menu.move_icon != null && menu.move_icon.pos != null) {
            // For an inverted node the translation is taken as its right edge: move and invert go
            // one node width plus one icon width to its left, and resize and remove start at the
            // translation itself. Translation x 500, width 200 and icon 80 give 220 and 500; a
            // node that is not inverted gives 420 and 700.
            if (nodo.isInverted) {
                menu.move_icon.pos.setX(matrix[Matrix.MTRANS_X] - nodo.getTamanio().getWidth() - menu.move_icon.bitmap.getWidth());
                menu.inverse_icon.pos.setX(matrix[Matrix.MTRANS_X] - nodo.getTamanio().getWidth() - menu.inverse_icon.bitmap.getWidth());
                menu.resize_icon.pos.setX(matrix[Matrix.MTRANS_X]);
                menu.remove_icon.pos.setX(matrix[Matrix.MTRANS_X]);
            } else {
                menu.move_icon.pos.setX(matrix[Matrix.MTRANS_X] - menu.move_icon.bitmap.getWidth());
                menu.inverse_icon.pos.setX(matrix[Matrix.MTRANS_X] - menu.inverse_icon.bitmap.getWidth());
                menu.resize_icon.pos.setX(matrix[Matrix.MTRANS_X] + nodo.getTamanio().getWidth());
                menu.remove_icon.pos.setX(matrix[Matrix.MTRANS_X] + nodo.getTamanio().getWidth());
            }
            // Vertical placement is the same in both cases, and no screen clamping happens here.
            menu.move_icon.pos.setY(matrix[Matrix.MTRANS_Y] - menu.move_icon.bitmap.getHeight());
            menu.resize_icon.pos.setY(matrix[Matrix.MTRANS_Y] - menu.move_icon.bitmap.getHeight());
            menu.remove_icon.pos.setY(matrix[Matrix.MTRANS_Y] + nodo.getTamanio().getHeigth());
            menu.inverse_icon.pos.setY(matrix[Matrix.MTRANS_Y] + nodo.getTamanio().getHeigth());
        }
    }

    /**
     * Lays out the corner icons for a normal drawing, then nudges any icon that covers another
     * skeleton's selection marker. It clamps the icons against the menus and screen, places action
     * and record, and turns everything on.
     */
    private static void showTradicionalIcons(MenuDraw menu) {
        EstadoEsqueleto estadoEsqueleto = menu.estadoEsqueletoSelected;
        setPosicionIconsWithMatrixEstadoEsqueleto(menu, estadoEsqueleto);
        // For each enabled, selectable skeleton in the current frame, the centre of its marker is
        // tested against each icon's rectangle with strict inequalities. An icon the centre falls
        // inside moves one icon size diagonally outward: remove right-down, invert left-down, move
        // left-up, resize right-up. The tests run in sequence, so a moved icon is tested at its
        // new spot by later skeletons, and no skeleton in the frame is skipped.
        for (EstadoEsqueleto tmp : menu.animation.estados.get(menu.animation.nro_frame))
            if (tmp.isEnabled && tmp.dibujo.is_selectable) {
                // A marker at (300,300) that is 50 wide has its centre at (325,325); a remove icon
                // at (300,300) of 80 × 80 contains it, so remove moves to (380,380).
                if ((tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) > menu.remove_icon.pos.getX()
                        && (tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) < menu.remove_icon.pos.getX() + menu.remove_icon.bitmap.getWidth()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) > menu.remove_icon.pos.getY()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) < menu.remove_icon.pos.getY() + menu.remove_icon.bitmap.getHeight())
                    menu.remove_icon.pos.setCord(menu.remove_icon.pos.getX() + menu.remove_icon.bitmap.getWidth(), menu.remove_icon.pos.getY() + menu.remove_icon.bitmap.getHeight());
                if ((tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) > menu.inverse_icon.pos.getX()
                        && (tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) < menu.inverse_icon.pos.getX() + menu.inverse_icon.bitmap.getWidth()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) > menu.inverse_icon.pos.getY()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) < menu.inverse_icon.pos.getY() + menu.inverse_icon.bitmap.getHeight())
                    menu.inverse_icon.pos.setCord(menu.inverse_icon.pos.getX() - menu.inverse_icon.bitmap.getWidth(), menu.inverse_icon.pos.getY() + menu.inverse_icon.bitmap.getHeight());
                if ((tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) > menu.move_icon.pos.getX()
                        && (tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) < menu.move_icon.pos.getX() + menu.move_icon.bitmap.getWidth()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) > menu.move_icon.pos.getY()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) < menu.move_icon.pos.getY() + menu.move_icon.bitmap.getHeight())
                    menu.move_icon.pos.setCord(menu.move_icon.pos.getX() - menu.move_icon.bitmap.getWidth(), menu.move_icon.pos.getY() - menu.move_icon.bitmap.getHeight());
                if ((tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) > menu.resize_icon.pos.getX()
                        && (tmp.selected_pos.getX() + menu.selected_icon.bitmap.getWidth() / 2) < menu.resize_icon.pos.getX() + menu.resize_icon.bitmap.getWidth()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) > menu.resize_icon.pos.getY()
                        && (tmp.selected_pos.getY() + menu.selected_icon.bitmap.getHeight() / 2) < menu.resize_icon.pos.getY() + menu.resize_icon.bitmap.getHeight())
                    menu.resize_icon.pos.setCord(menu.resize_icon.pos.getX() + menu.resize_icon.bitmap.getWidth(), menu.resize_icon.pos.getY() - menu.resize_icon.bitmap.getHeight());
            }
        // These clamps use the skeleton's pos and tamanio, set by
        // calcularPosicionBotonesEsqueletoRespectoNodos, rather than the drawing bounds used
        // above. They overwrite any nudge on the axis they clamp.
        if (estadoEsqueleto.pos.getX() - menu.move_icon.bitmap.getWidth() < menu.fondo_menu_izq.bitmap.getWidth()) {
            menu.move_icon.pos.setX(menu.fondo_menu_izq.bitmap.getWidth());
            menu.inverse_icon.pos.setX(menu.fondo_menu_izq.bitmap.getWidth());
        }
        if (estadoEsqueleto.pos.getX() + estadoEsqueleto.tamanio.getWidth() > menu.screen_size_x - menu.fondo_menu_der.bitmap.getWidth()) {
            menu.resize_icon.pos.setX(menu.screen_size_x - menu.fondo_menu_der.bitmap.getWidth() - menu.resize_icon.bitmap.getWidth());
            menu.remove_icon.pos.setX(menu.screen_size_x - menu.fondo_menu_der.bitmap.getWidth() - menu.remove_icon.bitmap.getWidth());
        }
        if (estadoEsqueleto.pos.getY() - menu.move_icon.bitmap.getHeight() < 0) {
            menu.move_icon.pos.setY(0);
            menu.resize_icon.pos.setY(0);
        }
        if (estadoEsqueleto.pos.getY() + estadoEsqueleto.tamanio.getHeigth() + menu.remove_icon.bitmap.getHeight() > menu.screen_size_y - menu.remove_icon.bitmap.getHeight()) {
            menu.remove_icon.pos.setY(menu.screen_size_y - menu.remove_icon.bitmap.getHeight() * 1.5f);
            menu.inverse_icon.pos.setY(menu.screen_size_y - menu.remove_icon.bitmap.getHeight() * 1.5f);
        }
        // Action goes in the move column and record in the resize column, both halfway between the
        // resize row and the remove row; resize at y 100 and remove at 500 put both at y 300.
        // These replace the positions setCoordenadasWithLimitScreenb gave them.
        menu.action_icon.pos.setX(menu.move_icon.pos.getX());
        menu.action_icon.pos.setY(menu.resize_icon.pos.getY() + ((menu.remove_icon.pos.getY() - menu.resize_icon.pos.getY()) / 2));
        menu.record_icon.pos.setX(menu.resize_icon.pos.getX());
        menu.record_icon.pos.setY(menu.resize_icon.pos.getY() + ((menu.remove_icon.pos.getY() - menu.resize_icon.pos.getY()) / 2));
        menu.is_move_icon_show = true;
        menu.is_remove_icon_show = true;
        menu.is_action_icon_show = true;
        menu.is_record_icon_show = true;
        menu.is_resize_icon_show = true;
        // The marker is hidden while the edit icons are shown, yet left enabled.
        menu.is_selected_icon_show = false;
        menu.is_invert_icon_show = true;
        menu.selected_icon.isEnabled = true;
        menu.move_icon.isEnabled = true;
        menu.remove_icon.isEnabled = true;
        menu.action_icon.isEnabled = true;
        menu.record_icon.isEnabled = true;
        menu.inverse_icon.isEnabled = true;
        menu.resize_icon.isEnabled = true;
    }

    /**
     * Hides every icon and disables all of them except selected_icon, leaving the action buttons
     * alone; showIconsDibujo builds those actions right after calling this.
     */
    public static void hideIconosBis(MenuDraw menu) {
        menu.is_resize_icon_show = false;
        menu.is_move_icon_show = false;
        menu.is_remove_icon_show = false;
        menu.is_action_icon_show = false;
        menu.is_record_icon_show = false;
        menu.is_invert_icon_show = false;
        menu.is_reorder_icon_show = false;
        menu.move_icon.isEnabled = false;
        menu.inverse_icon.isEnabled = false;
        menu.remove_icon.isEnabled = false;
        menu.action_icon.isEnabled = false;
        menu.record_icon.isEnabled = false;
        menu.resize_icon.isEnabled = false;
        menu.reorder_icon.isEnabled = false;
    }

    /**
     * Same as hideIconosBis, but it also disables selected_icon and the animation's action
     * buttons.
     */
    public static void hideIconos(MenuDraw menu) {
        menu.is_resize_icon_show = false;
        menu.is_move_icon_show = false;
        menu.is_remove_icon_show = false;
        menu.is_action_icon_show = false;
        menu.is_record_icon_show = false;
        menu.is_invert_icon_show = false;
        menu.is_reorder_icon_show = false;
        menu.selected_icon.isEnabled = false;
        menu.move_icon.isEnabled = false;
        menu.inverse_icon.isEnabled = false;
        menu.remove_icon.isEnabled = false;
        menu.action_icon.isEnabled = false;
        menu.record_icon.isEnabled = false;
        menu.resize_icon.isEnabled = false;
        menu.reorder_icon.isEnabled = false;
        ActionButtonService.disabledActions(menu.animation);
    }

    /**
     * Puts the first action button on the right edge of the bounds, centred vertically; bounds
     * from y 100 to 300 with a 60 px button give (endX, 170).
     */
    private static void setCoordenadasIconsFondoByPosicionSizeEsqueleto(MenuDraw menu, CoordenadasLimites cordenadas) {
        if (menu.animation.actions != null && !menu.animation.actions.isEmpty()) {
            menu.animation.actions.get(0).pos.setCord(cordenadas.cordEnd.getX(),
                    cordenadas.cordInit.getY() + ((cordenadas.cordEnd.getY() - cordenadas.cordInit.getY()) / 2) - menu.animation.actions.get(0).bitmap.getHeight() / 2);
        }
    }

    /**
     * Places all seven icons around the drawing bounds. Move and resize go one icon height above
     * the box, while remove, invert and reorder sit on its bottom edge. Move, invert and action go
     * one icon width to its left, and resize, remove and record sit on its right edge. Bounds
     * (200,100)-(400,300), icons 80, limits 0 and a wide screen give move (120,20), resize
     * (400,20), remove (400,300), action (120,80) and reorder (180,300).
     */
    private static void setCoordenadasIconsByPosicionSizeEsqueleto(MenuDraw menu, CoordenadasLimites cordenadas) {
        instanceIconsPos(menu);
        float x_minx = cordenadas.cordInit.getX() - menu.move_icon.bitmap.getWidth();
        float x_maxx = cordenadas.cordEnd.getX();
        float y_miny = cordenadas.cordInit.getY() - menu.move_icon.bitmap.getHeight();
        float y_maxy = cordenadas.cordEnd.getY();
        menu.btn_record.matrix.getValues(IconService.v_record);
        // The left and top limits are limit_cord_x and limit_cord_y. The right limit is the screen
        // width minus the left menu's bitmap width and one icon width, and the bottom keeps one
        // icon height clear.
        x_minx = x_minx < menu.limit_cord_x ? menu.limit_cord_x : x_minx;
        y_miny = y_miny < menu.limit_cord_y ? menu.limit_cord_y : y_miny;
        y_maxy = y_maxy > menu.screen_size_y - menu.move_icon.bitmap.getHeight() ? menu.screen_size_y - menu.move_icon.bitmap.getHeight() : y_maxy;
        x_maxx = x_maxx > (menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - menu.move_icon.bitmap.getWidth()) ? menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - menu.move_icon.bitmap.getWidth() : x_maxx;
        menu.move_icon.pos.setX(x_minx);
        menu.inverse_icon.pos.setX(x_minx);
        menu.resize_icon.pos.setX(x_maxx);
        menu.remove_icon.pos.setX(x_maxx);
        menu.move_icon.pos.setY(y_miny);
        menu.resize_icon.pos.setY(y_miny);
        menu.remove_icon.pos.setY(y_maxy);
        menu.inverse_icon.pos.setY(y_maxy);
        menu.action_icon.pos.setX(x_minx);
        // Action and record are offset from the top icon row y_miny, not from the box's top edge.
        // Their centre therefore sits one icon height above the box's middle and moves with y_miny
        // when it is clamped.
        menu.action_icon.pos.setY(y_miny + (cordenadas.cordEnd.getY() - cordenadas.cordInit.getY()) / 2 - menu.action_icon.bitmap.getHeight() / 2);
        menu.record_icon.pos.setX(x_maxx);
        menu.record_icon.pos.setY(y_miny + (cordenadas.cordEnd.getY() - cordenadas.cordInit.getY()) / 2 - menu.record_icon.bitmap.getHeight() / 2);
        // Reorder is centred under the box, measured from the clamped left column, and sits on the
        // bottom row.
        menu.reorder_icon.pos.setX(x_minx + (cordenadas.cordEnd.getX() - cordenadas.cordInit.getX()) / 2 - menu.reorder_icon.bitmap.getWidth() / 2);
        menu.reorder_icon.pos.setY(y_maxy);
    }

    /**
     * Creates any missing position so later setX and setY calls never meet null; existing objects
     * are kept.
     */
    private static void instanceIconsPos(MenuDraw menu) {
        if (menu.move_icon.pos == null) menu.move_icon.pos = new Coordenada();
        if (menu.resize_icon.pos == null) menu.resize_icon.pos = new Coordenada();
        if (menu.remove_icon.pos == null) menu.remove_icon.pos = new Coordenada();
        if (menu.action_icon.pos == null) menu.action_icon.pos = new Coordenada();
        if (menu.record_icon.pos == null) menu.record_icon.pos = new Coordenada();
        if (menu.inverse_icon.pos == null) menu.inverse_icon.pos = new Coordenada();
        if (menu.reorder_icon.pos == null) menu.reorder_icon.pos = new Coordenada();
    }

    /**
     * Bounds of the drawn bitmaps. Each node with a bitmap contributes its matrix translation as
     * the top-left corner, and its bitmap size times the matrix scale as the extent; nodes without
     * a bitmap are ignored. With no such node the result is (screen_x, screen_y, 0, 0), an
     * inverted box.
     */
    private static CoordenadasLimites getCoordenadasLimitesWithMatrixEstadoEsqueleto(MenuDraw menu, EstadoEsqueleto estadoEsqueleto) {
        float minX = menu.screen_size_x;
        float minY = menu.screen_size_y;
        float maxX = 0;
        float maxY = 0;

        for (EstadoNodo tmp : estadoEsqueleto.estados_nodos) {   //Determinar limites del Esqueleto considerando matriz de posicion Dibujo
            if (tmp.nodo.getBitDibujo() != null) {
                tmp.matrixDibujo.getValues(IconService.v_limites);
                // Scale is the length of the matrix's first column, sqrt(MSCALE_X² + MSKEW_Y²),
                // which removes rotation: 2× scale at 30° gives √(1.732² + 1²) = 2. A 100 × 50
                // bitmap translated to (10,20) then spans (10,20)-(210,120).
                realScale_limites = (float) Math.sqrt(v_limites[Matrix.MSCALE_X] * v_limites[Matrix.MSCALE_X] + v_limites[Matrix.MSKEW_Y] * v_limites[Matrix.MSKEW_Y]);
                float pos_aux_x1 = v_limites[Matrix.MTRANS_X];
                float pos_aux_y1 = v_limites[Matrix.MTRANS_Y];
                float pos_aux_x2 = v_limites[Matrix.MTRANS_X] + tmp.nodo.getBitDibujo().getWidth() * realScale_limites;
                float pos_aux_y2 = v_limites[Matrix.MTRANS_Y] + tmp.nodo.getBitDibujo().getHeight() * realScale_limites;
                minX = pos_aux_x1 < minX ? pos_aux_x1 : minX;
                minY = pos_aux_y1 < minY ? pos_aux_y1 : minY;
                maxX = pos_aux_x2 > maxX ? pos_aux_x2 : maxX;
                maxY = pos_aux_y2 > maxY ? pos_aux_y2 : maxY;
            }
        }
        return new CoordenadasLimites(minX, minY, maxX, maxY);
    }

    /**
     * Shifts every icon by the drag delta and keeps it within bounds. For each icon the first call
     * applies the delta along with one clamp, and the following calls clamp the result again, so
     * when two bounds conflict the later call decides. Invert is handled first because the maximum
     * y of record and action is derived from invert's new y.
     */
    public static void setCoordenadasWithLimitScreen(MenuDraw menu, float distanceX, float distanceY) {
        setPositionMinX(menu.inverse_icon, menu.inverse_icon.pos.getX() + distanceX, menu.limit_cord_x);
        setPositionMaxY(menu.inverse_icon, menu.inverse_icon.pos.getY() + distanceY, menu.screen_size_y - menu.inverse_icon.bitmap.getHeight());
        // Invert may not rise above limit_cord_y plus four icon heights, nor pass the screen width
        // minus the left menu and four icon widths; with limit_cord_y 50 and 80 px icons its y
        // stays at least 370.
        setPositionMinY(menu.inverse_icon, menu.inverse_icon.pos.getY(), menu.limit_cord_y + 4 * menu.inverse_icon.bitmap.getHeight());
        setPositionMaxX(menu.inverse_icon, menu.inverse_icon.pos.getX(), menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - 4 * menu.remove_icon.bitmap.getWidth());

        // Record gets only the vertical delta here; its x is copied from resize at the end.
        setPositionMaxY(menu.record_icon, menu.record_icon.pos.getY() + distanceY, menu.inverse_icon.pos.getY() - 2.5f * menu.inverse_icon.bitmap.getHeight());
        setPositionMinY(menu.record_icon, menu.record_icon.pos.getY(), menu.limit_cord_y + 2.5f * menu.inverse_icon.bitmap.getHeight());

        setPositionMinX(menu.move_icon, menu.move_icon.pos.getX() + distanceX, menu.limit_cord_x);
        setPositionMinY(menu.move_icon, menu.move_icon.pos.getY() + distanceY, menu.limit_cord_y);
        setPositionMaxY(menu.move_icon, menu.move_icon.pos.getY(), menu.screen_size_y - 4 * menu.inverse_icon.bitmap.getHeight());
        setPositionMaxX(menu.move_icon, menu.move_icon.pos.getX(), menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - 4 * menu.remove_icon.bitmap.getWidth());

        setPositionMaxX(menu.resize_icon, menu.resize_icon.pos.getX() + distanceX, menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - menu.resize_icon.bitmap.getWidth());
        setPositionMinY(menu.resize_icon, menu.resize_icon.pos.getY() + distanceY, menu.limit_cord_y);
        setPositionMaxY(menu.resize_icon, menu.resize_icon.pos.getY(), menu.screen_size_y - 4 * menu.inverse_icon.bitmap.getHeight());
        // The minimum x is limit_cord_x plus four invert heights; the icons are built square, so
        // this keeps resize four icon widths from the left limit.
        setPositionMinX(menu.resize_icon, menu.resize_icon.pos.getX(), menu.limit_cord_x + 4 * menu.inverse_icon.bitmap.getHeight());

        setPositionMaxX(menu.remove_icon, menu.remove_icon.pos.getX() + distanceX, menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - menu.remove_icon.bitmap.getWidth());
        setPositionMaxY(menu.remove_icon, menu.remove_icon.pos.getY() + distanceY, menu.screen_size_y - menu.remove_icon.bitmap.getHeight());
        setPositionMinY(menu.remove_icon, menu.remove_icon.pos.getY(), menu.limit_cord_y + 4 * menu.remove_icon.bitmap.getHeight());
        setPositionMinX(menu.remove_icon, menu.remove_icon.pos.getX(), menu.limit_cord_x + 4 * menu.inverse_icon.bitmap.getHeight());

        // The y clamped here for reorder is replaced a few lines later by remove's y, and its x is
        // recomputed there too.
        setPositionMaxY(menu.reorder_icon, menu.reorder_icon.pos.getY() + distanceY, menu.screen_size_y - menu.reorder_icon.bitmap.getHeight());

        setPositionMaxY(menu.action_icon, menu.action_icon.pos.getY() + distanceY, menu.inverse_icon.pos.getY() - 2.5f * menu.inverse_icon.bitmap.getHeight());
        setPositionMinY(menu.action_icon, menu.action_icon.pos.getY(), menu.limit_cord_y + 2.5f * menu.inverse_icon.bitmap.getHeight());

        // Reorder x is the move x plus half the move-resize gap plus half its own width, on
        // remove's row; move 120, resize 400 and width 80 give 300. Record and action then take
        // resize's and move's columns.
        menu.reorder_icon.pos.setCord(menu.move_icon.pos.getX() + (menu.resize_icon.pos.getX() - menu.move_icon.pos.getX()) / 2 + menu.reorder_icon.bitmap.getWidth() / 2, menu.remove_icon.pos.getY());
        menu.record_icon.pos.setX(menu.resize_icon.pos.getX());
        menu.action_icon.pos.setX(menu.move_icon.pos.getX());
    }

    /**
     * Uses the same bounds and order as setCoordenadasWithLimitScreen, but applies no delta and
     * goes through the b helpers, which write only when a value is out of range.
     */
    public static void setCoordenadasWithLimitScreenb(MenuDraw menu) {
        setPositionMinXb(menu.inverse_icon, menu.inverse_icon.pos.getX(), menu.limit_cord_x);
        setPositionMaxYb(menu.inverse_icon, menu.inverse_icon.pos.getY(), menu.screen_size_y - menu.inverse_icon.bitmap.getHeight());
        setPositionMinYb(menu.inverse_icon, menu.inverse_icon.pos.getY(), menu.limit_cord_y + 4 * menu.inverse_icon.bitmap.getHeight());
        setPositionMaxXb(menu.inverse_icon, menu.inverse_icon.pos.getX(), menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - 4 * menu.remove_icon.bitmap.getWidth());

        setPositionMaxYb(menu.record_icon, menu.record_icon.pos.getY(), menu.inverse_icon.pos.getY() - 2.5f * menu.inverse_icon.bitmap.getHeight());
        setPositionMinYb(menu.record_icon, menu.record_icon.pos.getY(), menu.limit_cord_y + 2.5f * menu.inverse_icon.bitmap.getHeight());

        setPositionMinXb(menu.move_icon, menu.move_icon.pos.getX(), menu.limit_cord_x);
        setPositionMinYb(menu.move_icon, menu.move_icon.pos.getY(), menu.limit_cord_y);
        setPositionMaxYb(menu.move_icon, menu.move_icon.pos.getY(), menu.screen_size_y - 4 * menu.inverse_icon.bitmap.getHeight());
        setPositionMaxXb(menu.move_icon, menu.move_icon.pos.getX(), menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - 4 * menu.remove_icon.bitmap.getWidth());

        setPositionMaxXb(menu.resize_icon, menu.resize_icon.pos.getX(), menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - menu.resize_icon.bitmap.getWidth());
        setPositionMinYb(menu.resize_icon, menu.resize_icon.pos.getY(), menu.limit_cord_y);
        setPositionMaxYb(menu.resize_icon, menu.resize_icon.pos.getY(), menu.screen_size_y - 4 * menu.inverse_icon.bitmap.getHeight());
        setPositionMinXb(menu.resize_icon, menu.resize_icon.pos.getX(), menu.limit_cord_x + 4 * menu.inverse_icon.bitmap.getHeight());

        setPositionMaxXb(menu.remove_icon, menu.remove_icon.pos.getX(), menu.screen_size_x - menu.fondo_menu_izq.bitmap.getWidth() - menu.remove_icon.bitmap.getWidth());
        setPositionMaxYb(menu.remove_icon, menu.remove_icon.pos.getY(), menu.screen_size_y - menu.remove_icon.bitmap.getHeight());
        setPositionMinYb(menu.remove_icon, menu.remove_icon.pos.getY(), menu.limit_cord_y + 4 * menu.remove_icon.bitmap.getHeight());
        setPositionMinXb(menu.remove_icon, menu.remove_icon.pos.getX(), menu.limit_cord_x + 4 * menu.inverse_icon.bitmap.getHeight());

        setPositionMaxYb(menu.reorder_icon, menu.reorder_icon.pos.getY(), menu.screen_size_y - menu.reorder_icon.bitmap.getHeight());

        setPositionMaxYb(menu.action_icon, menu.action_icon.pos.getY(), menu.inverse_icon.pos.getY() - 2.5f * menu.inverse_icon.bitmap.getHeight());
        setPositionMinYb(menu.action_icon, menu.action_icon.pos.getY(), menu.limit_cord_y + 2.5f * menu.inverse_icon.bitmap.getHeight());

        menu.reorder_icon.pos.setCord(menu.move_icon.pos.getX() + (menu.resize_icon.pos.getX() - menu.move_icon.pos.getX()) / 2 + menu.reorder_icon.bitmap.getWidth() / 2, menu.remove_icon.pos.getY());
        menu.record_icon.pos.setX(menu.resize_icon.pos.getX());
        menu.action_icon.pos.setX(menu.move_icon.pos.getX());
    }

    /**
     * Lower clamp that always writes, so it can also apply a shifted value: new_pos_x 30 with
     * limit 50 stores 50, and 70 stores 70.
     */
    public static void setPositionMinX(ItemMenu item_menu, float new_pos_x, float limit_cord_x) {
        item_menu.pos.setX(new_pos_x < limit_cord_x ? limit_cord_x : new_pos_x);
    }

    /**
     * Upper counterpart of setPositionMinX; a value equal to the limit is stored unchanged.
     */
    public static void setPositionMaxX(ItemMenu item_menu, float new_pos_x, float limit_cord_max_x) {
        item_menu.pos.setX(new_pos_x > limit_cord_max_x ? limit_cord_max_x : new_pos_x);
    }

    public static void setPositionMinY(ItemMenu item_menu, float new_pos_y, float limit_cord_y) {
        item_menu.pos.setY(new_pos_y < limit_cord_y ? limit_cord_y : new_pos_y);
    }

    public static void setPositionMaxY(ItemMenu item_menu, float new_pos_y, float limit_cord_max_y) {
        item_menu.pos.setY(new_pos_y > limit_cord_max_y ? limit_cord_max_y : new_pos_y);
    }

    /**
     * Unlike setPositionMinX this never stores new_pos_x; it writes the limit only when it is
     * crossed, so it must be given the icon's current coordinate.
     */
    public static void setPositionMinXb(ItemMenu item_menu, float new_pos_x, float limit_cord_x) {
        if (new_pos_x < limit_cord_x) item_menu.pos.setX(limit_cord_x);
    }

    public static void setPositionMaxXb(ItemMenu item_menu, float new_pos_x, float limit_cord_max_x) {
        if (new_pos_x > limit_cord_max_x) item_menu.pos.setX(limit_cord_max_x);
    }

    public static void setPositionMinYb(ItemMenu item_menu, float new_pos_y, float limit_cord_y) {
        if (new_pos_y < limit_cord_y) item_menu.pos.setY(limit_cord_y);
    }

    public static void setPositionMaxYb(ItemMenu item_menu, float new_pos_y, float limit_cord_max_y) {
        if (new_pos_y > limit_cord_max_y) item_menu.pos.setY(limit_cord_max_y);
    }

    /**
     * Rebuilds an axis-aligned touch region from the drawing matrix of each node that has a
     * bitmap, and returns true at the first region containing the touch point. Regions of nodes
     * after that hit are not recomputed; false means no node's region matched.
     */
    public static boolean detectedSelectedTouch(EstadoEsqueleto selected, int finalPosX, int finalPosY) {
        for (EstadoNodo nodo : selected.estados_nodos)
            if (nodo.nodo.getBitDibujo() != null) {
                nodo.matrixDibujo.getValues(IconService.v_region);
                // Scale is computed as in getCoordenadasLimitesWithMatrixEstadoEsqueleto. The
                // angle is atan2(MSKEW_X, MSCALE_X) in degrees, rounded and within -180..180, and
                // it selects one of seven angle bands below.
                realScale_region = (float) Math.sqrt(v_region[Matrix.MSCALE_X] * v_region[Matrix.MSCALE_X] + v_region[Matrix.MSKEW_Y] * v_region[Matrix.MSKEW_Y]);
                realAngre_region = (float) Math.round(Math.atan2(v_region[Matrix.MSKEW_X], v_region[Matrix.MSCALE_X]) * (180 / Math.PI));
                // The skeleton's inverted flag selects mirrored rules: where an upright skeleton
                // extends the region upward from the translation, an inverted one extends it
                // downward, and the other way round.
                switch (selected.isInverted ? -1 : 1) {
                    case -1:
                        // Between 45° and 135° the bitmap's height spans x and its width spans y,
                        // as for a quarter turn. From 135° through ±180° to -135° the region
                        // extends left of the translation by the width, and from -135° to -45° it
                        // extends left by the height.
                        if (IconService.realAngre_region >= 45 && IconService.realAngre_region < 90) {
                            left = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            right = (int) (v_region[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                        } else if (IconService.realAngre_region >= 90 && IconService.realAngre_region < 135) {
                            left = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            right = (int) (v_region[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                        } else if (IconService.realAngre_region >= 135 && IconService.realAngre_region <= 180) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                        } else if (IconService.realAngre_region >= -180 && IconService.realAngre_region < -135) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                        } else if (IconService.realAngre_region >= -135 && IconService.realAngre_region < -90) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                        } else if (IconService.realAngre_region >= -90 && IconService.realAngre_region < -45) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                        } else {
                            // Between -45° and 45° an inverted node keeps the width to the right
                            // of the translation, with the height extending upward.
                            left = (int) v_region[Matrix.MTRANS_X];
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                            right = (int) (v_region[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                        }
                        break;
                    case 1:
                        if (IconService.realAngre_region >= 45 && IconService.realAngre_region < 90) {
                            left = (int) v_region[Matrix.MTRANS_X];
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            right = (int) (v_region[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                        } else if (IconService.realAngre_region >= 90 && IconService.realAngre_region < 135) {
                            left = (int) v_region[Matrix.MTRANS_X];
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            right = (int) (v_region[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                        } else if (IconService.realAngre_region >= 135 && IconService.realAngre_region <= 180) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                        } else if (IconService.realAngre_region >= -180 && IconService.realAngre_region < -135) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            top = (int) (v_region[Matrix.MTRANS_Y] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            bottom = (int) v_region[Matrix.MTRANS_Y];
                        } else if (IconService.realAngre_region >= -135 && IconService.realAngre_region < -90) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                        } else if (IconService.realAngre_region >= -90 && IconService.realAngre_region < -45) {
                            right = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            left = (int) (v_region[Matrix.MTRANS_X] - nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                        } else {
                            // Between -45° and 45° the bitmap is taken as unrotated: translation
                            // (100,50), a 40 × 60 bitmap and scale 1.5 give the region
                            // (100,50)-(160,140).
                            left = (int) v_region[Matrix.MTRANS_X];
                            top = (int) v_region[Matrix.MTRANS_Y];
                            right = (int) (v_region[Matrix.MTRANS_X] + nodo.nodo.getBitDibujo().getWidth() * realScale_region);
                            bottom = (int) (v_region[Matrix.MTRANS_Y] + nodo.nodo.getBitDibujo().getHeight() * realScale_region);
                        }
                        break;
                }
                // Edges were cast to int, truncating toward zero, and the region is kept on the
                // node so detectedSelectedTouchWithRegionCalculada can reuse it.
                nodo.region.set(left, top, right, bottom);
                if (nodo.region.contains(finalPosX, finalPosY))
                    return true;
            }
        return false;
    }

    /**
     * Hit test against the regions left by earlier detectedSelectedTouch calls, without reading
     * any matrix; nodes that call never reached keep whatever region they had before.
     */
    public static boolean detectedSelectedTouchWithRegionCalculada(EstadoEsqueleto selected, int finalPosX, int finalPosY) {
        for (EstadoNodo nodo : selected.estados_nodos)
            if (nodo.region.contains(finalPosX, finalPosY))
                return true;
        return false;
    }
}
