/*
 * Declares an empty accessory service class with no fields or methods.
 */
package com.garderen.myCartoonMaker.AccesoriosService.AssetsService;

public class AccesorioBarbaService {


}
