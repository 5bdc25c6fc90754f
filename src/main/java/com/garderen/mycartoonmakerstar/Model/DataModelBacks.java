/*
 * Pairs a back id with the position where getBacks places that back.
 */
package com.garderen.mycartoonmakerstar.Model;

import com.garderen.myCartoonMaker.model.Coordenada;

public class DataModelBacks {
    public int id;
    public Coordenada pos;
    public DataModelBacks(int id, Coordenada pos){
        this.id = id;
        this.pos = pos;
    }

}
