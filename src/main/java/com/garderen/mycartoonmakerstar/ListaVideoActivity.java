/*
 * Shows the tutorial video list and hands the chosen video's URL to the player screen. onCreate
 * gets the billing service, and onStart rebuilds the list from TutorialService's name, image and
 * URL arrays each time the screen becomes visible. A tap looks up the URL array by list position,
 * so the three arrays must stay aligned. Back goes to the drawing screen, and a static helper
 * loads a child-directed banner ad.
 */
package com.garderen.mycartoonmakerstar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.garderen.myCartoonMaker.model.CustomAdapterVideos;
import com.garderen.mycartoonmakerstar.BillingService.BillingService;
import com.garderen.mycartoonmakerstar.TutorialService.TutorialService;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ListaVideoActivity extends AppCompatActivity {

    ListView list;
    public CustomAdapterVideos adapter;
    private long mLastClickTime = 0;
    private AdView mBottomBanner;
    public boolean isPremium;

    BillingService billingService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_video);

        if (billingService == null) {
            billingService = BillingService.instanceService(this);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        configActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void configActivity(){
        // Fills TutorialService's static arrays before the adapter reads them.
        TutorialService.inicializarItemsVideos(this);
        adapter=new CustomAdapterVideos(this, TutorialService.itemname_videos, TutorialService.imgid_videos);
        list=(ListView)findViewById(R.id.video_lista);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedVideo(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        seVaParaAtras();
    }

    private void selectedVideo(int pos){
        String url = TutorialService.url_videos[pos];
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Finishes the list before opening the player so it is not left on the back stack;
        // VideoActivity starts a new list when back is pressed.
        finish();
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("VIDEO_ID",url);
        startActivity(intent);
    }

    private void seVaParaAtras(){
        // Opens DrawActivity and closes this screen in place of the default back behaviour.
        startActivity(new Intent(this, DrawActivity.class));
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void createFreeView(){
        mBottomBanner = findViewById(R.id.av_banner_list);
        loadBanner(this, mBottomBanner);
    }

    /**
     * Loads a banner with child-directed, G-rated settings; DrawActivity loads its own with it.
     */
    public static void loadBanner(Context context, AdView mBottomBanner){

        // Child-directed treatment and a G maximum rating are set globally here and repeated as
        // request extras below, so the banner request carries both.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();


        MobileAds.setRequestConfiguration(requestConfiguration);

        // Initialization runs asynchronously with an empty callback; the ad is requested right
        // after without waiting for it to finish.
        MobileAds.initialize(context,new OnInitializationCompleteListener(){
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        extras.putBoolean("is_designed_for_families", true);

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        mBottomBanner.loadAd(adRequest);
    }

}
