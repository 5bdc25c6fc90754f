/*
 * Realm-persisted root of a story: an id, a background drawing id, a story number, a frame count
 * and five to-many lists of frames, skeleton states, added skeleton states, records and default
 * backgrounds. The constructor gives every list an empty instance, and the getters and setters
 * then read or swap those list references directly.
 */
package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class StoryEntity extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * Kept as a plain String id rather than a Realm link, so nothing checks that a matching
     * drawing exists.
     */
    private String id_dibujo_fondo;
    private long nro_historia;
    /**
     * Stored separately from frameEntities; no code here keeps it equal to that list's size.
     */
    private int cant_frames_totales;
    private RealmList<FrameEntity> frameEntities;
    private RealmList<EstadoEsqueletoEntity> estadoEsqueletoEntities;
    private RealmList<EstadoEsqueletoAgregadoentity> estadoEsqueletoAgregadoentities;
    private RealmList<RecordDataEntity> records;
    private RealmList<FondoDefaultEntity> fondosDefualt;

    /**
     * Starting with empty lists means an unmanaged story can have items added straight away, and
     * its getters do not return null.
     */
    public StoryEntity() {
        frameEntities=new RealmList<>();
        estadoEsqueletoEntities=new RealmList<>();
        estadoEsqueletoAgregadoentities=new RealmList<>();
        records=new RealmList<>();
        fondosDefualt =new RealmList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared as List, unlike the other list getters, so callers see only List methods on the
     * same RealmList.
     */
    public List<FrameEntity> getFrameEntities() {
        return frameEntities;
    }

    /**
     * Replaces the whole list reference; a null argument makes the getter return null on an
     * unmanaged object.
     */
    public void setFrameEntities(RealmList<FrameEntity> frameEntities) {
        this.frameEntities = frameEntities;
    }

    public RealmList<EstadoEsqueletoEntity> getEstadoEsqueletoEntities() {
        return estadoEsqueletoEntities;
    }

    public void setEstadoEsqueletoEntities(RealmList<EstadoEsqueletoEntity> estadoEsqueletoEntities) {
        this.estadoEsqueletoEntities = estadoEsqueletoEntities;
    }

    public String getId_dibujo_fondo() {
        return id_dibujo_fondo;
    }

    public void setId_dibujo_fondo(String id_dibujo_fondo) {
        this.id_dibujo_fondo = id_dibujo_fondo;
    }

    public long getNro_historia() {
        return nro_historia;
    }

    public void setNro_historia(long nro_historia) {
        this.nro_historia = nro_historia;
    }

    public int getCant_frames_totales() {
        return cant_frames_totales;
    }

    public void setCant_frames_totales(int cant_frames_totales) {
        this.cant_frames_totales = cant_frames_totales;
    }

    public RealmList<EstadoEsqueletoAgregadoentity> getEstadoEsqueletoAgregadoentities() {
        return estadoEsqueletoAgregadoentities;
    }

    public void setEstadoEsqueletoAgregadoentities(RealmList<EstadoEsqueletoAgregadoentity> estadoEsqueletoAgregadoentities) {
        this.estadoEsqueletoAgregadoentities = estadoEsqueletoAgregadoentities;
    }

    public RealmList<RecordDataEntity> getRecords() {
        return records;
    }

    public void setRecords(RealmList<RecordDataEntity> records) {
        this.records = records;
    }

    public RealmList<FondoDefaultEntity> getFondosDefualt() {
        return fondosDefualt;
    }

    public void setFondosDefualt(RealmList<FondoDefaultEntity> fondosDefualt) {
        this.fondosDefualt = fondosDefualt;
    }
}
