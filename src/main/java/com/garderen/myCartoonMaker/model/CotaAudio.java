/*
 * Holds three int frame bounds. The one-argument constructor sets only min_frame, leaving
 * max_frame and max_frame_con_submatrix at Java's default of 0.
 */
package com.garderen.myCartoonMaker.model;

public class CotaAudio {

    public int min_frame;
    public int max_frame;
    public int max_frame_con_submatrix;

    public CotaAudio(int min_frame) {
        this.min_frame = min_frame;

    }

    public CotaAudio(int min_frame, int max_frame, int max_frame_con_submatrix) {
        this.min_frame = min_frame;
        this.max_frame = max_frame;
        this.max_frame_con_submatrix = max_frame_con_submatrix;
    }
}
