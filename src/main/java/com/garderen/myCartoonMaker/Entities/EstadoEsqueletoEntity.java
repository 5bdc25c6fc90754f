/*
 * A Realm-persisted snapshot of one skeleton's state. It stores a frame number, an estado number,
 * skeleton and accessory ids, a position and a separate selected position, and a resize
 * coefficient. It also holds a render-order number, a width and height, an alpha value, background
 * and inversion flags, group strings and the id of an original background node. The record links
 * to one StoryEntity and owns an ordered list of EstadoNodoEntity children. The class has only
 * accessors, and its constructor gives new objects an empty child list.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class EstadoEsqueletoEntity extends RealmObject {

    /**
     * As the primary key, id lets Realm keep at most one stored EstadoEsqueletoEntity per id
     * value.
     */
    @PrimaryKey
    private String id;
    private int nro_estado_esqueleto;
    private int id_esqueleto;
    private int id_accesorio;
    /**
     * pos_x/pos_y and selected_pos_x/selected_pos_y are independent pairs, so setting one pair
     * never changes the other.
     */
    private float pos_x;
    private float pos_y;
    private int nro_frame;
    private float resize_coef;
    private String grupo;
    private float selected_pos_x;
    private float selected_pos_y;
    /**
     * A Realm link to another object. It stays null until setStory is called and holds a reference
     * to the StoryEntity rather than a copy of it.
     */
    private StoryEntity story;
    private int nroOrdenRender;
    private boolean is_background;
    /**
     * This is declared as a RealmList so Realm can persist it. The constructor gives it an empty
     * list so getNodoEntities is non-null on new objects.
     */
    private RealmList<EstadoNodoEntity> nodoEntities;
    private String grupo_accesorio;
    private int tamanio_width;
    private int tamanio_height;
    private int paint_alpha;
    private boolean isInverted;
    private int id_nodo_fondo_original;


    /**
     * Every other field starts at Java defaults: null strings and story, 0 for numbers and false
     * for flags.
     */
    public EstadoEsqueletoEntity() {
        this.nodoEntities = new RealmList<>();
    }

    public StoryEntity getStory() {
        return story;
    }

    public void setStory(StoryEntity story) {
        this.story = story;
    }

    public int getNro_estado_esqueleto() {
        return nro_estado_esqueleto;
    }

    public void setNro_estado_esqueleto(int nro_estado_esqueleto) {
        this.nro_estado_esqueleto = nro_estado_esqueleto;
    }

    public int getId_accesorio() {
        return id_accesorio;
    }

    public void setId_accesorio(int id_accesorio) {
        this.id_accesorio = id_accesorio;
    }

    public float getPos_x() {
        return pos_x;
    }

    public void setPos_x(float pos_x) {
        this.pos_x = pos_x;
    }

    public float getPos_y() {
        return pos_y;
    }

    public void setPos_y(float pos_y) {
        this.pos_y = pos_y;
    }

    public int getNro_frame() {
        return nro_frame;
    }

    public void setNro_frame(int nro_frame) {
        this.nro_frame = nro_frame;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The live field is returned, widened to List. Callers can add or remove children through it,
     * but need a cast to use RealmList-only methods. On a managed object, those changes need an
     * open write transaction.
     */
    public List<EstadoNodoEntity> getNodoEntities() {
        return nodoEntities;
    }

    /**
     * This takes a RealmList rather than a List to match the field type. Passing null replaces the
     * list that the constructor created.
     */
    public void setNodoEntities(RealmList<EstadoNodoEntity> nodoEntities) {
        this.nodoEntities = nodoEntities;
    }

    public float getResize_coef() {
        return resize_coef;
    }

    public void setResize_coef(float resize_coef) {
        this.resize_coef = resize_coef;
    }

    public int getNroOrdenRender() {
        return nroOrdenRender;
    }

    public void setNroOrdenRender(int nroOrdenRender) {
        this.nroOrdenRender = nroOrdenRender;
    }

    public float getSelected_pos_x() {
        return selected_pos_x;
    }

    public void setSelected_pos_x(float selected_pos_x) {
        this.selected_pos_x = selected_pos_x;
    }

    public float getSelected_pos_y() {
        return selected_pos_y;
    }

    public void setSelected_pos_y(float selected_pos_y) {
        this.selected_pos_y = selected_pos_y;
    }

    public int getTamanio_width() {
        return tamanio_width;
    }

    public void setTamanio_width(int tamanio_width) {
        this.tamanio_width = tamanio_width;
    }

    public int getTamanio_height() {
        return tamanio_height;
    }

    public void setTamanio_height(int tamanio_height) {
        this.tamanio_height = tamanio_height;
    }

    public int getPaint_alpha() {
        return paint_alpha;
    }

    public void setPaint_alpha(int paint_alpha) {
        this.paint_alpha = paint_alpha;
    }

    public boolean isInverted() {
        return isInverted;
    }

    public void setInverted(boolean inverted) {
        isInverted = inverted;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public int getId_nodo_fondo_original() {
        return id_nodo_fondo_original;
    }

    public void setId_nodo_fondo_original(int id_nodo_fondo_original) {
        this.id_nodo_fondo_original = id_nodo_fondo_original;
    }

    public String getGrupo_accesorio() {
        return grupo_accesorio;
    }

    public void setGrupo_accesorio(String grupo_accesorio) {
        this.grupo_accesorio = grupo_accesorio;
    }

    public int getId_esqueleto() {
        return id_esqueleto;
    }

    public void setId_esqueleto(int id_esqueleto) {
        this.id_esqueleto = id_esqueleto;
    }

    /**
     * The doubled "is" prefix comes from the field name is_background. Unlike isInverted, the
     * stored field name keeps its underscore.
     */
    public boolean isIs_background() {
        return is_background;
    }

    public void setIs_background(boolean is_background) {
        this.is_background = is_background;
    }
}
