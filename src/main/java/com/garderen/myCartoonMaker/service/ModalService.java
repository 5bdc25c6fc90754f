/*
 * Static helpers that switch the shared Modal message box on and off. activarModal shows a message
 * without blocking events. activarModalBlockForEvent shows one that blocks events until
 * desactivarModalEvent closes it. desactivarModal closes the box only after it has been called
 * several times in a row, so a message stays visible for a few loop passes.
 */
package com.garderen.myCartoonMaker.service;

import com.garderen.myCartoonMaker.model.Modal;

public class ModalService {
    //PARA EL MODAL
    private static int CANT_LOOPS_ACTIVOS = 5;

    public static void activarModal(Modal modal, String mensaje){
        modal.mensaje = mensaje;
        modal.isBlockForEvent = false;
        modal.isActive = true;
    }
    public static void activarModalBlockForEvent(Modal modal, String mensaje){
        modal.mensaje = mensaje;
        modal.isActive = true;
        modal.isBlockForEvent = true;
    }
    public static void desactivarModalEvent(Modal modal){
        modal.isActive = false;
        modal.isBlockForEvent = false;
    }

    /**
     * Starting from cant_activo 0, five calls raise it to 5 and the sixth call closes the box and
     * resets the counter to 0. isBlockForEvent is left untouched.
     */
    public static void desactivarModal(Modal modal){
        if (modal.cant_activo >= CANT_LOOPS_ACTIVOS) {
            modal.isActive = false;
            modal.cant_activo = 0;
        } else {
            modal.cant_activo++;
        }
    }

    /**
     * Reports only isActive, so a visible non-blocking message also counts as blocking.
     */
    public static boolean isBlockModal(Modal modal){
        if(modal.isActive){
            return true;
        }

        return false;
    }
}
