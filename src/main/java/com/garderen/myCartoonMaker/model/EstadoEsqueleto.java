/*
 * Holds one figure's drawing state: position, center, size factor, type, whether it is enabled or
 * inverted, group and a Paint. restablecerAlpha and rollbackAlpha work as a pair. The first saves
 * a translucent alpha and forces full opacity, and the second restores the saved alpha and resets
 * the memory to 255.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Paint;

import java.util.List;

public class EstadoEsqueleto {
public List<EstadoNodo> estados_nodos;
public Coordenada pos;
public Coordenada posCentro;
public float resize_coeficiente_var;
public int tipo_esqueleto;
public Tamanio tamanio;
public boolean isEnabled;
public Esqueleto dibujo;
public Paint paint;
public boolean isInverted;
public String grupo;
public boolean isSuperpuesto;
public boolean isSimulated;
public String grupo_accesorio;
public Coordenada selected_pos;
public int id_nodo_fondo_original;

    /**
     * 255 means no alpha is saved. Any lower value is waiting to be restored by rollbackAlpha.
     */
    int alpha_actual=255;

    /**
     * Leaves every field at its default, including a null paint, which makes both alpha methods do
     * nothing.
     */
    public EstadoEsqueleto() {

    }

    public EstadoEsqueleto(float posX, float posY, float posCentroX, float posCentroY, float resize_coeficiente_var, int tipo_esqueleto, Tamanio tamanio, boolean isEnabled, Esqueleto dibujo, boolean isInverted, String grupo) {

        this.pos = new Coordenada(posX, posY);
        this.posCentro = new Coordenada(posCentroX, posCentroY);
        this.resize_coeficiente_var = resize_coeficiente_var;
        this.tipo_esqueleto = tipo_esqueleto;
        // selected_pos starts as the same object as posCentro, so changes to one's x or y show
        // through the other until either field is reassigned.
        this.selected_pos = posCentro;
        this.tamanio = tamanio;
        this.isEnabled = isEnabled;
        this.dibujo = dibujo;
        paint = new Paint();
        this.isInverted = isInverted;
        this.grupo = grupo;
    }


    /**
     * This form sets no posCentro, tamanio, selected_pos or paint, so these stay null and the
     * alpha methods do nothing.
     */
    public EstadoEsqueleto(float posX, float posY, float resize_coeficiente_var, int tipo_esqueleto, boolean isEnabled, Esqueleto dibujo, String grupo) {

        this.pos = new Coordenada(posX, posY);
        this.resize_coeficiente_var = resize_coeficiente_var;
        this.tipo_esqueleto = tipo_esqueleto;
        this.isEnabled = isEnabled;
        this.dibujo = dibujo;
        this.grupo = grupo;
    }

    /**
     * Example: with a paint alpha of 100, this stores 100 and sets the alpha to 255. At alpha 255
     * nothing is saved, so a later rollback leaves the paint opaque.
     */
    public void restablecerAlpha() {
        if(paint!=null) {
            if (paint.getAlpha() < 255) {
                alpha_actual = paint.getAlpha();
                paint.setAlpha(255);
            }
        }
    }
    /**
     * A second call does nothing: the first call restores the alpha and resets alpha_actual to
     * 255, and the next call then sees 255.
     */
    public void rollbackAlpha() {
        if(paint!=null) {
            if (alpha_actual < 255) {
                paint.setAlpha(alpha_actual);
                alpha_actual = 255;
            }
        }
    }
}
