/*
 * Shows one image full screen in a zoomable PhotoView. The image comes from the URL passed as the
 * "imagebitmap" extra, loaded through the shared Picasso instance, and a close button finishes the
 * activity. A static helper also downloads and decodes a bitmap synchronously from a URL.
 */
package com.zalrebex.canchacarmelo.inicio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalrebex.base.Singleton;
import com.zalrebex.canchacarmelo.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FotoActivity extends AppCompatActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_foto);

            // Any API level above 8 takes this branch. The relaxed policy applies to the whole
            // calling thread, so it stays in effect after this screen closes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            {
                StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(threadPolicy); //permite operaciones de red en el hilo principal
            }

            Bundle extras = getIntent().getExtras();
            // getExtras returns null when no extras were sent, so callers must supply this key.
            final String imageUrl = extras.getString("imagebitmap");

            final PhotoView photoView = findViewById(R.id.image);

            ImageView cancel = findViewById(R.id.btnClose);

            Singleton.getInstance(this).getPicasso().load(imageUrl).into(photoView);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    /**
     * Blocks the calling thread for the whole download. It returns the decoded bitmap, or null
     * when the connection or read throws IOException or the bytes cannot be decoded as an image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }


}
