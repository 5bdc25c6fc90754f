package com.garderen.myCartoonMaker.EventService;

import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.model.MenuDraw;

public class EventManager {

    /**
     * Picks the recording source from the flag: true records from the background, false from the
     * cartoon.
     */
    public static void recordAudioManager(MenuDraw menuDraw, boolean is_record_before_accion){

        // Graba el audio desde el fondo o desde el dibujo animado
        if(is_record_before_accion) {
            RecordService.recordAudioFromBack(menuDraw);
        } else {
            RecordService.recordAudioFromCartoon(menuDraw);
        }

    }

}
