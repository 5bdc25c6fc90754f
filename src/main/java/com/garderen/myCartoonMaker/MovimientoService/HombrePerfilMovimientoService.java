/*
 * Animates a side-view walk and run cycle for a skeleton by passing fixed angles per stage to
 * MovimientoService.moveEstadoNodo and then translating the whole figure along x. A caller
 * advances Movimiento.etapa with getEtapaCaminar and then calls caminar or correr. Those first
 * call initCaminar, which turns the skeleton to face the movement direction and sets every node to
 * a base angle, then layer the leg pose for that stage on top. They finish with a torso step that
 * moves the figure, centers the selection icon and returns an x coordinate taken from node 4. The
 * node order and angle tables are cached on the Movimiento, and v_pos is a static scratch buffer
 * that both torso steps share.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class HombrePerfilMovimientoService {

	/**
	 * Nine-float buffer for the drawing matrix's getValues, where index 2 holds the x translation;
	 * each torso call overwrites it before reading it.
	 */
	static float[] v_pos = new float[9];
	
	//##################################################### MOVIMIENTO ########
	public static int caminar(EstadoEsqueleto esqueleto,Movimiento movimiento,MenuDraw draw){
		// Stage 0 applies no pose and only positions the figure, and stage 1 applies just the base
		// pose. Stages 2–3 bring the right leg forward in two steps and 4–5 the left leg; each
		// second step repeats the first step's leg call before the calf call. An etapa outside 0–5
		// changes no pose, and the method returns posX from calcularMoveTorso.
		switch (movimiento.etapa) {
			case 0:
				break;
			case 1://DEL DERECHO AL FRENTE 
				initCaminar(esqueleto,movimiento);
				break;
			case 2://DERECHO AL FRENTE (MANIOBRA 1)
				initCaminar(esqueleto,movimiento);
				movePiernaDerechaCaminar(esqueleto);
				break;
			case 3://DERECHO AL FRENTE (MANIOBRA 2)
				initCaminar(esqueleto,movimiento);
				movePiernaDerechaCaminar(esqueleto);
				movePantorrillaDerechaCaminar(esqueleto);
				break;

			case 4://IZQUIERDO AL FRENTE (MANIOBRA 1)
				initCaminar(esqueleto,movimiento);
				movePiernaIzquierdaCaminar(esqueleto);
				break;
				
			case 5://IZQUIERDO AL FRENTE (MANIOBRA 2)
				initCaminar(esqueleto,movimiento);
				movePiernaIzquierdaCaminar(esqueleto);
				movePantorrillaIzquierdaCaminar(esqueleto);
				break;
		}

		return calcularMoveTorso(esqueleto,draw,movimiento);
	}
	
	/**
	 * Uses the same stage layout as caminar but with the running leg poses, and finishes with
	 * calcularMoveTorsoCorrer, which also shifts the figure vertically on stages 3 and 5.
	 */
	public static int correr(EstadoEsqueleto esqueleto,Movimiento movimiento,MenuDraw draw){
		switch (movimiento.etapa) {
			case 0:
				break;
			case 1://DEL DERECHO AL FRENTE 
				initCaminar(esqueleto,movimiento);
				break;
			case 2://DERECHO AL FRENTE (MANIOBRA 1)
				initCaminar(esqueleto,movimiento);
				movePiernaDerechaCorrer(esqueleto);
				break;
			case 3://DERECHO AL FRENTE (MANIOBRA 2)
				initCaminar(esqueleto,movimiento);
				movePiernaDerechaCorrer(esqueleto);
				movePantorrillaDerechaCorrer(esqueleto);
				break;

			case 4://IZQUIERDO AL FRENTE (MANIOBRA 1)
				initCaminar(esqueleto,movimiento);
				movePiernaIzquierdaCorrer(esqueleto);
				break;
				
			case 5://IZQUIERDO AL FRENTE (MANIOBRA 2)
				initCaminar(esqueleto,movimiento);
				movePiernaIzquierdaCorrer(esqueleto);
				movePantorrillaIzquierdaCorrer(esqueleto);
				break;
		}

		return calcularMoveTorsoCorrer(esqueleto,draw,movimiento);
	}
	
	/**
	 * Advances the stage 0→1→2→3→4→5, then 5 returns to 2, so 0 and 1 occur only at the start.
	 * is_ciclo_end is true only on entering 3 or 5, and values outside 0–5 are left unchanged.
	 * Example: from 0, six calls give stages 1,2,3,4,5,2 with flags
	 * false,false,true,false,true,false.
	 */
	public static void getEtapaCaminar(Movimiento movimiento){
		switch(movimiento.etapa){
			case 0:
				movimiento.is_ciclo_end=false;
				movimiento.etapa=1;
				break;
			case 1:
				movimiento.is_ciclo_end=false;
				movimiento.etapa=2;
				break;
			case 2:
				movimiento.is_ciclo_end=true;
				movimiento.etapa=3;
				break;
			case 3:
				movimiento.is_ciclo_end=false;
				movimiento.etapa=4;
				break;
			case 4:
				movimiento.is_ciclo_end=true;
				movimiento.etapa=5;
				break;
			case 5:
				movimiento.is_ciclo_end=false;
				movimiento.etapa=2;
				break;
		}
	}

	public static void initCaminar(EstadoEsqueleto esqueleto,Movimiento movimiento){
		// Flips when the facing and the direction disagree: moving left while not inverted, or
		// moving right while inverted. The matrix is inverted and node positions recomputed before
		// the flag toggles, so the loop below picks the angle table for the new facing.
		if(!movimiento.is_direction_right && !esqueleto.isInverted || movimiento.is_direction_right && esqueleto.isInverted){
			AnimationService.calcularInvertirMatrix(esqueleto);
			AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
			esqueleto.isInverted ^= true;
		}
		
		// order_init lists each index 0–9 once, so every node receives a base angle in this fixed
		// order; getOrderInit runs each iteration but builds the array only the first time.
		for(int i=0;i<getOrderInit(movimiento).length;i++){
			int nodo=getOrderInit(movimiento)[i];
			long angulo=0;
			if(!esqueleto.isInverted)
				angulo=getAngleFinal(nodo,movimiento);
			else
				angulo=getAngleFinalInverted(nodo,movimiento);
			// Passes the same isInverted value that chose the angle table.
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(nodo),angulo,esqueleto.isInverted);
		}
	}

	/**
	 * The inverted branch uses each angle offset by 180 degrees to mirror the pose, e.g. -60
	 * becomes 120 and 30 becomes -150. This step moves nodes 1, 9, 6 and 7.
	 */
	public static void movePiernaDerechaCaminar(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-60,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-90,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),-30,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(7),30,esqueleto.isInverted);//TALON
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),120,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),90,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),150,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(7),-150,esqueleto.isInverted);//TALON
		}
	}
	
	/**
	 * Mirrors the right-leg step: nodes 1 and 9 swap the -60/-90 values, and nodes 2 and 3 take
	 * the foot angles that nodes 6 and 7 get in movePiernaDerechaCaminar.
	 */
	public static void movePiernaIzquierdaCaminar(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-90,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-60,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),-30,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),30,esqueleto.isInverted);//TALON
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),90,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),120,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),150,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),-150,esqueleto.isInverted);//TALON
		}
	}
	
	/**
	 * Second right-leg step, run after movePiernaDerechaCaminar: nodes 1 and 9 go to -30 and -120
	 * (150 and 60 when inverted), and foot nodes 2 and 6 get opposite tilts of -30 and 30.
	 */
	public static void movePantorrillaDerechaCaminar(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-30,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-120,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),-30,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),30,esqueleto.isInverted);//PIE
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),150,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),60,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),150,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),-150,esqueleto.isInverted);//PIE
		}
	}
	
	/**
	 * Left counterpart of movePantorrillaDerechaCaminar, with node 1 and 9 values swapped to
	 * -120/-30 and the tilts of foot nodes 6 and 2 swapped.
	 */
	public static void movePantorrillaIzquierdaCaminar(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-120,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-30,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),-30,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),30,esqueleto.isInverted);//PIE
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),60,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),150,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),150,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),-150,esqueleto.isInverted);//PIE
		}
	}
	
	

	/**
	 * Running version of the right-leg step, with a larger foot tilt (-90 on node 6, 50 on node
	 * 7), and it also sets node 3, so five nodes move instead of four. Inverted values are offset
	 * by 180 degrees, e.g. 50 becomes -130 and -30 becomes 150.
	 */
	public static void movePiernaDerechaCorrer(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-60,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-90,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),-90,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(7),50,esqueleto.isInverted);//TALON
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),-30,esqueleto.isInverted);//CALCE
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),120,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),90,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),91,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(7),-130,esqueleto.isInverted);//TALON
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),150,esqueleto.isInverted);//CALCE
		}
	}
	
	/**
	 * Left running step, where nodes 2, 3 and 7 take the angles that nodes 6, 7 and 3 get in
	 * movePiernaDerechaCorrer.
	 */
	public static void movePiernaIzquierdaCorrer(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-90,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-60,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),-90,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),50,esqueleto.isInverted);//TALON
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(7),-30,esqueleto.isInverted);//CALCE
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),90,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),120,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),91,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(3),-130,esqueleto.isInverted);//TALON
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(7),150,esqueleto.isInverted);//CALCE
		}
	}
	
	/**
	 * Second right-leg running step: node 9 goes to -170, where the walking version uses -120, and
	 * node 6 to 50. Inverted, -170 becomes 10 and 50 becomes -130.
	 */
	public static void movePantorrillaDerechaCorrer(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-30,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-170,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),-90,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),50,esqueleto.isInverted);//PIE
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),150,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),10,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),90,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),-130,esqueleto.isInverted);//PIE
		}
	}
	
	/**
	 * Left counterpart of movePantorrillaDerechaCorrer, with node 1 at -170, node 9 at -30 and the
	 * foot tilts of nodes 6 and 2 swapped.
	 */
	public static void movePantorrillaIzquierdaCorrer(EstadoEsqueleto esqueleto){
		if(!esqueleto.isInverted){
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),-170,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),-30,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),-90,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),50,esqueleto.isInverted);//PIE
		}else{
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(1),10,esqueleto.isInverted);//MUSLO
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(9),150,esqueleto.isInverted);//PANTORRILLA
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(6),90,esqueleto.isInverted);//PIE
			MovimientoService.moveEstadoNodo(esqueleto.estados_nodos.get(2),-130,esqueleto.isInverted);//PIE
		}
	}
	
	

	
	
	//###################################################### UTILS  ###############
	public static int[] getOrderInit(Movimiento movimiento){
		// Built on first use and stored on the Movimiento, so later calls return the same array.
		// Nodes 4 and 5 come first, and nodes 7, 3, 2 and 6 come last.
		if(movimiento.order_init==null){
			movimiento.order_init=new int[10];
			movimiento.order_init[0]=4;
			movimiento.order_init[1]=5;
			movimiento.order_init[2]=9;
			movimiento.order_init[3]=1;
			movimiento.order_init[4]=8;
			movimiento.order_init[5]=0;
			movimiento.order_init[6]=7;
			movimiento.order_init[7]=3;
			movimiento.order_init[8]=2;
			movimiento.order_init[9]=6;
		}
		return movimiento.order_init;
	}
	
	/**
	 * Base angles for the non-inverted facing, built into movimiento.angles_final only while that
	 * field is null. Nodes 1 and 9 get -90, and nodes 0 and 8 depend on tipo_movimiento: -90 for
	 * 1, 0 for 2, and the array default 0 for any other value. All other nodes are 0.
	 */
	public static long getAngleFinal(int indice,Movimiento movimiento){
		if(movimiento.angles_final==null){
			movimiento.angles_final=new long[10];
			movimiento.angles_final[4]=0;	//PROYECCION 2 //ARTICULACION 6
			movimiento.angles_final[5]=0;	//PROYECCION 1
			movimiento.angles_final[9]=-90;	//PANTORRILLA IZQUIERDA  
			movimiento.angles_final[1]=-90;	//MUSLO IZQUIERDA

			if(movimiento.tipo_movimiento==1){
				movimiento.angles_final[8]=-90;	//PANTORRILLA DERECHA 
				movimiento.angles_final[0]=-90;	//MUSLO DERECHA
			}else if(movimiento.tipo_movimiento==2){
				movimiento.angles_final[8]=0;	//PANTORRILLA DERECHA 
				movimiento.angles_final[0]=0;	//MUSLO DERECHA
			}
			
			movimiento.angles_final[7]=0;	//TALON DERECHA //ARTICULACION 6
			movimiento.angles_final[3]=0;	//TALON IZQUIERDA //ARTICULACION 2
			movimiento.angles_final[2]=0;	//PIE IZQUIERDA //ARTICULACION 1
			movimiento.angles_final[6]=0;	//PIE DERECHA //ARTICULACION 6			
		}
		return movimiento.angles_final[indice];
	}
	
	/**
	 * Table for the inverted facing, with each value 180 degrees from the non-inverted one, e.g.
	 * -90 becomes 90 and 0 becomes 180. For a tipo_movimiento other than 1 or 2, nodes 0 and 8
	 * keep the array default 0.
	 */
	public static long getAngleFinalInverted(int indice,Movimiento movimiento){
		if(movimiento.angles_final==null){
			movimiento.angles_final=new long[10];
			movimiento.angles_final[4]=180;	//PROYECCION 2 //ARTICULACION 6
			movimiento.angles_final[5]=180;	//PROYECCION 1
			movimiento.angles_final[9]=90;	//PANTORRILLA DERECHA 
			movimiento.angles_final[1]=90;	//MUSLO DERECHA
			if(movimiento.tipo_movimiento==1){
				movimiento.angles_final[8]=90;	//PANTORRILLA IZQUIERDA  
				movimiento.angles_final[0]=90;	//MUSLO IZQUIERDA
			}else if(movimiento.tipo_movimiento==2){
				movimiento.angles_final[8]=180;	//PANTORRILLA IZQUIERDA  
				movimiento.angles_final[0]=180;	//MUSLO IZQUIERDA
			}
			
			movimiento.angles_final[7]=180;	//TALON DERECHA //ARTICULACION 6
			movimiento.angles_final[3]=180;	//TALON IZQUIERDA //ARTICULACION 2
			movimiento.angles_final[2]=180;	//PIE IZQUIERDA //ARTICULACION 1
			movimiento.angles_final[6]=180;	//PIE DERECHA //ARTICULACION 6			
		}
		return movimiento.angles_final[indice];
	}
	
	
	//##################################################### MOVIMIENTO DEL TORSO ########
	private static int calcularMoveTorso(EstadoEsqueleto esqueleto,MenuDraw draw,Movimiento movimiento){
		// The stride width is measured only on stage 2, after that stage's leg pose has been set.
		// Stages 3–5 reuse the value until stage 2 comes round again.
		if(movimiento.etapa==2){
			movimiento.pixs_move =calcularPixsMove(esqueleto);
		}
		
		// The x offset runs from the current pos back to pos_original, plus or minus
		// pixs_move*q_movimiento by direction. Example: pos_original.x 100, pos.x 120, pixs_move
		// 30, q_movimiento 2, moving right gives (100-120)+60 = 40. The y offset is the
		// pos_original minus pos difference alone.
		if(movimiento.is_direction_right)
			AnimationService.calcularTranslateMatrix(esqueleto,(movimiento.pos_original.getX()-esqueleto.pos.getX())+(movimiento.pixs_move*movimiento.q_movimiento),movimiento.pos_original.getY()-esqueleto.pos.getY());
		else
			AnimationService.calcularTranslateMatrix(esqueleto,(movimiento.pos_original.getX()-esqueleto.pos.getX())-(movimiento.pixs_move*movimiento.q_movimiento),movimiento.pos_original.getY()-esqueleto.pos.getY());
		
		// Node positions are recomputed after the translation and before node 4's drawing matrix
		// is read below.
		AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
		// Centers the selection icon on the skeleton box: box center minus half the icon bitmap
		// size; e.g. pos.x 50, width 80 and icon width 20 give 50+40-10 = 80.
		esqueleto.selected_pos.setCord(
				(esqueleto.pos.getX()+((esqueleto.tamanio.getWidth()/2))-(draw.selected_icon.bitmap.getWidth()/2)), 
				(esqueleto.pos.getY()+((esqueleto.tamanio.getHeigth()/2))-(draw.selected_icon.bitmap.getHeight()/2)));
		
		IconService.controlPosicionSelectedIcon(esqueleto,draw.fondo_menu_izq.bitmap.getWidth(),draw.screen_size_x,draw.screen_size_y,draw.selected_icon);
		int posX=0;
		// v_pos[2] receives the x translation of node 4's drawing matrix.
		esqueleto.estados_nodos.get(4).matrixDibujo.getValues(v_pos);
		
		// posX is one node-4 width past that translation in the direction of travel; e.g.
		// translation 200 and width 30 give 230 moving right and 170 moving left.
		if(movimiento.is_direction_right)
			posX=(int) (v_pos[2]+(esqueleto.estados_nodos.get(4).tamanio.getWidth()));
		else
			posX=(int) (v_pos[2]-(esqueleto.estados_nodos.get(4).tamanio.getWidth()));
		
		// In simulation mode, activeEeSim gets 1.5 times node 4's width along with posX.
		if(movimiento.isSim)
			MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(4).tamanio.getWidth()*1.5f, movimiento, posX);
		
		// posX was truncated to int when it was computed.
		return posX;
	}
	
	
	/**
	 * Same steps as calcularMoveTorso, plus a vertical offset on stages 3 and 5.
	 */
	private static int calcularMoveTorsoCorrer(EstadoEsqueleto esqueleto,MenuDraw draw,Movimiento movimiento){
		if(movimiento.etapa==2){
			movimiento.pixs_move =calcularPixsMove(esqueleto);
		}
		
		
		int posy_corcova=0;
		// On stages 3 and 5 the y offset adds 30% of the stride, negated and truncated: pixs_move
		// 40 gives -12. Every other stage uses 0.
		if(movimiento.etapa==5 || movimiento.etapa==3){
			posy_corcova=-(int) (Math.abs(movimiento.pixs_move)*0.3);
		}
		
		// Both branches add posy_corcova to the same y difference; only the parentheses differ.
		if(movimiento.is_direction_right)
			AnimationService.calcularTranslateMatrix(esqueleto,(movimiento.pos_original.getX()-esqueleto.pos.getX())+(movimiento.pixs_move*movimiento.q_movimiento),(movimiento.pos_original.getY()-esqueleto.pos.getY()+posy_corcova));
		else
			AnimationService.calcularTranslateMatrix(esqueleto,(movimiento.pos_original.getX()-esqueleto.pos.getX())-(movimiento.pixs_move*movimiento.q_movimiento),(movimiento.pos_original.getY()-esqueleto.pos.getY())+posy_corcova);
		
		AnimationService.calcularPosicionNodoMatrixByEsqueleto(esqueleto);
		esqueleto.selected_pos.setCord(
				(esqueleto.pos.getX()+((esqueleto.tamanio.getWidth()/2))-(draw.selected_icon.bitmap.getWidth()/2)), 
				(esqueleto.pos.getY()+((esqueleto.tamanio.getHeigth()/2))-(draw.selected_icon.bitmap.getHeight()/2)));
		
		IconService.controlPosicionSelectedIcon(esqueleto,draw.fondo_menu_izq.bitmap.getWidth(),draw.screen_size_x,draw.screen_size_y,draw.selected_icon);
		int posX=0;
		// Reads node 4's x translation into the shared v_pos buffer, as in the walking version.
		esqueleto.estados_nodos.get(4).matrixDibujo.getValues(v_pos);
		
		if(movimiento.is_direction_right)
			posX=(int) (v_pos[2]+(esqueleto.estados_nodos.get(4).tamanio.getWidth()));
		else
			posX=(int) (v_pos[2]-(esqueleto.estados_nodos.get(4).tamanio.getWidth()));
		
		if(movimiento.isSim)
			MovimientoService.activeEeSim(esqueleto, esqueleto.estados_nodos.get(4).tamanio.getWidth()*1.5f, movimiento, posX);
		
		return posX;
	}

	
	/**
	 * Stride width is the absolute x distance between the end articulation points of nodes 2 and
	 * 6, so it is never negative; e.g. x values 95 and 140 give 45.
	 */
	private static float calcularPixsMove(EstadoEsqueleto esqueleto){
		float pos1=esqueleto.estados_nodos.get(2).posicionFinalArticulacion.getX();
		float pos2=esqueleto.estados_nodos.get(6).posicionFinalArticulacion.getX();
		float ret=Math.abs(pos2-pos1);
		
		return ret;
	}
	
}
