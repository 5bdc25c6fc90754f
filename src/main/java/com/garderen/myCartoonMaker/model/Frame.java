/*
 * Single-flag holder marking whether a frame is active, set at construction.
 */
package com.garderen.myCartoonMaker.model;

public class Frame
{
    public boolean isActive;

    public Frame(boolean isActive)
    {
        this.isActive=isActive;
    }
}
