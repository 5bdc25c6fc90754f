/*
 * Holds a carousel's position, items, width and motion state.
 */
package com.garderen.myCartoonMaker.model;

import java.util.List;

public class Carrusel {
	public Coordenada pos;
	public List<ItemMenu> items;
	public int width;
	public boolean isMoving;
	public int distancia_mover;
}
