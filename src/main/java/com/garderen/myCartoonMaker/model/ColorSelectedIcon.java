/*
 * Draws a size×size shape preview at (pos_x, pos_y): an outline on path with paint and a filled
 * shape on path_fill with paint_fill, plus the goma_icon bitmap placed by matrix_goma. Each create
 * method resets its path before building one shape, so only the latest shape survives. The
 * positionInit methods put the four edge handles from the superclass around a figure, then
 * posIconMove places the move handle from their positions.
 */
package com.garderen.myCartoonMaker.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.garderen.myCartoonMaker.service.AnimationPlusService;

public class ColorSelectedIcon extends NodoSelectedIcons{

	    	public Path path;
	    	public Path path_fill;
	    	public Paint paint;
	    	public Paint paint_fill;
	    	public RectF rect; 
	    	public RectF rectFill; 
	    	public int pos_x;
	    	public int pos_y;
	    	public int size;
	    	public Bitmap goma_icon;
	    	public Matrix matrix_goma;
	    	public boolean isRectRound;
	    	public boolean isPathEnabled;
			
	/**
	 * The paths and the position must exist before createTrazoLibre, which resets path and reads
	 * them. The paints must exist before changeColor and changeColorFill. The stroke width uses
	 * integer division, so size 40 gives 10.
	 */
	public ColorSelectedIcon (int size, int x, int y, int colorSimple, int colorFill, Bitmap goma_icon, int figuraSelect, Context ctx){
		super();
		this.size = size;
		path = new Path();
    	path_fill = new Path();
    	pos_x = x;
    	pos_y = y;
    	createTrazoLibre();
    	paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setDither(true);
    	paint.setAntiAlias(true);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setStrokeCap(Paint.Cap.ROUND);
    	paint.setStrokeWidth(size/4);
    	paint_fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint_fill.setDither(true);
    	paint_fill.setAntiAlias(true);
    	paint_fill.setStyle(Paint.Style.FILL);
    	changeColor(colorSimple);
    	changeColorFill(colorFill);
    	isPathEnabled = true; 
    	this.goma_icon = Bitmap.createScaledBitmap(goma_icon, size, size, false);
    	matrix_goma = new Matrix();
    	// Rotating by -90 maps the size×size bitmap to x 0..size and y -size..0. The translation
    	// then lays it exactly over the icon square: for size 40 at (10, 20) it covers x 10..50
    	// and y 20..60.
    	matrix_goma.postRotate( -90);
    	matrix_goma.postTranslate(pos_x, y + size);
    	createIcons(ctx, figuraSelect);
    	SIZE_FIGURA_MIN = AnimationPlusService.convertDpToPixel(20);
	}	

	/**
	 * The corner radii are 50 horizontally and 0 vertically. Resetting path makes the new shape
	 * replace the previous outline instead of adding to it.
	 */
	public void createRectangule(){
		
    	rect = new RectF();
    	rect.set(pos_x, pos_y, pos_x + size, pos_y + size);
    	path.reset();
    	path.addRoundRect(rect,50, 0, Path.Direction.CW);
		if (!isPathEnabled)
			isPathEnabled = true;
    }
    
	public void createRectanguleRound(){
    	rect = new RectF();
    	rect.set(pos_x, pos_y, pos_x + size, pos_y + size);
    	path.reset();
    	path.addRoundRect(rect,10, 10, Path.Direction.CW);
    	if (!isPathEnabled)
			isPathEnabled = true;
    }
    
    public void createOval(){
		
    	rect = new RectF();
    	rect.set(pos_x, pos_y, pos_x + size, pos_y + size);
    	path.reset();
    	path.addOval(rect, Path.Direction.CW);
		if (!isPathEnabled)
			isPathEnabled = true;
    }
    /**
     * Joins two half-ellipse arcs. The first box is size/2 wide and size tall and sweeps from the
     * bottom through the left; the second box is shifted left by size/4 and sweeps from the top
     * through the right. For size 40 at (0,0) the boxes are (0,0,20,40) and (-10,0,30,30).
     */
    public void createTrazoLibre(){
		
    	rect = new RectF();
    	rect.set(pos_x, pos_y, pos_x + size/2, pos_y + size);
    	path.reset();
    	path.addArc(rect, 90, 180);
    	rect.set(pos_x - size * 1/4, pos_y, pos_x + size * 3/4, pos_y + size * 3/4);
    	path.addArc(rect, -90, 180);
		if (!isPathEnabled)
			isPathEnabled = true;
    }
    /**
     * Traces four points and returns to the start with lineTo. For size 40 at (0,0): (0,30),
     * (10,0), (40,20), (20,40), then back to (0,30).
     */
    public void createTrazoRecta(){
		path.reset();
		path.moveTo(pos_x, pos_y + size * 3/4);
		path.lineTo(pos_x + size * 1/4, pos_y);
		path.lineTo(pos_x + size, pos_y + size * 2/4);
		path.lineTo(pos_x + size/2, pos_y + size);
		path.lineTo(pos_x, pos_y + size * 3/4);
		if (!isPathEnabled)
			isPathEnabled = true;
    }
    
    /**
     * Fill shapes write only rectFill and path_fill, so the outline in rect and path stays intact
     * and both can be drawn together.
     */
    public void createRectanguleFill(){
    	
		rectFill = new RectF();
	    rectFill.set(pos_x, pos_y, pos_x + size, pos_y + size);
	    path_fill.reset();
	    path_fill.addRect(rectFill, Path.Direction.CW);
	    if (!isPathEnabled)
			isPathEnabled = true;
	}
	    
	public void createRectanguleRoundFill(){
    	rectFill = new RectF();
	    rectFill.set(pos_x, pos_y, pos_x + size, pos_y + size);
	    path_fill.reset();
	    path_fill.addRoundRect(rectFill,10, 10, Path.Direction.CW);
	    if (!isPathEnabled)
			isPathEnabled = true;
	 }
	    
	public void createOvalFill(){
	    rectFill = new RectF();
	    rectFill.set(pos_x, pos_y, pos_x + size, pos_y + size);	    
	    path_fill.reset();
	    path_fill.addOval(rectFill, Path.Direction.CW);
	    if (!isPathEnabled)
			isPathEnabled = true;
	}
	    
	public void createTrazoLibreFill(){
		rectFill = new RectF();
	    rectFill.set(pos_x, pos_y, pos_x + size/2, pos_y + size);
	    path_fill.reset();
	    path_fill.addArc(rectFill, 90, 180);
	    rectFill.set(pos_x - size * 1/4, pos_y, pos_x + size * 3/4, pos_y + size * 3/4);
	    path_fill.addArc(rectFill, -90, 180); 
	}   
	
	public void changeColor(int color){
		paint.setColor(color);
	}
	
	public void changeColorFill(int color){
		paint_fill.setColor(color);
	}
		
    
    public void positionInitRect(UnidadDibujo figura){
    	move_icon.isEnabled = true;
    	// Each handle is offset by half its bitmap so it centres on an edge midpoint. For a rect
    	// from (100,50) to (300,150) with 20×20 handles, right_icon lands at (290,90) and top_icon
    	// at (190,40).
    	right_icon.pos.setCord(figura.getRect().rect.right - right_icon.bitmap.getWidth()/2, figura.getRect().rect.centerY() - right_icon.bitmap.getHeight()/2);
    	left_icon.pos.setCord(figura.getRect().rect.left - left_icon.bitmap.getWidth()/2, figura.getRect().rect.centerY() - left_icon.bitmap.getHeight()/2);
    	top_icon.pos.setCord(figura.getRect().rect.centerX() -  top_icon.bitmap.getWidth()/2, figura.getRect().rect.top - top_icon.bitmap.getHeight()/2);
    	bottom_icon.pos.setCord(figura.getRect().rect.centerX() -  bottom_icon.bitmap.getWidth()/2, figura.getRect().rect.bottom - bottom_icon.bitmap.getHeight()/2);
    	posIconMove();
    }
    public void positionInitOval(UnidadDibujo figura){
    	move_icon.isEnabled = true;
    	right_icon.pos.setCord(figura.getOval().oval.right - right_icon.bitmap.getWidth()/2, figura.getOval().oval.centerY() - right_icon.bitmap.getHeight()/2);
    	left_icon.pos.setCord(figura.getOval().oval.left - left_icon.bitmap.getWidth()/2, figura.getOval().oval.centerY() - left_icon.bitmap.getHeight()/2);
    	top_icon.pos.setCord(figura.getOval().oval.centerX() -  top_icon.bitmap.getWidth()/2, figura.getOval().oval.top - top_icon.bitmap.getHeight()/2);
    	bottom_icon.pos.setCord(figura.getOval().oval.centerX() -  bottom_icon.bitmap.getWidth()/2, figura.getOval().oval.bottom - bottom_icon.bitmap.getHeight()/2);
    	posIconMove();
    }
    
    /**
     * Sets the move handle half its size above and left of the leftmost side handle and the
     * uppermost of top and bottom, which also covers the case where left_icon lies right of
     * right_icon. With left_icon at x 90, top_icon at y 40 and a 20×20 move icon, it goes to (80,
     * 30).
     */
    public void posIconMove(){
    	if (left_icon.pos.getX() < right_icon.pos.getX())
    		move_icon.pos.setX(left_icon.pos.getX() - move_icon.bitmap.getWidth()/2);
    	else
    		move_icon.pos.setX(right_icon.pos.getX() - move_icon.bitmap.getWidth()/2);
    	
    	if (top_icon.pos.getY() < bottom_icon.pos.getY())
    		move_icon.pos.setY(top_icon.pos.getY() - move_icon.bitmap.getHeight()/2);
    	else
    		move_icon.pos.setY(bottom_icon.pos.getY() - move_icon.bitmap.getHeight()/2);
    }
}
