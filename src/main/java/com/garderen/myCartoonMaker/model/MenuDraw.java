/*
 * Holds the shared, mutable state of the drawing and menu screen as public fields: drawing-tool
 * codes, menu and list items, carousels, animation and touch flags, layout measures, and
 * references to Realm, frame and audio services. Apart from getMargenMove it has no behavior, so
 * every rule about these values lives in the classes that read and write them. Fields without an
 * initializer start as null, zero or false, so each list, item and service must be assigned before
 * first use.
 */
package com.garderen.myCartoonMaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garderen.myCartoonMaker.AudioService.AudioService;
import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.Entities.DibujoEntity;
import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.FrameService;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuDraw {
    public List<Bitmap> bits;
    public FrameService frameService;
    /**
     * A Realm instance may only be used on the thread that opened it, so code that reaches it
     * through this holder must stay on that thread.
     */
    public Realm realm;
    /**
     * Keeps the handle returned by an asynchronous Realm transaction, which can cancel the
     * transaction while it is still pending.
     */
    public RealmAsyncTask realmAsyncTask;
    public Context context;

    public String nombre_file;
    public long tipo_sub_menu;
    public int tipoDraw;
    public int color_fondo_actual;
    public int color_selected_actual;
    /**
     * frame_actual is a long, while nro_dibujo_selected_by_frame is keyed by Integer, so looking
     * up the current frame there needs a narrowing cast.
     */
    public long frame_actual;

    /**
     * Tool codes are plain int constants with the values 0, 2, 3, 4 and 5, so nothing in the type
     * stops other ints from being stored where these are expected.
     */
    public static final int DRAW_LAPIZ = 0;
    public static final int DRAW_BORRAR = 2;
    public static final int DRAW_QUAD = 3;
    public static final int DRAW_OVAL = 4;
    public static final int DRAW_RECT = 5;


    /**
     * Service and helper references are assigned from outside; this class does not create them.
     */
    public Animation animation;
    public Nodo nodo;
    public ColorSelectedIcon colorSelectedIcon;
    public List<ItemMenu> backgrounds;
    public List<ItemColor> colores;
    public List<Esqueleto> esqueletos_dibujados;
    public RecordService recordService;
    public AudioService audioService;

    /**
     * None of these buttons is created here; each stays null until it is assigned.
     */
    public ItemMenu btn_get_object;
    public ItemMenu btn_back_recize;
    public ItemMenu btn_cortar;
    public ItemMenu btn_delete_record;

    public ItemMenu btn_image;
    public ItemMenu btn_get_historia;
    public ItemMenu btn_image_ok;
    public ItemMenu btn_image_cancel;
    public ItemMenu btn_menu_video;

    public ItemMenu btn_create_video;
    public ItemMenu btn_record;
    public Bitmap icon_candado;

    public ItemText text_mensaje;
    public ItemMenu cartel_mensaje;
    public ItemMenu btn_file;

    /**
     * color_selected and color_guardado are separate references; assigning one to the other shares
     * the same ItemColor object rather than copying it.
     */
    public ItemColor color_selected;
    public ItemColor color_guardado;
    public ItemMenu btn_colores;
    public ItemMenu btn_esq_dib;
    public ItemMenu btn_articula;
    public ItemMenu btn_rotar;
    public ItemMenu btn_invertir;

    public ItemMenu btn_lapiz;
    public ItemMenu btn_trazo_recto;
    public ItemMenu btn_borrar;
    public ItemMenu btn_pintura;

    public ItemMenu btn_trazo_libre;
    public ItemMenu btn_trazo_libre_relleno;
    public ItemMenu btn_trazo_rectangular;
    public ItemMenu btn_trazo_rectangular_relleno;
    public ItemMenu btn_trazo_rectangular_round;
    public ItemMenu btn_trazo_rectangular_relleno_round;
    public Bitmap text_draw_backs;
    public ItemMenu btn_trazo_oval;
    public ItemMenu btn_trazo_oval_relleno;
    public Bitmap submenu_video;

    public Bitmap text_fotos;
    public Bitmap submenu_gif;
    public Bitmap submenu_fotos;
    public Bitmap submenu_galeria;
    public Bitmap text_galeria;

    public String tipo_archivo;
    public Bitmap submenu_dibujos;
    public Bitmap icon_premium;
    public Bitmap submenu_new_back;
    public Bitmap submenu_backs;
    public Bitmap submenu_new_disenio;
    public int SIZE_MENU_COLOR;

    public ItemColor color_selected_prev;
    public ItemColor fondo_paleta;
    public Esqueleto fondo_selected;
    public ItemColor color_fondo_selected;
    public ItemColor color_fondo_guardado;

    public ItemMenu fondo_menu_tipo_trazo;
    public ItemMenu fondo_menu_izq;
    public ItemMenu fondo_menu_der;
    public Bitmap fondo_default;

    public Matrix matrix_fondo_default;
    public ItemMenu next_draw;
    public ItemMenu prev_draw;
    public NodoSelectedIcons nodoSelectedIcons;
    public ItemMenu next_lista;
    public ItemMenu prev_lista;
    public ItemMenu exit_lista;
    public ItemMenu next_frame;
    public ItemMenu prev_frame;
    public ItemMenu remove_frame;
    /**
     * Touch flags like this one start false, and each is a separate field, so several can be true
     * at once unless the handlers clear them.
     */
    public boolean touch_remove_frame;
    public boolean is_next_frame_in_progress;
    public List<ItemMenu> dibujos;
    /**
     * accesorios_list has package access, unlike the public fields around it, so only classes in
     * this package can reach it.
     */
    List<Bitmap> accesorios_list;

    public Bitmap frameLista;
    public Bitmap submenu_new_historia;
    public Bitmap submenu_new_dibujo;
    public Bitmap submenu_new_accesorio;
    public Bitmap text_anim_backs;
    public Bitmap text_anim_new_back;
    public Bitmap text_anim_new_story;
    public Bitmap text_anim_new_dibujo;
    public Bitmap text_anim_dibujos;
    public Bitmap text_anim_histories;

    public String tipo_accesorio_selected;
    public Bitmap submenu_anim_backs;
    public Bitmap submenu_anim_historias;
    public Bitmap submenu_anim_dibujos;
    public int video_width_frame;
    public ItemMenu inverse_icon;
    public String esqueleto_selected_id;
    public String esqueleto_deleted_id;
    public ItemMenu esqueleto_move_same_carrusel;
    public ItemMenu esqueleto_next_move;

    public float trazo_actual_goma;
    public float trazo_actual_lapiz;
    public int tipo_trazo_guardado;
    /**
     * These upper-case fields are not final: they are per-instance values set at runtime and read
     * as 0 until then.
     */
    public int INIT_COTA_LISTAS;
    public int MARGEN_LISTA;
    public int LIMITE_FINAL_LISTAS;
    public int TAMANIO_ITEM;
    public float MOV_X_EFECT_MENU;
    public int SIZE_ITEM_MENU_WIDTH;
    public int SIZE_ITEM_MENU_HEIGHT;
    public int SCREEN_WIDTH;
    /**
     * SIZE_MENU starts at -1 rather than the int default 0, so a read before assignment yields -1.
     */
    public int SIZE_MENU = -1;
    public int MARGEN_PLUS;
    public float COTA_LISTA;
    public int cota_lista;
    /**
     * Carousel lists and the active and previous carousel references are all null until assigned.
     */
    public List<Carrusel> carrusel_backs;
    public List<Carrusel> carrusel_disenios;

    /**
     * The multi-finger coordinates are null until set, so any reader must assign or check them
     * first.
     */
    public Coordenada multi_dedos_centro;
    public Coordenada multi_dedos_init_ant;
    public Coordenada multi_dedos_end_ant;
    public boolean multifinger_move_active;

    /**
     * Screen dimensions have no initializer, so any layout computed before they are assigned sees
     * a 0 by 0 screen.
     */
    public int screen_size_x;
    public int screen_size_y;
    public boolean is_for_wait_init;
    public boolean isForOpen;

    public boolean is_menu_for_open;
    public boolean is_colores_for_open;
    public boolean is_cartel_mensaje_for_open;
    public boolean is_item_menu_for_open;
    public boolean is_lista_dibujos_for_open;
    public boolean is_lista_fondos_for_open;
    public boolean is_lista_disenio_for_open;
    public boolean is_lista_esqueletos_for_open;
    public boolean is_lista_accesorios_for_open;
    /**
     * Animation offsets start at 0; the int offsets can only move in whole pixels.
     */
    public float desplazamiento_menu_open;
    public float desplazamiento_item_menu;
    public float desplazamiento_menu_arriba;
    public float desplazamiento_colores;
    public int desplazamiento_cartel;
    public boolean exit_for_submenu;
    public boolean isFinisHideMenuIzquierdo;
    public int tipoAnimacionCarrucel;
    public int desplazamiento_lista_dibujos;
    public int desplazamiento_exit;
    public int desplazamiento_next_prev_exit;
    public float cord_y1;
    public float cord_x1;
    public boolean isAnimationAparicion;
    public boolean isAnimationDesaparicion;
    public boolean isAnimationMenuInit;
    public boolean is_rotation_event;

    public int distancia_recorre_items_views;
    public float margen_rotation;
    public boolean move_color_figura;
    public Init init;
    public DisenioParametros disenioParametros;
    public DisenioParametrosBicho disenioParametrosBicho;
    public DisenioParametroCuadrupedoSc disenioParametrosCuadrupedoSC;
    public String accesorio_selected;
    public List<ItemMenu> accesorios;
    public List<ItemMenu> esqueletos;
    public List<ItemMenu> historias;
    public Carrusel carrusel_activo_historia;
    public Carrusel carrusel_activo_disenio;
    public Carrusel carrusel_activo_esqueleto;
    public Carrusel carrusel_activo_backs;
    public List<Carrusel> carrusel_esqueletos;
    public List<Carrusel> carrusel_dib;
    public List<Carrusel> carrusel_historias;
    public List<Carrusel> carrusel_accesorios;
    public Esqueleto esqueleto_selected;
    /**
     * accesorioManager is created along with the holder, so unlike most object fields here it is
     * not null unless it is reassigned.
     */
    public AccesorioManagerModel accesorioManager = new AccesorioManagerModel();
    public Coordenada coordenada_fondo_default_init;
    public boolean is_esqueleto_pre_disenio;
    public Carrusel carrusel_activo;
    public ItemMenu confirm;
    public ItemMenu cancel;
    public Carrusel carrusel_activo_accesorio;
    /**
     * getCarrusel_anterior_accesorio and getCarrusel_anterior_disenio are plain fields, not
     * getters, despite their names.
     */
    public Carrusel getCarrusel_anterior_accesorio;
    public Carrusel getCarrusel_anterior_disenio;
    public Carrusel carrusel_anterior_esqueletos;
    public Carrusel carrusel_anterior_historias;
    public Carrusel carrusel_anterior_backs;
    public Carrusel carrusel_anterior;
    public boolean is_articulacion_active;
    public boolean touch_record_delete;
    public boolean is_block_for_video_local;
    public boolean touch_record;
    /**
     * The EFECT_*_COLOR_FILA fields are split across this class, with the rest placed after
     * getMargenMove; all are mutable ints that default to 0.
     */
    public int EFECT_SHOW_COLOR_FILA_1_Y;
    public int EFECT_SHOW_COLOR_FILA_2_Y;
    public boolean touch_dibujo;
    public ItemMenu scroll;
    public boolean is_fondo_color_activado;
    public boolean isAnimationRemoveEfect ;
    public boolean is_selected_icon_show;
    public boolean is_action_icon_show;
    public ItemMenu action_icon;
    public List<ItemMenu> action_icon_sub_menu;
    public boolean is_record_audio_from_back;
    public boolean touch_rotar;
    public boolean touch_record_icon;
    public Tamanio tam_frame;
    public boolean desactivar_artiulaciones;
    public boolean touch_nodo_move_icon;
    public ItemMenu move_icon;
    public boolean is_move_icon_show;
    public boolean is_record_icon_show;
    public ItemMenu record_icon;
    public boolean touch_nodo_move_active_icon;
    public boolean is_move_icon_touch;
    public boolean is_block_for_animation;
    public boolean touch_cortar_move;
    public ItemMenu move_cortar;
    public LimiteCortar limite_cortar;
    public boolean touch_cortar;
    public boolean is_resize_icon_show;
    public ItemMenu resize_icon;
    public boolean touch_recize;
    public boolean is_resize_icon_touch;
    public boolean touch_save;
    public boolean touch_clear;
    public boolean is_imagen_config;
    /**
     * These four flags share names with fields on LimiteCortar but are separate; setting one here
     * leaves the flags on limite_cortar unchanged.
     */
    public boolean touch_nodo_top_icon;
    public boolean touch_nodo_right_icon;
    public boolean touch_nodo_left_icon;
    public boolean touch_nodo_bottom_icon;
    public Nodo nodo_imagen_config;
    public Nodo nodo_pre_imagen;
    public float max_valor_ball;
    public boolean is_relleno_activo;
    public List<DibujoEntity> paths_dibujos;
    public Nodo nodo_selected;
    public boolean touch_cartel_cancel;
    public boolean touch_cartel_ok;
    public boolean touch_trazo_libre_relleno;
    public boolean touch_trazo_libre;
    public boolean touch_trazo_cuadrado_round;
    public boolean touch_trazo_recta;
    public boolean touch_lapiz;
    public boolean touch_trazo_cuadrado;
    public boolean touch_borrar;
    public boolean touch_articula;
    public float level_ball_lapiz_cord_x;
    public float level_ball_borrar_cord_x;
    public ItemMenu level_icon;
    public ItemMenu level_ball_icon;
    public boolean touch_ball_level;
    public boolean isTouch_trazo_cuadrado_relleno;
    public boolean isTouch_trazo_oval_relleno;
    public boolean touch_color;
    public boolean touch_color_top_icon;
    public boolean touch_color_right_icon;
    public boolean touch_color_left_icon;
    public boolean touch_color_bottom_icon;
    public boolean touch_color_move_icon;
    public boolean isAnimationShowTrazo;
    public boolean isAnimationHideTrazo;
    public boolean isTouch_trazo_cuadrado_relleno_round;
    public boolean isTouch_trazo_recta_relleno;
    public boolean touch_trazo_oval;
    public boolean touch_esq_dib;
    public boolean touch_paleta;
    public boolean is_prev_imagen_config;
    public boolean isAnimationHideMenuIzquierdaConfigImagen;
    public boolean touch_image_cancel;
    public boolean touch_image_ok;
    public boolean touch_image;
    public boolean touch_menu_down;
    public boolean touch_menu_video;
    public boolean touch_lista_next;
    public boolean touch_prev_lista;
    public boolean touch_prox_path;
    public boolean touch_prev_path;
    public boolean touch_exit_lista;
    public boolean is_reorder_icon_touch;
    public float margen_limite_recize;
    public ItemMenu cortar_ok;
    public Bitmap icon_delete;
    public boolean is_invert_icon_show;
    public boolean touch_inverted_icon;
    public boolean touch_invertir;
    public ItemMenu selected_icon;
    public boolean is_reorder_icon_show;
    public ItemMenu reorder_icon;
    public ItemMenu remove_icon;
    public boolean is_remove_icon_show;
    public boolean touch_remove_icon;
    public List<ItemMenu> disenios;
    public List<ItemModel> itemsBacks;
    public List<ItemModel> itemsCartoons;
    public List<Nodo> nodosDisenio;
    public boolean touch_cursor_cancel;
    public boolean touch_cursor_confirm;
    public MoveCursor moveCursor;
    public boolean touch_cursor_move;

    public boolean touch_selected_icon;
    public Modal modal;
    public UnidadBitmap bitmap_anterior;
    /**
     * PIXEL_DETECT_RESIZE and PIXEL_MINIMOS_RESIZE are float fields that read as 0 until assigned,
     * like the other upper-case measures.
     */
    public float PIXEL_DETECT_RESIZE;
    public float PIXEL_MINIMOS_RESIZE;
    public ItemMenu item_izq;
    public ItemMenu item_der;
    public ItemMenu item_tercero;
    public ItemMenu item_accesorios_draw;
    public boolean touch_sub_menu_izq;
    public boolean touch_sub_menu_der;
    public boolean touch_sub_menu_tercero;
    public boolean touch_pintar;
    /**
     * isAnimationApareceMenuArriba starts true, so this animation is pending from construction,
     * while every other animation flag starts false.
     */
    public boolean isAnimationApareceMenuArriba = true;
    public boolean isAnimationHideMenuArriba;
    public boolean isAnimationApareceColores;
    public boolean isAnimationHideColores;
    public boolean isAnimationApareceCartel;
    public boolean isAnimationHideCartel;
    public boolean isAminationListaDibujo;
    public boolean isAminationListaAccesorio;
    public boolean isAminationExitLista;
    public boolean isAminationDesapareceItemsSubMenu;
    public boolean isAminationAapareceItemsSubMenu;
    public boolean isAminationApareceNextPrevExit;
    public boolean isAminationApareceNextPrevExitFull;
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List<EstadoEsqueletoAgregado> id_dibujo_next_frames_add = new ArrayList<>();
    public EstadoEsqueleto estadoEsqueletoSelected;
    public EstadoEsqueleto estadoEsqueletoExpand;
    public EstadoEsqueleto estadoEsqueletoCambiarOrden;
    public boolean actualizar_lista_items;
    /**
     * premiumData also has package access only.
     */
    PremiumData premiumData;
    public boolean touch_action_icon;

    /**
     * Converts 5 dp to pixels on the first call and caches the result in margenMove. Because 0
     * marks "not computed", a conversion result of 0 is recomputed on every call, and writing 0 to
     * the public field forces a fresh conversion.
     */
    public float getMargenMove() {
        if (margenMove == 0)
            margenMove = AnimationPlusService.convertDpToPixel(5);
        return margenMove;
    }

    /**
     * Public, so code that reads it directly, bypassing the getter, sees 0 until getMargenMove has
     * run once.
     */
    public float margenMove = 0;
    public boolean touch_sub_menu_accesorio;
    public boolean touch_accesorio;

    public int EFECT_SHOW_COLOR_FILA_3_Y;
    public int EFECT_HIDE_COLOR_FILA_1_Y;
    public int EFECT_HIDE_COLOR_FILA_2_Y;
    public int EFECT_HIDE_COLOR_FILA_3_Y;

    /**
     * Defaults to 0.0f, so scaling by it before it is set collapses values to 0.
     */
    public float COEFICIENTE_RESIZE_MATRIX;
    public boolean touch_disenio;
    public boolean touch_esqueleto;

    /**
     * A plain HashMap keyed by frame number with no locking, unlike unidadBitmaps; get returns
     * null for a frame that has no entry.
     */
    public Map<Integer, EstadoDibujoSelected> nro_dibujo_selected_by_frame = new HashMap<>();
    public float limit_cord_x = 0;
    public float limit_cord_y = 0;
    /**
     * Each single call on this list takes its lock, but iteration must run inside a synchronized
     * block on the list itself, or a concurrent change can throw ConcurrentModificationException.
     */
    public List<UnidadBitmap> unidadBitmaps = Collections.synchronizedList(new ArrayList<>());
}
