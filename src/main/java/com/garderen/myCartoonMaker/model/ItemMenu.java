/*
 * Models a menu button or icon: bitmaps for plain, drawing, enabled, disabled and wait looks, a
 * placement matrix, and flags that drive touch and shake animations. Constructors store bitmaps
 * and position and precompute tasa_increse through MenuService. changeSize is then called
 * repeatedly to hand the item to AnimationPlusService for growing, shrinking or shaking, while
 * checkIncrement switches growing to shrinking. calcularCentro and calculosShake read the
 * translation in matrix, so they need a constructor that creates it. Items can nest child items in
 * bitsNodos and carry accessory data.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.service.AnimationPlusService;

import java.util.List;

public class ItemMenu {
    public Bitmap bitmap;
    public String id_text;
    public int id;
    public boolean isEnabled;
    public ItemMenu icon;
    public List<ItemMenu> bitsNodos;
    public Matrix matrix;
    /**
     * Duration in the effect's time units, passed with 0.5f to MenuService.calcularVariacionExpand
     * to get tasa_increse.
     */
    private static final int TIEMPO_EFECTO_TOUCH=300;
    public Coordenada pos;
    public Paint paint;
    public Matrix matrix_dibujo;
    public Bitmap bitmap_dibujo;
    public Coordenada pos_imagen;
    public boolean isShakeit;
    public float cota;
    /**
     * Phase flags read by changeSize; checkIncrement moves an item from the increment phase to the
     * decrement phase.
     */
    public boolean is_increment;
    public boolean is_decrement;
    public float cota_2;
    public boolean is_touch;
    public int etapa;
    public  boolean moving;
    public float tasa_increse;
    public float coef_expand_efecto_touch;
    public Coordenada centro;
    public Shake shake;
    public Coordenada cord_auxiliar;
    public Bitmap bitmap_enabled;
    public Bitmap bitmap_disabled;
    public Bitmap bitmap_wait;
    /**** ACCESORIOS ****/
    public boolean is_accesorio_simple_animation = false;

    public boolean is_accesorio_sub_menu=false;
    public String tipo_accesorio;
    public Accesorio accesorio;
	public int tipo_icon=0;

    /**
     * Enables the item and sets moving; coordenada must be non-null because matrix is translated
     * to it.
     */
    public ItemMenu(String id_text,Bitmap bitmap, Bitmap bitmap_dibujo,Coordenada coordenada,Coordenada coordenada_imagen,ItemMenu icon,float coef_expand_efecto_touch)
    {
        this.bitmap=bitmap;
        this.pos=coordenada;
        this.id_text=id_text;
        this.isEnabled=true;
        this.icon=icon;
        this.moving=true;
        this.bitmap_dibujo=bitmap_dibujo;
        this.pos_imagen=coordenada_imagen;
        this.tasa_increse=calcularVariacionAnimacionTouch();
        this.coef_expand_efecto_touch=coef_expand_efecto_touch;
        matrix=new Matrix();
        matrix.postTranslate(coordenada.getX(),coordenada.getY());
    }

    /**
     * Creates matrix and matrix_dibujo as identity matrices, leaving position unset and isEnabled
     * false.
     */
    public ItemMenu(Bitmap bitmap, Bitmap bitmap_dibujo,float coef_expand_efecto_touch)
    {
        this.bitmap=bitmap;
        this.bitmap_dibujo=bitmap_dibujo;
        this.tasa_increse=calcularVariacionAnimacionTouch();
        this.coef_expand_efecto_touch=coef_expand_efecto_touch;
        matrix=new Matrix();
        matrix_dibujo=new Matrix();
    }

    public ItemMenu(Bitmap bitmap,float coef_expand_efecto_touch)
    {
        this.bitmap=bitmap;
        this.tasa_increse=calcularVariacionAnimacionTouch();
        this.coef_expand_efecto_touch=coef_expand_efecto_touch;
        matrix=new Matrix();
    }

    /**
     * Leaves matrix null, so calcularCentro and calculosShake cannot be used on an item built this
     * way.
     */
    public ItemMenu(Bitmap bitmap,Coordenada pos)
    {
        this.bitmap=bitmap;
        this.pos=pos;
        this.tasa_increse=calcularVariacionAnimacionTouch();
    }

    public ItemMenu(int id, Bitmap bitmap, List<ItemMenu> bitsNodos,Coordenada coordenada,ItemMenu icon,float coef_expand_efecto_touch)
    {
        this.bitmap=bitmap;
        this.bitsNodos=bitsNodos;
        this.id=id;
        this.isEnabled=true;
        this.icon=icon;
        this.moving=true;
        this.tasa_increse=calcularVariacionAnimacionTouch();
        this.coef_expand_efecto_touch=coef_expand_efecto_touch;
        matrix=new Matrix();
        matrix.postTranslate(coordenada.getX(),coordenada.getY());
    }


    public ItemMenu(int id,Bitmap bitmap,Bitmap bitmap_dibujo,List<ItemMenu> bitsNodos,Coordenada coordenada,Coordenada coordenada_imagen,ItemMenu icon,float coef_expand_efecto_touch)
    {
        this.bitmap=bitmap;
        this.bitsNodos=bitsNodos;
        this.id=id;
        this.isEnabled=true;
        this.icon=icon;
        this.moving=true;
        this.bitmap_dibujo=bitmap_dibujo;
        this.pos_imagen=coordenada_imagen;
        this.tasa_increse=calcularVariacionAnimacionTouch();
        this.coef_expand_efecto_touch=coef_expand_efecto_touch;
        matrix=new Matrix();
        matrix.postTranslate(coordenada.getX(),coordenada.getY());
    }


    public ItemMenu() {}

    /**
     * Does nothing unless is_increment is set; otherwise it turns a growing item into a shrinking
     * one.
     */
    public void checkIncrement()
    {
        if(is_increment)
        {
            is_increment=false;
            is_decrement=true;
        }
    }

    private float calcularVariacionAnimacionTouch()
    {
        return MenuService.calcularVariacionExpand(0.5f, TIEMPO_EFECTO_TOUCH);
    }

    /**
     * Applies at most one effect per call, in the priority increment, decrement, shake.
     */
    public void changeSize()
    {
        if(this.is_increment)
        {
            AnimationPlusService.increseEffect(this);
        }
        else if(this.is_decrement)
        {
            AnimationPlusService.decreseEffect(this);
        }
        else if(isShakeit)
        {
            AnimationPlusService.shakeEffect(this);
        }
    }


    /**
     * The centre is the matrix translation plus half the bitmap size, ignoring any scale or
     * rotation in matrix. Integer division means a width of 101 adds 50.
     */
    public void calcularCentro()
    {
        float[] matrixValues=new float[9];
        this.matrix.getValues(matrixValues);
        float cx=matrixValues[Matrix.MTRANS_X]+(this.bitmap.getWidth()/2);
        float cy=matrixValues[Matrix.MTRANS_Y]+(this.bitmap.getHeight()/2);
        this.centro=new Coordenada(cx,cy);
    }


    /**
     * Passes the x translation minus and plus a tenth of the bitmap width, and the x translation
     * itself, to a new Shake. For example, width 200 at x 50 gives 30 and 70, with the time taken
     * from calcularVariacionAnimacion(20, 10).
     */
    public void calculosShake()
    {
        float[] matrixValues=new float[9];
        this.matrix.getValues(matrixValues);

        int time=MenuService.calcularVariacionAnimacion(this.bitmap.getWidth()/10,10);
        this.shake=new Shake(time,(int) (matrixValues[Matrix.MTRANS_X]-(this.bitmap.getWidth()/10)),(int) (matrixValues[Matrix.MTRANS_X]+(this.bitmap.getWidth()/10)),0,matrixValues[Matrix.MTRANS_X]);
    }
}
