/*
 * Holds one animation's state: the menu actions and the selected one, recorded data, frame
 * counters, two Movimiento instances, per-frame skeleton states and their order, text overlays, a
 * story id and default background matrices.
 */
package com.garderen.myCartoonMaker.model;

import android.graphics.Matrix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Animation {
	public ItemMenu action_selected;
	public List<ItemMenu> actions;
	public List<RecordData> recordData;
	public RecordData rd_selected;
	
	public int nro_frames_total = 1; // nro de cuadros total
	public int nro_frame;
	public int sub_matrix = 0;
	
	public Movimiento simulador;
	public Movimiento movimiento;
	public long nro_historia;
	public int nro_frame_back;
	
	public Map<Integer, List<EstadoEsqueleto>> estados = new HashMap<Integer, List<EstadoEsqueleto>>();
	public Map<Integer, List<Integer>> ordenEstadoEsqueletoByFrame = new HashMap<Integer, List<Integer>>();
	public TextCanvas msj;
	public TextCanvas msj_nro_audio;
	public String id_story;
	/**
	 * A TreeMap iterates the default background matrices in ascending key order.
	 */
	public Map<Integer,Matrix> matrixFondosDefault = new TreeMap<Integer, Matrix>(); 
	
}
