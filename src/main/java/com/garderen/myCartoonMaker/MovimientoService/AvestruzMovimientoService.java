/*
 * Animates a two-legged walk and run cycle for a skeleton, one stage per call, by setting joint
 * angles and then shifting the whole figure sideways. caminar and correr each reset every joint to
 * a base pose through initCaminar, which also flips the skeleton to face the movement direction,
 * then lay that stage's leg pose on top and translate the body relative to
 * movimiento.pos_original. getEtapaCaminar holds the stage order 0→1→2→3→4→5→2. Stage 2 measures
 * the stride length pixs_move that later stages reuse, and the joint order and base angles are
 * cached on the Movimiento. Both entry points return an x coordinate derived from node 2's drawing
 * matrix.
 */
package com.garderen.myCartoonMaker.MovimientoService;

import com.garderen.myCartoonMaker.BotonService.IconService;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Movimiento;
import com.garderen.myCartoonMaker.service.AnimationService;

public class AvestruzMovimientoService
{
	/**
	 * Scratch buffer of nine floats that both torso methods overwrite from node 2's drawing matrix
	 * before reading element 2; being static, it is shared by every skeleton and call.
	 */
	static float[] v_pos = new float[9];

	/**
	 * Stage 1 only resets the pose; stages 2 and 3 build the right-leg step, with stage 3 adding
	 * the calf; stages 4 and 5 do the same for the left leg. Any other etapa, such as 0, changes
	 * no joints but still moves the torso.
	 */
	public static int caminar ( EstadoEsqueleto estadoEsqueleto , Movimiento movimiento , MenuDraw menuDraw )
	{
		int retorno;
		switch ( movimiento.etapa )
		{
			case 1:
				initCaminar( estadoEsqueleto , movimiento );
				break;
			case 2:
				initCaminar( estadoEsqueleto , movimiento );
				movePiernaDerechaCaminar( estadoEsqueleto );
				break;
			case 3:
				initCaminar( estadoEsqueleto , movimiento );
				movePiernaDerechaCaminar( estadoEsqueleto );
				movePantorrillaDerechaCaminar( estadoEsqueleto );
				break;
			case 4:
				initCaminar( estadoEsqueleto , movimiento );
				movePiernaIzquierdaCaminar( estadoEsqueleto );
				break;
			case 5:
				initCaminar( estadoEsqueleto , movimiento );
				movePiernaIzquierdaCaminar( estadoEsqueleto );
				movePantorrillaIzquierdaCaminar( estadoEsqueleto );
				break;
		}

		// Node positions are refreshed on stage 2 so that calcularPixsMove, reached through the
		// torso step, measures the feet in the freshly set stage-2 pose rather than in the
		// previous one.
		if ( movimiento.etapa == 2)
		{
			AnimationService.calcularPosicionNodoMatrixByEsqueleto( estadoEsqueleto );
		}

		retorno = calcularMoveTorso( estadoEsqueleto , menuDraw, movimiento );
		return retorno;
	}

	/**
	 * Same stage structure as caminar but with the Correr leg poses, and the torso step adds a
	 * vertical lift on stages 3 and 5.
	 */
	public static int correr ( EstadoEsqueleto esqueleto , Movimiento movimiento , MenuDraw menuDraw )
	{
		int retorno;
		switch ( movimiento.etapa )
		{
			case 1:
				initCaminar( esqueleto , movimiento );
				break;
			case 2:
				initCaminar( esqueleto , movimiento );
				movePiernaDerechaCorrer( esqueleto );
				break;
			case 3:
				initCaminar( esqueleto , movimiento );
				movePiernaDerechaCorrer( esqueleto );
				movePantorrillaDerechaCorrer( esqueleto );
				break;
			case 4:
				initCaminar( esqueleto , movimiento );
				movePiernaIzquierdaCorrer( esqueleto );
				break;
			case 5:
				initCaminar( esqueleto , movimiento );
				movePiernaIzquierdaCorrer( esqueleto );
				movePantorrillaIzquierdaCorrer( esqueleto );
				break;
		}
		if ( movimiento.etapa == 2)
		{
			AnimationService.calcularPosicionNodoMatrixByEsqueleto( esqueleto );
		}
		retorno = calcularMoveTorsoCorrer( esqueleto , menuDraw, movimiento );
		return retorno;
	}

	/**
	 * After stage 5 the counter returns to 2, so stage 1 runs only once at the start. is_ciclo_end
	 * becomes true only on entering stage 3 or 5, and false on every other transition. An etapa
	 * outside 0 to 5 leaves both fields unchanged.
	 */
	public static void getEtapaCaminar ( Movimiento movimiento )
	{
		switch ( movimiento.etapa )
		{
			case 0:
				movimiento.is_ciclo_end = false;
				movimiento.etapa = 1;
				break;
			case 1:
				movimiento.is_ciclo_end = false;
				movimiento.etapa = 2;
				break;
			case 2:
				movimiento.is_ciclo_end = true;
				movimiento.etapa = 3;
				break;
			case 3:
				movimiento.is_ciclo_end = false;
				movimiento.etapa = 4;
				break;
			case 4:
				movimiento.is_ciclo_end = true;
				movimiento.etapa = 5;
				break;
			case 5:
				movimiento.is_ciclo_end = false;
				movimiento.etapa = 2;
				break;
		}
	}

	public static void initCaminar ( EstadoEsqueleto esqueleto , Movimiento movimiento )
	{
		// Invierte esqueleto:
		if ( ( !movimiento.is_direction_right && !esqueleto.isInverted) || (movimiento.is_direction_right && esqueleto.isInverted) )
		{
			// Reached when facing and direction disagree, for example moving left while isInverted
			// is false. The matrix is mirrored, positions are recomputed and the flag toggled, so
			// afterwards isInverted equals !is_direction_right.
			AnimationService.calcularInvertirMatrix( esqueleto );
			AnimationService.calcularPosicionNodoMatrixByEsqueleto( esqueleto );
			esqueleto.isInverted = ! esqueleto.isInverted;
		}

		// Sets the base angle of each of the nine joints in the fixed getOrderInit order (2, 3, 5,
		// 4, 8, 7, 1, 6, 0). getOrderInit is evaluated on every pass but returns the same cached
		// array after its first call.
		for ( int i = 0; i< getOrderInit( movimiento ).length; i++ )
		{
			// get Articulacion order number:
			final int n_art = getOrderInit( movimiento )[i];
			final long angle;

			// get angle final:
			if ( ! esqueleto.isInverted)
				angle = getAngleFinal( n_art , movimiento );
			else
				angle = getAngleFinalInverted( n_art , movimiento );

			// The angle comes from the table that matches the current facing, which the inversion
			// step above has just made consistent with the direction.
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(n_art) , angle , esqueleto.isInverted);
		}
	}

	/**
	 * Overrides nodes 1, 7, 6 and 0 for the right-leg step. Inverted angles are the non-inverted
	 * ones minus 180: -40→-220, 0→-180, 40→-140, 20→-160. The same shift holds for each of the
	 * eight pose methods.
	 */
	public static void movePiernaDerechaCaminar ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -40 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) 0 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 40 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 20 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -220 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -180 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -140 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -160 , esqueleto.isInverted);

		}
	}

	/**
	 * Mirror of the right-leg step: the same four angles, with nodes 1 and 7 swapped and nodes 6
	 * and 0 swapped.
	 */
	public static void movePiernaIzquierdaCaminar ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -40 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) 0 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 40 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 20 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -220 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -180 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -140 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -160 , esqueleto.isInverted);
		}
	}

	/**
	 * Adds node 3 at -40 and sets nodes 7, 6 and 0 again. In stage 3 it runs after
	 * movePiernaDerechaCaminar, so node 1 is left as that step set it.
	 */
	public static void movePantorrillaDerechaCaminar ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -40 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -20 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 20 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 40 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -220 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -200 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -160 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -140 , esqueleto.isInverted);
		}
	}

	/**
	 * Node 3 gets the same -40 as in the right calf pose; the other nodes are swapped 7↔1 and 6↔0
	 * relative to movePantorrillaDerechaCaminar.
	 */
	public static void movePantorrillaIzquierdaCaminar ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -40 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -20 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 20 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 40 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -220 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -200 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -160 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -140 , esqueleto.isInverted);
		}
	}

	/**
	 * Running variant of the right-leg step with wider angles than walking, for example node 6 at
	 * 80 instead of 40 and node 1 at -60 instead of -40.
	 */
	public static void movePiernaDerechaCorrer ( EstadoEsqueleto estadoEsqueleto )
	{
		if ( ! estadoEsqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(1) , ( long ) -60 , estadoEsqueleto.isInverted);
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(7) , ( long ) 20 , estadoEsqueleto.isInverted);
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(6) , ( long ) 80 , estadoEsqueleto.isInverted);
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(0) , ( long ) 40 , estadoEsqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(1) , ( long ) -240 , estadoEsqueleto.isInverted);
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(7) , ( long ) -160 , estadoEsqueleto.isInverted);
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(6) , ( long ) -100 , estadoEsqueleto.isInverted);
			MovimientoService.moveEstadoNodo( estadoEsqueleto.estados_nodos.get(0) , ( long ) -140 , estadoEsqueleto.isInverted);
		}
	}

	/**
	 * Mirror of movePiernaDerechaCorrer: the same four angles with nodes 1↔7 and 6↔0 swapped.
	 */
	public static void movePiernaIzquierdaCorrer ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -60 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) 20 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 80 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 40 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -240 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -160 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -100 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -140 , esqueleto.isInverted);
		}
	}

	/**
	 * Sets node 3 to -70 and nodes 7, 6 and 0 again. In stage 3 it runs after
	 * movePiernaDerechaCorrer, so node 1 keeps that step's angle.
	 */
	public static void movePantorrillaDerechaCorrer ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -70 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -30 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 10 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 80 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -250 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(7) , ( long ) -210 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -170 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -100 , esqueleto.isInverted);
		}
	}

	/**
	 * Node 3 matches the right calf pose at -70; nodes 1, 0 and 6 take the values that nodes 7, 6
	 * and 0 get in movePantorrillaDerechaCorrer.
	 */
	public static void movePantorrillaIzquierdaCorrer ( EstadoEsqueleto esqueleto )
	{
		if ( ! esqueleto.isInverted )
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -70 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -30 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) 10 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) 80 , esqueleto.isInverted);
		}
		else
		{
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(3) , ( long ) -250 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(1) , ( long ) -210 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(0) , ( long ) -170 , esqueleto.isInverted);
			MovimientoService.moveEstadoNodo( esqueleto.estados_nodos.get(6) , ( long ) -100 , esqueleto.isInverted);
		}
	}

	/**
	 * Builds the nine-entry joint order only while order_init is null. Later calls return that
	 * same array, so any change made to it stays on the Movimiento.
	 */
	public static int[] getOrderInit ( Movimiento movimiento )
	{
		if ( movimiento.order_init == null )
		{
			movimiento.order_init = new int[ 9 ];

			movimiento.order_init[ 0 ] = 2;
			movimiento.order_init[ 1 ] = 3;
			movimiento.order_init[ 2 ] = 5;
			movimiento.order_init[ 3 ] = 4;
			movimiento.order_init[ 4 ] = 8;
			movimiento.order_init[ 5 ] = 7;
			movimiento.order_init[ 6 ] = 1;
			movimiento.order_init[ 7 ] = 6;
			movimiento.order_init[ 8 ] = 0;
		}
		return movimiento.order_init;
	}

	/**
	 * Fills angles_final, indexed by node number, only when the field is null, then returns the
	 * entry for n_art. Node 8 is -45 when tipo_movimiento is 2 and 0 otherwise. An n_art outside 0
	 * to 8 throws ArrayIndexOutOfBoundsException.
	 */
	public static long getAngleFinal ( int n_art , Movimiento movimiento )
	{

		if ( movimiento.angles_final == null )
		{
			movimiento.angles_final = new long[ 9 ];

			movimiento.angles_final[ 2 ] = 0;
			movimiento.angles_final[ 3 ] = -50;
			movimiento.angles_final[ 5 ] = 0;
			movimiento.angles_final[ 4 ] = 0;

			if ( movimiento.tipo_movimiento == 2 )
			{
				movimiento.angles_final[ 8 ] = -45;
			}
			else
			{
				movimiento.angles_final[ 8 ] = 0;
			}

			movimiento.angles_final[ 7 ] = -30;
			movimiento.angles_final[ 1] = -30;
			movimiento.angles_final[ 6 ] = 20;
			movimiento.angles_final[ 0 ] = 20;
		}

		return movimiento.angles_final[ n_art ];
	}

	/**
	 * Each entry is the base angle shifted by 180 degrees: non-positive values gain 180 (-50→130,
	 * 0→180, -45→135) and positive ones lose 180 (20→-160). It writes the same angles_final field
	 * as getAngleFinal and fills it only when null.
	 */
	public static long getAngleFinalInverted ( int n_art , Movimiento movimiento )
	{
		if ( movimiento.angles_final == null )
		{
			movimiento.angles_final = new long[9];

			movimiento.angles_final[ 2 ] = 180;
			movimiento.angles_final[ 3 ] = 130;
			movimiento.angles_final[ 5 ] = 180;
			movimiento.angles_final[ 4 ] = 180;

			if ( movimiento.tipo_movimiento == 2 )
			{
				movimiento.angles_final[ 8 ] = 135;
			}
			else
			{
				movimiento.angles_final[ 8 ] = 180;
			}

			movimiento.angles_final[ 7 ] = 150;
			movimiento.angles_final[ 1 ] = 150;
			movimiento.angles_final[ 6 ] = -160;
			movimiento.angles_final[ 0 ] = -160;
		}

		return movimiento.angles_final[ n_art ];
	}

	/**
	 * Places the body, recomputes node positions, recentres the selection icon and returns an x
	 * coordinate taken from node 2 plus or minus that node's width.
	 */
	private static int calcularMoveTorso ( EstadoEsqueleto esqueleto , MenuDraw menuDraw, Movimiento movimiento )
	{
		// pixs_move is measured only in stage 2 and stays on movimiento, to be reused by stages 3
		// to 5 until stage 2 comes round again.
		if ( movimiento.etapa == 2)
		{
			movimiento.pixs_move = calcularPixsMove( esqueleto );
		}

		// The offset is measured from the current pos, so the figure is anchored to pos_original
		// rather than drifting. Example: pos_original.x 100, pos.x 130, pixs_move 25, q_movimiento
		// 2, moving right gives -30 + 50 = 20, which puts x at 150. The y offset simply returns
		// the body to pos_original.y.
		if ( movimiento.is_direction_right)
		{
			AnimationService.calcularTranslateMatrix( esqueleto , (movimiento.pos_original.getX() - esqueleto.pos.getX()) + movimiento.pixs_move * movimiento.q_movimiento , movimiento.pos_original.getY() - esqueleto.pos.getY() );

		}
		else
		{
			AnimationService.calcularTranslateMatrix( esqueleto , (movimiento.pos_original.getX() - esqueleto.pos.getX()) - movimiento.pixs_move * movimiento.q_movimiento , movimiento.pos_original.getY() - esqueleto.pos.getY() );
		}

		// Positions are recomputed after the translation so that node 2's matrix, read below,
		// reflects the new placement.
		AnimationService.calcularPosicionNodoMatrixByEsqueleto( esqueleto );

		// Centres the selected icon on the skeleton's box. Example: pos.x 100, width 80, icon
		// width 20 gives 100 + 40 - 10 = 130.
		esqueleto.selected_pos.setCord(
				( esqueleto.pos.getX() + esqueleto.tamanio.getWidth()/2 - menuDraw.selected_icon.bitmap.getWidth()/2),
				( esqueleto.pos.getY() + esqueleto.tamanio.getHeigth()/2 - menuDraw.selected_icon.bitmap.getHeight()/2)
		);


		IconService.controlPosicionSelectedIcon( esqueleto , menuDraw.fondo_menu_izq.bitmap.getWidth(), menuDraw.screen_size_x , menuDraw.screen_size_y, menuDraw.selected_icon );

		// getValues writes nine values into the shared buffer; only element 2 is used below.
		esqueleto.estados_nodos.get( 2 ).matrixDibujo.getValues( v_pos );

		int retorno;
		// Adds node 2's width when moving right and subtracts it when moving left. Example:
		// v_pos[2] 300 and width 40 give 340 to the right or 260 to the left.
		if ( movimiento.is_direction_right)
		{
			retorno = (int)( v_pos[ 2 ] + esqueleto.estados_nodos.get(2).tamanio.getWidth() );
		}
		else
		{
			retorno = (int)( v_pos[ 2 ] - esqueleto.estados_nodos.get(2).tamanio.getWidth() );
		}

		// The sim call gets one and a half times node 2's width, for example 40 becomes 60f, along
		// with the same retorno value that is returned.
		if ( movimiento.isSim )
		{
			MovimientoService.activeEeSim( esqueleto , esqueleto.estados_nodos.get(2).tamanio.getWidth()*1.5f, movimiento, retorno);
		}

		return retorno;
	}

	/**
	 * Same steps as calcularMoveTorso, plus a vertical lift that applies only in stages 3 and 5.
	 */
	private static int calcularMoveTorsoCorrer ( EstadoEsqueleto esqueleto , MenuDraw menuDraw, Movimiento movimiento )
	{
		if ( movimiento.etapa == 2)
		{
			movimiento.pixs_move = calcularPixsMove( esqueleto );
		}

		int pixs_height = 0;
		// The lift is a tenth of the stride, truncated and made negative. Example: pixs_move 47
		// gives 4.7, truncated to 4, so pixs_height is -4. Every other stage gets 0.
		if ( movimiento.etapa == 5 || movimiento.etapa == 3)
		{
			pixs_height = - (int)(Math.abs( movimiento.pixs_move )*0.1);
		}

		if ( movimiento.is_direction_right )
		{
			AnimationService.calcularTranslateMatrix( esqueleto ,
					(movimiento.pos_original.getX() - esqueleto.pos.getX()) + movimiento.pixs_move * movimiento.q_movimiento ,
					(movimiento.pos_original.getY() - esqueleto.pos.getY()) + pixs_height
			);

		}
		else
		{
			AnimationService.calcularTranslateMatrix( esqueleto ,
					(movimiento.pos_original.getX() - esqueleto.pos.getX()) - movimiento.pixs_move * movimiento.q_movimiento ,
					(movimiento.pos_original.getY() - esqueleto.pos.getY()) + pixs_height
			);
		}

		AnimationService.calcularPosicionNodoMatrixByEsqueleto( esqueleto );

		esqueleto.selected_pos.setCord(
				( esqueleto.pos.getX() + esqueleto.tamanio.getWidth()/2 - menuDraw.selected_icon.bitmap.getWidth()/2 ),
				( esqueleto.pos.getY() + esqueleto.tamanio.getHeigth()/2 - menuDraw.selected_icon.bitmap.getHeight()/2 )
		);


		IconService.controlPosicionSelectedIcon(
				esqueleto ,
				menuDraw.fondo_menu_izq.bitmap.getWidth() ,
				menuDraw.screen_size_x ,
				menuDraw.screen_size_y ,
				menuDraw.selected_icon
		);


		esqueleto.estados_nodos.get( 2 ).matrixDibujo.getValues( v_pos );
		int retorno;

		if ( movimiento.is_direction_right)
		{
			retorno = (int)( v_pos[ 2 ] + esqueleto.estados_nodos.get(2).tamanio.getWidth() );
		}
		else
		{
			retorno = (int)( v_pos[ 2 ] - esqueleto.estados_nodos.get(2).tamanio.getWidth() );
		}

		if ( movimiento.isSim )
		{
			MovimientoService.activeEeSim( esqueleto , esqueleto.estados_nodos.get(2).tamanio.getWidth()*1.5f, movimiento, retorno);
		}

		return retorno;
	}

	/**
	 * Horizontal distance between the end points of nodes 0 and 6, never negative because of
	 * Math.abs. Example: x values 85 and 120 give 35.
	 */
	private static float calcularPixsMove ( EstadoEsqueleto esqueleto )
	{
		int pantorrilla_izquierda = 0;
		int pantorrilla_derecha = 6;
		float pos_pantorrilla_izq = esqueleto.estados_nodos.get( pantorrilla_izquierda ).posicionFinalArticulacion.getX();
		float pos_pantorrilla_der = esqueleto.estados_nodos.get( pantorrilla_derecha ).posicionFinalArticulacion.getX();

		return Math.abs( pos_pantorrilla_der - pos_pantorrilla_izq );
	}
}
