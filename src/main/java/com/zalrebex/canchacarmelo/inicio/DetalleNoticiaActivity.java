/*
 * Displays one news item passed in the "noticia" extra, using one of two layouts chosen by its
 * video flag. When the flag is "s" it hides the article layout and goes full screen. It then
 * streams the item's video URL in a VideoView with a media controller, showing a spinner until
 * playback is prepared. Otherwise it shows the article: the photo loaded through the shared
 * Picasso instance, the title, the description, and a collapsing toolbar with a custom font. A
 * button opens FotoActivity on the photo URL. Back and toolbar Up both finish with a swipe-right
 * transition.
 */
package com.zalrebex.canchacarmelo.inicio;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;
import com.zalrebex.entidad.Noticia;

public class DetalleNoticiaActivity extends AppCompatActivity {
    Toolbar toolbarDetalleNoticia;
    CollapsingToolbarLayout collapsingToolbarLayout;
    ImageView imagen_noticias;
    TextView detalle_noticias;
    TextView title;
    Noticia noticia;
    CoordinatorLayout coordinatorLayout;
    LinearLayout linearLayout;

    private ProgressBar progressBar;   //Clase que se instancia a una barra progreso
    private MediaController mediacontroller; //Clase que se instancia a un controlador multimedia
    private Uri uri; //Clase que se instancia a URI
    private VideoView vv; //Clase que se instancia a una vista de video
    private boolean isContinuously = false;  //Variable booleana

    public boolean clicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_noticia);

        // Precondition: the intent must carry a Noticia under "noticia". A missing extras bundle,
        // or a null video flag at the check below, throws before any layout is shown.
        noticia = (Noticia) getIntent().getExtras().getSerializable("noticia");

        coordinatorLayout = findViewById(R.id.coordinatorLayoutNoticia);
        linearLayout = findViewById(R.id.linearLayoutVideo);

        // Only the exact string "s" selects video mode. Any other value, including "S", shows the
        // article layout.
        if (noticia.getVideo().equals("s")) {
            coordinatorLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            progressBar = findViewById(R.id.progrss);
            vv = findViewById(R.id.vv);
            // The spinner stays visible until onPrepared fires for the stream, so the user sees
            // progress while the video buffers.
            progressBar.setVisibility(View.VISIBLE);

            /*full screen code starts here */
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


            uri = Uri.parse(noticia.getVideo_url());
            // The URI must be set before start(). The controller is attached afterwards, which
            // affects only the on-screen controls, not playback.
            vv.setVideoURI(uri);
            vv.start();
            mediacontroller = new MediaController(this);
            mediacontroller.setMediaPlayer(vv);
            vv.setMediaController(mediacontroller);
            vv.requestFocus();
            vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    // isContinuously is false by default, so playback stops at completion unless
                    // the field is set to true.
                    if (isContinuously) {
                        vv.start();
                    }

                }

            });


            vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            coordinatorLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

            detalle_noticias = findViewById(R.id.textViewdetalleNoticia);
            title = findViewById(R.id.textViewtitle);
            imagen_noticias = findViewById(R.id.imageViewDetalleNoticia);

            toolbarDetalleNoticia = findViewById(R.id.detalle_noticia_toolbar);
            collapsingToolbarLayout = findViewById(R.id.collapsing_detalle_noticia_toolbar);

            setSupportActionBar(toolbarDetalleNoticia);

            // Portrait is locked only for the article layout. The video path leaves orientation
            // free.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            Singleton.getInstance(this).getPicasso().load(noticia.getFoto()).into(imagen_noticias);

            title.setText(noticia.getTitulo());
            detalle_noticias.setText(noticia.getDescripcion());

            // The font is read from assets every time an article opens. createFromAsset throws if
            // the file is not present in the assets.
            Typeface typeface = Typeface.createFromAsset(getApplication().getAssets(), "font/Mollen-Regular.otf");
            collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
            collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            FloatingActionButton fab = findViewById(R.id.fab);

            //click del boton de la imagen de la noticia para ampliar la foto de la Noticia.
            fab.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // clicked stops double taps from opening several photo
                                           // screens. It becomes false after the first launch, and
                                           // onResume sets it back to true when the user returns.
                                           if (clicked) {
                                               Intent intent = new Intent(DetalleNoticiaActivity.this, FotoActivity.class);
                                               Bundle bundle = new Bundle();
                                               // Only the photo URL is passed, under "imagebitmap",
                                               // which is the key FotoActivity reads and loads
                                               // from.
                                               bundle.putString("imagebitmap", noticia.getFoto());
                                               intent.putExtras(bundle);
                                               startActivity(intent);
                                               clicked = false;
                                           }
                                       }
                                   }

            );

        }
        System.out.println("notiic: " + noticia.getTitulo());
    }


    @Override
    public void onBackPressed() {

        finish();
        Animatoo.animateSwipeRight(DetalleNoticiaActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate. Other items skip this block.
        if (item.getItemId() == android.R.id.home) {
            finish();
            Animatoo.animateSwipeRight(DetalleNoticiaActivity.this);
        }
        // super is still called after finish for the Up item, and its default result is returned
        // for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first start and after any pause, so the photo button is re-armed
        // each time the screen comes back.
        clicked = true;
    }

}
