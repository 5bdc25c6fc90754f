/*
 * Records microphone audio for a cartoon animation and ties each recording to the last RecordData
 * entry in draw.animation.recordData, then grows the frame list to cover the audio's length.
 * recordAudioFromBack and recordAudioFromCartoon first check that the current frame is outside
 * every audio range, then call startRecord. startRecord stores a new RecordService in
 * draw.recordService and starts a MediaRecorder writing to a temp file in the cache directory.
 * stopRecording releases the recorder and keeps the entry only if its file exists, setting its
 * frame bounds from the file's duration. Several static helpers do nothing while
 * draw.recordService is non-null, and saveRecords later renames the temp files to per-user names.
 */
package com.garderen.myCartoonMaker.AudioService;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaRecorder;
import android.widget.Toast;

import com.garderen.myCartoonMaker.AccesoriosService.AccesorioManager;
import com.garderen.myCartoonMaker.Entities.RecordDataEntity;
import com.garderen.myCartoonMaker.Entities.StoryEntity;
import com.garderen.myCartoonMaker.PlayService.PlayService;
import com.garderen.myCartoonMaker.R;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.myCartoonMaker.model.TextCanvas;
import com.garderen.myCartoonMaker.service.FrameService;

import java.io.File;
import java.io.IOException;

public class RecordService {

    /**
     * Non-null from startRecording until stopRecord or stopRecording releases it and sets it back
     * to null.
     */
    public MediaRecorder recorder = null;
    /**
     * Time of the previous calculateSleepThread call; 0 marks the first call, which uses a fixed
     * 20 ms sleep.
     */
    long timeAnterior = 0;
    private String fileName;
    public long second_record; //segundos transcurridos desde el comienzo de la grabacion
    /**
     * A single shared Rect that enabledNombreAudioDelete fills with measured text bounds on each
     * call.
     */
    static Rect textBounds = new Rect();;
    public TextCanvas segundos;
    private int nro_audio;
    /**
     * The entry being recorded, the last list item when recording started; stopRecording checks
     * its file and drops it on failure.
     */
    public RecordData rd;
    public long time_start_record;
    public boolean is_recording = false;
    public long sleep_time;
    int q_frames = 0;
    long sleep_acum = 0;
    long var_time= 0;
    public int nro_frame;
    /**
     * Index of the last frame that existed when recording began, compared against in
     * stopPlayFrames.
     */
    public long nro_stop_frame;
    /**
     * Prefix of temp audio files; saveRecords and removeAllTempAudios treat a path as temporary
     * when this text appears after its start.
     */
    private static String TEMP_NAME ="/temp";
    public long origen_button;

    /**
     * Swaps the record button to its wait image and replaces draw.recordService with a fresh
     * service before starting. Returns false when the recorder fails to start, and in that case
     * the last recordData entry has already been removed; draw.recordService stays set either way.
     */
    public static boolean startRecord(MenuDraw draw, long operacion){

        draw.btn_record.bitmap = draw.btn_record.bitmap_wait;

        draw.recordService = new RecordService();
        // With 40 frames this is 39, so stopPlayFrames returns true only up to frame 38.
        draw.recordService.nro_stop_frame = draw.animation.estados.size()-1;
        draw.recordService.origen_button=operacion;
        draw.recordService.segundos = TextCanvas.createTextUp(draw); //se instancia antes que el texto del nro de audio

        // The audio-number label is created only once, at the coordinate of the seconds text
        // created just above.
        if (draw.animation.msj_nro_audio==null)
            draw.animation.msj_nro_audio = TextCanvas.createText(draw.context.getString(R.string.txt_nro_audio), draw.recordService.segundos.cord);

        return draw.recordService.startRecording(draw);
    }

    public static void changeReadyRecordingBitmap(MenuDraw draw){
        draw.btn_record.bitmap = draw.btn_record.bitmap_enabled;
    }

    /**habilita el btn_record**/
    public static void enable(MenuDraw draw){
        if (!draw.btn_record.isEnabled)
            draw.btn_record.isEnabled=true;
    }

    /**deshabilita el btn_record**/
    public static void disable(MenuDraw draw){
        if (draw.btn_record.isEnabled)
            draw.btn_record.isEnabled=false;
    }

    public static void btnPosition(MenuDraw draw){
        // Puts the button just right of the left menu background, e.g. a 200 px wide background
        // gives x = 220.
        draw.btn_record.matrix.setTranslate(draw.fondo_menu_izq.bitmap.getWidth() * 1.1f, draw.MOV_X_EFECT_MENU);
    }

    /**
     * Requires recordData to be non-empty, since the last entry is taken as the one to record
     * into. The audio number is the list size, so three entries give "temp3.mp4" in the cache
     * directory.
     */
    private boolean startRecording(MenuDraw draw) {

        nro_audio = draw.animation.recordData.size();
        nro_frame = draw.animation.nro_frame;
        fileName = draw.context.getCacheDir().getAbsolutePath();
        fileName += TEMP_NAME + nro_audio + ".mp4"; //si el archivo existe, lo sobre-escribe

        // List.get returns the stored object, so the name and number set below change the entry
        // held in the list.
        RecordData temp_rd = draw.animation.recordData.get(draw.animation.recordData.size()-1);//obtiene una referencia

        temp_rd.nombre =  fileName;
        temp_rd.nro_audio = nro_audio;

        this.rd=temp_rd;

        // Android's MediaRecorder needs this order: audio source, then output format, then output
        // file and encoder, then prepare and start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {

            recorder.prepare();
            // The start time is taken right before start so elapsed seconds count from the moment
            // recording begins.
            draw.recordService.time_start_record = System.currentTimeMillis();
            draw.recordService.second_record=0;
            recorder.start();
            is_recording = true;


        } catch (IOException e) {
            // is_recording is still false here, so stopRecord skips stop and only resets and
            // releases the recorder.
            draw.animation.recordData.remove(draw.animation.recordData.size() - 1);
            this.stopRecord();
            return false;
        }catch (IllegalStateException ex){
            draw.animation.recordData.remove(draw.animation.recordData.size() - 1); //no se grabo el audio, lo remuevo
            this.stopRecord();
            return false;
        }

        return true;
    }

    /**
     * Calling stop on a recorder that never started throws, so stop runs only when is_recording is
     * set.
     */
    private void stopRecord(){
        if(is_recording)
            recorder.stop();
        recorder.reset();
        recorder.release();
        recorder = null;
        is_recording = false;
    }

    /**
     * Returns true only when a file was written. On success it adds frames for the audio and
     * reorders the last frame; in both cases it resets the sub-matrix and the faces for the
     * current frame.
     */
    public boolean stopRecording(MenuDraw draw) {
        boolean is_stop = false;

        try {
            if(is_recording)
                recorder.stop();

            recorder.reset();   // limpia los recursos utilizados por el grabador

            // A missing file means nothing usable was recorded, so the entry goes to deleteRecord
            // and is_stop stays false.
            if(!AudioService.checkFileExist(rd.nombre))// no existe el archivo de audio
                RecordService.deleteRecord(draw, rd);
            else
                is_stop=true;

        }catch (RuntimeException e){
           RecordService.deleteRecord(draw, rd);//no se grabo ningún audio, lo saco del array

        } finally {
            // The finally block releases the recorder and disables the button on every path,
            // including after an exception.
            if(recorder != null){
                recorder.release();// libera el objeto
                recorder = null;
            }
            draw.btn_record.bitmap = draw.btn_record.bitmap_disabled;
            is_recording=false;
        }

        if(is_stop) {
            createFrames(draw); //crea la cant de frames que dure el audio
            PlayService.reorderLastFrameForRecording(draw, draw.animation.nro_frame);
        }

        draw.animation.sub_matrix=0;
        PlayService.setSubmatrixInit(draw, draw.animation.nro_frame);
        AccesorioManager.setCaraOriginalPorFrame(draw);

        return is_stop;
    }

    public boolean stopPlayFrames(long nro_frame){
        //para controlar los frames desde donde comienza a grabar
        //hasta donde dure el audio
        if(is_recording && nro_frame<nro_stop_frame)
            return true;
        else
            return false;
    }

    /**
     * Computes the next frame delay from how long the last cycle took, aiming at 40 ms per frame.
     * Example: previous sleep 20, elapsed 45 gives 40-(45-40)=35, then 35-(45-20)=10 ms. With
     * elapsed 50 the result is 0, which is raised to the 2 ms minimum.
     */
    public void calculateSleepThread(){

        if (timeAnterior == 0) {
            sleep_time=20;
            sleep_acum = sleep_time;
        }else{
            var_time = System.currentTimeMillis() - timeAnterior;
            long sleep_para_dividir = 40-(var_time-40); //40 el frame x segundo original. var_time es el tiempo que insumio en el runnable
            sleep_time= sleep_para_dividir-(var_time-sleep_acum);//sleep:2 cancelo el sleep actual y el anterior(ya transcurridos), y obtengo el tiempo de descanso para lograr el frame x segundo deseado.

            if (sleep_time<2)
                sleep_time=2;
            sleep_acum = sleep_time;
        }
        q_frames++;
        timeAnterior= System.currentTimeMillis();
    }

    /**
     * Converts the file's duration to a frame count. If the audio ends past the last frame, frames
     * are added and the current frame moves to the end. Example: min_frame 10 and 50 audio frames
     * need 60 frames, so a 40-frame animation grows to 60.
     */
    private void createFrames(MenuDraw draw){

        // This local shadows the field of the same name, which only calculateSleepThread updates.
        int q_frames = FrameService.convertTimeToFrame(getDuration(fileName));

        RecordData rd_actual = draw.animation.recordData.get(draw.animation.recordData.size() - 1); //obtiene una referencia

        if (draw.animation.estados.size()<rd_actual.cotaAudio.min_frame + q_frames) { //control si es el mas largo, tomo el ultimo

            FrameService.createFrames(draw, rd_actual.cotaAudio.min_frame + q_frames);

            draw.animation.nro_frame = draw.animation.estados.size() - 1;
            draw.level_ball_icon.pos.setY(FrameService.calculatePosYBallLastFrame(draw));
        }

        configAnimationEndRecord(draw, rd_actual.cotaAudio.min_frame + q_frames);
    }

    /**
     * Returns the duration in milliseconds, or -1 on any failure, including a missing file or a
     * null duration that parseInt rejects. The retriever is released in every case, and any error
     * from release is ignored.
     */
    public static int getDuration(String fileUrl) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(fileUrl);
            String time = retriever
                    .extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(time);
        } catch (Exception e) {
            return (-1);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the audio label and its delete button when the current frame lies inside a recorded
     * audio, and hides both otherwise. Does nothing while the label has never been created.
     */
    public static void enabledNombreAudioDelete(MenuDraw draw){

        if (draw.animation.msj_nro_audio!=null) {

            RecordData rd = RecordService.checkIsFrameBetweenAudio(draw);

            if (rd != null && rd.nro_audio>-1) {

                if(draw.btn_delete_record.matrix==null)
                    draw.btn_delete_record.matrix = new Matrix();

                // The shown text is the label text followed by the audio number.
                draw.animation.msj_nro_audio.text_limit = draw.animation.msj_nro_audio.text + rd.nro_audio;
                draw.animation.msj_nro_audio.paint.getTextBounds(draw.animation.msj_nro_audio.text_limit, 0, draw.animation.msj_nro_audio.text_limit.length(), textBounds);

                //Centro del X del texto más.. espacio... del tamaño del boton
                float x =  draw.animation.msj_nro_audio.cord.getX()+ (textBounds.width() * 1.1f);
                // Example: label y 500, button height 60, text height 20 gives y = 500-30-10 =
                // 460.
                float y =  draw.animation.msj_nro_audio.cord.getY() - (draw.btn_delete_record.bitmap.getHeight()/2) - (textBounds.height()/2);

                draw.btn_delete_record.matrix.setTranslate(x, y);

                // The touch area starts 10% of the text width left of the label and reaches the
                // button's right edge, with the button's height.
                draw.animation.msj_nro_audio.rect = new RectF( draw.animation.msj_nro_audio.cord.getX() - (textBounds.width() * 0.1f),
                        y,
                        draw.animation.msj_nro_audio.cord.getX() + (textBounds.width()) + (textBounds.width() * 0.1f) + draw.btn_delete_record.bitmap.getWidth(),
                        y + draw.btn_delete_record.bitmap.getHeight());

                draw.animation.msj_nro_audio.is_enabled=true;
                draw.btn_delete_record.isEnabled=true;

            }else{
                draw.animation.msj_nro_audio.is_enabled=false;
                draw.btn_delete_record.isEnabled=false;
            }

        }
    }

    /**
     * Returns the first entry whose range contains the current frame, treating min_frame as inside
     * and max_frame as outside, so a 10–60 range covers frames 10 to 59. Returns null when there
     * are no entries or a recording service exists.
     */
    public static RecordData checkIsFrameBetweenAudio(MenuDraw draw){
        //si esta parado en un frame donde se esta grabando un audio ignoro

        if (draw.animation.recordData != null && !draw.animation.recordData.isEmpty() && draw.recordService == null) {

            for (int i = 0; i < draw.animation.recordData.size(); i++) {

                if (draw.animation.nro_frame >= draw.animation.recordData.get(i).cotaAudio.min_frame && draw.animation.nro_frame < draw.animation.recordData.get(i).cotaAudio.max_frame)
                    return draw.animation.recordData.get(i);

            }
        }

        return null;
    }

    /**
     * Deletes the file whenever it has a name, but removes the entry from the list only when no
     * recording service is active. It then refreshes the label and button and clears the
     * selection.
     */
    public static void deleteRecord(MenuDraw draw, RecordData rd_to_delete){

        if (rd_to_delete.nombre!=null) {//elimina el archivo en disco
            File f = new File(rd_to_delete.nombre);
            f.delete();
        }

        if (draw.animation.recordData != null && !draw.animation.recordData.isEmpty() && draw.recordService == null) {
            draw.animation.recordData.remove(rd_to_delete);//elimina de la lista
        }

        RecordService.enabledNombreAudioDelete(draw);
        draw.animation.rd_selected = null; //borra la referencia
    }

    /**
     * Deletes only files whose path contains the temp prefix; the entries stay in the list.
     */
    public static void removeAllTempAudios(MenuDraw draw){

        if(draw.animation!=null && draw.animation.recordData != null && !draw.animation.recordData.isEmpty() && draw.recordService == null) {

            for (RecordData rd : draw.animation.recordData) {

                if (rd.nombre!=null) {

                    File f = new File(rd.nombre);
                    if (rd.nombre.indexOf(TEMP_NAME) > 0)
                        f.delete();

                }

            }
        }
    }

    /**
     * Deletes the file of every record stored with the story, without changing the story's record
     * list.
     */
    public static void removeAudiosFromStory(StoryEntity selected_story){

        if (selected_story!=null && selected_story.getRecords()!=null && !selected_story.getRecords().isEmpty()) {

            for (RecordDataEntity rd : selected_story.getRecords()) {
                File f = new File(rd.getNombre());
                f.delete();
            }
        }
    }

   /**
    * Refused when the current frame already lies inside an audio; the toast then explains why and
    * draw.recordService is cleared. The play status read before starting decides whether video and
    * animation input are blocked.
    */
   public static void recordAudioFromBack(MenuDraw draw){

            if (RecordService.checkIsFrameBetweenAudio(draw) == null) {

                AccesorioManager.configAnimationAudioBack(draw, draw.animation.nro_frame);

                boolean status = PlayService.activePlayRecord(draw);

                if(startRecord(draw, Constantes.BOTON_RECORD_ORIGEN_BACK)){

                    if (status){
                        draw.is_block_for_video_local = true;
                        draw.is_block_for_animation = true;
                    }
                    RecordService.changeReadyRecordingBitmap(draw);
                }else
                    Toast.makeText(draw.context.getApplicationContext(), R.string.txt_error_start_audio, Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(draw.context.getApplicationContext(), R.string.txt_not_start_audio, Toast.LENGTH_LONG).show();
                draw.recordService = null;
            }

    }

    /**
     * Same flow as recordAudioFromBack, but configAnimationAudio must first succeed for the
     * selected skeleton; otherwise a different message is shown.
     */
    public static void recordAudioFromCartoon(MenuDraw draw){

            if (RecordService.checkIsFrameBetweenAudio(draw) == null) {

                if (AccesorioManager.configAnimationAudio(draw, draw.estadoEsqueletoSelected, draw.animation.nro_frame)) {

                    boolean status = PlayService.activePlayRecord(draw);

                if(startRecord(draw, Constantes.BOTON_RECORD_ORIGEN_PERSONAJE)){

                    if (status){
                        draw.is_block_for_video_local = true;
                        draw.is_block_for_animation = true;
                    }

                    RecordService.changeReadyRecordingBitmap(draw);
                }else
                    Toast.makeText(draw.context.getApplicationContext(), R.string.txt_error_start_audio, Toast.LENGTH_LONG).show();

                } else
                    Toast.makeText(draw.context.getApplicationContext(), R.string.msj_no_accesorio, Toast.LENGTH_LONG).show();


            } else {
                Toast.makeText(draw.context.getApplicationContext(), R.string.txt_not_start_audio, Toast.LENGTH_LONG).show();
                draw.recordService = null;
            }
    }

    /**
     * Sets the last entry's end frame and a sub-matrix limit from the audio length at 25 frames
     * per second. Example: 3960 ms gives 3960*25/1000 = 99 frames, and min_frame 6 adds 60, giving
     * 159; integer division drops any remainder.
     */
    private static void configAnimationEndRecord(MenuDraw draw, int frame_end){

        RecordData rd = draw.animation.recordData.get(draw.animation.recordData.size() - 1); //obtiene una referencia

        int duration = getDuration(rd.nombre)-AudioService.TIME_END/1000;
        int q_frames_from_time = duration * 25 / 1000; //25 frames por segundo

        rd.cotaAudio.max_frame = frame_end; //cantidad de frames que corresponden al tiempo del audio
        rd.cotaAudio.max_frame_con_submatrix = q_frames_from_time + (rd.cotaAudio.min_frame*10);//el tiempo de audio mas los tiempos muertos iniciales producto de la cara
    }

    /**
     * Renames each temp file to the user id plus the audio number, e.g. temp3.mp4 becomes abc3.mp4
     * for user "abc". The source name is rebuilt from nro_audio the same way startRecording builds
     * it. The stored name changes only when the rename succeeds.
     */
    public static void saveRecords(MenuDraw draw, String userId) {

        if (draw.animation.recordData != null && !draw.animation.recordData.isEmpty() ) {

            for (RecordData rd : draw.animation.recordData) {

                if (rd.nombre.indexOf(TEMP_NAME) > 0) {

                    File folder = draw.context.getCacheDir();

                    if (folder.exists()) { // si existe

                        File from = new File(folder, TEMP_NAME + rd.nro_audio + ".mp4");//nombre temporal construido cada vez que se empieza a grabar, igual que en esta clase en el mthod "startRecording"
                        File newFile = new File(folder, userId + rd.nro_audio + ".mp4"); //le cambio el nombre
                        if (from.exists()) {

                            boolean saved = from.renameTo(newFile);   //renombra el archivo

                            if (saved) {
                                rd.nombre = draw.context.getCacheDir().getAbsolutePath() + "/" + userId + rd.nro_audio + ".mp4"; // almaceno el nuevo nombre
                            }
                        }
                    }
                }
            }
        }
    }
}
