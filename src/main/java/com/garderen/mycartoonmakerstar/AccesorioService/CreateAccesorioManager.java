/*
 * Declares an empty class with no fields or methods.
 */
package com.garderen.mycartoonmakerstar.AccesorioService;

public class CreateAccesorioManager {
}
