/*
 * Holds the state of one drawable element of a figure. This state includes its box from posicion
 * to posicionFinal, the bitmap and matrices used to draw it, the outline path and paints shown
 * when it is selected, an optional joint, a parent link and a synchronized list of drawing units.
 * The long constructor builds the outline from posicion and tamanio and asks NodoService to build
 * the joint when accessory bitmaps are given. When the rotation angle is non-zero, it also rotates
 * the background and joint matrices about a centre and asks NodoService for the boundary lines.
 * controlDibujoDentroArea tests points against such lines or, without them, against the box, and
 * the transform methods apply later view changes to the outlines.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.garderen.myCartoonMaker.service.AnimationPlusService;
import com.garderen.myCartoonMaker.service.NodoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Nodo {

    private int id;
    public Coordenada posicion;
    /**
     * Starting position; the constructor that takes a bitmap stores the same object as posicion,
     * so changing posicion through its setters also changes init, while the other constructors
     * store a copy.
     */
    public Coordenada init;

    public boolean isAreaRectActive = false;
    public Bitmap imagen;
    public Matrix matrixImagen;
    /**
     * Bottom-right corner, derived as posicion plus tamanio; for example posicion (10,20) with
     * size 100x50 gives (110,70).
     */
    public Coordenada posicionFinal;
    public Coordenada posicionArticulacion;
    private Tamanio tamanio;
    public Tamanio tamanio_original;
    public List<Coordenada> cord_test;
    public Bitmap articulacion;
    public Bitmap articulacionOriginal;
    public Accesorio accesorio;

    public List<Nodo> nodos_hijos;

    public int tipo_articulacion;
    public float margen_articulacion;
    public float size_articulacion;
    public List<Recta> rectas;

    /*Dibujo*/
    Bitmap bitDibujo;
    public Matrix matrixFondo;
    public Matrix matrixFondo_init;
    public Matrix matrixArticulacion;
    public Matrix matrixRelative;

    public Matrix matrix_original;
    public Paint painDibujo;

    public RectF areaRect;
    public RectF areaRect_init;
    public Path areaPath;
    public Paint areaPaint;
    public Paint areaNoActivePaint;
    public Path articulacionPath;
    public Paint articulacionPaint;

    public float grados_rotation;
    public Coordenada posUltimaRotation;
    public Coordenada cord_centro_rotacion_test;
    public Coordenada cord_init;
    public int orientacion_respecto_padre;
    public float radio_padre; //En caso de ser relativo al padre
    /**
     * Wrapped with Collections.synchronizedList; createUnidadDibujo also locks on it, and any code
     * iterating the list returned by getDibujos must hold the same lock.
     */
    private List<UnidadDibujo> dibujos = Collections.synchronizedList(new ArrayList<UnidadDibujo>());
    public boolean is_update = false;
    public boolean is_update_img = false; /*Muestra la imagen en la posicion Inicial*/
    public boolean is_update_size = false; /*Muestra el tamaño, inicial-asignado*/
    private Nodo nodoPadre;

    public boolean isEnabled = true;
    public Nodo nodoOverZone ;

    private Bitmap area;
    public boolean isBorrado = false;
    public boolean isInverted = false;
    public boolean is_accesorio = false;
    public boolean is_update_accesorio = false;
    public boolean is_accesorio_fondo;
    public boolean is_oculto;
    public String end_path;

    public static final long ESTADO_INIT = 0;
    public static final long ESTADO_PRESS_DOWN = 1;
    public static final long ESTADO_PRESS_UP = 2;
    /**
     * Takes one of the ESTADO_ constants above; starts as ESTADO_INIT.
     */
    public long estado = ESTADO_INIT;
    public boolean is_enabled_to_draw = true;

    public Nodo(){}

    public Nodo(int id, Coordenada posicion, Coordenada posicionArticulacion, Tamanio tamanio,
                int tipo_articulacion, float margen_articulacion, Bitmap bitDibujo){
        this.id = id;
        this.posicion = posicion;
        init = posicion;
        this.posicionArticulacion = posicionArticulacion;
        this.tamanio = tamanio;
        this.tipo_articulacion = tipo_articulacion;
        this.margen_articulacion = margen_articulacion;
        this.bitDibujo = bitDibujo;
    }

    public Nodo(int id, Coordenada posicion, Tamanio tamanio){
        this.id = id;
        this.posicion = posicion;
        init = new Coordenada(posicion.getX(), posicion.getY());
        this.tamanio = tamanio;
        posicionFinal = new Coordenada(posicion.getX() + tamanio.getWidth(), posicion.getY() + tamanio.getHeigth());

        painDibujo = new Paint();
        painDibujo.setAlpha(255);
        matrixFondo = new Matrix();
        // matrixFondo starts as a plain translation to posicion, and matrix_original keeps the
        // same translation as a reference.
        matrixFondo.setTranslate(posicion.getX(), posicion.getY());
        matrix_original = new Matrix();
        matrix_original.setTranslate(posicion.getX(), posicion.getY());
    }

    public Nodo(List<Bitmap> accesorios_graficos, int id, Coordenada posicion, Tamanio tamanio,
                Nodo nodoPadre, int tipo_articulacion, float margen_articulacion, float grados_rotation,
                Coordenada cord_centro_rotacion_test, float radio_padre, int orientacion_respecto_padre){

        this.id = id;
        this.posicion = posicion;
        init = new Coordenada(posicion.getX(), posicion.getY());
        this.tamanio = tamanio;
        posicionFinal = new Coordenada(posicion.getX() + tamanio.getWidth(), posicion.getY() + tamanio.getHeigth());

        areaRect = new RectF();
        // areaRect is the live outline box, while areaRect_init keeps the box as first built.
        areaRect.set(posicion.getX(), posicion.getY(), posicion.getX() + tamanio.getWidth(), posicion.getY() + tamanio.getHeigth());
        areaRect_init = new RectF();
        areaRect_init.set(posicion.getX(), posicion.getY(), posicion.getX() + tamanio.getWidth(), posicion.getY() + tamanio.getHeigth());
        areaPath = new Path();
        areaPaint = new Paint();
        articulacionPaint = new Paint();
        articulacionPath = new Path();
        areaPaint.setColor(Color.rgb(0, 168, 243));

        areaPaint.setStrokeWidth(AnimationPlusService.convertDpToPixel(2));
        areaPaint.setStyle(Paint.Style.STROKE);

        articulacionPaint.setColor(Color.rgb(0, 168, 243));
        articulacionPaint.setStrokeWidth(AnimationPlusService.convertDpToPixel(2));
        articulacionPaint.setStyle(Paint.Style.STROKE);

        areaNoActivePaint = new Paint();
        areaNoActivePaint.setColor(Color.rgb(123, 123, 123));
        areaNoActivePaint.setStrokeWidth(AnimationPlusService.convertDpToPixel(2));
        areaNoActivePaint.setStyle(Paint.Style.STROKE);

        // Fills areaPath from areaRect; only this constructor creates areaPath and the outline
        // paints, which transformPath needs.
        NodoService.convertRoundRectToPath(areaPath, areaRect);

        this.nodoPadre = nodoPadre;
        this.tipo_articulacion = tipo_articulacion;
        this.margen_articulacion = margen_articulacion;

        painDibujo = new Paint();
        painDibujo.setAlpha(255);
        matrixRelative = new Matrix();
        matrixFondo = new Matrix();
        matrixFondo.setTranslate(posicion.getX(), posicion.getY());

        matrix_original = new Matrix();
        matrixFondo_init = new Matrix();
        matrix_original.setTranslate(posicion.getX(), posicion.getY());

        if(accesorios_graficos != null) {
            // The joint bitmap is taken from index 2, so the list needs at least three entries.
            // The translation below reads posicionArticulacion, which this constructor never
            // assigns, so it depends on createArticulacion having set it.
            NodoService.createArticulacion(tipo_articulacion, this, margen_articulacion,
                    accesorios_graficos.get(2));
            matrixArticulacion = new Matrix();
            matrixArticulacion.setTranslate(posicionArticulacion.getX(), posicionArticulacion.getY());
            // Joint types 2 and 4 are turned -90 and +90 degrees about the joint position; other
            // types keep the plain translation.
            if(tipo_articulacion == 2){
                matrixArticulacion.postRotate(-90f, posicionArticulacion.getX(), posicionArticulacion.getY());
            }else if(tipo_articulacion == 4){
                matrixArticulacion.postRotate(90f, posicionArticulacion.getX(), posicionArticulacion.getY());
            }
        }

        this.radio_padre = radio_padre;
        this.grados_rotation = grados_rotation;

        // With a zero angle, rectas, cord_centro_rotacion_test, cord_init and
        // orientacion_respecto_padre keep their defaults (null or 0).
        if(grados_rotation != 0) {

            //Rotation By grado Tmp
            matrixFondo.postRotate(grados_rotation, cord_centro_rotacion_test.getX(), cord_centro_rotacion_test.getY());
            if(accesorios_graficos != null) {
                // matrixArticulacion exists only when accessory bitmaps were given, hence the same
                // guard as above.
                matrixArticulacion.postRotate(grados_rotation, cord_centro_rotacion_test.getX(), cord_centro_rotacion_test.getY());
            }
            rectas = new ArrayList<>();
            this.orientacion_respecto_padre = orientacion_respecto_padre;
            // A non-zero orientation copies the parent's centre, so nodoPadre must not be null
            // then. cord_init and createRectaa still use the centre passed in, not this field.
            if(orientacion_respecto_padre != 0){ //Realtivo a Padre
                this.cord_centro_rotacion_test = nodoPadre.cord_centro_rotacion_test;
            }else{
                this.cord_centro_rotacion_test = cord_centro_rotacion_test;
            }
            cord_init = cord_centro_rotacion_test;
            rectas = NodoService.createRectaa(cord_centro_rotacion_test, grados_rotation, tamanio, this, this.radio_padre);
        }
    }

    public void createUnidadDibujo(int tipodibujo, int indice, float factor,
                                   Nodo nodo_padre, Coordenada coordInit, int orden, boolean isMirror){
        // Holding the lock keeps the read of size() and the add together, so the new unit always
        // goes at the end.
        synchronized (dibujos) {
            dibujos.add(dibujos.size(), NodoService.unidadDibujoCreate(tipodibujo, indice, factor,
                    nodo_padre, coordInit, orden, isMirror));
        }
    }

    public Coordenada getPosicion() {
        return posicion;
    }

    /**
     * Each line is y = ordenada_origen + pendiente*x at cord_x. A point fails a line marked
     * isCotaMinima when cord_y is above its value, and fails any other line when cord_y is below
     * it; equal values pass. For example, slope 0.5 and intercept 10 at x=20 give 20, so y=25
     * fails a minimum line. An empty list accepts every point, and a null list falls back to the
     * box test with inclusive edges.
     */
    public boolean controlDibujoDentroArea(float cord_x, float cord_y, List<Recta> rectas) {
        float tmp_y;
        if(rectas != null){
            for(Recta recta : rectas){
                tmp_y = (float) (recta.ordenada_origen + (recta.pendiente)*cord_x);
                if( cord_y > tmp_y && recta.isCotaMinima){
                    return false;
                }else{
                    if(cord_y < tmp_y && !recta.isCotaMinima){
                        return false;
                    }
                }
            }
        }else{
            if(cord_x >= posicion.getX() && cord_x <= posicionFinal.getX() &&
                    cord_y >= posicion.getY() && cord_y <= posicionFinal.getY()){
                return true;
            }else{
                return false;
            }
        }
        return true;
    }

    public Bitmap getArticulacion() {
        return articulacion;
    }

    public List<UnidadDibujo> getDibujos() {
        return dibujos;
    }


    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public Coordenada getPosicionFinal() {
        return posicionFinal;
    }

    public Bitmap getBitDibujo() {
        return bitDibujo;
    }

    public void setBitDibujo(Bitmap bitDibujo) {
        this.bitDibujo = bitDibujo;}

    public ItemMenu delete_image;
    public void setPorcentajeResize(float porcentajeResize) {
        this.porcentajeResize = porcentajeResize;
    }
    float porcentajeResize;


    public Tamanio getTamanio() {
        return tamanio;
    }

    public void setTamanio(Tamanio tamanio) {
        this.tamanio = tamanio;
    }

    public Coordenada getPosicionArticulacion() {
        return posicionArticulacion;
    }

    public Nodo getNodoPadre() {
        return nodoPadre;
    }

    /**
     * A savedScale of -1 leaves the stroke widths alone. Otherwise the widths are multiplied
     * cumulatively, so a width of 4 scaled by 1.5 twice becomes 6 and then 9.
     */
    public void transformPath(Matrix m, float savedScale){
        areaPath.transform(m);
        if(savedScale != -1){
            areaPaint.setStrokeWidth(areaPaint.getStrokeWidth() * savedScale);
            areaNoActivePaint.setStrokeWidth(areaNoActivePaint.getStrokeWidth() * savedScale);
        }

    }

    /**
     * Same as transformPath for the joint outline, with the same -1 value and the same cumulative
     * scaling.
     */
    public void transformPathArticulacion(Matrix m, float savedScale){
        articulacionPath.transform(m);
        if(savedScale != -1){
            articulacionPaint.setStrokeWidth(articulacionPaint.getStrokeWidth() * savedScale);
        }
    }

    public int nro_list_fill_rect;
}
