/*
 * Holds one recorded segment: its frame range in cotaAudio, audio number, name, record type and
 * accessory state values. It can be built from a RecordDataEntity, and segments sort by their
 * start frame.
 */
package com.garderen.myCartoonMaker.model;

import com.garderen.myCartoonMaker.Entities.RecordDataEntity;

public class RecordData implements Comparable<RecordData>{

    public CotaAudio cotaAudio;
    public int nro_estado_nodo;
    public String grupo_original;
    public int nro_audio;
    public String nombre;
    public long tipo_record;

    public int etapa_estado_accesorio = 1;
    public int estado_accesorio_auxiliar;
    public int estado_accesorio_original;

    @Override
    public int compareTo(RecordData recordData) {
        // Sorts ascending by min_frame by subtraction, so frames 10 and 25 give -15. Both sides
        // need a non-null cotaAudio.
        return cotaAudio.min_frame - recordData.cotaAudio.min_frame;
    }

    public RecordData(){

    }
    public RecordData(RecordDataEntity recordDataEntity){
        cotaAudio = new CotaAudio(recordDataEntity.getMin_frame(), recordDataEntity.getMax_frame(),
                recordDataEntity.getMax_frame_con_submatrix() );
        grupo_original = recordDataEntity.getGrupo_original();
        nro_audio = recordDataEntity.getNro_audio();
        nombre = recordDataEntity.getNombre();
        // The stage is always reset to 1 rather than read from the entity.
        etapa_estado_accesorio = 1;
        estado_accesorio_auxiliar = recordDataEntity.getEstado_accesorio_auxiliar();
        estado_accesorio_original = recordDataEntity.getEstado_accesorio_original();
        tipo_record = recordDataEntity.getTipo_record();
        nro_estado_nodo = recordDataEntity.getNro_estado_nodo();
    }
}
