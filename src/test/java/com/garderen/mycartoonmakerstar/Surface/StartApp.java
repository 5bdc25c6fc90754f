package com.garderen.mycartoonmakerstar.Surface;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.garderen.myCartoonMaker.AudioService.RecordService;
import com.garderen.myCartoonMaker.model.RecordData;
import com.garderen.mycartoonmakerstar.DrawActivity;
import com.garderen.mycartoonmakerstar.VideoService.CreateVideoService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: launches DrawActivity under Robolectric (the host) on a landscape screen and
 * plays the host's part. The host gives the SurfaceView no canvas, so this calls the same onDraw
 * that DrawThread calls, on a bitmap of the screen's size, and writes it as a PNG after each step.
 * Steps: "x,y" taps, "x,y-x2,y2" drags, "x1,y1+x2,y2-x3,y3+x4,y4" two fingers (from the first pair
 * to the second), "yes"/"no"/"neutral" answer the open dialog, "allow"/"deny" answer the permission
 * request, "back", "wait" (frames only). When the app starts another of its activities, the start
 * goes on with that one, as the system would, and draws its window. Images go to target/screens (or
 * -Dstart.out).
 */
public class StartApp {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.steps", String.join(" ", args));
        }
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = StartApp.ExtractorDelDispositivo.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            File out = new File(System.getProperty("start.out", "target/screens"));
            out.mkdirs();
            encoderH264();
            // The host: a device that has been up a while (ListaVideoActivity ignores taps in the
            // first second of elapsedRealtime).
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ActivityController<? extends Activity> controlador = Robolectric.buildActivity(DrawActivity.class).setup();
            Activity activity = controlador.get();
            frames(activity, 20);
            save(activity, new File(out, "step-0.png"));
            String[] steps = System.getProperty("start.steps", "").trim().split("\\s+");
            int n = 1;
            for (String step : steps) {
                if (step.isEmpty()) continue;
                int toasts = shadowOf(activity.getApplication()).getShownToasts().size();
                step(activity, step);
                frames(activity, 40);
                ActivityController<? extends Activity> siguiente = seguir(controlador);
                if (siguiente != controlador) {
                    controlador = siguiente;
                    activity = controlador.get();
                    frames(activity, 20);
                }
                save(activity, new File(out, "step-" + n++ + ".png"));
                if (activity instanceof DrawActivity) {
                    DrawActivity draw = (DrawActivity) activity;
                    System.out.println("step " + (n - 1) + " " + step + " -> frame_actual "
                            + draw.v.menu.frame_actual + ", nro_frame "
                            + (draw.v.menu.animation == null ? "-" : draw.v.menu.animation.nro_frame));
                } else {
                    System.out.println("step " + (n - 1) + " " + step + " -> " + activity.getClass().getSimpleName());
                }
                alLado(activity, toasts);
            }
        }
    }

    /**
     * Host's part: the system starts the activity of this app that the current one started (other
     * intents, such as the permission dialog's, are left alone), and a finishing one is destroyed.
     */
    private static ActivityController<? extends Activity> seguir(ActivityController<? extends Activity> actual)
            throws ClassNotFoundException {
        Activity activity = actual.get();
        Intent intent;
        Intent siguiente = null;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (siguiente == null && intent.getComponent() != null
                    && activity.getPackageName().equals(intent.getComponent().getPackageName())) {
                siguiente = intent;
            }
        }
        if (siguiente == null) return actual;
        Class<? extends Activity> clase = Class.forName(siguiente.getComponent().getClassName())
                .asSubclass(Activity.class);
        actual.pause();
        ActivityController<? extends Activity> nueva = Robolectric.buildActivity(clase, siguiente).setup();
        actual.stop();
        if (activity.isFinishing()) actual.destroy();
        return nueva;
    }

    /**
     * Host's part: what a device shows beside the activity after a step, printed: the open dialog
     * (title, message, buttons by the step that presses them), each toast shown since the step
     * began, and a permission request that waits for allow / deny.
     */
    private static void alLado(Activity activity, int toastsAntes) {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        if (dialogo != null && dialogo.isShowing()) {
            StringBuilder linea = new StringBuilder("  dialog \"" + shadowOf(dialogo).getTitle() + "\": "
                    + shadowOf(dialogo).getMessage());
            String[] pasos = {"yes", "no", "neutral"};
            int[] botones = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                Button boton = dialogo.getButton(botones[i]);
                if (boton != null && boton.getVisibility() == View.VISIBLE) {
                    linea.append(" [").append(pasos[i]).append(": ").append(boton.getText()).append("]");
                }
            }
            System.out.println(linea);
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsAntes, toasts.size())) {
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        ShadowActivity.PermissionsRequest pedido = shadowOf(activity).getLastRequestedPermission();
        if (pedido != null && pedido != respondido) {
            System.out.println("  permission request waiting (allow / deny): "
                    + String.join(", ", pedido.requestedPermissions));
        }
    }

    /** One step of the person: a tap, a drag, two fingers, a dialog answer or the back key. */
    public static void step(Activity activity, String step) {
        if (step.equals("back")) {
            // As the system delivers it: the back key down and up to the activity.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("yes") || step.equals("no") || step.equals("neutral")) {
            Persona.responder(step.equals("yes") ? DialogInterface.BUTTON_POSITIVE
                    : step.equals("no") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL);
        } else if (step.equals("allow") || step.equals("deny")) {
            permiso(activity, step.equals("allow"));
        } else if (step.contains("+")) {
            // Finger 1 from a to c, finger 2 from b to d.
            String[] p = step.split("[+-]");
            float[] a = xy(p[0]), b = xy(p[1]), c = xy(p[2]), d = xy(p[3]);
            int segundo = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            touch(activity, MotionEvent.ACTION_DOWN, a[0], a[1]);
            frames(activity, 1);
            dosDedos(activity, MotionEvent.ACTION_POINTER_DOWN | segundo, a, b);
            frames(activity, 1);
            for (int i = 1; i <= 10; i++) {
                dosDedos(activity, MotionEvent.ACTION_MOVE,
                        new float[]{a[0] + (c[0] - a[0]) * i / 10, a[1] + (c[1] - a[1]) * i / 10},
                        new float[]{b[0] + (d[0] - b[0]) * i / 10, b[1] + (d[1] - b[1]) * i / 10});
                frames(activity, 1);
            }
            dosDedos(activity, MotionEvent.ACTION_POINTER_UP | segundo, c, d);
            frames(activity, 1);
            touch(activity, MotionEvent.ACTION_UP, c[0], c[1]);
        } else if (step.contains("-")) {
            String[] p = step.split("-");
            float[] a = xy(p[0]), b = xy(p[1]);
            touch(activity, MotionEvent.ACTION_DOWN, a[0], a[1]);
            frames(activity, 2);
            for (int i = 1; i <= 10; i++) {
                touch(activity, MotionEvent.ACTION_MOVE, a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10);
                frames(activity, 1);
            }
            touch(activity, MotionEvent.ACTION_UP, b[0], b[1]);
        } else if (!step.equals("wait")) {
            float[] a = xy(step);
            touch(activity, MotionEvent.ACTION_DOWN, a[0], a[1]);
            frames(activity, 2);
            touch(activity, MotionEvent.ACTION_UP, a[0], a[1]);
        }
        ShadowLooper.idleMainLooper();
    }

    private static float[] xy(String s) {
        String[] p = s.split(",");
        return new float[]{Float.parseFloat(p[0]), Float.parseFloat(p[1])};
    }

    public static void touch(Activity activity, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        tocar(activity, MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Both fingers (pointer ids 0 and 1) at p1 and p2, as in the editor tests' two-finger events. */
    private static void dosDedos(Activity activity, int action, float[] p1, float[] p2) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] xy = {p1, p2};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long t = SystemClock.uptimeMillis();
        tocar(activity, MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** DrawActivity's touches go to its surface, as DrawSurface gets them; other windows get them whole. */
    private static void tocar(Activity activity, MotionEvent e) {
        if (activity instanceof DrawActivity) {
            ((DrawActivity) activity).v.onTouchEvent(e);
        } else {
            activity.dispatchTouchEvent(e);
        }
        e.recycle();
    }

    /**
     * Draws n frames as DrawThread would, so the app's own animations run between touches. Another
     * activity's window is drawn once, after n frames' time (40 ms each) has passed.
     */
    public static Bitmap frames(Activity activity, int n) {
        if (!(activity instanceof DrawActivity)) {
            ShadowLooper.idleMainLooper(40L * n, TimeUnit.MILLISECONDS);
            return ventana(activity);
        }
        DrawActivity draw = (DrawActivity) activity;
        Bitmap bitmap = Bitmap.createBitmap(draw.v.menu.screen_size_x, draw.v.menu.screen_size_y,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < n; i++) {
            draw.v.onDraw(canvas);
            microfono(draw);
            sistema(draw);
            ShadowLooper.idleMainLooper();
        }
        return bitmap;
    }

    /** The activity's window, drawn. */
    private static Bitmap ventana(Activity activity) {
        View decor = disponer(activity);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The activity's window view, laid out on the screen if it has not been yet. */
    private static View disponer(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics pantalla = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(pantalla.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(pantalla.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, pantalla.widthPixels, pantalla.heightPixels);
        }
        return decor;
    }

    /** The last permission request answered: a request waits until it is answered. */
    private static ShadowActivity.PermissionsRequest respondido;

    /**
     * Host's part: the person answers the system's dialog for the app's last permission request,
     * and the answer comes back as the system sends it, through the activity's result dispatch.
     */
    public static void permiso(Activity activity, boolean conceder) {
        ShadowActivity.PermissionsRequest pedido = shadowOf(activity).getLastRequestedPermission();
        if (pedido == null || pedido == respondido) {
            System.out.println("no permission request to answer");
            return;
        }
        respondido = pedido;
        if (conceder) {
            shadowOf(activity.getApplication()).grantPermissions(pedido.requestedPermissions);
        }
        int[] respuestas = new int[pedido.requestedPermissions.length];
        Arrays.fill(respuestas, conceder ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent respuesta = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, pedido.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, respuestas);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", pedido.requestCode,
                Activity.RESULT_OK, respuesta);
    }

    // Host's part: the microphone. MediaRecorder records nothing here, so while the app's recorder
    // records, this writes its file where the recorder was told to and gives the retriever and the
    // player its length so far: 40 ms for each frame drawn, the pace DrawThread keeps.
    private static MediaRecorder grabando;
    private static int dibujosGrabados;

    private static void microfono(DrawActivity activity) {
        RecordService r = activity.v.menu.recordService;
        if (r == null || !r.is_recording) return;
        String ruta = shadowOf(r.recorder).getOutputPath();
        if (r.recorder != grabando) {
            grabando = r.recorder;
            dibujosGrabados = 0;
            try (FileOutputStream os = new FileOutputStream(ruta)) {
                os.write(new byte[64]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        int ms = ++dibujosGrabados * 40;
        ShadowMediaMetadataRetriever.addMetadata(ruta, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ruta), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /**
     * Host's part: the device's H.264 encoder. Its output is a copy of its input, in buffers big
     * enough for the export's widest frame (1152 square, YUV 4:2:0).
     */
    public static void encoderH264() {
        int size = 1152 * 1152 * 3 / 2;
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(size, size, (in, out) -> out.put(in)));
    }

    // Host's part: the system for the video export. Robolectric neither creates a started service
    // nor lists it as running, so this creates a started CreateVideoService as the system would and
    // lists it in ActivityManager until it stops itself. MediaExtractor reads each recording the
    // export copies as one audio track holding the bytes the microphone wrote, and the app's raw
    // clips silenciolimpio and levebrisa (which fill the gaps) as one track of their bytes.
    private static ServiceController<CreateVideoService> servicioVideo;

    private static void sistema(DrawActivity activity) {
        ShadowActivityManager am = shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
        Intent intent = shadowOf(activity.getApplication()).peekNextStartedService();
        if (intent != null && CreateVideoService.class.getName().equals(intent.getComponent().getClassName())) {
            shadowOf(activity.getApplication()).getNextStartedService();
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = intent.getComponent();
            am.setServices(Collections.singletonList(info));
            if (CreateVideoService.m.animation.recordData != null) {
                for (RecordData rd : CreateVideoService.m.animation.recordData) {
                    try {
                        ShadowMediaExtractor.addTrack(DataSource.toDataSource(rd.nombre),
                                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1),
                                Files.readAllBytes(new File(rd.nombre).toPath()));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
            for (String clip : new String[]{"silenciolimpio", "levebrisa"}) {
                Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + clip);
                try (InputStream is = activity.getResources().openRawResource(
                        activity.getResources().getIdentifier(clip, "raw", activity.getPackageName()))) {
                    ShadowMediaExtractor.addTrack(DataSource.toDataSource(activity, uri, null),
                            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1), is.readAllBytes());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            servicioVideo = Robolectric.buildService(CreateVideoService.class, intent).create().startCommand(0, 1);
        } else if (servicioVideo != null && shadowOf(servicioVideo.get()).isStoppedBySelf()) {
            am.setServices(new ArrayList<>());
            servicioVideo = null;
            File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    CreateVideoService.m.nombre_file);
            System.out.println("video " + video + ": " + video.length() + " bytes");
        }
    }

    /**
     * Host's part: the device's MediaExtractor. Robolectric's reads a track whole, as one sample at
     * time 0; a device reads an AMR-NB track frame by frame (32 bytes at 12.2 kbit/s, 20 ms each)
     * into the buffer from the offset, leaving its position, and gives -1 as the time past the end.
     */
    @Implements(MediaExtractor.class)
    public static class ExtractorDelDispositivo extends ShadowMediaExtractor {
        private static final int MUESTRA = 32;
        private int avances;

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            ByteBuffer muestra = ByteBuffer.allocate(MUESTRA);
            int n = super.readSampleData(muestra, 0);
            if (n > 0) buffer.duplicate().position(offset).put(muestra.array(), 0, n);
            return n;
        }

        @Implementation
        protected boolean advance() {
            avances++;
            return super.advance();
        }

        @Implementation
        protected long getSampleTime() {
            return super.readSampleData(ByteBuffer.allocate(MUESTRA), 0) < 0 ? -1 : avances * 20000L;
        }
    }

    /** Draws the visible views under vista, other than the surface, at their places in the window. */
    private static void encima(View vista, Canvas canvas, View superficie) {
        if (vista == superficie || vista.getVisibility() != View.VISIBLE) return;
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                encima(((ViewGroup) vista).getChildAt(i), canvas, superficie);
            }
            return;
        }
        int[] xy = new int[2];
        vista.getLocationInWindow(xy);
        canvas.save();
        canvas.translate(xy[0], xy[1]);
        vista.draw(canvas);
        canvas.restore();
    }

    public static void save(Activity activity, File file) throws Exception {
        Bitmap bitmap = frames(activity, 1);
        if (activity instanceof DrawActivity) {
            // The window's other visible views (the banner) lie over the surface, where the layout puts them.
            encima(disponer(activity), new Canvas(bitmap), ((DrawActivity) activity).v);
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
