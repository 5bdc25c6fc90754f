/*
 * Toggles the door animation state of a western background's first node.
 */
package com.garderen.myCartoonMaker.AccesoriosService.FondoService;

import com.garderen.myCartoonMaker.model.EstadoEsqueleto;

public class AccesorioFondoWesternService extends AccesorioFondoService {

    //puerta de western
    public static int movimientoPuerta(EstadoEsqueleto ee) {
        // A state of 0 becomes 5, and any other value, including 5, returns to 0. The method
        // always returns 0.
        if(ee.estados_nodos.get(0).estado_accesorio==0){
            ee.estados_nodos.get(0).estado_accesorio=5;
        }else{
            ee.estados_nodos.get(0).estado_accesorio=0;
        }

        return 0;
    }
}
