package com.garderen.myCartoonMaker.AudioService;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.model.RecordData;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the exported audio track through a MediaMuxer and plays previews with a MediaPlayer. All
 * times are in microseconds.
 */
public class AudioService {

    public MediaPlayer mediaPlayer;
    /**
     * 0.3 s. copyAudio stops after the first sample past start + duration - TIME_END.
     */
    public static int TIME_END = 300000;

    public RecordData rd_activo;
    int last_frame;
    MediaFormat audioFormat;
    MediaExtractor mediaExtractor;
    MediaMuxer mediaMuxer;
    int audioIndex1;
    MediaCodec.BufferInfo bufferInfo,bufferInfo_silence;
    ByteBuffer buffer,buffer_silence;
   long varPresentationTimeUs;

    public AudioService(){

    }

    /**
     * Adds no track when there are no records or none can be opened. The format comes from the
     * first record that opens, and every later write goes to audioIndex1. MediaMuxer only accepts
     * tracks before start().
     */
    public void addTrack(MediaMuxer mm , MenuDraw md){


        if((md.animation.recordData==null)||(md.animation.recordData.isEmpty())) return;

        //AGREGA LAS PISTAS DE AUDIO

        mediaMuxer= mm;

        // se instancia el extractor de audio
        boolean extractor_creado = false;
        for(RecordData rd : md.animation.recordData){
            if(createMediaExtractor(rd.nombre)){
                extractor_creado = true;
                break;
            }
        }

        // sin extractor valido no se agrega pista
        if(!extractor_creado) return;

        //Se agrega la pista de audio al mixer
        audioFormat= mediaExtractor.getTrackFormat(0);
        audioIndex1 = mediaMuxer.addTrack(audioFormat);
    }

    public void releaseAudioExtractor(){
         if (mediaExtractor != null) {
            mediaExtractor.release();
        }
    }

    /**
     * tiempo_copy is the timeline position written so far. A record starting exactly there is
     * copied directly, and a later one gets its gap filled first. Records starting before it are
     * skipped. The end fill uses the last_frame parameter, not the field.
     */
    public void copyManager(List<RecordData> lista_sonidos, Context context, int last_frame) {

        //se resetea lo ultimo frame
        this.last_frame = -1;

        // se ordena la lista de sonidos según su tiempo
        Collections.sort(lista_sonidos);



        long tiempo_copy = 0;
        // se recorre la lista de sonidos para copiarlos
        for (RecordData rd : lista_sonidos) {

            //calculo el time inicial
            long time_inicio = calcularTimeByFrame(rd.cotaAudio.min_frame);
            long duracion_audio = RecordService.getDuration(rd.nombre);

            // si el dipositivo no puede obtener la duracion no es tenido en cuenta
            if(duracion_audio==-1)continue;
            // Scaled by 1000 to match the microsecond timeline.
            duracion_audio *= 1000;


            if (time_inicio == tiempo_copy) {

                if(createMediaExtractor(rd.nombre)){
                    tiempo_copy = copyAudio(time_inicio, duracion_audio);
                }

            } else if(time_inicio>tiempo_copy) {

                // A gap before any audio is filled with repeated silence. Gaps between records are
                // filled with the breeze clip.
                if (tiempo_copy==0) {
                    createMediaExtractorSilence(context,tiempo_copy);
                    tiempo_copy = fillBufferEmpty(time_inicio);
                }else{
                    // se rellena con brisa hasta el inicio del audio
                    tiempo_copy = copyBrisa(tiempo_copy + varPresentationTimeUs, time_inicio, context);

                }

                // se instancia el extractor de audio
                if(createMediaExtractor(rd.nombre)){
                    tiempo_copy = copyAudio(tiempo_copy, duracion_audio);
                }


            }


        }

        //se rellena con brisa hasta el final
        if(Build.VERSION.SDK_INT <= 23) {
            // The tail up to the last frame is only filled on SDK 23 and lower.
            long time_end = calcularTimeByFrame(last_frame);
            if(time_end>tiempo_copy) {
                copyBrisa(tiempo_copy + varPresentationTimeUs, time_end, context);
            }
        }
    }

    /**
     * Replaces mediaExtractor on every call. Returns false when the file cannot be opened or track
     * 0 cannot be selected.
     */
    private boolean createMediaExtractor(String ruta){

        releaseAudioExtractor();
        mediaExtractor = new MediaExtractor();
        boolean can_create_extractor = true;

        try{
            mediaExtractor.setDataSource(ruta);

            mediaExtractor.selectTrack(0);
            can_create_extractor = true;

        }catch (Exception ex){
            can_create_extractor = false;
        }

        return  can_create_extractor;
    }


    /**
     * Reads one silence sample into buffer_silence. varPresentationTimeUs becomes the next
     * sample's time, which is the step used to repeat that sample. If an exception occurs, the
     * buffers stay unset.
     */
    private void createMediaExtractorSilence(Context context, long presentationTimeUs){

        if ((buffer_silence==null)||(bufferInfo==null)){
            try{
                MediaExtractor extractorSilencio = new MediaExtractor();
                String sUri="android.resource://"+context.getPackageName()+"/raw/silenciolimpio";
                extractorSilencio.setDataSource(context.getApplicationContext(), Uri.parse(sUri), null);


                extractorSilencio.selectTrack(0);

                // Set the bytebuffer to read the audio data
                //2 ^ 20
                buffer_silence= ByteBuffer.allocate(1048576);
                int sz = extractorSilencio.readSampleData(buffer_silence, 0);

                bufferInfo_silence = new MediaCodec.BufferInfo();
                bufferInfo_silence.presentationTimeUs = extractorSilencio.getSampleTime() + presentationTimeUs;
                bufferInfo_silence.flags = extractorSilencio.getSampleFlags();
                bufferInfo_silence.size = sz;
                extractorSilencio.advance();

                varPresentationTimeUs = extractorSilencio.getSampleTime();

                extractorSilencio.release();

            }catch (Exception ex){

            }
        }




    }



    /**
     * Repeats the silence sample every varPresentationTimeUs while the next step stays before
     * final_time, and returns the next free slot. Example with start 0, step 20000, end 100000:
     * writes at 0 to 60000 and returns 80000.
     */
    public long fillBufferEmpty(long final_time){

        // When audio was copied before, silence continues one step after its last sample.
        if(bufferInfo!=null)
            bufferInfo_silence.presentationTimeUs = bufferInfo.presentationTimeUs + varPresentationTimeUs;

        while ((bufferInfo_silence.presentationTimeUs + varPresentationTimeUs) < final_time) {
            mediaMuxer.writeSampleData(audioIndex1, buffer_silence, bufferInfo_silence);
            bufferInfo_silence.presentationTimeUs += varPresentationTimeUs;

        }

        return bufferInfo_silence.presentationTimeUs;
    }

    /**
     * Writes samples shifted by inicio. From the second sample on, varPresentationTimeUs tracks
     * the gap between samples. Example: inicio 2,000,000 and duracion 1,500,000 give limite
     * 3,200,000. Returns the last written time, or 0 when the stream is empty. Each sample must
     * fit the 1 MiB buffer.
     */
    public long copyAudio(long inicio, long duracion){

        // Set the bytebuffer to read the audio data
        //2 ^ 20
        buffer= ByteBuffer.allocate(1048576);

        int sampleSize;
        int primeraVez = 0;
        bufferInfo = new MediaCodec.BufferInfo();
        long presentationTimeUs = inicio;
        long limite = inicio + duracion - TIME_END;
        while (true) {

            sampleSize = mediaExtractor.readSampleData(buffer, 0);

            if(sampleSize < 0){
                break;
            }

            if(primeraVez>0){

                varPresentationTimeUs = inicio + mediaExtractor.getSampleTime() - bufferInfo.presentationTimeUs;

            }
            presentationTimeUs = inicio + mediaExtractor.getSampleTime();
            bufferInfo.presentationTimeUs = presentationTimeUs;
            bufferInfo.flags = mediaExtractor.getSampleFlags();
            bufferInfo.size = sampleSize;

            mediaMuxer.writeSampleData(audioIndex1, buffer, bufferInfo);
            mediaExtractor.advance();
            if(presentationTimeUs>limite) break;

            primeraVez++;

        }

        return bufferInfo.presentationTimeUs;

    }

    /**
     * Loops the breeze clip from inicio and writes only samples before fin. When the clip ends
     * early, it recurses from the last time reached. When fin is reached, the returned time is the
     * first unwritten sample's time plus one step.
     */
    public long copyBrisa(long inicio, long fin, Context context){


        int sampleSize;

        // Set the bytebuffer to read the audio data
        //2 ^ 20
         buffer= ByteBuffer.allocate(1048576);
         bufferInfo = new MediaCodec.BufferInfo();

        long presentationTimeUs = inicio;

        MediaExtractor mediaextractor = new MediaExtractor();

        String sUri="android.resource://"+context.getPackageName()+"/raw/levebrisa";

        try {
            mediaextractor.setDataSource(context.getApplicationContext(), Uri.parse(sUri), null);

        }catch (Exception ex){
        }




        mediaextractor.selectTrack(0);

            // Set the bytebuffer to read the audio data
            while (true) {

                sampleSize = mediaextractor.readSampleData(buffer, 0);
                if (sampleSize < 0) {
                    mediaextractor.release();
                    mediaextractor = null;
                    break;
                }

                // Write the audio sample into the muxer
                if (mediaextractor.getSampleTime() >= 0) {
                    bufferInfo.presentationTimeUs = mediaextractor.getSampleTime() + presentationTimeUs;
                    bufferInfo.flags = mediaextractor.getSampleFlags();
                    bufferInfo.size = sampleSize;
                    if(bufferInfo.presentationTimeUs < fin) {
                        mediaMuxer.writeSampleData(audioIndex1, buffer, bufferInfo);

                    }else{
                        // se suma el tiempo de la brisa
                        bufferInfo.presentationTimeUs += varPresentationTimeUs;
                        // se corta la brisa para entrar a copiar otro audio
                        mediaextractor.release();
                        mediaextractor = null;
                        break;
                    }
                }
                mediaextractor.advance();


            }

        // Recursion depth grows with the gap length divided by the clip length.
        if((bufferInfo.presentationTimeUs + varPresentationTimeUs) < fin ) {copyBrisa(bufferInfo.presentationTimeUs + varPresentationTimeUs,fin,context);}

        return bufferInfo.presentationTimeUs;

    }

    private void instanceBufferForEmpty(long final_time) {
        if ((buffer_silence==null)||(bufferInfo==null)){
            int sz;
            buffer_silence= ByteBuffer.allocate(1048576);
            sz = mediaExtractor.readSampleData(buffer_silence, 0);
            bufferInfo = new MediaCodec.BufferInfo();
            bufferInfo.presentationTimeUs = mediaExtractor.getSampleTime() + final_time;
            bufferInfo.flags = mediaExtractor.getSampleFlags();
            bufferInfo.size = sz;
            mediaExtractor.advance();

            varPresentationTimeUs = final_time + mediaExtractor.getSampleTime() - bufferInfo.presentationTimeUs;
        }


    }


    /**
     * A second call at the active record's end position stops playback instead. Positions are
     * encoded as frame*10 + sub_matrix, e.g. frame 12, sub 3 gives 123. Only records starting at
     * the current frame play, only at sub_matrix 0, and only the first match.
     */
    public static void playAudio(MenuDraw md) {



        // se obtiene una lista de todos los sonidos del proyecto
        if((md.animation.recordData==null)||(md.animation.recordData.isEmpty())) return;



        // se verifica si ya se esta reproduciedno un sonido en la misma cota
        if((md.audioService!=null)&&(md.audioService.rd_activo!=null)&&(md.audioService.rd_activo.cotaAudio.max_frame_con_submatrix == ((md.animation.nro_frame*10) + md.animation.sub_matrix))){

            // se para la reproduccion
            stopPlaying(md.audioService.mediaPlayer);

            // se borra la perfencia a un rd
            md.audioService.rd_activo = null;

            return;
        }

        // se obtiene el sonido correspondiente al frame y submatrix
        for(RecordData rd : md.animation.recordData) {

            // se buscan los sonidos unicamente en el frame esperado
            if(rd.cotaAudio.min_frame != md.animation.nro_frame) continue;

            // se obtinen los sonidos unicamente en la primer submatriz
            if(md.animation.sub_matrix !=0)continue;

            // se instancia un objeto audioService
            if(md.audioService==null)md.audioService=new AudioService();

            // se verifica si el audio existe
            if (!checkFileExist(rd.nombre)) { RecordService.deleteRecord(md,rd);return;}

            // se instancia mediaPlayer
            if (md.audioService.mediaPlayer != null) stopPlaying(md.audioService.mediaPlayer);
            md.audioService.mediaPlayer = new MediaPlayer();

            // inicia la reproduccion
            startPlaying(md.audioService.mediaPlayer, rd.nombre);

            //se hace una referencia al rd que se esta reproduciendo
            md.audioService.rd_activo = rd;


            break;
        }



    }

    /**
     * Errors are ignored, leaving the player unstarted.
     */
    public static void startPlaying(MediaPlayer mediaPlayer, String ruta) {

        try {
            mediaPlayer.setDataSource(ruta);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * After release the player must not be used again.
     */
    public static void stopPlaying(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }

    public static boolean checkFileExist(String ruta){
        File file = new File(ruta);
        if(!file.exists())
            return false;

        return true;
    }

    /**
     * Example: frame 5 gives 50/25 = 2 s = 2,000,000. The int cast caps results at
     * Integer.MAX_VALUE from frame 5369 on.
     */
    public int calcularTimeByFrame(int frame){
        return (int)(((float)frame*10f)/25*1000000);
    }




}
