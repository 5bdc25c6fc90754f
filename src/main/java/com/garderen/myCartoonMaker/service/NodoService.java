/*
 * Static helpers for the nodes of a drawn skeleton: they build the paint-carrying units for
 * freehand, rectangle and oval drawing, place a node's joint and scaled joint bitmap, compute the
 * side lines of a rotated node box, and edit a selected node through its move and side handles.
 * For animation, findSubMatrix pairs enabled skeleton states of the same grupo in consecutive
 * state lists, and createSubMatrix fills each node's submatrix with in-between frame matrices. It
 * blends matrix entries linearly (subMatrixbyVar), or composes translate, scale and rotate steps
 * (subMatrixbyMatrix) when any node turns more than 30 degrees. The base node of each skeleton
 * type is computed first, and its per-frame pivots, collected in a shared list, are the scaling
 * pivots of the other nodes. Handle drags change areaRect, the handle positions and the
 * accumulated move_relative offsets, and convertNodoRecizeControl commits them to the node's
 * coordinates, matrices and cropped bitmap through convertBitmapRecize.
 */
package com.garderen.myCartoonMaker.service;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.EsqueletoService.AvestruzEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.BichoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CaracolEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CuadrupedoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.CuadrupedoSinCuelloEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.DinoGrandeEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.EsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.FantasmaEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.GusanoEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombreFrenteNewEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.HombrePerfilEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.PajaroEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.PezEsqueletoService;
import com.garderen.myCartoonMaker.EsqueletoService.RexEsqueletoService;
import com.garderen.myCartoonMaker.MenuService.MenuService;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.Coordenada;
import com.garderen.myCartoonMaker.model.Esqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.GradosSubMatrix;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.Nodo;
import com.garderen.myCartoonMaker.model.Recta;
import com.garderen.myCartoonMaker.model.Tamanio;
import com.garderen.myCartoonMaker.model.UnidadDibujo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; its one piece of mutable shared state is the coef_expand buffer.
 */
public class NodoService {
	/**
	 * Position selectors for calcularExtremoArea: POSICION_TIPO_CENTRO asks for the centre of an
	 * area, POSICION_TIPO_CENTRO_ABAJO for the middle of its bottom edge.
	 */
	final static int POSICION_TIPO_CENTRO = 1;
	final static int POSICION_TIPO_CENTRO_ABAJO = 2;
	/**
	 * Nine-entry buffer that the four resize handlers fill from a matrixFondo; only index 0, its
	 * MSCALE_X, is read, as the zoom divisor of the maximum-size checks. Being static and shared,
	 * each handler call overwrites what the previous one left.
	 */
	static float[] coef_expand = new float[9];

	/**
	 * Creates the drawing unit for a new stroke or shape: type 0 gives a freehand unit with
	 * dithered, anti-aliased, round-capped paints, type 1 a rectangle and type 2 an oval through
	 * the UnidadDibujo factories. Any other type returns null, so callers must check the result.
	 * isBitmapDibujo only reaches the rectangle factory.
	 */
	public static UnidadDibujo unidadDibujoCreate(int color, int colorRelleno,
			float grosor_stroke, Nodo nodo_pintura, Coordenada coord_click,
			int type, boolean isBitmapDibujo) {
		if (type == 0) {
			// STROKE style makes this paint draw outlines only; the round cap rounds the ends of
			// open freehand lines.
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setColor(color);
			paint.setStrokeWidth(grosor_stroke);

			// create fill paint
			Paint fill_paint = null;
			// colorRelleno -1 is the no-fill marker: fill_paint then stays null and is handed to
			// the unit as null; any other value gets a FILL paint of that colour with the same
			// stroke width.
			if (colorRelleno != -1) {
				fill_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				fill_paint.setDither(true);
				fill_paint.setAntiAlias(true);
				fill_paint.setStyle(Paint.Style.FILL);
				fill_paint.setStrokeCap(Paint.Cap.ROUND);
				fill_paint.setColor(colorRelleno);
				fill_paint.setStrokeWidth(grosor_stroke);
			}

			UnidadDibujo uni = new UnidadDibujo(color, grosor_stroke, paint,
					fill_paint, nodo_pintura, coord_click);

			return uni;
		}

		// Shape units use plain Paint objects, without the anti-alias, dither and cap settings of
		// the freehand case.
		if (type == 1) {
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setStrokeWidth(grosor_stroke);
			paint.setStyle(Paint.Style.STROKE);
			Paint fill_paint = null;
			if (colorRelleno != -1) {
				fill_paint = new Paint();
				fill_paint.setColor(colorRelleno);
				fill_paint.setStrokeWidth(grosor_stroke);
				fill_paint.setStyle(Paint.Style.FILL);
			}
			UnidadDibujo uni = UnidadDibujo
					.createUnidadDIbujoRectangle(color, grosor_stroke, paint,
							fill_paint, nodo_pintura, coord_click,
							isBitmapDibujo);
			return uni;
		}

		// Same paint setup as the rectangle; the oval factory takes no isBitmapDibujo flag.
		if (type == 2) {
			Paint paint = new Paint();
			paint.setColor(color);
			paint.setStrokeWidth(grosor_stroke);
			paint.setStyle(Paint.Style.STROKE);

			Paint fill_paint = null;
			if (colorRelleno != -1) {
				fill_paint = new Paint();
				fill_paint.setColor(colorRelleno);
				fill_paint.setStrokeWidth(grosor_stroke);
				fill_paint.setStyle(Paint.Style.FILL);
			}

			UnidadDibujo uni = UnidadDibujo.createUnidadDIbujoOval(color,
					grosor_stroke, paint, fill_paint, nodo_pintura, coord_click);
			return uni;
		}

		return null;
	}

	/**
	 * Returns a point of the area whose top-left corner is (xInicio, yInicio): the centre for
	 * POSICION_TIPO_CENTRO, the middle of the bottom edge for POSICION_TIPO_CENTRO_ABAJO, and null
	 * for any other selector. Example: corner (10, 20) and size 100 by 40 give (60, 40) for the
	 * centre and (60, 60) for the bottom middle.
	 */
	public static Coordenada calcularExtremoArea(float xInicio, float yInicio,
			float ancho, float alto, int posicionType) {
		switch (posicionType) {
		case POSICION_TIPO_CENTRO:
			return new Coordenada(xInicio + ancho / 2, yInicio + alto / 2);
		case POSICION_TIPO_CENTRO_ABAJO:
			return new Coordenada(xInicio + ancho / 2, yInicio + alto);
		default:
			break;
		}
		return null;
	}

	/**
	 * Reverse of the centre case: the top-left corner that centres a figure of the given size on
	 * (xInicio, yInicio). Centre (60, 40) with size 100 by 40 gives (10, 20).
	 */
	public static Coordenada centrarFigura(float xInicio, float yInicio,
			float ancho, float alto) {
		return new Coordenada(xInicio - ancho / 2, yInicio - alto / 2);
	}

	/**
	 * Joint point on a node box whose top-left is coord_pinta, chosen by joint type; other types
	 * return null. Width, height and bitmap width are ints, so the halvings are integer divisions.
	 * Example for type 1: box at (0, 0), width 101, bitmap width 5 and offset 10 give x 0 + 50 - 2
	 * = 48 and y 10.
	 */
	public static Coordenada calculateArticulacion(int tipo_articulacion,
			Coordenada coord_pinta, Tamanio tamanio_pinta,
			float coord_articulacion, int ancho_bitmap_articulacion) {

		// Types 1 and 3 share one formula: the joint sits coord_articulacion below the top edge,
		// its x moved left by half the joint bitmap so the bitmap is centred on the box.
		if (tipo_articulacion == 1) {
			return new Coordenada(coord_pinta.getX() + tamanio_pinta.getWidth()
					/ 2 - ancho_bitmap_articulacion / 2, coord_pinta.getY()
					+ coord_articulacion);
		}
		// Type 2 puts the joint coord_articulacion right of the left edge and type 4, below, the
		// same distance left of the right edge, both at mid-height.
		if (tipo_articulacion == 2) {
			return new Coordenada(coord_pinta.getX() + coord_articulacion,
					coord_pinta.getY() + tamanio_pinta.getHeigth() / 2);
		}

		if (tipo_articulacion == 3) {
			return new Coordenada(coord_pinta.getX() + tamanio_pinta.getWidth()
					/ 2 - ancho_bitmap_articulacion / 2, coord_pinta.getY()
					+ coord_articulacion);
		}

		if (tipo_articulacion == 4) {
			return new Coordenada(coord_pinta.getX() + tamanio_pinta.getWidth()
					- coord_articulacion,
					coord_pinta.getY() + tamanio_pinta.getHeigth() / 2);
		}

		return null;
	}

	/**
	 * Sets a node's joint point, its last-rotation point and two stretched copies of the joint
	 * bitmap, all from the node's current posicion, posicionFinal and Tamanio. The copies are
	 * width_articulacion wide and run along the node's height for types 1 and 3, along its width
	 * for types 2 and 4; other types change nothing.
	 */
	public static void createArticulacion(int tipo_articulacion,
			Nodo nodo_pintura, float coord_articulacion,
			Bitmap bitmap_articulacion) {

		// convertDpToPixel(3f) is truncated to an int; a result below one pixel is replaced by 4,
		// so the scaled joint bitmaps are always at least one pixel wide.
		int width_articulacion = (int) AnimationPlusService
				.convertDpToPixel(3f);
		if (width_articulacion < 1) {
			width_articulacion = 4;
		}

		// The joint bitmap's own width only serves to centre the joint in calculateArticulacion;
		// the stored copies are rescaled to width_articulacion.
		if (tipo_articulacion == 1) {
			nodo_pintura.posicionArticulacion = calculateArticulacion(
					tipo_articulacion, nodo_pintura.posicion,
					nodo_pintura.getTamanio(), coord_articulacion,
					bitmap_articulacion.getWidth());
			// Type 1 last-rotation point: the joint's x, at the box's mid-height plus
			// coord_articulacion. Example: posicion y 100, height 60 and offset 10 give y 140.
			nodo_pintura.posUltimaRotation = new Coordenada(nodo_pintura.posicionArticulacion.getX(), nodo_pintura.posicion.getY()+(nodo_pintura.getTamanio().getHeigth()/2) + coord_articulacion);
			// articulacion spans the height less the offset while articulacionOriginal spans the
			// full height; createScaledBitmap needs both sizes positive, so coord_articulacion
			// must stay below the height.
			nodo_pintura.articulacion = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, nodo_pintura.getTamanio().getHeigth()-(int)coord_articulacion, false);
			nodo_pintura.articulacionOriginal = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, nodo_pintura.getTamanio().getHeigth(), false);
		}
		if (tipo_articulacion == 2) {
			nodo_pintura.posicionArticulacion = calculateArticulacion(
					tipo_articulacion, nodo_pintura.posicion,
					nodo_pintura.getTamanio(), coord_articulacion,
					bitmap_articulacion.getWidth());
			// Types 2, 3 and 4 put the last-rotation point coord_articulacion above the bottom
			// edge taken from posicionFinal, which must therefore already match the box.
			nodo_pintura.posUltimaRotation = new Coordenada(nodo_pintura.posicionArticulacion.getX(), nodo_pintura.posicionFinal.getY()-coord_articulacion);
			// Type 2 stretches both copies along the width less the offset, which must stay
			// positive for createScaledBitmap.
			int width = nodo_pintura.getTamanio().getWidth();
			int coord = (int)coord_articulacion;
			nodo_pintura.articulacion = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, width-coord, false);
			nodo_pintura.articulacionOriginal = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, nodo_pintura.getTamanio().getWidth()-coord, false);

		}
		
		if (tipo_articulacion == 3) {
			nodo_pintura.posicionArticulacion = calculateArticulacion(
					tipo_articulacion, nodo_pintura.posicion,
					nodo_pintura.getTamanio(), coord_articulacion,
					bitmap_articulacion.getWidth());
			nodo_pintura.posUltimaRotation = new Coordenada(nodo_pintura.posicionArticulacion.getX(), nodo_pintura.posicionFinal.getY()-coord_articulacion);
			// Type 3 measures both copies along the height instead of the width.
			int height = nodo_pintura.getTamanio().getHeigth();
			int coord = (int)coord_articulacion;
			nodo_pintura.articulacion = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, height-coord, false);
			nodo_pintura.articulacionOriginal = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, nodo_pintura.getTamanio().getHeigth()-coord, false);
		}
		
		// Type 4 repeats type 2's sizing; its joint differs only by being measured from the right
		// edge.
		if (tipo_articulacion == 4) {
			nodo_pintura.posicionArticulacion = calculateArticulacion(
					tipo_articulacion, nodo_pintura.posicion,
					nodo_pintura.getTamanio(), coord_articulacion,
					bitmap_articulacion.getWidth());
			nodo_pintura.posUltimaRotation = new Coordenada(nodo_pintura.posicionArticulacion.getX(), nodo_pintura.posicionFinal.getY()-coord_articulacion);
			int width = nodo_pintura.getTamanio().getWidth();
			int coord = (int)coord_articulacion;
			nodo_pintura.articulacion = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, width-coord, false);
			nodo_pintura.articulacionOriginal = Bitmap.createScaledBitmap(bitmap_articulacion, width_articulacion, nodo_pintura.getTamanio().getWidth()-coord, false);
		}

	}

	/**
	 * Computes the corners of a node box of size tamanio turned by gradosRotation about its joint
	 * coord_huesos, stores them in nodo_pintura.cord_test and returns the box's four side lines as
	 * Recta objects. When desplazamiento is positive, coord_huesos is moved in place, so the
	 * caller's point changes too. For type 1 and the default the joint is the middle of a width
	 * side and the box extends its height along the perpendicular; for types 2 and 4 the joint is
	 * the middle of a height side and the box extends its width along the rotation, type 4 the
	 * opposite way.
	 */
	public static List<Recta> createRectaa(Coordenada coord_huesos,
			float gradosRotation, Tamanio tamanio, Nodo nodo_pintura,
			float desplazamiento) {
		List<Recta> rectas = new ArrayList<Recta>();
		// Unit vectors along the rotation and along its perpendicular, rotation plus 90 degrees.
		// Rotation 0 gives (1, 0) and, within float rounding, (0, 1).
		float coseno_rad = (float) Math.cos(Math.toRadians(gradosRotation));
		float seno_rad = (float) Math.sin(Math.toRadians(gradosRotation));
		float coseno_rad_ort = (float) Math.cos(Math.toRadians(gradosRotation + 90));
		float seno_rad_ort = (float) Math.sin(Math.toRadians(gradosRotation + 90));

		// Turns the tipo 4 box to extend the opposite way from tipo 2.
		float grados_muneca = 180;

		// margen de desplazamiento del nodo mayor que 0
		if (desplazamiento > 0) {			
			// orientacion_respecto_padre 2 slides the joint forward along the rotation by
			// desplazamiento, 1 backward and 3 along the perpendicular; other values leave it.
			// Example: rotation 0, desplazamiento 5 and orientation 2 move (100, 100) to (105,
			// 100).
			if (nodo_pintura.orientacion_respecto_padre == 2) {			
				coord_huesos.setCord(coord_huesos.getX() + coseno_rad * desplazamiento,
						coord_huesos.getY() + seno_rad * desplazamiento);

			} else if (nodo_pintura.orientacion_respecto_padre == 1) {				
				coord_huesos.setCord(coord_huesos.getX()
						- coseno_rad * desplazamiento, coord_huesos.getY() - seno_rad * desplazamiento);
				
			}else if (nodo_pintura.orientacion_respecto_padre == 3) {				
				coord_huesos.setCord(coord_huesos.getX()
						+ coseno_rad_ort * desplazamiento, coord_huesos.getY() + seno_rad_ort * desplazamiento);
			}
		}

		Coordenada cord_1;
		Coordenada cord_2;
		Coordenada cord_3;
		Coordenada cord_4;
		// extremo opuesto a la articulacion
		Coordenada cord_extremo;
		
		// Type 2: cord_1 and cord_2 lie half the height either side of the joint along the
		// perpendicular, cord_extremo lies the full width away along the rotation, and cord_3 and
		// cord_4 are cord_1 and cord_2 shifted by that same width.
		if (nodo_pintura.tipo_articulacion == 2) {
			double inclinacionRadianes = Math.toRadians(gradosRotation);
			float coseno_muneca = (float) Math.cos(inclinacionRadianes);
			float seno_muneca = (float) Math.sin(inclinacionRadianes);

			float x_cord_1 = coord_huesos.getX() + coseno_rad_ort * tamanio.getHeigth() / 2;
			float y_cord_1 = coord_huesos.getY() + seno_rad_ort * tamanio.getHeigth() / 2;

			// cord_2 is cord_1 reflected through the joint: x by reflection, y read off the line
			// through the joint and cord_1 at that x.
			float x_cord_2 = 2 * coord_huesos.getX() - x_cord_1;
			float pendiente1 = (y_cord_1 - coord_huesos.getY()) / (x_cord_1 - coord_huesos.getX());
			float y_cord_2 = coord_huesos.getY() - pendiente1
					* coord_huesos.getX() + pendiente1 * x_cord_2;

			float x_cord_3 = coord_huesos.getX() + tamanio.getWidth() * coseno_muneca;
			float y_cord_3 = coord_huesos.getY() + tamanio.getWidth() * seno_muneca;

			float x_cord_4 = x_cord_1 + tamanio.getWidth() * coseno_muneca;
			float y_cord_4 = y_cord_1 + tamanio.getWidth() * seno_muneca;

			float x_cord_5 = x_cord_2 + tamanio.getWidth() * coseno_muneca;
			float y_cord_5 = y_cord_2 + tamanio.getWidth() * seno_muneca;

			cord_1 = new Coordenada(x_cord_1, y_cord_1);
			cord_2 = new Coordenada(x_cord_2, y_cord_2);
			cord_3 = new Coordenada(x_cord_4, y_cord_4);
			cord_4 = new Coordenada(x_cord_5, y_cord_5);
			cord_extremo = new Coordenada(x_cord_3, y_cord_3);

		} else if (nodo_pintura.tipo_articulacion == 1) {	
			// Type 1 and the default case use the same geometry: cord_1 and cord_2 lie half the
			// width either side of the joint along the rotation, cord_extremo lies the height away
			// along the perpendicular, and cord_3 and cord_4 sit half the width either side of
			// cord_extremo.
			float x_cord_1 = coord_huesos.getX() + tamanio.getWidth() * coseno_rad / 2;
			float y_cord_1 = coord_huesos.getY() + tamanio.getWidth() * seno_rad / 2;

			float x_cord_2 = 2 * coord_huesos.getX() - x_cord_1;
			float pendiente1 = (y_cord_1 - coord_huesos.getY()) / (x_cord_1 - coord_huesos.getX());
			float y_cord_2 = coord_huesos.getY() - pendiente1
					* coord_huesos.getX() + pendiente1 * x_cord_2;

			float x_cord_3 = coord_huesos.getX() + tamanio.getHeigth() * coseno_rad_ort;
			float y_cord_3 = coord_huesos.getY() + tamanio.getHeigth()* seno_rad_ort;

			float x_cord_4 = x_cord_3 + tamanio.getWidth() * coseno_rad / 2;
			float y_cord_4 = y_cord_3 + tamanio.getWidth() * seno_rad / 2;

			// cord_4's point mirrors cord_3's through cord_extremo, the same way cord_2 mirrors
			// cord_1 through the joint.
			float x_cord_5 = 2 * x_cord_3 - x_cord_4;
			float pendiente2 = (y_cord_4 - y_cord_3) / (x_cord_4 - x_cord_3);
			float y_cord_5 = y_cord_3 - pendiente2 * x_cord_3 + pendiente2* x_cord_5;

			// The Coordenada named cord_3 holds x_cord_4/y_cord_4 and cord_4 holds
			// x_cord_5/y_cord_5, while cord_extremo holds x_cord_3/y_cord_3; the same naming holds
			// in every branch.
			cord_1 = new Coordenada(x_cord_1, y_cord_1);
			cord_2 = new Coordenada(x_cord_2, y_cord_2);
			cord_3 = new Coordenada(x_cord_4, y_cord_4);
			cord_4 = new Coordenada(x_cord_5, y_cord_5);
			cord_extremo = new Coordenada(x_cord_3, y_cord_3);

		} else if (nodo_pintura.tipo_articulacion == 4) {
			// Type 4 is type 2 with the extension direction turned by grados_muneca, 180 degrees,
			// so the box reaches out on the other side of the joint.
			double inclinacionRadianes = Math.toRadians(grados_muneca + gradosRotation);
			float coseno_muneca = (float) Math.cos(inclinacionRadianes);
			float seno_muneca = (float) Math.sin(inclinacionRadianes);

			float x_cord_1 = coord_huesos.getX() + coseno_rad_ort * tamanio.getHeigth() / 2;
			float y_cord_1 = coord_huesos.getY() + seno_rad_ort * tamanio.getHeigth() / 2;

			float x_cord_2 = 2 * coord_huesos.getX() - x_cord_1;
			float pendiente1 = (y_cord_1 - coord_huesos.getY()) / (x_cord_1 - coord_huesos.getX());
			float y_cord_2 = coord_huesos.getY() - pendiente1
					* coord_huesos.getX() + pendiente1 * x_cord_2;

			float x_cord_3 = coord_huesos.getX() + tamanio.getWidth() * coseno_muneca;
			float y_cord_3 = coord_huesos.getY() + tamanio.getWidth() * seno_muneca;

			float x_cord_4 = x_cord_1 + tamanio.getWidth() * coseno_muneca;
			float y_cord_4 = y_cord_1 + tamanio.getWidth() * seno_muneca;

			float x_cord_5 = x_cord_2 + tamanio.getWidth() * coseno_muneca;
			float y_cord_5 = y_cord_2 + tamanio.getWidth() * seno_muneca;

			cord_1 = new Coordenada(x_cord_1, y_cord_1);
			cord_2 = new Coordenada(x_cord_2, y_cord_2);
			cord_3 = new Coordenada(x_cord_4, y_cord_4);
			cord_4 = new Coordenada(x_cord_5, y_cord_5);
			cord_extremo = new Coordenada(x_cord_3, y_cord_3);
			
		}else{
			// Worked case: rotation 0, width 40, height 10 and joint (100, 100) give cord_1 (120,
			// 100), cord_2 (80, 100), cord_extremo (100, 110), cord_3 (120, 110) and cord_4 (80,
			// 110).
			float x_cord_1 = coord_huesos.getX() + tamanio.getWidth() * coseno_rad/ 2;
			float y_cord_1 = coord_huesos.getY() + tamanio.getWidth() * seno_rad / 2;

			float x_cord_2 = 2 * coord_huesos.getX() - x_cord_1;
			float pendiente1 = (y_cord_1 - coord_huesos.getY()) / (x_cord_1 - coord_huesos.getX());
			float y_cord_2 = coord_huesos.getY() - pendiente1
					* coord_huesos.getX() + pendiente1 * x_cord_2;

			float x_cord_3 = coord_huesos.getX() + coseno_rad_ort * tamanio.getHeigth();
			float y_cord_3 = coord_huesos.getY() + seno_rad_ort* tamanio.getHeigth();

			float x_cord_4 = x_cord_3 + tamanio.getWidth() * coseno_rad / 2;
			float y_cord_4 = y_cord_3 + tamanio.getWidth() * seno_rad / 2;

			float x_cord_5 = 2 * x_cord_3 - x_cord_4;
			float pendiente2 = (y_cord_4 - y_cord_3) / (x_cord_4 - x_cord_3);
			float y_cord_5 = y_cord_3 - pendiente2 * x_cord_3 + pendiente2* x_cord_5;

			cord_1 = new Coordenada(x_cord_1, y_cord_1);
			cord_2 = new Coordenada(x_cord_2, y_cord_2);
			cord_3 = new Coordenada(x_cord_4, y_cord_4);
			cord_4 = new Coordenada(x_cord_5, y_cord_5);
			cord_extremo = new Coordenada(x_cord_3, y_cord_3);
			
		}
		
		// cord_test is replaced on each call and holds, in order, the joint, cord_1, cord_2,
		// cord_extremo, cord_3 and cord_4. The joint entry is the caller's coord_huesos object
		// itself and cord_extremo is stored as is, while the four corners go in as copies.
		nodo_pintura.cord_test = new ArrayList<Coordenada>();
		Coordenada tres = new Coordenada(cord_3.getX(), cord_3.getY());
		Coordenada cuatro = new Coordenada(cord_4.getX(), cord_4.getY());
		Coordenada uno = new Coordenada(cord_1.getX(), cord_1.getY());
		Coordenada dos = new Coordenada(cord_2.getX(), cord_2.getY());
		
		nodo_pintura.cord_test.add(coord_huesos);
		nodo_pintura.cord_test.add(uno);
		nodo_pintura.cord_test.add(dos);
		nodo_pintura.cord_test.add(cord_extremo);
		nodo_pintura.cord_test.add(tres);	
		nodo_pintura.cord_test.add(cuatro);

		// Each side is kept as slope and y-intercept: uno through the joint and cord_1, tres
		// through cord_2 and cord_4, dos through cord_1 and cord_3, cuatro through cord_4 and
		// cord_3. A side parallel to the y axis gives an infinite or NaN slope, because float
		// division by zero does not throw.
		double pendiente_traza_uno = (coord_huesos.getY() - cord_1.getY())
				/ (coord_huesos.getX() - cord_1.getX());
		double corte_eje_y_coordenada_uno = coord_huesos.getY()
				- coord_huesos.getX() * pendiente_traza_uno;

		double pendiente_traza_tres = (cord_2.getY() - cord_4.getY())
				/ (cord_2.getX() - cord_4.getX());
		double corte_eje_y_coordenada_tres = cord_2.getY()
				- cord_2.getX() * pendiente_traza_tres;

		double pendiente_traza_dos = (cord_1.getY() - cord_3.getY())
				/ (cord_1.getX() - cord_3.getX());
		double corte_eje_y_coordenada_dos = cord_1.getY()
				- cord_1.getX() * pendiente_traza_dos;

		double pendiente_traza_cuatro = (cord_4.getY() - cord_3.getY())
				/ (cord_4.getX() - cord_3.getX());
		double corte_eje_y_coordenada_cuatro = cord_4.getY()
				- cord_4.getX() * pendiente_traza_cuatro;

		// Type 4 returns the lines in the order uno, tres, dos, cuatro; the flag given to uno and
		// cuatro depends on the sign of the rotation, while tres is always false and dos always
		// true.
		if (nodo_pintura.tipo_articulacion == 4) {
			if (gradosRotation < 0) {
				Recta r1 = new Recta(pendiente_traza_uno,
						corte_eje_y_coordenada_uno, false);
				Recta r2 = new Recta(pendiente_traza_tres,
						corte_eje_y_coordenada_tres, false);
				Recta r3 = new Recta(pendiente_traza_dos,
						corte_eje_y_coordenada_dos, true);
				Recta r4 = new Recta(pendiente_traza_cuatro,
						corte_eje_y_coordenada_cuatro, true);
				rectas.add(r1);
				rectas.add(r2);
				rectas.add(r3);
				rectas.add(r4);

			} else {
				Recta r1 = new Recta(pendiente_traza_uno,
						corte_eje_y_coordenada_uno, true);
				Recta r2 = new Recta(pendiente_traza_tres,
						corte_eje_y_coordenada_tres, false);
				Recta r3 = new Recta(pendiente_traza_dos,
						corte_eje_y_coordenada_dos, true);
				Recta r4 = new Recta(pendiente_traza_cuatro,
						corte_eje_y_coordenada_cuatro, false);
				rectas.add(r1);
				rectas.add(r2);
				rectas.add(r3);
				rectas.add(r4);
			}
		} else if (nodo_pintura.tipo_articulacion == 2) {
			// Type 2 returns them as uno, cuatro, tres, dos; the flags of uno and cuatro flip with
			// the sign of the rotation, while tres is always false and dos always true.
			if (gradosRotation < 0) {
				Recta r1 = new Recta(pendiente_traza_uno,
						corte_eje_y_coordenada_uno, true);
				Recta r2 = new Recta(pendiente_traza_tres,
						corte_eje_y_coordenada_tres, false);
				Recta r4 = new Recta(pendiente_traza_cuatro,
						corte_eje_y_coordenada_cuatro, false);
				Recta r3 = new Recta(pendiente_traza_dos,
						corte_eje_y_coordenada_dos, true);
				rectas.add(r1);
				rectas.add(r4);
				rectas.add(r2);
				rectas.add(r3);

			} else {
				Recta r1 = new Recta(pendiente_traza_uno,
						corte_eje_y_coordenada_uno, false);
				Recta r2 = new Recta(pendiente_traza_tres,
						corte_eje_y_coordenada_tres, false);
				Recta r3 = new Recta(pendiente_traza_dos,
						corte_eje_y_coordenada_dos, true);
				Recta r4 = new Recta(pendiente_traza_cuatro,
						corte_eje_y_coordenada_cuatro, true);
				rectas.add(r1);
				rectas.add(r4);
				rectas.add(r2);
				rectas.add(r3);
			}
		} else {
			// Other types also use the order uno, cuatro, tres, dos with uno false and cuatro
			// true; only tres and dos swap their flags when the rotation is negative.
			Recta r1 = new Recta(pendiente_traza_uno,
					corte_eje_y_coordenada_uno, false);
			Recta r4 = new Recta(pendiente_traza_cuatro,
					corte_eje_y_coordenada_cuatro, true);
			rectas.add(r1);
			rectas.add(r4);
			if (gradosRotation < 0) {
				Recta r2 = new Recta(pendiente_traza_tres,
						corte_eje_y_coordenada_tres, true);
				Recta r3 = new Recta(pendiente_traza_dos,
						corte_eje_y_coordenada_dos, false);
				rectas.add(r2);
				rectas.add(r3);
			} else {
				Recta r2 = new Recta(pendiente_traza_tres,
						corte_eje_y_coordenada_tres, false);
				Recta r3 = new Recta(pendiente_traza_dos,
						corte_eje_y_coordenada_dos, true);
				rectas.add(r2);
				rectas.add(r3);
			}
		}
		return rectas;
	}

	/**
	 * Middle of the top edge moved 10 pixels left; the width is halved as an int, so posicion (0,
	 * 0) and width 61 give (20, 0).
	 */
	public static Coordenada calculaCoordenadaGravedadNodoRotaArriba(
			Coordenada posicion, Tamanio tamanio) {
		return new Coordenada(
				posicion.getX() + tamanio.getWidth() / 2 - 10,
				posicion.getY());
	}

	/**
	 * Middle of the right edge; the height is halved as an int, so posicion (0, 0) and size 60 by
	 * 41 give (60, 20).
	 */
	public static Coordenada calculaCoordenadaGravedadNodoRotaLadoDerecho(
			Coordenada posicion,
			Tamanio tamanio) {
		return new Coordenada(
				posicion.getX() + tamanio.getWidth(),
				 posicion.getY() + tamanio.getHeigth() / 2);
	}

	/**
	 * Middle of the left edge, with the same integer halving of the height.
	 */
	public static Coordenada calculaCoordenadaGravedadNodoRotaLadoIzquierdo(
			Coordenada posicion,
			Tamanio tamanio) {
		return new Coordenada(
				posicion.getX(),
				posicion.getY() + tamanio.getHeigth() / 2);
	}
	
	/**
	 * Returns the main node of a skeleton by its id: a fixed list position for ids -1, 1, 2, 4 and
	 * 19, and the matching skeleton service for 3 and 5 to 12. Any other id returns null, and a
	 * node list shorter than the fixed index throws IndexOutOfBoundsException.
	 */
	public static Nodo getNodoPrincipal(Esqueleto esqueleto){
					
		switch (esqueleto.getId()) {
		case -1:
			return esqueleto.getNodos().get(0);
		case 1:
			return esqueleto.getNodos().get(5);
		case 2:
			return esqueleto.getNodos().get(7);
		case 3:
			return CuadrupedoEsqueletoService.getNodoPrincipal(esqueleto);
		case 4:
			return esqueleto.getNodos().get(0);
		case 5:
			return PajaroEsqueletoService.getNodoPrincipal(esqueleto);
			
		case 6:
			return AvestruzEsqueletoService.getNodoPrincipal(esqueleto);
			
		case 7:
			return RexEsqueletoService.getNodoPrincipal(esqueleto);
			
		case 8:
			return DinoGrandeEsqueletoService.getNodoPrincipal(esqueleto);
			
		case 9:
			return PezEsqueletoService.getNodoPrincipal(esqueleto);
		
		case 10:
			return BichoEsqueletoService.getNodoPrincipal(esqueleto);
			
		case 11:
			return GusanoEsqueletoService.getNodoPrincipal(esqueleto);	
		
		case 12:
			return CaracolEsqueletoService.getNodoPrincipal(esqueleto);	
		case 19:
			return esqueleto.getNodos().get(7);
		}
		return null;
	}

	/**
	 * For every state index but the last, pairs each enabled EstadoEsqueleto with the first
	 * enabled one of the same grupo in the next state list and builds its in-between frames. Null
	 * or empty lists and unmatched states are skipped, and this method does not touch their
	 * submatrix data.
	 */
	public static void findSubMatrix(Animation animacion) {
		int cont_estados = 0;
		// recorro estados
		while (cont_estados < animacion.estados.size()) {			
			int proximo_estado = cont_estados + 1;
			// Only neighbouring pairs (i, i + 1) are handled, so the last state list gets no
			// frames and a single-state animation produces none.
			if (proximo_estado < animacion.estados.size()) {

				List<EstadoEsqueleto> actual_estados = animacion.estados.get(cont_estados);
				if (actual_estados != null && !actual_estados.isEmpty()) {

					for (EstadoEsqueleto estado_act_esqueleto : actual_estados) {
						if (estado_act_esqueleto.isEnabled) {

							// The partner is searched again for every state, so a grupo present
							// twice in the next list always pairs with its first enabled entry.
							EstadoEsqueleto next_estado_esqueleto = findSameGrupo(animacion, estado_act_esqueleto.grupo, proximo_estado);
							if (next_estado_esqueleto != null) {

								createSubMatrix(estado_act_esqueleto, next_estado_esqueleto);
										
							}
						}
					}
				}
			}
			cont_estados = cont_estados + 1;
		}
	}


	/**
	 * Finds, in the state list at proximo_estado, the first enabled skeleton state whose grupo
	 * equals the given one; an index at or past the end, a null or empty list, or no match returns
	 * null. A null grupo argument never matches, since String.equals(null) is false.
	 */
	public static EstadoEsqueleto findSameGrupo(Animation animacion, String grupo, int proximo_estado) {
		if (proximo_estado >= animacion.estados.size()) {
			return null;
		}		
		// buscar en el siguiente estado
		List<EstadoEsqueleto> next_estados = animacion.estados.get(proximo_estado);
		if (next_estados != null && !next_estados.isEmpty()) {
			for (EstadoEsqueleto estado_act_esqueleto : next_estados) {
				if (estado_act_esqueleto.isEnabled	&& estado_act_esqueleto.grupo != null && estado_act_esqueleto.grupo.equals(grupo)) {
					return estado_act_esqueleto;
				}
			}
		}
		return null;
	}

	/**
	 * Fills the frames of the base node and of every node its skeleton's ordering lists, for the
	 * move from estado to next_estado. One method is chosen for the whole skeleton: if any node
	 * turns by more than 30 degrees with matching inversion flags, every node uses
	 * subMatrixbyMatrix, otherwise subMatrixbyVar. The base goes first with no reference so its
	 * pivots fill coord_rotation_ref, then the ordering follows, with each node's accessory
	 * children right after it.
	 */
	public static void createSubMatrix(EstadoEsqueleto estado, EstadoEsqueleto next_estado){
		// Scratch buffers reused for every node; each calculation refills them from the nodes'
		// matrices before reading them.
		float[] actual_values = new float[9];
		float[] next_values = new float[9];
		// recorro nodos
		boolean usarSubMatrixbyMatrix = false;
		// Stops at the first node that needs the composed method. checkMetodoSubmatrix
		// dereferences the node with the same nodo_id in next_estado, so every node here must
		// exist there.
		for(EstadoNodo estadoNodo:estado.estados_nodos){
			usarSubMatrixbyMatrix = checkMetodoSubmatrix(estado, next_estado, estadoNodo,actual_values, next_values);
			if(usarSubMatrixbyMatrix){
				break;
			}
		}
			
		// Base node index and ordering by tipo_esqueleto: types -1 and 4 have no ordering, so only
		// the base node gets frames. Any other unlisted type leaves the base null, which the next
		// call dereferences, so only the listed types are supported here.
		EstadoNodo estado_nodo_baseRef = null;
		int[] orden_nodo_busqueda_hijos = null;
		if(estado.tipo_esqueleto == -1){
			estado_nodo_baseRef =  estado.estados_nodos.get(0);
		}else if(estado.tipo_esqueleto == 4){
			estado_nodo_baseRef =  estado.estados_nodos.get(0);
		}else if(estado.tipo_esqueleto == 2){
			estado_nodo_baseRef =  estado.estados_nodos.get(6);
			orden_nodo_busqueda_hijos = HombreFrenteEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 19){
			estado_nodo_baseRef =  estado.estados_nodos.get(6);
			orden_nodo_busqueda_hijos = HombreFrenteNewEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 1){
			estado_nodo_baseRef =  estado.estados_nodos.get(4);
			orden_nodo_busqueda_hijos = HombrePerfilEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 3){
			estado_nodo_baseRef =  estado.estados_nodos.get(4);
			orden_nodo_busqueda_hijos = CuadrupedoEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 5){
			estado_nodo_baseRef =  estado.estados_nodos.get(1);
			orden_nodo_busqueda_hijos = PajaroEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 6){
			estado_nodo_baseRef =  estado.estados_nodos.get(2);
			orden_nodo_busqueda_hijos = AvestruzEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 7){
			estado_nodo_baseRef =  estado.estados_nodos.get(6);
			orden_nodo_busqueda_hijos = RexEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 8){
			estado_nodo_baseRef =  estado.estados_nodos.get(4);
			orden_nodo_busqueda_hijos = DinoGrandeEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 9){
			estado_nodo_baseRef =  estado.estados_nodos.get(1);
			orden_nodo_busqueda_hijos = PezEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 10){
			estado_nodo_baseRef =  estado.estados_nodos.get(12);
			orden_nodo_busqueda_hijos = BichoEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 11){
			estado_nodo_baseRef =  estado.estados_nodos.get(3);
			orden_nodo_busqueda_hijos = GusanoEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 12){
			estado_nodo_baseRef =  estado.estados_nodos.get(2);
			orden_nodo_busqueda_hijos = CaracolEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 20){
			estado_nodo_baseRef =  estado.estados_nodos.get(0);
			orden_nodo_busqueda_hijos = FantasmaEsqueletoService.ordenSubmatrix();
		}else if(estado.tipo_esqueleto == 21){
			estado_nodo_baseRef =  estado.estados_nodos.get(3);
			orden_nodo_busqueda_hijos = CuadrupedoSinCuelloEsqueletoService.ordenSubmatrix();
		}
		
		// Shared pivot list: the base node adds one point per frame, and the other nodes read it
		// by frame index when they scale.
		List<Coordenada> coord_rotation_ref = new ArrayList<Coordenada>();
		calcularSubmatrixByEstadoNodo(estado_nodo_baseRef, estado, next_estado,	
				actual_values,next_values,null,coord_rotation_ref,usarSubMatrixbyMatrix);
		
		if(orden_nodo_busqueda_hijos != null){
			// The loop starts at index 1, so the ordering's first entry is never computed here;
			// the equals check also skips the base node wherever it appears in the ordering.
			for(int i=1;i<orden_nodo_busqueda_hijos.length;i++){
				
				EstadoNodo actual_siguiente_a_calcular = estado.estados_nodos.get(orden_nodo_busqueda_hijos[i]);
				if(!actual_siguiente_a_calcular.equals(estado_nodo_baseRef)){
					// get submatrixs							
					calcularSubmatrixByEstadoNodo(actual_siguiente_a_calcular, estado, next_estado,	
								actual_values,next_values, estado_nodo_baseRef,coord_rotation_ref,usarSubMatrixbyMatrix);
					// Accessory children are computed right after their parent with the same base
					// reference; non-accessory children are computed only if the ordering lists
					// them.
					if(actual_siguiente_a_calcular.nodos_hijos != null){
						for(EstadoNodo child_nodo : actual_siguiente_a_calcular.nodos_hijos){
							
							if(child_nodo.is_accesorio){
								calcularSubmatrixByEstadoNodo(child_nodo, estado, next_estado,	
										actual_values,next_values, estado_nodo_baseRef,coord_rotation_ref,usarSubMatrixbyMatrix);
							}
						}
					}
				}
			}
		}
			
	}
	
	/**
	 * Applies to both matrices the rotation step that each ancestor recorded for frame pos_actual,
	 * about that ancestor's own pivot for the frame, nearest parent first and then up the chain.
	 * Ancestors with a null coord_rotation are skipped but the walk goes on; an ancestor with a
	 * list must hold at least pos_actual + 1 entries, so ancestors must be computed before this
	 * node.
	 */
	public static void rotateByPadres(EstadoNodo actual, Matrix matrix,	Matrix matrix_aux, int pos_actual){
		if(actual.nodo_padre != null){
			if(actual.nodo_padre.submatrix.coord_rotation != null){					
				matrix.postRotate(actual.nodo_padre.submatrix.coord_rotation.get(pos_actual).grados, actual.nodo_padre.submatrix.coord_rotation.get(pos_actual).cord.getX(), actual.nodo_padre.submatrix.coord_rotation.get(pos_actual).cord.getY());	
				matrix_aux.postRotate(actual.nodo_padre.submatrix.coord_rotation.get(pos_actual).grados, actual.nodo_padre.submatrix.coord_rotation.get(pos_actual).cord.getX(), actual.nodo_padre.submatrix.coord_rotation.get(pos_actual).cord.getY());
			}
			
			// Recurses through the whole ancestor chain until a node has no parent.
			rotateByPadres(actual.nodo_padre, matrix, matrix_aux, pos_actual);
		}
	}
	/**
	 * Rotates matrix by each ancestor's stored grados_rotation about that ancestor's joint in the
	 * next state, climbing while a parent exists. next_estado_nodo's parent chain must be at least
	 * as deep as actual's, since both chains are walked in step.
	 */
	public static void rotationByPadre(EstadoNodo actual, EstadoNodo next_estado_nodo,	Matrix matrix){
		if(actual.nodo_padre != null){
			float[] next_matrix_padre = new float[9];
			// The translation of matrix_articulacion is used as the joint point, here taken from
			// the next state's parent.
			next_estado_nodo.nodo_padre.matrix_articulacion.getValues(next_matrix_padre);
			
			// grados_rotation is the value subMatrixbyMatrix stored on the parent, so the parent
			// must have been computed before this node.
			matrix.postRotate(	actual.nodo_padre.submatrix.grados_rotation,
					next_matrix_padre[Matrix.MTRANS_X]			,					
					next_matrix_padre[Matrix.MTRANS_Y]			
							);
		
			if(actual.nodo_padre.nodo_padre != null){
				rotationByPadre(actual.nodo_padre, next_estado_nodo.nodo_padre, matrix);
			}
		}
	}
	/**
	 * Tells whether one node needs the composed method: true when its rotation in the two states
	 * differs by more than 30 degrees and both skeleton states share the same isInverted value. As
	 * a side effect it leaves both nodes' matrixDibujo values in actual_values and next_values.
	 */
	public static boolean checkMetodoSubmatrix(EstadoEsqueleto estado,EstadoEsqueleto next_estado, 
			EstadoNodo estadoNodo, float [] actual_values, float[] next_values){
		
		// Linear search for the same nodo_id in the next state; the first match wins.
		EstadoNodo next_estado_nodo = null;
		for(EstadoNodo tmp_estadoNodo_next: next_estado.estados_nodos){
			if(tmp_estadoNodo_next.nodo_id == estadoNodo.nodo_id){
				next_estado_nodo = tmp_estadoNodo_next;
				break;
			}
		}
		
		// Every node of estado must have a node with the same nodo_id in next_estado, or this
		// dereference throws NullPointerException.
		next_estado_nodo.matrixDibujo.getValues(next_values);
		estadoNodo.matrixDibujo.getValues(actual_values);
		
		// The angle is read as atan2(MSKEW_X, MSCALE_X) in degrees, rounded. For a rotation of θ
		// degrees with positive scale s, MSCALE_X is s·cos θ and MSKEW_X is −s·sin θ, so the value
		// read is −θ; a postRotate of 30 reads as −30.
		int grados_rotation_actual =  (int) Math.round(Math.atan2(actual_values[Matrix.MSKEW_X], actual_values[Matrix.MSCALE_X])* (180/Math.PI));
		int grados_rotation_next =  (int) Math.round(Math.atan2(next_values[Matrix.MSKEW_X], next_values[Matrix.MSCALE_X])* (180/Math.PI));
		
		// Example: readings 10 and 50 differ by 40, above 30, so with equal inversion flags the
		// composed method is chosen.
		float difference_rotation = Math.abs((float)grados_rotation_actual - (float)grados_rotation_next);
		// True when both states have the same isInverted value, both mirrored or neither.
		boolean mismaInversion = (estado.isInverted && next_estado.isInverted) || (!estado.isInverted && !next_estado.isInverted);
		
		// A difference of exactly 30 still keeps linear blending.
		if(difference_rotation > 30 &&  mismaInversion){		
			return true;
		}
					
		return false;
	}
	
	/**
	 * Rebuilds one node's frame list as eleven new zeroed 9-value arrays and stores its current
	 * matrixDibujo values in subMatrix_init. It then finds the node with the same nodo_id in the
	 * next state and fills the frames by the method createSubMatrix chose. A node missing from the
	 * next state keeps zeroed frames and adds no pivots; createSubMatrix passes a null referencia
	 * only for the base node.
	 */
	public static void calcularSubmatrixByEstadoNodo(EstadoNodo actual, EstadoEsqueleto estado,EstadoEsqueleto next_estado, 
			float [] actual_values, float[] next_values,EstadoNodo referencia, List<Coordenada> coord_rotation_ref, boolean usarSubMatrixbyMatrix){
		 // Indices 0 to 9 are written by either method; index 10 is allocated here but neither
		 // method writes it.
		 actual.submatrix.subMatrix = new ArrayList<float[]>();
		 actual.submatrix.subMatrix.add(0, new float[9]);
		 actual.submatrix.subMatrix.add(1, new float[9]);
		 actual.submatrix.subMatrix.add(2, new float[9]);
		 actual.submatrix.subMatrix.add(3, new float[9]);
		 actual.submatrix.subMatrix.add(4, new float[9]);
		 actual.submatrix.subMatrix.add(5, new float[9]);
		 actual.submatrix.subMatrix.add(6, new float[9]);
		 actual.submatrix.subMatrix.add(7, new float[9]);
		 actual.submatrix.subMatrix.add(8, new float[9]);
		 actual.submatrix.subMatrix.add(9, new float[9]);
		 actual.submatrix.subMatrix.add(10, new float[9]);
		 actual.submatrix.subMatrix_init = new float[9];	
		 
		 // ACTUAL
		 actual.matrixDibujo.getValues(actual_values);	
		 // subMatrix_init keeps the starting matrix alongside the frames.
		 actual.matrixDibujo.getValues(actual.submatrix.subMatrix_init);	
		 
		 // NEXT ESTADOS
		 EstadoNodo next_estado_nodo = null;
		 for(EstadoNodo tmp_next: next_estado.estados_nodos){
			 if(tmp_next.nodo_id == actual.nodo_id){ 
				 next_estado_nodo = tmp_next;
				 break;
			 }
		 }
		 
		 if(next_estado_nodo != null){
			
			 next_estado_nodo.matrixDibujo.getValues(next_values);
			 // The angles are read as in checkMetodoSubmatrix; only the composed method uses them.
			 float actual_grados_rotation =  Math.round(Math.atan2(actual_values[Matrix.MSKEW_X], actual_values[Matrix.MSCALE_X])* (180/Math.PI));
			 float next_grados_rotation =  Math.round(Math.atan2(next_values[Matrix.MSKEW_X], next_values[Matrix.MSCALE_X])* (180/Math.PI));
			
			if(usarSubMatrixbyMatrix){
				subMatrixbyMatrix(estado, next_estado, actual, next_estado_nodo, referencia, actual_grados_rotation, next_grados_rotation, next_values, actual_values, coord_rotation_ref);
			}else{
				subMatrixbyVar(actual, referencia, next_values, actual_values, coord_rotation_ref);
			}
			
		 }
	}
	
	/**
	 * Linear in-between frames: each of the nine matrix entries moves by a fixed step, its change
	 * divided by 11. Blending the entries of two rotations shrinks the in-between matrices, the
	 * more the larger the turn, and turns above 30 degrees go to subMatrixbyMatrix instead.
	 */
	public static void subMatrixbyVar(EstadoNodo actual, EstadoNodo referencia,	
			float [] next_values, float[] actual_values, List<Coordenada> coord_rotation_ref){
		// Frame k (0 to 9) is the current value plus k + 1 steps, so frame 9 lies ten elevenths of
		// the way to the next state. Example: a translation x of 0 now and 110 next gives frames
		// 10, 20 and so on up to 100.
		float var_values_0 = (next_values[0] - actual_values[0])/11;
		float var_values_1 = (next_values[1] - actual_values[1])/11;
		float var_values_2 = (next_values[2] - actual_values[2])/11;
		float var_values_3 = (next_values[3] - actual_values[3])/11;
		float var_values_4 = (next_values[4] - actual_values[4])/11;
		float var_values_5 = (next_values[5] - actual_values[5])/11;
		float var_values_6 = (next_values[6] - actual_values[6])/11;
		float var_values_7 = (next_values[7] - actual_values[7])/11;
		float var_values_8 = (next_values[8] - actual_values[8])/11;
		// 0
		actual.submatrix.subMatrix.get(0)[0] = actual_values[0] + var_values_0;
		actual.submatrix.subMatrix.get(0)[1] = actual_values[1] + var_values_1;
		actual.submatrix.subMatrix.get(0)[2] = actual_values[2] + var_values_2;
		actual.submatrix.subMatrix.get(0)[3] = actual_values[3] + var_values_3;
		actual.submatrix.subMatrix.get(0)[4] = actual_values[4] + var_values_4;
		actual.submatrix.subMatrix.get(0)[5] = actual_values[5] + var_values_5;
		actual.submatrix.subMatrix.get(0)[6] = actual_values[6] + var_values_6;
		actual.submatrix.subMatrix.get(0)[7] = actual_values[7] + var_values_7;
		actual.submatrix.subMatrix.get(0)[8] = actual_values[8] + var_values_8;			
		// 1
		actual.submatrix.subMatrix.get(1)[0] = actual.submatrix.subMatrix.get(0)[0] + var_values_0;
		// Every later frame adds one more step to the previous frame's values.
		actual.submatrix.subMatrix.get(1)[1] = actual.submatrix.subMatrix.get(0)[1] + var_values_1;
		actual.submatrix.subMatrix.get(1)[2] = actual.submatrix.subMatrix.get(0)[2] + var_values_2;
		actual.submatrix.subMatrix.get(1)[3] = actual.submatrix.subMatrix.get(0)[3] + var_values_3;
		actual.submatrix.subMatrix.get(1)[4] = actual.submatrix.subMatrix.get(0)[4] + var_values_4;
		actual.submatrix.subMatrix.get(1)[5] = actual.submatrix.subMatrix.get(0)[5] + var_values_5;
		actual.submatrix.subMatrix.get(1)[6] = actual.submatrix.subMatrix.get(0)[6] + var_values_6;
		actual.submatrix.subMatrix.get(1)[7] = actual.submatrix.subMatrix.get(0)[7] + var_values_7;
		actual.submatrix.subMatrix.get(1)[8] = actual.submatrix.subMatrix.get(0)[8] + var_values_8;
		// 2
		actual.submatrix.subMatrix.get(2)[0] = actual.submatrix.subMatrix.get(1)[0] + var_values_0;
		actual.submatrix.subMatrix.get(2)[1] = actual.submatrix.subMatrix.get(1)[1] + var_values_1;
		actual.submatrix.subMatrix.get(2)[2] = actual.submatrix.subMatrix.get(1)[2] + var_values_2;
		actual.submatrix.subMatrix.get(2)[3] = actual.submatrix.subMatrix.get(1)[3] + var_values_3;
		actual.submatrix.subMatrix.get(2)[4] = actual.submatrix.subMatrix.get(1)[4] + var_values_4;
		actual.submatrix.subMatrix.get(2)[5] = actual.submatrix.subMatrix.get(1)[5] + var_values_5;
		actual.submatrix.subMatrix.get(2)[6] = actual.submatrix.subMatrix.get(1)[6] + var_values_6;
		actual.submatrix.subMatrix.get(2)[7] = actual.submatrix.subMatrix.get(1)[7] + var_values_7;
		actual.submatrix.subMatrix.get(2)[8] = actual.submatrix.subMatrix.get(1)[8] + var_values_8;
		// 3
		actual.submatrix.subMatrix.get(3)[0] = actual.submatrix.subMatrix.get(2)[0] + var_values_0;
		actual.submatrix.subMatrix.get(3)[1] = actual.submatrix.subMatrix.get(2)[1] + var_values_1;
		actual.submatrix.subMatrix.get(3)[2] = actual.submatrix.subMatrix.get(2)[2] + var_values_2;
		actual.submatrix.subMatrix.get(3)[3] = actual.submatrix.subMatrix.get(2)[3] + var_values_3;
		actual.submatrix.subMatrix.get(3)[4] = actual.submatrix.subMatrix.get(2)[4] + var_values_4;
		actual.submatrix.subMatrix.get(3)[5] = actual.submatrix.subMatrix.get(2)[5] + var_values_5;
		actual.submatrix.subMatrix.get(3)[6] = actual.submatrix.subMatrix.get(2)[6] + var_values_6;
		actual.submatrix.subMatrix.get(3)[7] = actual.submatrix.subMatrix.get(2)[7] + var_values_7;
		actual.submatrix.subMatrix.get(3)[8] = actual.submatrix.subMatrix.get(2)[8] + var_values_8;
		// 4
		actual.submatrix.subMatrix.get(4)[0] = actual.submatrix.subMatrix.get(3)[0] + var_values_0;
		actual.submatrix.subMatrix.get(4)[1] = actual.submatrix.subMatrix.get(3)[1] + var_values_1;
		actual.submatrix.subMatrix.get(4)[2] = actual.submatrix.subMatrix.get(3)[2] + var_values_2;
		actual.submatrix.subMatrix.get(4)[3] = actual.submatrix.subMatrix.get(3)[3] + var_values_3;
		actual.submatrix.subMatrix.get(4)[4] = actual.submatrix.subMatrix.get(3)[4] + var_values_4;
		actual.submatrix.subMatrix.get(4)[5] = actual.submatrix.subMatrix.get(3)[5] + var_values_5;
		actual.submatrix.subMatrix.get(4)[6] = actual.submatrix.subMatrix.get(3)[6] + var_values_6;
		actual.submatrix.subMatrix.get(4)[7] = actual.submatrix.subMatrix.get(3)[7] + var_values_7;
		actual.submatrix.subMatrix.get(4)[8] = actual.submatrix.subMatrix.get(3)[8] + var_values_8;
		// 5
		actual.submatrix.subMatrix.get(5)[0] = actual.submatrix.subMatrix.get(4)[0] + var_values_0;
		actual.submatrix.subMatrix.get(5)[1] = actual.submatrix.subMatrix.get(4)[1] + var_values_1;
		actual.submatrix.subMatrix.get(5)[2] = actual.submatrix.subMatrix.get(4)[2] + var_values_2;
		actual.submatrix.subMatrix.get(5)[3] = actual.submatrix.subMatrix.get(4)[3] + var_values_3;
		actual.submatrix.subMatrix.get(5)[4] = actual.submatrix.subMatrix.get(4)[4] + var_values_4;
		actual.submatrix.subMatrix.get(5)[5] = actual.submatrix.subMatrix.get(4)[5] + var_values_5;
		actual.submatrix.subMatrix.get(5)[6] = actual.submatrix.subMatrix.get(4)[6] + var_values_6;
		actual.submatrix.subMatrix.get(5)[7] = actual.submatrix.subMatrix.get(4)[7] + var_values_7;
		actual.submatrix.subMatrix.get(5)[8] = actual.submatrix.subMatrix.get(4)[8] + var_values_8;
		// 6
		actual.submatrix.subMatrix.get(6)[0] = actual.submatrix.subMatrix.get(5)[0] + var_values_0;
		actual.submatrix.subMatrix.get(6)[1] = actual.submatrix.subMatrix.get(5)[1] + var_values_1;
		actual.submatrix.subMatrix.get(6)[2] = actual.submatrix.subMatrix.get(5)[2] + var_values_2;
		actual.submatrix.subMatrix.get(6)[3] = actual.submatrix.subMatrix.get(5)[3] + var_values_3;
		actual.submatrix.subMatrix.get(6)[4] = actual.submatrix.subMatrix.get(5)[4] + var_values_4;
		actual.submatrix.subMatrix.get(6)[5] = actual.submatrix.subMatrix.get(5)[5] + var_values_5;
		actual.submatrix.subMatrix.get(6)[6] = actual.submatrix.subMatrix.get(5)[6] + var_values_6;
		actual.submatrix.subMatrix.get(6)[7] = actual.submatrix.subMatrix.get(5)[7] + var_values_7;
		actual.submatrix.subMatrix.get(6)[8] = actual.submatrix.subMatrix.get(5)[8] + var_values_8;
		// 7
		actual.submatrix.subMatrix.get(7)[0] = actual.submatrix.subMatrix.get(6)[0] + var_values_0;
		actual.submatrix.subMatrix.get(7)[1] = actual.submatrix.subMatrix.get(6)[1] + var_values_1;
		actual.submatrix.subMatrix.get(7)[2] = actual.submatrix.subMatrix.get(6)[2] + var_values_2;
		actual.submatrix.subMatrix.get(7)[3] = actual.submatrix.subMatrix.get(6)[3] + var_values_3;
		actual.submatrix.subMatrix.get(7)[4] = actual.submatrix.subMatrix.get(6)[4] + var_values_4;
		actual.submatrix.subMatrix.get(7)[5] = actual.submatrix.subMatrix.get(6)[5] + var_values_5;
		actual.submatrix.subMatrix.get(7)[6] = actual.submatrix.subMatrix.get(6)[6] + var_values_6;
		actual.submatrix.subMatrix.get(7)[7] = actual.submatrix.subMatrix.get(6)[7] + var_values_7;
		actual.submatrix.subMatrix.get(7)[8] = actual.submatrix.subMatrix.get(6)[8] + var_values_8;
		// 8
		actual.submatrix.subMatrix.get(8)[0] = actual.submatrix.subMatrix.get(7)[0] + var_values_0;
		actual.submatrix.subMatrix.get(8)[1] = actual.submatrix.subMatrix.get(7)[1] + var_values_1;
		actual.submatrix.subMatrix.get(8)[2] = actual.submatrix.subMatrix.get(7)[2] + var_values_2;
		actual.submatrix.subMatrix.get(8)[3] = actual.submatrix.subMatrix.get(7)[3] + var_values_3;
		actual.submatrix.subMatrix.get(8)[4] = actual.submatrix.subMatrix.get(7)[4] + var_values_4;
		actual.submatrix.subMatrix.get(8)[5] = actual.submatrix.subMatrix.get(7)[5] + var_values_5;
		actual.submatrix.subMatrix.get(8)[6] = actual.submatrix.subMatrix.get(7)[6] + var_values_6;
		actual.submatrix.subMatrix.get(8)[7] = actual.submatrix.subMatrix.get(7)[7] + var_values_7;
		actual.submatrix.subMatrix.get(8)[8] = actual.submatrix.subMatrix.get(7)[8] + var_values_8;
		// 9
		actual.submatrix.subMatrix.get(9)[0] = actual.submatrix.subMatrix.get(8)[0] + var_values_0;
		actual.submatrix.subMatrix.get(9)[1] = actual.submatrix.subMatrix.get(8)[1] + var_values_1;
		actual.submatrix.subMatrix.get(9)[2] = actual.submatrix.subMatrix.get(8)[2] + var_values_2;
		actual.submatrix.subMatrix.get(9)[3] = actual.submatrix.subMatrix.get(8)[3] + var_values_3;
		actual.submatrix.subMatrix.get(9)[4] = actual.submatrix.subMatrix.get(8)[4] + var_values_4;
		actual.submatrix.subMatrix.get(9)[5] = actual.submatrix.subMatrix.get(8)[5] + var_values_5;
		actual.submatrix.subMatrix.get(9)[6] = actual.submatrix.subMatrix.get(8)[6] + var_values_6;
		actual.submatrix.subMatrix.get(9)[7] = actual.submatrix.subMatrix.get(8)[7] + var_values_7;
		actual.submatrix.subMatrix.get(9)[8] = actual.submatrix.subMatrix.get(8)[8] + var_values_8;			
		
		// ARTICULACION SUBMATRIX
		float[] centro_pivote = new float[9];
		
		// Only the base node, which has no reference, records pivots: its joint translation
		// advanced by the node's per-frame translation steps, one point for each of frames 0 to 9.
		// In this linear method no node reads them back.
		if(referencia == null){
			actual.matrix_articulacion.getValues(centro_pivote);		
			
			float last_art_x_submatrix = centro_pivote[Matrix.MTRANS_X];
			float last_art_y_submatrix = centro_pivote[Matrix.MTRANS_Y];
			
			// Example: joint at (50, 40) with steps 2 and -1 gives pivots (52, 39), (54, 38) and
			// so on, ending at (70, 30).
			for(int i=0 ;i<10 ;i++){
				last_art_x_submatrix = last_art_x_submatrix + var_values_2;
				last_art_y_submatrix = last_art_y_submatrix + var_values_5;
				// add pivote
				coord_rotation_ref.add(i, new Coordenada(last_art_x_submatrix,last_art_y_submatrix));				
			}	
		}
	}
	
	/**
	 * Builds the in-between frames for a node whose turn between two states is large (see
	 * checkMetodoSubmatrix). It composes real translate, scale and rotate steps instead of
	 * blending matrix entries. actual_values is overwritten frame by frame, so the caller's
	 * current-state buffer holds the last computed frame on return. With
	 * referencia null this is the base node, and it fills coord_rotation_ref with one pivot per
	 * frame. Other nodes read those pivots, so the base must be processed first.
	 */
	public static void subMatrixbyMatrix(EstadoEsqueleto estado,EstadoEsqueleto next_estado, 
			EstadoNodo actual, EstadoNodo next_estado_nodo, EstadoNodo referencia, float actual_grados_rotation,
			float next_grados_rotation, float [] next_values, float[] actual_values, List<Coordenada> coord_rotation_ref){
		// refencia de grados de rotaion por si tiene padre y ha rotado
		if(actual.nodo_padre != null){
			// With a parent, both angles are taken relative to the parent's matrixDibujo angle in
			// the same state, so only the node's own turn is interpolated; next_estado_nodo must
			// then have a parent too.
			float [] nodo_actual_matrix_padre = new float[9];
			float [] nodo_next_matrix_padre = new float[9];
			actual.nodo_padre.matrixDibujo.getValues(nodo_actual_matrix_padre);
			next_estado_nodo.nodo_padre.matrixDibujo.getValues(nodo_next_matrix_padre);						
			// diferencia rotando ambas con referencia al padre
			float nodo_actual_grados_padre_rotation =  Math.round(Math.atan2(nodo_actual_matrix_padre[Matrix.MSKEW_X], nodo_actual_matrix_padre[Matrix.MSCALE_X])* (180/Math.PI));
			float nodo_next_grados_padre_rotation =  Math.round(Math.atan2(nodo_next_matrix_padre[Matrix.MSKEW_X], nodo_next_matrix_padre[Matrix.MSCALE_X])* (180/Math.PI));
			
			// create submatrix direcciona
			actual_grados_rotation = actual_grados_rotation - nodo_actual_grados_padre_rotation;
			next_grados_rotation = next_grados_rotation - nodo_next_grados_padre_rotation;
		}
		
		float[] centro_pivote = new float[9];
		float[] centro_pivote_actual = new float[9];
		float[] centro_pivote_next = new float[9];
		
		// centro_pivote_actual starts as the current joint matrix and advances frame by frame with
		// the node; centro_pivote is reused below for the scaling pivot.
		actual.matrix_articulacion.getValues(centro_pivote);
		actual.matrix_articulacion.getValues(centro_pivote_actual);
		next_estado_nodo.matrix_articulacion.getValues(centro_pivote_next);
						
		// actual matrix
		Matrix actual_matrix =  new Matrix();
		// actual_matrix follows the joint through the frames, so each scale and rotation uses the
		// joint's moved position.
		actual_matrix.setValues(centro_pivote_actual);		
		// next_matrix
		float [] next_values_copy = new float[9];	
		// A copy, so the transforms below leave next_values untouched for frame 9.
		next_values_copy[0] = next_values[0];
		next_values_copy[1] = next_values[1];
		next_values_copy[2] = next_values[2];
		next_values_copy[3] = next_values[3];
		next_values_copy[4] = next_values[4];
		next_values_copy[5] = next_values[5];
		next_values_copy[6] = next_values[6];
		next_values_copy[7] = next_values[7];
		next_values_copy[8] = next_values[8];
		Matrix next_matrix = new Matrix();
		next_matrix.setValues(next_values_copy);
		// --------------------------* RECALCULAR ----------------------------------*
		// si esta invertido
		if(estado.isInverted){
			// For a mirrored current state both angles become 180 minus themselves, which reverses
			// the sign of every difference below. Only estado.isInverted is checked, and this
			// method is chosen only when both states' flags match.
			actual_grados_rotation = 180 - actual_grados_rotation;
			next_grados_rotation =  180 - next_grados_rotation;
		}
		
		// DIFFERENCE
		float difference_original = actual_grados_rotation - next_grados_rotation;
		// The total turn, as read, is taken the short way round. Example: readings 170 and -170
		// give 340, beyond 270, so -20 is used.
		float difference = difference_original;
		
		if(difference_original < -270){
			difference = difference_original + 360;
		}else if(difference_original > 270){
			difference = difference_original - 360;
		}else{
			// Readings on opposite sides of ±180 that stay within ±270 are unwrapped as well: 100
			// and -100 give -((-100 + 360) - 100) = -160 instead of 200.
			if(actual_grados_rotation > 90 && next_grados_rotation < -90){
				 difference =  -((next_grados_rotation+360) - actual_grados_rotation);
			}else if(actual_grados_rotation < -90 && next_grados_rotation > 90){
				// And -100 with 100 gives (360 - 100) + (-100) = 160 instead of -200.
				difference = (360 - next_grados_rotation) + actual_grados_rotation;
			}				
		}
		
		// Per-frame rotation step, a tenth of the turn: -160 gives -16 per frame.
		difference = difference/10;
		
		// compare scale proporcion de anchura
		float actual_scale_x =  (float) Math.sqrt(actual_values[0] * actual_values[0] + actual_values[3] * actual_values[3]);
		float next_scale_x =  (float) Math.sqrt(next_values[0] * next_values[0] + next_values[3] * next_values[3]);
			
		// rotacion de toda la matrix rotar pivote con grados de rotacion
		float grados_rotation = next_grados_rotation - actual_grados_rotation;
		
		// Without a parent or inversion the readings are the matrix angles negated, so next minus
		// current, as read, equals the current true angle minus the next one; rotating by it about
		// the next joint turns the next matrix to the current orientation. Example: true angles 20
		// and 80 read as -20 and -80, giving -60.
		next_matrix.postRotate(grados_rotation, centro_pivote_next[Matrix.MTRANS_X], centro_pivote_next[Matrix.MTRANS_Y]);
		// Stored on the node so that rotationByPadre can read it when this node's children are
		// computed; parents must therefore run before their children.
		actual.submatrix.grados_rotation = grados_rotation;
		next_matrix.getValues(next_values_copy);
		// posible rotacion de un padre
		rotationByPadre(actual, next_estado_nodo, next_matrix);
		
		// Ratio that resizes the next matrix to the current scale: 0.5 now and 1.0 next give 0.5.
		// A next scale of zero makes it infinite.
		float proporcion_cambio_anchura = actual_scale_x / next_scale_x;

		// pivote del escalado
		if(referencia == null){
			// The base node scales about its own joint in the next state.
			next_estado_nodo.matrix_articulacion.getValues(centro_pivote);
		}else{
			// Other nodes scale about the reference node's joint in the next state, fetched with
			// get(referencia.nodo_id), which relies on list position matching nodo_id.
			EstadoNodo nodo_ref = next_estado.estados_nodos.get(referencia.nodo_id);
			nodo_ref.matrix_articulacion.getValues(centro_pivote);
		}
		
		// translate_x and translate_y below measure the remaining gap between this adjusted next
		// matrix and the current one; each of the frames adds a tenth of it.
		next_matrix.postScale(proporcion_cambio_anchura, proporcion_cambio_anchura,centro_pivote[Matrix.MTRANS_X],centro_pivote[Matrix.MTRANS_Y]);
		next_matrix.getValues(next_values_copy);			
		
		// salvo datos temporal de diferencia de translate
		actual.submatrix.translate_x = next_values_copy[Matrix.MTRANS_X] - actual_values[Matrix.MTRANS_X];
		actual.submatrix.translate_y = next_values_copy[Matrix.MTRANS_Y] - actual_values[Matrix.MTRANS_Y];		
			
		// Example: a gap of 50 by -20 moves the node 5 by -2 per frame.
		float var_translate_x = actual.submatrix.translate_x/10;
		float var_translate_y = actual.submatrix.translate_y/10; 
		
		// proporcion scale 
		float proporcion_scale = 1;			
		if(actual_scale_x != next_scale_x){
			// Per-frame scale factor, applied on top of the previous frame: the tenth root of
			// next / current, so ten frames reach next. Current 0.5 and next 1.0 give about 1.072.
			proporcion_scale = (float) Math.pow(next_scale_x / actual_scale_x, 1 / (float)10); 
		}
		
		Matrix auxMatrix = new Matrix();	
		// coord_rotation is replaced only when there is a turn; with difference 0 it is not
		// replaced here.
		if(difference != 0){
			// coordenadas SUBMATRIX articulacion
			actual.submatrix.coord_rotation = new ArrayList<GradosSubMatrix>();
		}
		// Nine composed frames, 0 to 8, each building on the previous one through actual_values
		// and actual_matrix; frame 9 is set to the target after the loop.
		for(int i=0 ;i<9 ;i++){
			
			// desplazamos cada matrix segun ultima matrix usada
			auxMatrix.setValues(actual_values);
			
			// The translation step comes first, applied both to the node matrix and to the joint
			// tracker.
			auxMatrix.postTranslate(var_translate_x, var_translate_y);
			actual_matrix.postTranslate(var_translate_x, var_translate_y);
			
			actual_matrix.getValues(centro_pivote_actual);
			auxMatrix.getValues(actual_values);
			
			// add pivote
			if(referencia == null){
				// The base node records the translated joint before scaling or rotating; the other
				// nodes read entry i, so the base must run first and add all nine entries.
				coord_rotation_ref.add(i, new Coordenada(centro_pivote_actual[Matrix.MTRANS_X], centro_pivote_actual[Matrix.MTRANS_Y]));
			}
			
			// proporcional scale si hay
			if(actual_scale_x != next_scale_x){
				
				// Scaling pivot: the node's own joint for the base, the base's recorded joint for
				// the rest, so every node grows or shrinks about the base joint of that frame.
				float x_pivot = 0, y_pivot = 0;
				if(referencia == null){
					x_pivot = centro_pivote_actual[Matrix.MTRANS_X];
					y_pivot = centro_pivote_actual[Matrix.MTRANS_Y];
				}else{
					x_pivot = coord_rotation_ref.get(i).getX();
					y_pivot = coord_rotation_ref.get(i).getY();
				}
				
				// Scaling runs only when the two scales differ as floats, and then in every frame.
				auxMatrix.postScale(proporcion_scale, proporcion_scale,x_pivot,y_pivot);
				actual_matrix.postScale(proporcion_scale, proporcion_scale,x_pivot,y_pivot);
				
				auxMatrix.getValues(actual_values);
			}
					
			// The joint is re-read after scaling, since scaling about another node's pivot moves
			// it.
			actual_matrix.getValues(centro_pivote_actual);				
			
			// rotar
			if(difference != 0){
				// ROTAR con difference
				auxMatrix.postRotate(difference, centro_pivote_actual[Matrix.MTRANS_X], centro_pivote_actual[Matrix.MTRANS_Y]);
				// Node and joint tracker turn by the per-frame step about the joint itself, and
				// the step with its pivot becomes entry i, which rotateByPadres reads when this
				// node's children are computed.
				actual_matrix.postRotate(difference, centro_pivote_actual[Matrix.MTRANS_X], centro_pivote_actual[Matrix.MTRANS_Y]);					
				// add coord rotation
				actual.submatrix.coord_rotation.add(i, new GradosSubMatrix(difference, centro_pivote_actual[Matrix.MTRANS_X], centro_pivote_actual[Matrix.MTRANS_Y]));
			}
		
			// rotacion de un padre si hay
			rotateByPadres(actual, auxMatrix, actual_matrix, i);
					
			// rotateByPadres has just added the ancestors' frame-i turns, and the result becomes
			// frame i; actual_values then seeds the next iteration.
			auxMatrix.getValues(actual_values);
					
			actual.submatrix.subMatrix.get(i)[0] = actual_values[0];
			actual.submatrix.subMatrix.get(i)[1] = actual_values[1];
			actual.submatrix.subMatrix.get(i)[2] = actual_values[2];
			actual.submatrix.subMatrix.get(i)[3] = actual_values[3];
			actual.submatrix.subMatrix.get(i)[4] = actual_values[4];
			actual.submatrix.subMatrix.get(i)[5] = actual_values[5];
			actual.submatrix.subMatrix.get(i)[6] = actual_values[6];
			actual.submatrix.subMatrix.get(i)[7] = actual_values[7];
			actual.submatrix.subMatrix.get(i)[8] = actual_values[8];
		}
			
		// The last frame is the next state's matrix itself (next_values holds next-state values
		// here). The sequence therefore lands exactly on the target, whatever rounding the nine
		// composed steps carried.
		actual.submatrix.subMatrix.get(9)[0] = next_values[0];
		actual.submatrix.subMatrix.get(9)[1] = next_values[1];
		actual.submatrix.subMatrix.get(9)[2] = next_values[2];
		actual.submatrix.subMatrix.get(9)[3] = next_values[3];
		actual.submatrix.subMatrix.get(9)[4] = next_values[4];
		actual.submatrix.subMatrix.get(9)[5] = next_values[5];
		actual.submatrix.subMatrix.get(9)[6] = next_values[6];
		actual.submatrix.subMatrix.get(9)[7] = next_values[7];
		actual.submatrix.subMatrix.get(9)[8] = next_values[8];
		
	}
	
	/**
	 * Rounded corners of radius 80 for bitmap drawings, a plain clockwise rectangle otherwise;
	 * either way the contour is appended to whatever the path already holds.
	 */
	public static void convertRectToPath(Path path, RectF rectRecize, boolean isBitmapDibujo ) {
		if(isBitmapDibujo){
			path.addRoundRect(rectRecize, 80, 80, Path.Direction.CW);
		}
		else{
			path.addRect(rectRecize.left, rectRecize.top, rectRecize.right,
					rectRecize.bottom, Path.Direction.CW);
		}
	}

	/**
	 * Appends the oval inscribed in the rect, clockwise.
	 */
	public static void convertOvalToPath(Path path, RectF rectRecize) {
		path.addOval(rectRecize, Path.Direction.CW);
	}

	/**
	 * Appends a rect with corner radius 10; convertNodoRecizeControl uses it for the selected
	 * node's area path after reset.
	 */
	public static void convertRoundRectToPath(Path path, RectF rectRecize) {
		path.addRoundRect(rectRecize, 10, 10, Path.Direction.CW);
	}
	
	/**
	 * Moves the selected node so the move handle's centre follows the touch. The offset is the
	 * touch point minus the handle centre, truncated to whole pixels. Example: handle at (100,
	 * 200), a 40 by 40 bitmap and a touch at (130, 215) give (10, -5).
	 */
	public static void calcularTranslateNodo(MenuDraw menuDraw, float last_x, float last_y) {
		// The handle centre uses the move icon's own width and height; the cast drops fractions
		// toward zero.
		int content_x_moment = (int) (last_x - (menuDraw.nodoSelectedIcons.move_icon.pos
				.getX() + (menuDraw.nodoSelectedIcons.move_icon.bitmap.getWidth() / 2)));
		int content_y_moment = (int) (last_y - (menuDraw.nodoSelectedIcons.move_icon.pos
				.getY() + (menuDraw.nodoSelectedIcons.move_icon.bitmap.getHeight() / 2)));
		// descripcion translate por el MOVE (X,Y)
		menuDraw.nodoSelectedIcons.move_icon.pos.setCord(
				menuDraw.nodoSelectedIcons.move_icon.pos.getX() + content_x_moment,
				menuDraw.nodoSelectedIcons.move_icon.pos.getY() + content_y_moment);
		// All five handles move by the same offset, so they keep their places around the area.
		menuDraw.nodoSelectedIcons.right_icon.pos
				.setCord(menuDraw.nodoSelectedIcons.right_icon.pos.getX()
						+ content_x_moment, menuDraw.nodoSelectedIcons.right_icon.pos
						.getY() + content_y_moment);

		menuDraw.nodoSelectedIcons.left_icon.pos.setCord(menuDraw.nodoSelectedIcons.left_icon.pos
				.getX() + content_x_moment, menuDraw.nodoSelectedIcons.left_icon.pos
				.getY() + content_y_moment);

		menuDraw.nodoSelectedIcons.top_icon.pos.setCord(menuDraw.nodoSelectedIcons.top_icon.pos
				.getX() + content_x_moment, menuDraw.nodoSelectedIcons.top_icon.pos
				.getY() + content_y_moment);

		menuDraw.nodoSelectedIcons.bottom_icon.pos.setCord(menuDraw.nodoSelectedIcons.bottom_icon.pos
				.getX() + content_x_moment, menuDraw.nodoSelectedIcons.bottom_icon.pos
				.getY() + content_y_moment);
		
		
		// The area rect and the joint point are shifted directly; changeCoordenadasNodo later
		// derives posicion, posicionFinal and Tamanio from areaRect.
		menuDraw.nodo_selected.areaRect.set(menuDraw.nodo_selected.areaRect.left
				+ content_x_moment, menuDraw.nodo_selected.areaRect.top + content_y_moment,
				menuDraw.nodo_selected.areaRect.right + content_x_moment,menuDraw.nodo_selected.areaRect.bottom + content_y_moment);
		
		// The same post-translation on all three matrices keeps whatever scale or rotation each
		// holds and only shifts it.
		menuDraw.nodo_selected.matrixFondo.postTranslate(content_x_moment, content_y_moment);
		menuDraw.nodo_selected.matrix_original.postTranslate(content_x_moment, content_y_moment);
		menuDraw.nodo_selected.matrixArticulacion.postTranslate(content_x_moment, content_y_moment);
		
		menuDraw.nodo_selected.posicionArticulacion.setCord(menuDraw.nodo_selected.posicionArticulacion.getX()+content_x_moment, menuDraw.nodo_selected.posicionArticulacion.getY()+content_y_moment);
		
		// Descendants follow through calcularMoveNodoChild, which moves their paths and positions
		// as well.
		if(menuDraw.nodo_selected.nodos_hijos != null){
			calcularMoveNodoChild(menuDraw.nodo_selected, content_x_moment, content_y_moment);
		}
		// isModificado is only ever set to true here, never cleared.
		if(!menuDraw.esqueleto_selected.isModificado){
			menuDraw.esqueleto_selected.isModificado = true;
		}
	}
	
	/**
	 * Moves every descendant of nodo by (x, y), depth first: its three matrices, both paths
	 * through the same translate matrix, posicion, posicionFinal and joint point.
	 */
	public static void calcularMoveNodoChild(Nodo nodo, float x, float y){
		// One translate matrix is built once and handed to every child's path transforms,
		// including those of deeper levels through the recursion.
		Matrix aux_matrix = new Matrix() ;
		aux_matrix.setTranslate(x, y);
		
		for (Nodo nodo_children: nodo.nodos_hijos){

			nodo_children.matrixFondo.postTranslate(x, y);
			nodo_children.matrix_original.postTranslate(x, y);
			nodo_children.matrixArticulacion.postTranslate(x, y);
			nodo_children.transformPath(aux_matrix, -1);
			nodo_children.transformPathArticulacion(aux_matrix, -1);
			
			// Positions are shifted by hand as well, so they stay in step with the translated
			// matrices and paths.
			nodo_children.posicion.setCord(nodo_children.posicion.getX() + x, nodo_children.posicion.getY() + y);
			nodo_children.posicionFinal.setCord(nodo_children.posicionFinal.getX() + x, nodo_children.posicionFinal.getY() + y);
			nodo_children.posicionArticulacion.setCord(nodo_children.posicionArticulacion.getX() + x, nodo_children.posicionArticulacion.getY() +y);
			if(nodo_children.nodos_hijos != null){
				calcularMoveNodoChild(nodo_children, x, y);
			}
		}
	}
	
	/**
	 * Left-handle drag: moves the left edge of the selected node's area by the touch's x offset
	 * from the handle centre, if checkRecizeLeft allows it. On success it moves the handle,
	 * re-centres the top and bottom handles, adds the shift to move_relative_left, moves children
	 * jointed near the new edge and, for accessories, rebuilds the bitmap.
	 */
	public static void calcularRecizeNodoLeft(MenuDraw menuDraw, float last_x) {
	
		// Example: left handle at x 80 with a 40-wide bitmap and a touch at 115 give an offset of
		// 15, which moves the edge right and narrows the area.
		int content_x_moment  = (int) (last_x - (menuDraw.nodoSelectedIcons.left_icon.pos
				.getX() + (menuDraw.nodoSelectedIcons.left_icon.bitmap.getWidth() / 2)));	
	
		// comprobar si ha alcanzado el limite size
		if(menuDraw.nodo_selected.is_accesorio){
			// An accessory reads its zoom from the matrixFondo of getNodoPadre, which must then be
			// non-null; other nodes use their own.
			menuDraw.nodo_selected.getNodoPadre().matrixFondo.getValues(coef_expand);
		}else{
			menuDraw.nodo_selected.matrixFondo.getValues(coef_expand);
		}		
		
		// recizar a su size real
		boolean continueRecize = checkRecizeLeft(content_x_moment, menuDraw.nodo_selected.areaRect.left+content_x_moment, menuDraw.margen_limite_recize, 
				menuDraw.nodo_selected.areaRect.right, menuDraw.screen_size_x/2, Math.abs(coef_expand[0]));
		
		if(continueRecize){
			// translate del left icon
			menuDraw.nodoSelectedIcons.left_icon.pos.setX(menuDraw.nodoSelectedIcons.left_icon.pos
					.getX() + content_x_moment);
			// Tamanio width is read from areaRect before its left edge moves, so it holds the
			// width before this step; the width sent to AccesorioManager below is measured after.
			if(menuDraw.nodo_selected.is_accesorio){
				menuDraw.nodo_selected.getTamanio().setWidth((int)(menuDraw.nodo_selected.areaRect.right-menuDraw.nodo_selected.areaRect.left));
				
			}
			// recizar la parte del area
			menuDraw.nodo_selected.areaRect.left = menuDraw.nodo_selected.areaRect.left + content_x_moment;	
			
			// recalcular la posicion de x de los iconos (top, bottom)
			menuDraw.nodoSelectedIcons.top_icon.pos
					.setX(menuDraw.nodo_selected.areaRect.centerX()
							- (menuDraw.colorSelectedIcon.top_icon.bitmap
									.getWidth() / 2));
			menuDraw.nodoSelectedIcons.bottom_icon.pos
					.setX(menuDraw.nodo_selected.areaRect.centerX()
							- (menuDraw.colorSelectedIcon.top_icon.bitmap
									.getWidth() / 2));

			// Accumulates how far the left edge has moved in this edit; convertBitmapRecize uses
			// it to shift the matrices and pick the crop origin, then resets it. Right and bottom
			// drags keep the origin and add nothing.
			menuDraw.nodoSelectedIcons.move_relative_left = menuDraw.nodoSelectedIcons.move_relative_left
					+ content_x_moment;
			
			// comprobar los nodos hijos para ver si hay que recizar todos
			// tambien
			if(menuDraw.nodo_selected.nodos_hijos != null){
				// Children whose joint lies within the margin of the new left edge move with it
				// horizontally; the vertical shift is 0.
				float valor_translate_cero = 0;
				checkRecizeNodoChildsFromLeft(menuDraw.nodo_selected, menuDraw.nodo_selected.areaRect.left , content_x_moment,
					valor_translate_cero, menuDraw.margen_limite_recize);
			}			
			
			if(!menuDraw.esqueleto_selected.isModificado){
				menuDraw.esqueleto_selected.isModificado = true;
			}
			
			// The accessory bitmap is rebuilt at the new width; side code 1 is passed with the
			// right and top of areaRect, the edge that stays put.
			if(menuDraw.nodo_selected.is_accesorio){
				int width = (int) (menuDraw.nodo_selected.areaRect.right - menuDraw.nodo_selected.areaRect.left);
				AccesorioManager.recizeBitmapAccesorio(menuDraw.esqueleto_selected.getNodos(), menuDraw.nodo_selected, width, 
						menuDraw.nodo_selected.areaRect.right, menuDraw.nodo_selected.areaRect.top, 1, content_x_moment);
			}
		}
	}
		
	/**
	 * Right-handle drag: moves the right edge by the touch's x offset from the handle centre when
	 * checkRecizeRight allows it, then re-centres the top and bottom handles and moves children
	 * jointed near that edge. The top-left origin stays, so no move_relative offset changes.
	 */
	public static void calcularRecizeNodoRight(MenuDraw menuDraw, float last_x) {
		
		// A touch 12 pixels right of the handle centre widens the area by 12.
		int content_x_moment  = (int) (last_x - (menuDraw.nodoSelectedIcons.right_icon.pos.getX()
					+ (menuDraw.nodoSelectedIcons.right_icon.bitmap.getWidth() / 2)));	
		
		// comprobar si ha alcanzado el limite size
		if(menuDraw.nodo_selected.is_accesorio){
			menuDraw.nodo_selected.getNodoPadre().matrixFondo.getValues(coef_expand);
		}else{
			menuDraw.nodo_selected.matrixFondo.getValues(coef_expand);
		}		
		
		// The candidate right edge already includes the move, so both limits are checked against
		// the size after the step.
		boolean continueRecize = checkRecizeRight(content_x_moment, menuDraw.nodo_selected.areaRect.left, menuDraw.margen_limite_recize, 
				menuDraw.nodo_selected.areaRect.right+content_x_moment, menuDraw.screen_size_x/2, Math.abs(coef_expand[0]));
		
		if(continueRecize){
			// desplazar el right_icon
			menuDraw.nodoSelectedIcons.right_icon.pos.setX(menuDraw.nodoSelectedIcons.right_icon.pos
					.getX() + content_x_moment);
			
			// As on the left, the accessory width is read before the edge moves.
			if(menuDraw.nodo_selected.is_accesorio){
				menuDraw.nodo_selected.getTamanio().setWidth((int)(menuDraw.nodo_selected.areaRect.right-menuDraw.nodo_selected.areaRect.left));
			}
			// recizar la parte del area
			menuDraw.nodo_selected.areaRect.right = menuDraw.nodo_selected.areaRect.right + content_x_moment;				
			
			// recalcular la posicion de x de los iconos (top, bottom)
			menuDraw.nodoSelectedIcons.top_icon.pos
					.setX(menuDraw.nodo_selected.areaRect.centerX()
							- (menuDraw.colorSelectedIcon.top_icon.bitmap
									.getWidth() / 2));
			menuDraw.nodoSelectedIcons.bottom_icon.pos
					.setX(menuDraw.nodo_selected.areaRect.centerX()
							- (menuDraw.colorSelectedIcon.top_icon.bitmap
									.getWidth() / 2));
					
			
			// comprobar los nodos hijos para ver si hay que recizar todos
			// tambien
			if(menuDraw.nodo_selected.nodos_hijos != null){
				// Children within the margin of the new right edge follow horizontally.
				float valor_translate_cero = 0;		
				checkRecizeNodoChildsFromRight(menuDraw.nodo_selected, menuDraw.nodo_selected.areaRect.right , content_x_moment,
						valor_translate_cero, menuDraw.margen_limite_recize);
			}																				
			
			if(!menuDraw.esqueleto_selected.isModificado){
				menuDraw.esqueleto_selected.isModificado = true;
			}
			
			// Side code 2 is passed with the left and top of areaRect, the corner that stays put.
			if(menuDraw.nodo_selected.is_accesorio){
				int width = (int) (menuDraw.nodo_selected.areaRect.right - menuDraw.nodo_selected.areaRect.left);
				AccesorioManager.recizeBitmapAccesorio(menuDraw.esqueleto_selected.getNodos(), menuDraw.nodo_selected, width, 
						menuDraw.nodo_selected.areaRect.left, menuDraw.nodo_selected.areaRect.top, 2, content_x_moment);
			}
		}														
	}
	
	public static void calcularRecizeNodoTop(MenuDraw menuDraw, float last_y) {
			
		// The vertical centre is found with half the handle's width, which matches the true centre
		// only for a square handle bitmap.
		int content_y_moment  = (int) (last_y - (menuDraw.nodoSelectedIcons.top_icon.pos.getY()
						+ (menuDraw.nodoSelectedIcons.top_icon.bitmap.getWidth() / 2)));	
		
		// comprobar si ha alcanzado el limite size
		if(menuDraw.nodo_selected.is_accesorio){
			// Same zoom source as the horizontal handlers: the parent's matrixFondo for
			// accessories.
			menuDraw.nodo_selected.getNodoPadre().matrixFondo.getValues(coef_expand);
		}else{
			menuDraw.nodo_selected.matrixFondo.getValues(coef_expand);
		}		
		
		// The top edge uses the vertical limits: half the screen height as the cap and the moved
		// top as the candidate edge.
		boolean continueRecize = checkRecizeTop(content_y_moment, menuDraw.nodo_selected.areaRect.top+content_y_moment, menuDraw.margen_limite_recize, 
				menuDraw.nodo_selected.areaRect.bottom, menuDraw.screen_size_y/2, Math.abs(coef_expand[0]));
		
		if(continueRecize){
			// desplazar la posicion Y del top_icon
			menuDraw.nodoSelectedIcons.top_icon.pos.setY(menuDraw.nodoSelectedIcons.top_icon.pos
					.getY() + content_y_moment);
			
			// The accessory height is read before the top edge moves.
			if(menuDraw.nodo_selected.is_accesorio){
				menuDraw.nodo_selected.getTamanio().setHeigth((int)(menuDraw.nodo_selected.areaRect.bottom-menuDraw.nodo_selected.areaRect.top));
				
			}
			// recizar el area en la parte top_icon
			menuDraw.nodo_selected.areaRect.top = menuDraw.nodo_selected.areaRect.top + content_y_moment;
			
			// recalcular la posicion del centerY del left y right_icon segun
			// el nuevo centerY del nodo = (centerY+ content_y)
			menuDraw.nodoSelectedIcons.left_icon.pos
					.setY(menuDraw.nodo_selected.areaRect.centerY()
							- (menuDraw.colorSelectedIcon.left_icon.bitmap
									.getHeight() / 2));
			// Left and right handles are re-centred vertically using the height of
			// colorSelectedIcon's left icon bitmap.
			menuDraw.nodoSelectedIcons.right_icon.pos
					.setY(menuDraw.nodo_selected.areaRect.centerY()
							- (menuDraw.colorSelectedIcon.left_icon.bitmap
									.getHeight() / 2));
						
			// A top drag moves the area's origin, so the shift is added to move_relative_top for
			// convertBitmapRecize.
			menuDraw.nodoSelectedIcons.move_relative_top = menuDraw.nodoSelectedIcons.move_relative_top
					+ content_y_moment;
			
			// comprobar los nodos hijos para ver si hay que recizar todos tambien
			if(menuDraw.nodo_selected.nodos_hijos != null){
				float valor_translate_cero = 0;		
				// Children jointed within the margin of the new top edge move vertically; the
				// horizontal shift is 0.
				checkRecizeNodoChildsFromTop(menuDraw.nodo_selected, menuDraw.nodo_selected.areaRect.top , valor_translate_cero,
						content_y_moment, menuDraw.margen_limite_recize);
			}
			
			if(!menuDraw.esqueleto_selected.isModificado){
				menuDraw.esqueleto_selected.isModificado = true;
			}
			
			// Side code 3 is passed with the left and bottom of areaRect, the edge that stays put.
			if(menuDraw.nodo_selected.is_accesorio){
				int height = (int) (menuDraw.nodo_selected.areaRect.bottom - menuDraw.nodo_selected.areaRect.top);
				AccesorioManager.recizeBitmapAccesorio(menuDraw.esqueleto_selected.getNodos(), menuDraw.nodo_selected, height, 
						menuDraw.nodo_selected.areaRect.left, menuDraw.nodo_selected.areaRect.bottom, 3, content_y_moment);
			}
		}
		
	}
	
	/**
	 * Bottom-handle drag: moves the bottom edge when checkRecizeBottom allows it, re-centres the
	 * left and right handles and moves children jointed near that edge. The origin stays, so
	 * move_relative_top is unchanged.
	 */
	public static void calcularRecizeNodoBottom(MenuDraw menuDraw, float last_y) {

		// The handle's vertical centre is taken with half its width, as for the top handle.
		int content_y_moment  = (int) (last_y - (menuDraw.nodoSelectedIcons.bottom_icon.pos.getY()
				+ (menuDraw.nodoSelectedIcons.bottom_icon.bitmap.getWidth() / 2)));	
		
		// comprobar si ha alcanzado el limite size
		if(menuDraw.nodo_selected.is_accesorio){
			menuDraw.nodo_selected.getNodoPadre().matrixFondo.getValues(coef_expand);
		}else{
			menuDraw.nodo_selected.matrixFondo.getValues(coef_expand);
		}		
		
		// The candidate bottom already includes the move, so the limits apply to the height after
		// the step.
		boolean continueRecize = checkRecizeBottom(content_y_moment, menuDraw.nodo_selected.areaRect.top, menuDraw.margen_limite_recize, 
				menuDraw.nodo_selected.areaRect.bottom+content_y_moment, menuDraw.screen_size_y/2, Math.abs(coef_expand[0]));
		
		
		if(continueRecize){
			// desplazar el bottom_icon
			menuDraw.nodoSelectedIcons.bottom_icon.pos.setY(menuDraw.nodoSelectedIcons.bottom_icon.pos
						.getY() + content_y_moment);
			// The accessory height is read before the bottom edge moves.
			if(menuDraw.nodo_selected.is_accesorio){
				menuDraw.nodo_selected.getTamanio().setHeigth((int)(menuDraw.nodo_selected.areaRect.bottom-menuDraw.nodo_selected.areaRect.top));
				
			}
			// recizar el area en la parte bottom_icon	
			menuDraw.nodo_selected.areaRect.bottom = menuDraw.nodo_selected.areaRect.bottom + content_y_moment;
				
			// calcular la nueva posicion en Y del left, right segun el nuevo
			// centerY del nodo
			menuDraw.nodoSelectedIcons.left_icon.pos
						.setY(menuDraw.nodo_selected.areaRect.centerY()
								- (menuDraw.colorSelectedIcon.left_icon.bitmap
										.getHeight() / 2));
			menuDraw.nodoSelectedIcons.right_icon.pos
						.setY(menuDraw.nodo_selected.areaRect.centerY()
								- (menuDraw.colorSelectedIcon.left_icon.bitmap
										.getHeight() / 2));
							
			// comprobar los nodos hijos para ver si hay que recizar todos
			if(menuDraw.nodo_selected.nodos_hijos != null){			
				float valor_translate_cero = 0;		
				// Children jointed within the margin of the new bottom edge move vertically with
				// it.
				checkRecizeNodoChildsFromBottom(menuDraw.nodo_selected, menuDraw.nodo_selected.areaRect.bottom , valor_translate_cero,
							content_y_moment, menuDraw.margen_limite_recize);
			}																			
			
			if(!menuDraw.esqueleto_selected.isModificado)
					menuDraw.esqueleto_selected.isModificado = true;
			
			// Side code 4 is passed with the left and top of areaRect, the corner that stays put.
			if(menuDraw.nodo_selected.is_accesorio){
				int height = (int) (menuDraw.nodo_selected.areaRect.bottom - menuDraw.nodo_selected.areaRect.top);
				AccesorioManager.recizeBitmapAccesorio(menuDraw.esqueleto_selected.getNodos(), menuDraw.nodo_selected, height, 
						menuDraw.nodo_selected.areaRect.left, menuDraw.nodo_selected.areaRect.top, 4, content_y_moment);
			}
		}
	}
	
	/**
	 * Shifts by (x, y) each direct child whose joint x lies less than margen_limite_recize to the
	 * right of the parent's left edge, or anywhere left of it, together with its whole subtree.
	 * Example: margin 20 and edge 115 move a child jointed at x 130 but not one at 140.
	 */
	public static void checkRecizeNodoChildsFromLeft(Nodo nodo_pad, float nodo_pad_left, float x, float y, float margen_limite_recize){
		Matrix aux_matrix = new Matrix() ;
		aux_matrix.setTranslate(x, y);

		for (Nodo nodo_children: nodo_pad.nodos_hijos){
			// Only direct children are tested; a moved child's descendants follow without being
			// tested themselves.
			if(nodo_children.posicionArticulacion.getX() - nodo_pad_left < margen_limite_recize){
				nodo_children.matrixFondo.postTranslate(x, y);
				nodo_children.matrix_original.postTranslate(x, y);
				nodo_children.matrixArticulacion.postTranslate(x, y);
				nodo_children.transformPath(aux_matrix, -1);
				nodo_children.transformPathArticulacion(aux_matrix, -1);
				nodo_children.posicion.setCord(nodo_children.posicion.getX() + x, nodo_children.posicion.getY() + y);
				nodo_children.posicionFinal.setCord(nodo_children.posicionFinal.getX() + x, nodo_children.posicionFinal.getY() + y);
				nodo_children.posicionArticulacion.setCord(nodo_children.posicionArticulacion.getX() + x, nodo_children.posicionArticulacion.getY() + y);
				if(nodo_children.nodos_hijos != null){
					// The child itself was moved just above, so only its descendants are passed
					// on.
					calcularMoveNodoChild(nodo_children, x, y);
				}
			}
		}
	}
	
	/**
	 * Right-edge version: a child moves when its joint lies less than the margin left of the
	 * parent's right edge, or anywhere right of it. Example: margin 20 and edge 300 move a joint
	 * at 285 but not one at 270.
	 */
	public static void checkRecizeNodoChildsFromRight(Nodo nodo_pad, float nodo_pad_right, float x, float y, float margen_limite_recize){
		Matrix aux_matrix = new Matrix() ;
		aux_matrix.setTranslate(x, y);
	
		for (Nodo nodo_children: nodo_pad.nodos_hijos){
			if(nodo_pad_right - nodo_children.posicionArticulacion.getX() < margen_limite_recize){
				nodo_children.matrixFondo.postTranslate(x, y);
				nodo_children.matrix_original.postTranslate(x, y);
				nodo_children.matrixArticulacion.postTranslate(x, y);
				nodo_children.transformPath(aux_matrix, -1);
				nodo_children.transformPathArticulacion(aux_matrix, -1);
				nodo_children.posicion.setCord(nodo_children.posicion.getX() + x, nodo_children.posicion.getY() + y);
				nodo_children.posicionFinal.setCord(nodo_children.posicionFinal.getX() + x, nodo_children.posicionFinal.getY() + y);
				nodo_children.posicionArticulacion.setCord(nodo_children.posicionArticulacion.getX() + x, nodo_children.posicionArticulacion.getY() + y);
				if(nodo_children.nodos_hijos != null){
					calcularMoveNodoChild(nodo_children, x, y);
				}
			}
		}
	}
	
	/**
	 * Top-edge version: a child moves when its joint y lies less than the margin below the new
	 * top, or anywhere above it.
	 */
	public static void checkRecizeNodoChildsFromTop(Nodo nodo_pad, float nodo_pad_top, float x, float y, float margen_limite_recize){
		Matrix aux_matrix = new Matrix() ;
		aux_matrix.setTranslate(x, y);
				
	
		for (Nodo nodo_children: nodo_pad.nodos_hijos){
			if(nodo_children.posicionArticulacion.getY() - nodo_pad_top < margen_limite_recize){
				nodo_children.matrixFondo.postTranslate(x, y);
				nodo_children.matrix_original.postTranslate(x, y);
				nodo_children.matrixArticulacion.postTranslate(x, y);
				nodo_children.transformPath(aux_matrix, -1);
				nodo_children.transformPathArticulacion(aux_matrix, -1);
				nodo_children.posicion.setCord(nodo_children.posicion.getX() + x, nodo_children.posicion.getY() + y);
				nodo_children.posicionFinal.setCord(nodo_children.posicionFinal.getX() + x, nodo_children.posicionFinal.getY() + y);
				nodo_children.posicionArticulacion.setCord(nodo_children.posicionArticulacion.getX() + x, nodo_children.posicionArticulacion.getY() + y);
				if(nodo_children.nodos_hijos != null){
					calcularMoveNodoChild(nodo_children, x, y);
					
				}
			}
		}
	}
	
	/**
	 * Bottom-edge version: a child moves when its joint y lies less than the margin above the new
	 * bottom, or anywhere below it.
	 */
	public static void checkRecizeNodoChildsFromBottom(Nodo nodo_pad, float nodo_pad_bottom, float x, float y, float margen_limite_recize){
		Matrix aux_matrix = new Matrix() ;
		aux_matrix.setTranslate(x, y);
			
		for (Nodo nodo_children: nodo_pad.nodos_hijos){
			if(nodo_pad_bottom - nodo_children.posicionArticulacion.getY() < margen_limite_recize){
				nodo_children.matrixFondo.postTranslate(x, y);
				nodo_children.matrix_original.postTranslate(x, y);
				nodo_children.matrixArticulacion.postTranslate(x, y);
				nodo_children.transformPath(aux_matrix, -1);
				nodo_children.transformPathArticulacion(aux_matrix, -1);
				nodo_children.posicion.setCord(nodo_children.posicion.getX() + x, nodo_children.posicion.getY() + y);
				nodo_children.posicionFinal.setCord(nodo_children.posicionFinal.getX() + x, nodo_children.posicionFinal.getY() + y);
				nodo_children.posicionArticulacion.setCord(nodo_children.posicionArticulacion.getX() + x, nodo_children.posicionArticulacion.getY() + y);
				if(nodo_children.nodos_hijos != null){
					calcularMoveNodoChild(nodo_children, x, y);
				}
			}
		}
	}
	

	
	/**
	 * Handles a touch for the selected node. With an active area, a touch that misses all five
	 * handles commits the edit: inactive move bitmap, area path rebuilt, coordinates and bitmap
	 * updated by convertBitmapRecize, area turned off; a touch on a handle does nothing here.
	 * Otherwise the move handle is shown if it is hidden, colorSelectedIcon's move icon is
	 * disabled and is_esqueleto_pre_disenio is false or the node id is 7; failing that, a
	 * background accessory whose animation is paused goes to animateManager.
	 */
	public static void convertNodoRecizeControl(MenuDraw draw, MotionEvent event) {
		if(draw.nodo_selected != null && draw.nodo_selected.isAreaRectActive && draw.nodoSelectedIcons != null){
			// solo si no se ha tocado ningun icono
			if(!MenuService.detectedTouchItemByPosicion(draw.nodoSelectedIcons.bottom_icon,  event.getX(),  event.getY())
					&& !MenuService.detectedTouchItemByPosicion(draw.nodoSelectedIcons.top_icon, event.getX(), event.getY())
					&& !MenuService.detectedTouchItemByPosicion(draw.nodoSelectedIcons.left_icon, event.getX(), event.getY())
					&& !MenuService.detectedTouchItemByPosicion(draw.nodoSelectedIcons.right_icon, event.getX(), event.getY())
					&& !MenuService.detectedTouchItemByPosicion(draw.nodoSelectedIcons.move_icon, event.getX(), event.getY())){

				// A touch away from every handle ends the edit, and the move handle shows its
				// inactive bitmap.
				draw.nodoSelectedIcons.move_icon.bitmap = draw.nodoSelectedIcons.move_no_active;
				
				// Convertir el area rect en path invisible
				draw.nodo_selected.areaPath.reset();// Clears any lines and curves from the path
				// The area path is rebuilt from the final areaRect before the coordinates and
				// bitmap are updated.
				NodoService.convertRoundRectToPath(draw.nodo_selected.areaPath, draw.nodo_selected.areaRect);
				// Convertir el path Draw
				NodoService.convertBitmapRecize(draw);
				// ocultar markRect y iconos left, top,
				draw.nodo_selected.isAreaRectActive = false;
				
				// Accessories also hide the move handle and are handed to
				// AccesorioManager.animateManager.
				if(draw.nodo_selected.is_accesorio){
					// ocultar el icon move select
					draw.nodoSelectedIcons.is_move_icon_show  = false;					
					
					// lanzar animacion si lo tiene
					AccesorioManager.animateManager(draw.nodo_selected);
				}
			}				
		}else if(draw.nodoSelectedIcons != null && !draw.nodoSelectedIcons.is_move_icon_show && !draw.colorSelectedIcon.move_icon.isEnabled&& draw.nodo_selected!=null && (!draw.is_esqueleto_pre_disenio || draw.nodo_selected.getId() == 7)){

			// encadenar con draw selecetd icons;
			draw.nodoSelectedIcons.is_move_icon_show = true;
		}else if(draw.nodo_selected!=null && draw.nodo_selected.accesorio != null && draw.nodo_selected.is_accesorio_fondo && draw.nodo_selected.accesorio.tipo_animacion == Constantes.TIPO_ANIMACION_PAUSADO){
			// Third case: reached only when neither earlier branch applies, for a background
			// accessory whose tipo_animacion is TIPO_ANIMACION_PAUSADO.
			AccesorioManager.animateManager(draw.nodo_selected);
		}
	}
	
	/**
	 * Lets the skeleton's own service place a joint; true means it did. Only ids 1, 2, 3, 6, 7, 8,
	 * 9, 12 and 19 have a service here, and any other id returns false.
	 */
	private static boolean calcularPosicionArticulacionEspeciales(Nodo nodo, int id_esqueleto, List<Nodo> nodos){
		if(id_esqueleto == 3){
			return CuadrupedoEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 6){
			return AvestruzEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 9){
			return PezEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 12){
			return CaracolEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 8){
			return DinoGrandeEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 1){
			return HombrePerfilEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 2){
			return HombreFrenteEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 19){
			return HombreFrenteNewEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		if(id_esqueleto == 7){
			return RexEsqueletoService.calcularArticulacionEspeciales(nodo, nodos);
		}
		
		return false;
	}
	
	/**
	 * Places a node's joint after its area changed. When a skeleton service handles the node, the
	 * generic rule is skipped; otherwise types 1 and 3 take the middle of the top or bottom edge,
	 * 4 and 2 the middle of the right or left edge, and other types keep their old point.
	 */
	public static void calcularPosicionArticulacion(Nodo nodo_selected, int id_esqueleto, List<Nodo> nodos){
		if(calcularPosicionArticulacionEspeciales(nodo_selected, id_esqueleto,nodos)){
			return;
		}
		
		if(nodo_selected.tipo_articulacion == 1){
			nodo_selected.posicionArticulacion.setCord(nodo_selected.areaRect.centerX(),nodo_selected.areaRect.top);
		}
		else if(nodo_selected.tipo_articulacion == 3){
			nodo_selected.posicionArticulacion.setCord(nodo_selected.areaRect.centerX(),nodo_selected.areaRect.bottom);
		}else if(nodo_selected.tipo_articulacion == 4){
			nodo_selected.posicionArticulacion.setCord(nodo_selected.areaRect.right,nodo_selected.areaRect.centerY());
		}else if(nodo_selected.tipo_articulacion == 2){
			nodo_selected.posicionArticulacion.setCord(nodo_selected.areaRect.left,nodo_selected.areaRect.centerY());
		}
	}
	
	/**
	 * Derives a node's geometry from its areaRect: posicion and init from the top-left corner,
	 * posicionFinal from the bottom-right, then the joint and the truncated size.
	 */
	private static void changeCoordenadasNodo(Nodo nodo, int id_esqueleto, List<Nodo> nodos){
		nodo.posicion.setCord(nodo.areaRect.left, nodo.areaRect.top);
		nodo.posicionFinal.setCord(nodo.areaRect.right, nodo.areaRect.bottom);
		// The joint is placed from areaRect before Tamanio takes the new size.
		calcularPosicionArticulacion(nodo, id_esqueleto,nodos);
		// Sizes are truncated to whole pixels: a rect 100.7 wide gives 100.
		nodo.getTamanio().setWidth((int)(nodo.areaRect.right-nodo.areaRect.left));
		nodo.getTamanio().setHeigth((int)(nodo.areaRect.bottom-nodo.areaRect.top));
		nodo.init.setCord(nodo.areaRect.left, nodo.areaRect.top);
	}
	
	/**
	 * Commits a finished edit: updates the node's coordinates from areaRect, shifts matrixFondo
	 * and matrix_original by the accumulated move_relative offsets and matrixArticulacion by the
	 * joint's shift, and replaces the drawing bitmap with the cropped area, except for
	 * accessories, which keep theirs. The offsets are reset at the end, so each edit is applied
	 * once.
	 */
	public static void convertBitmapRecize(MenuDraw draw) {	
		// Joint position before the update; matrixArticulacion is later moved by how far the joint
		// shifts from here.
		float pivot_x = draw.nodo_selected.posicionArticulacion.getX();
		float pivot_y = draw.nodo_selected.posicionArticulacion.getY();
		
		// Must run before the translations below, which read the joint position it recomputes.
		changeCoordenadasNodo(draw.nodo_selected,draw.esqueleto_selected.id, draw.esqueleto_selected.nodos);
		
		float[] values = new float[9];
		// el area rect por un inmovible desplazo el contenido
		draw.nodo_selected.matrixFondo.postTranslate(draw.nodoSelectedIcons.move_relative_left,
				draw.nodoSelectedIcons.move_relative_top);
		
		// RECIZE TRANSLATE
		draw.nodo_selected.matrix_original.postTranslate(draw.nodoSelectedIcons.move_relative_left,
				draw.nodoSelectedIcons.move_relative_top);
		// Under the generic rule the joint's shift can differ from the content shift: a type 3
		// joint moves 20 down when the bottom edge is dragged 20, while move_relative stays 0.
		draw.nodo_selected.matrixArticulacion.postTranslate(
				draw.nodo_selected.posicionArticulacion.getX() - pivot_x,
				draw.nodo_selected.posicionArticulacion.getY() - pivot_y);
		
		draw.nodo_selected.matrixFondo.getValues(values);
		
			
		// Nodes without a drawing bitmap only get their coordinates and matrices updated.
		if (draw.nodo_selected.getBitDibujo() != null) {
			Bitmap dest = null;
			
			// ACCESORIOS
			if(draw.nodo_selected.is_accesorio){
				draw.nodo_selected.getTamanio().getWidth();
				draw.nodo_selected.getTamanio().getHeigth();
				// BITMAP FONDO
				float [] values_fondo_accessorio = new float[9];
				draw.nodo_selected.matrixFondo.getValues(values_fondo_accessorio);
				// EL BITMAP FONDO SERA EL ORIGINAL
				dest = draw.nodo_selected.getBitDibujo();
				// An accessory keeps its whole bitmap, so the content shift added to matrixFondo
				// above is taken back off.
				draw.nodo_selected.matrixFondo.postTranslate(-draw.nodoSelectedIcons.move_relative_left,
						-draw.nodoSelectedIcons.move_relative_top);
			}
			else{
				// Screen sizes divided by the scale give bitmap pixels. Scale 2,
				// move_relative_left 30 and width 200 give a crop starting at x 15, 100 wide.
				// values[0] equals the scale only while matrixFondo has no rotation. Math.abs
				// keeps the crop positive for a mirrored, negative scale.
				int width_bitmap = (int) (draw.nodo_selected.getTamanio().getWidth() / Math.abs(values[0]));
				int height_bitmap = (int) (draw.nodo_selected.getTamanio().getHeigth() / Math.abs(values[0]));
							
				dest = EsqueletoService.cortarBitmapDibujo(draw.nodo_selected.getBitDibujo(),
					(int) (draw.nodoSelectedIcons.move_relative_left / Math.abs(values[0])),
					(int) (draw.nodoSelectedIcons.move_relative_top / Math.abs(values[0])),
					width_bitmap, height_bitmap);
			}
			float [] values_fondo_accessorio_new = new float[9];
			draw.nodo_selected.matrixFondo.getValues(values_fondo_accessorio_new);
			
			// The node now draws the cropped bitmap, or for an accessory the same one.
			draw.nodo_selected.setBitDibujo(dest);
		}

		// Reset, so the next edit accumulates from zero.
		draw.nodoSelectedIcons.move_relative_left = 0;
		draw.nodoSelectedIcons.move_relative_top = 0;
	}
	
	/**
	 * Derives posicion, Tamanio and posicionFinal from a node matrix's values, scaling
	 * tamanio_original by |values[0]|; a null tamanio_original leaves the node unchanged.
	 */
	public static void setPosicionTamanioByMatrix(Nodo nodo, float [] values){
		if(nodo.tamanio_original != null){
			// Not inverted: the matrix translation is the top-left corner.
			if(!nodo.isInverted){
				nodo.posicion.setCord(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
				nodo.getTamanio().setHeigth((int) Math.abs(nodo.tamanio_original.getHeigth() * values[0]));
				nodo.getTamanio().setWidth((int) Math.abs(nodo.tamanio_original.getWidth() * values[0]));
				nodo.posicionFinal.setCord(nodo.posicion.getX()+ nodo.getTamanio().getWidth() , nodo.posicion.getY()+ nodo.getTamanio().getHeigth() );
			}else{
				nodo.getTamanio().setHeigth((int) Math.abs(nodo.tamanio_original.getHeigth() * values[0]));
				nodo.getTamanio().setWidth((int) Math.abs(nodo.tamanio_original.getWidth() * values[0]));
				// Inverted: the translation marks the right edge, so posicion is the width to its
				// left. Example: original 100 by 50, values[0] -0.5 and translation (300, 80) give
				// size 50 by 25, posicion (250, 80) and posicionFinal (300, 105).
				nodo.posicion.setCord(values[Matrix.MTRANS_X] - nodo.getTamanio().getWidth(), values[Matrix.MTRANS_Y]);
				nodo.posicionFinal.setCord(nodo.posicion.getX()+ nodo.getTamanio().getWidth() , nodo.posicion.getY()+ nodo.getTamanio().getHeigth() );
			}
		}
	}
	
	/**
	 * Allows a bottom-edge move unless it would leave the height below twice the margin or,
	 * divided by the zoom, above half the screen height; nodo_bottom_value already includes the
	 * move, and a zero move is always allowed.
	 */
	private static boolean checkRecizeBottom(int content_move, float nodo_top_value_global, float margen_limite_recize, 
			float nodo_bottom_value, float refencia_mitad_mundo, float scale_zoom){	
		
		// Upward move, shrinking: margin 20, top 100 and new bottom 135 give 35, below 40, so it
		// is refused.
		if((content_move < 0) && (nodo_bottom_value - nodo_top_value_global < margen_limite_recize*2)){
			return false;
		}
		
		// Downward move, growing: zoom 2 and half screen 960 refuse it once the height exceeds
		// 1920.
		if((content_move > 0) && ((nodo_bottom_value-nodo_top_value_global)/scale_zoom > refencia_mitad_mundo)){
			return false;
		}
				
		return true;
	}
	
	/**
	 * Left-edge version: a positive move shrinks and a negative one grows; nodo_left_value is
	 * already the moved edge, and a zero move is always allowed.
	 */
	private static boolean checkRecizeLeft(int content_move, float nodo_left_value, float margen_limite_recize, 
			float nodo_right_value_global, float refencia_mitad_mundo, float scale_zoom){	
		
		// Example: margin 20, right 150 and new left 115 give 35, below 40, so the move is
		// refused.
		if((content_move > 0) && (nodo_right_value_global-nodo_left_value < margen_limite_recize*2)){
			return false;
		}
		// Growing is refused once the width divided by the zoom exceeds half the screen width.
		if((content_move < 0) && ((nodo_right_value_global-nodo_left_value)/scale_zoom > refencia_mitad_mundo)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Right-edge version: a negative move shrinks and a positive one grows, checked on the moved
	 * right edge.
	 */
	private static boolean checkRecizeRight(int content_move, float nodo_left_value_global, float margen_limite_recize, 
			float nodo_right_value, float refencia_mitad_mundo, float scale_zoom){	
		if((content_move < 0) && (nodo_right_value-nodo_left_value_global < margen_limite_recize*2)){
			return false;
		}
		if((content_move > 0) && ((nodo_right_value-nodo_left_value_global)/scale_zoom > refencia_mitad_mundo)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * Top-edge version: a positive move shrinks and a negative one grows, checked on the moved top
	 * edge against half the screen height.
	 */
	private static boolean checkRecizeTop(int content_move, float nodo_top_value, float margen_limite_recize, 
			float nodo_bottom_value_global, float refencia_mitad_mundo, float scale_zoom){	
		if((content_move > 0) && (nodo_bottom_value_global-nodo_top_value < margen_limite_recize*2)){
			return false;
		}
			
		
		if((content_move < 0) && ((nodo_bottom_value_global-nodo_top_value)/scale_zoom > refencia_mitad_mundo)){
			return false;
		}
		
		return true;
	}
}
