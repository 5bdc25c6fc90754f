/*
 * Renders an animation to a video file in the public Movies folder, one bitmap per interpolated
 * frame, and steps down to a smaller width when encoding fails. createVideo starts a
 * BitmapToVideoEncoder, loads each frame's drawing matrices into the nodes' matrixDibujoBis, then
 * asks AnimationService for the bitmap and passes it to the encoder along with the audio service.
 * After the loop it releases the encoder and audio resources, and it may call itself again with
 * the reduced width stored in mD.video_width_frame. getDeviceName builds a readable device label
 * from Build fields.
 */
package com.garderen.myCartoonMaker.VideoService;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.garderen.myCartoonMaker.AudioService.AudioService;
import com.garderen.myCartoonMaker.model.Animation;
import com.garderen.myCartoonMaker.model.Constantes;
import com.garderen.myCartoonMaker.model.EstadoEsqueleto;
import com.garderen.myCartoonMaker.model.EstadoNodo;
import com.garderen.myCartoonMaker.model.MenuDraw;
import com.garderen.myCartoonMaker.service.AnimationService;
import com.garderen.myCartoonMaker.service.NodoService;

import java.io.File;

public class VideoService {

    public static void createVideo(MenuDraw mD, Animation animation, final int width_frame) {
        BitmapToVideoEncoder encoder;
        String filename = mD.nombre_file;
        String file_output;
        String rootSD = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES).toString();
        file_output = rootSD;
        file_output = new File(file_output, filename).getAbsolutePath();
        AudioService audioService;
        audioService = new AudioService();
        int heigth_frame;
        // Integer division keeps the height in the frame's aspect ratio: width 480 with a 640x360
        // frame gives 480*360/640 = 270, and width 176 gives 99, which the next line rounds up to
        // 100.
        heigth_frame = width_frame * mD.tam_frame.getHeigth() / mD.tam_frame.getWidth();
        // the encoder needs an even height
        if (heigth_frame % 2 != 0) heigth_frame = heigth_frame + 1;
        // The callback only logs; createVideo does not wait on it and goes on to encode frames
        // straight away.
        encoder = new BitmapToVideoEncoder(new BitmapToVideoEncoder.IBitmapToVideoEncoderCallback() {
            @Override
            public void onEncodingComplete(File outputFile) {
                Log.i("CREATE_VIDEO", "Encoding complete!");
            }
        });
        encoder.startEncoding(width_frame, heigth_frame, new File(file_output), mD, audioService);

        int error_code = 0;
        // Runs before the frame loop, which reads each node's submatrix.
        NodoService.findSubMatrix(animation);

        // each animation state is rendered as 10 interpolated frames
        for (int n_frame_state = 0; n_frame_state < animation.estados.size(); n_frame_state++) {
            for (int indice_frame = 0; indice_frame < Constantes.MAX_NUMERO_SUB_MATRIX; indice_frame++) {
                for (EstadoEsqueleto st_es_frame : animation.estados.get(n_frame_state)) {
                    if (st_es_frame.isEnabled)
                        for (EstadoNodo estadoNodo : st_es_frame.estados_nodos) {
                            // The first frame of a state uses the node's own matrixDibujo, copied
                            // by value, so later writes to matrixDibujoBis leave matrixDibujo
                            // unchanged.
                            if (indice_frame == 0) {
                                if (estadoNodo.matrixDibujoBis == null) {
                                    estadoNodo.matrixDibujoBis = new Matrix();
                                }
                                float[] f = new float[9];
                                estadoNodo.matrixDibujo.getValues(f);
                                estadoNodo.matrixDibujoBis.setValues(f);
                            }
                            // Later frames take the stored per-frame values when the node has
                            // them; otherwise they repeat matrixDibujo. This else branch relies on
                            // matrixDibujoBis having been created at frame 0 of the same state.
                            if (indice_frame > 0)
                                if (estadoNodo.submatrix.subMatrix != null) {
                                    float[] f;
                                    if (estadoNodo.matrixDibujoBis == null) {
                                        estadoNodo.matrixDibujoBis = new Matrix();
                                    }
                                    f = estadoNodo.submatrix.subMatrix.get(indice_frame);
                                    estadoNodo.matrixDibujoBis.setValues(f);
                                } else {
                                    float[] f = new float[9];
                                    estadoNodo.matrixDibujo.getValues(f);
                                    estadoNodo.matrixDibujoBis.setValues(f);
                                }
                        }
                }
                Bitmap bitmap = AnimationService.createBitmaByFrameConScale(mD, animation, n_frame_state, indice_frame, width_frame, heigth_frame);

                // An encoder return of 1 stops both loops, so no further frames are rendered at
                // this width.
                error_code = encoder.encodeBitmap(bitmap, mD.audioService);
                if (error_code == 1) {
                    break;
                }
            }
            if (error_code == 1) {
                break;
            }
        }

        // The codec is released before any recorded audio is copied, and that copy happens only
        // when recordData has entries.
        encoder.releaseMediaCodec();

        if (mD.animation.recordData != null && !mD.animation.recordData.isEmpty()) {
            audioService.copyManager(mD.animation.recordData, mD.context, mD.animation.estados.size());
        }

        // Failures during release are swallowed, so the width fallback below still runs.
        try {
            encoder.releaseBitmap();
            encoder.stopEncoding();
            audioService.releaseAudioExtractor();
        } catch (Exception ignored) {}

        // on encoder failure, retry with the next smaller width
        if (error_code == 1) {

            // The chain runs HIGHT, MEDIUM, LOW, 480, 176 and then NOT. Each failure moves one
            // step down, and any width outside these cases is left as it is.
            switch (mD.video_width_frame) {
                case Constantes.VIDEO_LOW_QUALITY:
                    mD.video_width_frame = Constantes.VIDEO_480_QUALITY;
                    break;
                case Constantes.VIDEO_480_QUALITY:
                    mD.video_width_frame = Constantes.VIDEO_176_QUALITY;
                    break;
                case Constantes.VIDEO_176_QUALITY:
                    mD.video_width_frame = Constantes.VIDEO_NOT_QUALITY;
                    break;
                case Constantes.VIDEO_MEDIUM_QUALITY:
                    mD.video_width_frame = Constantes.VIDEO_LOW_QUALITY;
                    break;
                case Constantes.VIDEO_HIGHT_QUALITY:
                    mD.video_width_frame = Constantes.VIDEO_MEDIUM_QUALITY;
                    break;
            }
            // NOT ends the retries. Any other value starts a full new encoding pass through
            // recursion, with the new width stored on mD.
            if (mD.video_width_frame != Constantes.VIDEO_NOT_QUALITY) {
                createVideo(mD, animation, mD.video_width_frame);
            }
        }

        String notSpOrP = encoder.is_not_sp_or_p;

    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER; //samsung
        String model = Build.MODEL; //GTI5800
        // The match ignores case, so the manufacturer is not repeated when the model already
        // begins with it.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model); // GTI5800
        } else {
            return capitalize(manufacturer) + " " + model; // samsung GTI5800
        }
    }

    /**
     * Returns "" for null or empty input and upper-cases only the first character, leaving the
     * rest unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
