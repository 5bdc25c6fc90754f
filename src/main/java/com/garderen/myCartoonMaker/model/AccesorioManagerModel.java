/*
 * Groups named Accesorio slots by character part: eyebrows, hair, hats, beards and moustaches,
 * noses, mouths, faces, eyes, torso and a weapon, plus one general list. The constructor only
 * creates the empty list, so every named slot stays null until something outside assigns it.
 * Nothing here links a named slot to the list.
 */
package com.garderen.myCartoonMaker.model;

import java.util.ArrayList;
import java.util.List;

public class AccesorioManagerModel {
	// cejas
	public Accesorio accesorio_ceja_negro_izquierdo_h;
	public Accesorio accesorio_ceja_negro_derecho_h;
	public Accesorio accesorio_ceja_negro_izquierdo_m;
	public Accesorio accesorio_ceja_negro_derecho_m;
	public Accesorio accesorio_ceja_marron_izquierdo;
	public Accesorio accesorio_ceja_marron_derecho;
	public Accesorio accesorio_ceja_blanca_izquierdo_h;
	public Accesorio accesorio_ceja_blanca_derecho_h;
	public Accesorio accesorio_ceja_hielo_izquierdo_h;
	public Accesorio accesorio_ceja_hielo_derecho_h;
	public Accesorio accesorio_ceja_colo_izquierdo_h;
	public Accesorio accesorio_ceja_colo_derecho_h;
	
	public Accesorio accesorio_pelo_chica;
	public Accesorio accesorio_pelo_chico;
	
	public Accesorio accesorio_pelo_rapado_gris;
	public Accesorio accesorio_pelo_rapado_transparente;
	public Accesorio accesorio_pelo_rapado_azul;
	public Accesorio accesorio_pelo_pelada_rubio;
	public Accesorio accesorio_pelo_pelada_marron;
	public Accesorio accesorio_pelo_negro_rulos;
	public Accesorio accesorio_pelo_rubio_rulos;
	public Accesorio accesorio_pelo_punk_black;
	public Accesorio accesorio_pelo_punk_marron;
	public Accesorio accesorio_pelo_girl_cute;
	public Accesorio accesorio_pelo_punk_red;
	public Accesorio accesorio_pelo_negro_raja_acostado;
	public Accesorio accesorio_pelo_blanco_corto;
	/**
	 * The numbered hair slots run from 1 to 13 and nothing else in their names tells them apart,
	 * so code choosing one has to go by the field name itself.
	 */
	public Accesorio accesorio_pelo_1;
	public Accesorio accesorio_pelo_2;
	public Accesorio accesorio_pelo_3;
	public Accesorio accesorio_pelo_4;
	public Accesorio accesorio_pelo_5;
	public Accesorio accesorio_pelo_6;
	public Accesorio accesorio_pelo_7;
	public Accesorio accesorio_pelo_8;
	public Accesorio accesorio_pelo_9;
	public Accesorio accesorio_pelo_10;
	public Accesorio accesorio_pelo_11;
	public Accesorio accesorio_pelo_12;
	public Accesorio accesorio_pelo_13;
	
	/**
	 * Hats include variants that combine a hat with hair (the _pelo fields) and zombie versions of
	 * several hats, each in its own slot.
	 */
	public Accesorio accesorio_sombrero_cacerola;
	public Accesorio accesorio_sombrero_cuerno;
	public Accesorio accesorio_sombrero_bruja;
	public Accesorio accesorio_sombrero_ninja_capucha;
	public Accesorio accesorio_sombrero_caballero;
	public Accesorio accesorio_sombrero_pirata;
	public Accesorio accesorio_sombrero_vaquero_claro;
	public Accesorio accesorio_sombrero_vaquero_oscuro;
	public Accesorio accesorio_sombrero_casco;
	public Accesorio accesorio_sombrero_caballero_pelo;
	public Accesorio accesorio_sombrero_pirata_chica_pelo;
	public Accesorio accesorio_sombrero_vaquero_chica_pelo;	
	public Accesorio accesorio_sombrero_boina;
	public Accesorio accesorio_sombrero_hoya;
	public Accesorio accesorio_sombrero_rosa_capucha;
	public Accesorio accesorio_sombrero_cab_dorado;
	public Accesorio accesorio_sombrero_cab_plateado;
	public Accesorio accesorio_sombrero_policia;
	public Accesorio accesorio_sombrero_pirata_chica;
	public Accesorio accesorio_sombrero_policia_zombie;
	public Accesorio accesorio_sombrero_pirata_zombie;
	public Accesorio accesorio_sombrero_vaquero_zombie;
	public Accesorio accesorio_sombrero_casco_zombie;
	public Accesorio accesorio_sombrero_gorra_zombie; 
	public Accesorio accesorio_sombrero_gorra;
	public Accesorio accesorio_sombrero_flechas;
	public Accesorio accesorio_sombrero_tripulante;
	public Accesorio accesorio_sombrero_santa;
	public Accesorio accesorio_sombrero_casco_medieval;
	
	
	
	
	// barbas
	public Accesorio accesorio_barba_gris_corta;
	public Accesorio accesorio_barba_pirata;
	public Accesorio accesorio_barba_santa;
	public Accesorio accesorio_barba_negra;
	public Accesorio accesorio_barba_rubia;
	public Accesorio accesorio_bigote_santa;
	public Accesorio accesorio_bigote_negro;
	public Accesorio accesorio_bigote_rubia;
	public Accesorio accesorio_bigote_pirata;
	
	// narices
	public Accesorio accesorio_nariz;
	public Accesorio accesorio_nariz1;
	public Accesorio accesorio_nariz_zanahoria;
	public Accesorio accesorio_nariz_zombie_grande;
	public Accesorio accesorio_nariz_zombie_chica;
	public Accesorio accesorio_nariz_zombie_bigote_marron;
	public Accesorio accesorio_nariz_zombie_bigote_rubio;
	public Accesorio accesorio_nariz_colo;
	public Accesorio accesorio_nariz_orco;
	
	// bocas
	public Accesorio accesorio_boca;
	public Accesorio accesorio_boca_robot;
	
	// caras
	public Accesorio accesorio_cara;
	public Accesorio accesorio_cara_robot;
	public Accesorio accesorio_cara_hueso;
	public Accesorio accesorio_cara_calabaza;
	public Accesorio accesorio_cara_nieve;
	public Accesorio accesorio_cara_hielo;
	public Accesorio accesorio_cara_zombie;
	public Accesorio accesorio_cara_colo;
	public Accesorio accesorio_cara_orco;
	
	// ojos
	public Accesorio accesorio_ojo_izquierdo_marron_h;
	public Accesorio accesorio_ojo_derecho_marron_h;
	public Accesorio accesorio_ojo_izquierdo_azul_h;
	public Accesorio accesorio_ojo_derecho_azul_h;
	public Accesorio accesorio_ojo_izquierdo_negro;
	public Accesorio accesorio_ojo_derecho_negro;
	public Accesorio accesorio_ojo_izquierdo_hueso;
	public Accesorio accesorio_ojo_derecho_hueso;
	public Accesorio accesorio_ojo_izquierdo_iceman;
	public Accesorio accesorio_ojo_derecho_iceman;
	public Accesorio accesorio_ojo_izquierdo_marron_m;
	public Accesorio accesorio_ojo_derecho_marron_m;
	public Accesorio accesorio_ojo_izquierdo_azul_m;
	public Accesorio accesorio_ojo_derecho_azul_m;
	public Accesorio accesorio_ojo_izquierdo_zombie;
	public Accesorio accesorio_ojo_derecho_zombie;
	public Accesorio accesorio_ojo_izquierdo_orco;
	public Accesorio accesorio_ojo_derecho_orco;
	
	// cuerpo
	public Accesorio accesorio_torso_fantasma;
	public Accesorio accesorio_torso_fly_fantasma;
	
	
	//Armas
	public Accesorio accesorio_espada_caballero;
	
	
	
	// lista
	public List<Accesorio> accesorios;
	
	/**
	 * Only allocates an empty ArrayList for accesorios; super() is the Object constructor and adds
	 * nothing. Because the list is public and mutable, callers add and remove entries directly. An
	 * ArrayList keeps its entries in insertion order and accepts duplicates and nulls.
	 */
	public AccesorioManagerModel(){
		super();
		accesorios = new ArrayList<Accesorio>();
	}
	
}
