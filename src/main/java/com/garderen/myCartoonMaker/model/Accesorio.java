/*
 * Holds one accessory: an id, its sprite bitmaps with counters for stepping through them, a
 * movement type, a priority, an animation type, an enabled flag and an optional position and size.
 * The four constructors each set a different subset of these, and every one starts disabled with
 * count_animation and sleep at 0.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Bitmap;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;

import java.util.List;

public class Accesorio {
	public int id;
	public int tipo_movimiento;
	public List<Bitmap> sprite_animation;
	public int nro_sprite_actual = 0;
	public int sleep;
	public int count_animation;
	public int prioridad;
	public int tipo_animacion = 0;
	public boolean is_enabled;

	public Coordenada pos;
	public Tamanio tam;
	

	/**
	 * tipo_animacion keeps its default of 0 here, and pos and tam stay null.
	 */
	public Accesorio(int id, int tipo_move, List<Bitmap> sprite_animation, int prioridad){
		this.id = id;
		this.is_enabled = false;
		this.sprite_animation = sprite_animation;
		this.tipo_movimiento = tipo_move;
		this.count_animation = 0;
		this.sleep = 0;
		this.prioridad = prioridad;
	}
	/**
	 * Leaves tipo_movimiento and prioridad at 0 and pos and tam null. tipo_animacion comes from
	 * AccesorioManager.tipoAnimation for this id rather than from a parameter.
	 */
	public Accesorio(int id, List<Bitmap> sprite_animation){
		this.id = id;
		this.is_enabled = false;
		this.sprite_animation = sprite_animation;
		count_animation = 0;
		sleep = 0;
		tipo_animacion = AccesorioManager.tipoAnimation(id);
	}
	public Accesorio(int id, int tipo_move, List<Bitmap> sprite_animation, int prioridad,int tipo_animacion){
		this.id = id;
		this.is_enabled = false;
		this.sprite_animation = sprite_animation;
		this.tipo_movimiento = tipo_move;
		this.count_animation = 0;
		this.sleep = 0;
		this.prioridad = prioridad;
		this.tipo_animacion = tipo_animacion;
	}
	public Accesorio(int id, int tipo_move, List<Bitmap> sprite_animation, int prioridad,Coordenada pos, Tamanio tam){
		this.id = id;
		this.is_enabled = false;
		this.sprite_animation = sprite_animation;
		this.tipo_movimiento = tipo_move;
		this.count_animation = 0;
		this.sleep = 0;
		this.prioridad = prioridad;
		this.pos = pos;
		this.tam = tam;
	}
}
