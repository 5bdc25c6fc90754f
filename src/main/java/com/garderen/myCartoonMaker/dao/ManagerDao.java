/*
 * Saves and loads drawings as PNG files in the app's private storage, and saves, reads and deletes
 * animation stories in a Realm database that is tied to a MenuDraw. Each Realm method except
 * insertHistoria first calls RealmService.instanteMyRealm, which opens menu.realm if it is still
 * null; insertHistoria uses menu.realm directly, so the Realm must already be open. insertHistoria
 * and deleteHistoria run as asynchronous transactions, store their handle in menu.realmAsyncTask
 * and report the result with a toast. insertHistoria turns the in-memory animation into a
 * StoryEntity graph: added skeletons, per-frame skeleton states with their node states, audio
 * records and default background matrices.
 */
package com.garderen.myCartoonMaker.dao;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.Toast;

import com.garderen.myCartoonMaker.Entities.EstadoEsqueletoAgregadoentity;
import com.garderen.myCartoonMaker.Entities.EstadoEsqueletoEntity;
import com.garderen.myCartoonMaker.Entities.EstadoNodoEntity;
import com.garderen.myCartoonMaker.Entities.FondoDefaultEntity;
import com.garderen.myCartoonMaker.Entities.FrameEntity;
import com.garderen.myCartoonMaker.Entities.RecordDataEntity;
import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.MenuService.AnimationMenuService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoEsqueletoAgregado;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.Mensaje;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ManagerDao {
    /**
     * Writes the bitmap to "<nombre_imagen>.png" and reports the outcome as a Mensaje: code 1 with
     * null text on success, or code 0 with the file's absolute path on any exception.
     */
    public static Mensaje guardarImagenPresentacion(Context context, String nombre_imagen, Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the private "Dibujos" directory if it does not exist yet, so the first
        // save needs no setup.
        File directory = cw.getDir("Dibujos", Context.MODE_PRIVATE);
        // FileOutputStream truncates an existing file, so saving again under the same name
        // replaces the earlier image.
        File mypath = new File(directory, nombre_imagen + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            // All three catch blocks give the same result, so a caller only learns that the write
            // failed and which file it was.
            return new Mensaje(0, mypath.getAbsolutePath());
        } catch (IOException e1) {
            return new Mensaje(0, mypath.getAbsolutePath());
        } catch (Exception e) {
            return new Mensaje(0, mypath.getAbsolutePath());
        } finally {
            // The stream is closed in finally so it is released on both paths; a failure to close
            // is only printed and does not change the returned Mensaje.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only if compress and flush raised no exception.
        return new Mensaje(1, null);
    }

    /**
     * Decodes the image file at the given absolute path, for example one built by
     * guardarImagenPresentacion. Returns null if the file cannot be opened or read, or if
     * BitmapFactory cannot decode its contents.
     */
    public static Bitmap getDibujosGuardados(String path){
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Returns the next free story number, which is one more than the largest nro_historia stored.
     * With stored numbers 0, 1 and 4 it returns 5. With no stories it returns 0, and with a single
     * story numbered 0 it returns 1.
     */
    public static long getMaxHistoriaSave(final MenuDraw menu) {
        RealmService.instanteMyRealm(menu);
        Number number = menu.realm.where(StoryEntity.class).max("nro_historia");
        // Realm's max returns null when the table has no rows, which is the reason for the
        // separate 0 case.
        if (number == null) {
            return 0;
        }
        return (long) number + 1;
    }

    // Stores a placeholder state for a frame that has no enabled skeleton
    private static void createFrameEmpty(Realm realm, int i, StoryEntity story) {
        // nro_estado_esqueleto -1 is the marker for such frames; real states are numbered from 0
        // in insertHistoria, and no FrameEntity is created for a placeholder frame.
        EstadoEsqueletoEntity estadoEsqueleto = realm.createObject(EstadoEsqueletoEntity.class, UUID.randomUUID().toString());
        estadoEsqueleto.setNro_frame(i);
        estadoEsqueleto.setNro_estado_esqueleto(-1);
        story.getEstadoEsqueletoEntities().add(estadoEsqueleto);
    }

    /**
     * Saves menu.animation as a new StoryEntity in one background transaction, so either the whole
     * graph is committed or none of it is. The caller returns at once, and the result is shown
     * later as a save_ok or save_error toast.
     */
    public static void insertHistoria(final MenuDraw menu) {
        // The task handle is kept on the menu so that RealmService.stopAsyncTask can cancel a save
        // that is still pending.
        menu.realmAsyncTask =  menu.realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // id_story is the primary key. If a story with that id already exists,
                // createObject throws, the transaction is rolled back and onError shows the error
                // toast.
                StoryEntity story = realm.createObject(StoryEntity.class, menu.animation.id_story);
                story.setNro_historia(menu.animation.nro_historia);
                story.setCant_frames_totales(menu.animation.nro_frames_total);
                // estados maps a frame number to the list of skeleton states in that frame.
                Iterator it = menu.animation.estados.entrySet().iterator();
                if (menu.id_dibujo_next_frames_add !=null && !menu.id_dibujo_next_frames_add.isEmpty()){
                    for (EstadoEsqueletoAgregado esqueletoAgregado : menu.id_dibujo_next_frames_add) {
                        // Inactive added skeletons are dropped and not saved.
                        if(esqueletoAgregado.isActive) {
                            EstadoEsqueletoAgregadoentity esqueletoAgregadoentity = realm.createObject(EstadoEsqueletoAgregadoentity.class, UUID.randomUUID().toString());
                            esqueletoAgregadoentity.setActive(esqueletoAgregado.isActive);
                            esqueletoAgregadoentity.setFrameDesde(esqueletoAgregado.frameDesde);
                            esqueletoAgregadoentity.setId_accesorio(esqueletoAgregado.id_accesorio);
                            esqueletoAgregadoentity.setId_grupo(esqueletoAgregado.id_grupo);
                            story.getEstadoEsqueletoAgregadoentities().add(esqueletoAgregadoentity);
                        }
                    }
                }

                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    List<EstadoEsqueleto> esqueletos = (List<EstadoEsqueleto>) pair.getValue();
                    int i = (Integer) pair.getKey();
                    // A frame with a null or empty list is stored only as a placeholder state.
                    if (esqueletos == null || esqueletos.size() == 0) {
                        createFrameEmpty(realm, i, story);
                    } else {
                        // A frame whose states are all disabled is also stored as a placeholder,
                        // the same as an empty frame.
                        boolean hasEnabled = false;
                        for (EstadoEsqueleto esqueleto : esqueletos) {
                            if (esqueleto.isEnabled) {
                                hasEnabled = true;
                                break;
                            }
                        }
                        if (!hasEnabled) {
                            createFrameEmpty(realm, i, story);
                            continue;
                        }
                        // The FrameEntity points to the story through setStory only and is not
                        // added to any list of the story.
                        FrameEntity frameEntity = realm.createObject(FrameEntity.class, UUID.randomUUID().toString());
                        frameEntity.setStory(story);
                        frameEntity.setNro_frame(i);
                        int nro_estado_esqueleto_valido = 0;


                        // States are saved in the order given by depurarlistaRenderEstados for
                        // this frame, not in the order of the estados list.
                        List<EstadoEsqueleto> listaRender = AnimationMenuService.depurarlistaRenderEstados(menu, i);

                        for (EstadoEsqueleto esqueleto : listaRender) {

                            // Disabled states are skipped but still take up positions in
                            // listaRender, so the two counters below can differ.
                            if(!esqueleto.isEnabled){
                                continue;
                            }
                                UUID uuid = UUID.randomUUID();
                                String string = uuid.toString();
                                // nroOrdenRender is the position in listaRender and includes
                                // disabled entries. nro_estado_esqueleto counts only saved states.
                                // For listaRender [A on, B off, C on], A gets order 0 and state 0,
                                // and C gets order 2 and state 1.
                                int nroOrdenRender = listaRender.indexOf(esqueleto);
                                EstadoEsqueletoEntity estadoEsqueleto = realm.createObject(EstadoEsqueletoEntity.class, string);
                                estadoEsqueleto.setId_accesorio(esqueleto.dibujo.id_accesorio);
                                estadoEsqueleto.setIs_background(esqueleto.dibujo.is_accesorio_fondo);
                                estadoEsqueleto.setNro_frame(i);
                                estadoEsqueleto.setPos_x(esqueleto.pos.getX());
                                estadoEsqueleto.setPos_y(esqueleto.pos.getY());
                                estadoEsqueleto.setStory(story);
                                estadoEsqueleto.setResize_coef(esqueleto.resize_coeficiente_var);
                                estadoEsqueleto.setSelected_pos_x(esqueleto.selected_pos.getX());
                                estadoEsqueleto.setSelected_pos_y(esqueleto.selected_pos.getY());
                                estadoEsqueleto.setTamanio_width(esqueleto.tamanio.getWidth());
                                estadoEsqueleto.setTamanio_height(esqueleto.tamanio.getHeigth());
                                estadoEsqueleto.setPaint_alpha(esqueleto.paint.getAlpha());
                                estadoEsqueleto.setInverted(esqueleto.isInverted);
                                estadoEsqueleto.setGrupo(esqueleto.grupo);
                                estadoEsqueleto.setNroOrdenRender(nroOrdenRender);
                                estadoEsqueleto.setNro_estado_esqueleto(nro_estado_esqueleto_valido);
                                estadoEsqueleto.setId_nodo_fondo_original(esqueleto.id_nodo_fondo_original);
                                estadoEsqueleto.setGrupo_accesorio(esqueleto.grupo_accesorio);

                                nro_estado_esqueleto_valido++;
                                // Each node state becomes its own entity that is linked both ways:
                                // it points to its skeleton state, and the skeleton state lists
                                // it.
                                for (EstadoNodo estadoNodo : esqueleto.estados_nodos) {
                                    EstadoNodoEntity estadoNodoEntity = realm.createObject(EstadoNodoEntity.class, UUID.randomUUID().toString());
                                    estadoNodoEntity.setEstadoEsqueleto(estadoEsqueleto);
                                    estadoNodoEntity.setId_nodo(estadoNodo.nodo_id);
                                    estadoNodoEntity.setRotacion(estadoNodo.grados_rotation);
                                    estadoNodoEntity.setTamanio_x(estadoNodo.tamanio.getWidth());
                                    estadoNodoEntity.setTamanio_y(estadoNodo.tamanio.getHeigth());
                                    estadoNodoEntity.setCuadrante(estadoNodo.cuadrante);
                                    estadoNodoEntity.setArticula_pos_x(estadoNodo.posicionArticulacion.getX());
                                    estadoNodoEntity.setArticula_pos_y(estadoNodo.posicionArticulacion.getY());
                                    estadoNodoEntity.setArticula_final_pos_x(estadoNodo.posicionFinalArticulacion.getX());
                                    estadoNodoEntity.setArticula_final_pos_y(estadoNodo.posicionFinalArticulacion.getY());
                                    estadoNodoEntity.setGrados_respecto_padre(estadoNodo.grados_respecto_padre);
                                    estadoNodoEntity.setRadio_nodo_padre(estadoNodo.radio_nodo_padre);
                                    estadoNodoEntity.setEstado_accesorio(estadoNodo.estado_accesorio);
                                    // Matrix.getValues fills nine floats in row-major order. Ma0
                                    // to Ma8 hold the joint matrix and M0 to M8 hold the drawing
                                    // matrix, so loading must rebuild both with setValues in the
                                    // same order.
                                    float valoresDibujo[] = new float[9];
                                    float valoresArticulacion[] = new float[9];
                                    estadoNodo.matrix_articulacion.getValues(valoresArticulacion);
                                    estadoNodo.matrixDibujo.getValues(valoresDibujo);

                                    estadoNodoEntity.setMa0(valoresArticulacion[0]);
                                    estadoNodoEntity.setMa1(valoresArticulacion[1]);
                                    estadoNodoEntity.setMa2(valoresArticulacion[2]);
                                    estadoNodoEntity.setMa3(valoresArticulacion[3]);
                                    estadoNodoEntity.setMa4(valoresArticulacion[4]);
                                    estadoNodoEntity.setMa5(valoresArticulacion[5]);
                                    estadoNodoEntity.setMa6(valoresArticulacion[6]);
                                    estadoNodoEntity.setMa7(valoresArticulacion[7]);
                                    estadoNodoEntity.setMa8(valoresArticulacion[8]);

                                    estadoNodoEntity.setM0(valoresDibujo[0]);
                                    estadoNodoEntity.setM1(valoresDibujo[1]);
                                    estadoNodoEntity.setM2(valoresDibujo[2]);
                                    estadoNodoEntity.setM3(valoresDibujo[3]);
                                    estadoNodoEntity.setM4(valoresDibujo[4]);
                                    estadoNodoEntity.setM5(valoresDibujo[5]);
                                    estadoNodoEntity.setM6(valoresDibujo[6]);
                                    estadoNodoEntity.setM7(valoresDibujo[7]);
                                    estadoNodoEntity.setM8(valoresDibujo[8]);

                                    estadoEsqueleto.getNodoEntities().add(estadoNodoEntity);
                                }
                                story.getEstadoEsqueletoEntities().add(estadoEsqueleto);

                        }

                    }
                }
                // Audio and recording ranges are saved as separate entities in the story's record
                // list; a null or empty list saves none.
                if (menu.animation.recordData != null && !menu.animation.recordData.isEmpty()) {
                    for (RecordData recordData : menu.animation.recordData) {
                        RecordDataEntity recordDataEntity = realm.createObject(RecordDataEntity.class, UUID.randomUUID().toString());
                        recordDataEntity.setMax_frame(recordData.cotaAudio.max_frame);
                        recordDataEntity.setMax_frame_con_submatrix(recordData.cotaAudio.max_frame_con_submatrix);
                        recordDataEntity.setMin_frame(recordData.cotaAudio.min_frame);
                        recordDataEntity.setEstado_accesorio_auxiliar(recordData.estado_accesorio_auxiliar);
                        recordDataEntity.setEstado_accesorio_original(recordData.estado_accesorio_original);
                        recordDataEntity.setGrupo_original(recordData.grupo_original);
                        recordDataEntity.setNombre(recordData.nombre);
                        recordDataEntity.setNro_estado_nodo(recordData.nro_estado_nodo);
                        recordDataEntity.setTipo_record(recordData.tipo_record);
                        recordDataEntity.setNro_audio(recordData.nro_audio);
                        story.getRecords().add(recordDataEntity);
                    }
                }

                if (menu.animation.matrixFondosDefault != null && !menu.animation.matrixFondosDefault.isEmpty()) {
                    Iterator itFondo = menu.animation.matrixFondosDefault.entrySet().iterator();
                    while (itFondo.hasNext()) {
                        // Each default background matrix becomes one FondoDefaultEntity that holds
                        // its nine values. The map key is read but not stored, so the entries keep
                        // only the order in which the map iterated them.
                        FondoDefaultEntity fondoDefaultEntity = realm.createObject(FondoDefaultEntity.class, UUID.randomUUID().toString());
                        Map.Entry pair = (Map.Entry) itFondo.next();
                        Matrix matrix = (Matrix) pair.getValue();
                        int i = (Integer) pair.getKey();
                        float valores[] = new float[9];
                        matrix.getValues(valores);

                        fondoDefaultEntity.setM0(valores[0]);
                        fondoDefaultEntity.setM1(valores[1]);
                        fondoDefaultEntity.setM2(valores[2]);
                        fondoDefaultEntity.setM3(valores[3]);
                        fondoDefaultEntity.setM4(valores[4]);
                        fondoDefaultEntity.setM5(valores[5]);
                        fondoDefaultEntity.setM6(valores[6]);
                        fondoDefaultEntity.setM7(valores[7]);
                        fondoDefaultEntity.setM8(valores[8]);
                        story.getFondosDefualt().add(fondoDefaultEntity);
                    }
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Realm runs this on the thread that started the transaction, after the commit
                // succeeded.
                Toast.makeText(menu.context.getApplicationContext(), menu.context.getResources().getString(R.string.save_ok), Toast.LENGTH_LONG).show();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(menu.context.getApplicationContext(), menu.context.getResources().getString(R.string.save_error), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Deletes the story whose primary key equals id_historia in a background transaction. The
     * outcome is shown as a save_ok toast on success or a delete_error toast on failure.
     */
    public static void deleteHistoria(final MenuDraw menu, final String id_historia) {
        RealmService.instanteMyRealm(menu);
        menu.realmAsyncTask = menu.realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findFirst returns null when no story has this id; calling deleteFromRealm on
                // that null throws inside the transaction, which then reaches onError.
                StoryEntity st = realm.where(StoryEntity.class).equalTo("id", id_historia).findFirst();
                // Realm does not cascade deletes, so this removes the story object only; the
                // frames, states, nodes, records and backgrounds linked to it stay in the
                // database.
                st.deleteFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Toast.makeText(menu.context.getApplicationContext(), menu.context.getResources().getString(R.string.save_ok), Toast.LENGTH_LONG).show();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(menu.context.getApplicationContext(), menu.context.getResources().getString(R.string.delete_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the managed story with this primary key, or null if there is none. The object is
     * live and can only be used while menu.realm is open, on the thread that opened it.
     */
    public static StoryEntity getHistoria(MenuDraw menu, String id) {
        RealmService.instanteMyRealm(menu);
        return menu.realm.where(StoryEntity.class).equalTo("id", id).findFirst();
    }

    /**
     * Returns every story sorted by nro_historia in ascending order, as live Realm results that
     * update when stories are added or deleted.
     */
    public static List<StoryEntity> getHistoria(MenuDraw menu) {
        RealmService.instanteMyRealm(menu);
        return menu.realm.where(StoryEntity.class).findAll().sort("nro_historia");
    }

}
