/*
 * Places and toggles the editing handles around a selected Nodo: one move handle and four resize
 * handles. createIcons must run first, since it decodes and scales the bitmaps and creates the
 * positions that every other method writes to; all handles start disabled. activeRezise centres
 * the resize handles on the node's edges and syncs its areaRect. The move handle goes above and to
 * the left of the node, clamped at zero, or is derived from the left and top handles. activeNodo
 * and activarVIewMoveIconByNodo choose between these depending on whether the node or the current
 * mode is an accessory, and id 7 is let through in accessory mode.
 */
package com.garderen.myCartoonMaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.garderen.myCartoonMaker.R;

public class NodoSelectedIcons {

    public ItemMenu right_icon;
    public ItemMenu left_icon;
    public ItemMenu top_icon;
    public ItemMenu bottom_icon;
    public ItemMenu move_icon;
    public Bitmap move_active;
    public Bitmap move_no_active;
    public float SIZE_FIGURA_MIN;
    public boolean is_move_icon_show;
    public int move_relative_left = 0;
    public int move_relative_top = 0;

    protected void createIcons(Context context, float medida_baric){
        Bitmap bit_nodo_move = BitmapFactory.decodeResource(context.getResources(),R.drawable.move_icon);
        // The move handle is 80% of medida_baric and each resize handle 50%, so medida_baric 100
        // gives 80px and 50px squares.
        move_active = Bitmap.createScaledBitmap(bit_nodo_move, Math.round(medida_baric * 0.80f),
                Math.round(medida_baric * 0.80f), false);
        move_icon = new ItemMenu(move_active , 1.0f);
        move_icon.pos = new Coordenada();
        move_icon.isEnabled = false;
        move_icon.paint = new Paint();
        // An alpha of 120 out of 255 draws the move handle semi-transparent.
        move_icon.paint.setAlpha(120);

        // Each resize handle decodes and scales its own copy of the same drawable.
        Bitmap right_bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize);
        Bitmap r_r_bmp = Bitmap.createScaledBitmap(right_bmp, Math.round(medida_baric * 0.50f),
                Math.round(medida_baric * 0.50f), false);
        right_icon = new ItemMenu( r_r_bmp , 1.0f);

        Bitmap left_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize);
        Bitmap l_r_bmp = Bitmap.createScaledBitmap(left_bitmap, Math.round(medida_baric * 0.50f),
                Math.round(medida_baric * 0.50f), false);
        left_icon = new ItemMenu( l_r_bmp , 1.0f);

        Bitmap top_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize);
        Bitmap t_r_bmp = Bitmap.createScaledBitmap(top_bitmap, Math.round(medida_baric * 0.50f),
                Math.round(medida_baric * 0.50f), false);
        top_icon = new ItemMenu( t_r_bmp , 1.0f);

        Bitmap bottom_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_nodo_recize);
        Bitmap b_r_bmp = Bitmap.createScaledBitmap(bottom_bitmap, Math.round(medida_baric * 0.50f),
                Math.round(medida_baric * 0.50f), false);
        bottom_icon = new ItemMenu( b_r_bmp , 1.0f);

        right_icon.pos = new Coordenada();
        right_icon.isEnabled = false;
        left_icon.pos = new Coordenada();
        left_icon.isEnabled = false;
        top_icon.pos = new Coordenada();
        top_icon.isEnabled = false;
        bottom_icon.pos = new Coordenada();
        bottom_icon.isEnabled = false;
        is_move_icon_show = true;
    }
    public void activeRezise(Nodo nodo){

        // The handles are centred on each edge midpoint using integer half sizes. For example,
        // posicion (100,200), posicionFinal (300,400) and a 50px icon give cord_y=275 and
        // cord_x=175. This puts the handles at left (75,275), right (275,275), top (175,175) and
        // bottom (175,375).
        float cord_y = nodo.posicion.getY() + ((nodo.posicionFinal.getY() - nodo.posicion.getY())/2) - right_icon.bitmap.getHeight()/2;
        float cord_x = nodo.posicion.getX() + ((nodo.posicionFinal.getX() - nodo.posicion.getX())/2) - bottom_icon.bitmap.getWidth()/2;
        left_icon.pos.setCord(nodo.posicion.getX() - right_icon.bitmap.getHeight()/2, cord_y);
        right_icon.pos.setCord(nodo.posicionFinal.getX() - right_icon.bitmap.getHeight()/2, cord_y);
        top_icon.pos.setCord(cord_x, nodo.posicion.getY() - right_icon.bitmap.getHeight()/2);
        bottom_icon.pos.setCord(cord_x, nodo.posicionFinal.getY() - right_icon.bitmap.getHeight()/2);
        // Writes through to the node's areaRect, which only the long Nodo constructor creates.
        nodo.areaRect.set(nodo.posicion.getX(), nodo.posicion.getY(), nodo.posicionFinal.getX(), nodo.posicionFinal.getY());
        move_icon.bitmap = move_active;
        nodo.isAreaRectActive = true;
    }

    public void activeNodo(Nodo n, boolean is_accesorio){
        // Accessory nodes always get both the move handle and the resize handles.
        if(n.is_accesorio){
            showMoveIcon(n);
            activeRezise(n);
        }else{
            // In accessory mode the move handle is hidden for every node except id 7.
            if(is_accesorio && n.getId() != 7) {
                if (move_icon.isEnabled) {
                    move_icon.isEnabled = false;
                }
                is_move_icon_show = false;
            }else{
                showMoveIcon(n);
                move_icon.bitmap = move_no_active;
                if(!is_move_icon_show) {
                    is_move_icon_show = true;
                }
            }
        }
    }

    public void showMoveIcon(Nodo n){
        posicionarMoveIcon(n);

        if(!move_icon.isEnabled){
            move_icon.isEnabled = true;
        }
        is_move_icon_show = true;
    }

    public void posicionarMoveIcon(Nodo n){
        // Clamped to the screen origin; for example posicion x 30 with an 80px handle gives -50,
        // so x becomes 0.
        if((n.posicion.getX() - move_icon.bitmap.getWidth()) > 0f) {
            move_icon.pos.setX(n.posicion.getX() - move_icon.bitmap.getWidth());
        }else{
            move_icon.pos.setX(0f);
        }
        if((n.posicion.getY() - move_icon.bitmap.getHeight()) > 0f) {
            move_icon.pos.setY(n.posicion.getY() - move_icon.bitmap.getHeight());
        }else{
            move_icon.pos.setY(0f);
        }
    }

    public void posicionarMoveIconByIcons(){
        // The width is halved with integer division and the height with float division, so an odd
        // width rounds down.
        float new_pos_x = left_icon.pos.getX() - move_active.getWidth()/2;
        float new_pos_y = top_icon.pos.getY() - move_active.getHeight()/2.0f;
        move_icon.pos.setCord(new_pos_x, new_pos_y);
    }

    public void activarVIewMoveIcon(){
        // Repositions only when the handle is hidden, so a visible handle keeps its place.
        if(!is_move_icon_show){
            posicionarMoveIconByIcons();
            is_move_icon_show = true;
        }
    }

    public void activarVIewMoveIconByNodo(Nodo n, boolean is_accesorio){
        // Background accessories skip this branch and are treated like ordinary nodes.
        if(n.is_accesorio && !n.is_accesorio_fondo){
            showMoveIcon(n);
            activeRezise(n);
        }else {
            // Equivalent to not being in accessory mode or the node having id 7.
            if (!is_accesorio || (is_accesorio && n.getId() == 7)) {
                if (!is_move_icon_show) {
                    posicionarMoveIcon(n);
                    is_move_icon_show = true;
                }
            }
        }
    }

}
