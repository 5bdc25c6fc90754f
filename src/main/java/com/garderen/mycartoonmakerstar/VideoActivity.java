/*
 * Plays one tutorial video in the YouTube player. onCreate starts player initialization with this
 * activity as the listener and reads the VIDEO_ID extra. The success callback cues that video, and
 * a recoverable failure shows an error dialog whose result starts initialization again. The back
 * key returns to the video list.
 */
package com.garderen.mycartoonmakerstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerView youTubePlayerView;
    String videoId;
    // registering a flag for declaring completion of Youtube Setup
    boolean isInitializationComplete=false;

    String claveYoutube = "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        try{
            youTubePlayerView=findViewById(R.id.youtube_view);
            youTubePlayerView.initialize(claveYoutube,this);
            videoId=getIntent().getStringExtra("VIDEO_ID");
        }catch (IllegalStateException e) {

            Toast.makeText(this, getString(R.string.msj_error_video_youtube), Toast.LENGTH_LONG).show();

        }catch (Exception e) {

            Toast.makeText(this, getString(R.string.msj_error_video_youtube), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        isInitializationComplete=true;
        // b is true when the player was restored from saved state; only a fresh player cues the
        // video, which loads it without starting playback.
        if (!b) {
            youTubePlayer.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        isInitializationComplete=true;
        if (youTubeInitializationResult.isUserRecoverableError()) {
            // Request code 1 matches the check in onActivityResult, which initializes the player
            // again once the dialog's activity returns.
            youTubeInitializationResult.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, getString(R.string.msj_error_video_youtube), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1){
            getYoutubePlayerProvider().initialize(claveYoutube, this);
        }
    }

    protected YouTubePlayer.Provider getYoutubePlayerProvider(){
        return youTubePlayerView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens the list and finishes here, then still passes the key on to the superclass.
            startActivity(new Intent(this, ListaVideoActivity.class));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onBackPressed() {
        // Does not call super, so the default finishing does not run from here; leaving the screen
        // is handled in onKeyDown.
        if (!isInitializationComplete) {
        }
    }



}
